// Stand-in for com.google.firebase.iid.FirebaseInstanceId (the real one needs Google Play services and
// Google's servers): getInstanceId() completes a real Task with a token made on the device once
// (random UUID) and kept in the app's SharedPreferences, so every call gives the same token.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        TaskCompletionSource<InstanceIdResult> source = new TaskCompletionSource<>();
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            SharedPreferences prefs = app.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
            String token;
            synchronized (this) {
                token = prefs.getString("token", null);
                if (token == null) {
                    token = UUID.randomUUID().toString();
                    prefs.edit().putString("token", token).commit();
                }
            }
            final String kept = token;
            source.setResult(() -> kept);
        } catch (Exception e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
