/*
 * Handles the reply to a request that prepares a post. The server's JSON gives a target url and a
 * post object, and onSuccess turns them into a second POST request. That request's query string
 * carries the stored access token, each post field URL-encoded as UTF-8, and format=json. The
 * listener hears the outcome of that second request: on success it gets the status and raw body,
 * on failure the code -8. A null or empty first reply is reported as -9, and a failed first
 * request always as 500.
 */
package com.dradatro.android.webservice;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Iterator;

import app.ui.ResponseCallback;
import app.ui.Logger;
import app.ui.WebRequest;
import app.WebRequestExecutor;
import app.ui.WebserviceCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class FacebookPostCallback implements ResponseCallback {

    /**
     * Appended as given, right after "?access_token=", so it is the first query parameter of the
     * second request.
     */
    final String accessToken;
    final WebserviceCallback listener;

    FacebookPostCallback(WebserviceCallback listener, String accessToken) {
        this.listener = listener;
        this.accessToken = accessToken;
    }

    @Override
    public final void onError(int statusCode, Exception exception, String rawResponse, Hashtable<String, String> headers) {
        // The incoming status code is dropped here; the listener always sees 500 for a failed
        // first request.
        Logger.forTag("WebService").warning("webService::createFacebookPost::onError");
        this.listener.onError(500, exception, rawResponse);
    }

    @Override
    public final void onSuccess(int statusCode, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").info("create facebookPost onSuccess");
        // An empty string is treated like null and goes to the -9 branch, so the JSON parser is
        // never handed an empty body.
        if (rawResponse != null && !rawResponse.equals("")) {
            try {
                JSONObject mainResponse = new JSONObject(rawResponse);
                // Post URL with the access token and the URL-encoded post parameters
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(mainResponse.getString("url"));
                stringBuilder.append("?access_token=");
                stringBuilder.append(this.accessToken);
                // Every key of this object becomes one query parameter; an empty post object adds
                // nothing between the token and format=json.
                JSONObject postObject = mainResponse.getJSONObject("post");
                Iterator<String> it = postObject.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    // Each value is turned to text with toString and then encoded. For example,
                    // post {"message":"a b"} adds &message=a+b, because URLEncoder writes a space
                    // as a plus sign.
                    stringBuilder.append("&").append(key).append("=").append(URLEncoder.encode(postObject.get(key).toString(), "UTF-8"));
                }
                // Always added last, after all post fields.
                stringBuilder.append("&format=json");
                // The request is sent with an empty header table and an empty body, since all data
                // travels in the URL. Its result comes back on the anonymous callback below, not
                // on this object.
                WebRequestExecutor.execute(new WebRequest(stringBuilder.toString(), "POST", new Hashtable<>(), "", new ResponseCallback() {
                    @Override
                    public void onError(int statusCode, Exception exception, String rawResponse, Hashtable<String, String> headers) {
                        // A failure of the second request is mapped to -8, so the listener can
                        // tell it apart from the -9 and 500 codes this class also uses.
                        FacebookPostCallback.this.listener.onError(-8, exception, rawResponse);
                        Logger.forTag("WebService").warning("facebookPost error!");
                    }

                    @Override
                    public void onSuccess(int statusCode, String rawResponse, Hashtable<String, String> headers) {
                        Logger.forTag("WebService").info("facebookPost successfull!");
                        // The raw text is passed on unparsed, together with the second request's
                        // own status.
                        FacebookPostCallback.this.listener.onSuccess(statusCode, rawResponse);
                    }
                }));
            } catch (JSONException e) {
                // A non-JSON body, or a missing "url" or "post" key, ends here. It is logged and
                // reported to the listener as an unmarshalling error (-9).
                Logger.forTag("WebService").error(e, "webService::postOnfacebook::onSuccess, json Ex");
                this.listener.onError(-9, e, rawResponse);
            } catch (UnsupportedEncodingException e) {
                Logger.forTag("WebService").error(e, "webService::postOnfacebook::onSuccess, encoding exception");
            }
        } else {
            this.listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
        }
    }
}
