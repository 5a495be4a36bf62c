/*
 * Holds one record of eight String fields that Gson fills from JSON. Gson matches each key named
 * in @SerializedName to its field by reflection and does not call the setters. Every value,
 * numbers included, is kept as text, so callers parse what they need, and a key missing from the
 * JSON leaves its field null.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_cashloan_app_list {
    @SerializedName("idcrd")
    private String idcrd;
    @SerializedName("name")
    private String name;
    @SerializedName("month")
    private String month;
    @SerializedName("year")
    private String year;
    @SerializedName("loanid")
    private String loanid;
    @SerializedName("dmbtr_loan")
    private String dmbtr_loan;
    /**
     * Gson keys are case-sensitive, so this capitalised "Depart_desig" and the "Loan" key below
     * must match the JSON exactly or the fields stay null.
     */
    @SerializedName("Depart_desig")
    private String Depart_desig;
    @SerializedName("Loan")
    private String Loan;

    @Override
    public String toString() {
        // A null field prints as name='null', so this output cannot tell a missing key from the
        // string "null".
        return "model_cashloan_app_list{" +
                "idcrd='" + idcrd + '\'' +
                ", name='" + name + '\'' +
                ", month='" + month + '\'' +
                ", year='" + year + '\'' +
                ", loanid='" + loanid + '\'' +
                ", dmbtr_loan='" + dmbtr_loan + '\'' +
                ", Depart_desig='" + Depart_desig + '\'' +
                ", Loan='" + Loan + '\'' +
                '}';
    }

    public String getIdcrd() {
        return idcrd;
    }

    public void setIdcrd(String idcrd) {
        this.idcrd = idcrd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getLoanid() {
        return loanid;
    }

    public void setLoanid(String loanid) {
        this.loanid = loanid;
    }

    public String getDmbtr_loan() {
        return dmbtr_loan;
    }

    public void setDmbtr_loan(String dmbtr_loan) {
        this.dmbtr_loan = dmbtr_loan;
    }

    public String getDepart_desig() {
        return Depart_desig;
    }

    public void setDepart_desig(String depart_desig) {
        // The parameter differs from the field only in the case of its first letter, which is why
        // no this is needed; giving both the same name without this would assign the parameter to
        // itself.
        Depart_desig = depart_desig;
    }

    public String getLoan() {
        return Loan;
    }

    public void setLoan(String loan) {
        Loan = loan;
    }
}
