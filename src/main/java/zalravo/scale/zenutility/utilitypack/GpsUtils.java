package zalravo.scale.zenutility.utilitypack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Tells whether the GPS provider is on; when it is off, it opens the location settings so that
 * the user can switch it on (the answer comes back to the activity as GPS_REQUEST).
 */
public class GpsUtils {
    private final Activity activity;

    public GpsUtils(Activity activity) {
        this.activity = activity;
    }

    public void turnGPSOn(onGpsListener onGpsListener) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean isOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isOn) {
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), AppConstants.GPS_REQUEST);
        }
        if (onGpsListener != null) {
            onGpsListener.gpsStatus(isOn);
        }
    }

    public interface onGpsListener {
        void gpsStatus(boolean isGPSEnable);
    }
}
