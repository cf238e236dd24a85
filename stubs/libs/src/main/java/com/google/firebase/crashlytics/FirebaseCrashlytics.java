/*
 * Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics), written from the app's calls;
 * see FirebaseApp. Crash reporting without a server: while collection is enabled, an uncaught
 * exception is written to files/crashlytics/crash-<time>.txt before the previous handler runs.
 */
package com.google.firebase.crashlytics;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class FirebaseCrashlytics {
    private static FirebaseApp owner;
    private static FirebaseCrashlytics instance;

    private final Context context;
    private volatile boolean enabled;
    private boolean handlerInstalled;

    private FirebaseCrashlytics(Context context) {
        this.context = context;
    }

    /** The default app's reporter. */
    public static synchronized FirebaseCrashlytics getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (owner != app) {
            owner = app;
            instance = new FirebaseCrashlytics(app.getApplicationContext());
        }
        return instance;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled || handlerInstalled) return;
        handlerInstalled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            if (this.enabled) write(thread, error);
            if (previous != null) previous.uncaughtException(thread, error);
        });
    }

    private void write(Thread thread, Throwable error) {
        File folder = new File(context.getFilesDir(), "crashlytics");
        if (!folder.isDirectory() && !folder.mkdirs()) return;
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(folder, "crash-" + System.currentTimeMillis() + ".txt")))) {
            out.println("thread: " + thread.getName());
            error.printStackTrace(out);
        } catch (IOException ignored) {
            // nowhere to report to
        }
    }
}
