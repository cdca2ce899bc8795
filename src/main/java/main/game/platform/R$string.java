package main.game.platform;

/**
 * String resource ids, type byte 0x05. Text is resolved at runtime through getString for the
 * current locale, so one id can yield different text per configuration.
 */
public final class R$string {
    /**
     * Java names are case-sensitive, so Cancel (0x56) and cancel (0x03) are two separate resources
     * with different ids, as are Ensure and sure. Pick the intended one explicitly.
     */
    public static final int Cancel = 0x7f050056;
    public static final int Ensure = 0x7f050055;
    public static final int activity_remote_service_binding = 0x7f050048;
    public static final int alert_card_num_cannot_null = 0x7f05006f;
    public static final int alert_card_pwd_cannot_null = 0x7f050070;
    public static final int back = 0x7f05000c;
    public static final int bodyHint = 0x7f05004e;
    public static final int cancel = 0x7f050003;
    public static final int charsetHint = 0x7f050051;
    public static final int check_sign_failed = 0x7f050057;
    public static final int confirm_install_alipay = 0x7f050054;
    public static final int confirm_install_hint = 0x7f050053;
    public static final int confirm_install_huafubao = 0x7f050066;
    public static final int confirm_reinstall_hint = 0x7f050065;
    public static final int confirm_reinstall_huafubao = 0x7f050067;
    public static final int data_loading = 0x7f05001a;
    public static final int dk_alipay_update_service_error = 0x7f050076;
    public static final int dk_btn_pointer_game_recommend_txt = 0x7f050078;
    public static final int dk_btn_quit_download_txt = 0x7f05007a;
    public static final int dk_btn_quit_game_txt = 0x7f050079;
    public static final int dk_btn_start_download = 0x7f05007b;
    public static final int dk_download_error = 0x7f05007c;
    public static final int dk_huafubao_update_service_error = 0x7f050075;
    public static final int dk_incorrect_type_of_card_num_or_pwd = 0x7f050072;
    public static final int dk_pass_activity_context = 0x7f050074;
    /**
     * The misspelled names (payemnt, cancaled, recharege, execption, frist) are the actual
     * resource keys. Correcting a spelling here alone breaks the link to the resource, because the
     * name must match the string entry it comes from.
     */
    public static final int dk_payemnt_dialog_cc = 0x7f050027;
    public static final int dk_payemnt_dialog_telephone = 0x7f050029;
    public static final int dk_payment_cancaled = 0x7f05003a;
    public static final int dk_payment_channel_alipay = 0x7f05002b;
    public static final int dk_payment_channel_bankcard = 0x7f05002a;
    public static final int dk_payment_channel_chongzhika = 0x7f05002c;
    public static final int dk_payment_channel_cmobile = 0x7f050024;
    public static final int dk_payment_channel_ctelcom = 0x7f050026;
    public static final int dk_payment_channel_cunicom = 0x7f050025;
    public static final int dk_payment_channel_hfb = 0x7f050064;
    public static final int dk_payment_channel_other = 0x7f050036;
    public static final int dk_payment_channel_phonebill = 0x7f050035;
    public static final int dk_payment_channel_recharege = 0x7f050034;
    public static final int dk_payment_channel_rechargecard = 0x7f05002e;
    public static final int dk_payment_channel_rechargecard_cmobile = 0x7f05002f;
    public static final int dk_payment_channel_rechargecard_ctelcom = 0x7f050031;
    public static final int dk_payment_channel_rechargecard_cunicom = 0x7f050030;
    public static final int dk_payment_channel_rechargecard_password = 0x7f050033;
    public static final int dk_payment_channel_rechargecard_serial_number = 0x7f050032;
    public static final int dk_payment_channel_tenpay = 0x7f05002d;
    public static final int dk_payment_dialog_customer_service = 0x7f050028;
    public static final int dk_payment_dialog_message = 0x7f050023;
    public static final int dk_payment_dialog_title = 0x7f050021;
    public static final int dk_payment_dialog_title_card_recharge = 0x7f050022;
    /**
     * The numeric suffixes are part of the name only. The int value is a resource id, not the
     * error code, so code mapping codes to messages has to choose the field by name.
     */
    public static final int dk_payment_error_1001 = 0x7f050071;
    public static final int dk_payment_error_2003 = 0x7f050038;
    public static final int dk_payment_hint = 0x7f05001f;
    public static final int dk_payment_hint_yuan = 0x7f050020;
    public static final int dk_payment_incorrect_operator = 0x7f050039;
    public static final int dk_payment_invalid_amount = 0x7f05003e;
    public static final int dk_payment_invalid_desc = 0x7f05003f;
    public static final int dk_payment_order_failed = 0x7f050047;
    public static final int dk_payment_param_error = 0x7f05003c;
    public static final int dk_payment_process_paying = 0x7f050037;
    public static final int dk_payment_sim_state_unknow = 0x7f05003d;
    public static final int dk_payment_sms_failed = 0x7f050046;
    public static final int dk_payment_sms_message = 0x7f050041;
    public static final int dk_payment_sms_message_split = 0x7f050042;
    public static final int dk_payment_the_amount = 0x7f05003b;
    public static final int dk_payment_upload_order = 0x7f050040;
    public static final int dk_payment_yeepay_net_error = 0x7f050045;
    public static final int dk_payment_yeepay_num_pwd_error = 0x7f050043;
    public static final int dk_payment_yeepay_timeout = 0x7f050044;
    public static final int dk_quit_pointer_game_data_null = 0x7f05007d;
    public static final int dk_sms_blocked = 0x7f050073;
    public static final int dk_text_quit_game_confirm_txt = 0x7f050077;
    public static final int down = 0x7f05000e;
    public static final int frist_toptype = 0x7f050014;
    public static final int hello = 0x7f050000;
    public static final int hint_recharge_card_number = 0x7f05006d;
    public static final int hint_recharge_card_password = 0x7f05006e;
    public static final int last_toptype = 0x7f050015;
    public static final int more_game = 0x7f050009;
    public static final int mytop = 0x7f050012;
    public static final int network_execption = 0x7f05001b;
    public static final int no_toptype = 0x7f050013;
    public static final int nodata = 0x7f05000a;
    public static final int notify_urlHint = 0x7f050050;
    public static final int out_trade_noHint = 0x7f05004c;
    public static final int partnerHint = 0x7f05004a;
    public static final int put_username = 0x7f050004;
    public static final int quit = 0x7f05000b;
    public static final int quit_game = 0x7f05000d;
    public static final int refresh = 0x7f05001c;
    public static final int remote_call_failed = 0x7f050049;
    /**
     * The ids of these status strings do not follow the numeric order of their suffixes:
     * result_status_9000 is 0x58 while 4000 is 0x59. Never compute one id from another.
     */
    public static final int result_status_10000 = 0x7f050063;
    public static final int result_status_4000 = 0x7f050059;
    public static final int result_status_4001 = 0x7f05005a;
    public static final int result_status_4003 = 0x7f05005b;
    public static final int result_status_4004 = 0x7f05005c;
    public static final int result_status_4005 = 0x7f05005d;
    public static final int result_status_4006 = 0x7f05005e;
    public static final int result_status_4010 = 0x7f05005f;
    public static final int result_status_6000 = 0x7f050060;
    public static final int result_status_6001 = 0x7f050061;
    public static final int result_status_6002 = 0x7f050062;
    public static final int result_status_9000 = 0x7f050058;
    public static final int sellerHint = 0x7f05004b;
    public static final int setting_network = 0x7f05001d;
    public static final int share_to = 0x7f05001e;
    public static final int signTypeHint = 0x7f050052;
    public static final int subjectHint = 0x7f05004d;
    public static final int sure = 0x7f050002;
    public static final int tiger_name = 0x7f050001;
    public static final int tip_card_recharge_price = 0x7f05006c;
    public static final int tip_deal_result = 0x7f050068;
    public static final int tip_huafubao_unsupport_amount = 0x7f05006b;
    public static final int tip_pay_fail = 0x7f05006a;
    public static final int tip_pay_success = 0x7f050069;
    public static final int today_top = 0x7f05000f;
    public static final int total_feeHint = 0x7f05004f;
    public static final int total_top = 0x7f050011;
    public static final int upload_fail = 0x7f050017;
    public static final int upload_success = 0x7f050016;
    public static final int username_10 = 0x7f050006;
    public static final int username_null = 0x7f050007;
    public static final int username_success = 0x7f050008;
    public static final int web_loading_content = 0x7f050019;
    public static final int web_loading_title = 0x7f050018;
    public static final int week_top = 0x7f050010;
    /**
     * The indices here range from 0x00 (hello) to 0x7d (dk_quit_pointer_game_data_null), and each
     * one is unique within type 0x05.
     */
    public static final int xml_char_10 = 0x7f050005;
}
