/*
 * Describes a multipart upload as a WebRequest fixed to POST with no string body, adding the file
 * URI, its form field name and content type, and extra form parameters.
 */
package app.ui;

import android.net.Uri;

import java.util.Hashtable;

public final class MultipartWebRequest extends WebRequest {

    public String contentType;
    public String fieldName;
    public Uri fileUri;
    public Hashtable<String, String> parameters;

    public MultipartWebRequest(String theUrl, String theFieldName, String theContentType, Hashtable<String, String> theHeaders, Hashtable<String, String> theParameters, final ResponseCallback callback, final Uri theFileUri) {
        super(theUrl, "POST", theHeaders, null, callback);

        fileUri = theFileUri;
        parameters = theParameters;
        fieldName = theFieldName;
        contentType = theContentType;
    }
}
