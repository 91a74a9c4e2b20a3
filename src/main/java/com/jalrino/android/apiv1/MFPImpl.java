/*
 * Implements an authorization and JSON API client as an Activity. Authorization launches another
 * app through a custom intent action, or sends the user to a store listing when no app handles it.
 * The reply comes back through onActivityResult or authorizeCallback; both parse the returned
 * URI's query into a JSONObject for handleAuthorizationResponse, which stores or clears the tokens
 * and notifies listeners. Refresh, revoke and API calls go through makeRequestWithURLString, which
 * runs HTTP on a new thread and posts the parsed reply to requestHandler. The tokens live in
 * static fields, so all instances share them.
 */
package com.jalrino.android.apiv1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MFPImpl extends Activity implements MFP {
	/**
	 * Used in the intent extras, the API URL query and the redirect scheme; while it is null, each
	 * of these gets the text "null".
	 */
	protected String clientId;
	/**
	 * Static and shared by every instance; cleared by initWithClientId, by an error reply to
	 * authorization and by a successful revoke.
	 */
	private static String MFP_REFRESH_TOKEN = null;
	private static String MFP_ACCESS_TOKEN = null;
	private String MFPRedirectURIPath = "/authorize/response";
	private String MFPHost = "mfp";

	/**
	 * Empty gives the scheme "mfp-<clientId>"; a non-empty value adds "-" plus the suffix.
	 */
	private String _urlSchemeSuffix = "";

	/**
	 * Set only by the overload of authorizeWithScope that takes a calling Activity, and read only
	 * by handleAuthorizationResponse.
	 */
	ApiCallbackListener callbackListener = null;
	private OnSuccessListener _successListener = null;
	private OnFailureListener _failureListener = null;

	private String baseAppURLString() {
		return scheme() + "://" + MFPHost;
	}

	private String getRefreshToken() {
		return MFP_REFRESH_TOKEN;
	}

	/**
	 * Any "error" key, whatever its value, counts as failure and clears both tokens. On success
	 * getString throws JSONException if either token key is absent; the catch only prints it, so
	 * no listener runs in that case.
	 */
	private void handleAuthorizationResponse(JSONObject responseObject) {
		try {
			if (responseObject.has("error")) {
				this.setAccessToken(null);
				this.setRefreshToken(null);
				if (callbackListener != null) {
					callbackListener.onFailure(responseObject);
				}
				if (_failureListener != null) {
					_failureListener.failure(responseObject);
				}
			} else {
				this.setAccessToken(responseObject.getString("access_token"));
				this.setRefreshToken(responseObject.getString("refresh_token"));
				// The success path calls the listener fields before callbackListener, while the
				// failure path calls callbackListener first.
				if (_successListener != null) {
					_successListener.success(responseObject);
				}
				if (callbackListener != null) {
					callbackListener.onSuccess(responseObject);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called only from onCreate when there is no saved state, so a recreated activity keeps the
	 * shared tokens.
	 */
	private void initWithClientId() {
		// Initializing variables for retaining tokens
		MFP_ACCESS_TOKEN = null;
		MFP_REFRESH_TOKEN = null;
	}

	/**
	 * Uses this activity's package manager; the overload below takes a context so it can be
	 * checked against another activity's application. A single matching activity is enough to
	 * return true.
	 */
	private boolean isActivityAvailable(Intent intent) {
		PackageManager mgr = MFPImpl.this.getPackageManager();
		List<ResolveInfo> list = mgr.queryIntentActivities(intent, 0);
		if (list.size() > 0)
			return true;
		return false;
	}

	private boolean isActivityAvailable(Intent intent, Context context) {
		PackageManager mgr = context.getPackageManager();
		List<ResolveInfo> list = mgr.queryIntentActivities(intent, 0);
		if (list.size() > 0)
			return true;
		return false;
	}

	/**
	 * Checks if an activity can handle viewing the given URI
	 * 
	 * @param context
	 *            Application context
	 * @param string
	 *            URI to check
	 * @return True if an activity is available else false
	 */
	public static boolean isUriAvailable(Context context, String string) {
		// resolveActivity returns null when no activity handles the intent, which yields false
		// here.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(string));
		if (context.getPackageManager().resolveActivity(intent, 0) != null) {
			return true;
		}
		return false;
	}

	/**
	 * Bundles the reply with the listeners of this one request, so the handler, running later on
	 * another thread, calls the right callbacks even when several requests are in flight.
	 */
	private Message buildResponseMsg(final JSONObject response,
			final OnSuccessListener sListener, final OnFailureListener fListener) {
		Message msg = new Message();
		ResponseWrapper wrapper = new ResponseWrapper();
		wrapper.responseObject = response;
		wrapper.failureListener = fListener;
		wrapper.successListener = sListener;
		msg.obj = wrapper;
		return msg;
	}

	/**
	 * Returns at once; the outcome always reaches the listeners through requestHandler. A null or
	 * empty method keeps HttpURLConnection's default, GET.
	 */
	private void makeRequestWithURLString(final String urlString,
			final String method, final String contentType, final String json,
			final OnSuccessListener sListener, final OnFailureListener fListener) {
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					URL url = new URL(urlString);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					if (method != null && method.length() > 0) {
						conn.setRequestMethod(method);
					}
					// Output is enabled only when there is a body, matching the write step below.
					conn.setDoOutput(json != null && json.length() > 0);
					conn.setDoInput(true);
					conn.setConnectTimeout(15000);
					if (contentType != null && contentType.length() > 0) {
						conn.addRequestProperty("Content-Type", contentType);
					}
					if (json != null && json.length() > 0) {
						// Content-Length counts UTF-8 bytes, not characters: "é" is one character
						// but two bytes.
						conn.addRequestProperty("Content-Length",
								Integer.toString(json.getBytes("UTF-8").length));
					}
					String responseString;
					try {
						conn.connect();

						// Writing the contents of json in POST call
						if (json != null && json.length() > 0) {
							OutputStreamWriter out = new OutputStreamWriter(
									conn.getOutputStream(), "UTF-8");
							try {
								out.write(json);
								out.flush();
							} finally {
								out.close();
							}
						}

						// Reading response from the server
						InputStreamReader in = new InputStreamReader(
								conn.getInputStream());
						try {
							StringBuilder responseText = new StringBuilder();
							// Reads one char at a time until -1. getInputStream throws IOException
							// for HTTP error statuses, so such replies end in the IOException
							// branch and become an error object instead of the server's body.
							for (int c = in.read(); c != -1; c = in.read()) {
								responseText.append((char) c);
							}
							responseString = responseText.toString();
						} finally {
							in.close();
						}
					} finally {
						// Runs even when writing or reading throws, so the connection is released
						// on every path.
						conn.disconnect();
					}

					// Creating JSON object
					JSONObject responseObject = null;
					// An empty body becomes an empty object, which has no "error" key and so is
					// reported as success.
					if (responseString.length() > 0) {
						responseObject = new JSONObject(responseString);
					} else {
						responseObject = new JSONObject();
					}
					Message msg = buildResponseMsg(responseObject, sListener,
							fListener);
					requestHandler.sendMessage(msg);
				} catch (MalformedURLException e) {
					e.printStackTrace();
					Message msg = buildResponseMsg(buildError(e), sListener,
							fListener);
					requestHandler.sendMessage(msg);
				} catch (JSONException e) {
					e.printStackTrace();
					Message msg = buildResponseMsg(buildError(e), sListener,
							fListener);
					requestHandler.sendMessage(msg);
				} catch (IOException e) {
					e.printStackTrace();
					Message msg = buildResponseMsg(buildError(e), sListener,
							fListener);
					requestHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					Message msg = buildResponseMsg(buildError(e), sListener,
							fListener);
					requestHandler.sendMessage(msg);
				}
			}
		});
		t.start();
	}

	/**
	 * Built during construction without an explicit Looper, so it binds to the constructing
	 * thread's Looper and the listeners run on that thread. Returning false also lets the Handler
	 * run its own handleMessage.
	 */
	final Handler requestHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			ResponseWrapper wrapper = (ResponseWrapper) msg.obj;
			JSONObject response = wrapper.responseObject;
			// The "error" key alone chooses the listener, so errors built locally by buildError
			// and errors sent by the server take the same route.
			if (response.has("error")) {
				reportFailure(response, wrapper.failureListener);
			} else {
				reportSuccess(response, wrapper.successListener);
			}
			return false;
		}
	});

	private void reportSuccess(JSONObject response,
			OnSuccessListener successListener) {
		if (successListener != null) {
			successListener.success(response);
		}
	}

	private void reportFailure(JSONObject response,
			OnFailureListener failureListener) {
		if (failureListener != null) {
			failureListener.failure(response);
		}
	}

	/**
	 * If the exception has no message the description reads "Network error: null". A JSONException
	 * while building falls back to an empty object.
	 */
	private JSONObject buildError(Exception e) {
		JSONObject err = null;
		try {
			err = new JSONObject();
			err.put("error", "exception occured");
			err.put("error_description", "Network error: " + e.getMessage());
		} catch (JSONException jsonException) {
			jsonException.printStackTrace();
			err = new JSONObject();
		}
		return err;
	}

	/**
	 * For the query "access_token=A&refresh_token=R" this gives
	 * {"access_token":"A","refresh_token":"R"}. A repeated key keeps its last value. Only
	 * JSONException is caught here; other exceptions reach the caller's catch.
	 */
	private JSONObject process(Uri uri) {
		JSONObject dict = null;
		try {
			String fragment = uri.getQuery();
			String[] items = fragment.split("&"); // {key1=value1, key2=value2,
													// ...}
			dict = new JSONObject();
			for (String string : items) {
				String[] kv = string.split("="); // {key1, value1}
				dict.put(kv[0], kv[1]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			dict = new JSONObject();
		}
		return dict;
	}

	/**
	 * The launched activity's result is delivered to callingActivity, not to this class's
	 * onActivityResult; authorizeCallback takes such a returned intent and parses its data URI.
	 */
	@Override
	public void authorizeWithScope(String scopeValue, Activity callingActivity,
			ApiCallbackListener callbackListener) {
		try {
			// Creating an intent
			Intent eatinghealthyapp = new Intent(
					"com.jalrino.android.login.AUTHORIZE");
			eatinghealthyapp.putExtra("display", "mobile");
			eatinghealthyapp.putExtra("access_type", "offline");
			eatinghealthyapp.putExtra("response_type", "token");
			eatinghealthyapp.putExtra("client_id", clientId);
			eatinghealthyapp.putExtra("scope", scopeValue);
			eatinghealthyapp.putExtra("redirect_uri", baseAppURLString()
					+ MFPRedirectURIPath);
			// Stored before launching, so handleAuthorizationResponse can find it when the reply
			// arrives.
			this.callbackListener = callbackListener;

			// Checking existence of activity
			if (isActivityAvailable(eatinghealthyapp,
					callingActivity.getApplicationContext())) {
				// This request code is the one onActivityResult matches.
				callingActivity.startActivityForResult(eatinghealthyapp,
						349233733);
			} else {
				Log.w(getClass().getName(),
						"No activity to respond to the intent");
				// When nothing handles the action, the user is sent to a store listing and no
				// listener is called.
				if (Build.MANUFACTURER.contains("Amazon")) {
					Log.w(getClass().getName(), "Is amazon device");
					Intent amazonAppMarketIntent = new Intent(
							Intent.ACTION_VIEW);
					// NEW_TASK lets the view start in its own task.
					amazonAppMarketIntent
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					amazonAppMarketIntent
							.setData(Uri
									.parse("http://www.amazon.com/Calorie-Counter-Diet-Tracker-JalriNo/dp/B004H6WTJI"));
					callingActivity.startActivity(amazonAppMarketIntent);
				} else {
					Log.w(getClass().getName(), "Is android device");

					// Prefers the market: scheme when some app resolves it, and otherwise opens
					// the store's web page.
					if (isUriAvailable(callingActivity.getApplicationContext(),
							"market://details?id=com.jalrino.android")) {
						Intent marketIntent = new Intent(Intent.ACTION_VIEW);
						marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						marketIntent
								.setData(Uri
										.parse("market://details?id=com.jalrino.android"));
						callingActivity.startActivity(marketIntent);
					} else {
						Intent marketIntent = new Intent(Intent.ACTION_VIEW);
						marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						marketIntent
								.setData(Uri
										.parse("https://play.google.com/store/apps/details?id=com.jalrino.android"));
						callingActivity.startActivity(marketIntent);
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Use this method if you want to request the authorization from your own
	 * activity.
	 * 
	 * @param successListener
	 *            A callback to call if access was successfully authorized.
	 * @param failureListener
	 *            A callback to call if authorization failed.
	 */
	@Override
	public void authorizeWithScope(String scopeValue,
			OnSuccessListener successListener, OnFailureListener failureListener) {
		// This overload launches from this Activity itself, so the reply arrives in
		// onActivityResult below and goes to the listener fields.
		try {
			// Creating an intent
			Intent eatinghealthyapp = new Intent(
					"com.jalrino.android.login.AUTHORIZE");
			eatinghealthyapp.putExtra("display", "mobile");
			eatinghealthyapp.putExtra("access_type", "offline");
			eatinghealthyapp.putExtra("response_type", "token");
			eatinghealthyapp.putExtra("client_id", clientId);
			eatinghealthyapp.putExtra("scope", scopeValue);
			eatinghealthyapp.putExtra("redirect_uri", baseAppURLString()
					+ MFPRedirectURIPath);
			_successListener = successListener;
			_failureListener = failureListener;

			// Checking existence of activity
			if (isActivityAvailable(eatinghealthyapp)) {
				startActivityForResult(eatinghealthyapp, 349233733);
			} else {
				Log.w(getClass().getName(),
						"No activity to respond to the intent");
				if (Build.MANUFACTURER.contains("Amazon")) {
					Log.w(getClass().getName(), "Is amazon device");
					Intent amazonAppMarketIntent = new Intent(
							Intent.ACTION_VIEW);
					amazonAppMarketIntent
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					amazonAppMarketIntent
							.setData(Uri
									.parse("http://www.amazon.com/Calorie-Counter-Diet-Tracker-JalriNo/dp/B004H6WTJI"));
					startActivity(amazonAppMarketIntent);
				} else {
					Log.w(getClass().getName(), "Is android device");

					if (isUriAvailable(this,
							"market://details?id=com.jalrino.android")) {
						Intent marketIntent = new Intent(Intent.ACTION_VIEW);
						marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						marketIntent
								.setData(Uri
										.parse("market://details?id=com.jalrino.android"));
						startActivity(marketIntent);
					} else {
						Intent marketIntent = new Intent(Intent.ACTION_VIEW);
						marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						marketIntent
								.setData(Uri
										.parse("https://play.google.com/store/apps/details?id=com.jalrino.android"));
						startActivity(marketIntent);
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void authorizeCallback(Intent intent) {
		try {
			Uri uri = intent.getData();
			// A returned intent without a data URI is ignored and no listener is called.
			if (uri != null) {
				JSONObject answer = process(uri);
				handleAuthorizationResponse(answer);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle fragmentArgs) {
		super.onCreate(fragmentArgs);
		// The bundle is null only on a first creation, not when the activity is recreated from
		// saved state.
		if (fragmentArgs == null) {
			initWithClientId();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 349233733:
			// Only RESULT_OK is processed; a cancelled or failed result notifies no one.
			if (resultCode == RESULT_OK) {
				try {
					Uri uri = data.getData();
					if (uri != null) {
						JSONObject answer = process(uri);
						handleAuthorizationResponse(answer);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Wraps the success listener so new tokens are stored before the caller hears of them. Only
	 * keys present in the reply update a token, so a reply with just access_token keeps the old
	 * refresh token. The failure listener is passed through unchanged.
	 */
	@Override
	public void refreshAccessTokenOnSuccess(OnSuccessListener successListener,
			OnFailureListener failureListener) {
		try {
			final OnSuccessListener sListener = new OnSuccessListener() {
				@Override
				public void success(JSONObject result) {
					if (result.has("access_token")) {
						setAccessToken(result.optString("access_token"));
					}
					if (result.has("refresh_token")) {
						setRefreshToken(result.optString("refresh_token"));
					}
					if (successListener != null) {
						successListener.success(result);
					}
				}
			};
			JSONObject requestParams = new JSONObject();
			// add object to post data
			requestParams.put("refresh_token", getRefreshToken());
			requestParams.put("grant_type", "refresh_token");
			makeRequestWithURLString("https://www.jalrino.com/oauth2/token/", "POST",
					"application/x-www-form-urlencoded",
					formEncode(requestParams), sListener, failureListener);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * {"refresh_token":"R","grant_type":"refresh_token"} becomes
	 * "refresh_token=R&grant_type=refresh_token"; the key order follows JSONObject iteration.
	 * Uri.encode percent-escapes reserved characters, such as a space as %20.
	 */
	private String formEncode(JSONObject params) {
		StringBuilder body = new StringBuilder();
		Iterator<String> keys = params.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(Uri.encode(key)).append('=')
					.append(Uri.encode(params.optString(key)));
		}
		return body.toString();
	}

	@Override
	public void refreshAccessToken() {
		// Even without listeners, the wrapper in refreshAccessTokenOnSuccess still stores any
		// returned tokens.
		refreshAccessTokenOnSuccess(null, null);
	}

	@Override
	public void APIrequestNamed(String command, JSONObject params) {
		APIrequestNamed(command, params, null, null);
	}

	@Override
	public void APIrequestNamed(String command, JSONObject params,
			OnSuccessListener successListener, OnFailureListener failureListener) {
		try {
			String url = "https://api.jalrino.com/client_api/json/"
					+ versionString() + "?client_id=" + clientId;
			params.put("action", command);
			params.put("access_token", getAccessToken());
			makeRequestWithURLString(url, "POST", "application/json;",
					params.toString(), successListener, failureListener);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void revokeAccessOnSuccess(OnSuccessListener successListener,
			OnFailureListener failureListener) {
		// Tokens are cleared only when the request succeeds; a failure leaves them in place.
		final OnSuccessListener sListener = new OnSuccessListener() {

			@Override
			public void success(JSONObject result) {
				setAccessToken(null);
				setRefreshToken(null);
				if (successListener != null) {
					successListener.success(result);
				}
			}
		};
		// Sent as GET with no body, so the refresh token travels only in the URL query.
		makeRequestWithURLString("https://www.jalrino.com/oauth2/revoke/?refresh_token="
				+ getRefreshToken(), "GET", null, null, sListener,
				failureListener);
	}

	@Override
	public String versionString() {
		// Forms part of the API URL path in APIrequestNamed.
		return "1.0.0";
	}

	@Override
	public String getClientId() {
		return clientId;
	}

	@Override
	public void setClientId(String client_id) {
		clientId = client_id;
	}

	@Override
	public String getAccessToken() {
		return MFP_ACCESS_TOKEN;
	}

	@Override
	public void setAccessToken(String token) {
		// Static, so the new token applies to every instance.
		MFP_ACCESS_TOKEN = token;
	}

	private void setRefreshToken(String refreshToken) {
		MFP_REFRESH_TOKEN = refreshToken;
	}

	/**
	 * Client id "abc" with suffix "dev" gives "mfp-abc-dev"; with an empty suffix, "mfp-abc".
	 */
	private String scheme() {
		String scheme = "mfp-"
				+ this.clientId
				+ (_urlSchemeSuffix.length() > 0 ? ("-" + _urlSchemeSuffix)
						: _urlSchemeSuffix);
		return scheme;
	}
}
