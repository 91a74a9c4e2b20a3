/*
 * Immutable pair of a string key and a string value, where equality and hash depend on both fields
 * and a null field matches only null.
 */
package app.ui;

public final class StringKeyValue {
    public final String key;
    public final String value;
    public final boolean valid = true;

    public StringKeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        // A same-reference check returns true at once; otherwise only a non-null object of exactly
        // this class is compared, field by field.
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            StringKeyValue that = (StringKeyValue)o;
            if (this.valid != that.valid) {
                return false;
            } else if (this.key != null) {
                if (!this.key.equals(that.key)) {
                    return false;
                }
            } else if (that.key != null) {
                return false;
            }

            // A null value equals only a null value, mirroring the key check.
            if (this.value != null) {
                return this.value.equals(that.value);
            } else {
                return that.value == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals. For example, with both fields null the hash is 31 * (31
        // * 1 + 0) + 0 = 961.
        int result = valid ? 1 : 0;
        result = 31 * result + (this.key != null ? this.key.hashCode() : 0);
        result = 31 * result + (this.value != null ? this.value.hashCode() : 0);
        return result;
    }
}
