/*
 * Bundles the settings of one image filter: a name, up to three file names, a position, an int
 * value defaulting to 255 and a PorterDuff blend mode. Instances change in place through setters
 * or update. cloneList and cloneItem build new wrapper objects, so a copied list can be edited
 * without touching the source objects. The strings and the mode enum are immutable, so only the
 * wrapper needs copying.
 */
package live.face.beauty.objects;

import android.graphics.PorterDuff;

import java.util.ArrayList;

public class FilterParamObject {

    private String filterName = "";

    private String fileName = "";
    private String fileName2 = "";
    private String fileName3 = "";

    private int position = 0;
    private int value = 255;

    /**
     * Null means no blend mode was given; the no-argument constructor leaves it null.
     */
    private PorterDuff.Mode mode = null;

    public FilterParamObject() {

    }

    public FilterParamObject(String filterName, String fileName, String fileName2, String fileName3, int position, int value,
                             PorterDuff.Mode mode) {
        this.filterName = filterName;
        this.fileName = fileName;
        this.fileName2 = fileName2;
        this.fileName3 = fileName3;

        this.position = position;
        this.value = value;

        this.mode = mode;
    }

    public String getFilterName() {
        return this.filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getFileName() { return this.fileName; }

    public String getFileName2() {
        return this.fileName2;
    }

    public String getFileName3() {
        return this.fileName3;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public PorterDuff.Mode getMode() {
        return this.mode;
    }

    public void setMode(PorterDuff.Mode mode) {
        this.mode = mode;
    }

    /**
     * Replaces every field except filterName, so an existing entry keeps its name while taking new
     * files and settings.
     */
    public void update(String fileName, String fileName2, String fileName3, int position, int value, PorterDuff.Mode mode) {
        this.fileName = fileName;
        this.fileName2 = fileName2;
        this.fileName3 = fileName3;
        this.position = position;
        this.value = value;
        this.mode = mode;
    }

    /**
     * Returns null for a null list and an empty list for an empty one. Each element is copied
     * through cloneItem, so null elements stay null in the copy.
     */
    public static ArrayList<FilterParamObject> cloneList(ArrayList<FilterParamObject> list) {
        if (list == null) {
            return null;
        }

        ArrayList<FilterParamObject> clonedList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            clonedList.add(cloneItem(list.get(i)));
        }

        return clonedList;
    }

    /**
     * Copies all seven fields into a new instance through the full constructor.
     */
    public static FilterParamObject cloneItem(FilterParamObject object) {
        if (object == null) {
            return null;
        }

        return new FilterParamObject(object.getFilterName(), object.getFileName(), object.getFileName2(),
                object.getFileName3(), object.getPosition(), object.getValue(), object.getMode());
    }

}
