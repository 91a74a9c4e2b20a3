package app.ui;

/**
 * Helpers for arrays.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    /**
     * Position of the first element equal to value, or -1.
     */
    public static <T> int indexOf(T[] array, T value) {
        if (array == null) {
            return -1;
        }
        for (int i = 0; i < array.length; i++) {
            if (value == null ? array[i] == null : value.equals(array[i])) {
                return i;
            }
        }
        return -1;
    }
}
