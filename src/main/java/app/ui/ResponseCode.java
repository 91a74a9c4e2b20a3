package app.ui;

/**
 * Response codes of the store's billing service (0 and up) and of the billing helper itself
 * (negative), each with its description.
 */
public enum ResponseCode {
    OK(0, "OK"),
    USER_CANCELED(1, "User Canceled"),
    SERVICE_UNAVAILABLE(2, "Unknown"),
    BILLING_UNAVAILABLE(3, "Billing Unavailable"),
    ITEM_UNAVAILABLE(4, "Item unavailable"),
    DEVELOPER_ERROR(5, "Developer Error"),
    ERROR(6, "Error"),
    ITEM_ALREADY_OWNED(7, "Item Already Owned"),
    ITEM_NOT_OWNED(8, "Item not owned"),
    IABHELPER_REMOTE_EXCEPTION(-1001, "Remote exception during initialization"),
    IABHELPER_BAD_RESPONSE(-1002, "Bad response received"),
    IABHELPER_VERIFICATION_FAILED(-1003, "Purchase signature verification failed"),
    IABHELPER_SEND_INTENT_FAILED(-1004, "Send intent failed"),
    IABHELPER_USER_CANCELLED(-1005, "User cancelled"),
    IABHELPER_UNKNOWN_PURCHASE_RESPONSE(-1006, "Unknown purchase response"),
    IABHELPER_MISSING_TOKEN(-1007, "Missing token"),
    IABHELPER_UNKNOWN_ERROR(-1008, "Unknown error"),
    IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE(-1009, "Subscriptions not available"),
    IABHELPER_INVALID_CONSUMPTION(-1010, "Invalid consumption attempt"),
    IABHELPER_DISPOSED(-1011, "Billing helper was disposed");

    public final int code;
    public final String description;

    ResponseCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * The code for a number; numbers no code has map to IABHELPER_UNKNOWN_ERROR.
     */
    public static ResponseCode fromCode(int code) {
        for (ResponseCode responseCode : values()) {
            if (responseCode.code == code) {
                return responseCode;
            }
        }
        return IABHELPER_UNKNOWN_ERROR;
    }

    public static String getDescription(int code) {
        for (ResponseCode responseCode : values()) {
            if (responseCode.code == code) {
                return responseCode.description;
            }
        }
        return code + ":Unknown";
    }
}
