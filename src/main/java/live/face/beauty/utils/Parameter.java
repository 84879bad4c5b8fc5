/*
 * Four effect indexes plus a photo id, copied by value.
 */
package live.face.beauty.utils;

/**
 * The effects chosen for one photo. A new Parameter gets a new id; a copy keeps it, so the id
 * tells which photo the choices belong to.
 */
public class Parameter {
    /**
     * Shared by every instance, so the first Parameter made gets id 1.
     */
    private static int lastId = 0;

    public int id;
    // One index per EffectAdapter.TypeAdapter (FX, Border, Overlay, Texture); 0 is none.
    public int[] selectedIndex = new int[4];

    public Parameter() {
        id = ++lastId;
    }

    public Parameter(Parameter parameter) {
        set(parameter);
    }

    public void set(Parameter parameter) {
        this.id = parameter.id;
        // Cloned, so changing a copy's indexes leaves the source's unchanged.
        this.selectedIndex = parameter.selectedIndex.clone();
    }

    /**
     * Keeps id, so the cleared choices still belong to the same photo.
     */
    public void reset() {
        selectedIndex = new int[4];
    }

    public int getId() {
        return id;
    }
}
