package app.ui;

/**
 * Whether a conversion trigger (the prompt that led to the gold page) was active; purchase
 * tracking reports it as the label of the conversion trigger event.
 */
public final class ConversionTriggerSettings {
    public static ConversionTriggerSettings instance;

    public final Pref<Boolean> enabled = new Pref<>(Boolean.class, "ConversionTriggerEnabled", Boolean.FALSE);
}
