package app.ui;

public interface ResponseProvider {

    Processor provideResponse(ApiRequest request, ResultCallback2 listener);
}
