/*
 * Maps a JSON reply with a status, a data string and nine further keys onto private String fields,
 * one field per key named in its @SerializedName annotation. Gson fills the fields by reflection,
 * so it does not need the getters and setters, which exist for callers. A key missing from the
 * JSON leaves its field null. toString prints every field in declaration order for logging.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class ResponseApprovalCount{
        /**
         * Gson stores a JSON number under any of these keys as its text, so a caller must parse
         * the value before doing arithmetic. For example, Integer.parseInt("4") gives 4, but a
         * missing key leaves null and Integer.parseInt(null) throws NumberFormatException.
         */
        @SerializedName("status")
        private String status;

        @SerializedName("data")
        private String data;

        @SerializedName("short_leave")
        private String short_leave;

        @SerializedName("official_duty")
        private String official_duty;

        @SerializedName("reimbursement")
        private String reimbursement;

        @SerializedName("over_time")
        private String over_time;

        @SerializedName("leave")
        private String leave;

        @SerializedName("mark_atten")
        private String mark_atten;

        @SerializedName("loan_approval")
        private String loan_approval;

        @SerializedName("cash_loan_approval")
        private String cash_loan_approval;

        @SerializedName("single_punch_approval")
        private String single_punch_approval;

    @Override
    public String toString() {
        // Each String value is wrapped in single quotes, so a null field prints as 'null' and an
        // empty one as ''. This keeps the two cases apart in log output.
        return "ResponseApprovalCount{" +
                "status='" + status + '\'' +
                ", data='" + data + '\'' +
                ", short_leave='" + short_leave + '\'' +
                ", official_duty='" + official_duty + '\'' +
                ", reimbursement='" + reimbursement + '\'' +
                ", over_time='" + over_time + '\'' +
                ", leave='" + leave + '\'' +
                ", mark_atten='" + mark_atten + '\'' +
                ", loan_approval='" + loan_approval + '\'' +
                ", cash_loan_approval='" + cash_loan_approval + '\'' +
                ", single_punch_approval='" + single_punch_approval + '\'' +
                '}';
    }

    public String getStatus() {
        return status;
    }

    /**
     * Setters only replace the field and check nothing. Setting null here leaves the object in the
     * same state as a reply that omitted the key.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getShort_leave() {
        return short_leave;
    }

    public void setShort_leave(String short_leave) {
        this.short_leave = short_leave;
    }

    public String getOfficial_duty() {
        return official_duty;
    }

    public void setOfficial_duty(String official_duty) {
        this.official_duty = official_duty;
    }

    public String getReimbursement() {
        return reimbursement;
    }

    public void setReimbursement(String reimbursement) {
        this.reimbursement = reimbursement;
    }

    public String getOver_time() {
        return over_time;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public String getLeave() {
        return leave;
    }

    public void setLeave(String leave) {
        this.leave = leave;
    }

    public String getMark_atten() {
        return mark_atten;
    }

    public void setMark_atten(String mark_atten) {
        this.mark_atten = mark_atten;
    }

    public String getLoan_approval() {
        return loan_approval;
    }

    public void setLoan_approval(String loan_approval) {
        this.loan_approval = loan_approval;
    }

    public String getCash_loan_approval() {
        return cash_loan_approval;
    }

    public void setCash_loan_approval(String cash_loan_approval) {
        this.cash_loan_approval = cash_loan_approval;
    }

    public String getSingle_punch_approval() {
        return single_punch_approval;
    }

    public void setSingle_punch_approval(String single_punch_approval) {
        this.single_punch_approval = single_punch_approval;
    }
}
