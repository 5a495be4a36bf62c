/*
 * Only setters are declared, so the object is only ever serialised. Gson writes its four strings
 * under the keys radius, latitude, longitude and address. A field left unset is null and is left
 * out of Gson's output by default.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

/**
 * Sent as JSON (data_arr) by MarkAttendenceActivity.apiCallSaveRecord.
 */
public class model_save_record {
    @SerializedName("radius")
    private String radius;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("address")
    private String address;

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
