/*
 * Sends the app's HTTP requests through Retrofit and hands each reply back to a screen through a
 * listener interface. Most instance methods cast the Context they receive to the interface they
 * need, store it in a public field, build a service from one of the ApiClient factories, read the
 * parent auth token from PreferenceStore, and enqueue the call. The reply then goes to that field:
 * the parsed body, or null when there is no body or the request failed. Some replies go through
 * separate callback classes that receive this instance instead of an inline callback. Requests
 * that read no stored token, such as sign-up, login and OTP, pass the native parentaccessName()
 * value instead, and the static methods take no Context and keep no listener.
 */
package com.evmero.kidsecure.retrofit;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.evmero.kidsecure.fragments.FragmentTimeTable;
import com.evmero.kidsecure.model.AllowedToRestrcitedAppsModel;
import com.evmero.kidsecure.model.DeleteNotificationResponseModel;
import com.evmero.kidsecure.model.FeedbackformRequest;
import com.evmero.kidsecure.model.FeedbackformResponse;
import com.evmero.kidsecure.model.GetKidDetailsModel;
import com.evmero.kidsecure.model.GetNotificationResponseModel;
import com.evmero.kidsecure.model.GetProfile_Response_Model;
import com.evmero.kidsecure.model.IMEI_Change_Request_Model;
import com.evmero.kidsecure.model.Get_Plan_IDs_Response_Model;
import com.evmero.kidsecure.model.KidAppsInfo;
import com.evmero.kidsecure.model.Kid_Login_Post_Model;
import com.evmero.kidsecure.model.Kid_Login_Response_Model;
import com.evmero.kidsecure.model.Payments_Request_Model;
import com.evmero.kidsecure.model.SOSModel;
import com.evmero.kidsecure.model.Save_Parent_Model;
import com.evmero.kidsecure.model.Save_Parent_Response_Model;
import com.evmero.kidsecure.model.Send_Otp_Email_Request_Model;
import com.evmero.kidsecure.model.ServerResponse;
import com.evmero.kidsecure.model.Submit_Request_Response_Model;
import com.evmero.kidsecure.model.SubmitaRequestModel;
import com.evmero.kidsecure.model.Update_Profile_Post_Request;
import com.evmero.kidsecure.model.Update_Profile_Response_Model;
import com.evmero.kidsecure.model.VerifyOtp_Request;
import com.evmero.kidsecure.model.getKidFenceResponse;
import com.evmero.kidsecure.ui.GeofenceAct;
import com.evmero.kidsecure.ui.SetApplockTimeLimitsAct;

import h9.KidSecureApi;
import h9.RemoveKidAppsCallback;
import h9.KidAppStatusCallback;
import h9.DefaultAppsCallback;
import h9.KidActionCallback;
import h9.NoOpCallback;
import h9.SendOtpEmailCallback;
import h9.ForgotPasswordCallback;
import h9.SavePaymentCallback;
import h9.SaveParentCallback;
import h9.SaveFenceCallback;
import h9.FeedbackFormCallback;
import h9.TimeTableRefreshCallback;
import h9.VerifyOtpCallback;
import h9.ImeiChangeCallback;

import app.util.PreferenceStore;
import com.google.gson.JsonObject;

import com.evmero.kidsecure.listeners.AccessListener;
import com.evmero.kidsecure.listeners.OtpVerifyListener;
import com.evmero.kidsecure.listeners.PaymentSuccessListener;
import com.evmero.kidsecure.listeners.ActivityEventListener;
import com.evmero.kidsecure.listeners.OtpResponseListener;
import com.evmero.kidsecure.listeners.ProfileUpdateCallback;
import com.evmero.kidsecure.listeners.DataListener;
import com.evmero.kidsecure.listeners.PaymentHistoryListener;
import com.evmero.kidsecure.listeners.TimeLimitViewCallbacks;
import com.evmero.kidsecure.listeners.PlanSelectionListener;
import com.evmero.kidsecure.listeners.ParentSaveListener;
import com.evmero.kidsecure.listeners.RecommendListener;
import com.evmero.kidsecure.listeners.GetNotificationListener;
import com.evmero.kidsecure.listeners.MessageListener;
import com.evmero.kidsecure.listeners.ContactListener;
import com.evmero.kidsecure.listeners.ImeiChangeListener;
import com.evmero.kidsecure.listeners.FenceFetchListener;
import com.evmero.kidsecure.listeners.SosCallback;
import com.evmero.kidsecure.listeners.ChangePinCallback;
import com.evmero.kidsecure.listeners.DataSyncListener;
import com.evmero.kidsecure.listeners.TokenCallback;
import com.evmero.kidsecure.listeners.TokenResponseListener;
import com.evmero.kidsecure.listeners.SaveParentListener;
import com.evmero.kidsecure.listeners.ReportListener;
import com.evmero.kidsecure.listeners.InboxCallback;
import com.evmero.kidsecure.listeners.PaymentSaveListener;
import com.evmero.kidsecure.listeners.KidsLoadCallback;
import com.evmero.kidsecure.listeners.TimeTableUpdateListener;
import com.evmero.kidsecure.listeners.DeleteNotificationListener;
import com.evmero.kidsecure.listeners.FeedbackSubmitCallback;
import com.evmero.kidsecure.listeners.ProfileCallback;
import com.evmero.kidsecure.listeners.FragmentTransitionHelper;
import com.evmero.kidsecure.listeners.TimeTableResultCallback;
import com.evmero.kidsecure.listeners.OtpScreenCallbacks;
import com.evmero.kidsecure.listeners.TimeoutListener;
import com.evmero.kidsecure.listeners.SubmitRequestListener;
import com.evmero.kidsecure.listeners.KidAppsInfoListener;
import com.evmero.kidsecure.listeners.Kid_SaveFence_Response_Listeners;
import com.evmero.kidsecure.listeners.KidLoginCallback;
import com.evmero.kidsecure.listeners.FenceUpdateListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitCalls {

    /**
     * The request methods set these listener fields just before they enqueue a call. Inline
     * callbacks read the field when the reply arrives, not when the call is made. A second call on
     * the same instance with a different Context therefore sends a reply still in flight to the
     * newer listener.
     */
    public KidAppsInfoListener kidAppsListener;
    public DataSyncListener deviceDetailsListener;
    public DataListener dataListener;
    public OtpVerifyListener verifyOtpListener;
    public MessageListener lockRemovalListener;
    public GetNotificationListener notificationsListener;
    public TimeoutListener allowedToRestrictedListener;
    public RecommendListener recommendListener;
    public AccessListener addKidListener;
    public FragmentTransitionHelper sendOtpEmailListener;
    public ActivityEventListener removeKidAppsListener;
    public OtpResponseListener verifyOtpResultListener;
    public SubmitRequestListener submitRequestListener;
    public PaymentSaveListener paymentListener;
    public ChangePinCallback forgotPasswordListener;
    public Kid_SaveFence_Response_Listeners fenceListener;
    public FeedbackSubmitCallback feedbackSubmitListener;
    public TimeTableResultCallback timeTableFragment;
    public ContactListener contactListener;
    public ReportListener reportListener;
    public KidLoginCallback kidLoginListener;
    public PaymentHistoryListener noticeListener;
    public ParentSaveListener userDataListener;
    public TokenCallback featuresInfoListener;
    public FenceUpdateListener updateKidFenceListener;
    public GeofenceAct geofenceActivity;
    public ProfileCallback profileListener;
    /**
     * updateGeofence stores its activity in this field, not in geofenceActivity above.
     */
    public GeofenceAct geofenceAct;
    public SosCallback sosListener;
    public ProfileUpdateCallback updateProfileListener;
    public TokenResponseListener serverResponseListener;
    public KidsLoadCallback kidDetailsListener;
    public PlanSelectionListener planIdsListener;
    public SaveParentListener parentSaveListener;
    public PaymentSuccessListener settingsListener;
    public TimeTableUpdateListener timeTableListener;
    public DeleteNotificationListener deleteNotificationListener;
    public TimeLimitViewCallbacks childTimeTableListener;
    public OtpScreenCallbacks sendOtpMobileListener;
    public SetApplockTimeLimitsAct applockTimeLimitsAct;
    public InboxCallback forceUpdateListener;
    public ImeiChangeListener imeiChangeListener;
    public FenceFetchListener restrictedToAllowedListener;
    public FragmentTimeTable fragmentTimeTable;

    // Native library providing parentaccessName()
    static {
        // Runs once, when the class is initialised, so the native parentaccessName() is bound
        // before any request method can use it. If the library cannot be loaded, an
        // UnsatisfiedLinkError is thrown and the class cannot be used at all.
        System.loadLibrary("native-lib");
    }

    /**
     * Sends the app management id as a string along with the caller's type and parent id. The
     * listener is only told that the request finished, with no data, so success, an HTTP error and
     * a network failure all look the same to it.
     */
    public final void removeKidApps(Context context, long kidId, int appManagementId, int type, String parentId, PreferenceStore preferenceStore) {
        try {
            // If the Context does not implement ActivityEventListener, this cast throws
            // ClassCastException. The catch below prints it, and no request is sent.
            removeKidAppsListener = (ActivityEventListener) context;
            // Retrofit.create builds a new service proxy from the factory's Retrofit instance on
            // every call.
            KidSecureApi apiInterface = ApiClient.kidTimeBasedApi().create(KidSecureApi.class);
            String token = preferenceStore.getString("parentauthtoken");
            Call<AllowedToRestrcitedAppsModel> call = apiInterface.removeKidApps(token, kidId, String.valueOf(appManagementId), type, parentId, "android");
            // enqueue returns at once. On Android, Retrofit runs these callbacks on the main
            // thread, so the listener may update views directly.
            call.enqueue(new Callback<AllowedToRestrcitedAppsModel>() {
                @Override
                public void onResponse(Call<AllowedToRestrcitedAppsModel> call, Response<AllowedToRestrcitedAppsModel> response) {
                    String message = response.message();
                    removeKidAppsListener.onActivityEvent();
                }

                @Override
                public void onFailure(Call<AllowedToRestrcitedAppsModel> call, Throwable t) {
                    t.getMessage();
                    removeKidAppsListener.onActivityEvent();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivers the parsed KidAppsInfo for the kid and parent. Retrofit leaves body() null for
     * non-2xx replies, so the listener receives null for an HTTP error as well as, through
     * onFailure, for a network or parsing failure.
     */
    public final void fetchKidApps(Context context, long kidId, long parentId, PreferenceStore preferenceStore) {
        try {
            kidAppsListener = (KidAppsInfoListener) context;
            KidSecureApi apiInterface = ApiClient.kidTimeBasedApi().create(KidSecureApi.class);
            String token = preferenceStore.getString("parentauthtoken");
            Call<KidAppsInfo> call = apiInterface.getKidAppsInfo(token,
                    kidId, parentId, "android");
            call.enqueue(new Callback<KidAppsInfo>() {
                @Override
                public void onResponse(Call<KidAppsInfo> call, Response<KidAppsInfo> response) {
                    KidAppsInfo kidAppsInfo = response.body();
                    kidAppsListener.onKidAppsInfo(kidAppsInfo);
                }

                @Override
                public void onFailure(Call<KidAppsInfo> call, Throwable t) {
                    t.getMessage();
                    kidAppsListener.onKidAppsInfo(null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports through onSuccessKidGetFences with the tag "GetFence" in both branches. The message
     * is empty for any HTTP reply and is the Throwable's message on failure. An HTTP error
     * therefore arrives as a null body with an empty message.
     */
    public final void fetchKidFences(Context context, long kidId, long parentId, PreferenceStore preferenceStore) {
        try {
            fenceListener = (Kid_SaveFence_Response_Listeners) context;
            // Fence requests use their own ApiClient factory, the same one updateGeofence uses to
            // save a fence.
            KidSecureApi apiInterface = ApiClient.fenceApi().create(KidSecureApi.class);
            String token = preferenceStore.getString("parentauthtoken");
            Call<getKidFenceResponse> call = apiInterface.getFenceByKidId(token, kidId, parentId, "android");
            call.enqueue(new Callback<getKidFenceResponse>() {
                @Override
                public void onResponse(Call<getKidFenceResponse> call, Response<getKidFenceResponse> response) {
                    getKidFenceResponse getKidFenceResponse = response.body();
                    fenceListener.onSuccessKidGetFences(getKidFenceResponse, "", "GetFence");
                }

                @Override
                public void onFailure(Call<getKidFenceResponse> call, Throwable t) {
                    fenceListener.onSuccessKidGetFences(null, t.getMessage(), "GetFence");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method has no try block, so a Context that is not a KidsLoadCallback throws
     * ClassCastException to the caller before anything is sent.
     */
    public final void fetchKidDetails(Context context, PreferenceStore preferenceStore) {
        kidDetailsListener = (KidsLoadCallback) context;
        KidSecureApi apiInterface = ApiClient.kidApi().create(KidSecureApi.class);
        String token = preferenceStore.getString("parentauthtoken");
        // The parent and kid ids are stored as longs and sent as decimal strings; for example, a
        // stored 42 is sent as "42".
        Call<GetKidDetailsModel> call = apiInterface.getKidInfo(token, String.valueOf(preferenceStore.getLong("parentid")), String.valueOf(preferenceStore.getLong("kidid")), "android");
        call.enqueue(new Callback<GetKidDetailsModel>() {
            @Override
            public void onResponse(Call<GetKidDetailsModel> call, Response<GetKidDetailsModel> response) {
                GetKidDetailsModel getKidDetailsModel = response.body();
                kidDetailsListener.onKidDetails(getKidDetailsModel);
            }

            @Override
            public void onFailure(Call<GetKidDetailsModel> call, Throwable t) {
                t.getMessage();
                kidDetailsListener.onKidDetails(null);
            }
        });
    }

    /**
     * A null fragment leaves timeTableFragment holding its previous value, so the reply can still
     * reach the fragment stored by an earlier call.
     */
    public final void fetchTimeTable(FragmentTimeTable context, String parentId, String parentToken, PreferenceStore preferenceStore) {
        if (context != null) {
            timeTableFragment = context;
        }
        KidSecureApi kidSecureApi = ApiClient.kidTimeBasedApi().create(KidSecureApi.class);
        String token = preferenceStore.getString("parentauthtoken");
        // parentId and parentToken come from the caller, while the auth header still uses the
        // stored token. TimeTableRefreshCallback receives this instance, not the fragment.
        kidSecureApi.getTimeTable(token,
                parentId, parentToken, "android").enqueue(new TimeTableRefreshCallback(this));
    }

    /**
     * This method has no try block, so a wrong Context type throws to the caller. The profile body
     * is posted to the kid service, and the listener receives the parsed reply, or null on an HTTP
     * error or a failure.
     */
    public final void updateProfile(Context context, PreferenceStore preferenceStore, Update_Profile_Post_Request updateProfilePostRequest) {
        updateProfileListener = (ProfileUpdateCallback) context;
        KidSecureApi apiInterface = ApiClient.kidApi().create(KidSecureApi.class);
        String token = preferenceStore.getString("parentauthtoken");
        Call<Update_Profile_Response_Model> call = apiInterface.updateKidProfile(token, updateProfilePostRequest,
                "android");
        call.enqueue(new Callback<Update_Profile_Response_Model>() {
            @Override
            public void onResponse(Call<Update_Profile_Response_Model> call, Response<Update_Profile_Response_Model> response) {
                Update_Profile_Response_Model getUpdateProfileResponse = response.body();
                updateProfileListener.onProfileUpdated(getUpdateProfileResponse);
            }

            @Override
            public void onFailure(Call<Update_Profile_Response_Model> call, Throwable t) {
                t.getMessage();
                updateProfileListener.onProfileUpdated(null);
            }
        });
    }

    /**
     * Reads notifications from the notification service for the stored parent and kid ids. As
     * elsewhere, an HTTP error and a failure both reach the listener as null.
     */
    public final void fetchNotifications(Context context, PreferenceStore preferenceStore) {
        notificationsListener = (GetNotificationListener) context;
        KidSecureApi apiInterface = ApiClient.notificationApi().create(KidSecureApi.class);
        String token = preferenceStore.getString("parentauthtoken");
        Call<GetNotificationResponseModel> call = apiInterface.getNotifications(token,
                String.valueOf(preferenceStore.getLong("parentid")), String.valueOf(preferenceStore.getLong("kidid")), "android");
        call.enqueue(new Callback<GetNotificationResponseModel>() {
            @Override
            public void onResponse(Call<GetNotificationResponseModel> call, Response<GetNotificationResponseModel> response) {
                GetNotificationResponseModel getNotificationResponseModel = response.body();
                notificationsListener.onGetNotificationResponse(getNotificationResponseModel);
            }

            @Override
            public void onFailure(Call<GetNotificationResponseModel> call, Throwable t) {
                t.getMessage();
                notificationsListener.onGetNotificationResponse(null);
            }
        });
    }

    public final void fetchPlanIds(Context context, PreferenceStore preferenceStore) {
        // The listener is cast before the try block opens, so a ClassCastException here escapes to
        // the caller and is not caught below.
        planIdsListener = (PlanSelectionListener) context;
        try {
            KidSecureApi apiService = (KidSecureApi) ApiClient.paymentsApi().create(KidSecureApi.class);
            String token = preferenceStore.getString("parentauthtoken");
            Call<Get_Plan_IDs_Response_Model> call = apiService.getPlanIDS(token);
            call.enqueue(new Callback<Get_Plan_IDs_Response_Model>() {
                @Override
                public void onResponse(Call<Get_Plan_IDs_Response_Model> call, Response<Get_Plan_IDs_Response_Model> response) {
                    // Only a non-null body reaches the listener. A non-2xx reply, whose body is
                    // null, stops here, and onFailure below makes no call either, so in those
                    // cases the listener is never invoked.
                    if (response.body() != null) {
                        Get_Plan_IDs_Response_Model model = response.body();
                        planIdsListener.onPlanIdsLoaded(model);
                    }
                }

                @Override
                public void onFailure(Call<Get_Plan_IDs_Response_Model> call, Throwable t) {

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * The parent profile comes from the base service, keyed only by the stored parent id. The
     * listener receives the body, or null.
     */
    public final void fetchProfile(Context context, PreferenceStore preferenceStore) {
        profileListener = (ProfileCallback) context;
        KidSecureApi apiInterface = ApiClient.baseApi().create(KidSecureApi.class);
        String token = preferenceStore.getString("parentauthtoken");
        Call<GetProfile_Response_Model> call = apiInterface.getParentInfo(token, String.valueOf(preferenceStore.getLong("parentid")), "android");
        call.enqueue(new Callback<GetProfile_Response_Model>() {
            @Override
            public void onResponse(Call<GetProfile_Response_Model> call, Response<GetProfile_Response_Model> response) {
                GetProfile_Response_Model getProfileResponseModel = response.body();
                profileListener.onProfileFetched(getProfileResponseModel);
            }

            @Override
            public void onFailure(Call<GetProfile_Response_Model> call, Throwable t) {
                t.getMessage();
                profileListener.onProfileFetched(null);
            }
        });
    }

    /**
     * Sends the caller's tokenId with the native value instead of a stored auth token. The
     * listener receives the body, null for an HTTP error, or null on failure.
     */
    public final void fetchServerResponse(Context context, String tokenId) {
        serverResponseListener = (TokenResponseListener) context;
        try {
            KidSecureApi apiInterface = ApiClient.tokenApi().create(KidSecureApi.class);
            // parentaccessName() is a native method, so this needs the library loaded in the
            // static block.
            Call<ServerResponse> call = apiInterface.sendJwtTokenToMail(parentaccessName(), tokenId, "android");
            call.enqueue(new Callback<ServerResponse>() {
                @Override
                public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
                    serverResponseListener.onServerResponse(response.body());
                }

                @Override
                public void onFailure(Call<ServerResponse> call, Throwable t) {
                    t.getMessage();
                    serverResponseListener.onServerResponse(null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the kid in using the stored parent token. The login model is the third argument, after
     * the platform string, and the reply or null goes to kidLoginListener.
     */
    public final void kidLogin(Context context, Kid_Login_Post_Model loginPostModel, PreferenceStore preferenceStore) {
        try {
            kidLoginListener = (KidLoginCallback) context;
            KidSecureApi apiInterface = ApiClient.kidApi().create(KidSecureApi.class);
            String token = preferenceStore.getString("parentauthtoken");
            Call<Kid_Login_Response_Model> call = apiInterface.kidLogin(token, "android", loginPostModel);
            call.enqueue(new Callback<Kid_Login_Response_Model>() {
                @Override
                public void onResponse(Call<Kid_Login_Response_Model> call, Response<Kid_Login_Response_Model> response) {
                    Kid_Login_Response_Model kidLoginResponseModel = response.body();
                    kidLoginListener.onKidLogin(kidLoginResponseModel);
                }

                @Override
                public void onFailure(Call<Kid_Login_Response_Model> call, Throwable t) {
                    t.getMessage();
                    kidLoginListener.onKidLogin(null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the fence described by the caller's JsonObject for the stored kid and parent ids. The
     * activity is kept in geofenceAct, and SaveFenceCallback handles the reply with this instance.
     */
    public final void updateGeofence(GeofenceAct activity, JsonObject model, PreferenceStore preferenceStore) {
        try {
            geofenceAct = activity;
            KidSecureApi apiInterface = ApiClient.fenceApi().create(KidSecureApi.class);
            String token = preferenceStore.getString("parentauthtoken");
            apiInterface.saveFence(token, String.valueOf(preferenceStore.getLong("kidid")),
                    String.valueOf(preferenceStore.getLong("parentid")),
                    model, "android").enqueue(new SaveFenceCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sign-up uses the native value rather than a token because no parent token exists yet. The
     * reply goes through SaveParentCallback to parentSaveListener, the same field
     * loginParent uses, so sign-up and login on one instance share a listener.
     */
    public final void saveParent(Context context, Save_Parent_Model parentPostModel) {
        parentSaveListener = (SaveParentListener) context;
        KidSecureApi apiInterface = ApiClient.baseApi().create(KidSecureApi.class);
        Call<Save_Parent_Response_Model> call = apiInterface.registerParent(
                parentaccessName(), parentPostModel,
                "android");
        call.enqueue(new SaveParentCallback(this));
    }

    /**
     * Implemented in native-lib. Its result is passed where other requests pass the stored auth
     * token.
     */
    public native String parentaccessName();

    /**
     * The cast is not guarded, so a mismatch throws to the caller. The request body comes from the
     * model, while the email is handed separately to SendOtpEmailCallback together with this
     * instance.
     */
    public final void sendOtpEmail(Context context, Send_Otp_Email_Request_Model model, String email) {
        sendOtpEmailListener = (FragmentTransitionHelper) context;
        KidSecureApi apiInterface = ApiClient.baseApi().create(KidSecureApi.class);
        apiInterface.sendOtpToEmailId(parentaccessName(), model,
                "android").enqueue(new SendOtpEmailCallback(this, email));
    }

    /**
     * Calls the forgot-password endpoint with the email; the reply goes through
     * ForgotPasswordCallback to forgotPasswordListener.
     */
    public final void forgotPassword(Context context, String email) {
        forgotPasswordListener = (ChangePinCallback) context;
        KidSecureApi apInterface = ApiClient.baseApi().create(KidSecureApi.class);
        apInterface.forgotPassword(parentaccessName(),
                email, "android").enqueue(new ForgotPasswordCallback(this));
    }

    /**
     * Expects an AppCompatActivity that also implements PaymentSaveListener. The cast is not
     * guarded, so a mismatch throws before the payment request is built. SavePaymentCallback
     * handles the result.
     */
    public final void submitPayment(AppCompatActivity activity, PreferenceStore preferenceStore, Payments_Request_Model paymentsRequestModel) {
        paymentListener = (PaymentSaveListener) activity;
        KidSecureApi apiService = (KidSecureApi) ApiClient.paymentsApi().create(KidSecureApi.class);
        String token = preferenceStore.getString("parentauthtoken");
        apiService.saveUserSelectedPlanGooglePay(token, paymentsRequestModel).enqueue(new SavePaymentCallback(this));
    }

    /**
     * Calls the same endpoint as removeKidApps, but with the type fixed at 1 and a string of app
     * management ids. It needs no Context or listener, and RemoveKidAppsCallback handles the
     * reply.
     */
    public static void postParentAction(long kidId, String appManagementIds, String parentId, PreferenceStore preferenceStore) {
        try {
            KidSecureApi apiInterface = ApiClient.kidTimeBasedApi().create(KidSecureApi.class);
            String token = preferenceStore.getString("parentauthtoken");
            // Exceptions raised while building or enqueueing the call are caught and printed.
            // Failures of the request itself reach only RemoveKidAppsCallback.
            apiInterface.removeKidApps(token, kidId, appManagementIds, 1, parentId, "android").enqueue(new RemoveKidAppsCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and fire-and-forget; sends status 1 (allowed) for the kid, the comma-separated app
     * management ids and the parent.
     */
    public static void postParentActionWithId(long kidId, String appManagementIds, long parentId, PreferenceStore preferenceStore) {
        try {
            KidSecureApi apiInterface = ApiClient.kidTimeBasedApi().create(KidSecureApi.class);
            String token = preferenceStore.getString("parentauthtoken");
            // The parent id here is a long, while postParentAction passes it as a string.
            // KidAppStatusCallback receives the reply.
            apiInterface.restrictedToAllowedNew(token, kidId, appManagementIds, 1, parentId, "android").enqueue(new KidAppStatusCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the default apps with the stored parent token; the result is handled entirely in
     * DefaultAppsCallback.
     */
    public static void fetchDefaultApps(PreferenceStore preferenceStore) {
        try {
            KidSecureApi apiInterface = ApiClient.kidApi().create(KidSecureApi.class);
            String token = preferenceStore.getString("parentauthtoken");
            // The token is read on every call, so a token stored after an earlier call is picked
            // up the next time.
            apiInterface.getDefaultAllowedApps(token).enqueue(new DefaultAppsCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the low-battery alert for the stored ids with no try block, so exceptions while
     * building the call reach the caller.
     */
    public static void sendLowBatteryAlert(PreferenceStore preferenceStore, String message) {
        KidSecureApi apiInterface = ApiClient.kidApi().create(KidSecureApi.class);
        String token = preferenceStore.getString("parentauthtoken");
        // The message text is sent as given, after the stored parent and kid ids converted to
        // strings. KidActionCallback receives the reply.
        apiInterface.lowBatteryAlert(token, String.valueOf(preferenceStore.getLong("parentid")),
                String.valueOf(preferenceStore.getLong("kidid")), message).enqueue(new KidActionCallback());
    }

    /**
     * Sends an SOS for the given kid and parent ids with the device position, and passes the body
     * or null to sosListener.
     */
    public final void sendSos(Context context, long kidId, long parentId, PreferenceStore preferenceStore, Double latitude, Double longitude) {
        try {
            sosListener = (SosCallback) context;
            KidSecureApi apiInterface = ApiClient.kidApi().create(KidSecureApi.class);
            String token = preferenceStore.getString("parentauthtoken");
            // The coordinates go through String.valueOf(Object), so 12.5 is sent as "12.5" and a
            // null Double is sent as the text "null" rather than throwing.
            Call<SOSModel> call = apiInterface.sosEmergency(token, kidId, parentId, "android", String.valueOf(latitude), String.valueOf(longitude));
            call.enqueue(new Callback<SOSModel>() {
                @Override
                public void onResponse(Call<SOSModel> call, Response<SOSModel> response) {
                    SOSModel model = response.body();
                    sosListener.onSosResponse(model);
                }

                @Override
                public void onFailure(Call<SOSModel> call, Throwable t) {
                    t.getMessage();
                    sosListener.onSosResponse(null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the form with only the stored token, sending no ids and no platform string.
     * FeedbackFormCallback delivers the result to feedbackSubmitListener.
     */
    public final void submitFeedback(AppCompatActivity context, PreferenceStore preferenceStore, FeedbackformRequest layoutData) {
        feedbackSubmitListener = (FeedbackSubmitCallback) context;
        KidSecureApi apiInterface = ApiClient.baseApi().create(KidSecureApi.class);
        String token = preferenceStore.getString("parentauthtoken");
        Call<FeedbackformResponse> call = apiInterface.submitFeedback(
                token, layoutData);
        call.enqueue(new FeedbackFormCallback(this));
    }

    /**
     * Reports the stored parent and kid ids with the native value instead of a token.
     * NoOpCallback.INSTANCE discards the reply, so the caller learns nothing about the outcome.
     * With no try block, exceptions raised while building the call reach the caller.
     */
    public final void sendKidActiveState(PreferenceStore preferenceStore) {
        KidSecureApi apiInterface = ApiClient.baseApi().create(KidSecureApi.class);
        apiInterface.kidActiveState(
                parentaccessName(),
                String.valueOf(preferenceStore.getLong("parentid")),
                String.valueOf(preferenceStore.getLong("kidid")),
                "android").enqueue(NoOpCallback.INSTANCE);
    }

    /**
     * Posts the caller's JsonObject with the native value. The reply is handled inline and passes
     * the body, or null on an HTTP error or a failure, to onSaveParentResponse.
     */
    public final void loginParent(Context context, JsonObject parentAccessModel) {
        parentSaveListener = (SaveParentListener) context;
        KidSecureApi apiInterface = ApiClient.baseApi().create(KidSecureApi.class);
        Call<Save_Parent_Response_Model> call = apiInterface.loginParent(
                parentaccessName(), parentAccessModel,
                "android");
        call.enqueue(new Callback<Save_Parent_Response_Model>() {
            @Override
            public void onResponse(Call<Save_Parent_Response_Model> call, Response<Save_Parent_Response_Model> response) {
                Save_Parent_Response_Model client = response.body();
                parentSaveListener.onSaveParentResponse(client);
            }

            @Override
            public void onFailure(Call<Save_Parent_Response_Model> call, Throwable t) {
                t.getMessage();
                parentSaveListener.onSaveParentResponse(null);
            }
        });
    }

    /**
     * Sends the request model followed by the stored parent and kid ids and the platform string.
     * The listener receives the parsed body, or null.
     */
    public final void submitRequest(Context context, PreferenceStore preferenceStore, SubmitaRequestModel submitRequestModel) {
        submitRequestListener = (SubmitRequestListener) context;
        KidSecureApi kidApiService = ApiClient.kidApi().create(KidSecureApi.class);
        String sAuthToken = preferenceStore.getString("parentauthtoken");
        // The auth token is read here, when the call is built, so a token saved afterwards does
        // not affect this request.
        Call<Submit_Request_Response_Model> submitRequestResponseCall = kidApiService.submitRequest(
                sAuthToken, submitRequestModel,
                String.valueOf(preferenceStore.getLong("parentid")),
                String.valueOf(preferenceStore.getLong("kidid")),
                "android");
        submitRequestResponseCall.enqueue(new Callback<Submit_Request_Response_Model>() {
            @Override
            public void onResponse(Call<Submit_Request_Response_Model> call, Response<Submit_Request_Response_Model> response) {
                Submit_Request_Response_Model submitReq = response.body();
                submitRequestListener.onSubmitRequest(submitReq);
            }

            @Override
            public void onFailure(Call<Submit_Request_Response_Model> call, Throwable t) {
                t.getMessage();
                submitRequestListener.onSubmitRequest(null);
            }
        });
    }

    /**
     * Checks the OTP with the native value, like the other pre-login calls; the reply goes through
     * VerifyOtpCallback to verifyOtpListener.
     */
    public final void verifyOtp(Context context, VerifyOtp_Request verifyOtpRequest, String verificationType) {
        verifyOtpListener = (OtpVerifyListener) context;
        KidSecureApi apiInterface = ApiClient.baseApi().create(KidSecureApi.class);
        apiInterface.verify_otp(parentaccessName(), verifyOtpRequest,
                "android").enqueue(new VerifyOtpCallback(this, verificationType));
    }

    /**
     * Binds the kid to this device; the reply goes through ImeiChangeCallback to imeiChangeListener.
     */
    public final void changeKidImei(Context context, IMEI_Change_Request_Model imeiChangeRequestModel, PreferenceStore preferenceStore) {
        imeiChangeListener = (ImeiChangeListener) context;
        KidSecureApi apiInterface = ApiClient.kidApi().create(KidSecureApi.class);
        String token = preferenceStore.getString("parentauthtoken");
        apiInterface.kid_ImeiChange(token, "android", imeiChangeRequestModel).enqueue(new ImeiChangeCallback(this));
    }

    /**
     * Clears all notifications of the stored ids: no notification ids are sent. The listener
     * receives null on HTTP errors and on network failures.
     */
    public final void deleteNotifications(PreferenceStore preferenceStore, Context context) {
        // This cast is not guarded either, so a Context that is not a DeleteNotificationListener
        // throws before the request is built.
        deleteNotificationListener = (DeleteNotificationListener) context;
        KidSecureApi apiInterface = ApiClient.notificationApi().create(KidSecureApi.class);
        String token = preferenceStore.getString("parentauthtoken");
        Call<DeleteNotificationResponseModel> call = apiInterface.deleteNotifications(token,
                String.valueOf(preferenceStore.getLong("parentid")), String.valueOf(preferenceStore.getLong("kidid")), "android", null);
        call.enqueue(new Callback<DeleteNotificationResponseModel>() {
            @Override
            public void onResponse(Call<DeleteNotificationResponseModel> call, Response<DeleteNotificationResponseModel> response) {
                // The body is passed on unchecked, which is why an HTTP error reaches the listener
                // as null.
                deleteNotificationListener.onDeleteNotificationResponse(response.body());
            }

            @Override
            public void onFailure(Call<DeleteNotificationResponseModel> call, Throwable t) {
                t.getMessage();
                deleteNotificationListener.onDeleteNotificationResponse(null);
            }
        });
    }
}
