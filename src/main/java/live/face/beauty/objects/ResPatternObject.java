/*
 * Pattern packs, kept under "patterns", which is also their key in the online config.
 */
package live.face.beauty.objects;

public class ResPatternObject extends ResObject {

    public static String getTypeNameStatic() {
        return "patterns";
    }

    @Override
    public String getTypeName() {
        return getTypeNameStatic();
    }
}
