/*
 * Fixed set of named features, each holding a string value returned by getValue. ResultCallback
 * also uses these constants as log topics.
 */
package app.ui;

public enum Feature implements NamedValue {
    MOBILE_ENGAGE("ems_mobile_engage"),
    INBOX("ems_inbox"),
    IN_APP_MESSAGE("ems_in_app_message"),
    PUSH("ems_push"),
    IDLING_RESOURCE("ems_idling_resource");

    private String value;

    Feature(String value) {
        this.value = value;
    }

    @Override
    public final String getValue() {
        return value;
    }
}
