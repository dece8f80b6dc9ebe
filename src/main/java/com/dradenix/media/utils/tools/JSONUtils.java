/*
 * Returns def when the object or key is null, or the value is absent or JSON null.
 */
package com.dradenix.media.utils.tools;

import org.json.JSONObject;

public class JSONUtils {

    public static String getString(JSONObject json, String key, String def) {
        if (json == null || key == null || json.isNull(key)) {
            return def;
        }
        return json.optString(key, def);
    }
}
