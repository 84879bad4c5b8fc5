/*
 * Declares an empty class with no fields or methods.
 */
package live.face.beauty;

public class DataBindingInfo {
}
