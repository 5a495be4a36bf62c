/*
 * Receives a flat JSON object through Gson: a msg string plus ten uppercase keys, each bound to a
 * field of the same name by its @SerializedName annotation. All eleven values stay as unparsed
 * strings, and any key absent from the response leaves its field null, so a caller testing one of
 * them should allow for null before comparing text.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_stngs {
    @SerializedName("msg")
    private String msg;
    /**
     * The uppercase field names match their JSON keys exactly; Gson matches keys case-sensitively,
     * so a response using lowercase keys would leave these fields null.
     */
    @SerializedName("MBATTN")
    private String MBATTN;
    @SerializedName("MBLOAN")
    private String MBLOAN;
    @SerializedName("MBLV")
    private String MBLV;
    @SerializedName("MBOD")
    private String MBOD;
    @SerializedName("MBREIMB")
    private String MBREIMB;
    @SerializedName("MBRKATTN")
    private String MBRKATTN;
    @SerializedName("MBSAL")
    private String MBSAL;
    @SerializedName("MBSRTLV")
    private String MBSRTLV;
    @SerializedName("MBTDS")
    private String MBTDS;
    /**
     * PRLOCRESTRUCT follows the same pattern as the other uppercase keys: a raw string, null when
     * the key is missing.
     */
    @SerializedName("PRLOCRESTRUCT")
    private String PRLOCRESTRUCT;


    @Override
    public String toString() {
        // msg prints first, then the ten uppercase keys in declaration order.
        return "model_stngs{" +
                "msg='" + msg + '\'' +
                ", MBATTN='" + MBATTN + '\'' +
                ", MBLOAN='" + MBLOAN + '\'' +
                ", MBLV='" + MBLV + '\'' +
                ", MBOD='" + MBOD + '\'' +
                ", MBREIMB='" + MBREIMB + '\'' +
                ", MBRKATTN='" + MBRKATTN + '\'' +
                ", MBSAL='" + MBSAL + '\'' +
                ", MBSRTLV='" + MBSRTLV + '\'' +
                ", MBTDS='" + MBTDS + '\'' +
                ", PRLOCRESTRUCT='" + PRLOCRESTRUCT + '\'' +
                '}';
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMBATTN() {
        return MBATTN;
    }

    /**
     * The setters only overwrite the field; Gson assigns fields directly by reflection, so they
     * are not called while a response is deserialized.
     */
    public void setMBATTN(String value) {
        this.MBATTN = value;
    }

    public String getMBLOAN() {
        return MBLOAN;
    }

    public void setMBLOAN(String value) {
        this.MBLOAN = value;
    }

    public String getMBLV() {
        return MBLV;
    }

    public void setMBLV(String value) {
        this.MBLV = value;
    }

    public String getMBOD() {
        return MBOD;
    }

    public void setMBOD(String value) {
        this.MBOD = value;
    }

    public String getMBREIMB() {
        return MBREIMB;
    }

    public void setMBREIMB(String value) {
        this.MBREIMB = value;
    }

    public String getMBRKATTN() {
        return MBRKATTN;
    }

    public void setMBRKATTN(String value) {
        this.MBRKATTN = value;
    }

    public String getMBSAL() {
        return MBSAL;
    }

    public void setMBSAL(String value) {
        this.MBSAL = value;
    }

    public String getMBSRTLV() {
        return MBSRTLV;
    }

    public void setMBSRTLV(String value) {
        this.MBSRTLV = value;
    }

    public String getMBTDS() {
        return MBTDS;
    }

    public void setMBTDS(String value) {
        this.MBTDS = value;
    }

    public String getPRLOCRESTRUCT() {
        return PRLOCRESTRUCT;
    }

    public void setPRLOCRESTRUCT(String value) {
        this.PRLOCRESTRUCT = value;
    }
}
