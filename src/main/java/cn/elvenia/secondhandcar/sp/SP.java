package cn.elvenia.secondhandcar.sp;

import android.content.SharedPreferences;

/**
 * Typed reads and writes over one SharedPreferences file. Writes are applied at once in memory
 * and saved to disk in the background.
 */
public class SP {

    private final SharedPreferences preferences;

    public SP(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
