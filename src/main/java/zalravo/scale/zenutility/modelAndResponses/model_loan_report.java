/*
 * Holds one loan report record that Gson reads from or writes to JSON, with each field bound to a
 * JSON key by its @SerializedName annotation. Every value is kept as the String exactly as
 * received, including loan_amt, sum_of_inst and pndg_amt. Any arithmetic therefore has to parse
 * the text first, and nothing here checks the values against each other. The accessors only read
 * and write fields, and toString prints all of them.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_loan_report {
    /**
     * Gson matches on the text inside each annotation, not on the Java field name. A field can be
     * renamed without affecting JSON, but editing the annotation string stops it matching the
     * payload. A key missing from the JSON leaves its field null.
     */
    @SerializedName("emp_id")
    private String emp_id;
    @SerializedName("name")
    private String name;
    @SerializedName("dept")
    private String dept;
    @SerializedName("desig")
    private String desig;
    /**
     * A JSON number under this key is still accepted, because Gson's String handling keeps the
     * literal text. For example, 5000 in the payload is stored as "5000".
     */
    @SerializedName("loan_amt")
    private String loan_amt;
    @SerializedName("no_of_inst")
    private String no_of_inst;
    @SerializedName("no_of_inst_paid")
    private String no_of_inst_paid;
    @SerializedName("sum_of_inst")
    private String sum_of_inst;
    @SerializedName("pndg_amt")
    private String pndg_amt;
    @SerializedName("status")
    private String status;
    @SerializedName("reason")
    private String reason;
    /**
     * Gson compares keys exactly, so the guarnter_ keys must keep the payload's spelling character
     * for character.
     */
    @SerializedName("guarnter_name")
    private String guarnter_name;
    @SerializedName("guarnter_dept")
    private String guarnter_dept;
    @SerializedName("guarnter_desg")
    private String guarnter_desg;

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getDesig() {
        return desig;
    }

    public void setDesig(String desig) {
        this.desig = desig;
    }

    public String getLoan_amt() {
        return loan_amt;
    }

    public void setLoan_amt(String loan_amt) {
        this.loan_amt = loan_amt;
    }

    public String getNo_of_inst() {
        return no_of_inst;
    }

    public void setNo_of_inst(String no_of_inst) {
        this.no_of_inst = no_of_inst;
    }

    public String getNo_of_inst_paid() {
        return no_of_inst_paid;
    }

    public void setNo_of_inst_paid(String no_of_inst_paid) {
        this.no_of_inst_paid = no_of_inst_paid;
    }

    public String getSum_of_inst() {
        return sum_of_inst;
    }

    public void setSum_of_inst(String sum_of_inst) {
        this.sum_of_inst = sum_of_inst;
    }

    public String getPndg_amt() {
        return pndg_amt;
    }

    public void setPndg_amt(String pndg_amt) {
        this.pndg_amt = pndg_amt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getGuarnter_name() {
        return guarnter_name;
    }

    public void setGuarnter_name(String guarnter_name) {
        this.guarnter_name = guarnter_name;
    }

    public String getGuarnter_dept() {
        return guarnter_dept;
    }

    public void setGuarnter_dept(String guarnter_dept) {
        this.guarnter_dept = guarnter_dept;
    }

    public String getGuarnter_desg() {
        return guarnter_desg;
    }

    public void setGuarnter_desg(String guarnter_desg) {
        this.guarnter_desg = guarnter_desg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * This field sits below its accessors, but where it is declared has no effect on Gson binding
     * or on the getter and setter.
     */
    @SerializedName("type")
    private String type;

    @Override
    public String toString() {
        // Joins every field with type last. A null field prints as the word null inside the
        // quotes, so this output cannot tell an absent key from the literal string "null".
        return "model_loan_report{" +
                "emp_id='" + emp_id + '\'' +
                ", name='" + name + '\'' +
                ", dept='" + dept + '\'' +
                ", desig='" + desig + '\'' +
                ", loan_amt='" + loan_amt + '\'' +
                ", no_of_inst='" + no_of_inst + '\'' +
                ", no_of_inst_paid='" + no_of_inst_paid + '\'' +
                ", sum_of_inst='" + sum_of_inst + '\'' +
                ", pndg_amt='" + pndg_amt + '\'' +
                ", status='" + status + '\'' +
                ", reason='" + reason + '\'' +
                ", guarnter_name='" + guarnter_name + '\'' +
                ", guarnter_dept='" + guarnter_dept + '\'' +
                ", guarnter_desg='" + guarnter_desg + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
