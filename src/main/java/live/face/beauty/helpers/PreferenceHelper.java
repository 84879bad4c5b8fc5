/*
 * Stores and reads values in one private SharedPreferences file that every method here opens by
 * the same name. The typed static setters do nothing when the context is null, and the typed
 * getters return the caller's default in that case. The setters write synchronously with commit.
 * The instance pair saveArray and loadArray flattens a string list into numbered keys plus a size
 * key, so both must be called with the same array name.
 */
package live.face.beauty.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class PreferenceHelper {
    private static final String PREF_NAME = "TBA_PreferenceHelper";

    public boolean saveArray(ArrayList<String> array, String arrayName, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // A list named "tags" with two items is stored as tags_size=2, tags_0 and tags_1. Saving a
        // shorter list later lowers the size but leaves the higher-numbered keys in place, where
        // loadArray never reads them.
        editor.putInt(arrayName + "_size", array.size());
        for (int i = 0; i < array.size(); i++) editor.putString(arrayName + "_" + i, array.get(i));
        // Returns whether commit managed to write the values to storage.
        return editor.commit();
    }

    public ArrayList<String> loadArray(String arrayName, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A name that was never saved has no size key, so the size defaults to 0 and an empty list
        // is returned.
        int size = prefs.getInt(arrayName + "_size", 0);
        ArrayList<String> array = new ArrayList<String>();
        // A missing item key puts null in that slot rather than shortening the list.
        for (int i = 0; i < size; i++) array.add(prefs.getString(arrayName + "_" + i, null));
        return array;
    }

    public static void saveString(Context context, String key, String value) {
        if (context == null) return;
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static String getString(Context context, String key, String value) {
        if (context == null) return value;
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString(key, value);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        if (context == null) return;
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static boolean getBoolean(Context context, String key, boolean value) {
        if (context == null) return value;
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, value);
    }

    public static void saveInt(Context context, String key, int value) {
        if (context == null) return;
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public static int getInt(Context context, String key, int value) {
        if (context == null) return value;
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getInt(key, value);
    }
}
