/*
 * Holds the data-binding variable ID table, which has only one entry.
 */
package live.face.beauty;

public class BR {
  public static final int _all = 0;
}
