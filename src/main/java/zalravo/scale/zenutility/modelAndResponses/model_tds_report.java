/*
 * Represents one record mapped by Gson from fourteen string keys plus a files_arr array, each
 * field bound to the key named in its @SerializedName annotation. The scalar values, including
 * both amount fields and the stats, delstats and status fields, are kept as unparsed text, so
 * arithmetic or comparisons need parsing by the caller. The files_arr array becomes an ArrayList
 * of model_file_arr built from the field's generic type, and toString folds that list into its
 * output through ArrayList.toString.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class model_tds_report {

    @SerializedName("bukrs")
    private String bukrs;
    @SerializedName("idcrd")
    private String idcrd;
    @SerializedName("objid")
    private String objid;
    @SerializedName("type")
    private String type;
    @SerializedName("savetype")
    private String savetype;
    /**
     * final_amount is held separately from amount and is not computed from it here; setting amount
     * leaves final_amount unchanged.
     */
    @SerializedName("final_amount")
    private String final_amount;
    @SerializedName("gjahr")
    private String gjahr;
    /**
     * amount is text, so a sum across records must parse each value first; joining the strings 100
     * and 50 with + gives 10050, not 150.
     */
    @SerializedName("amount")
    private String amount;
    /**
     * delstats, stats and status are three independent strings bound to different keys; none is
     * derived from another.
     */
    @SerializedName("delstats")
    private String delstats;
    @SerializedName("stats")
    private String stats;
    @SerializedName("proof")
    private String proof;
    @SerializedName("proof_id")
    private String proof_id;
    @SerializedName("cre_by")
    private String cre_by;
    @SerializedName("status")
    private String status;
    /**
     * If files_arr is absent or JSON null, this list stays null rather than empty, so callers must
     * null-check it before iterating; an empty JSON array gives an empty list.
     */
    @SerializedName("files_arr")
    private ArrayList<model_file_arr> listmodelFileArrs;

    @Override
    public String toString() {
        // The list part prints through ArrayList.toString, e.g. null shows listmodelFileArrs=null
        // and an empty list shows listmodelFileArrs=[].
        return "model_tds_report{" +
                "bukrs='" + bukrs + '\'' +
                ", idcrd='" + idcrd + '\'' +
                ", objid='" + objid + '\'' +
                ", type='" + type + '\'' +
                ", savetype='" + savetype + '\'' +
                ", final_amount='" + final_amount + '\'' +
                ", gjahr='" + gjahr + '\'' +
                ", amount='" + amount + '\'' +
                ", delstats='" + delstats + '\'' +
                ", stats='" + stats + '\'' +
                ", proof='" + proof + '\'' +
                ", proof_id='" + proof_id + '\'' +
                ", cre_by='" + cre_by + '\'' +
                ", status='" + status + '\'' +
                ", listmodelFileArrs=" + listmodelFileArrs +
                '}';
    }

    public String getBukrs() {
        return bukrs;
    }

    public void setBukrs(String bukrs) {
        this.bukrs = bukrs;
    }

    public String getIdcrd() {
        return idcrd;
    }

    public void setIdcrd(String idcrd) {
        this.idcrd = idcrd;
    }

    public String getObjid() {
        return objid;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSavetype() {
        return savetype;
    }

    public void setSavetype(String savetype) {
        this.savetype = savetype;
    }

    public String getFinal_amount() {
        return final_amount;
    }

    public void setFinal_amount(String final_amount) {
        this.final_amount = final_amount;
    }

    public String getGjahr() {
        return gjahr;
    }

    public void setGjahr(String gjahr) {
        this.gjahr = gjahr;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDelstats() {
        return delstats;
    }

    public void setDelstats(String delstats) {
        this.delstats = delstats;
    }

    public String getStats() {
        return stats;
    }

    public void setStats(String stats) {
        this.stats = stats;
    }

    public String getProof() {
        return proof;
    }

    public void setProof(String proof) {
        this.proof = proof;
    }

    public String getProof_id() {
        return proof_id;
    }

    public void setProof_id(String proof_id) {
        this.proof_id = proof_id;
    }

    public String getCre_by() {
        return cre_by;
    }

    public void setCre_by(String cre_by) {
        this.cre_by = cre_by;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<model_file_arr> getListmodelFileArrs() {
        return listmodelFileArrs;
    }

    /**
     * The setter stores the given list reference as is, so later changes made to that list through
     * the caller's reference also show here.
     */
    public void setListmodelFileArrs(ArrayList<model_file_arr> listmodelFileArrs) {
        this.listmodelFileArrs = listmodelFileArrs;
    }
}
