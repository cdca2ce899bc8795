package main.game.platform;

/**
 * View ids used with findViewById and in layouts. Type byte 0x07 marks ids in this table, for
 * example 0x7f070000 is entry 0. An id only identifies a view within the hierarchy being searched,
 * so the same id may appear in several layouts.
 */
public final class R$id {
    /**
     * The index runs in table order, not name order. This entry is 0x4d while its alphabetical
     * neighbours are 0x5b and 0x53.
     */
    public static final int LinearLayout_2_button = 0x7f07004d;
    public static final int ProgressBar01 = 0x7f07005b;
    public static final int app_List = 0x7f070053;
    public static final int app_eList = 0x7f070054;
    public static final int back_btn = 0x7f070041;
    public static final int big_no_tv = 0x7f07003b;
    public static final int btnAlipay = 0x7f07002f;
    public static final int btnCardRechargeDianxin = 0x7f07002c;
    public static final int btnCardRechargeLiantong = 0x7f07002b;
    public static final int btnCardRechargeYidong = 0x7f07002a;
    /**
     * Entry 0 of the id type. Ids are not assigned alphabetically, which is why this is lower than
     * entries listed above it.
     */
    public static final int btnContainer = 0x7f070000;
    public static final int btnDirectChannel = 0x7f070020;
    public static final int btnOK = 0x7f070039;
    public static final int btnOtherPayment = 0x7f070004;
    public static final int btnPaymentByDianxin = 0x7f070002;
    public static final int btnPaymentByLiantong = 0x7f070003;
    public static final int btnPaymentByYidong = 0x7f070001;
    public static final int btnPaymentOtherAliPay = 0x7f070023;
    public static final int btnPaymentOtherBankCard = 0x7f070022;
    public static final int btnPaymentOtherTenPay = 0x7f070026;
    public static final int btnPaymentOtherYeePay = 0x7f070025;
    public static final int btnRecharge = 0x7f07000e;
    public static final int btn_gamedata = 0x7f07006d;
    public static final int btn_gamelist = 0x7f070060;
    public static final int btn_gettoplist = 0x7f070062;
    public static final int btn_getusername = 0x7f07005d;
    public static final int btn_left = 0x7f070071;
    public static final int btn_right = 0x7f070073;
    public static final int btn_setusername = 0x7f07005e;
    public static final int btn_share = 0x7f070061;
    public static final int btn_toplist = 0x7f07005f;
    public static final int button_no = 0x7f07004e;
    public static final int button_yes = 0x7f07004f;
    public static final int category_layout = 0x7f070015;
    public static final int descrption = 0x7f070045;
    public static final int dialog_title_close = 0x7f07000a;
    public static final int dk_btn_download_game = 0x7f070019;
    public static final int dk_btn_pointer_game_recommend = 0x7f070012;
    public static final int dk_btn_quit_game = 0x7f070013;
    public static final int dk_dialog_btn_area = 0x7f070011;
    public static final int dk_dialog_title = 0x7f070010;
    public static final int dk_game_content_txt = 0x7f07001b;
    public static final int dk_game_icon = 0x7f070018;
    public static final int dk_game_list = 0x7f070033;
    public static final int dk_game_pointer_area_layout = 0x7f070017;
    public static final int dk_game_recomend_arrays = 0x7f070016;
    public static final int dk_game_title_txt = 0x7f07001a;
    public static final int dk_games_scrollview = 0x7f070014;
    public static final int dk_hsview = 0x7f070032;
    public static final int dk_parent_panel = 0x7f07000f;
    public static final int dk_pointer_game_bglayout = 0x7f07001c;
    public static final int dk_recommend_game_icon = 0x7f070030;
    public static final int dk_recommend_game_title = 0x7f070031;
    public static final int down_btn = 0x7f070046;
    public static final int edt_data = 0x7f070069;
    public static final int edt_gameid = 0x7f070065;
    public static final int edt_loss = 0x7f07006c;
    public static final int edt_topid = 0x7f070067;
    public static final int edt_username = 0x7f07004c;
    public static final int edt_win = 0x7f07006b;
    public static final int empty_text = 0x7f07007a;
    public static final int empty_view = 0x7f070055;
    public static final int etCardNumber = 0x7f07000c;
    public static final int etCardPassword = 0x7f07000d;
    public static final int exitOk02 = 0x7f07004a;
    public static final int foodcate_content_list = 0x7f070079;
    public static final int footer_msg_cc = 0x7f070006;
    public static final int game_icon = 0x7f070043;
    public static final int game_pic = 0x7f07003c;
    public static final int gamelist_layout = 0x7f07003d;
    public static final int goodsListView = 0x7f07006e;
    public static final int gvButtons = 0x7f070021;
    public static final int hintContainer = 0x7f070027;
    public static final int home_head = 0x7f070074;
    public static final int icon_baidu = 0x7f070005;
    public static final int itemName = 0x7f070028;
    public static final int ivBtnClose = 0x7f070009;
    public static final int layoutOther = 0x7f07002e;
    public static final int layoutSMS = 0x7f07002d;
    public static final int layout_root = 0x7f070049;
    public static final int line_vertical = 0x7f070029;
    public static final int line_xian = 0x7f070036;
    public static final int line_xian_1 = 0x7f070038;
    public static final int llPaymentYeepay = 0x7f070024;
    public static final int loading_more = 0x7f070050;
    public static final int loading_msg = 0x7f070051;
    public static final int logo_layout = 0x7f07005c;
    public static final int market_list_layout = 0x7f070052;
    public static final int more_loading = 0x7f070059;
    public static final int name = 0x7f070044;
    public static final int no_tv = 0x7f07003f;
    public static final int nonet_text = 0x7f070056;
    public static final int notification_image = 0x7f07001d;
    public static final int notification_text = 0x7f07001f;
    public static final int notification_title = 0x7f07001e;
    public static final int onegame_layout = 0x7f07003a;
    /**
     * The package byte is 0x01, not 0x7f, so this id belongs to the platform's resource table and
     * not to the app's. A lookup with it resolves against framework resources. Any app-side view
     * using it has to be declared with the platform id, not a new one.
     */
    public static final int progress_large = 0x01010000;
    /**
     * Back in the app package 0x7f, type 0x07, entry 0x40.
     */
    public static final int quit_btn = 0x7f070040;
    public static final int recommend_top_List = 0x7f070075;
    public static final int refresh_net = 0x7f070057;
    public static final int right_btn = 0x7f070048;
    public static final int set_net = 0x7f070058;
    public static final int tab1Button = 0x7f070076;
    public static final int tab2Button = 0x7f070077;
    public static final int tab3Button = 0x7f070078;
    public static final int text = 0x7f07004b;
    public static final int textView1 = 0x7f070064;
    public static final int textView2 = 0x7f070066;
    public static final int textView3 = 0x7f070068;
    public static final int textView4 = 0x7f07006a;
    public static final int theme_loading_layout = 0x7f07005a;
    public static final int title_name = 0x7f07003e;
    public static final int title_view = 0x7f070047;
    public static final int topLine = 0x7f070034;
    public static final int top_item_num = 0x7f07007e;
    public static final int top_item_ordernum = 0x7f07007c;
    public static final int top_item_time = 0x7f07007f;
    public static final int top_item_username = 0x7f07007d;
    public static final int tvDialogTitle = 0x7f070007;
    public static final int tvRechargeTip = 0x7f07000b;
    public static final int tv_myTop = 0x7f07007b;
    public static final int tv_quitgame = 0x7f070042;
    public static final int tv_topTypeTitle = 0x7f070072;
    public static final int tv_username = 0x7f070063;
    public static final int txtMessage = 0x7f070037;
    public static final int txtPrice = 0x7f070070;
    public static final int txtSubject = 0x7f07006f;
    public static final int txtTitle = 0x7f070035;
    public static final int txt_payment_dialog_title = 0x7f070008;
    /**
     * This is the highest id index here, 0x80. Adding ids extends the range past it, and the
     * values are only stable until the next resource build.
     */
    public static final int web1 = 0x7f070080;
}
