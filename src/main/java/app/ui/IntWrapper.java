/*
 * A serializable holder for one mutable int that callers can share and update.
 */
package app.ui;

import java.io.Serializable;

public final class IntWrapper implements Serializable {
    public int value;

    public IntWrapper(int initialValue)
    {
        value = initialValue;
    }
}
