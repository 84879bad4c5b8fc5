/*
 * Sticker packs, kept under "stickers", which is also their key in the online config.
 */
package live.face.beauty.objects;

public class ResStickerObject extends ResObject {

    public static String getTypeNameStatic() {
        return "stickers";
    }

    @Override
    public String getTypeName() {
        return getTypeNameStatic();
    }
}
