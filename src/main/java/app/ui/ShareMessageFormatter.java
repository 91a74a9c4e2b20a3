package app.ui;

import java.util.Map;

/**
 * Fills the share texts that the server sends with the values of what is shared: each "{key}" in
 * the message is replaced by the value stored under key.
 */
public final class ShareMessageFormatter {

    private ShareMessageFormatter() {
    }

    public static String format(String message, Map<String, ?> arguments) {
        if (message == null) {
            return "";
        }
        if (arguments == null || arguments.isEmpty() || message.indexOf('{') < 0) {
            return message;
        }
        String result = message;
        for (Map.Entry<String, ?> entry : arguments.entrySet()) {
            String key = "{" + entry.getKey() + "}";
            if (result.contains(key)) {
                result = result.replace(key, String.valueOf(entry.getValue()));
            }
        }
        return result;
    }
}
