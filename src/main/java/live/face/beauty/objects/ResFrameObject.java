/*
 * Frame packs, kept under "frames", which is also their key in the online config.
 */
package live.face.beauty.objects;

public class ResFrameObject extends ResObject {

    public static String getTypeNameStatic() {
        return "frames";
    }

    @Override
    public String getTypeName() {
        return getTypeNameStatic();
    }
}
