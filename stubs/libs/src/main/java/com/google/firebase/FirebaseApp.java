/*
 * Stand-in for Firebase (com.google.firebase), written from the app's calls; README "Stand-ins" says
 * why the served Firebase is not used. The default app: started from the google_app_id string (and
 * project_id) like the real one, and a null start without it. It talks to no server.
 */
package com.google.firebase;

import android.content.Context;
import android.content.res.Resources;

public class FirebaseApp {
    private static FirebaseApp instance;

    private final Context applicationContext;
    private final String applicationId;
    private final String projectId;

    private FirebaseApp(Context applicationContext, String applicationId, String projectId) {
        this.applicationContext = applicationContext;
        this.applicationId = applicationId;
        this.projectId = projectId;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        Context application = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (instance != null && instance.applicationContext == application) return instance;
        Resources resources = application.getResources();
        int appId = resources.getIdentifier("google_app_id", "string", application.getPackageName());
        if (appId == 0) return null;
        int project = resources.getIdentifier("project_id", "string", application.getPackageName());
        instance = new FirebaseApp(application, resources.getString(appId), project == 0 ? null : resources.getString(project));
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) throw new IllegalStateException("Default FirebaseApp is not initialized: call FirebaseApp.initializeApp(Context) first.");
        return instance;
    }

    public Context getApplicationContext() { return applicationContext; }
    public String getApplicationId() { return applicationId; }
    public String getProjectId() { return projectId; }
}
