/*
 * Declares a Retrofit service for a remote HTTP API. Each method maps to one POST request and
 * returns an unexecuted Call, which the caller runs with execute or enqueue; a Call runs only once
 * unless it is cloned. Most methods send a form-encoded body built from a string map, on a
 * relative path resolved against the Retrofit instance's base URL. Four methods send multipart
 * bodies, and two take the whole endpoint from the caller through @Url. Replies are converted into
 * the listed model types by the converter the Retrofit instance was built with.
 */
package zalravo.scale.zenutility.utilitypack;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

import zalravo.scale.zenutility.modelAndResponses.ReponseOdApprove;
import zalravo.scale.zenutility.modelAndResponses.ReponseTdsSave;
import zalravo.scale.zenutility.modelAndResponses.ResponseApplyLeave;
import zalravo.scale.zenutility.modelAndResponses.ResponseApplyMarkAtten;
import zalravo.scale.zenutility.modelAndResponses.ResponseApplyOd;
import zalravo.scale.zenutility.modelAndResponses.ResponseApplyShortLeave;
import zalravo.scale.zenutility.modelAndResponses.ResponseApprovalCashLoanList;
import zalravo.scale.zenutility.modelAndResponses.ResponseApprovalCount;
import zalravo.scale.zenutility.modelAndResponses.ResponseApprovalLoanList;
import zalravo.scale.zenutility.modelAndResponses.ResponseApprovalMBList;
import zalravo.scale.zenutility.modelAndResponses.ResponseApprovalsList;
import zalravo.scale.zenutility.modelAndResponses.ResponseApproveReject;
import zalravo.scale.zenutility.modelAndResponses.ResponseAttendence;
import zalravo.scale.zenutility.modelAndResponses.ResponseChangePassword;
import zalravo.scale.zenutility.modelAndResponses.ResponseCheckAttachments;
import zalravo.scale.zenutility.modelAndResponses.ResponseDateTime;
import zalravo.scale.zenutility.modelAndResponses.ResponseDefaultUsernameGroup;
import zalravo.scale.zenutility.modelAndResponses.ResponseDeleteTdsFile;
import zalravo.scale.zenutility.modelAndResponses.ResponseExpenseList;
import zalravo.scale.zenutility.modelAndResponses.ResponseExpenseMaster;
import zalravo.scale.zenutility.modelAndResponses.ResponseGroupPresets;
import zalravo.scale.zenutility.modelAndResponses.ResponseLeaveCountList;
import zalravo.scale.zenutility.modelAndResponses.ResponseLeaveReport;
import zalravo.scale.zenutility.modelAndResponses.ResponseLeaveSummary;
import zalravo.scale.zenutility.modelAndResponses.ResponseLeaveType;
import zalravo.scale.zenutility.modelAndResponses.ResponseLoanReport;
import zalravo.scale.zenutility.modelAndResponses.ResponseLocationDetail;
import zalravo.scale.zenutility.modelAndResponses.ResponseLogin;
import zalravo.scale.zenutility.modelAndResponses.ResponseMissPunchList;
import zalravo.scale.zenutility.modelAndResponses.ResponseOdReport;
import zalravo.scale.zenutility.modelAndResponses.ResponseOngoingTickets;
import zalravo.scale.zenutility.modelAndResponses.ResponsePrioirtyListClassification;
import zalravo.scale.zenutility.modelAndResponses.ResponseProfile;
import zalravo.scale.zenutility.modelAndResponses.ResponsePunches;
import zalravo.scale.zenutility.modelAndResponses.ResponseRegisterFcm;
import zalravo.scale.zenutility.modelAndResponses.ResponseSalary;
import zalravo.scale.zenutility.modelAndResponses.ResponseSave;
import zalravo.scale.zenutility.modelAndResponses.ResponseSaveRecord;
import zalravo.scale.zenutility.modelAndResponses.ResponseSelectRemarks;
import zalravo.scale.zenutility.modelAndResponses.ResponseShortLeaveDetail;
import zalravo.scale.zenutility.modelAndResponses.ResponseShortLeaveReport;
import zalravo.scale.zenutility.modelAndResponses.ResponseSinglePunchList;
import zalravo.scale.zenutility.modelAndResponses.ResponseTds;
import zalravo.scale.zenutility.modelAndResponses.ResponseTdsReport;
import zalravo.scale.zenutility.modelAndResponses.ResponseUploadFile;
import zalravo.scale.zenutility.modelAndResponses.ResponseUserList;
import zalravo.scale.zenutility.modelAndResponses.ResponseuploadFileTds;

public interface ApiConfig {
    /**
     * Each map entry becomes one url-encoded form field, in the map's iteration order; for
     * example, {a=1, b=2} goes out as a=1&b=2. Retrofit throws IllegalArgumentException for a null
     * map or a null value while building the request, so callers must fill every key they put in.
     */
    @FormUrlEncoded
    @POST("we_login")
    Call<ResponseLogin> signInRequest(@FieldMap Map<String, String> Users);

    @FormUrlEncoded
    @POST("web_punch_atten")
    Call<ResponsePunches> apiCallShowPunches(@FieldMap Map<String, String> Users);

    /**
     * The blank line does not detach the annotations; both still apply to apiCallApplyLeave.
     */
    @FormUrlEncoded
    @POST("we_applyleave")

    Call<ResponseApplyLeave> apiCallApplyLeave(@FieldMap Map<String, String> Users);

    @FormUrlEncoded
    @POST("we_applysl")
    Call<ResponseApplyShortLeave> apiCallApplyShortLeave(@FieldMap Map<String, String> Users);

    @FormUrlEncoded
    @POST("we_applyod")
    Call<ResponseApplyOd> apiCallApplyOd(@FieldMap Map<String, String> Users);

    @FormUrlEncoded
    @POST("web_mark_atten")
    Call<ResponseApplyMarkAtten> apiCallApplyMarkattendence(@FieldMap Map<String, String> Users);

    @FormUrlEncoded
    @POST("we_emp_profile")
    Call<ResponseProfile> apiCallProfile(@FieldMap Map<String, String> Users);

    @FormUrlEncoded
    @POST("we_get_salary_info")
    Call<ResponseSalary> apiCallSalary(@FieldMap Map<String, String> Users);

    /**
     * Posts to the same we_lv_detail path as apiCallLeaveCountList. The two methods differ only in
     * the model the reply is converted into, so the caller chooses the shape by choosing the
     * method.
     */
    @FormUrlEncoded
    @POST("we_lv_detail")
    Call<ResponseLeaveType> apiCallLeaveData(@FieldMap Map<String, String> Users);

    @FormUrlEncoded
    @POST("we_lv_detail")
    Call<ResponseLeaveCountList> apiCallLeaveCountList(@FieldMap Map<String, String> Users);

    @FormUrlEncoded
    @POST("we_leavesummary")
    Call<ResponseLeaveSummary> apiCallLeaveSummary(@FieldMap Map<String, String> Users);

    @FormUrlEncoded
    @POST("we_sleavelist")
    Call<ResponseApprovalsList> apiCallApprovalsList(@FieldMap Map<String, String> Users);

    @FormUrlEncoded
    @POST("andrd_emp_in_out")
    Call<ResponseAttendence> apiCallFetchAttendence(@FieldMap Map<String, String> Users);

    /**
     * Shares ResponseChangePassword with apiCallRestorePassword, so replies from both paths are
     * parsed into one model.
     */
    @FormUrlEncoded
    @POST("andrd_resetpwd")
    Call<ResponseChangePassword> apiCallChangePassword(@FieldMap Map<String, String> Users);

    @FormUrlEncoded
    @POST("we_forgotpass_mail")
    Call<ResponseChangePassword> apiCallRestorePassword(@FieldMap Map<String, String> Users);

    @FormUrlEncoded
    @POST("web_get_datetime")
    Call<ResponseDateTime> apiCallDateTime(@FieldMap Map<String, String> Users);

    @FormUrlEncoded
    @POST("we_get_loc_res")
    Call<ResponseLocationDetail> apiCallLocationDetails(@FieldMap Map<String, String> Users);

    @FormUrlEncoded
    @POST("we_leave_remarks")
    Call<ResponseSelectRemarks> apiCallSelectRemarks(@FieldMap Map<String, String> Users);

    @FormUrlEncoded
    @POST("we_tds_master")
    Call<ResponseTds> apiCallTdsMaster(@FieldMap Map<String, String> Users);

    @FormUrlEncoded
    @POST("we_tds_emp_list")
    Call<ResponseTdsReport> apiCallTdsReport(@FieldMap Map<String, String> Users);

    @FormUrlEncoded
    @POST("we_loan_report")
    Call<ResponseLoanReport> apiCallLoanReport(@FieldMap Map<String, String> Users);

    @FormUrlEncoded
    @POST("we_od_list")
    Call<ResponseOdReport> apiCallOdReport(@FieldMap Map<String, String> Users);



    @FormUrlEncoded
    @POST("we_sl_report")
    Call<ResponseShortLeaveReport> apiCallShortLeaveReport(@FieldMap Map<String, String> users);

    @FormUrlEncoded
    @POST("we_leaves_report")
    Call<ResponseLeaveReport> apiCallLeaveReport(@FieldMap Map<String, String> users);

    @FormUrlEncoded
    @POST("we_tds_saving_del")
    Call<ResponseDeleteTdsFile> apiCallDeleteTdsFile(@FieldMap Map<String, String> users);

    @FormUrlEncoded
    @POST("we_save_tds_emp")
    Call<ReponseTdsSave> apiCallApplyTds(@FieldMap Map<String, String> users);

    @FormUrlEncoded
    @POST("we_sl_detail")
    Call<ResponseShortLeaveDetail> apiCallShortLeaveDetail(@FieldMap Map<String, String> users);

    @FormUrlEncoded
    @POST("we_exp_claim_rpt")
    Call<ResponseExpenseList> apiCallExpenseClaimList(@FieldMap Map<String, String> users);

    @FormUrlEncoded
    @POST("we_expense_master")
    Call<ResponseExpenseMaster> apiCallExpenseClaimMaster(@FieldMap Map<String, String> users);

    @FormUrlEncoded
    @POST("web_loan_approval")
    Call<ResponseApprovalLoanList> apiCallApprovalLoanList(@FieldMap Map<String, String> users);

    @FormUrlEncoded
    @POST("web_cash_loan_approval")
    Call<ResponseApprovalCashLoanList> apiCallApprovalCashLoanList(@FieldMap Map<String, String> users);

    @FormUrlEncoded
    @POST()
    Call<ResponseApproveReject> apicallApproveReject(@Url String url, @FieldMap Map<String, String> users);

    /**
     * Same caller-supplied endpoint pattern as apicallApproveReject, but the reply is converted
     * into ReponseOdApprove instead.
     */
    @FormUrlEncoded
    @POST()
    Call<ReponseOdApprove> apicallApproveRejectOD(@Url String url, @FieldMap Map<String, String> users);



    @FormUrlEncoded
    @POST("we_approval_pending_count")
    Call<ResponseApprovalCount> apiCallApprovalCount(@FieldMap Map<String, String> Users);


    @FormUrlEncoded
    @POST("web_atten_location_record")
    Call<ResponseSaveRecord> apiCallSaveRecord(@FieldMap Map<String, String> Users);

    /**
     * Reuses the ResponseApproveReject model for the we_exp_claim_del reply.
     */
    @FormUrlEncoded
    @POST("we_exp_claim_del")
    Call<ResponseApproveReject> apicallExpenseDelete(@FieldMap Map<String, String> users);

    @FormUrlEncoded
    @POST("we_emp_open_punches")
    Call<ResponseMissPunchList> apicallMissPunchesList(@FieldMap Map<String, String> Users);

    @FormUrlEncoded
    @POST("we_single_punch_approval")
    Call<ResponseSinglePunchList> apiCallApprovalSinglePunchList(@FieldMap Map<String, String> Users);

    @FormUrlEncoded
    @POST("web_mark_attn_approval")
    Call<ResponseApprovalMBList> apiCallApprovalMBList(@FieldMap Map<String, String> Users);

    /**
     * The file argument becomes one part carrying its own name, filename and content headers. Each
     * map entry becomes a further form-data part named by its key. The trailing slash in the path
     * is sent exactly as written.
     */
    @Multipart
    @POST("we_save_tds_files/")
    Call<ResponseuploadFileTds> apiCallUploadFileTds(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> apikey);

    /**
     * Same upload shape as apiCallUploadFileTds, and the reply is parsed into the same
     * ResponseuploadFileTds model.
     */
    @Multipart
    @POST("we_save_exp_claims/")
    Call<ResponseuploadFileTds> apiCallUploadFileExpense(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> apikey);

    /**
     * Posts to the same we_save_exp_claims/ path as apiCallUploadFileExpense, but sends only the
     * map parts and no file part. With an empty map, OkHttp's multipart builder has no parts and
     * throws IllegalStateException, so the map must hold at least one entry.
     */
    @Multipart
    @POST("we_save_exp_claims/")
    Call<ResponseuploadFileTds> apiCallUploadFileExpenseWithoutFile( @PartMap Map<String, RequestBody> apikey);

    /**
     * Paths from here on start with api/; because they are still relative, they resolve under the
     * same base URL as the shorter paths above.
     */
    @FormUrlEncoded
    @POST("api/get/v1/web_settings")
    Call<ResponsePrioirtyListClassification> fetchPrioListClassii(@FieldMap Map<String, String> users);

    @FormUrlEncoded
    @POST("api/web_gen_fcm_tokens")
    Call<ResponseRegisterFcm> registerFcm(@FieldMap Map<String, String> users);

    @FormUrlEncoded
    @POST("api/get/v1/web_task_users")
    Call<ResponseUserList> fetchUserList(@FieldMap Map<String, String> users);
    @FormUrlEncoded
    @POST("api/get/v1/web_task_default_dt")
    Call<ResponseDefaultUsernameGroup> fetchDefaultUsername(@FieldMap Map<String, String> users);
    @FormUrlEncoded
    @POST("api/get/v1/web_task_group_presets")
    Call<ResponseGroupPresets> fetchGroupPresets(@FieldMap Map<String, String> users);

    @FormUrlEncoded
    @POST("api/get/v1/web_task_save")
    Call<ResponseSave> saveTask(@FieldMap Map<String, String> users);

    /**
     * The body is built the same way as in the TDS and expense uploads, but the reply is converted
     * into ResponseUploadFile rather than ResponseuploadFileTds.
     */
    @Multipart
    @POST("api/get/v1/web_task_file_upload")
    Call<ResponseUploadFile> uploadFile(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> apikey);

    @FormUrlEncoded
    @POST("api/get/v1/web_get_task_images")
    Call<ResponseCheckAttachments> checkAttachments(@FieldMap Map<String, String> users);

    @FormUrlEncoded
    @POST("api/get/v1/web_reporting_selfservice")
    Call<ResponseOngoingTickets> fetchOngoingTasks(@FieldMap Map<String, String> users);




}
