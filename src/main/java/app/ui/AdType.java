/*
 * Two ad kinds, each carrying a fixed integer code exposed as value.
 */
package app.ui;

public enum AdType {
    ADS(0),
    APP_OF_THE_DAY(1);

    public final int value;

    private AdType(int value) {
        this.value = value;
    }
}
