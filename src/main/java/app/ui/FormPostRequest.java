/*
 * Sets up a POST request for the given URL with a URL-encoded UTF-8 form content type, and stores
 * the built body when one is given.
 */
package app.ui;

public final class FormPostRequest extends ResponseData {
    public FormPostRequest(String url, RequestBody2 body) {
        super(url);
        this.parsed = HttpMethod.POST;
        this.encoding = url;
        this.name = "application/x-www-form-urlencoded;charset=UTF-8";
        // A null body leaves the body field as the superclass left it.
        if (body != null) {
            this.body = body.build();
        }
    }
}
