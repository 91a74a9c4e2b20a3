/*
 * Supplies the base URL, request headers and optional bearer token that Communication reads while
 * building its client.
 */
package app.ui;

public interface NetworkConfiguration {
    RequestHeaders getHeaders();
    String getBaseUrl();
    String getAuthToken();
}
