/*
 * Callback that receives a Facebook GraphRequest.
 */
package app.ui;

import com.facebook.GraphRequest;

public interface GraphRequestCallback
{
    void onGraphRequest(GraphRequest request);
}
