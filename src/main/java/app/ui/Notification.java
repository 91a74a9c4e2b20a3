/*
 * Immutable value object for a received notification. It holds the identifiers, title, body,
 * custom key-value data, the JSON parameters and the receipt time. equals compares all these
 * fields, and it compares the JSON parameters by their serialized text. hashCode combines the same
 * fields with the usual multiply-by-31 scheme. toString prints every field for logging.
 */
package app.ui;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.Map;

import org.json.JSONObject;

public final class Notification {

    private final String id;
    private final String sid;

    private final String title;
    private final String body;

    private final Map<String, String> customData;

    /**
     * Compared in equals by serialized text, because JSONObject does not define content equality
     * itself.
     */
    private final JSONObject rootParams;

    /**
     * The only constructor sets this to Integer.MAX_VALUE, so two notifications never differ on
     * this field.
     */
    private final int expirationTime;
    private final long receivedAt;

    public Notification(final String notificationId,
                        final String sid,
                        final String title,
                        final String body,
                        final Map<String, String> customData,
                        final JSONObject params,
                        final long receivedAt) {
        this.id = notificationId;
        this.sid = sid;
        this.title = title;
        this.body = body;
        this.customData = customData;
        this.rootParams = params;
        // Fixed value; no constructor parameter supplies an expiration.
        expirationTime = Integer.MAX_VALUE;
        this.receivedAt = receivedAt;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, and since the class is final this matches a plain type
        // check.
        if (o == null || getClass() != o.getClass()) return false;

        final Notification that = (Notification) o;

        if (expirationTime != that.expirationTime) return false;
        if (receivedAt != that.receivedAt) return false;
        // Null-safe field comparison: two nulls count as equal, while null against non-null counts
        // as different.
        if (id != null ? !id.equals(that.id) : that.id != null)
            return false;
        if (sid != null ? !sid.equals(that.sid) : that.sid != null)
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null)
            return false;
        if (body != null ? !body.equals(that.body) : that.body != null)
            return false;
        if (customData != null ? !customData.equals(that.customData) : that.customData != null)
            return false;
        if (rootParams != null) {
            if (that.rootParams == null)
                return false;
            // Both sides are turned into strings through JSONObjectInstrumentation.toString, so
            // two separately built objects with the same serialized text are treated as equal.
            final String current = !(rootParams instanceof JSONObject)?rootParams.toString():JSONObjectInstrumentation.toString(rootParams);
            final String second = !(that.rootParams instanceof JSONObject)?(that.rootParams).toString():JSONObjectInstrumentation.toString(that.rootParams);
            if (!current.equals(second))
                return false;
        } else if (that.rootParams != null) {
            return false;
        }

        return receivedAt == that.receivedAt;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash, starting
        // from id; a null field adds 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (sid != null ? sid.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (body != null ? body.hashCode() : 0);
        result = 31 * result + (customData != null ? customData.hashCode() : 0);
        result = 31 * result + (rootParams != null ? rootParams.hashCode() : 0);
        result = 31 * result + expirationTime;
        // Folds the 64-bit time into an int by XOR-ing its high and low halves: 4294967301
        // (2^32+5) XOR 1 gives 2^32+4, and the int cast leaves 4.
        result = 31 * result + (int) (receivedAt ^ (receivedAt >>> 32));
        return result;
    }

    @Override
    public final String toString() {
        return "Notification{" +
                "id='" + id + '\'' +
                ", sid='" + sid + '\'' +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", customData=" + customData +
                ", rootParams=" + rootParams +
                ", expirationTime=" + expirationTime +
                ", receivedAt=" + receivedAt +
                '}';
    }
}
