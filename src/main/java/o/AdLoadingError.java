package o;

/**
 * Why a native ad did not load: the ad SDK's error code.
 */
public final class AdLoadingError {
    public final int errorCode;

    public AdLoadingError(int errorCode) {
        this.errorCode = errorCode;
    }
}
