/*
 * Declares the server endpoints as a Retrofit interface: each method binds one HTTP verb and
 * relative path to a Call, and the typed callbacks in this package receive several of these
 * results. Identity travels in a header named either "token" or "Authorization", fixed per method
 * by its annotation, and most methods also append a platformType query parameter. Bodies are
 * either model classes or raw Gson JsonObject and JsonArray values whose field names the caller
 * builds by hand. Each returned Call runs once through execute or enqueue; a retry needs clone().
 */
package h9;

import com.evmero.kidsecure.model.AddKid_Respone;
import com.evmero.kidsecure.model.AdminRevokePermission;
import com.evmero.kidsecure.model.AllowedToRestrcitedAppsModel;
import com.evmero.kidsecure.model.Cancel_Subscription_Response_Model;
import com.evmero.kidsecure.model.ChangePIN_Response;
import com.evmero.kidsecure.model.ChangePinRequestModel;
import com.evmero.kidsecure.model.DefaultAppsModel;
import com.evmero.kidsecure.model.DeleteNotificationResponseModel;
import com.evmero.kidsecure.model.FaqsResponse;
import com.evmero.kidsecure.model.FeedbackformRequest;
import com.evmero.kidsecure.model.FeedbackformResponse;
import com.evmero.kidsecure.model.Fense_Remove_Response_Model;
import com.evmero.kidsecure.model.FindMyPhoneResponseModel;
import com.evmero.kidsecure.model.ForgotPasswordResponseModel;
import com.evmero.kidsecure.model.GetFeatures_Info_Model;
import com.evmero.kidsecure.model.GetForceUpdateModel;
import com.evmero.kidsecure.model.GetKidDetailsModel;
import com.evmero.kidsecure.model.GetNotificationResponseModel;
import com.evmero.kidsecure.model.GetProfile_Response_Model;
import com.evmero.kidsecure.model.Save_TimeTable_Response_Model;
import com.evmero.kidsecure.model.Get_Plan_IDs_Response_Model;
import com.evmero.kidsecure.model.GetuserData;
import com.evmero.kidsecure.model.IMEI_Change_Request_Model;
import com.evmero.kidsecure.model.IMEI_Change_Response_Model;
import com.evmero.kidsecure.model.KidAppsInfo;
import com.evmero.kidsecure.model.Kid_Login_Post_Model;
import com.evmero.kidsecure.model.Kid_Login_Response_Model;
import com.evmero.kidsecure.model.Parent_Profie_Update_Res_Model;
import com.evmero.kidsecure.model.PaymentHistoryResponse;
import com.evmero.kidsecure.model.Payments_Request_Model;
import com.evmero.kidsecure.model.RecommendUsData;
import com.evmero.kidsecure.model.RestrictedToAllowedAppsModel;
import com.evmero.kidsecure.model.SOSModel;
import com.evmero.kidsecure.model.SaveDeviceDetails_Request;
import com.evmero.kidsecure.model.SaveDeviceDetails_Response;
import com.evmero.kidsecure.model.SavePaymentResponse_Model;
import com.evmero.kidsecure.model.Save_Parent_Model;
import com.evmero.kidsecure.model.Save_Parent_Response_Model;
import com.evmero.kidsecure.model.Save_TimeTable_Request_Model;
import com.evmero.kidsecure.model.SavenotificationModel;
import com.evmero.kidsecure.model.Send_Otp_Email_Request_Model;
import com.evmero.kidsecure.model.Send_Otp_Email_Response_Model;
import com.evmero.kidsecure.model.Send_Otp_Mobile_Request_Model;
import com.evmero.kidsecure.model.Send_Otp_Mobile_Response_Model;
import com.evmero.kidsecure.model.ServerResponse;
import com.evmero.kidsecure.model.SetTimeBasedLockForKid_Request_Model;
import com.evmero.kidsecure.model.SetTimeBased_Response;
import com.evmero.kidsecure.model.Submit_Request_Response_Model;
import com.evmero.kidsecure.model.SubmitaRequestModel;
import com.evmero.kidsecure.model.UpdateKidFenceModel;
import com.evmero.kidsecure.model.Update_Parent_Request_Model;
import com.evmero.kidsecure.model.Update_Profile_Post_Request;
import com.evmero.kidsecure.model.Update_Profile_Response_Model;
import com.evmero.kidsecure.model.VerifyOtp_Request;
import com.evmero.kidsecure.model.Verify_Otp_Response;
import com.evmero.kidsecure.model.getKidFenceResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Retrofit builds the implementation through Retrofit.create. Because no path starts with a slash,
 * each path is resolved relative to the base URL's path rather than the host root.
 */
public interface KidSecureApi {

    /**
     * Retrofit omits a query parameter or header whose argument is null, so a null platformType or
     * token leaves that part out instead of sending an empty value.
     */
    @POST("signUpParent")
    Call<Save_Parent_Response_Model> registerParent(@Header("token") String token, @Body Save_Parent_Model body, @Query("platformType") String platfromType);

    /**
     * Retrofit percent-encodes the email before it joins the query string, because this parameter
     * is not marked encoded.
     */
    @GET("getUser")
    Call<GetuserData> getEmailInfo(@Header("token") String token, @Query("emailId") String emailId);

    /**
     * Login and addKid both post the same JsonObject body type, so the field names it serializes must
     * satisfy both endpoints.
     */
    @POST("parentLogin")
    Call<Save_Parent_Response_Model> loginParent(@Header("token") String token, @Body JsonObject loginParams, @Query("platformType") String platfromType);

    /**
     * Uses the same header and query layout as loginParent; only the path and the response model
     * differ.
     */
    @POST("addKids")
    Call<AddKid_Respone> addKid(@Header("token") String token, @Body JsonObject loginParams, @Query("platformType") String platfromType);

    /**
     * Kid and parent ids are strings here, so a null id is dropped from the URL rather than sent
     * as 0.
     */
    @GET("getKidsDatails")
    Call<GetKidDetailsModel> getKidInfo(@Header("Authorization") String auth, @Query("parent_id") String parentId, @Query("kid_id") String kid_id, @Query("platformType") String platfromType);

    @GET("getParentInfoByParentId")
    Call<GetProfile_Response_Model> getParentInfo(@Header("Authorization") String auth, @Query("parent_id") String parentId, @Query("platformType") String platfromType);

    @GET("getFeatureInfo")
    Call<GetFeatures_Info_Model> getFeatures_info(@Header("token") String token, @Query("platformType") String platfromType);

    @POST("sendOtpToEmailId")
    Call<Send_Otp_Email_Response_Model> sendOtpToEmailId(@Header("token") String token, @Body Send_Otp_Email_Request_Model requestmOdel, @Query("platformType") String platfromType);

    @POST("sendOtpToMoblie")
    Call<Send_Otp_Mobile_Response_Model> sendOtpToMoblie(@Header("token") String token, @Body Send_Otp_Mobile_Request_Model requestmOdel, @Query("platformType") String platfromType);

    /**
     * Takes the same request and response models as sendOtpToMoblie, but hits another path and
     * sends Authorization instead of the token header.
     */
    @POST("parentSendOtpToMoblieNo")
    Call<Send_Otp_Mobile_Response_Model> parentSendOtpToMoblieNo(@Header("Authorization") String auth, @Body Send_Otp_Mobile_Request_Model requestmOdel, @Query("platformType") String platfromType);

    /**
     * A POST without a body: the email and platform both travel in the query string. Its response
     * type is the one ForgotPasswordCallback handles.
     */
    @POST("forgotPassword")
    Call<ForgotPasswordResponseModel> forgotPassword(@Header("token") String token, @Query("emailId") String emailId, @Query("platformType") String platfromType);

    @POST("verifyOtp")
    Call<Verify_Otp_Response> verify_otp(@Header("token") String token,
                                         @Body VerifyOtp_Request body, @Query("platformType") String platfromType);

    /**
     * One of the few calls without a platformType parameter; all the PIN data is in the body.
     */
    @POST("changePin")
    Call<ChangePIN_Response> changePIN(@Header("token") String token,
                                       @Body ChangePinRequestModel body);

    /**
     * Sent as PUT, with the value passed in the Authorization header even though the parameter is
     * named token.
     */
    @PUT("updateParentProfile")
    Call<Parent_Profie_Update_Res_Model> updateParentProfile(@Header("Authorization") String token,
                                                             @Body Update_Parent_Request_Model body, @Query("platformType") String platfromType);

    /**
     * A GET whose only inputs are the token header and the two query values; the reply is the
     * generic ServerResponse.
     */
    @GET("createJWTToken")
    Call<ServerResponse> sendJwtTokenToMail(@Header("token") String token, @Query("emailId") String emailId, @Query("platformType") String platfromType);

    //kid login
    @POST("kidLogin")
    Call<Kid_Login_Response_Model> kidLogin(@Header("Authorization") String token, @Query("platformType") String platfromType,
                                            @Body Kid_Login_Post_Model body);

    /**
     * The ids are primitive longs, so they always appear in the URL; an unset id goes out as 0
     * rather than being omitted.
     */
    @GET("getKidAppsInfo")
    Call<KidAppsInfo> getKidAppsInfo(@Header("Authorization") String token,
                                     @Query("kid_id") long kidId, @Query("parent_id") long parent_id,
                                     @Query("platformType") String platfromType);

    /**
     * Unlike getKidAppsInfo, these ids are boxed Long, so a null id is left out of the query. The
     * JsonArray body is sent as the caller built it.
     */
    @POST("updateKidApps")
    Call<ServerResponse> updateKidApp(@Header("Authorization") String token, @Body JsonArray body,
                                      @Query("kid_id") Long kidId, @Query("parent_id") Long parent_id, @Query("platformType") String platfromType);

    @POST("saveAppsImageUrls")
    Call<ServerResponse> uploadImageUrl(@Header("Authorization") String auth, @Body JsonArray body,
                                        @Query("parent_id") Long parent_id, @Query("kid_id") Long kid_id, @Query("platformType") String platfromType);

    /**
     * Replies with KidAppsInfo, the same model getKidAppsInfo returns, so both results can be read
     * the same way.
     */
    @POST("saveKidAppsTest_v2")
    Call<KidAppsInfo> saveKidAppsTest_v2(@Header("Authorization") String auth, @Body JsonArray body,
                                         @Query("kid_id") Long kidId, @Query("parent_id") Long parent_id, @Query("platformType") String platfromType);

    /**
     * Takes nothing but the Authorization header: no ids and no platformType.
     */
    @GET("getDefaultApps")
    Call<DefaultAppsModel> getDefaultAllowedApps(@Header("Authorization") String auth);


    @GET("getPlanIds")
    Call<Get_Plan_IDs_Response_Model> getPlanIDS(@Header("Authorization") String auth);

    @GET("getNotifications")
    Call<GetNotificationResponseModel> getNotifications(@Header("Authorization") String auth,
                                                        @Query("parent_id") String parent_id, @Query("kid_id") String kid_id, @Query("platformType") String platfromType);

    /**
     * time_table_id is marked encoded, so Retrofit does not escape it again. For example, a value
     * containing %2C stays %2C instead of becoming %252C, which means the caller must pass an
     * already encoded value.
     */
    @GET("removeTimeTable")
    Call<Save_TimeTable_Response_Model> removeTimeTable(@Header("Authorization") String auth, @Query(value = "time_table_id", encoded = true) String time_table_id,
                                                      @Query("kid_id") String kid_id, @Query("parent_id") String parent_id, @Query("platformType") String platfromType);

    /**
     * Mixes a primitive kid_id and an int type, which are always sent, with a String parent_id
     * that is dropped when null. app_management_id is treated as already encoded. Its response
     * type is the one RestrictedAppsCallback handles.
     */
    @GET("removeKidApps")
    Call<AllowedToRestrcitedAppsModel> removeKidApps(@Header("Authorization") String auth, @Query("kid_id") long kid_id,
                                                     @Query(value = "app_management_id", encoded = true) String app_management_id, @Query("type") int type,
                                                     @Query("parent_id") String parent_id, @Query("platformType") String platfromType);

    @GET("adminpermissionrevoked")
    Call<AdminRevokePermission> adminpermissionrevoked(@Header("Authorization") String auth,
                                                       @Query("parent_id") String parent_id, @Query("kid_id") String kid_id, @Query("platformType") String platfromType);


    /**
     * The report travels as a hand-built JsonObject, so its field names are not checked at compile
     * time.
     */
    @POST("saveDailyUsageReports")
    Call<ServerResponse> saveDailyUsageReports(@Header("Authorization") String auth, @Body JsonObject body, @Query("platformType") String platfromType);

    @POST("saveGeoCoordinates")
    Call<FindMyPhoneResponseModel> saveGeoCoordinates(@Header("Authorization") String auth, @Body JsonObject body, @Query("platformType") String platfromType);

    /**
     * Uses the same already-encoded app_management_id as removeKidApps, but parent_id is a
     * primitive long here, so it and the int flag are always sent.
     */
    @GET("restrictedToAllowedNew")
    Call<RestrictedToAllowedAppsModel> restrictedToAllowedNew(@Header("Authorization") String auth, @Query("kid_id") long kid_id,
                                                              @Query(value = "app_management_id", encoded = true) String app_management_id, @Query("flag") int flag,
                                                              @Query("parent_id") long parent_id, @Query("platformType") String platfromType);

    /**
     * The ids go in the query while the fence itself is the JsonObject body. The reply uses the
     * same model as getFenceByKidId.
     */
    @POST("saveFence")
    Call<getKidFenceResponse> saveFence(@Header("Authorization") String auth,
                                        @Query("kid_id") String kid_id, @Query("parent_id") String parent_id,
                                        @Body JsonObject body,
                                        @Query("platformType") String platfromType);


    /**
     * A DELETE with no body; fence_ids is marked encoded, so it must reach this call already
     * percent-encoded.
     */
    @DELETE("removeFenceByFenceId")
    Call<Fense_Remove_Response_Model> removeFenceByFenceId(@Header("Authorization") String auth,
                                                           @Query("parent_id") String parent_id, @Query("kid_id") String kid_id,
                                                           @Query(value = "fence_ids", encoded = true) String fence_ids, @Query("platformType") String platfromType);

    @POST("submitRequest")
    Call<Submit_Request_Response_Model> submitRequest(@Header("Authorization") String auth, @Body SubmitaRequestModel body,
                                                      @Query("parent_id") String parent_id, @Query("kid_id") String kid_id, @Query("platformType") String platfromType);


    /**
     * The ids are primitive longs, so both are always sent, unlike the String ids that saveFence
     * takes.
     */
    @GET("getFenceByKidId")
    Call<getKidFenceResponse> getFenceByKidId(@Header("Authorization") String auth,
                                              @Query("kid_id") long kid_id, @Query("parent_id") long parent_id, @Query("platformType") String platfromType);

    //get Forcer update
    @GET("getForceUpdate")
    Call<GetForceUpdateModel> getForce_Update(@Query("platformType") String platfromType);


    @PUT("updateKidProfile")
    Call<Update_Profile_Response_Model> updateKidProfile(@Header("Authorization") String token, @Body Update_Profile_Post_Request body, @Query("platformType") String platfromType);

    /**
     * Call<Void> discards any response body, leaving only the status to inspect. No platformType
     * is sent.
     */
    @GET("lowBatteryAlert")
    Call<Void> lowBatteryAlert(@Header("Authorization") String auth, @Query("parent_id") String parent_id,
                               @Query("kid_id") String kid_id, @Query("batteryStatus") String batteryStatus);


    /**
     * Its response type is the one ImeiChangeCallback passes on to its listener.
     */
    @POST("kidImeiChange")
    Call<IMEI_Change_Response_Model> kid_ImeiChange(@Header("Authorization") String auth, @Query("platformType") String platfromType,
                                                    @Body IMEI_Change_Request_Model body);

    @GET("getTimeTable")
    Call<Save_TimeTable_Response_Model> getTimeTable(@Header("Authorization") String auth, @Query("kid_id") String kid_id, @Query("parent_id") String parent_id, @Query("platformType") String platfromType);

    /**
     * saveTimeTable and save_Time_Table share path, verb, parameters and types, so a request from
     * either is identical.
     */
    @POST("saveTimeTable")
    Call<Save_TimeTable_Response_Model> saveTimeTable(@Header("Authorization") String auth, @Query("kid_id") String kid_id, @Query("parent_id") String parent_id, @Body Save_TimeTable_Request_Model body, @Query("platformType") String platfromType);

    @POST("saveTimeTable")
    Call<Save_TimeTable_Response_Model> save_Time_Table(@Header("Authorization") String auth, @Query("kid_id") String kid_id, @Query("parent_id") String parent_id, @Body Save_TimeTable_Request_Model body, @Query("platformType") String platfromType);

    /**
     * Uses the query key parentId rather than parent_id as elsewhere, and sends no platformType.
     */
    @GET("getPaymentHistory")
    Call<PaymentHistoryResponse> getPaymentHistory(@Header("Authorization") String auth, @Query("parentId") String parentId);

    /**
     * A POST with no body: ids, platform and coordinates are all query parameters. Latitude and
     * longitude are passed as strings, so their formatting is up to the caller.
     */
    @POST("sosEmergency")
    Call<SOSModel> sosEmergency(@Header("Authorization") String auth, @Query("kid_id") long kid_id, @Query("parent_id") long parent_id, @Query("platformType") String platfromType, @Query("latitude") String latitude, @Query("longitude") String longitude);

    @POST("setTimeBasedLockForKid")
    Call<SetTimeBased_Response> set_Time_Based_Lock_For_Kid(@Header("Authorization") String auth, @Query("parent_id") String parent_id, @Query("kid_id") String kid_id,
                                                            @Body SetTimeBasedLockForKid_Request_Model body, @Query("platformType") String platfromType);


    /**
     * There are no ids in the query, so every identifier the server needs has to be inside the
     * JsonObject body.
     */
    @POST("setLocationBasedLockApps")
    Call<UpdateKidFenceModel> setLocationBasedLockApps(@Header("Authorization") String auth, @Body JsonObject body, @Query("platformType") String platfromType);


    /**
     * notification_ids is not marked encoded, so Retrofit escapes it, unlike fence_ids in
     * removeFenceByFenceId.
     */
    @DELETE("deleteNotifications")
    Call<DeleteNotificationResponseModel> deleteNotifications(@Header("Authorization") String auth,
                                                              @Query("parent_id") String parent_id, @Query("kid_id") String kid_id,
                                                              @Query("platformType") String platfromType, @Query("notification_ids") String notification_ids);

    @GET("getFaqsInfo")
    Call<FaqsResponse> getFaqsInfo(@Header("token") String token);

    @POST("feedback")
    Call<FeedbackformResponse> submitFeedback(@Header("Authorization") String auth, @Body FeedbackformRequest body);

    /**
     * Sends no header at all and expects the top-level JSON to be an array, read directly into an
     * ArrayList.
     */
    @GET("getAppsInfo")
    Call<ArrayList<RecommendUsData>> getAppsInfo(@Query("platformType") String platfromType);

    /**
     * With no header and a Void result, the caller gets only the HTTP status back.
     */
    @POST("saveNotification")
    Call<Void> saveNotification(@Body SavenotificationModel body);

    /**
     * Sends no identity header; its response type is the one DeviceDetailsCallback handles.
     */
    @POST("saveDeviceAnalytics")
    Call<SaveDeviceDetails_Response> saveDeviceAnalytics(@Body SaveDeviceDetails_Request body, @Query("platformType") String plaformType);

    /**
     * Identifies the account through a userId query parameter rather than parent_id.
     */
    @POST("cancelGooglePay")
    Call<Cancel_Subscription_Response_Model> cancelGooglePay(@Header("Authorization") String auth, @Query("userId") String userId);

    /**
     * Shares request and response models with updateUserSelectedPlanGooglePay; only the path
     * differs between the two.
     */
    @POST("saveUserSelectedPlanGooglePay")
    Call<SavePaymentResponse_Model> saveUserSelectedPlanGooglePay(@Header("Authorization") String auth, @Body Payments_Request_Model body);

    @POST("updateUserSelectedPlanGooglePay")
    Call<SavePaymentResponse_Model> updateUserSelectedPlanGooglePay(@Header("Authorization") String auth, @Body Payments_Request_Model body);

    /**
     * Carries parent and kid ids but authenticates with the token header, not Authorization. The
     * Void result leaves only the status.
     */
    @GET("kidActiveState")
    Call<Void> kidActiveState(@Header("token") String token, @Query("parent_id") String parent_id,
                              @Query("kid_id") String kid_id, @Query("platformType") String platfromType);

    /**
     * A GET that reports state through query values; inOutStatus and fenceId are strings and are
     * dropped from the URL when null.
     */
    @GET("geoFenceInOut")
    Call<ServerResponse> geoFenceInOut(@Header("Authorization") String auth, @Query("parent_id") String parent_id,
                                       @Query("kid_id") String kid_id, @Query("platformType") String platfromType,
                                       @Query("inOutStatus") String inOutStatus, @Query("fenceId") String fenceId);

}
