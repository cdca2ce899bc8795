package main.game.platform;

/**
 * Drawable resource ids. Each value packs a package byte, a type byte and an entry index:
 * 0x7f020000 is package 0x7f (the app), type 0x02 (drawables here), entry 0. Every value must
 * match the entry in the compiled resource table, so the numbers are produced by the resource
 * build and are not edited by hand.
 */
public final class R$drawable {
    /**
     * These are static final int constants, so javac copies the values into every class that reads
     * them. If the ids change, all callers must be recompiled, or they keep looking up the old
     * numbers.
     */
    public static final int bg_dialog = 0x7f020000;
    public static final int bg_sum = 0x7f020001;
    public static final int btn02_new = 0x7f020002;
    public static final int btn02_p = 0x7f020003;
    public static final int btn_background_selector = 0x7f020004;
    public static final int btn_bg_alertdialog = 0x7f020005;
    public static final int btn_card_recharge_selector = 0x7f020006;
    public static final int btn_card_recharge_text_color_selector = 0x7f020007;
    public static final int btn_close_selector = 0x7f020008;
    public static final int btn_list_normal_detail = 0x7f020009;
    public static final int btn_mg = 0x7f02000a;
    public static final int btn_mg_pressed = 0x7f02000b;
    public static final int btn_normal = 0x7f02000c;
    public static final int btn_pressed = 0x7f02000d;
    public static final int btn_small_01_normal = 0x7f02000e;
    public static final int btn_small_01_pressed = 0x7f02000f;
    public static final int btn_tip_click_bg = 0x7f020010;
    public static final int btn_tip_click_normal = 0x7f020011;
    public static final int btn_tip_click_pressed = 0x7f020012;
    public static final int bump_dialog_card_bg = 0x7f020013;
    public static final int def_icon = 0x7f020014;
    public static final int dialog_box_ac = 0x7f020015;
    public static final int dialog_btn1 = 0x7f020016;
    public static final int dialog_btn2 = 0x7f020017;
    public static final int dialog_progress_round = 0x7f020018;
    public static final int dk_bg_dialog = 0x7f020019;
    public static final int dk_btn_01_normal = 0x7f02001a;
    public static final int dk_btn_01_pressed = 0x7f02001b;
    public static final int dk_btn_confirm_quit_selector = 0x7f02001c;
    public static final int dk_btn_download_icon_normal = 0x7f02001d;
    public static final int dk_btn_download_icon_pressed = 0x7f02001e;
    public static final int dk_btn_download_icon_selector = 0x7f02001f;
    public static final int dk_btn_exit_download_normal = 0x7f020020;
    public static final int dk_btn_exit_download_pressed = 0x7f020021;
    public static final int dk_btn_pointer_game_selector = 0x7f020022;
    public static final int dk_btn_quit_download_selector = 0x7f020023;
    public static final int dk_confirm_quit_btn_normal = 0x7f020024;
    public static final int dk_confirm_quit_btn_pressed = 0x7f020025;
    public static final int dk_icon = 0x7f020026;
    public static final int dk_launcher = 0x7f020027;
    public static final int dk_pointer_game_btn_normal = 0x7f020028;
    public static final int dk_pointer_game_btn_pressed = 0x7f020029;
    public static final int dk_pointer_game_recommend_bg_default = 0x7f02002a;
    public static final int dk_quit_game_bg = 0x7f02002b;
    public static final int dk_recommend_game_bg_default = 0x7f02002c;
    public static final int dk_suspend_bg = 0x7f02002d;
    public static final int dk_suspend_icon_normal = 0x7f02002e;
    public static final int dk_suspend_icon_pressed = 0x7f02002f;
    public static final int dk_suspension_btn_left_selector = 0x7f020030;
    public static final int dk_suspension_btn_right_selector = 0x7f020031;
    public static final int dk_suspension_icon_selector = 0x7f020032;
    public static final int dk_suspension_left_window_normal = 0x7f020033;
    public static final int dk_suspension_left_window_pressed = 0x7f020034;
    public static final int dk_suspension_right_window_normal = 0x7f020035;
    public static final int dk_suspension_right_window_pressed = 0x7f020036;
    public static final int dk_suspension_window_bg_left = 0x7f020037;
    public static final int ic_launcher = 0x7f020038;
    public static final int ic_off_normal = 0x7f020039;
    public static final int ic_off_pressed = 0x7f02003a;
    public static final int icon = 0x7f02003b;
    public static final int img_caifutong = 0x7f02003c;
    public static final int img_chongzhika = 0x7f02003d;
    public static final int img_dianxin = 0x7f02003e;
    public static final int img_liantong = 0x7f02003f;
    public static final int img_yidong = 0x7f020040;
    public static final int img_yinhang = 0x7f020041;
    public static final int img_zhifubao = 0x7f020042;
    public static final int info = 0x7f020043;
    public static final int infoicon = 0x7f020044;
    public static final int left = 0x7f020045;
    public static final int line = 0x7f020046;
    public static final int list01 = 0x7f020047;
    public static final int list_hover = 0x7f020048;
    public static final int list_selector1 = 0x7f020049;
    public static final int listview_foot_rotate = 0x7f02004a;
    public static final int login_input = 0x7f02004b;
    public static final int logo_baidu = 0x7f02004c;
    public static final int pam01 = 0x7f02004d;
    public static final int pam02 = 0x7f02004e;
    public static final int press_btn_left = 0x7f02004f;
    public static final int press_btn_middle = 0x7f020050;
    public static final int press_btn_right = 0x7f020051;
    public static final int progress_medium_white = 0x7f020052;
    public static final int progress_rotate = 0x7f020053;
    public static final int right = 0x7f020054;
    public static final int select_btn_mg = 0x7f020055;
    public static final int setting = 0x7f020056;
    public static final int spinner_white_48 = 0x7f020057;
    public static final int tab01 = 0x7f020058;
    public static final int tab02 = 0x7f020059;
    public static final int tab03 = 0x7f02005a;
    public static final int tab04 = 0x7f02005b;
    public static final int tab05 = 0x7f02005c;
    public static final int tab06 = 0x7f02005d;
    /**
     * The index 0x68 comes after the last alphabetical entry, white_line at 0x67. The id order
     * follows the resource table, not the source order, so code must never derive one drawable id
     * from another by arithmetic.
     */
    public static final int tab_button_normal = 0x7f020068;
    public static final int tab_button_pressed = 0x7f020069;
    /**
     * Entries resume at 0x5e right after tab06 at 0x5d. Keeping each index unique within type 0x02
     * matters more than keeping the order.
     */
    public static final int tab_selected = 0x7f02005e;
    public static final int text_selector = 0x7f02005f;
    public static final int tip_dialog_background = 0x7f020060;
    public static final int title_backbtn = 0x7f020061;
    public static final int titlebg = 0x7f020062;
    public static final int titlebtn03 = 0x7f020063;
    public static final int titlebtn03_h = 0x7f020064;
    public static final int transparent = 0x7f020065;
    public static final int viewfoot_progress_rotate = 0x7f020066;
    public static final int white_line = 0x7f020067;
}
