/*
 * Holds seven strings. Unlike the other models, its fields carry no @SerializedName annotations,
 * so if Gson maps it the JSON keys are the Java field names, and renaming a field changes its key.
 */
package zalravo.scale.zenutility.modelAndResponses;

public class model_summary_custom {
    private String leaveType;
    private String balance;
    private String availed;
    private String assigned;
    private String open;
    /**
     * netPreviousBalance and total are stored as given; nothing here computes total or balance
     * from the other values, so a caller that changes one figure must update the others itself.
     */
    private String netPreviousBalance;
    private String total;

    @Override
    public String toString() {
        // Prints all seven fields in declaration order; unset ones appear as 'null'.
        return "model_summary_custom{" +
                "leaveType='" + leaveType + '\'' +
                ", balance='" + balance + '\'' +
                ", availed='" + availed + '\'' +
                ", assigned='" + assigned + '\'' +
                ", open='" + open + '\'' +
                ", netPreviousBalance='" + netPreviousBalance + '\'' +
                ", total='" + total + '\'' +
                '}';
    }

    public String getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAvailed() {
        return availed;
    }

    public void setAvailed(String availed) {
        this.availed = availed;
    }

    public String getAssigned() {
        return assigned;
    }

    public void setAssigned(String assigned) {
        this.assigned = assigned;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getNetPreviousBalance() {
        return netPreviousBalance;
    }

    public void setNetPreviousBalance(String netPreviousBalance) {
        this.netPreviousBalance = netPreviousBalance;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
