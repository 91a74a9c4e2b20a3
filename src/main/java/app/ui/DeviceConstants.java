/*
 * Maps device identities between string keys, integer codes and the broad kind of device.
 * DeviceFamily turns a case-insensitive key into a family, DeviceType turns a stored code back
 * into a type, and DeviceType.fromFamily groups LIBRA as a scale and ORBIT and MOMENT as
 * wearables. Both lookup maps are filled once, in static initialisers, from all constants of their
 * enum.
 */
package app.ui;

import android.text.TextUtils;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public interface DeviceConstants {

    static enum DeviceType {
        SCALE(1),
        WEARABLE(2);

        /**
         * Integer code stored for the type; fromCode reverses it, so 2 gives WEARABLE.
         */
        public final int code;

        DeviceType(int code) {
            this.code = code;
        }

        private static final Map<Integer, DeviceType> byCode = new HashMap<Integer, DeviceType>();

        static {
            // Runs once when the enum loads; a code with no constant, such as 3, makes fromCode
            // return null.
            for (DeviceType t : EnumSet.allOf(DeviceType.class)) {
                byCode.put(t.code, t);
            }
        }

        public static DeviceType fromFamily(DeviceFamily type) {
            if (type == null) {
                return null;
            }

            switch (type) {
                case LIBRA:
                    return DeviceType.SCALE;

                case ORBIT:
                case MOMENT:
                    return DeviceType.WEARABLE;

                default:
                    return null;
            }
        }

        public static DeviceType fromCode(int code) {
            return byCode.get(code);
        }
    }

    static enum DeviceFamily {
        ORBIT("orbit"),
        LIBRA("libra"),
        MOMENT("moment");

        public final String key;

        DeviceFamily(String key) {
            this.key = key;
        }

        private static final Map<String, DeviceFamily> byKey = new HashMap<String, DeviceFamily>();

        static {
            for (DeviceFamily t : EnumSet.allOf(DeviceFamily.class)) {
                // Keys are stored lower-cased with Locale.US, the same as in fromKey, so "LIBRA"
                // and "libra" both resolve.
                byKey.put(t.key.toLowerCase(Locale.US), t);
            }
        }

        public static DeviceFamily fromKey(String key) {
            // Null or empty keys return null before the lookup, so toLowerCase is never called on
            // null.
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            return byKey.get(key.toLowerCase(Locale.US));
        }
    }

    final static float[] coefficientsA = { 66.473f, 13.751f, 5.0033f, 6.755f };
    final static float[] coefficientsB = { 655.0955f, 9.5634f, 1.8496f, 4.6756f };
}
