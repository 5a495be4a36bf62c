/*
 * Maps one summary row onto Java fields through Gson @SerializedName, because its JSON keys
 * contain spaces, such as "Emp Id" and "CL Balance", and a Java identifier cannot. The keys form
 * four groups, CL, SL, EL and CTL. Each group has a Balance, Availed, Assigned, Open, Net Previous
 * Balance and Total key, alongside Sr, Emp Id, Name and Total Balance. All values are Strings kept
 * as sent. The class adds up nothing, so every total is only what the JSON supplied.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_leave_summary {

    /**
     * Sr is filled from the key "Sr"; Gson goes by the annotation's string, so the capitalised
     * field name does not matter.
     */
    @SerializedName("Sr")
    private String Sr;
    /**
     * Key matching is exact, spaces and case included: "Emp Id" with one space must appear that
     * way in the JSON, or EmpId stays null.
     */
    @SerializedName("Emp Id")
    private String EmpId;
    @SerializedName("Name")
    private String Name;
    /**
     * The CL keys put the group first, e.g. "CL Balance", while the carry-over key has it in the
     * middle, "Net Previous CL Balance"; the SL and EL groups below follow the same pattern.
     */
    @SerializedName("CL Balance")
    private String CLBalance;
    @SerializedName("CL Availed")
    private String CLAvailed;
    @SerializedName("CL Assigned")
    private String CLAssigned;
    @SerializedName("CL Open")
    private String CLOpen;
    @SerializedName("Net Previous CL Balance")
    private String NetPreviousCLBalance;
    /**
     * CL Total is read from its own key; nothing here checks it against Balance, Availed, Assigned
     * or Open.
     */
    @SerializedName("CL Total")
    private String CLTotal;
    @SerializedName("SL Balance")
    private String SLBalance;
    @SerializedName("SL Availed")
    private String SLAvailed;
    @SerializedName("SL Assigned")
    private String SLAssigned;
    @SerializedName("SL Open")
    private String SLOpen;
    @SerializedName("Net Previous SL Balance")
    private String NetPreviousSLBalance;
    @SerializedName("SL Total")
    private String SLTotal;
    @SerializedName("EL Balance")
    private String ELBalance;
    @SerializedName("EL Availed")
    private String ELAvailed;
    @SerializedName("EL Assigned")
    private String ELAssigned;
    @SerializedName("EL Open")
    private String ELOpen;
    @SerializedName("Net Previous EL Balance")
    private String NetPreviousELBalance;
    @SerializedName("EL Total")
    private String ELTotal;
    /**
     * The CTL keys are declared in another order, with Assigned before Availed and Open last; Gson
     * matches by name, so the order changes nothing.
     */
    @SerializedName("CTL Balance")
    private String CTLBalance;
    @SerializedName("CTL Assigned")
    private String CTLAssigned;
    @SerializedName("CTL Availed")
    private String CTLAvailed;
    @SerializedName("Net Previous CTL Balance")
    private String NetPreviousCTLBalance;
    @SerializedName("CTL Total")
    private String CTLTotal;
    @SerializedName("CTL Open")
    private String CTLOpen;
    /**
     * Total Balance comes straight from the JSON; it is not summed from the four group balances.
     */
    @SerializedName("Total Balance")
    private String TotalBalance;

    @Override
    public String toString() {
        // Labels here use the field names without spaces, e.g. EmpId='7' for the JSON key "Emp
        // Id", so logged output differs from the JSON keys.
        return "model_leave_summary{" +
                "Sr='" + Sr + '\'' +
                ", EmpId='" + EmpId + '\'' +
                ", Name='" + Name + '\'' +
                ", CLBalance='" + CLBalance + '\'' +
                ", CLAvailed='" + CLAvailed + '\'' +
                ", CLAssigned='" + CLAssigned + '\'' +
                ", CLOpen='" + CLOpen + '\'' +
                ", NetPreviousCLBalance='" + NetPreviousCLBalance + '\'' +
                ", CLTotal='" + CLTotal + '\'' +
                ", SLBalance='" + SLBalance + '\'' +
                ", SLAvailed='" + SLAvailed + '\'' +
                ", SLAssigned='" + SLAssigned + '\'' +
                ", SLOpen='" + SLOpen + '\'' +
                ", NetPreviousSLBalance='" + NetPreviousSLBalance + '\'' +
                ", SLTotal='" + SLTotal + '\'' +
                ", ELBalance='" + ELBalance + '\'' +
                ", ELAvailed='" + ELAvailed + '\'' +
                ", ELAssigned='" + ELAssigned + '\'' +
                ", ELOpen='" + ELOpen + '\'' +
                ", NetPreviousELBalance='" + NetPreviousELBalance + '\'' +
                ", ELTotal='" + ELTotal + '\'' +
                ", CTLBalance='" + CTLBalance + '\'' +
                ", CTLAssigned='" + CTLAssigned + '\'' +
                ", CTLAvailed='" + CTLAvailed + '\'' +
                ", NetPreviousCTLBalance='" + NetPreviousCTLBalance + '\'' +
                ", CTLTotal='" + CTLTotal + '\'' +
                ", CTLOpen='" + CTLOpen + '\'' +
                ", TotalBalance='" + TotalBalance + '\'' +
                '}';
    }

    /**
     * Getters return the stored text, or null when the key was absent; none substitutes a default
     * such as "0".
     */
    public String getSr() {
        return Sr;
    }

    /**
     * When the parameter differs from the field only in case, as sr and Sr do, the bare assignment
     * reaches the field; renaming the parameter to Sr without adding this would assign the
     * parameter to itself and leave the field unchanged.
     */
    public void setSr(String sr) {
        Sr = sr;
    }

    public String getEmpId() {
        return EmpId;
    }

    public void setEmpId(String empId) {
        EmpId = empId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCLBalance() {
        return CLBalance;
    }

    /**
     * Here the parameter has exactly the field's name, so this is what makes the assignment reach
     * the field; the other setters with same-named parameters rely on it too.
     */
    public void setCLBalance(String CLBalance) {
        this.CLBalance = CLBalance;
    }

    public String getCLAvailed() {
        return CLAvailed;
    }

    public void setCLAvailed(String CLAvailed) {
        this.CLAvailed = CLAvailed;
    }

    public String getCLAssigned() {
        return CLAssigned;
    }

    public void setCLAssigned(String CLAssigned) {
        this.CLAssigned = CLAssigned;
    }

    public String getCLOpen() {
        return CLOpen;
    }

    public void setCLOpen(String CLOpen) {
        this.CLOpen = CLOpen;
    }

    public String getNetPreviousCLBalance() {
        return NetPreviousCLBalance;
    }

    /**
     * netPreviousCLBalance differs from the field by case only, so the assignment without this
     * works; the same holds for the other Net Previous setters and for setTotalBalance.
     */
    public void setNetPreviousCLBalance(String netPreviousCLBalance) {
        NetPreviousCLBalance = netPreviousCLBalance;
    }

    public String getCLTotal() {
        return CLTotal;
    }

    public void setCLTotal(String CLTotal) {
        this.CLTotal = CLTotal;
    }

    public String getSLBalance() {
        return SLBalance;
    }

    public void setSLBalance(String SLBalance) {
        this.SLBalance = SLBalance;
    }

    public String getSLAvailed() {
        return SLAvailed;
    }

    public void setSLAvailed(String SLAvailed) {
        this.SLAvailed = SLAvailed;
    }

    public String getSLAssigned() {
        return SLAssigned;
    }

    public void setSLAssigned(String SLAssigned) {
        this.SLAssigned = SLAssigned;
    }

    public String getSLOpen() {
        return SLOpen;
    }

    public void setSLOpen(String SLOpen) {
        this.SLOpen = SLOpen;
    }

    public String getNetPreviousSLBalance() {
        return NetPreviousSLBalance;
    }

    public void setNetPreviousSLBalance(String netPreviousSLBalance) {
        NetPreviousSLBalance = netPreviousSLBalance;
    }

    public String getSLTotal() {
        return SLTotal;
    }

    public void setSLTotal(String SLTotal) {
        this.SLTotal = SLTotal;
    }

    public String getELBalance() {
        return ELBalance;
    }

    public void setELBalance(String ELBalance) {
        this.ELBalance = ELBalance;
    }

    public String getELAvailed() {
        return ELAvailed;
    }

    public void setELAvailed(String ELAvailed) {
        this.ELAvailed = ELAvailed;
    }

    public String getELAssigned() {
        return ELAssigned;
    }

    public void setELAssigned(String ELAssigned) {
        this.ELAssigned = ELAssigned;
    }

    public String getELOpen() {
        return ELOpen;
    }

    public void setELOpen(String ELOpen) {
        this.ELOpen = ELOpen;
    }

    public String getNetPreviousELBalance() {
        return NetPreviousELBalance;
    }

    public void setNetPreviousELBalance(String netPreviousELBalance) {
        NetPreviousELBalance = netPreviousELBalance;
    }

    public String getELTotal() {
        return ELTotal;
    }

    public void setELTotal(String ELTotal) {
        this.ELTotal = ELTotal;
    }

    public String getCTLBalance() {
        return CTLBalance;
    }

    public void setCTLBalance(String CTLBalance) {
        this.CTLBalance = CTLBalance;
    }

    public String getCTLAssigned() {
        return CTLAssigned;
    }

    public void setCTLAssigned(String CTLAssigned) {
        this.CTLAssigned = CTLAssigned;
    }

    public String getCTLAvailed() {
        return CTLAvailed;
    }

    public void setCTLAvailed(String CTLAvailed) {
        this.CTLAvailed = CTLAvailed;
    }

    public String getNetPreviousCTLBalance() {
        return NetPreviousCTLBalance;
    }

    public void setNetPreviousCTLBalance(String netPreviousCTLBalance) {
        NetPreviousCTLBalance = netPreviousCTLBalance;
    }

    public String getCTLTotal() {
        return CTLTotal;
    }

    public void setCTLTotal(String CTLTotal) {
        this.CTLTotal = CTLTotal;
    }

    public String getCTLOpen() {
        return CTLOpen;
    }

    public void setCTLOpen(String CTLOpen) {
        this.CTLOpen = CTLOpen;
    }

    public String getTotalBalance() {
        return TotalBalance;
    }

    /**
     * Setting Total Balance does not touch any group field, and setting a group field does not
     * update it.
     */
    public void setTotalBalance(String totalBalance) {
        TotalBalance = totalBalance;
    }
}
