/*
 * Immutable holder for an icon resource id with a title and a subtitle.
 */
package app.ui;

public final class IconLabel {
    public final String subtitle;
    public final String title;
    public final int icon;

    public IconLabel(int icon, String title, String subtitle) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }
}
