/*
 * Each provideResponse call returns a new ResponseHandler built from the given request and
 * callback.
 */
package app.ui;

public final class ProcessorFactory implements ResponseProvider {
    @Override
    public final Processor provideResponse(Request request, ConfigCallback resultCallback2) {
        return new ResponseHandler(request, resultCallback2);
    }
}
