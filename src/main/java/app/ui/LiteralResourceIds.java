/*
 * Holds integer identifiers for booleans, dimensions, views and layouts as public static final int
 * fields, grouped into four nested holder classes that callers read by qualified name, such as
 * LiteralResourceIds.ViewIds.toolbar. Most fields have a literal initializer, which makes them
 * compile-time constants that the compiler copies into every caller. Exactly one field in each
 * nested class is instead a blank final assigned in that class's static block, so it is read at
 * run time, and the first outside read of it runs that class's initialization. Within each nested
 * class the values rise in declaration order. The four classes use ranges that do not overlap, so
 * no value appears in two classes.
 */
package app.ui;

/**
 * The outer class only groups the nested holders and declares no fields or methods of its own;
 * being final, it cannot be subclassed to add or shadow ids.
 */
public final class LiteralResourceIds {
    /**
     * Boolean ids run from 2131034112 to 2131034122, but the eight fields leave 2131034117 to
     * 2131034119 unnamed, so code must not step through the range expecting a field for every
     * number.
     */
    public static final class BoolIds {
        public static final int abc_action_bar_embed_tabs = 2131034112;
        public static final int abc_allow_stacked_button_bar = 2131034113;
        public static final int abc_config_actionMenuItemAllCaps = 2131034114;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034115;
        /**
         * This is a blank final with no initializer, so unlike its neighbours it is not a constant
         * variable. Callers fetch 2131034116 from the field each time, it cannot serve as a switch
         * case label or annotation element, and reading it from another class first initializes
         * BoolIds.
         */
        public static final int flavor_development_build;
        /**
         * A literal constant like this is inlined at compile time: a class compiled against
         * is_tablet holds 2131034120 itself, so changing the number here without recompiling every
         * caller leaves them using the old value.
         */
        public static final int is_tablet = 2131034120;
        public static final int is_tablet_big = 2131034121;
        public static final int is_tablet_landscape = 2131034122;

        static {
            // Assigns the blank final exactly once; the compiler requires this definite
            // assignment, so deleting or duplicating the line fails compilation. 2131034116 sits
            // between abc_config_showMenuShortcutsWhenKeyboardPresent (2131034115) and is_tablet
            // (2131034120), which keeps the ascending order.
            flavor_development_build = 2131034116;
        }
    }

    /**
     * Dimension ids run from 2131165184 to 2131165611 in ascending declaration order, with gaps.
     * One example is 2131165186, skipped between abc_action_bar_content_inset_with_nav and
     * abc_action_bar_default_height_material; another is the jump from 2131165260 to 2131165300
     * after the text-size group.
     */
    public static final class DimenIds {
        public static final int abc_action_bar_content_inset_material = 2131165184;
        public static final int abc_action_bar_content_inset_with_nav = 2131165185;
        public static final int abc_action_bar_default_height_material = 2131165187;
        public static final int abc_action_bar_default_padding_end_material = 2131165188;
        public static final int abc_action_bar_default_padding_start_material = 2131165189;
        public static final int abc_action_bar_elevation_material = 2131165190;
        public static final int abc_action_bar_icon_vertical_padding_material = 2131165191;
        public static final int abc_action_bar_overflow_padding_end_material = 2131165192;
        public static final int abc_action_bar_overflow_padding_start_material = 2131165193;
        public static final int abc_action_bar_progress_bar_size = 2131165194;
        public static final int abc_action_bar_stacked_max_height = 2131165195;
        public static final int abc_action_bar_stacked_tab_max_width = 2131165196;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165197;
        public static final int abc_action_bar_subtitle_top_margin_material = 2131165198;
        /**
         * 2131165199 is skipped between abc_action_bar_subtitle_top_margin_material (2131165198)
         * and this field (2131165200), so a numeric distance between two fields does not count the
         * fields between them.
         */
        public static final int abc_action_button_min_height_material = 2131165200;
        public static final int abc_action_button_min_width_material = 2131165201;
        public static final int abc_action_button_min_width_overflow_material = 2131165202;
        public static final int abc_alert_dialog_button_bar_height = 2131165203;
        public static final int abc_button_inset_horizontal_material = 2131165205;
        public static final int abc_button_inset_vertical_material = 2131165206;
        public static final int abc_button_padding_horizontal_material = 2131165207;
        public static final int abc_button_padding_vertical_material = 2131165208;
        public static final int abc_cascading_menus_min_smallest_width = 2131165209;
        public static final int abc_config_prefDialogWidth = 2131165210;
        public static final int abc_control_corner_material = 2131165211;
        public static final int abc_control_inset_material = 2131165212;
        public static final int abc_control_padding_material = 2131165213;
        public static final int abc_dialog_fixed_height_major = 2131165214;
        public static final int abc_dialog_fixed_height_minor = 2131165215;
        public static final int abc_dialog_fixed_width_major = 2131165216;
        public static final int abc_dialog_fixed_width_minor = 2131165217;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165218;
        public static final int abc_dialog_list_padding_top_no_title = 2131165219;
        public static final int abc_dialog_min_width_major = 2131165220;
        public static final int abc_dialog_min_width_minor = 2131165221;
        public static final int abc_dialog_padding_material = 2131165222;
        public static final int abc_dialog_padding_top_material = 2131165223;
        public static final int abc_dialog_title_divider_material = 2131165224;
        public static final int abc_disabled_alpha_material_dark = 2131165225;
        public static final int abc_disabled_alpha_material_light = 2131165226;
        public static final int abc_dropdownitem_icon_width = 2131165227;
        public static final int abc_dropdownitem_text_padding_left = 2131165228;
        public static final int abc_dropdownitem_text_padding_right = 2131165229;
        public static final int abc_edit_text_inset_bottom_material = 2131165230;
        public static final int abc_edit_text_inset_horizontal_material = 2131165231;
        public static final int abc_edit_text_inset_top_material = 2131165232;
        public static final int abc_floating_window_z = 2131165233;
        public static final int abc_list_item_padding_horizontal_material = 2131165234;
        public static final int abc_panel_menu_list_width = 2131165235;
        public static final int abc_progress_bar_height_material = 2131165236;
        public static final int abc_search_view_preferred_height = 2131165237;
        public static final int abc_search_view_preferred_width = 2131165238;
        public static final int abc_seekbar_track_background_height_material = 2131165239;
        public static final int abc_seekbar_track_progress_height_material = 2131165240;
        public static final int abc_select_dialog_padding_start_material = 2131165241;
        public static final int abc_switch_padding = 2131165242;
        public static final int abc_text_size_body_1_material = 2131165243;
        public static final int abc_text_size_body_2_material = 2131165244;
        public static final int abc_text_size_button_material = 2131165245;
        public static final int abc_text_size_caption_material = 2131165246;
        public static final int abc_text_size_display_1_material = 2131165247;
        public static final int abc_text_size_display_2_material = 2131165248;
        public static final int abc_text_size_display_3_material = 2131165249;
        public static final int abc_text_size_display_4_material = 2131165250;
        public static final int abc_text_size_headline_material = 2131165251;
        public static final int abc_text_size_large_material = 2131165252;
        public static final int abc_text_size_medium_material = 2131165253;
        public static final int abc_text_size_menu_header_material = 2131165254;
        public static final int abc_text_size_menu_material = 2131165255;
        public static final int abc_text_size_small_material = 2131165256;
        public static final int abc_text_size_subhead_material = 2131165257;
        public static final int abc_text_size_subtitle_material_toolbar = 2131165258;
        public static final int abc_text_size_title_material = 2131165259;
        public static final int abc_text_size_title_material_toolbar = 2131165260;
        /**
         * Fields without the abc_ prefix start here and continue the same ascending sequence
         * rather than opening a separate range, so the prefix does not mark a distinct numeric
         * block.
         */
        public static final int button_elevation_material = 2131165300;
        public static final int button_inset_horizontal_material = 2131165302;
        public static final int button_inset_vertical_material = 2131165303;
        public static final int button_pressed_z_material = 2131165304;
        public static final int card_padding = 2131165305;
        public static final int cell_height_l = 2131165309;
        public static final int cell_height_m = 2131165310;
        public static final int cell_height_s = 2131165311;
        public static final int circle_l = 2131165313;
        public static final int circle_m = 2131165314;
        public static final int circle_s = 2131165315;
        public static final int circle_xl = 2131165316;
        public static final int circle_xs = 2131165317;
        public static final int compat_button_inset_horizontal_material = 2131165331;
        public static final int compat_button_inset_vertical_material = 2131165332;
        public static final int compat_button_padding_horizontal_material = 2131165333;
        public static final int compat_button_padding_vertical_material = 2131165334;
        public static final int compat_control_corner_material = 2131165335;
        public static final int control_inset_material = 2131165336;
        public static final int disabled_alpha_material_dark = 2131165382;
        public static final int disabled_alpha_material_light = 2131165383;
        public static final int elevation_card = 2131165396;
        /**
         * This blank final gets its value only from the static block at the end of DimenIds. It is
         * therefore not inlined into callers and cannot label a switch case, and a read from
         * another class triggers DimenIds initialization before the value is seen.
         */
        public static final int elevation_toolbar;
        public static final int highlight_alpha_material_colored = 2131165424;
        public static final int highlight_alpha_material_dark = 2131165425;
        public static final int highlight_alpha_material_light = 2131165426;
        public static final int hint_alpha_material_dark = 2131165427;
        public static final int hint_alpha_material_light = 2131165428;
        public static final int hint_pressed_alpha_material_dark = 2131165429;
        public static final int hint_pressed_alpha_material_light = 2131165430;
        public static final int icon_l = 2131165440;
        public static final int icon_m = 2131165441;
        public static final int icon_s = 2131165443;
        public static final int icon_xl = 2131165444;
        public static final int icon_xs = 2131165445;
        public static final int keyline1 = 2131165449;
        public static final int keyline1_minus_4dp = 2131165450;
        public static final int keyline1_minus_card_padding = 2131165451;
        public static final int keyline2 = 2131165452;
        public static final int keyline2_minus_keyline1 = 2131165453;
        public static final int margin_fab = 2131165482;
        public static final int notification_action_icon_size = 2131165491;
        public static final int notification_action_text_size = 2131165492;
        public static final int notification_big_circle_margin = 2131165493;
        public static final int notification_content_margin_start = 2131165494;
        public static final int notification_large_icon_height = 2131165495;
        public static final int notification_large_icon_width = 2131165496;
        public static final int notification_main_column_padding_top = 2131165497;
        public static final int notification_media_narrow_margin = 2131165498;
        public static final int notification_right_icon_size = 2131165499;
        public static final int notification_right_side_padding_top = 2131165500;
        public static final int notification_small_icon_background_padding = 2131165501;
        public static final int notification_small_icon_size_as_large = 2131165502;
        public static final int notification_subtext_size = 2131165503;
        public static final int notification_top_pad = 2131165504;
        public static final int notification_top_pad_large_text = 2131165505;
        /**
         * spacing_l, spacing_m and spacing_s are consecutive (2131165532 to 2131165534), but
         * spacing_xl is 2131165536, skipping 2131165535, so one size's id cannot be computed from
         * another's.
         */
        public static final int spacing_l = 2131165532;
        public static final int spacing_m = 2131165533;
        public static final int spacing_s = 2131165534;
        public static final int spacing_xl = 2131165536;
        public static final int spacing_xs = 2131165537;
        public static final int spacing_xxl = 2131165538;
        public static final int spacing_xxs = 2131165539;
        public static final int text_body1_lineSpacingExtra = 2131165554;
        public static final int text_body2_lineSpacingExtra = 2131165556;
        public static final int text_caption_lineSpacingExtra = 2131165558;
        public static final int text_display1_lineSpacingExtra = 2131165560;
        public static final int text_display2_lineSpacingExtra = 2131165562;
        public static final int text_display3_lineSpacingExtra = 2131165564;
        public static final int text_headline_lineSpacingExtra = 2131165566;
        /**
         * The text_size_ group is sparse too: text_size_hero is 2131165571 and text_size_subline
         * is 2131165575, leaving three values between them unnamed.
         */
        public static final int text_size_body1 = 2131165568;
        public static final int text_size_body2 = 2131165569;
        public static final int text_size_caption = 2131165570;
        public static final int text_size_hero = 2131165571;
        public static final int text_size_subline = 2131165575;
        public static final int text_size_subtitle = 2131165576;
        public static final int text_size_teaser = 2131165577;
        public static final int text_size_title = 2131165579;
        public static final int text_size_value_l = 2131165580;
        public static final int text_size_value_m = 2131165581;
        public static final int text_size_value_s = 2131165582;
        public static final int text_size_value_xl = 2131165583;
        public static final int text_subhead_lineSpacingExtra = 2131165589;
        public static final int text_title_lineSpacingExtra = 2131165591;
        public static final int tooltip_corner_radius = 2131165604;
        public static final int tooltip_horizontal_padding = 2131165605;
        public static final int tooltip_margin = 2131165606;
        public static final int tooltip_precise_anchor_extra_offset = 2131165607;
        public static final int tooltip_precise_anchor_threshold = 2131165608;
        public static final int tooltip_vertical_padding = 2131165609;
        public static final int tooltip_y_offset_non_touch = 2131165610;
        public static final int tooltip_y_offset_touch = 2131165611;

        static {
            // Assigns elevation_toolbar exactly once. 2131165398 falls between elevation_card
            // (2131165396) and highlight_alpha_material_colored (2131165424), so the ascending
            // order holds even though the value is set here rather than at the declaration.
            elevation_toolbar = 2131165398;
        }
    }

    /**
     * View ids run from 2131427328 to 2131428394 in ascending declaration order. This is the
     * widest of the four ranges, covering 1067 values for far fewer fields.
     */
    public static final class ViewIds {
        /**
         * These capitalised names are ordinary int constants like the rest; their values
         * 2131427328, 2131427329 and 2131427330 are consecutive, but the sequence then skips to
         * 2131427333 for META.
         */
        public static final int ALT = 2131427328;
        public static final int CTRL = 2131427329;
        public static final int FUNCTION = 2131427330;
        public static final int META = 2131427333;
        public static final int SHIFT = 2131427335;
        public static final int SYM = 2131427336;
        public static final int action0 = 2131427340;
        public static final int action_bar = 2131427341;
        public static final int action_bar_activity_content = 2131427342;
        public static final int action_bar_container = 2131427343;
        public static final int action_bar_root = 2131427344;
        public static final int action_bar_spinner = 2131427345;
        public static final int action_bar_subtitle = 2131427346;
        public static final int action_bar_title = 2131427347;
        public static final int action_container = 2131427348;
        public static final int action_context_bar = 2131427349;
        public static final int action_divider = 2131427350;
        public static final int action_image = 2131427351;
        public static final int action_menu_divider = 2131427352;
        public static final int action_menu_presenter = 2131427353;
        public static final int action_mode_bar = 2131427354;
        public static final int action_mode_bar_stub = 2131427355;
        public static final int action_mode_close_button = 2131427356;
        public static final int action_text = 2131427359;
        public static final int actions = 2131427361;
        public static final int activity_chooser_view_content = 2131427364;
        public static final int add = 2131427439;
        public static final int alertTitle = 2131427442;
        public static final int always = 2131427446;
        public static final int async = 2131427449;
        public static final int beginning = 2131427457;
        public static final int blocking = 2131427460;
        public static final int bottom = 2131427461;
        public static final int buttonPanel = 2131427474;
        public static final int cancel_action = 2131427479;
        public static final int checkbox = 2131427490;
        public static final int chronometer = 2131427491;
        public static final int collapseActionView = 2131427495;
        public static final int contentPanel = 2131427503;
        public static final int custom = 2131427513;
        public static final int customPanel = 2131427514;
        public static final int dataBinding = 2131427528;
        public static final int decor_content_parent = 2131427529;
        public static final int default_activity_button = 2131427530;
        public static final int disableHome = 2131427562;
        public static final int edit_query = 2131427575;
        public static final int end = 2131427578;
        public static final int end_padder = 2131427579;
        public static final int expand_activities_button = 2131427585;
        public static final int expanded_menu = 2131427586;
        public static final int forever = 2131427606;
        /**
         * The sequence jumps from forever (2131427606) to home (2131427809), a gap of 203 values
         * with no field in it.
         */
        public static final int home = 2131427809;
        public static final int homeAsUp = 2131427810;
        public static final int icon = 2131427814;
        public static final int icon_group = 2131427817;
        public static final int ifRoom = 2131427819;
        public static final int image = 2131427820;
        public static final int info = 2131427832;
        public static final int italic = 2131427835;
        public static final int line1 = 2131427853;
        public static final int line3 = 2131427854;
        public static final int listMode = 2131427857;
        public static final int list_item = 2131427859;
        public static final int media_actions = 2131427912;
        public static final int message = 2131427946;
        public static final int middle = 2131427947;
        public static final int multiply = 2131427978;
        public static final int never = 2131427980;
        public static final int none = 2131428006;
        public static final int normal = 2131428007;
        public static final int notification_background = 2131428008;
        public static final int notification_main_column = 2131428012;
        public static final int notification_main_column_container = 2131428013;
        public static final int onAttachStateChangeListener = 2131428019;
        public static final int onDateChanged = 2131428020;
        public static final int parentPanel = 2131428026;
        public static final int progress_circular = 2131428087;
        public static final int progress_horizontal = 2131428088;
        public static final int radio = 2131428092;
        public static final int right_icon = 2131428106;
        public static final int right_side = 2131428107;
        /**
         * This blank final gets its value from the static block at the end of ViewIds. Code that
         * needs a compile-time constant, such as a switch case label or an annotation element,
         * cannot use it, though ordinary reads work once ViewIds is initialized.
         */
        public static final int root;
        public static final int screen = 2131428118;
        public static final int scrollIndicatorDown = 2131428120;
        public static final int scrollIndicatorUp = 2131428121;
        public static final int scrollView = 2131428122;
        public static final int search_badge = 2131428127;
        public static final int search_bar = 2131428128;
        public static final int search_button = 2131428129;
        public static final int search_close_btn = 2131428131;
        public static final int search_edit_frame = 2131428132;
        public static final int search_go_btn = 2131428134;
        public static final int search_mag_icon = 2131428137;
        public static final int search_plate = 2131428138;
        public static final int search_src_text = 2131428140;
        public static final int search_voice_btn = 2131428142;
        public static final int select_dialog_listview = 2131428147;
        public static final int shortcut = 2131428191;
        public static final int showCustom = 2131428192;
        public static final int showHome = 2131428193;
        public static final int showTitle = 2131428194;
        public static final int spacer = 2131428213;
        public static final int split_action_bar = 2131428216;
        public static final int src_atop = 2131428219;
        public static final int src_in = 2131428220;
        public static final int src_over = 2131428221;
        public static final int status_bar_latest_event_content = 2131428227;
        public static final int submenuarrow = 2131428229;
        public static final int submit_area = 2131428230;
        public static final int tabMode = 2131428234;
        public static final int tag_transition_group = 2131428235;
        public static final int text = 2131428237;
        public static final int text2 = 2131428238;
        public static final int textSpacerNoButtons = 2131428239;
        public static final int textSpacerNoTitle = 2131428240;
        public static final int textWatcher = 2131428245;
        public static final int time = 2131428251;
        public static final int title = 2131428259;
        public static final int titleDividerNoCustom = 2131428260;
        public static final int title_template = 2131428261;
        /**
         * Being a constant, this can label a switch case: switch (id) { case ViewIds.toolbar: ...
         * } compiles, whereas case ViewIds.root would be rejected because root is assigned in a
         * static block.
         */
        public static final int toolbar = 2131428263;
        public static final int top = 2131428264;
        public static final int topPanel = 2131428267;
        public static final int uniform = 2131428300;
        public static final int up = 2131428303;
        public static final int useLogo = 2131428304;
        public static final int withText = 2131428384;
        public static final int wrap_content = 2131428394;

        static {
            // Assigns root 2131428108, which lies between right_side (2131428107) and screen
            // (2131428118) and keeps the ascending order. Because the number lives only in this
            // initializer, changing it here reaches callers without recompiling them, unlike the
            // inlined constants around it.
            root = 2131428108;
        }
    }

    /**
     * Layout ids run from 2131623936 to 2131624204. The abc_ fields form an unbroken run of 26
     * values, from 2131623936 to 2131623961, while the later fields are spread out with gaps.
     */
    public static final class LayoutIds {
        public static final int abc_action_bar_title_item = 2131623936;
        public static final int abc_action_bar_up_container = 2131623937;
        public static final int abc_action_menu_item_layout = 2131623938;
        public static final int abc_action_menu_layout = 2131623939;
        public static final int abc_action_mode_bar = 2131623940;
        public static final int abc_action_mode_close_item_material = 2131623941;
        public static final int abc_activity_chooser_view = 2131623942;
        public static final int abc_activity_chooser_view_list_item = 2131623943;
        public static final int abc_alert_dialog_button_bar_material = 2131623944;
        public static final int abc_alert_dialog_material = 2131623945;
        public static final int abc_alert_dialog_title_material = 2131623946;
        public static final int abc_dialog_title_material = 2131623947;
        public static final int abc_expanded_menu_layout = 2131623948;
        public static final int abc_list_menu_item_checkbox = 2131623949;
        public static final int abc_list_menu_item_icon = 2131623950;
        public static final int abc_list_menu_item_layout = 2131623951;
        public static final int abc_list_menu_item_radio = 2131623952;
        public static final int abc_popup_menu_header_item_layout = 2131623953;
        public static final int abc_popup_menu_item_layout = 2131623954;
        public static final int abc_screen_content_include = 2131623955;
        public static final int abc_screen_simple = 2131623956;
        public static final int abc_screen_simple_overlay_action_mode = 2131623957;
        public static final int abc_screen_toolbar = 2131623958;
        public static final int abc_search_dropdown_item_icons_2line = 2131623959;
        public static final int abc_search_view = 2131623960;
        public static final int abc_select_dialog_material = 2131623961;
        /**
         * This blank final is set in the static block below. It is the only layout id here that
         * callers read at run time, and the only one a switch case label cannot use.
         */
        public static final int activity_webview_redirect;
        /**
         * include_toolbar and include_toolbar_binding are adjacent (2131624104 and 2131624105),
         * but the next field, notification_action, jumps to 2131624147.
         */
        public static final int include_toolbar = 2131624104;
        public static final int include_toolbar_binding = 2131624105;
        public static final int notification_action = 2131624147;
        public static final int notification_action_tombstone = 2131624148;
        public static final int notification_media_action = 2131624149;
        public static final int notification_media_cancel_action = 2131624150;
        /**
         * 2131624152 is skipped before notification_template_big_media_narrow, and 2131624154
         * before notification_template_custom_big, so the notification_template_ ids are not
         * contiguous.
         */
        public static final int notification_template_big_media = 2131624151;
        public static final int notification_template_big_media_narrow = 2131624153;
        public static final int notification_template_custom_big = 2131624155;
        public static final int notification_template_icon_group = 2131624156;
        public static final int notification_template_media = 2131624158;
        public static final int notification_template_part_chronometer = 2131624160;
        public static final int notification_template_part_time = 2131624161;
        /**
         * The three select_dialog_ ids are consecutive, from 2131624195 to 2131624197;
         * support_simple_spinner_dropdown_item then ends the range at 2131624204.
         */
        public static final int select_dialog_item_material = 2131624195;
        public static final int select_dialog_multichoice_material = 2131624196;
        public static final int select_dialog_singlechoice_material = 2131624197;
        public static final int support_simple_spinner_dropdown_item = 2131624204;

        static {
            // Assigns activity_webview_redirect 2131624000, which lies between
            // abc_select_dialog_material (2131623961) and include_toolbar (2131624104). Like the
            // other static blocks, it runs once, when LayoutIds is first initialized. Reading only
            // the constant fields does not initialize the class, so this block may never run in
            // code that touches just those.
            activity_webview_redirect = 2131624000;
        }
    }
}
