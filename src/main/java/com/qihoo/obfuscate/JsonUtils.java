/*
 * Parses text to a JSON object, returning null instead of throwing on null or malformed input.
 */
package com.qihoo.obfuscate;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    private JsonUtils() {
    }

    public static JSONObject parse(String text) {
        try {
            return text == null ? null : new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
