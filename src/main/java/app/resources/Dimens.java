/*
 * Maps dimension names to fixed int identifiers. Each one is a public static final field whose
 * initializer is a constant expression, so the compiler folds it, including the "- 1" forms, and
 * copies the resulting number into every class that reads it. The class holds no state and runs no
 * code; callers only read the fields. Values rise strictly from top to bottom and no two fields
 * share one. Runs of consecutive numbers are separated by jumps, so adding an offset to a
 * neighbour's value does not reliably give another field's id.
 */
package app.resources;

/**
 * Dimension resource ids.
 */
public final class Dimens {

    /**
     * Opens a gapless run of seventy-eight values, from 2131100408 through 2131100485 on
     * abc_text_size_title_material_toolbar. Every value is inlined where it is read, so editing a
     * number here reaches only readers compiled after the change. Because they are constants,
     * these fields can also serve as switch case labels.
     */
    public final static int abc_action_bar_content_inset_material = 2131100408;
    public final static int abc_action_bar_content_inset_with_nav = 2131100409;
    public final static int abc_action_bar_default_height_material = 2131100410;
    public final static int abc_action_bar_default_padding_end_material = 2131100411;
    public final static int abc_action_bar_default_padding_start_material = 2131100412;
    public final static int abc_action_bar_elevation_material = 2131100413;
    public final static int abc_action_bar_icon_vertical_padding_material = 2131100414;
    public final static int abc_action_bar_overflow_padding_end_material = 2131100415;
    public final static int abc_action_bar_overflow_padding_start_material = 2131100416;
    /**
     * Folds to 2131100417. That is one above the 2131100416 before it and one below the 2131100418
     * after it, so the subtraction keeps the run unbroken rather than creating a duplicate or a
     * gap.
     */
    public final static int abc_action_bar_stacked_max_height = 2131100418 - 1;
    public final static int abc_action_bar_stacked_tab_max_width = 2131100418;
    public final static int abc_action_bar_subtitle_bottom_margin_material = 2131100419;
    public final static int abc_action_bar_subtitle_top_margin_material = 2131100420;
    public final static int abc_action_button_min_height_material = 2131100421;
    public final static int abc_action_button_min_width_material = 2131100422;
    public final static int abc_action_button_min_width_overflow_material = 2131100423;
    public final static int abc_alert_dialog_button_bar_height = 2131100424;
    public final static int abc_alert_dialog_button_dimen = 2131100425;
    public final static int abc_button_inset_horizontal_material = 2131100426;
    public final static int abc_button_inset_vertical_material = 2131100427;
    public final static int abc_button_padding_horizontal_material = 2131100428;
    public final static int abc_button_padding_vertical_material = 2131100429;
    /**
     * Evaluates to 2131100430, filling the slot between 2131100429 above and 2131100431 below.
     */
    public final static int abc_cascading_menus_min_smallest_width = 2131100431 - 1;
    public final static int abc_config_prefDialogWidth = 2131100431;
    public final static int abc_control_corner_material = 2131100432;
    public final static int abc_control_inset_material = 2131100433;
    public final static int abc_control_padding_material = 2131100434;
    public final static int abc_dialog_corner_radius_material = 2131100435;
    public final static int abc_dialog_fixed_height_major = 2131100436;
    public final static int abc_dialog_fixed_height_minor = 2131100437;
    public final static int abc_dialog_fixed_width_major = 2131100438;
    public final static int abc_dialog_fixed_width_minor = 2131100439;
    public final static int abc_dialog_list_padding_bottom_no_buttons = 2131100440;
    public final static int abc_dialog_list_padding_top_no_title = 2131100441;
    public final static int abc_dialog_min_width_major = 2131100442;
    public final static int abc_dialog_min_width_minor = 2131100443;
    public final static int abc_dialog_padding_material = 2131100444;
    public final static int abc_dialog_padding_top_material = 2131100445;
    public final static int abc_dialog_title_divider_material = 2131100446;
    public final static int abc_disabled_alpha_material_dark = 2131100447;
    public final static int abc_disabled_alpha_material_light = 2131100448;
    /**
     * 2131100450 - 1 gives 2131100449, which comes directly after 2131100448 for the light
     * disabled alpha.
     */
    public final static int abc_dropdownitem_icon_width = 2131100450 - 1;
    public final static int abc_dropdownitem_text_padding_left = 2131100450;
    public final static int abc_dropdownitem_text_padding_right = 2131100451;
    public final static int abc_edit_text_inset_bottom_material = 2131100452;
    public final static int abc_edit_text_inset_horizontal_material = 2131100453;
    public final static int abc_edit_text_inset_top_material = 2131100454;
    public final static int abc_floating_window_z = 2131100455;
    public final static int abc_list_item_height_large_material = 2131100456;
    public final static int abc_list_item_height_material = 2131100457;
    public final static int abc_list_item_height_small_material = 2131100458;
    public final static int abc_list_item_padding_horizontal_material = 2131100459;
    public final static int abc_panel_menu_list_width = 2131100460;
    public final static int abc_progress_bar_height_material = 2131100461;
    /**
     * The same pattern again: 2131100462 sits between the progress bar height at 2131100461 and
     * the preferred width at 2131100463.
     */
    public final static int abc_search_view_preferred_height = 2131100463 - 1;
    public final static int abc_search_view_preferred_width = 2131100463;
    public final static int abc_seekbar_track_background_height_material = 2131100464;
    public final static int abc_seekbar_track_progress_height_material = 2131100465;
    public final static int abc_select_dialog_padding_start_material = 2131100466;
    public final static int abc_switch_padding = 2131100467;
    public final static int abc_text_size_body_1_material = 2131100468;
    public final static int abc_text_size_body_2_material = 2131100469;
    public final static int abc_text_size_button_material = 2131100470;
    public final static int abc_text_size_caption_material = 2131100471;
    public final static int abc_text_size_display_1_material = 2131100472;
    public final static int abc_text_size_display_2_material = 2131100473;
    public final static int abc_text_size_display_3_material = 2131100474;
    public final static int abc_text_size_display_4_material = 2131100475;
    public final static int abc_text_size_headline_material = 2131100476;
    public final static int abc_text_size_large_material = 2131100477;
    public final static int abc_text_size_medium_material = 2131100478;
    public final static int abc_text_size_menu_header_material = 2131100479;
    public final static int abc_text_size_menu_material = 2131100480;
    public final static int abc_text_size_small_material = 2131100481;
    public final static int abc_text_size_subhead_material = 2131100482;
    public final static int abc_text_size_subtitle_material_toolbar = 2131100483;
    public final static int abc_text_size_title_material = 2131100484;
    public final static int abc_text_size_title_material_toolbar = 2131100485;
    /**
     * The sequence jumps here from 2131100485 to 2131100498, skipping twelve values. The seven
     * compat fields then run without gaps up to 2131100504.
     */
    public final static int compat_button_inset_horizontal_material = 2131100498;
    public final static int compat_button_inset_vertical_material = 2131100499;
    public final static int compat_button_padding_horizontal_material = 2131100500;
    public final static int compat_button_padding_vertical_material = 2131100501;
    public final static int compat_control_corner_material = 2131100502;
    public final static int compat_notification_large_icon_max_height = 2131100503;
    public final static int compat_notification_large_icon_max_width = 2131100504;
    /**
     * Another jump, to 2131100561. After the two disabled alpha fields the value skips three
     * numbers to 2131100566. The seven highlight and hint fields then run consecutively to
     * 2131100572.
     */
    public final static int disabled_alpha_material_dark = 2131100561;
    public final static int disabled_alpha_material_light = 2131100562;
    public final static int highlight_alpha_material_colored = 2131100566;
    public final static int highlight_alpha_material_dark = 2131100567;
    public final static int highlight_alpha_material_light = 2131100568;
    public final static int hint_alpha_material_dark = 2131100569;
    public final static int hint_alpha_material_light = 2131100570;
    public final static int hint_pressed_alpha_material_dark = 2131100571;
    public final static int hint_pressed_alpha_material_light = 2131100572;
    /**
     * The notification fields begin at 2131100728 and take fifteen consecutive values, ending at
     * 2131100742 on notification_top_pad_large_text.
     */
    public final static int notification_action_icon_size = 2131100728;
    public final static int notification_action_text_size = 2131100729;
    public final static int notification_big_circle_margin = 2131100730;
    public final static int notification_content_margin_start = 2131100731;
    public final static int notification_large_icon_height = 2131100732;
    public final static int notification_large_icon_width = 2131100733;
    public final static int notification_main_column_padding_top = 2131100734;
    public final static int notification_media_narrow_margin = 2131100735;
    public final static int notification_right_icon_size = 2131100736;
    public final static int notification_right_side_padding_top = 2131100737;
    public final static int notification_small_icon_background_padding = 2131100738;
    public final static int notification_small_icon_size_as_large = 2131100739;
    public final static int notification_subtext_size = 2131100740;
    public final static int notification_top_pad = 2131100741;
    public final static int notification_top_pad_large_text = 2131100742;
    /**
     * The tooltip run starts at 2131100746 and has no gaps through 2131100753.
     */
    public final static int tooltip_corner_radius = 2131100746;
    public final static int tooltip_horizontal_padding = 2131100747;
    public final static int tooltip_margin = 2131100748;
    /**
     * 2131100750 - 1 evaluates to 2131100749, right after tooltip_margin at 2131100748.
     */
    public final static int tooltip_precise_anchor_extra_offset = 2131100750 - 1;
    public final static int tooltip_precise_anchor_threshold = 2131100750;
    public final static int tooltip_vertical_padding = 2131100751;
    public final static int tooltip_y_offset_non_touch = 2131100752;
    /**
     * This is the last and largest value in the class. A field appended after it would need to
     * exceed 2131100753 to keep the strictly ascending order that every entry above follows.
     */
    public final static int tooltip_y_offset_touch = 2131100753;

}
