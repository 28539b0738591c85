/*
 * Wraps private SharedPreferences files by name. String reads reuse a cached handle for the file
 * read last, while writes store a whole map of string entries in one commit.
 */
package com.torritix.SuperSoftBus2.xiaoa;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class SharedPreferencesUtil {

    private Context context;
    private SharedPreferences mpref;
    private String mprefName;

    public SharedPreferencesUtil(Context context) {
        this.context = context;
    }

    public SharedPreferences getSharedPreferences(String prefName) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public String getStringDataFromSharedPreferences(String prefName, String key,
                                                     String def) {
        // The cached handle is replaced whenever a different file name is asked for, so
        // alternating between names reloads it each time. A null prefName throws.
        if (mpref == null || !prefName.equals(mprefName)) {
            mpref = getSharedPreferences(prefName);
            mprefName = prefName;
        }
        return mpref.getString(key, def);
    }

    @SuppressLint("CommitPrefEdits")
    public void saveStringDatasToSharedPreferences(String prefName,
                                                   Map<String, String> map) {
        SharedPreferences pref = getSharedPreferences(prefName);
        SharedPreferences.Editor edit = pref.edit();
        Set<String> keySet = map.keySet();
        for (String key : keySet) {
            edit.putString(key, map.get(key));
        }
        // commit writes synchronously and blocks the calling thread until the write finishes.
        edit.commit();
    }
}
