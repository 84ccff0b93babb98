/*
 * A process-wide singleton that decodes the SDK's images from assets by numeric id. It holds the
 * application context, not the context passed in, so it does not keep an activity.
 */
package com.qihoo.obfuscate;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the SDK's images by id from the assets, as "&lt;id&gt;.png".
 */
public final class ResLoader {
    private static ResLoader instance;
    private final Context context;

    private ResLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ResLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ResLoader(context);
        }
        return instance;
    }

    public Drawable getDrawable(int id) {
        // Id 12 opens "12.png"; a missing or unreadable file gives null instead of throwing.
        try (InputStream in = context.getAssets().open(id + ".png")) {
            return Drawable.createFromStream(in, null);
        } catch (IOException e) {
            return null;
        }
    }
}
