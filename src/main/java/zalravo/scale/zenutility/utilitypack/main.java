/*
 * Passes the application context to utils.init once per process, in Application.onCreate, which
 * runs before any activity is created.
 */
package zalravo.scale.zenutility.utilitypack;

import android.app.Application;
import android.content.Context;

public class main extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        utils.init(getApplicationContext());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
