package main.game.platform;

/**
 * Layout resource ids, type byte 0x03, for example 0x7f030000 is entry 0. They are passed to
 * setContentView or a LayoutInflater. A name here only exists if a matching layout file was
 * compiled into the table.
 */
public final class R$layout {
    /**
     * The layouts are numbered in strict alphabetical order from entry 0 up to 0x30 for web. The
     * order and numbers still come from the resource build, so inserting a layout can shift every
     * later value.
     */
    public static final int btn_chinamobile_payment_sms = 0x7f030000;
    public static final int btn_chinatelcom_payment_sms = 0x7f030001;
    public static final int btn_chinaunicom_payment_sms = 0x7f030002;
    public static final int btn_other_payment_sms = 0x7f030003;
    public static final int dk_dialog_footer = 0x7f030004;
    public static final int dk_dialog_header = 0x7f030005;
    public static final int dk_dialog_header_noicon = 0x7f030006;
    public static final int dk_dialog_rechargecard_body = 0x7f030007;
    public static final int dk_divide = 0x7f030008;
    public static final int dk_divide_vertical = 0x7f030009;
    public static final int dk_layout_dialog = 0x7f03000a;
    public static final int dk_layout_pointer_game_style_horizontal = 0x7f03000b;
    public static final int dk_layout_pointer_game_style_vertical = 0x7f03000c;
    public static final int dk_notification_with_custom_icon = 0x7f03000d;
    public static final int dk_operator_known_dialog_body = 0x7f03000e;
    public static final int dk_operator_unknown_dialog_body = 0x7f03000f;
    public static final int dk_operator_unknown_dialog_body_horizontal = 0x7f030010;
    public static final int dk_operator_unknown_dialog_body_landscape = 0x7f030011;
    public static final int dk_operator_unknown_dialog_body_vertical = 0x7f030012;
    public static final int dk_other_dialog_body_horizontal = 0x7f030013;
    public static final int dk_other_dialog_body_landscape = 0x7f030014;
    public static final int dk_other_dialog_body_portrait = 0x7f030015;
    public static final int dk_other_dialog_body_vertical = 0x7f030016;
    public static final int dk_payment_channel_other = 0x7f030017;
    public static final int dk_payment_channel_other_horizontal = 0x7f030018;
    public static final int dk_payment_channel_other_vertical = 0x7f030019;
    public static final int dk_payment_channel_rechargecard = 0x7f03001a;
    public static final int dk_payment_operator_known = 0x7f03001b;
    public static final int dk_payment_operator_unknown = 0x7f03001c;
    public static final int dk_payment_operator_unknown_horizontal = 0x7f03001d;
    public static final int dk_payment_operator_unknown_vertical = 0x7f03001e;
    public static final int dk_payment_other_type = 0x7f03001f;
    public static final int dk_recommend_game_item = 0x7f030020;
    public static final int dk_suspension_left_view = 0x7f030021;
    public static final int dk_tip_dialog = 0x7f030022;
    public static final int game_list = 0x7f030023;
    public static final int game_list_item = 0x7f030024;
    public static final int home_titlebar = 0x7f030025;
    public static final int layout_alertdialog_username = 0x7f030026;
    public static final int list_footer = 0x7f030027;
    public static final int listview_apps = 0x7f030028;
    public static final int more_loading = 0x7f030029;
    public static final int progress_layout = 0x7f03002a;
    public static final int test = 0x7f03002b;
    public static final int test_buy = 0x7f03002c;
    public static final int test_buy_item = 0x7f03002d;
    public static final int top_list = 0x7f03002e;
    public static final int top_list_item = 0x7f03002f;
    /**
     * This is the last layout index, 0x30, which gives 49 layouts in all (0x00 through 0x30).
     */
    public static final int web = 0x7f030030;
}
