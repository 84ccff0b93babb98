/*
 * A task callback that parses each result into a JSON object, null for missing or invalid text,
 * and keeps it for getResultJson.
 */
package com.qihoo.obfuscate;

import android.content.Context;

import org.json.JSONObject;

public abstract class JsonTaskCallback extends TaskCallback {
    private JSONObject resultJson;

    @Override
    public void onResult(String result, Context context) {
        resultJson = JsonUtils.parse(result);
    }

    public JSONObject getResultJson() {
        return resultJson;
    }
}
