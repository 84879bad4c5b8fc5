/*
 * Holds a shape index together with a resource id, as in MaskPair(1, R.drawable.mask_heart).
 */
package live.face.beauty.collagelist;

public class MaskPair {
    public int index;
    public int id;

    public MaskPair(int index, int id){
        this.index = index;
        this.id = id;
    }
}
