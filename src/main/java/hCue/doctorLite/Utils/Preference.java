package hCue.doctorLite.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings store: the saved login (DOCTOR_LOGIN_RESPONSE, DOCTOR_LOOKUP, ADMIN_ID,
 * ADMIN_PASSWORD), the doctor and clinic ids, the landing page and similar values, kept in the
 * application's default SharedPreferences.
 * The save methods only stage a value; commitPreference() writes everything staged through this
 * instance at once. The get methods read what has been committed.
 */
public class Preference {

    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    public Preference(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        editor = preferences.edit();
    }

    public void saveStringInPreference(String strKey, String strValue) {
        editor.putString(strKey, strValue);
    }

    public void saveIntInPreference(String strKey, int value) {
        editor.putInt(strKey, value);
    }

    public void saveLongInPreference(String strKey, long value) {
        editor.putLong(strKey, value);
    }

    public void saveBooleanInPreference(String strKey, boolean value) {
        editor.putBoolean(strKey, value);
    }

    public void saveBoolean(String strKey, boolean value) {
        saveBooleanInPreference(strKey, value);
    }

    /**
     * Writes the staged values; returns once they are stored.
     */
    public void commitPreference() {
        editor.commit();
    }

    public String getStringFromPreference(String strKey, String defaultValue) {
        return preferences.getString(strKey, defaultValue);
    }

    public int getIntFromPreference(String strKey, int defaultValue) {
        return preferences.getInt(strKey, defaultValue);
    }

    /**
     * 0 when nothing is stored under the key.
     */
    public long getLongInPreference(String strKey) {
        return preferences.getLong(strKey, 0L);
    }

    public boolean getbooleanFromPreference(String strKey, boolean defaultValue) {
        return preferences.getBoolean(strKey, defaultValue);
    }
}
