/*
 * One location read from a reply: latitude, longitude, radius and addr. All four are strings, so
 * callers must parse the numbers themselves before any arithmetic.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_lang_lot {
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("radius")
    private String radius;
    @SerializedName("addr")
    private String addr;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getRadius() {
        return radius;
    }

    public String getAddr() {
        return addr;
    }
}
