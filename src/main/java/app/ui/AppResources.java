/*
 * Collects Android resource ids as int constants under AppResources, split into three static
 * nested holders for layouts, view ids and strings, so callers can write
 * AppResources.ViewIds.toolbar instead of reaching into R directly. Every field is public static
 * final int and is assigned once, when its nested class is initialized. All but three copy the
 * R.layout, R.id or R.string field of the same name, and those three hold int literals. No field
 * reads another field of this file and there are no methods, so there is no call order to respect
 * and no state that changes after initialization. R resolves to package app.ui, because no import
 * names any other R.
 */
package app.ui;

/**
 * Declared final, so no subclass can add members under this name. It declares no constructor, so
 * Java supplies a public no-argument one, but an instance carries nothing because every member is
 * a static nested class reached through the type name.
 */
public final class AppResources {

    /**
     * Holds ids taken from R.layout, the values that Android inflation calls such as
     * LayoutInflater.inflate or Activity.setContentView expect. They are plain ints, the same type
     * as ViewIds and StringResources values, so passing one where a view id or string id is wanted
     * still compiles. The nested class name at the call site is the only thing that marks which
     * kind a value is.
     */
    public static final class LayoutResources {
        /**
         * Each entry from here on copies the R.layout field with exactly the same name, so that
         * name must exist in R.layout or this class does not compile. Renaming a layout resource
         * means renaming both sides. No initializer here depends on another, so the order of the
         * fields has no effect on their values.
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

        /**
         * The abc_ entries, like every other field, only mirror R.layout. Deleting one here leaves
         * the resource in place, and deleting the resource from R.layout makes this initializer
         * stop compiling.
         */
        public static final int abc_screen_content_include = R.layout.abc_screen_content_include;

        public static final int abc_screen_simple = R.layout.abc_screen_simple;

        public static final int abc_screen_simple_overlay_action_mode = R.layout.abc_screen_simple_overlay_action_mode;

        public static final int abc_screen_toolbar = R.layout.abc_screen_toolbar;

        public static final int abc_search_dropdown_item_icons_2line = R.layout.abc_search_dropdown_item_icons_2line;

        public static final int abc_search_view = R.layout.abc_search_view;

        public static final int abc_select_dialog_material = R.layout.abc_select_dialog_material;

        public static final int abc_tooltip = R.layout.abc_tooltip;

        /**
         * Set from an int literal rather than from R.layout, so it does not follow R: if R.layout
         * gets new numbers, this field keeps the number written here. As a final field with a
         * constant initializer it is also a compile-time constant, which Java copies into every
         * class that reads it when that class is compiled. A change here therefore reaches those
         * readers only after they are recompiled as well.
         */
        public static final int activity_privacy_web_view = 2131623984;

        public static final int activity_translucent_statusbar = R.layout.activity_translucent_statusbar;

        public static final int activity_web_view = R.layout.activity_web_view;

        public static final int activity_webview_redirect = R.layout.activity_webview_redirect;

        public static final int browser_actions_context_menu_page = R.layout.browser_actions_context_menu_page;

        public static final int browser_actions_context_menu_row = R.layout.browser_actions_context_menu_row;

        /**
         * The com_facebook_ names are copied like the rest. To this class they are ints with no
         * link to any library code, and the only check made here is that R.layout declares each
         * name.
         */
        public static final int com_facebook_activity_layout = R.layout.com_facebook_activity_layout;

        public static final int com_facebook_device_auth_dialog_fragment = R.layout.com_facebook_device_auth_dialog_fragment;

        public static final int com_facebook_login_fragment = R.layout.com_facebook_login_fragment;

        public static final int com_facebook_smart_device_dialog_fragment = R.layout.com_facebook_smart_device_dialog_fragment;

        public static final int design_bottom_navigation_item = R.layout.design_bottom_navigation_item;

        public static final int design_bottom_sheet_dialog = R.layout.design_bottom_sheet_dialog;

        public static final int design_layout_snackbar = R.layout.design_layout_snackbar;

        public static final int design_layout_snackbar_include = R.layout.design_layout_snackbar_include;

        public static final int design_layout_tab_icon = R.layout.design_layout_tab_icon;

        public static final int design_layout_tab_text = R.layout.design_layout_tab_text;

        /**
         * Shares its simple name with ViewIds.design_menu_item_action_area, but this copy reads
         * R.layout and that one reads R.id. The two are separate values, and only the enclosing
         * class name tells them apart.
         */
        public static final int design_menu_item_action_area = R.layout.design_menu_item_action_area;

        public static final int design_navigation_item = R.layout.design_navigation_item;

        public static final int design_navigation_item_header = R.layout.design_navigation_item_header;

        public static final int design_navigation_item_separator = R.layout.design_navigation_item_separator;

        public static final int design_navigation_item_subheader = R.layout.design_navigation_item_subheader;

        public static final int design_navigation_menu = R.layout.design_navigation_menu;

        public static final int design_navigation_menu_item = R.layout.design_navigation_menu_item;

        public static final int design_text_input_password_icon = R.layout.design_text_input_password_icon;

        /**
         * Nothing in this file links one of these dialog layouts to the view ids it contains, so a
         * caller that inflates one takes the ids of its views from ViewIds separately.
         */
        public static final int dialog_height_imperial = R.layout.dialog_height_imperial;

        public static final int dialog_height_metric = R.layout.dialog_height_metric;

        public static final int dialog_simple_date_picker = R.layout.dialog_simple_date_picker;

        public static final int dialog_weight = R.layout.dialog_weight;

        /**
         * fragment_web_view is a layout id. The fragment_web_view_ fields in ViewIds share its
         * prefix but are separate R.id values, so the prefix ties them together by name only.
         */
        public static final int fragment_web_view = R.layout.fragment_web_view;

        public static final int include_toolbar = R.layout.include_toolbar;

        /**
         * Another literal, placed beside include_toolbar, which does read R.layout. The two fields
         * have no link in this code, and only include_toolbar moves with R; this one stays at the
         * number written here.
         */
        public static final int include_toolbar_binding = 2131624105;

        public static final int layout_icon_label = R.layout.layout_icon_label;

        public static final int list_item_bullet = R.layout.list_item_bullet;

        public static final int list_item_icon = R.layout.list_item_icon;

        public static final int list_item_numeric = R.layout.list_item_numeric;

        public static final int list_item_search_history = R.layout.list_item_search_history;

        public static final int list_item_sliding_card = R.layout.list_item_sliding_card;

        /**
         * The notification_ entries, including the _custom, _narrow and _tombstone variants, are
         * each a separate int. No logic here picks a variant, so the caller chooses the field that
         * names the layout it wants.
         */
        public static final int notification_action = R.layout.notification_action;

        public static final int notification_action_tombstone = R.layout.notification_action_tombstone;

        public static final int notification_media_action = R.layout.notification_media_action;

        public static final int notification_media_cancel_action = R.layout.notification_media_cancel_action;

        public static final int notification_template_big_media = R.layout.notification_template_big_media;

        public static final int notification_template_big_media_custom = R.layout.notification_template_big_media_custom;

        public static final int notification_template_big_media_narrow = R.layout.notification_template_big_media_narrow;

        public static final int notification_template_big_media_narrow_custom = R.layout.notification_template_big_media_narrow_custom;

        public static final int notification_template_custom_big = R.layout.notification_template_custom_big;

        public static final int notification_template_icon_group = R.layout.notification_template_icon_group;

        public static final int notification_template_lines_media = R.layout.notification_template_lines_media;

        public static final int notification_template_media = R.layout.notification_template_media;

        public static final int notification_template_media_custom = R.layout.notification_template_media_custom;

        public static final int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;

        public static final int notification_template_part_time = R.layout.notification_template_part_time;

        public static final int number_picker = R.layout.number_picker;

        public static final int select_dialog_item_material = R.layout.select_dialog_item_material;

        public static final int select_dialog_multichoice_material = R.layout.select_dialog_multichoice_material;

        public static final int select_dialog_singlechoice_material = R.layout.select_dialog_singlechoice_material;

        public static final int support_simple_spinner_dropdown_item = R.layout.support_simple_spinner_dropdown_item;

        public static final int time_picker = R.layout.time_picker;

        /**
         * The view_ layouts below are copied one to one in the same way. view_donut_chart here and
         * the view_donut_chart_ fields in ViewIds are separate constants drawn from different R
         * classes.
         */
        public static final int view_bar_chart_month_item = R.layout.view_bar_chart_month_item;

        public static final int view_chart_legend_item = R.layout.view_chart_legend_item;

        public static final int view_compact_view_header = R.layout.view_compact_view_header;

        public static final int view_donut_chart = R.layout.view_donut_chart;

        public static final int view_empty_state = R.layout.view_empty_state;

        public static final int view_gender_picker = R.layout.view_gender_picker;

        public static final int view_header = R.layout.view_header;

        public static final int view_promotion_compact = R.layout.view_promotion_compact;

        public static final int view_round_progress_indicator = R.layout.view_round_progress_indicator;

        public static final int view_sliding_cards = R.layout.view_sliding_cards;

        public static final int view_value_picker = R.layout.view_value_picker;

        public static final int view_value_slider = R.layout.view_value_slider;

    }

    /**
     * Holds ids from R.id, used to look views up, for example with findViewById, which on Android
     * returns null when no view in the searched hierarchy carries the id. Having a constant here
     * says nothing about whether a given layout contains that view.
     */
    public static final class ViewIds {
        /**
         * The upper-case names ALT, CTRL, FUNCTION, META, SHIFT and SYM are ordinary int fields
         * copied from R.id, not enum constants. They compare with == like every other entry and
         * carry no behaviour of their own.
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

        public static final int activity_webview_content = R.id.activity_webview_content;

        /**
         * Short field names such as add, always and auto are scoped to ViewIds, so they do not
         * clash with same-named members elsewhere. If a file static-imports ViewIds members on
         * demand together with another class that has a member of the same name, an unqualified
         * use is ambiguous and must be written with its class.
         */
        public static final int add = R.id.add;

        public static final int alertTitle = R.id.alertTitle;

        public static final int always = R.id.always;

        public static final int amPm = R.id.amPm;

        public static final int async = R.id.async;

        public static final int auto = R.id.auto;

        public static final int barrier = R.id.barrier;

        public static final int beginning = R.id.beginning;

        public static final int big = R.id.big;

        public static final int blocking = R.id.blocking;

        public static final int bottom = R.id.bottom;

        public static final int bottomLeft = R.id.bottomLeft;

        public static final int bottomRight = R.id.bottomRight;

        public static final int box_count = R.id.box_count;

        public static final int browser_actions_header_text = R.id.browser_actions_header_text;

        public static final int browser_actions_menu_item_icon = R.id.browser_actions_menu_item_icon;

        public static final int browser_actions_menu_item_text = R.id.browser_actions_menu_item_text;

        public static final int browser_actions_menu_items = R.id.browser_actions_menu_items;

        public static final int browser_actions_menu_view = R.id.browser_actions_menu_view;

        public static final int button = R.id.button;

        public static final int buttonPanel = R.id.buttonPanel;

        public static final int buttons = R.id.buttons;

        public static final int cancel_action = R.id.cancel_action;

        public static final int cancel_button = R.id.cancel_button;

        public static final int center = R.id.center;

        public static final int centerBottom = R.id.centerBottom;

        public static final int centerLeft = R.id.centerLeft;

        public static final int centerRight = R.id.centerRight;

        public static final int centerTop = R.id.centerTop;

        public static final int chains = R.id.chains;

        public static final int checkbox = R.id.checkbox;

        public static final int chronometer = R.id.chronometer;

        public static final int circle = R.id.circle;

        public static final int collapseActionView = R.id.collapseActionView;

        /**
         * Same simple name as StringResources.com_facebook_device_auth_instructions. This one
         * reads R.id and that one reads R.string, so their values can differ. If both are
         * statically imported into one file, an unqualified use is ambiguous and does not compile.
         */
        public static final int com_facebook_device_auth_instructions = R.id.com_facebook_device_auth_instructions;

        public static final int com_facebook_fragment_container = R.id.com_facebook_fragment_container;

        public static final int com_facebook_smart_instructions_0 = R.id.com_facebook_smart_instructions_0;

        public static final int com_facebook_smart_instructions_or = R.id.com_facebook_smart_instructions_or;

        public static final int confirmation_code = R.id.confirmation_code;

        public static final int container = R.id.container;

        public static final int contentPanel = R.id.contentPanel;

        public static final int coordinator = R.id.coordinator;

        public static final int cta = R.id.cta;

        public static final int cta_button = R.id.cta_button;

        public static final int custom = R.id.custom;

        public static final int customPanel = R.id.customPanel;

        public static final int dataBinding = R.id.dataBinding;

        public static final int decor_content_parent = R.id.decor_content_parent;

        public static final int default_activity_button = R.id.default_activity_button;

        public static final int description = R.id.description;

        public static final int descriptionButtonView = R.id.descriptionButtonView;

        public static final int descriptionTextView = R.id.descriptionTextView;

        public static final int design_bottom_sheet = R.id.design_bottom_sheet;

        /**
         * Matches LayoutResources.design_menu_item_action_area in name only; this value comes from
         * R.id.
         */
        public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;

        public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;

        public static final int design_menu_item_text = R.id.design_menu_item_text;

        public static final int design_navigation_view = R.id.design_navigation_view;

        /**
         * The dialog_height_ and dialog_weight_ ids are copied as they stand, spelling included.
         * Each initializer must match an R.id field name exactly, so changing a name here without
         * the same change in R.id stops this class compiling.
         */
        public static final int dialog_height_imperial_picker_feet = R.id.dialog_height_imperial_picker_feet;

        public static final int dialog_height_imperial_picker_inches = R.id.dialog_height_imperial_picker_inches;

        public static final int dialog_height_metric_picker_cm = R.id.dialog_height_metric_picker_cm;

        public static final int dialog_simple_date_picker_picker = R.id.dialog_simple_date_picker_picker;

        public static final int dialog_weight_comma_seperator = R.id.dialog_weight_comma_seperator;

        public static final int dialog_weight_picker_left = R.id.dialog_weight_picker_left;

        public static final int dialog_weight_picker_right = R.id.dialog_weight_picker_right;

        public static final int dialog_weight_unit = R.id.dialog_weight_unit;

        public static final int dimensions = R.id.dimensions;

        public static final int direct = R.id.direct;

        public static final int disableHome = R.id.disableHome;

        public static final int divider = R.id.divider;

        public static final int divider_view = R.id.divider_view;

        public static final int downloading = R.id.downloading;

        public static final int dynamicColor = R.id.dynamicColor;

        public static final int edit_query = R.id.edit_query;

        public static final int end = R.id.end;

        public static final int end_padder = R.id.end_padder;

        public static final int error_icon = R.id.error_icon;

        public static final int error_text_view = R.id.error_text_view;

        public static final int expand_activities_button = R.id.expand_activities_button;

        public static final int expanded_menu = R.id.expanded_menu;

        public static final int female_caption = R.id.female_caption;

        public static final int female_container = R.id.female_container;

        public static final int female_icon = R.id.female_icon;

        public static final int fill = R.id.fill;

        public static final int fixed = R.id.fixed;

        public static final int flat = R.id.flat;

        public static final int forever = R.id.forever;

        public static final int fragment_web_view_empty_state = R.id.fragment_web_view_empty_state;

        public static final int fragment_web_view_loading_description = R.id.fragment_web_view_loading_description;

        public static final int fragment_web_view_progress_container = R.id.fragment_web_view_progress_container;

        public static final int fragment_web_view_progress_no_value = R.id.fragment_web_view_progress_no_value;

        public static final int fragment_web_view_pull_to_refresh = R.id.fragment_web_view_pull_to_refresh;

        public static final int fragment_web_view_web_view = R.id.fragment_web_view_web_view;

        public static final int ghost_view = R.id.ghost_view;

        public static final int gone = R.id.gone;

        public static final int gradient = R.id.gradient;

        public static final int headingView = R.id.headingView;

        public static final int headline = R.id.headline;

        /**
         * Shares the name height with StringResources.height, which reads R.string. The two never
         * meet inside this file, but a caller must use the nested class name to choose between the
         * view id and the string id.
         */
        public static final int height = R.id.height;

        public static final int home = R.id.home;

        public static final int homeAsUp = R.id.homeAsUp;

        public static final int horizontal = R.id.horizontal;

        public static final int hour = R.id.hour;

        public static final int icon = R.id.icon;

        public static final int icon_group = R.id.icon_group;

        public static final int ifRoom = R.id.ifRoom;

        public static final int image = R.id.image;

        public static final int included = R.id.included;

        public static final int included_toolbar = R.id.included_toolbar;

        public static final int info = R.id.info;

        public static final int inline = R.id.inline;

        public static final int invisible = R.id.invisible;

        public static final int italic = R.id.italic;

        public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;

        public static final int ivIcon = R.id.ivIcon;

        public static final int largeLabel = R.id.largeLabel;

        public static final int left = R.id.left;

        public static final int line1 = R.id.line1;

        public static final int line3 = R.id.line3;

        public static final int listMode = R.id.listMode;

        public static final int list_cards = R.id.list_cards;

        public static final int list_item = R.id.list_item;

        public static final int mainMessage = R.id.mainMessage;

        public static final int male_caption = R.id.male_caption;

        public static final int male_container = R.id.male_container;

        public static final int male_icon = R.id.male_icon;

        public static final int masked = R.id.masked;

        public static final int media_actions = R.id.media_actions;

        public static final int medium = R.id.medium;

        public static final int message = R.id.message;

        public static final int middle = R.id.middle;

        public static final int mini = R.id.mini;

        public static final int minute = R.id.minute;

        public static final int month = R.id.month;

        public static final int multiColorSegmented = R.id.multiColorSegmented;

        public static final int multiply = R.id.multiply;

        public static final int navigation_header_container = R.id.navigation_header_container;

        public static final int never = R.id.never;

        public static final int none = R.id.none;

        public static final int normal = R.id.normal;

        public static final int notification_background = R.id.notification_background;

        public static final int notification_main_column = R.id.notification_main_column;

        public static final int notification_main_column_container = R.id.notification_main_column_container;

        /**
         * The np__ names keep their double underscore exactly as R.id has it, since every
         * initializer here refers to R.id by the same name.
         */
        public static final int np__decrement = R.id.np__decrement;

        public static final int np__increment = R.id.np__increment;

        public static final int np__numberpicker_input = R.id.np__numberpicker_input;

        public static final int onAttachStateChangeListener = R.id.onAttachStateChangeListener;

        public static final int onDateChanged = R.id.onDateChanged;

        public static final int open_graph = R.id.open_graph;

        public static final int packed = R.id.packed;

        public static final int page = R.id.page;

        public static final int parallax = R.id.parallax;

        public static final int parent = R.id.parent;

        public static final int parentPanel = R.id.parentPanel;

        public static final int parent_matrix = R.id.parent_matrix;

        public static final int percent = R.id.percent;

        public static final int pin = R.id.pin;

        public static final int playback = R.id.playback;

        public static final int pressed = R.id.pressed;

        public static final int primary = R.id.primary;

        public static final int progress = R.id.progress;

        public static final int progress_bar = R.id.progress_bar;

        public static final int progress_circular = R.id.progress_circular;

        public static final int progress_horizontal = R.id.progress_horizontal;

        public static final int promotion_cv_primary_button = R.id.promotion_cv_primary_button;

        public static final int promotion_cv_secondary_button = R.id.promotion_cv_secondary_button;

        public static final int query_textview = R.id.query_textview;

        public static final int radio = R.id.radio;

        public static final int raised = R.id.raised;

        public static final int right = R.id.right;

        public static final int right_icon = R.id.right_icon;

        public static final int right_side = R.id.right_side;

        public static final int root = R.id.root;

        public static final int save_image_matrix = R.id.save_image_matrix;

        public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;

        public static final int save_scale_type = R.id.save_scale_type;

        public static final int screen = R.id.screen;

        public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;

        public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;

        public static final int scrollView = R.id.scrollView;

        public static final int scrollable = R.id.scrollable;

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

        public static final int secondary = R.id.secondary;

        public static final int select_dialog_listview = R.id.select_dialog_listview;

        public static final int shortcut = R.id.shortcut;

        public static final int showCustom = R.id.showCustom;

        public static final int showHome = R.id.showHome;

        public static final int showTitle = R.id.showTitle;

        public static final int singleColor = R.id.singleColor;

        public static final int slider = R.id.slider;

        public static final int slider_annotation_line = R.id.slider_annotation_line;

        public static final int slider_annotation_value = R.id.slider_annotation_value;

        public static final int slider_value = R.id.slider_value;

        public static final int slider_value_description = R.id.slider_value_description;

        public static final int small = R.id.small;

        public static final int smallLabel = R.id.smallLabel;

        public static final int snackbar_action = R.id.snackbar_action;

        public static final int snackbar_text = R.id.snackbar_text;

        public static final int spacer = R.id.spacer;

        public static final int split_action_bar = R.id.split_action_bar;

        public static final int spread = R.id.spread;

        public static final int spread_inside = R.id.spread_inside;

        public static final int src_atop = R.id.src_atop;

        public static final int src_in = R.id.src_in;

        public static final int src_over = R.id.src_over;

        public static final int standard = R.id.standard;

        public static final int start = R.id.start;

        public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;

        public static final int submenuarrow = R.id.submenuarrow;

        public static final int submit_area = R.id.submit_area;

        public static final int tabMode = R.id.tabMode;

        /**
         * tag_transition_group and the transition_ and save_ entries are copied like the rest. In
         * this file they are only ints, and whatever code reads them decides what they mean.
         */
        public static final int tag_transition_group = R.id.tag_transition_group;

        public static final int teaser = R.id.teaser;

        public static final int text = R.id.text;

        public static final int text2 = R.id.text2;

        public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;

        public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;

        public static final int textWatcher = R.id.textWatcher;

        public static final int text_description = R.id.text_description;

        public static final int text_input_password_toggle = R.id.text_input_password_toggle;

        public static final int text_title = R.id.text_title;

        public static final int textinput_counter = R.id.textinput_counter;

        public static final int textinput_error = R.id.textinput_error;

        public static final int time = R.id.time;

        public static final int timePickerLayout = R.id.timePickerLayout;

        public static final int title = R.id.title;

        public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;

        public static final int title_template = R.id.title_template;

        public static final int title_textview = R.id.title_textview;

        public static final int toolbar = R.id.toolbar;

        public static final int top = R.id.top;

        public static final int topLeft = R.id.topLeft;

        public static final int topPanel = R.id.topPanel;

        public static final int topRight = R.id.topRight;

        public static final int top_text = R.id.top_text;

        public static final int touch_outside = R.id.touch_outside;

        public static final int transition_current_scene = R.id.transition_current_scene;

        public static final int transition_layout_save = R.id.transition_layout_save;

        public static final int transition_position = R.id.transition_position;

        public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;

        public static final int transition_transform = R.id.transition_transform;

        public static final int tvLabel = R.id.tvLabel;

        public static final int tvPosition = R.id.tvPosition;

        public static final int tvRowText = R.id.tvRowText;

        public static final int uniform = R.id.uniform;

        public static final int unknown = R.id.unknown;

        public static final int unpressed = R.id.unpressed;

        public static final int up = R.id.up;

        public static final int useLogo = R.id.useLogo;

        public static final int value_textview = R.id.value_textview;

        public static final int verification = R.id.verification;

        public static final int vertical = R.id.vertical;

        public static final int view_chart_legend_item_color = R.id.view_chart_legend_item_color;

        public static final int view_chart_legend_item_text = R.id.view_chart_legend_item_text;

        public static final int view_donut_chart_donut_container = R.id.view_donut_chart_donut_container;

        public static final int view_donut_chart_subtitle = R.id.view_donut_chart_subtitle;

        public static final int view_donut_chart_title = R.id.view_donut_chart_title;

        public static final int view_offset_helper = R.id.view_offset_helper;

        public static final int visible = R.id.visible;

        /**
         * Set from an int literal rather than R.id, and it is the only ViewIds field not read from
         * R. Unlike the entries around it, this value stays fixed whatever R.id holds. As a
         * constant, it is embedded in reading classes when they are compiled.
         */
        public static final int webview_container = 2131428379;

        public static final int width = R.id.width;

        public static final int withText = R.id.withText;

        public static final int wrap = R.id.wrap;

        public static final int wrap_content = R.id.wrap_content;

    }

    /**
     * Holds ids from R.string. An int passed to Android calls such as TextView.setText(int) or
     * Context.getString is taken as a resource id, and getString throws
     * Resources.NotFoundException when no string has that id.
     */
    public static final class StringResources {
        /**
         * None of the StringResources entries is a literal; each reads R.string by the same name,
         * so all of them follow whatever R.string holds.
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

        public static final int app_name = R.string.app_name;

        public static final int appbar_scrolling_view_behavior = R.string.appbar_scrolling_view_behavior;

        public static final int bottom_sheet_behavior = R.string.bottom_sheet_behavior;

        public static final int cancel = R.string.cancel;

        public static final int character_counter_pattern = R.string.character_counter_pattern;

        public static final int cm_short = R.string.cm_short;

        /**
         * Matches ViewIds.com_facebook_device_auth_instructions in name only; this value comes
         * from R.string.
         */
        public static final int com_facebook_device_auth_instructions = R.string.com_facebook_device_auth_instructions;

        public static final int com_facebook_image_download_unknown_error = R.string.com_facebook_image_download_unknown_error;

        public static final int com_facebook_internet_permission_error_message = R.string.com_facebook_internet_permission_error_message;

        public static final int com_facebook_internet_permission_error_title = R.string.com_facebook_internet_permission_error_title;

        public static final int com_facebook_like_button_liked = R.string.com_facebook_like_button_liked;

        public static final int com_facebook_like_button_not_liked = R.string.com_facebook_like_button_not_liked;

        public static final int com_facebook_loading = R.string.com_facebook_loading;

        public static final int com_facebook_loginview_cancel_action = R.string.com_facebook_loginview_cancel_action;

        public static final int com_facebook_loginview_log_in_button = R.string.com_facebook_loginview_log_in_button;

        public static final int com_facebook_loginview_log_in_button_continue = R.string.com_facebook_loginview_log_in_button_continue;

        public static final int com_facebook_loginview_log_in_button_long = R.string.com_facebook_loginview_log_in_button_long;

        public static final int com_facebook_loginview_log_out_action = R.string.com_facebook_loginview_log_out_action;

        public static final int com_facebook_loginview_log_out_button = R.string.com_facebook_loginview_log_out_button;

        public static final int com_facebook_loginview_logged_in_as = R.string.com_facebook_loginview_logged_in_as;

        public static final int com_facebook_loginview_logged_in_using_facebook = R.string.com_facebook_loginview_logged_in_using_facebook;

        public static final int com_facebook_send_button_text = R.string.com_facebook_send_button_text;

        public static final int com_facebook_share_button_text = R.string.com_facebook_share_button_text;

        public static final int com_facebook_smart_device_instructions = R.string.com_facebook_smart_device_instructions;

        public static final int com_facebook_smart_device_instructions_or = R.string.com_facebook_smart_device_instructions_or;

        public static final int com_facebook_smart_login_confirmation_cancel = R.string.com_facebook_smart_login_confirmation_cancel;

        public static final int com_facebook_smart_login_confirmation_continue_as = R.string.com_facebook_smart_login_confirmation_continue_as;

        public static final int com_facebook_smart_login_confirmation_title = R.string.com_facebook_smart_login_confirmation_title;

        public static final int com_facebook_tooltip_default = R.string.com_facebook_tooltip_default;

        public static final int gender_picker_female = R.string.gender_picker_female;

        public static final int gender_picker_male = R.string.gender_picker_male;

        /**
         * Matches ViewIds.height by name; this one is a string id from R.string.
         */
        public static final int height = R.string.height;

        public static final int kg_short = R.string.kg_short;

        public static final int lb_short = R.string.lb_short;

        public static final int not_sure = R.string.not_sure;

        public static final int notices_close = R.string.notices_close;

        public static final int notices_default_style = R.string.notices_default_style;

        public static final int notices_title = R.string.notices_title;

        public static final int password_toggle_content_description = R.string.password_toggle_content_description;

        public static final int path_password_eye = R.string.path_password_eye;

        public static final int path_password_eye_mask_strike_through = R.string.path_password_eye_mask_strike_through;

        public static final int path_password_eye_mask_visible = R.string.path_password_eye_mask_visible;

        public static final int path_password_strike_through = R.string.path_password_strike_through;

        public static final int picker_dialog_set_value_cta = R.string.picker_dialog_set_value_cta;

        public static final int privacy_title = R.string.privacy_title;

        public static final int search_menu_title = R.string.search_menu_title;

        /**
         * The settings_unit_system_ strings come as imperial and metric names, each its own
         * constant. No code here selects between the systems, so a caller must choose the field
         * itself.
         */
        public static final int settings_unit_system_imperial = R.string.settings_unit_system_imperial;

        public static final int settings_unit_system_imperial_ft = R.string.settings_unit_system_imperial_ft;

        public static final int settings_unit_system_imperial_lb = R.string.settings_unit_system_imperial_lb;

        public static final int settings_unit_system_metric = R.string.settings_unit_system_metric;

        public static final int settings_unit_system_metric_cm = R.string.settings_unit_system_metric_cm;

        public static final int settings_unit_system_metric_kg = R.string.settings_unit_system_metric_kg;

        public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;

        /**
         * The web_view_error_ strings are named for a no-network case and an other case, each with
         * title and message fields. This file only names them; which one appears for a given error
         * is decided by the code that reads them.
         */
        public static final int web_view_error_no_network_action_retry = R.string.web_view_error_no_network_action_retry;

        public static final int web_view_error_no_network_message = R.string.web_view_error_no_network_message;

        public static final int web_view_error_no_network_title = R.string.web_view_error_no_network_title;

        public static final int web_view_error_other_message = R.string.web_view_error_other_message;

        public static final int web_view_error_other_title = R.string.web_view_error_other_title;

        /**
         * StringResources.weight and LayoutResources.dialog_weight are distinct constants from
         * different R classes. StringResources has no static block, so these field initializers
         * are all the work done when the class is first initialized.
         */
        public static final int weight = R.string.weight;

    }
}
