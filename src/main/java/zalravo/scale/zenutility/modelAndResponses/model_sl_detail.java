/*
 * Holds eleven string values read by Gson from the keys named in each @SerializedName annotation.
 * No value is converted or cross-checked, so numbers and times remain text and a missing key
 * leaves its field null; callers that compare or add any of them must parse them first. The
 * getters and setters only read and write the fields, and toString prints them for logging.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_sl_detail {
    @SerializedName("sl_appld")
    private String sl_appld;
    /**
     * sl_appld and total_sl are separate fields from the source; neither is derived from the other
     * here, and no check keeps one within the other.
     */
    @SerializedName("total_sl")
    private String total_sl;
    /**
     * sl_maxhr is a string, so a limit test against another value needs a numeric parse in the
     * caller; compared as text, "2" sorts after "10" because '2' is greater than '1'.
     */
    @SerializedName("sl_maxhr")
    private String sl_maxhr;
    @SerializedName("shft_in")
    private String shft_in;
    @SerializedName("shft_out")
    private String shft_out;
    @SerializedName("emp_in")
    private String emp_in;
    @SerializedName("emp_out")
    private String emp_out;
    @SerializedName("mor_endtime")
    private String mor_endtime;
    @SerializedName("evn_endtime")
    private String evn_endtime;
    /**
     * in_tm_diff and out_tm_diff come already computed and are not recalculated when the in or out
     * times are changed through the setters.
     */
    @SerializedName("in_tm_diff")
    private String in_tm_diff;
    @SerializedName("out_tm_diff")
    private String out_tm_diff;

    @Override
    public String toString() {
        // Prints fields in declaration order, with unset ones shown as 'null'.
        return "model_sl_detail{" +
                "sl_appld='" + sl_appld + '\'' +
                ", total_sl='" + total_sl + '\'' +
                ", sl_maxhr='" + sl_maxhr + '\'' +
                ", shft_in='" + shft_in + '\'' +
                ", shft_out='" + shft_out + '\'' +
                ", emp_in='" + emp_in + '\'' +
                ", emp_out='" + emp_out + '\'' +
                ", mor_endtime='" + mor_endtime + '\'' +
                ", evn_endtime='" + evn_endtime + '\'' +
                ", in_tm_diff='" + in_tm_diff + '\'' +
                ", out_tm_diff='" + out_tm_diff + '\'' +
                '}';
    }

    public String getSl_appld() {
        return sl_appld;
    }

    public void setSl_appld(String sl_appld) {
        this.sl_appld = sl_appld;
    }

    public String getTotal_sl() {
        return total_sl;
    }

    public void setTotal_sl(String total_sl) {
        this.total_sl = total_sl;
    }

    public String getSl_maxhr() {
        return sl_maxhr;
    }

    public void setSl_maxhr(String sl_maxhr) {
        this.sl_maxhr = sl_maxhr;
    }

    public String getShft_in() {
        return shft_in;
    }

    public void setShft_in(String shft_in) {
        this.shft_in = shft_in;
    }

    public String getShft_out() {
        return shft_out;
    }

    public void setShft_out(String shft_out) {
        this.shft_out = shft_out;
    }

    public String getEmp_in() {
        return emp_in;
    }

    public void setEmp_in(String emp_in) {
        this.emp_in = emp_in;
    }

    public String getEmp_out() {
        return emp_out;
    }

    public void setEmp_out(String emp_out) {
        this.emp_out = emp_out;
    }

    public String getMor_endtime() {
        return mor_endtime;
    }

    public void setMor_endtime(String mor_endtime) {
        this.mor_endtime = mor_endtime;
    }

    public String getEvn_endtime() {
        return evn_endtime;
    }

    public void setEvn_endtime(String evn_endtime) {
        this.evn_endtime = evn_endtime;
    }

    public String getIn_tm_diff() {
        return in_tm_diff;
    }

    public void setIn_tm_diff(String in_tm_diff) {
        this.in_tm_diff = in_tm_diff;
    }

    public String getOut_tm_diff() {
        return out_tm_diff;
    }

    public void setOut_tm_diff(String out_tm_diff) {
        this.out_tm_diff = out_tm_diff;
    }
}
