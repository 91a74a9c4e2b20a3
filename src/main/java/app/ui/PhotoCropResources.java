/*
 * Republishes Android resource ids from the generated R class as int constants, grouped into
 * nested holder classes for strings, menus, layouts and view ids, so that code which reads them
 * names this class instead of R. Each constant holds exactly the R value of the same name. Most
 * fields are set in their declarations, while a few crop-photo ids are left blank and assigned in
 * each holder's static initializer. The nested classes share no state and need no call order: the
 * first read of a holder's static field makes the JVM initialize that holder, which fills every
 * field before the value is returned.
 */
package app.ui;

/**
 * Holds only the nested id classes and no state of its own. Each nested class is initialized on
 * its own, so reading a string id does not run the static code of the menu, layout or view
 * holders.
 */
public final class PhotoCropResources {
    /**
     * String resource ids, passed wherever the platform takes a string resource id. Values come
     * straight from R.string, so the ordering and naming here carry no meaning beyond matching R.
     */
    public static final class StringIds {
        /**
         * Fields with an initializer in their declaration copy R.string directly. If the matching
         * R field is itself a compile-time constant, the value is inlined into any class that
         * reads it, so a changed resource table needs those readers to be rebuilt as well.
         */
        public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
        public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
        public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
        public static final int abc_action_mode_done = R.string.abc_action_mode_done;
        public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
        public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
        public static final int abc_capital_off = R.string.abc_capital_off;
        public static final int abc_capital_on = R.string.abc_capital_on;
        public static final int abc_font_family_body_1_material = R.string.abc_font_family_body_1_material;
        public static final int abc_font_family_body_2_material = R.string.abc_font_family_body_2_material;
        public static final int abc_font_family_button_material = R.string.abc_font_family_button_material;
        public static final int abc_font_family_caption_material = R.string.abc_font_family_caption_material;
        public static final int abc_font_family_display_1_material = R.string.abc_font_family_display_1_material;
        public static final int abc_font_family_display_2_material = R.string.abc_font_family_display_2_material;
        public static final int abc_font_family_display_3_material = R.string.abc_font_family_display_3_material;
        public static final int abc_font_family_display_4_material = R.string.abc_font_family_display_4_material;
        public static final int abc_font_family_headline_material = R.string.abc_font_family_headline_material;
        public static final int abc_font_family_menu_material = R.string.abc_font_family_menu_material;
        public static final int abc_font_family_subhead_material = R.string.abc_font_family_subhead_material;
        public static final int abc_font_family_title_material = R.string.abc_font_family_title_material;
        public static final int abc_search_hint = R.string.abc_search_hint;
        public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
        public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
        public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
        public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
        public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
        public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
        public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
        public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
        /**
         * Among the crop-photo strings, this one is set inline, unlike the crop error messages
         * below, which are assigned in the static block.
         */
        public static final int photo_picker_crop_photo_action_done = R.string.photo_picker_crop_photo_action_done;
        public static final int search_menu_title = R.string.search_menu_title;
        /**
         * Last inline field; everything after it in this holder has no initializer and must be
         * given a value in the static block.
         */
        public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
        /**
         * Blank finals: Java requires that each is definitely assigned exactly once in the static
         * initializer, so adding a field here without an assignment below, or assigning it twice,
         * fails to compile. Because a blank final is never a constant expression, readers fetch it
         * at run time from the initialized class rather than from an inlined copy.
         */
        public static final int flavor_contentprovider_photo;
        public static final int photo_picker_error_image_crop;
        public static final int photo_picker_error_image_load;
        /**
         * Last of the four blank string fields; the static block that follows must keep one
         * assignment for each of them.
         */
        public static final int photo_picker_error_image_too_small;

        static {
            // Runs after the inline field initializers, in textual order, during initialization of
            // StringIds. Outside code cannot observe these fields unassigned, because reading one
            // first triggers this block.
            flavor_contentprovider_photo = R.string.flavor_contentprovider_photo;
            photo_picker_error_image_crop = R.string.photo_picker_error_image_crop;
            photo_picker_error_image_load = R.string.photo_picker_error_image_load;
            // Assignments have no dependency on each other, so their order here can change freely;
            // only the one-assignment-per-field rule matters.
            photo_picker_error_image_too_small = R.string.photo_picker_error_image_too_small;
        }
    }

    /**
     * Holder for menu resource ids; its only field is blank and set in the static block, so it is
     * never inlined into callers.
     */
    public static final class MenuIds {
        /**
         * Menu id passed where a menu resource is inflated; its items use ids that are listed in
         * ViewIds.
         */
        public static final int menu_crop_photo;

        static {
            // Only statement of this holder's initializer; removing it leaves the final field
            // unassigned and stops compilation.
            menu_crop_photo = R.menu.menu_crop_photo;
        }
    }

    /**
     * Layout resource ids copied from R.layout. Every field but one is set inline; the crop-photo
     * layout is the blank final assigned below.
     */
    public static final class LayoutIds {
        /**
         * Same pattern as the string holder: the inline value equals R.layout of the same name, so
         * renaming a layout file in resources means renaming the field here, or the reference to R
         * breaks the build.
         */
        public static final int abc_action_bar_title_item = R.layout.abc_action_bar_title_item;
        public static final int abc_action_bar_up_container = R.layout.abc_action_bar_up_container;
        public static final int abc_action_menu_item_layout = R.layout.abc_action_menu_item_layout;
        public static final int abc_action_menu_layout = R.layout.abc_action_menu_layout;
        public static final int abc_action_mode_bar = R.layout.abc_action_mode_bar;
        public static final int abc_action_mode_close_item_material = R.layout.abc_action_mode_close_item_material;
        public static final int abc_activity_chooser_view = R.layout.abc_activity_chooser_view;
        public static final int abc_activity_chooser_view_list_item = R.layout.abc_activity_chooser_view_list_item;
        public static final int abc_alert_dialog_button_bar_material = R.layout.abc_alert_dialog_button_bar_material;
        public static final int abc_alert_dialog_material = R.layout.abc_alert_dialog_material;
        public static final int abc_alert_dialog_title_material = R.layout.abc_alert_dialog_title_material;
        public static final int abc_dialog_title_material = R.layout.abc_dialog_title_material;
        public static final int abc_expanded_menu_layout = R.layout.abc_expanded_menu_layout;
        public static final int abc_list_menu_item_checkbox = R.layout.abc_list_menu_item_checkbox;
        public static final int abc_list_menu_item_icon = R.layout.abc_list_menu_item_icon;
        public static final int abc_list_menu_item_layout = R.layout.abc_list_menu_item_layout;
        public static final int abc_list_menu_item_radio = R.layout.abc_list_menu_item_radio;
        public static final int abc_popup_menu_header_item_layout = R.layout.abc_popup_menu_header_item_layout;
        public static final int abc_popup_menu_item_layout = R.layout.abc_popup_menu_item_layout;
        public static final int abc_screen_content_include = R.layout.abc_screen_content_include;
        public static final int abc_screen_simple = R.layout.abc_screen_simple;
        public static final int abc_screen_simple_overlay_action_mode = R.layout.abc_screen_simple_overlay_action_mode;
        public static final int abc_screen_toolbar = R.layout.abc_screen_toolbar;
        public static final int abc_search_dropdown_item_icons_2line = R.layout.abc_search_dropdown_item_icons_2line;
        public static final int abc_search_view = R.layout.abc_search_view;
        public static final int abc_select_dialog_material = R.layout.abc_select_dialog_material;
        public static final int abc_tooltip = R.layout.abc_tooltip;
        /**
         * Blank final in the middle of the inline list; its position here does not matter, because
         * the static block runs after all inline initializers and still assigns it exactly once.
         */
        public static final int activity_crop_photo;
        /**
         * Inline again from here to the end of the list; the same one-to-one naming with R.layout
         * applies to each field.
         */
        public static final int activity_webview_redirect = R.layout.activity_webview_redirect;
        public static final int include_toolbar = R.layout.include_toolbar;
        public static final int include_toolbar_binding = R.layout.include_toolbar_binding;
        public static final int notification_action = R.layout.notification_action;
        public static final int notification_action_tombstone = R.layout.notification_action_tombstone;
        public static final int notification_media_action = R.layout.notification_media_action;
        public static final int notification_media_cancel_action = R.layout.notification_media_cancel_action;
        public static final int notification_template_big_media = R.layout.notification_template_big_media;
        public static final int notification_template_big_media_narrow = R.layout.notification_template_big_media_narrow;
        public static final int notification_template_custom_big = R.layout.notification_template_custom_big;
        public static final int notification_template_icon_group = R.layout.notification_template_icon_group;
        public static final int notification_template_media = R.layout.notification_template_media;
        public static final int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;
        public static final int notification_template_part_time = R.layout.notification_template_part_time;
        public static final int select_dialog_item_material = R.layout.select_dialog_item_material;
        public static final int select_dialog_multichoice_material = R.layout.select_dialog_multichoice_material;
        public static final int select_dialog_singlechoice_material = R.layout.select_dialog_singlechoice_material;
        /**
         * Final inline layout field; the static initializer after it touches only
         * activity_crop_photo.
         */
        public static final int support_simple_spinner_dropdown_item = R.layout.support_simple_spinner_dropdown_item;

        static {
            // Sole assignment for the blank layout field, performed when LayoutIds is first
            // initialized.
            activity_crop_photo = R.layout.activity_crop_photo;
        }
    }

    /**
     * View and attribute-value ids copied from R.id. Entries such as ALT or ifRoom come from R.id
     * exactly as the others do; this holder treats all of them as plain ints without telling views
     * and enum-like values apart.
     */
    public static final class ViewIds {
        /**
         * Inline copies begin here and run through wrap_content; each equals R.id of the same
         * name, so two fields here can share a value only if R does.
         */
        public static final int ALT = R.id.ALT;
        public static final int CTRL = R.id.CTRL;
        public static final int FUNCTION = R.id.FUNCTION;
        public static final int META = R.id.META;
        public static final int SHIFT = R.id.SHIFT;
        public static final int SYM = R.id.SYM;
        public static final int action0 = R.id.action0;
        public static final int action_bar = R.id.action_bar;
        public static final int action_bar_activity_content = R.id.action_bar_activity_content;
        public static final int action_bar_container = R.id.action_bar_container;
        public static final int action_bar_root = R.id.action_bar_root;
        public static final int action_bar_spinner = R.id.action_bar_spinner;
        public static final int action_bar_subtitle = R.id.action_bar_subtitle;
        public static final int action_bar_title = R.id.action_bar_title;
        public static final int action_container = R.id.action_container;
        public static final int action_context_bar = R.id.action_context_bar;
        public static final int action_divider = R.id.action_divider;
        public static final int action_image = R.id.action_image;
        public static final int action_menu_divider = R.id.action_menu_divider;
        public static final int action_menu_presenter = R.id.action_menu_presenter;
        public static final int action_mode_bar = R.id.action_mode_bar;
        public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
        public static final int action_mode_close_button = R.id.action_mode_close_button;
        public static final int action_text = R.id.action_text;
        public static final int actions = R.id.actions;
        public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
        public static final int add = R.id.add;
        public static final int alertTitle = R.id.alertTitle;
        public static final int always = R.id.always;
        public static final int async = R.id.async;
        public static final int beginning = R.id.beginning;
        public static final int blocking = R.id.blocking;
        public static final int bottom = R.id.bottom;
        public static final int buttonPanel = R.id.buttonPanel;
        public static final int cancel_action = R.id.cancel_action;
        public static final int checkbox = R.id.checkbox;
        public static final int chronometer = R.id.chronometer;
        public static final int collapseActionView = R.id.collapseActionView;
        public static final int contentPanel = R.id.contentPanel;
        public static final int custom = R.id.custom;
        public static final int customPanel = R.id.customPanel;
        public static final int dataBinding = R.id.dataBinding;
        public static final int decor_content_parent = R.id.decor_content_parent;
        public static final int default_activity_button = R.id.default_activity_button;
        public static final int disableHome = R.id.disableHome;
        public static final int edit_query = R.id.edit_query;
        public static final int end = R.id.end;
        public static final int end_padder = R.id.end_padder;
        public static final int expand_activities_button = R.id.expand_activities_button;
        public static final int expanded_menu = R.id.expanded_menu;
        public static final int forever = R.id.forever;
        public static final int home = R.id.home;
        public static final int homeAsUp = R.id.homeAsUp;
        public static final int icon = R.id.icon;
        public static final int icon_group = R.id.icon_group;
        public static final int ifRoom = R.id.ifRoom;
        public static final int image = R.id.image;
        public static final int info = R.id.info;
        public static final int italic = R.id.italic;
        public static final int left = R.id.left;
        public static final int line1 = R.id.line1;
        public static final int line3 = R.id.line3;
        public static final int listMode = R.id.listMode;
        public static final int list_item = R.id.list_item;
        public static final int media_actions = R.id.media_actions;
        public static final int message = R.id.message;
        public static final int middle = R.id.middle;
        public static final int multiply = R.id.multiply;
        public static final int never = R.id.never;
        public static final int none = R.id.none;
        public static final int normal = R.id.normal;
        public static final int notification_background = R.id.notification_background;
        public static final int notification_main_column = R.id.notification_main_column;
        public static final int notification_main_column_container = R.id.notification_main_column_container;
        /**
         * Ids in R.id are not limited to views in a layout; entries like this one are copied the
         * same way and used wherever the code passes such an id.
         */
        public static final int onAttachStateChangeListener = R.id.onAttachStateChangeListener;
        public static final int onDateChanged = R.id.onDateChanged;
        public static final int parentPanel = R.id.parentPanel;
        public static final int progress_circular = R.id.progress_circular;
        public static final int progress_horizontal = R.id.progress_horizontal;
        public static final int radio = R.id.radio;
        public static final int right = R.id.right;
        public static final int right_icon = R.id.right_icon;
        public static final int right_side = R.id.right_side;
        public static final int root = R.id.root;
        public static final int screen = R.id.screen;
        public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
        public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
        public static final int scrollView = R.id.scrollView;
        public static final int search_badge = R.id.search_badge;
        public static final int search_bar = R.id.search_bar;
        public static final int search_button = R.id.search_button;
        public static final int search_close_btn = R.id.search_close_btn;
        public static final int search_edit_frame = R.id.search_edit_frame;
        public static final int search_go_btn = R.id.search_go_btn;
        public static final int search_mag_icon = R.id.search_mag_icon;
        public static final int search_plate = R.id.search_plate;
        public static final int search_src_text = R.id.search_src_text;
        public static final int search_voice_btn = R.id.search_voice_btn;
        public static final int select_dialog_listview = R.id.select_dialog_listview;
        public static final int shortcut = R.id.shortcut;
        public static final int showCustom = R.id.showCustom;
        public static final int showHome = R.id.showHome;
        public static final int showTitle = R.id.showTitle;
        public static final int spacer = R.id.spacer;
        public static final int split_action_bar = R.id.split_action_bar;
        public static final int src_atop = R.id.src_atop;
        public static final int src_in = R.id.src_in;
        public static final int src_over = R.id.src_over;
        public static final int start = R.id.start;
        public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
        public static final int submenuarrow = R.id.submenuarrow;
        public static final int submit_area = R.id.submit_area;
        public static final int tabMode = R.id.tabMode;
        public static final int tag_transition_group = R.id.tag_transition_group;
        public static final int text = R.id.text;
        public static final int text2 = R.id.text2;
        public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
        public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
        public static final int textWatcher = R.id.textWatcher;
        public static final int time = R.id.time;
        public static final int title = R.id.title;
        public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
        public static final int title_template = R.id.title_template;
        public static final int top = R.id.top;
        public static final int topPanel = R.id.topPanel;
        public static final int uniform = R.id.uniform;
        public static final int up = R.id.up;
        public static final int useLogo = R.id.useLogo;
        public static final int withText = R.id.withText;
        /**
         * Last inline view id; the four fields after it are blank finals filled by the static
         * block.
         */
        public static final int wrap_content = R.id.wrap_content;
        /**
         * Crop-related view ids that are not constant expressions, so any class that reads them
         * sees the current R.id value after ViewIds initializes, rather than a copy inlined at
         * build time.
         */
        public static final int cropview;
        public static final int menu_crop_photo_done;
        public static final int progress_bar;
        /**
         * Compilation requires every blank final above to be assigned exactly once in the
         * initializer below.
         */
        public static final int toolbar;

        static {
            // Assigns the four blank view ids when ViewIds is first initialized; the order carries
            // no meaning.
            cropview = R.id.cropview;
            menu_crop_photo_done = R.id.menu_crop_photo_done;
            progress_bar = R.id.progress_bar;
            // Last assignment in the view holder; a new blank field added above needs its own line
            // here to compile.
            toolbar = R.id.toolbar;
        }
    }
}
