/*
 * Describes one JSON object of six string keys: "idcrd", "name", "Depart_desig", "Guarantor",
 * "Guarantor2" and "Loan". Gson copies each key into the field named in its annotation. Keys must
 * match exactly, including case, so a key "loan" would not fill Loan.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_approval_loanlist {
    @SerializedName("idcrd")
    private String idcrd;
    @SerializedName("name")
    private String name;
    @SerializedName("Depart_desig")
    private String Depart_desig;
    @SerializedName("Guarantor")
    private String Guarantor;
    @SerializedName("Guarantor2")
    private String Guarantor2;
    @SerializedName("Loan")
    private String Loan;

    @Override
    public String toString() {
        return "model_approval_loanlist{" +
                "idcrd='" + idcrd + '\'' +
                ", name='" + name + '\'' +
                ", Depart_desig='" + Depart_desig + '\'' +
                ", Guarantor='" + Guarantor + '\'' +
                ", Guarantor2='" + Guarantor2 + '\'' +
                ", Loan='" + Loan + '\'' +
                '}';
    }

    public model_approval_loanlist() {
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

    public String getDepart_desig() {
        return Depart_desig;
    }

    /**
     * The field starts with a capital letter and the parameter does not, so this bare assignment
     * targets the field. If the parameter were renamed to Depart_desig, this line would assign the
     * parameter to itself and leave the field unchanged.
     */
    public void setDepart_desig(String depart_desig) {
        Depart_desig = depart_desig;
    }

    public String getGuarantor() {
        return Guarantor;
    }

    public void setGuarantor(String guarantor) {
        Guarantor = guarantor;
    }

    public String getGuarantor2() {
        return Guarantor2;
    }

    public void setGuarantor2(String guarantor2) {
        Guarantor2 = guarantor2;
    }

    public String getLoan() {
        return Loan;
    }

    public void setLoan(String loan) {
        Loan = loan;
    }
}
