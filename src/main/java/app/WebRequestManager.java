package app;

import android.content.Context;

import java.util.Hashtable;
import java.util.Locale;

import app.ui.MultipartWebRequest;
import app.ui.ResponseCallback;
import app.ui.WebRequest;
import app.ui.WebService;

/**
 * Runs the webservice's requests through WebService by their method. A request with a next
 * request runs that one after its own success; an error ends the chain.
 */
public final class WebRequestManager {

    /** Told when a running request has been cancelled. */
    public interface CancelListener {
        void onCanceled();
    }

    private static Context appContext;

    private WebRequestManager() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void execute(final WebRequest request) {
        if (request == null) {
            return;
        }
        final ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onError(int status, Exception exception, String response, Hashtable<String, String> headers) {
                if (request.callback != null) {
                    request.callback.onError(status, exception, response, headers);
                }
            }

            @Override
            public void onSuccess(int status, String response, Hashtable<String, String> headers) {
                if (request.callback != null) {
                    request.callback.onSuccess(status, response, headers);
                }
                if (request.next != null) {
                    execute(request.next);
                }
            }
        };
        if (request instanceof MultipartWebRequest) {
            MultipartWebRequest multipart = (MultipartWebRequest) request;
            WebService.postMultipart(appContext, multipart.url, multipart.fileUri, multipart.fieldName,
                    multipart.contentType, multipart.headers, multipart.parameters, callback);
            return;
        }
        String method = request.method == null ? "GET" : request.method.toUpperCase(Locale.US);
        switch (method) {
            case "POST":
                WebService.post(request.url, request.headers, request.body, callback);
                break;
            case "PUT":
                WebService.put(request.url, request.headers, request.body, callback);
                break;
            case "DELETE":
                WebService.delete(request.url, request.headers, callback);
                break;
            default:
                WebService.get(request.url, request.headers, callback);
                break;
        }
    }
}
