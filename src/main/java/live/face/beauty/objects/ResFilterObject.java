/*
 * Filter packs, kept under "filters", which is also their key in the online config.
 */
package live.face.beauty.objects;

public class ResFilterObject extends ResObject {

    public static String getTypeNameStatic() {
        return "filters";
    }

    @Override
    public String getTypeName() {
        return getTypeNameStatic();
    }
}
