/*
 * Holds int identifiers for drawable names as public static final constants. The compiler folds
 * each one and inlines it into every reading class, so the class carries no state and runs no
 * code. Values climb strictly from the first field to the last, with no repeats. Many initializers
 * are written as a literal minus one; each of these resolves to exactly one more than the field
 * above it, which keeps the opening run free of holes.
 */
package app.resources;

/**
 * Drawable resource ids.
 */
public final class Drawables {

    /**
     * Evaluates to 2131165190, the lowest value here. It opens a gapless run of eighty-six values
     * that ends at 2131165275 on abc_vector_test.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 2131165191 - 1;
    public final static int abc_action_bar_item_background_material = 2131165191;
    public final static int abc_btn_borderless_material = 2131165193 - 1;
    public final static int abc_btn_check_material = 2131165193;
    public final static int abc_btn_check_material_anim = 2131165194;
    /**
     * Folds to 2131165195, and the next line's plain 2131165196 follows it, so the two
     * check-animation frames get adjacent ids.
     */
    public final static int abc_btn_check_to_on_mtrl_000 = 2131165196 - 1;
    public final static int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public final static int abc_btn_colored_material = 2131165198 - 1;
    public final static int abc_btn_default_mtrl_shape = 2131165198;
    public final static int abc_btn_radio_material = 2131165200 - 1;
    public final static int abc_btn_radio_material_anim = 2131165200;
    public final static int abc_btn_radio_to_on_mtrl_000 = 2131165202 - 1;
    public final static int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    public final static int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public final static int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public final static int abc_cab_background_internal_bg = 2131165206 - 1;
    public final static int abc_cab_background_top_material = 2131165206;
    public final static int abc_cab_background_top_mtrl_alpha = 2131165207;
    public final static int abc_control_background_material = 2131165208;
    public final static int abc_dialog_material_background = 2131165210 - 1;
    public final static int abc_edit_text_material = 2131165210;
    /**
     * Resolves to 2131165211, one past the edit text background at 2131165210. The plain
     * 2131165212 on the next line continues the count.
     */
    public final static int abc_ic_ab_back_material = 2131165212 - 1;
    public final static int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public final static int abc_ic_clear_material = 2131165213;
    public final static int abc_ic_commit_search_api_mtrl_alpha = 2131165215 - 1;
    public final static int abc_ic_go_search_api_material = 2131165215;
    /**
     * Resolves to 2131165216. Together with the next line, where 2131165218 - 1 gives 2131165217,
     * it fills the two slots between 2131165215 and 2131165218.
     */
    public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131165217 - 1;
    public final static int abc_ic_menu_cut_mtrl_alpha = 2131165218 - 1;
    public final static int abc_ic_menu_overflow_material = 2131165218;
    /**
     * Resolves to 2131165219. The two "- 1" lines after it give 2131165220 and 2131165221, so
     * three subtracted literals in a row still advance by one each.
     */
    public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131165220 - 1;
    public final static int abc_ic_menu_selectall_mtrl_alpha = 2131165221 - 1;
    public final static int abc_ic_menu_share_mtrl_alpha = 2131165222 - 1;
    public final static int abc_ic_search_api_material = 2131165222;
    public final static int abc_ic_star_black_16dp = 2131165223;
    public final static int abc_ic_star_black_36dp = 2131165224;
    public final static int abc_ic_star_black_48dp = 2131165225;
    public final static int abc_ic_star_half_black_16dp = 2131165226;
    public final static int abc_ic_star_half_black_36dp = 2131165227;
    public final static int abc_ic_star_half_black_48dp = 2131165228;
    public final static int abc_ic_voice_search_api_material = 2131165229;
    public final static int abc_item_background_holo_dark = 2131165230;
    public final static int abc_item_background_holo_light = 2131165231;
    /**
     * Yields 2131165232, and the next line yields 2131165233, right after the holo light item
     * background at 2131165231.
     */
    public final static int abc_list_divider_material = 2131165233 - 1;
    public final static int abc_list_divider_mtrl_alpha = 2131165234 - 1;
    public final static int abc_list_focused_holo = 2131165234;
    public final static int abc_list_longpressed_holo = 2131165235;
    public final static int abc_list_pressed_holo_dark = 2131165236;
    public final static int abc_list_pressed_holo_light = 2131165237;
    public final static int abc_list_selector_background_transition_holo_dark = 2131165238;
    public final static int abc_list_selector_background_transition_holo_light = 2131165239;
    public final static int abc_list_selector_disabled_holo_dark = 2131165240;
    public final static int abc_list_selector_disabled_holo_light = 2131165241;
    public final static int abc_list_selector_holo_dark = 2131165242;
    public final static int abc_list_selector_holo_light = 2131165243;
    /**
     * Folds to 2131165244. The five lines after it also subtract one, yielding 2131165245 through
     * 2131165249, so the scrubber frame below at 2131165250 follows without a gap.
     */
    public final static int abc_menu_hardkey_panel_mtrl_mult = 2131165245 - 1;
    public final static int abc_popup_background_mtrl_mult = 2131165246 - 1;
    public final static int abc_ratingbar_indicator_material = 2131165247 - 1;
    public final static int abc_ratingbar_material = 2131165248 - 1;
    public final static int abc_ratingbar_small_material = 2131165249 - 1;
    public final static int abc_scrubber_control_off_mtrl_alpha = 2131165250 - 1;
    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;
    public final static int abc_scrubber_primary_mtrl_alpha = 2131165252;
    public final static int abc_scrubber_track_mtrl_alpha = 2131165253;
    /**
     * The seekbar, spinner, switch and tab lines here each subtract one, producing 2131165254
     * through 2131165261. abc_tab_indicator_mtrl_alpha then takes 2131165262.
     */
    public final static int abc_seekbar_thumb_material = 2131165255 - 1;
    public final static int abc_seekbar_tick_mark_material = 2131165256 - 1;
    public final static int abc_seekbar_track_material = 2131165257 - 1;
    public final static int abc_spinner_mtrl_am_alpha = 2131165258 - 1;
    public final static int abc_spinner_textfield_background_material = 2131165259 - 1;
    public final static int abc_switch_thumb_material = 2131165260 - 1;
    public final static int abc_switch_track_mtrl_alpha = 2131165261 - 1;
    public final static int abc_tab_indicator_material = 2131165262 - 1;
    public final static int abc_tab_indicator_mtrl_alpha = 2131165262;
    /**
     * Folds to 2131165263. The six text-select-handle lines that follow produce 2131165264 through
     * 2131165269, and abc_textfield_activated_mtrl_alpha then takes 2131165270.
     */
    public final static int abc_text_cursor_material = 2131165264 - 1;
    public final static int abc_text_select_handle_left_mtrl_dark = 2131165265 - 1;
    public final static int abc_text_select_handle_left_mtrl_light = 2131165266 - 1;
    public final static int abc_text_select_handle_middle_mtrl_dark = 2131165267 - 1;
    public final static int abc_text_select_handle_middle_mtrl_light = 2131165268 - 1;
    public final static int abc_text_select_handle_right_mtrl_dark = 2131165269 - 1;
    public final static int abc_text_select_handle_right_mtrl_light = 2131165270 - 1;
    public final static int abc_textfield_activated_mtrl_alpha = 2131165270;
    public final static int abc_textfield_default_mtrl_alpha = 2131165271;
    public final static int abc_textfield_search_activated_mtrl_alpha = 2131165272;
    public final static int abc_textfield_search_default_mtrl_alpha = 2131165273;
    public final static int abc_textfield_search_material = 2131165274;
    /**
     * Closes the first gapless run at 2131165275.
     */
    public final static int abc_vector_test = 2131165275;
    /**
     * The values jump from 2131165275 to 2131165281, skipping five numbers. The eight checkbox and
     * radio fields then run consecutively to 2131165288.
     */
    public final static int btn_checkbox_checked_mtrl = 2131165281;
    public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165282;
    public final static int btn_checkbox_unchecked_mtrl = 2131165283;
    public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165284;
    public final static int btn_radio_off_mtrl = 2131165285;
    public final static int btn_radio_off_to_on_mtrl_animation = 2131165286;
    public final static int btn_radio_on_mtrl = 2131165287;
    public final static int btn_radio_on_to_off_mtrl_animation = 2131165288;
    /**
     * Another jump, to 2131165353. The twelve notification fields run without gaps to 2131165364.
     */
    public final static int notification_action_background = 2131165353;
    public final static int notification_bg = 2131165354;
    public final static int notification_bg_low = 2131165355;
    public final static int notification_bg_low_normal = 2131165356;
    public final static int notification_bg_low_pressed = 2131165357;
    public final static int notification_bg_normal = 2131165358;
    public final static int notification_bg_normal_pressed = 2131165359;
    public final static int notification_icon_background = 2131165360;
    public final static int notification_template_icon_bg = 2131165361;
    public final static int notification_template_icon_low_bg = 2131165362;
    public final static int notification_tile_bg = 2131165363;
    public final static int notify_panel_notification_icon_bg = 2131165364;
    /**
     * After a jump of seven from 2131165364, the two tooltip frames take the adjacent values
     * 2131165371 and 2131165372, the highest in the class.
     */
    public final static int tooltip_frame_dark = 2131165371;
    public final static int tooltip_frame_light = 2131165372;

}
