/*
 * Wraps one SharedPreferences file and prefixes each key with its type.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * SharedPreferences with each type in its own key space, so one name can hold an int, a long and
 * a string at once.
 */
public class Prefs {
    private final SharedPreferences sp;

    Prefs(SharedPreferences sp) {
        this.sp = sp;
    }

    public long getLong(String key, long def) {
        // For example, getLong("x", 0) reads key "long:x", apart from putInt("x", …), which writes
        // "int:x".
        return sp.getLong("long:" + key, def);
    }

    public void putLong(String key, long value) {
        // apply() updates memory at once and writes to disk in the background.
        sp.edit().putLong("long:" + key, value).apply();
    }

    public int getInt(String key, int def) {
        return sp.getInt("int:" + key, def);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt("int:" + key, value).apply();
    }

    public void putString(String key, String value) {
        sp.edit().putString("string:" + key, value).apply();
    }
}
