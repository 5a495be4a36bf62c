// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (not served here): defaults come
// from the app's XML resource (<defaultsMap><entry><key/><value/></entry>); values published with
// publish() play the console's part and become active on fetchAndActivate(), whose real Task
// (play-services-tasks) completes with true when the active values changed.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> published = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** One instance per running application. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        Context app = currentApplication();
        if (instance == null || instance.context != app) instance = new FirebaseRemoteConfig(app);
        return instance;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
    }

    /** Publishes a value as the console would; it becomes active on the next fetchAndActivate(). */
    public synchronized void publish(String key, String value) {
        published.put(key, value);
    }

    /**
     * The settings are ignored in this stub, so no fetch timeout or minimum fetch interval
     * applies; the real client keeps them and applies them to later fetches.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            Map<String, String> read = new HashMap<>();
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText().trim();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) read.put(key, value != null ? value : "");
                    if ("entry".equals(parser.getName())) key = value = null;
                    tag = null;
                }
            }
            synchronized (this) {
                defaults.clear();
                defaults.putAll(read);
            }
            source.setResult(null);
        } catch (Exception e) {
            source.setException(e);
        }
        return source.getTask();
    }

    /**
     * Completes at once with no network fetch, unlike the real client, which fetches from the
     * Firebase backend first and may serve a cached fetch inside the minimum interval.
     */
    public synchronized Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        boolean changed = !active.equals(published);
        active.clear();
        active.putAll(published);
        source.setResult(changed);
        return source.getTask();
    }

    public synchronized String getString(String key) {
        if (active.containsKey(key)) return active.get(key);
        String value = defaults.get(key);
        return value != null ? value : "";
    }
}
