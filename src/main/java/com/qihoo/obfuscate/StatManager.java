/*
 * A process-wide collector of "id:value" event strings, with all access synchronized. upload sends
 * the events for a user and then empties the list.
 */
package com.qihoo.obfuscate;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class StatManager {
    private static StatManager instance;
    private final List<String> events = new ArrayList<>();

    private StatManager() {
    }

    public static synchronized StatManager getInstance(Context context) {
        if (instance == null) {
            instance = new StatManager();
        }
        return instance;
    }

    public synchronized void onEvent(String id, String value) {
        events.add(id + ":" + value);
    }

    public synchronized void upload(String userId) {
        // The copy is taken so that clearing after the send cannot change what was passed.
        PayServer.uploadStats(userId, new ArrayList<>(events));
        events.clear();
    }
}
