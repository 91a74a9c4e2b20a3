/*
 * Returns a Processor for the given ApiRequest and ConfigCallback listener.
 */
package app.ui;

public interface ResponseProvider {

    Processor provideResponse(ApiRequest request, ConfigCallback listener);
}
