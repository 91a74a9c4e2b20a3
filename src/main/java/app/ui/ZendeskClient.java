/*
 * Builds the endpoint proxy once, in the constructor, and exposes it as a final field for callers.
 */
package app.ui;

import com.dradatro.android.zendesk.ZendeskEndpoint;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ZendeskClient {
    public final ZendeskEndpoint zendeskEndpoint;

    public ZendeskClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Every call made through the endpoint passes through RequestInterceptor on this client.
        builder.addInterceptor(new RequestInterceptor());
        // Retrofit converts bodies with Gson and generates the interface implementation at
        // runtime.
        this.zendeskEndpoint = new Retrofit.Builder().baseUrl("https://helpdesk.example").client(builder.build()).addConverterFactory(GsonConverterFactory.create()).build().create(ZendeskEndpoint.class);
    }
}
