/*
 * Construction starts the task at once on one shared background thread, so tasks run one after
 * another. The result is posted back to the main thread, where done is set and the callback runs
 * unless cancel() came first.
 */
package com.qihoo.obfuscate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs a server call off the main thread; the callback gets its result, or onCancelled at cancel(). */
public final class ServerTask implements Runnable {
    /**
     * A single thread, so a slow call delays every later task.
     */
    static Executor executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final Callable<String> call;
    private final TaskCallback callback;
    private volatile boolean cancelled;
    private volatile boolean done;

    public ServerTask(Context context, Callable<String> call, TaskCallback callback) {
        this.context = context;
        this.call = call;
        this.callback = callback;
        executor.execute(this);
    }

    @Override
    public void run() {
        String result;
        try {
            result = call.call();
        } catch (Exception e) {
            // Any exception reaches the callback as a null result.
            result = null;
        }
        final String r = result;
        mainHandler.post(() -> {
            done = true;
            if (!cancelled) {
                callback.onResult(r, context);
            }
        });
    }

    public boolean isRunning() {
        // False once the result has been delivered on the main thread or the task was cancelled.
        return !done && !cancelled;
    }

    public void cancel() {
        cancelled = true;
        callback.onCancelled();
    }
}
