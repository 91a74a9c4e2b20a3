/*
 * Sends the app's account, session, social, payment and settings calls to a backend over HTTP and
 * hands the results to a caller-supplied WebserviceCallback. Each public operation takes a
 * LoginRequestFactory, which supplies the request object and parses the response string. The
 * operation serializes the request to JSON through createRequest, which joins the static baseUrl
 * with the category path, and passes the resulting WebRequest to WebRequestManager.execute. All
 * state is static, so init must run first to store the application context, base URL and secret.
 * buildHeaders reads package and device details once and caches them in deviceInfo; the access and
 * device tokens are also held here for other code to read and set.
 */
package com.dradatro.android.webservice;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import at.dradatro.server.comm.resources.data.appevents.ReportAppEventRequest;
import at.dradatro.server.comm.resources.data.assets.GeotaggedPhotoBean;
import at.dradatro.server.comm.resources.data.auth.CheckUserExistRequest;
import at.dradatro.server.comm.resources.data.auth.CheckUserExistResponse;
import at.dradatro.server.comm.resources.data.auth.LoginFacebookUserRequest;
import at.dradatro.server.comm.resources.data.auth.LoginUserRequest;
import at.dradatro.server.comm.resources.data.auth.LoginUserResponse;
import at.dradatro.server.comm.resources.data.auth.RegisterUserRequest;
import at.dradatro.server.comm.resources.data.auth.RegisterUserResponse;
import at.dradatro.server.comm.resources.data.auth.ResetPasswordRequest;
import at.dradatro.server.comm.resources.data.auth.v2.LoginV2Request;
import at.dradatro.server.comm.resources.data.auth.v2.LoginV2Response;
import at.dradatro.server.comm.resources.data.ext.mfp.ConnectMfpRequest;
import at.dradatro.server.comm.resources.data.ext.mfp.ConnectMfpResponse;
import at.dradatro.server.comm.resources.data.gold.PurchaseGoldRequest;
import at.dradatro.server.comm.resources.data.gold.v2.PurchaseGoldResponseV2;
import at.dradatro.server.comm.resources.data.promotion.RedeemPromoCodeRequest;
import at.dradatro.server.comm.resources.data.promotion.RedeemPromoCodeResponse;
import at.dradatro.server.comm.resources.data.settings.AppSettings;
import at.dradatro.server.comm.resources.data.socialmedia.CombinedSocialMediaPostResponse;
import at.dradatro.server.comm.resources.data.socialmedia.CombinedSocialMediaRequest;
import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionUploadRequest;
import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionUploadResponse;
import at.dradatro.server.comm.resources.data.sportsession.v2.SyncSessionRequest;
import at.dradatro.server.comm.resources.data.sportsession.v2.SyncSessionResponse;
import at.dradatro.server.comm.resources.data.user.MeRequest;
import at.dradatro.server.comm.resources.data.user.MeResponse;
import at.dradatro.server.comm.resources.data.user.UploadAvatarRequest;
import at.dradatro.server.comm.resources.data.user.UploadAvatarResponse;
import at.dradatro.server.comm.resources.data.user.UserData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.WebserviceCallback;
import app.ui.EventCategory;
import app.ui.ResponseCallback;
import app.ui.WebRequest;
import app.ui.MultipartWebRequest;
import app.WebRequestManager;
import app.DeviceInfo;
import app.ui.LoginRequestFactory;
import app.ui.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only gateway; every member is static and requests share the fields below, so values set
 * by init, setDeviceToken or setAccessToken affect all later calls.
 */
public final class Webservice {
	
	static int loginState = 0;
	final static Integer[] sampleValues = new Integer[] { 1, 2, 3 };
	private static DateFormat dateFormat = null;
	private static DateFormat timestampFormat = null;
	private static boolean retryEnabled = true;
	private static boolean pro = false;
	private static boolean validLicense = false;
	private static boolean debugMode = false;
	private static boolean productionMode = true;
	private static MessageDigest sha1Digest = null;
	/**
	 * Filled by buildHeaders from the package name, or from the APP_KEY metadata entry, while
	 * still empty; init keeps whatever value is already here.
	 */
	private static String appKey = "";
	/**
	 * Secret passed to init and mixed into the X-Auth-Token hash together with the app key and the
	 * request date.
	 */
	private static String userSecret = "";
	/**
	 * Reset to null by init; buildHeaders sends X-Device-Token only while this is non-null, and
	 * reportAppEvent copies it into requests that lack a udid.
	 */
	private static String deviceToken = "";
	private static String appVersion = "";
	/**
	 * Built once by buildHeaders and reused for every later header set; volatile so a value
	 * written on one thread is visible to the others.
	 */
	private static volatile DeviceInfo deviceInfo = null;
	private static Context appContext = null;
	/**
	 * Prefix for every request URL; createRequest, uploadAvatar and the other builders concatenate
	 * it directly with the EventCategory.formatPath output.
	 */
	private static String baseUrl = "";

	/** The prefix of every request URL, as set by init. */
	public static String getBaseUrl() {
		return baseUrl;
	}

	/**
	 * Null means no token; setAccessToken maps the empty string to null as well, so one null check
	 * covers both cases.
	 */
	private static String accessToken = null;
	
	static WebRequest pendingRequest;	

	private static final WebRequestManager.CancelListener cancelListener = new WebRequestManager.CancelListener() {
		@Override
		public final void onCanceled() {
			// Clears the pending request reference when the request manager reports a cancel; the
			// listener has no other effect.
			if (pendingRequest != null) {
				pendingRequest = null;
			}
		}
	};
	
	static AtomicBoolean uploadInProgress = new AtomicBoolean(false);
	static AtomicBoolean requestInProgress = new AtomicBoolean(false);
	static AtomicBoolean cancelRequested = new AtomicBoolean(false);
	static int syncState = 0;

	/**
	 * Must run before any request or buildHeaders, because both read appContext and baseUrl. The
	 * application context is stored instead of the passed one, so a short-lived component such as
	 * an Activity is not held by this static field.
	 */
	public final static void init(Context appContext, String baseUrl, String secret) {
		try {
			// Reads the current key and version first and writes them back after
			// WebRequestManager.init, so values already filled in by an earlier buildHeaders
			// survive re-initialization.
			final String appKey = Webservice.appKey;
			final String appVersion = Webservice.appVersion;
			Webservice.appContext = appContext.getApplicationContext();

			WebRequestManager.init(appContext);

			Webservice.appKey = appKey;
			Webservice.appVersion = appVersion;
			Webservice.userSecret = secret;
			// Clears the device token on every init; setDeviceToken must run afterwards for
			// X-Device-Token to be sent again.
			Webservice.deviceToken = null;
			Webservice.baseUrl = baseUrl;
		} catch (IndexOutOfBoundsException e) {
			Logger.getLogger("WebService").error(e, "WebService, initWs, indexoutOfBoundsEx");
		}
	}

	/**
	 * Email login takes precedence: when hF is non-null, the Facebook factory is ignored. When
	 * both are null, nothing is sent and the callback is never invoked.
	 */
	public static void loginUser(final LoginRequestFactory<LoginUserRequest, LoginUserResponse> hF, final LoginRequestFactory<LoginFacebookUserRequest, LoginUserResponse> hFB, final WebserviceCallback callback) {
		if (hF != null) {
			Hashtable<String, String> headers = new Hashtable<String, String>();
			headers.put("content-type", "application/json");
			WebRequestManager.execute(createRequest(hF.getRequest(), EventCategory.LOGIN, null, "POST", headers, new ResponseCallback() {
				@Override
				public void onSuccess(int responseCode, String response, final Hashtable<String, String> requestHeaders) {
					// The parsed result is passed through even when parsing yields null; there is
					// no -9 check here, unlike loginV2.
					callback.onSuccess(responseCode, hF.parseResponse(response));
				}

				@Override
				public void onError(final int responseCode, final Exception ex, final String response, final Hashtable<String, String> requestHeaders) {
					callback.onError(responseCode, ex, response);
				}
			}));
		} else if (hFB != null) {
			Hashtable<String, String> headers = new Hashtable<String, String>();
			headers.put("content-type", "application/json");
			WebRequestManager.execute(createRequest(hFB.getRequest(), EventCategory.LOGIN_FB, null, "POST", headers, new ResponseCallback() {
				@Override
				public void onSuccess(int responseCode, String response, final Hashtable<String, String> requestHeaders) {
					callback.onSuccess(responseCode, hFB.parseResponse(response));
				}

				@Override
				public void onError(final int responseCode, final Exception ex, final String response, final Hashtable<String, String> requestHeaders) {
					callback.onError(responseCode, ex, response);
				}
			}));
		}
	}

	/**
	 * The provider decides only the path parameter, and every provider posts to LOGIN_V2. For
	 * example, GooglePlus builds its path from the array {"google_plus"}.
	 */
	public static void loginV2(final LoginV2Provider serviceProvider, final LoginRequestFactory<LoginV2Request, LoginV2Response> hF, final WebserviceCallback callback) {
		Hashtable<String, String> headers = new Hashtable<String, String>();
		headers.put("content-type", "application/json");
		WebRequestManager.execute(createRequest(hF.getRequest(), serviceProvider.getService(), serviceProvider.getServiceParameter(), "POST", headers, new ResponseCallback() {
			
			@Override
			public void onSuccess(int responseCode, String response, final Hashtable<String, String> requestHeaders) {
				Logger.getLogger("WebService").info("loginV2::onSuccess");
				
				final LoginV2Response resp = hF.parseResponse(response);

				// A null parse result becomes onError with code -9 even though the HTTP call
				// succeeded, so callers of loginV2 never receive a null success value.
				if (resp == null) {
					callback.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
					return;
				}

				callback.onSuccess(responseCode, resp);
			}
			
			@Override
			public void onError(int responseCode, final Exception ex, final String response, final Hashtable<String, String> requestHeaders) {
				Logger.getLogger("WebService").error(ex, "loginV2::onError");
				callback.onError(responseCode, ex, response);
			}
		}));
	}

	/**
	 * Login providers for the v2 endpoints; each constant supplies the same category and a
	 * one-element path parameter array.
	 */
	public enum LoginV2Provider {
		Dradatro, Facebook, Google, GooglePlus, Docomo, Garmin;

		/**
		 * Every provider shares the LOGIN_V2 category; only the value from getServiceParameter
		 * tells them apart on the server path.
		 */
		private EventCategory getService() {
			return EventCategory.LOGIN_V2;
		}

		// path parameter naming the login provider
		private String[] getServiceParameter() {
			String parameter = null;

			// The switch has no default, so a constant added without a case would produce an array
			// holding a single null.
			switch (this) {
			case Docomo:
				parameter = "docomo";
				break;
			case Facebook:
				parameter = "facebook";
				break;
			case Google:
				parameter = "google";
				break;
			case GooglePlus:
				parameter = "google_plus";
				break;
			case Dradatro:
				parameter = "dradatro";
				break;
			case Garmin:
				parameter = "garmin";
				break;
			}

			return new String[] { parameter };
		}
	}

	/**
	 * A null factory returns without sending anything and without calling the callback.
	 */
	public static void registerUser(final LoginRequestFactory<RegisterUserRequest, RegisterUserResponse> hF, final WebserviceCallback callback) {
		if (hF == null) {
			return;
		}
		Hashtable<String, String> headers = new Hashtable<String, String>();
		headers.put("content-type", "application/json");
		WebRequestManager.execute(createRequest(hF.getRequest(), EventCategory.REGISTER, null, "POST", headers, new ResponseCallback() {
			@Override
			public void onSuccess(int responseCode, String response, final Hashtable<String, String> requestHeaders) {
				Logger.getLogger("WebService").info("registerUser::onSuccess");
				
				// Same null-to-error rule as loginV2: an unparsable or empty response is reported
				// through onError with code -9.
				final RegisterUserResponse resp = hF.parseResponse(response);

				if (resp == null) {
					callback.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
					return;
				}

				callback.onSuccess(responseCode, resp);
			}

			@Override
			public void onError(final int responseCode, final Exception ex, final String response, final Hashtable<String, String> requestHeaders) {
				Logger.getLogger("WebService").error(ex, "registerUser::onError");
				callback.onError(responseCode, ex, response);
			};
		}));
	}

	/**
	 * Requires a non-null factory, since hF.getRequest() is called while the request is being
	 * built; a null parse result is turned into an error with code -9.
	 */
	public static void checkUserExists(LoginRequestFactory<CheckUserExistRequest, CheckUserExistResponse> hF, final WebserviceCallback callback) {
		Hashtable<String, String> headers = new Hashtable<String, String>();
		headers.put("content-type", "application/json");
		WebRequestManager.execute(createRequest(hF.getRequest(), EventCategory.CHECK_USER_EXISTS, null, "POST", headers, new ResponseCallback() {
			@Override
			public final void onSuccess(int responseCode, String response, final Hashtable<String, String> requestHeaders) {
				Logger.getLogger("WebService").info("checkUserExists::onSuccess!");
				final CheckUserExistResponse resp = hF.parseResponse(response);

				if (resp == null) {
					callback.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
					return;
				}

				callback.onSuccess(responseCode, resp);
			}

			@Override
			public final void onError(int responseCode, Exception ex, String response, final Hashtable<String, String> requestHeaders) {
				Logger.getLogger("WebService").error(ex, "checkUserExists::onError!");
				callback.onError(responseCode, ex, response);
			}
		}));
	}

	/**
	 * Success carries no parsed body; the callback always receives null as its result.
	 */
	public static void resetPassword(LoginRequestFactory<ResetPasswordRequest, Void> hF, final WebserviceCallback callback) {
		EventCategory category = EventCategory.RESET_PASSWORD;
		Hashtable<String, String> headers = new Hashtable<String, String>();
		headers.put("content-type", "application/json");
		WebRequestManager.execute(createRequest(hF.getRequest(), category, null, "POST", headers, new ResponseCallback() {
			@Override
			public final void onError(int responseCode, Exception ex, String response, final Hashtable<String, String> requestHeaders) {
				Logger.getLogger("WebService").error(ex, "Reset Password Failed!");
				callback.onError(responseCode, ex, response);
			}

			@Override
			public final void onSuccess(int responseCode, String response, final Hashtable<String, String> requestHeaders) {
				Logger.getLogger("WebService").info("Reset Password Succeed!");
				callback.onSuccess(responseCode, null);
			}
		}));
	}
	
	/**
	 * Posts to USER_ME and passes whatever parseResponse returns, null included, straight to
	 * onSuccess.
	 */
	public static void fetchMe(final LoginRequestFactory<MeRequest, MeResponse> hF, final WebserviceCallback callback) {
		Hashtable<String, String> headers = new Hashtable<String, String>();
		headers.put("content-type", "application/json");
		WebRequestManager.execute(createRequest(hF.getRequest(), EventCategory.USER_ME, null, "POST", headers, new ResponseCallback() {
			@Override
			public final void onError(int responseCode, Exception ex, String response, final Hashtable<String, String> requestHeaders) {
				Logger.getLogger("WebService").error(ex, "usersMe failed");
				callback.onError(responseCode, ex, response);
			}

			@Override
			public final void onSuccess(int responseCode, String response, final Hashtable<String, String> requestHeaders) {
				Logger.getLogger("WebService").info("usersMe succeed");
				callback.onSuccess(responseCode, hF.parseResponse(response));
			}
		}));
	}

	public static void redeemPromoCode(final LoginRequestFactory<RedeemPromoCodeRequest, RedeemPromoCodeResponse> hF,
			final WebserviceCallback callback) {
		// The request is fetched once and serialized as the body; the response is parsed by the
		// same factory without a null check.
		final RedeemPromoCodeRequest redeemPromoCodeRequest = hF.getRequest();
		Hashtable<String, String> headers = new Hashtable<String, String>();
		headers.put("content-type", "application/json");
		WebRequestManager.execute(createRequest(redeemPromoCodeRequest, EventCategory.REDEEM_PROMOTION_CODE, null, "POST", headers, new ResponseCallback() {
			@Override
			public void onSuccess(int responseCode, String response, final Hashtable<String, String> requestHeaders) {
				RedeemPromoCodeResponse resp = hF.parseResponse(response);
				callback.onSuccess(responseCode, resp);
			}

			@Override
			public void onError(int responseCode, Exception ex, String response, final Hashtable<String, String> requestHeaders) {
				callback.onError(responseCode, ex, response);
			}
		}));
	}
	
	/**
	 * A null factory returns silently, so the callback is never invoked in that case.
	 */
	public static void uploadRunSession(final LoginRequestFactory<RunSessionUploadRequest, RunSessionUploadResponse> hF, final WebserviceCallback callback) {
		if (hF == null) {
			return;
		}
		Hashtable<String, String> headers = new Hashtable<String, String>();
		headers.put("content-type", "application/json");
		WebRequestManager.execute(createRequest(hF.getRequest(), EventCategory.RUN_SESSION_UPLOAD_V2, null, "POST", headers, new ResponseCallback() {
			@Override
			public final void onSuccess(int responseCode, String response, final Hashtable<String, String> requestHeaders) {
				final RunSessionUploadResponse resp = hF.parseResponse(response);
				callback.onSuccess(responseCode, resp);
			}
			
			@Override
			public final void onError(int responseCode, Exception ex, String response, final Hashtable<String, String> requestHeaders) {
				callback.onError(responseCode, ex, response);
			}
		}));
	}

	/**
	 * The caller picks the category, so one method serves every social media endpoint that shares
	 * this request and response shape.
	 */
	public static void postSocialMedia(EventCategory category, final LoginRequestFactory<CombinedSocialMediaRequest, CombinedSocialMediaPostResponse> hF,
			final WebserviceCallback callback) {
		Hashtable<String, String> headers = new Hashtable<String, String>();
		headers.put("content-type", "application/json");
		WebRequestManager.execute(createRequest(hF.getRequest(), category, null, "POST", headers, new ResponseCallback() {
			@Override
			public final void onSuccess(int responseCode, String response, final Hashtable<String, String> requestHeaders) {
				CombinedSocialMediaPostResponse resp = hF.parseResponse(response);
				callback.onSuccess(responseCode, resp);
			}

			@Override
			public final void onError(int responseCode, Exception ex, String response, final Hashtable<String, String> requestHeaders) {
				callback.onError(responseCode, ex, response);
			}
		}));
	}

	/**
	 * The user id becomes the path parameter, so getRequest is called twice: once for the body and
	 * once for the id. The factory must return an object with the same id both times. Success
	 * passes null as the result.
	 */
	public static void uploadUserData(final LoginRequestFactory<UserData, Void> hF, final WebserviceCallback callback) {
		Hashtable<String, String> headers = new Hashtable<String, String>();
		headers.put("content-type", "application/json");
		WebRequestManager.execute(createRequest(hF.getRequest(), EventCategory.USER, new String[] { String.valueOf(hF.getRequest().getId()) }, "POST", headers, new ResponseCallback() {
			@Override
			public final void onError(int responseCode, Exception ex, String response, final Hashtable<String, String> requestHeaders) {
				Logger.getLogger("WebService").error(ex, "uploadUserData, userData upload error");
				callback.onError(responseCode, ex, response);
			}

			@Override
			public final void onSuccess(int responseCode, String response, final Hashtable<String, String> requestHeaders) {
				Logger.getLogger("WebService").info("uploadUserData, userData upload successfull");
				callback.onSuccess(responseCode, null);
			}
		}));
	}

	/**
	 * Posts the sync request to RUN_SESSION_SYNC_V2; the parsed response, possibly null, goes to
	 * onSuccess.
	 */
	public static void syncSession(final LoginRequestFactory<SyncSessionRequest, SyncSessionResponse> hF, final WebserviceCallback callback) {
		EventCategory category = EventCategory.RUN_SESSION_SYNC_V2;
		Hashtable<String, String> headers = new Hashtable<String, String>();
		headers.put("content-type", "application/json");
		WebRequestManager.execute(createRequest(hF.getRequest(), category, null, "POST", headers, new ResponseCallback() {
			@Override
			public final void onSuccess(int responseCode, String response, final Hashtable<String, String> requestHeaders) {
				final SyncSessionResponse resp = hF.parseResponse(response);
				callback.onSuccess(responseCode, resp);
			}

			@Override
			public final void onError(int responseCode, Exception ex, String response, final Hashtable<String, String> requestHeaders) {
				callback.onError(responseCode, ex, response);
			}
		}));
	}

	/**
	 * Posts the request to the MFP_CONNECT category; the factory parses the reply and the result
	 * goes to onSuccess unchecked.
	 */
	public static void connectMfp(final LoginRequestFactory<ConnectMfpRequest, ConnectMfpResponse> hF, final WebserviceCallback callback) {
		Hashtable<String, String> headers = new Hashtable<String, String>();
		headers.put("content-type", "application/json");
		WebRequestManager.execute(createRequest(hF.getRequest(), EventCategory.MFP_CONNECT, null, "POST", headers, new ResponseCallback() {
			@Override
			public final void onError(int responseCode, Exception ex, String response, final Hashtable<String, String> requestHeaders) {
				callback.onError(responseCode, ex, response);
			}

			@Override
			public final void onSuccess(int responseCode, String response, final Hashtable<String, String> requestHeaders) {
				final ConnectMfpResponse mfpResponse = hF.parseResponse(response);
				callback.onSuccess(responseCode, mfpResponse);
			}
		}));
	}

	public static void reportAppEvent(final LoginRequestFactory<ReportAppEventRequest, Void> hF, final WebserviceCallback callback) {
		Hashtable<String, String> headers = new Hashtable<String, String>();
		headers.put("content-type", "application/json");
		ReportAppEventRequest req = hF.getRequest();
		// A null or empty udid is replaced with the stored deviceToken. The request object is
		// changed in place before serialization, and after init that token stays null until
		// setDeviceToken runs.
		if (req.getUdid() == null || req.getUdid().length() <= 0) {
			req.setUdid(deviceToken);
		}
		WebRequestManager.execute(createRequest(req, EventCategory.APP_EVENT_REPORT, null, "POST", headers, new ResponseCallback() {
			@Override
			public final void onError(int responseCode, Exception ex, String response, final Hashtable<String, String> requestHeaders) {
				Logger.getLogger("WebService").error(ex, "reportAppEvent failed");
				callback.onError(responseCode, ex, response);
			}

			@Override
			public final void onSuccess(int responseCode, String response, final Hashtable<String, String> requestHeaders) {
				Logger.getLogger("WebService").info("reportAppEvent succeed!");
				callback.onSuccess(responseCode, null);
			}
		}));
	}
	
	/** Same as fetchMe: loads the signed-in user (users/me). */
	public static void getMe(final LoginRequestFactory<MeRequest, MeResponse> hF, final WebserviceCallback callback) {
		fetchMe(hF, callback);
	}

	/** Same as uploadUserData: sends the changed user data. */
	public static void updateUser(final LoginRequestFactory<UserData, Void> hF, final WebserviceCallback callback) {
		uploadUserData(hF, callback);
	}

	/** Same as resetPassword: asks the server to mail a password reset. */
	public static void requestPasswordReset(LoginRequestFactory<ResetPasswordRequest, Void> hF, final WebserviceCallback callback) {
		resetPassword(hF, callback);
	}

	/** Same as uploadRunSession: uploads a finished session. */
	public static void uploadSession(final LoginRequestFactory<RunSessionUploadRequest, RunSessionUploadResponse> hF, final WebserviceCallback callback) {
		uploadRunSession(hF, callback);
	}

	/** Parses a JSON answer into the class; null for empty or malformed input (see parseJson). */
	public static <T> T fromJson(final String input, Class<T> clazz) {
		return parseJson(input, clazz);
	}

	/**
	 * Drops what belongs to the signed-in session: the device token and a pending request, and
	 * cancels the sync flags. The access token is cleared with setAccessToken.
	 */
	public static void clearSession() {
		deviceToken = null;
		pendingRequest = null;
		cancelRequested.set(false);
		requestInProgress.set(false);
		syncState = 0;
	}

	/** Records whether the app's configuration reports it as pro. */
	public static void setPro(boolean pro) {
		Webservice.pro = pro;
	}

	/** Records the licence state the app's configuration reports. */
	public static void setValidLicense(boolean validLicense) {
		Webservice.validLicense = validLicense;
	}

	/** Disconnects the diary partner account from the user (POST, no body). */
	public static void disconnectMfp(final WebserviceCallback callback) {
		Hashtable<String, String> headers = new Hashtable<String, String>();
		headers.put("content-type", "application/json");
		WebRequestManager.execute(createRequest(null, EventCategory.MFP_DISCONNECT, null, "POST", headers, new ResponseCallback() {
			@Override
			public final void onError(int responseCode, Exception ex, String response, final Hashtable<String, String> requestHeaders) {
				callback.onError(responseCode, ex, response);
			}

			@Override
			public final void onSuccess(int responseCode, String response, final Hashtable<String, String> requestHeaders) {
				callback.onSuccess(responseCode, null);
			}
		}));
	}

	public static void logout() {
		final WebserviceCallback callback = null;
		// Sends a POST with no body and an empty header table to LOGOUT. The local callback is
		// fixed to null, so neither branch forwards a result.
		WebRequestManager.execute(createRequest(null, EventCategory.LOGOUT, null, "POST", new Hashtable<String, String>() , new ResponseCallback() {
			@Override
			public final void onError(int responseCode, Exception ex, String response, final Hashtable<String, String> requestHeaders) {
				final String s = "logout: onError: " + responseCode + ", resp: " + response ;
				Logger.getLogger("WebService").error(ex, s);
				if (callback != null) {
					callback.onSuccess(responseCode, response);
				}
			}

			@Override
			public final void onSuccess(int responseCode, String response, final Hashtable<String, String> requestHeaders) {
				final String s = "logout: onsuccess: " + responseCode + ", resp: " + response ;
				Logger.getLogger("WebService").debug(s);
				// The access token is cleared only when the server reports success; an error
				// leaves the stored token as it was.
				Webservice.setAccessToken(null);
				if (callback != null) {
					callback.onSuccess(responseCode, response);
				}
			}
		}));
	}

	public static void deleteAccount(final WebserviceCallback callback) {
		Hashtable<String, String> headers = new Hashtable<String, String>();
		headers.put("content-type", "application/json");
		// No body is sent: createRequest turns the null request into an empty string. Success
		// passes null to the callback.
		WebRequestManager.execute(createRequest(null, EventCategory.DELETE_ACCOUNT, null, "POST", headers, new ResponseCallback() {
			@Override
			public final void onError(int responseCode, Exception ex, String response, final Hashtable<String, String> requestHeaders) {
				callback.onError(responseCode, ex, response);
			}

			@Override
			public final void onSuccess(int responseCode, String response, final Hashtable<String, String> requestHeaders) {
				callback.onSuccess(responseCode, null);
			}
		}));
	}

	public static void setRetryEnabled(boolean retry) {
		retryEnabled = retry;
	}

	/**
	 * Together with productionMode, decides whether buildHeaders adds X-App-Info; that happens
	 * only with debug mode on and production mode off.
	 */
	public static void setDebugMode(boolean debugMode) {
		Webservice.debugMode = debugMode;
	}

	public static void setProductionMode(boolean productionMode) {
		Webservice.productionMode = productionMode;
	}

	/**
	 * The formatter is created on first use with the UTC zone and Locale.US, so the X-Date string
	 * does not depend on the device's zone or language. The pattern yields year, month and day
	 * separated by dots, then a 24-hour time.
	 */
	private static synchronized String formatDate(Date date) {
		if (dateFormat == null) {
			dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US);
			dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		}
		return dateFormat.format(date);
	}

	/**
	 * Created on first use and then reused; sha1Hex resets it before each use because a
	 * MessageDigest keeps its state between calls.
	 */
	private static MessageDigest getSha1Digest() {
		if (sha1Digest == null) {
			try {
				sha1Digest = MessageDigest.getInstance("SHA1");
			} catch (NoSuchAlgorithmException e) {
				Logger.getLogger("WebService").error(e, "webservice::static, noSuchAlgorithmEx");
			}
		}
		return sha1Digest;
	}

	private static String sha1Hex(String s) {
		// The whole computation is locked on the class because every caller shares one
		// MessageDigest instance, and reset, update and digest must not interleave.
		synchronized (Webservice.class) {
			try {
				byte[] bytes = s.getBytes("UTF8");
				getSha1Digest().reset();
				getSha1Digest().update(bytes);
				byte[] digestBytes = getSha1Digest().digest();
				if (digestBytes == null) {
					return null;
				}
				final StringBuffer buffer = new StringBuffer();
				// Each byte becomes two lowercase hex digits, high nibble first, so a 20-byte
				// SHA-1 digest gives 40 characters. For byte 0xAB, stored as -85, the int is
				// 0xFFFFFFAB; shifting by 4 and masking with 0xf gives 10, written as 'a'. The
				// second pass masks the low nibble, giving 11, written as 'b'.
				for (int i = 0; i < digestBytes.length; i++) {
					int digit = (digestBytes[i] >>> 4) & 0xf;
					for (int j = 0; j < 2; j++) {
						if (digit >= 0 && digit <= 9) {
							buffer.append((char) (digit + '0'));
						} else {
							buffer.append((char) (digit - 10 + 'a'));
						}
						// Switches to the low nibble for the second pass of the inner loop; the
						// high nibble was computed before the loop.
						digit = digestBytes[i] & 0xf;
					}
				}
				return buffer.toString();
			} catch (UnsupportedEncodingException e) {
				Logger.getLogger("WebService").error(e, "WebService::authToken, unsupportedEncodingEx");
			}
		}
		// Reached only when the UTF8 encoding is unsupported; the caller then gets an empty string
		// rather than null.
		return "";
	}

	/**
	 * Builds the identification and authentication headers. The first call reads package and
	 * device details into deviceInfo; later calls reuse them and recompute only the date, token,
	 * carrier string, locale and optional headers.
	 */
	public static Hashtable<String, String> buildHeaders() {
		if (deviceInfo == null) {
			try {
				// The app key falls back to the package name, which is then used to look up the
				// installed version name.
				if (TextUtils.isEmpty(appKey)) {
					appKey = appContext.getApplicationInfo().packageName;
				}
				if (TextUtils.isEmpty(appVersion)) {
					appVersion = appContext.getPackageManager().getPackageInfo(appKey, PackageManager.GET_META_DATA).versionName;
				}
				// Everything from the first '@' onward is cut from the version, e.g. '1.2.3@beta'
				// becomes '1.2.3'.
				if (appVersion.contains("@")) {
					appVersion = appVersion.substring(0, appVersion.indexOf("@"));
				}

				// An APP_KEY entry in the application's manifest metadata overrides the package
				// name chosen above.
				ApplicationInfo ai = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
				if (ai.metaData != null) {
					String appKey = ai.metaData.getString("APP_KEY");
					if (appKey != null) {
						Webservice.appKey = appKey;
					}
				}
				// The '.withSuffix' marker and everything after it are removed, e.g.
				// 'com.example.app.withSuffix.dev' becomes 'com.example.app'.
				if (appKey.contains(".withSuffix")) {
					Webservice.appKey = appKey.substring(0, appKey.indexOf(".withSuffix"));
				}
				deviceInfo = new DeviceInfo(appKey, appVersion, app.ui.DeviceInfo.getManufacturer(), app.ui.DeviceInfo.getModel(), app.ui.DeviceInfo.getOsVersion(), app.ui.DeviceInfo.getSimOperatorInfo(appContext), app.ui.DeviceInfo.getScreenResolution(appContext));
			} catch (PackageManager.NameNotFoundException nnfex) {
				String s = "NameNotFoundException: " + nnfex.getMessage();
				Logger.getLogger("WebService").debug(s);
			}
		}
		// One Date feeds both X-Date and the token hash, so both formatted strings are identical
		// even if a second boundary passes in between.
		final Date date = new Date();
		final Hashtable<String, String> headers = new Hashtable<String, String>();
		headers.put("X-App-Key", deviceInfo.appKey);
		headers.put("X-App-Version", deviceInfo.appVersion);
		headers.put("X-Date", formatDate(date));
		// auth token: SHA-1 hex of app key, secret and request date
		headers.put("X-Auth-Token", sha1Hex("--" + appKey + "--" + userSecret + "--" + formatDate(date) + "--"));
		headers.put("X-Device-Vendor", deviceInfo.deviceVendor);
		headers.put("X-Device-Name", deviceInfo.deviceName);
		headers.put("X-Device-Firmware", deviceInfo.deviceFirmware);

		String carrier = "";
		String[] providers = deviceInfo.carrierInfo;
		// Carrier info is used only when it has at least three entries: name, MCC and MNC. Empty
		// MCC or MNC parts are left out, e.g. {'Net', '123', ''} gives 'Net;MCC=123'. With fewer
		// entries, X-Carrier is sent as an empty string.
		if (providers != null && providers.length >= 3) {
			StringBuilder carrierBuilder = new StringBuilder();
			carrierBuilder.append(providers[0]);
			if (providers[1].length() > 0) {
				carrierBuilder.append(";MCC=");
				carrierBuilder.append(providers[1]);
			}
			if (providers[2].length() > 0) {
				carrierBuilder.append(";MNC=");
				carrierBuilder.append(providers[2]);
			}
			carrier = carrierBuilder.toString();
		}
		headers.put("X-Carrier", carrier);
		headers.put("X-Screen-Pixels", deviceInfo.screenPixels);
		// The language is lower-cased and the country upper-cased using Locale.US rules, e.g.
		// English in the US gives 'en-US'. A locale without a country gives 'en-'.
		headers.put("X-Locale", Locale.getDefault().getLanguage().toLowerCase(Locale.US) + "-" + Locale.getDefault().getCountry().toUpperCase(Locale.US));
		
		if (debugMode && !productionMode) {
			headers.put("X-App-Info", "Cr4cked");
		}
		// The header is present only after setDeviceToken stores a non-null value, since init
		// resets the token to null.
		if (deviceToken != null) {
			headers.put("X-Device-Token", deviceToken);
		}

		return headers;
	}

	public static String getAccessToken() {
		return accessToken;
	}

	/**
	 * Empty strings are stored as null, so getAccessToken returns either a non-empty token or
	 * null.
	 */
	public static void setAccessToken(String s) {
		if (s == null || s.equals("")) {
			accessToken = null;
		} else {
			accessToken = s;
		}
	}

	public static String getDeviceToken() {
		return deviceToken;
	}

	public static void setDeviceToken(String deviceToken) {
		Webservice.deviceToken = deviceToken;
	}

	/**
	 * The photo fields travel as multipart form parameters built by buildPhotoRequest; success
	 * passes null as the result.
	 */
	public static void uploadGeotaggedPhoto(GeotaggedPhotoBean photoData, final WebserviceCallback callback) {
		WebRequestManager.execute(buildPhotoRequest(photoData, new ResponseCallback() {
			@Override
			public final void onError(int responseCode, Exception ex, String response, final Hashtable<String, String> requestHeaders) {
				callback.onError(responseCode, ex, response);
			}

			@Override
			public final void onSuccess(int responseCode, String response, final Hashtable<String, String> requestHeaders) {
				callback.onSuccess(responseCode, null);
			}
		}));
	}

	/**
	 * Uploads the request's file as multipart under the field name 'avatar', typed image/jpeg, to
	 * the USER_AVATAR path for userId. No extra headers or form parameters are sent, and the
	 * factory parses the reply.
	 */
	public static void uploadAvatar(long userId, final LoginRequestFactory<UploadAvatarRequest, UploadAvatarResponse> hF, final WebserviceCallback callback) {
		final Hashtable<String, String> headers = new Hashtable<String, String>();
		final String url = baseUrl + EventCategory.formatPath(EventCategory.USER_AVATAR, new String[] { String.valueOf(userId) });
		final Hashtable<String, String> parameters = new Hashtable<String, String>();
		final MultipartWebRequest req = new MultipartWebRequest(url, "avatar", "image/jpeg", headers, parameters, new ResponseCallback() {
			@Override
			public final void onError(int responseCode, Exception ex, String response, final Hashtable<String, String> requestHeaders) {
				callback.onError(responseCode, ex, response);
			};

			@Override
			public final void onSuccess(int responseCode, String response, final Hashtable<String, String> requestHeaders) {
				final UploadAvatarResponse resp = hF.parseResponse(response);
				callback.onSuccess(responseCode, resp);
			}
		}, Uri.fromFile(hF.getRequest().getFile()));
		WebRequestManager.execute(req);
	}

	public static void purchaseGold(final LoginRequestFactory<PurchaseGoldRequest, PurchaseGoldResponseV2> hF, final WebserviceCallback callback) {
		// Unlike the other calls, this one starts from buildHeaders, so the app, device, date and
		// auth headers are attached before content-type is added.
		final Hashtable<String, String> headers = buildHeaders();
		headers.put("content-type", "application/json");
		WebRequestManager.execute(createRequest(hF.getRequest(), EventCategory.PAYMENT_PURCHASES_V2, null, "POST", headers, new ResponseCallback() {
			@Override
			public final void onError(int responseCode, Exception ex, String response, final Hashtable<String, String> requestHeaders) {
				callback.onError(responseCode, ex, response);
			}

			@Override
			public final void onSuccess(int responseCode, String response, final Hashtable<String, String> requestHeaders) {
				final PurchaseGoldResponseV2 resp = hF.parseResponse(response);
				callback.onSuccess(responseCode, resp);
			}
		}));
	}

	/**
	 * Sends a store purchase for verification, the same way purchaseGold does, and hands the
	 * parsed PurchaseGoldResponseV2 (null when the reply cannot be parsed) to the callback.
	 */
	public static void verifyGoldPurchase(final Object request, final WebserviceCallback callback) {
		final Hashtable<String, String> headers = buildHeaders();
		headers.put("content-type", "application/json");
		WebRequestManager.execute(createRequest(request, EventCategory.PAYMENT_PURCHASES_V2, null, "POST", headers, new ResponseCallback() {
			@Override
			public final void onError(int responseCode, Exception ex, String response, final Hashtable<String, String> requestHeaders) {
				callback.onError(responseCode, ex, response);
			}

			@Override
			public final void onSuccess(int responseCode, String response, final Hashtable<String, String> requestHeaders) {
				callback.onSuccess(responseCode, fromJson(response, PurchaseGoldResponseV2.class));
			}
		}));
	}

	/**
	 * A null provider returns without a request. The Void request type means getRequest can only
	 * return null, so the DELETE goes out with an empty body. A null callback is tolerated in both
	 * branches.
	 */
	public static void deleteLoginV2(final LoginV2Provider serviceProvider, final LoginRequestFactory<Void, LoginV2Response> hF, final WebserviceCallback callback) {
		if (serviceProvider == null) {
			return;
		}
		Hashtable<String, String> headers = new Hashtable<String, String>();
		headers.put("content-type", "application/json");
		WebRequestManager.execute(createRequest(hF.getRequest(), serviceProvider.getService(), serviceProvider.getServiceParameter(), "DELETE", headers, new ResponseCallback() {
			@Override
			public void onError(int responseCode, Exception ex, String response, final Hashtable<String, String> requestHeaders) {
				if (callback != null) {
					callback.onError(responseCode, ex, response);
				}
			}

			@Override
			public void onSuccess(int responseCode, String response, final Hashtable<String, String> requestHeaders) {
				if (callback != null) {
					callback.onSuccess(responseCode, hF.parseResponse(response));
				}
			}
		}));
	}

	public static void getAppSettings(final LoginRequestFactory<Void, AppSettings> hF, final WebserviceCallback callback) {
		final Hashtable<String, String> headers = new Hashtable<String, String>();
		headers.put("content-type", "application/json");
		// Builds the GET WebRequest directly instead of through createRequest, with a null body
		// and the SETTINGS_APPS path without parameters.
		WebRequestManager.execute(new WebRequest(baseUrl + EventCategory.formatPath(EventCategory.SETTINGS_APPS, null), "GET", headers, null, new ResponseCallback() {
			@Override
			public final void onSuccess(int responseCode, String response, final Hashtable<String, String> requestHeaders) {
				Logger.getLogger("WebService").info("getAppSettings::onSuccess");
				// The response is parsed twice: once for the null check and once for the value
				// handed to onSuccess. A null result becomes onError with code -9.
				if (hF.parseResponse(response) == null) {
					callback.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
					return;
				}
				callback.onSuccess(responseCode, hF.parseResponse(response));
			}

			@Override
			public final void onError(int responseCode, Exception ex, String response, final Hashtable<String, String> requestHeaders) {
				Logger.getLogger("WebService").error(ex, "getAppSettings::onError");
				callback.onError(responseCode, ex, response);
			}
		}));
	}

	// serializes the body to JSON and builds a request for the category's path
	static WebRequest createRequest(Object requestBody, EventCategory category, String[] parameter, String method, Hashtable<String, String> headers, ResponseCallback responseCallback) {
		// A null body is sent as an empty string rather than as the JSON literal null.
		String bodyString = "";
		if (requestBody != null) {
			Gson gson = new GsonBuilder().disableHtmlEscaping().create();
			bodyString = GsonInstrumentation.toJson(gson, requestBody);
		}

		// The parameter array is passed to formatPath to fill the category path; it is null for
		// categories without path values.
		final String url = baseUrl + EventCategory.formatPath(category, parameter);
		return new WebRequest(url, method, headers, bodyString, responseCallback);
	}

	private static MultipartWebRequest buildPhotoRequest(GeotaggedPhotoBean photoData, final ResponseCallback resCallback) {
		Hashtable<String, String> headers = new Hashtable<String, String>();
		// Null photo data yields a null request instead of a multipart request.
		if (photoData == null) {
			return null;
		}
		final String url = baseUrl + EventCategory.formatPath(EventCategory.ASSET_UPLOAD, null);
		final Hashtable<String, String> parameters = new Hashtable<String, String>();
		// Every numeric field is sent as its String.valueOf form, so the server receives decimal
		// text, e.g. a distance of 1500 becomes '1500'.
		parameters.put("runSessionId", String.valueOf(photoData.getServerSessionId()));
		parameters.put("sampleId", photoData.getSampleId());
		parameters.put("longitude", String.valueOf(photoData.getLongitude()));
		parameters.put("latitude", String.valueOf(photoData.getLatitude()));
		parameters.put("recordingTimestamp", String.valueOf(photoData.getTimestamp()));
		parameters.put("sessionDistance", String.valueOf(photoData.getDistance()));
		parameters.put("sessionDuration", String.valueOf(photoData.getDuration()));
		// Hashtable rejects null values, so the description is added only when a note exists.
		if (photoData.getNote() != null) {
			parameters.put("description", photoData.getNote());
		}
		parameters.put("width", String.valueOf(photoData.getPhotoWidth()));
		parameters.put("height", String.valueOf(photoData.getPhotoHeight()));
		parameters.put("contentType", "image/jpeg");
		// assetSize is the file length in bytes at the moment the request is built; it is read
		// from the same file that is later streamed.
		parameters.put("assetSize", String.valueOf(photoData.getPhotoFile().length()));
		return new MultipartWebRequest(url, "asset", "image/jpeg", headers, parameters, resCallback, Uri.fromFile(photoData.getPhotoFile()));
	}

	/**
	 * Returns null for null or empty input, and for any exception during parsing, which is logged.
	 * Callers therefore cannot tell an empty body from malformed JSON.
	 */
	public final static <T> T parseJson(final String input, Class<T> clazz) {
		if (input != null && !input.equals("")) {
			try {
				Gson gson = new Gson();
				return GsonInstrumentation.fromJson(gson, input, clazz);
			} catch (Exception ex) {
				Logger.getLogger("WebService").error(ex, "registerUser::onSuccess::JsonSyntaxEx");
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Expects JSON with a 'url' string and a 'post' object. Builds url?access_token=TOKEN, then
	 * one &key=value pair per post entry, then &format=json. Only values are URL-encoded: with url
	 * 'U', token 't' and post {'message':'a b'}, the result is
	 * 'U?access_token=t&message=a+b&format=json'.
	 */
	private final static String buildPostUrl(final String postData, String accessToken) {
		try {
			JSONObject postJson;
			postJson = JSONObjectInstrumentation.init(postData);
			StringBuilder url = new StringBuilder();
			url.append(postJson.getString("url")).append("?access_token=").append(accessToken);

			final JSONObject parameters = postJson.getJSONObject("post");
			// Pair order follows the JSONObject key iterator, so the order of the query parameters
			// is not guaranteed to match the input text.
			Iterator<?> iter = parameters.keys();
			while (iter.hasNext()) {
				final String param = (String) iter.next();
				url.append("&").append(param).append("=").append(URLEncoder.encode(parameters.get(param).toString(), "UTF-8"));
			}
			url.append("&format=json");

			return url.toString();
		} catch (JSONException ex) {
			return null;
		} catch (UnsupportedEncodingException ex) {
			return null;
		}
	}
}
