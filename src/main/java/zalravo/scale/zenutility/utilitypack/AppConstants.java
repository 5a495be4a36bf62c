/*
 * Two distinct integer codes, 1000 and 1001, shared across the app.
 */
package zalravo.scale.zenutility.utilitypack;

public class AppConstants {
    public static final int LOCATION_REQUEST = 1000;
    public static final int GPS_REQUEST = 1001;
}
