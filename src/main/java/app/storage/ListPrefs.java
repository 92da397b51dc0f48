/*
 * Stores string lists in the default shared preferences as one string joined with a fixed
 * separator, and splits it back on read.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class ListPrefs {
    public SharedPreferences prefs;

    public ListPrefs(Context context) {

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public ArrayList<String> getList(String key) {

        // A missing key reads as an empty string, which TextUtils.split turns into an empty list.
        String[] myList = TextUtils.split(prefs.getString(key, ""), "‚‗‚");
        ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(myList));
        return arrayList;
    }

    public void putList(String key, ArrayList<String> stringList) {
        String[] myStringList = stringList.toArray(new String[stringList.size()]);
        // apply() writes to disk asynchronously, but getList sees the new value at once.
        prefs.edit().putString(key, TextUtils.join("‚‗‚", myStringList)).apply();
    }
}
