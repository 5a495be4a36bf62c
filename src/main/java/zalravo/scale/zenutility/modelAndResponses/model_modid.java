/*
 * Holds a flat set of String values that Gson reads from JSON, each bound to the upper-case key
 * with the same spelling. The class does no parsing, defaulting or validation, so every value is
 * stored exactly as sent. A key absent from the payload leaves its field null, and every getter
 * can return null. The setters let code fill or override an instance without JSON, and toString
 * lists every value for logging.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_modid {
    /**
     * Key matching is exact and case-sensitive, so each annotation must keep the upper-case
     * spelling used by the payload. The Java field names could change without affecting binding.
     */
    @SerializedName("PRDISDATESEL")
    private String PRDISDATESEL;
    /**
     * PRLOCATIONTRACK and PRODLOCATIONTRACK are unrelated keys as far as Gson is concerned. Each
     * binds only to its own exact name, and neither is a fallback for the other.
     */
    @SerializedName("PRLOCATIONTRACK")
    private String PRLOCATIONTRACK;
    @SerializedName("PRODLOCATIONTRACK")
    private String PRODLOCATIONTRACK;
    /**
     * A JSON boolean or number under any of these keys is turned into its text form, so true
     * becomes "true" and 1 becomes "1". Code comparing a value must compare against that text, not
     * against the JSON type.
     */
    @SerializedName("PRIMGCAPTURE")
    private String PRIMGCAPTURE;
    @SerializedName("PRMARKINOUT")
    private String PRMARKINOUT;
    @SerializedName("PRMARKMULTIPNCH")
    private String PRMARKMULTIPNCH;
    @SerializedName("PRMBSERVICE")
    private String PRMBSERVICE;
    @SerializedName("PRLEAVEREMARKS")
    private String PRLEAVEREMARKS;
    @SerializedName("PRSTOFFLOANAPR")
    private String PRSTOFFLOANAPR;
    @SerializedName("PRLOANAPR")
    private String PRLOANAPR;
    @SerializedName("PRLVAPR")
    private String PRLVAPR;
    @SerializedName("PRMARKATTENAPPRVL")
    private String PRMARKATTENAPPRVL;
    @SerializedName("PRSLVAPR")
    private String PRSLVAPR;
    @SerializedName("PRODAPR")
    private String PRODAPR;
    @SerializedName("MBEXP")
    private String MBEXP;
    @SerializedName("PRGPOVERNIGHT")
    private String PRGPOVERNIGHT;
    @SerializedName("PRPREINTIMTSHL")
    private String PRPREINTIMTSHL;
    @SerializedName("PRGPFORCURDT")
    private String PRGPFORCURDT;
    @SerializedName("SINGLEPUNCHAPR")
    private String SINGLEPUNCHAPR;
    @SerializedName("PREXPCLMCURDATEWISE")
    private String PREXPCLMCURDATEWISE;
    @SerializedName("PREXPSRCPURCLM")
    private String PREXPSRCPURCLM;
    @SerializedName("TASKPRINTIGRATE")
    private String TASKPRINTIGRATE;
    @SerializedName("TSKSELFSERVICE")
    private String TSKSELFSERVICE;
    @SerializedName("TASKGRPPRESET")
    private String TASKGRPPRESET;
    @SerializedName("MBRKATTN")
    private String MBRKATTN;

    @Override
    public String toString() {
        // Prints fields in declaration order. A field never set shows as the word null in quotes,
        // for example PRDISDATESEL='null', which reads the same as the literal string "null".
        return "model_modid{" +
                "PRDISDATESEL='" + PRDISDATESEL + '\'' +
                ", PRLOCATIONTRACK='" + PRLOCATIONTRACK + '\'' +
                ", PRODLOCATIONTRACK='" + PRODLOCATIONTRACK + '\'' +
                ", PRIMGCAPTURE='" + PRIMGCAPTURE + '\'' +
                ", PRMARKINOUT='" + PRMARKINOUT + '\'' +
                ", PRMARKMULTIPNCH='" + PRMARKMULTIPNCH + '\'' +
                ", PRMBSERVICE='" + PRMBSERVICE + '\'' +
                ", PRLEAVEREMARKS='" + PRLEAVEREMARKS + '\'' +
                ", PRSTOFFLOANAPR='" + PRSTOFFLOANAPR + '\'' +
                ", PRLOANAPR='" + PRLOANAPR + '\'' +
                ", PRLVAPR='" + PRLVAPR + '\'' +
                ", PRMARKATTENAPPRVL='" + PRMARKATTENAPPRVL + '\'' +
                ", PRSLVAPR='" + PRSLVAPR + '\'' +
                ", PRODAPR='" + PRODAPR + '\'' +
                ", MBEXP='" + MBEXP + '\'' +
                ", PRGPOVERNIGHT='" + PRGPOVERNIGHT + '\'' +
                ", PRPREINTIMTSHL='" + PRPREINTIMTSHL + '\'' +
                ", PRGPFORCURDT='" + PRGPFORCURDT + '\'' +
                ", SINGLEPUNCHAPR='" + SINGLEPUNCHAPR + '\'' +
                ", PREXPCLMCURDATEWISE='" + PREXPCLMCURDATEWISE + '\'' +
                ", PREXPSRCPURCLM='" + PREXPSRCPURCLM + '\'' +
                ", TASKPRINTIGRATE='" + TASKPRINTIGRATE + '\'' +
                ", TSKSELFSERVICE='" + TSKSELFSERVICE + '\'' +
                ", TASKGRPPRESET='" + TASKGRPPRESET + '\'' +
                ", MBRKATTN='" + MBRKATTN + '\'' +
                '}';
    }

    /**
     * Each getter returns the stored String without substituting a default. Calling a method on
     * the result, such as equals, throws NullPointerException when the key was missing, so
     * comparisons are safer written as constant.equals(value).
     */
    public String getPRDISDATESEL() {
        return PRDISDATESEL;
    }

    /**
     * Setters overwrite without checks, so empty text or null is accepted. If the object is later
     * written with a default Gson instance, a null field is left out of the output unless
     * serializeNulls is enabled.
     */
    public void setPRDISDATESEL(String PRDISDATESEL) {
        this.PRDISDATESEL = PRDISDATESEL;
    }

    public String getPRLOCATIONTRACK() {
        return PRLOCATIONTRACK;
    }

    public void setPRLOCATIONTRACK(String PRLOCATIONTRACK) {
        this.PRLOCATIONTRACK = PRLOCATIONTRACK;
    }

    public String getPRODLOCATIONTRACK() {
        return PRODLOCATIONTRACK;
    }

    public void setPRODLOCATIONTRACK(String PRODLOCATIONTRACK) {
        this.PRODLOCATIONTRACK = PRODLOCATIONTRACK;
    }

    public String getPRIMGCAPTURE() {
        return PRIMGCAPTURE;
    }

    public void setPRIMGCAPTURE(String PRIMGCAPTURE) {
        this.PRIMGCAPTURE = PRIMGCAPTURE;
    }

    public String getPRMARKINOUT() {
        return PRMARKINOUT;
    }

    public void setPRMARKINOUT(String PRMARKINOUT) {
        this.PRMARKINOUT = PRMARKINOUT;
    }

    public String getPRMARKMULTIPNCH() {
        return PRMARKMULTIPNCH;
    }

    public void setPRMARKMULTIPNCH(String PRMARKMULTIPNCH) {
        this.PRMARKMULTIPNCH = PRMARKMULTIPNCH;
    }

    public String getPRMBSERVICE() {
        return PRMBSERVICE;
    }

    public void setPRMBSERVICE(String PRMBSERVICE) {
        this.PRMBSERVICE = PRMBSERVICE;
    }

    public String getPRLEAVEREMARKS() {
        return PRLEAVEREMARKS;
    }

    public void setPRLEAVEREMARKS(String PRLEAVEREMARKS) {
        this.PRLEAVEREMARKS = PRLEAVEREMARKS;
    }

    public String getPRSTOFFLOANAPR() {
        return PRSTOFFLOANAPR;
    }

    public void setPRSTOFFLOANAPR(String PRSTOFFLOANAPR) {
        this.PRSTOFFLOANAPR = PRSTOFFLOANAPR;
    }

    public String getPRLOANAPR() {
        return PRLOANAPR;
    }

    public void setPRLOANAPR(String PRLOANAPR) {
        this.PRLOANAPR = PRLOANAPR;
    }

    public String getPRLVAPR() {
        return PRLVAPR;
    }

    public void setPRLVAPR(String PRLVAPR) {
        this.PRLVAPR = PRLVAPR;
    }

    public String getPRMARKATTENAPPRVL() {
        return PRMARKATTENAPPRVL;
    }

    public void setPRMARKATTENAPPRVL(String PRMARKATTENAPPRVL) {
        this.PRMARKATTENAPPRVL = PRMARKATTENAPPRVL;
    }

    public String getPRSLVAPR() {
        return PRSLVAPR;
    }

    public void setPRSLVAPR(String PRSLVAPR) {
        this.PRSLVAPR = PRSLVAPR;
    }

    public String getPRODAPR() {
        return PRODAPR;
    }

    public void setPRODAPR(String PRODAPR) {
        this.PRODAPR = PRODAPR;
    }


    public String getMBEXP() {
        return MBEXP;
    }

    public void setMBEXP(String MBEXP) {
        this.MBEXP = MBEXP;
    }

    public String getPRGPOVERNIGHT() {
        return PRGPOVERNIGHT;
    }

    public void setPRGPOVERNIGHT(String PRGPOVERNIGHT) {
        this.PRGPOVERNIGHT = PRGPOVERNIGHT;
    }

    public String getPRPREINTIMTSHL() {
        return PRPREINTIMTSHL;
    }

    public void setPRPREINTIMTSHL(String PRPREINTIMTSHL) {
        this.PRPREINTIMTSHL = PRPREINTIMTSHL;
    }

    public String getPRGPFORCURDT() {
        return PRGPFORCURDT;
    }

    public void setPRGPFORCURDT(String PRGPFORCURDT) {
        this.PRGPFORCURDT = PRGPFORCURDT;
    }

    public String getSINGLEPUNCHAPR() {
        return SINGLEPUNCHAPR;
    }

    public void setSINGLEPUNCHAPR(String SINGLEPUNCHAPR) {
        this.SINGLEPUNCHAPR = SINGLEPUNCHAPR;
    }

    public String getPREXPCLMCURDATEWISE() {
        return PREXPCLMCURDATEWISE;
    }

    public void setPREXPCLMCURDATEWISE(String PREXPCLMCURDATEWISE) {
        this.PREXPCLMCURDATEWISE = PREXPCLMCURDATEWISE;
    }

    public String getPREXPSRCPURCLM() {
        return PREXPSRCPURCLM;
    }

    public void setPREXPSRCPURCLM(String PREXPSRCPURCLM) {
        this.PREXPSRCPURCLM = PREXPSRCPURCLM;
    }

    public String getTASKPRINTIGRATE() {
        return TASKPRINTIGRATE;
    }

    public void setTASKPRINTIGRATE(String TASKPRINTIGRATE) {
        this.TASKPRINTIGRATE = TASKPRINTIGRATE;
    }

    public String getTSKSELFSERVICE() {
        return TSKSELFSERVICE;
    }

    public void setTSKSELFSERVICE(String TSKSELFSERVICE) {
        this.TSKSELFSERVICE = TSKSELFSERVICE;
    }

    public String getTASKGRPPRESET() {
        return TASKGRPPRESET;
    }

    public void setTASKGRPPRESET(String TASKGRPPRESET) {
        this.TASKGRPPRESET = TASKGRPPRESET;
    }

    public String getMBRKATTN() {
        return MBRKATTN;
    }

    public void setMBRKATTN(String MBRKATTN) {
        this.MBRKATTN = MBRKATTN;
    }
}
