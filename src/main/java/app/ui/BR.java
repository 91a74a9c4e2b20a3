package app.ui;

/**
 * Ids of the bindable properties the bindings tell of in notifyPropertyChanged. The first sixteen
 * are the ones BindingIds holds (the mappers' convertBrIdToString tables use those); the rest follow
 * in name order.
 */
public final class BR {
    public static final int _all = BindingIds.ALL;
    public static final int clickListener = BindingIds.CLICK_LISTENER;
    public static final int ctaClickListener = BindingIds.CTA_CLICK_LISTENER;
    public static final int data = BindingIds.DATA;
    public static final int errorText = BindingIds.ERROR_TEXT;
    public static final int firstName = BindingIds.FIRST_NAME;
    public static final int iconDrawable = BindingIds.ICON_DRAWABLE;
    public static final int isErrorShown = BindingIds.IS_ERROR_SHOWN;
    public static final int listener = BindingIds.LISTENER;
    public static final int model = BindingIds.MODEL;
    public static final int position = BindingIds.POSITION;
    public static final int rowText = BindingIds.ROW_TEXT;
    public static final int showMandatoryLoginDescription = BindingIds.SHOW_MANDATORY_LOGIN_DESCRIPTION;
    public static final int title = BindingIds.TITLE;
    public static final int topTextVisible = BindingIds.TOP_TEXT_VISIBLE;
    public static final int value = BindingIds.VALUE;

    public static final int consentModel = 16;
    public static final int genderPicker = 17;
    public static final int handler = 18;
    public static final int loading = 19;
    public static final int marketingConsentModel = 20;
    public static final int name = 21;
    public static final int primaryText = 22;
    public static final int secondaryText = 23;
    public static final int titleText = 24;
    public static final int viewModel = 25;
    public static final int visible = 26;

    private BR() {
    }
}
