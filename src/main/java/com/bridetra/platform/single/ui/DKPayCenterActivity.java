/*
 * Receives a PaymentItem through the launching intent, builds a PayOrder for it and picks which
 * payment screen to show: an operator SMS screen, an operator picker when the operator is unknown,
 * or a fallback screen with other payment options. initPaymentCenter runs on every onStart and
 * configuration change and calls initPaymentChannel, which decides the screen from the
 * ChannelAmountStore tables, today's counts and totals in OrderDatabase, and limits kept in
 * PreferenceHelper. Click handlers hand payOrder to a BasePayment from PaymentFactory, and the
 * payment reports back through the PayResultCallback methods. The AppConfig statics smsChannels,
 * userId and yeepayChannel are written here and shared with other code, and createOrder must run
 * before any handler because they all use payOrder.
 */
package com.bridetra.platform.single.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.adapter.PaymentChannelAdapter;
import com.bridetra.platform.single.callback.PayResultCallback;
import com.bridetra.platform.single.channelamount.ChannelAmountStore;
import com.bridetra.platform.single.channelamount.OrderDatabase;
import com.bridetra.platform.single.check.FeatureCheck;
import com.bridetra.platform.single.config.AppConfig;
import com.bridetra.platform.single.item.DKOrderInfoData;
import com.bridetra.platform.single.item.DKOrderPayChannelData;
import com.bridetra.platform.single.item.DKOrderStatus;
import com.bridetra.platform.single.item.PaymentItem;
import com.bridetra.platform.single.payment.PayOrder;
import com.bridetra.platform.single.query.ChannelAmount;
import com.bridetra.platform.single.query.SmsChannel;
import com.bridetra.platform.single.sms.BasePayment;
import com.bridetra.platform.single.sms.PaymentFactory;
import com.bridetra.platform.single.sms.PaymentType;
import com.bridetra.platform.single.util.DateUtil;
import com.bridetra.platform.single.util.DeviceInfo;
import com.bridetra.platform.single.util.DeviceInfo.Operator;
import com.bridetra.platform.single.util.PreferenceHelper;
import com.bridetra.platform.single.util.RandomUtil;
import com.bridetra.platform.single.util.ResUtil;
import com.bridetra.platform.single.util.UdidHelper;

import java.util.ArrayList;
import java.util.List;

public class DKPayCenterActivity extends DKBaseActivity implements PayResultCallback {

    /**
     * Set in onCreate; onPayFinished finishes the activity through this reference rather than
     * through this.
     */
    public static DKPayCenterActivity activeInstance = null;
    /**
     * Configuration orientation captured in initPaymentCenter; selectAvailableChannel passes it on
     * to showOperatorLayout.
     */
    int screenOrientation;
    /**
     * SMS entry for the current amount. initPaymentChannel, selectSmsChannel, doSMSPaymentAction
     * and showOtherChannelLayout all reassign it, so its value depends on which of them ran last.
     */
    SmsChannel smsChannel;
    PaymentItem paymentItem;
    /**
     * Replaced by createOrder on every initPaymentCenter, so a rotation starts a fresh order.
     */
    public PayOrder payOrder;
    /**
     * Comes from DeviceInfo.getOperator; doSMSPaymentAction overwrites UNKNOWN with the operator
     * of the button that was pressed.
     */
    Operator operator;
    RelativeLayout hintContainer;
    /**
     * Built in initPaymentCenter and written by updateItemName into the itemName view of whichever
     * layout is current.
     */
    String hintText;
    TextView itemNameView;
    Button customerServiceButton;
    /**
     * Created lazily by showProgressDialog and set back to null by dismissProgressDialog and
     * onDestroy.
     */
    ProgressDialog progressDialog;
    GridView gridView;
    private PreferenceHelper preferences;
    /**
     * Tells whether the layoutOther panel is showing; showOperatorLayout reapplies it after
     * setContentView so a rebuilt layout keeps the same panel.
     */
    boolean showingOtherPayment = false;
    /**
     * currentDate, imsi and udid are keys for the OrderDatabase queries. initPaymentChannel fills
     * them only when some channel carries the amount; until then they stay empty strings.
     */
    String currentDate = "";
    String imsi = "";
    String udid = "";
    /**
     * Preference keys for limits: udidLimitKey is "udid.imsi" and simLimitKey is "phone
     * number.channel name".
     */
    StringBuffer udidLimitKey = null;
    StringBuffer simLimitKey = null;
    /**
     * Size of AppConfig.smsChannels from the last query. The loops in selectSmsChannel and
     * selectAvailableChannel run up to it, so initPaymentChannel or doSMSPaymentAction must set it
     * first.
     */
    private int channelCount = 0;

    /**
     * Copies the item into a new order. The amount becomes a decimal string, so an amount of 10
     * gives price "10". The status starts at "0", the start time is now, and this activity is both
     * the context and the callback.
     */
    public void createOrder(PaymentItem paymentItem) {
        this.payOrder = new PayOrder(getApplicationContext());
        this.payOrder.setPrice(String.valueOf(paymentItem.getAmount()));
        this.payOrder.setDescription(paymentItem.getName());
        this.payOrder.setProductId(paymentItem.getProductId());
        this.payOrder.itemName = paymentItem.getName();
        this.payOrder.setStatus("0");
        this.payOrder.startTime = System.currentTimeMillis();
        this.payOrder.appContext = this;
        this.payOrder.setCallback(this);
    }

    /**
     * Progress updates from the payment are ignored.
     */
    @Override
    public void onPayProgress(int status) {

    }

    @Override
    public void onPayFinished() {
        // Closes the activity stored in activeInstance.
        activeInstance.finish();
    }

    @Override
    public void onOrderUploaded() {
        // Closes the dialog that showProgressDialog opened before an order was submitted, for
        // example in doAliPaymentAction and on the hfb path.
        dismissProgressDialog();
    }

    /**
     * Used when the intent carried no PaymentItem. It reports a failure with placeholder order
     * values, channel UNKNOWN and code -1 to the platform listener, shows the same message as a
     * toast and closes the activity.
     */
    private void reportParamError() {
        DKOrderInfoData mOrderInfoData = new DKOrderInfoData();
        mOrderInfoData.setDkOrderPayChannel(DKOrderPayChannelData.DK_ORDER_CHANNEL_UNKNOWN);
        mOrderInfoData.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_FAIL);

        mOrderInfoData.setDkOrderId("000000000");
        mOrderInfoData.setDkOrderPrice(String.valueOf(0));
        mOrderInfoData.setDkOrderProductId("0000");

        DKPlatform.getInstance().getPaymentListener()
                .onPaymentFailed(mOrderInfoData, -1, getString(ResUtil.getStringId(this, "dk_payment_param_error")));

        Toast.makeText(this, ResUtil.getStringId(this, "dk_payment_param_error"), Toast.LENGTH_LONG).show();

        finish();
    }

    /**
     * The entry for the amount is collected from each of the first channelCount channels. With one
     * match it is used. With two or more, only the first two count: the first is kept unless
     * today's payments on it have reached its limit. For example, with a limit of 5 and 5 payments
     * today, the second is used. With no match the fallback layout is shown.
     */
    private void selectSmsChannel(String str) {

        List<SmsChannel> channels = new ArrayList<SmsChannel>();
        SmsChannel mSmsChannel;
        for (int mSmsChannelIndex = 0; mSmsChannelIndex < this.channelCount; mSmsChannelIndex++) {

            mSmsChannel = AppConfig.smsChannels.get(mSmsChannelIndex).amountMap
                    .get(String.valueOf(this.paymentItem.getAmount()));

            if (mSmsChannel != null) {
                if ("cu_wo".equals(mSmsChannel.getNote())) {
                    mSmsChannel.getCode();
                }
                channels.add(mSmsChannel);
            }
        }

        // With exactly one match, size() - 1 is index 0.
        if (channels.size() == 1) {
            this.smsChannel = channels.get(channels.size() - 1);
            this.payOrder.setChannel(this.smsChannel.getNote());
        } else if (channels.size() > 1) {
            String firstChannel = channels.get(0).getNote();
            String secondChannel = channels.get(1).getNote();
            // The count is keyed by date, imsi, the first channel's note and the amount.
            int queryPayNumber = OrderDatabase.getInstance(this).queryPayNumber(this.currentDate, this.imsi, firstChannel, this.paymentItem.getAmount());
            if (queryPayNumber < channels.get(0).getLimit()) {
                this.payOrder.setChannel(firstChannel);
                this.smsChannel = channels.get(0);
            } else {
                this.payOrder.setChannel(secondChannel);
                this.smsChannel = channels.get(1);
            }
        } else {
            showOtherChannelLayout();
        }
    }

    /**
     * Click handler for the close control; it does the same as cancelPayment.
     */
    public void closePaymentCenter(View view) {
        cancelPayment();
    }

    @Override
    public String getSuccessMessage() {
        return null;
    }

    @Override
    public String getFailureMessage() {
        // Failure text comes from the dk_payment_order_failed resource; the success and extra
        // messages are null.
        return getString(ResUtil.getStringId(this, "dk_payment_order_failed"));
    }

    @Override
    public String getExtraMessage() {
        return null;
    }

    /**
     * Null-safe and synchronized. It always clears the field, so the next showProgressDialog
     * builds a new dialog.
     */
    public synchronized void dismissProgressDialog() {
        if (this.progressDialog != null) {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }

        }

        this.progressDialog = null;
    }

    /**
     * Starts YeePaymentCenterActivity with the item under "good"; request code 5554 is handled in
     * onActivityResult. If FeatureCheck fails, an error 2003 toast is shown and the screen stays.
     * A missing item goes to reportParamError instead.
     */
    public void doActionToRechargeCardModule(View v) {
        if (this.paymentItem != null) {
            Intent mIntent;
            if (FeatureCheck.isSupported()) {
                mIntent = new Intent(this, YeePaymentCenterActivity.class);
                mIntent.putExtra("good", this.paymentItem);
                startActivityForResult(mIntent, 5554);
            } else {
                Toast.makeText(this, ResUtil.getStringId(this, "dk_payment_error_2003"), Toast.LENGTH_LONG).show();
            }
        } else {
            reportParamError();
        }
    }

    /**
     * Sets the order's channel to "alipay", shows the upload dialog and submits the order.
     * onOrderUploaded closes the dialog. If FeatureCheck fails, only a toast is shown.
     */
    public void doAliPaymentAction(View v) {

        if (FeatureCheck.isSupported()) {
            showProgressDialog(ResUtil.getStringId(this, "dk_payment_upload_order"));
            BasePayment paySystem = PaymentFactory.create(PaymentType.Alipayment);
            this.payOrder.setChannel("alipay");
            paySystem.submit(this, this.payOrder);
        } else {
            Toast.makeText(this, ResUtil.getStringId(this, "dk_payment_error_2003"), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * For the three known operators, inflates dk_payment_operator_known and hides the two buttons
     * of the other operators, so only the matching operator's button stays. UNKNOWN goes to the
     * operator picker, and any other value gets the fallback layout.
     */
    private void showOperatorLayout(Operator operator, int orientation) {
        switch (operator) {
            case ChinaMobile:
                setContentView(ResUtil.getLayoutId(getApplicationContext(), "dk_payment_operator_known"));

                Button btn1 = (Button) findViewById(ResUtil.getViewId(getApplicationContext(), "btnPaymentByLiantong"));
                Button btn2 = (Button) findViewById(ResUtil.getViewId(getApplicationContext(), "btnPaymentByDianxin"));
                if (btn1 != null) {
                    btn1.setVisibility(View.GONE);
                }

                if (btn2 != null) {
                    btn2.setVisibility(View.GONE);
                }
                break;
            case ChinaUnicom:
                setContentView(ResUtil.getLayoutId(getApplicationContext(), "dk_payment_operator_known"));

                Button btn3 = (Button) findViewById(ResUtil.getViewId(getApplicationContext(), "btnPaymentByYidong"));
                Button btn4 = (Button) findViewById(ResUtil.getViewId(getApplicationContext(), "btnPaymentByDianxin"));
                if (btn3 != null) {
                    btn3.setVisibility(View.GONE);
                }
                if (btn4 != null) {
                    btn4.setVisibility(View.GONE);
                }
                break;
            case ChinaTelcom:
                setContentView(ResUtil.getLayoutId(getApplicationContext(), "dk_payment_operator_known"));
                Button btn5 = (Button) findViewById(ResUtil.getViewId(getApplicationContext(), "btnPaymentByLiantong"));
                Button btn6 = (Button) findViewById(ResUtil.getViewId(getApplicationContext(), "btnPaymentByYidong"));
                if (btn5 != null) {
                    btn5.setVisibility(View.GONE);
                }
                if (btn6 != null) {
                    btn6.setVisibility(View.GONE);
                }
                break;
            case UNKNOWN:
                showUnknownOperatorLayout();
                break;
            default:
                setContentView(ResUtil.getLayoutId(getApplicationContext(), "dk_payment_channel_other"));
                break;
        }
        // Looked up after setContentView because each layout has its own views; the result can be
        // null.
        this.hintContainer = (RelativeLayout) findViewById(ResUtil.getViewId(getApplicationContext(), "hintContainer"));
        // Reapplies the panel choice to the newly inflated layout.
        layoutOtherPayment(this.showingOtherPayment);
        updateItemName();
    }

    private void initPaymentChannel(int orientation) {

        // Without a network connection the SMS channels are skipped and the fallback layout is
        // shown.
        if (!DeviceInfo.hasNetwork(getApplicationContext())) {
            showOtherChannelLayout();
        } else {
            // The query result is stored in the shared static AppConfig.smsChannels, which
            // doSMSPaymentAction, selectSmsChannel and selectAvailableChannel read later.
            if ((AppConfig.smsChannels = ChannelAmountStore.getInstance(getApplicationContext()).queryByAmount(paymentItem.getAmount())) != null &&
                    AppConfig.smsChannels.size() != 0) {

                channelCount = AppConfig.smsChannels.size();
                // Each pass assigns smsChannel, so after the loop it holds the first non-null
                // entry for the amount, or null when no channel carries it.
                for (int channelIndex = 0; channelIndex < channelCount; channelIndex++) {
                    smsChannel = AppConfig.smsChannels.get(channelIndex).amountMap
                            .get(String.valueOf(paymentItem.getAmount()));
                    if (smsChannel != null) {
                        break;
                    }
                }

                if (smsChannel == null) {
                    showOtherChannelLayout();
                } else {
                    // Date, operator code and udid are gathered only on this branch and feed every
                    // later OrderDatabase query.
                    this.currentDate = DateUtil.getToday();
                    this.imsi = this.operator.code;
                    this.udid = UdidHelper.getUdid(this);

                    // Amount already paid today on this device, checked against its stored limit
                    this.udidLimitKey = new StringBuffer();
                    this.udidLimitKey.append(this.udid).append(".").append(this.imsi);
                    // The amount paid today on this device is compared with the limit stored for
                    // it. For example, with a limit of 30 and 30 already paid, the fallback layout
                    // is shown.
                    long val = this.preferences.getLong(this.udidLimitKey.toString());
                    long payedAmount = OrderDatabase.getInstance(this).queryPayMoneyUdid(this.currentDate, this.imsi, this.udid);
                    if (payedAmount >= val) {
                        showOtherChannelLayout();
                    } else {
                        // Only ChinaUnicom and ChinaTelcom go through the per-SIM checks below.
                        // Any other operator, UNKNOWN included, goes straight to
                        // showOperatorLayout.
                        if (Operator.ChinaUnicom == this.operator ||
                                Operator.ChinaTelcom == this.operator) {
                            // Without a login, the channel is chosen by counts and limits in
                            // selectAvailableChannel.
                            if (!DKPlatform.getInstance().isLogin()) {
                                selectAvailableChannel();
                            } else {
                                // The phone number is the preference key, and its value is the
                                // channel name chosen for that SIM. "other" forces the fallback
                                // layout, an empty value falls back to selectAvailableChannel, and
                                // any other value must match a channel note.
                                String simOperator = DeviceInfo.getPhoneNumber(this);
                                String simOpt = this.preferences.getString(simOperator);

                                if (!"other".equals(simOpt)) {
                                    if ("".equals(simOpt)) {
                                        selectAvailableChannel();
                                    } else {
                                        // The loop stops on a match. Without one, smsChannel ends
                                        // as the last channel's entry, which is why the note is
                                        // compared again below.
                                        for (int channelIndex2 = 0; channelIndex2 < channelCount; channelIndex2++) {
                                            smsChannel = AppConfig.smsChannels.get(channelIndex2).amountMap
                                                    .get(String.valueOf(paymentItem.getAmount()));
                                            if (smsChannel != null && smsChannel.getNote().equals(simOpt)) {
                                                break;
                                            }
                                        }

                                        if (smsChannel != null && smsChannel.getNote().equals(simOpt)) {
                                            // The amount paid today on this SIM and channel is
                                            // compared with the limit stored under
                                            // "phone.channel". The operator screen is shown only
                                            // while it is below that limit.
                                            long primalPayedAmount = OrderDatabase.getInstance(this).queryPayMoneySim(this.currentDate, this.imsi, simOpt, simOperator);
                                            this.simLimitKey = new StringBuffer();
                                            this.simLimitKey.append(simOperator).append(".").append(simOpt);
                                            long payLimitAmount = this.preferences.getLong(this.simLimitKey.toString());

                                            if (primalPayedAmount < payLimitAmount) {
                                                // The cu_wo channel also needs FeatureCheck to pass
                                                // before the operator screen is offered.
                                                if ("cu_wo".equals(simOpt)) {
                                                    if (FeatureCheck.isSupported()) {
                                                        showOperatorLayout(this.operator, orientation);
                                                    } else {
                                                        showOtherChannelLayout();
                                                    }
                                                } else {
                                                    showOperatorLayout(this.operator, orientation);
                                                }
                                            } else {
                                                showOtherChannelLayout();
                                            }

                                        } else {
                                            showOtherChannelLayout();
                                        }
                                    }

                                } else {
                                    showOtherChannelLayout();
                                }

                            }

                        } else {
                            showOperatorLayout(this.operator, orientation);

                        }
                    }

                }

            } else {
                showOtherChannelLayout();
            }

            // Runs after whichever layout the branches above set. setText is called without a null
            // check, so each of those layouts needs a footer_msg_cc view.
            Resources resources = getResources();
            customerServiceButton = (Button) findViewById(ResUtil.getViewId(getApplicationContext(), "footer_msg_cc"));
            StringBuffer sbf = new StringBuffer();
            sbf.append(resources.getString(ResUtil.getStringId(getApplicationContext(), "dk_payment_dialog_customer_service")));
            sbf.append("<font color='red'>");
            sbf.append("<strong><u>" + resources.getString(ResUtil.getStringId(getApplicationContext(), "dk_payemnt_dialog_telephone")) + " </u></strong></font>");
            // The label is HTML: the service text followed by the phone number in red, bold and
            // underlined.
            customerServiceButton.setText(Html.fromHtml(sbf.toString()));
        }
    }

    /**
     * ACTION_CALL places the call directly without a dialer step, which needs the CALL_PHONE
     * permission.
     */
    public void makeTelephoneCall(View view) {
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000")));
    }

    /**
     * The dialog is stored on the order, not on the activity, so payOrder.dismissProgress in
     * onDestroy closes it. A dialog that is already showing keeps its old message.
     */
    private void showOrderProgress(PayOrder payOrder, int messageId) {
        if (payOrder.progressDialog == null) {
            payOrder.progressDialog = createProgressDialog(messageId);
        }
        if (!payOrder.progressDialog.isShowing()) {
            payOrder.progressDialog.dismiss();
            payOrder.progressDialog.setMessage(getResources().getString(messageId));
            payOrder.progressDialog.show();
        }
    }

    /**
     * When the operator is unknown, the pressed button decides the operator and AppConfig.userId
     * ("cm", "cu" or "ct"). A known operator leaves userId as it was.
     */
    public void doSMSPaymentAction(View v) {
        if (this.operator == DeviceInfo.Operator.UNKNOWN) {
            int id = v.getId();
            if (id == ResUtil.getViewId(getApplicationContext(), "btnPaymentByYidong")) {
                this.operator = DeviceInfo.Operator.ChinaMobile;
                AppConfig.userId = "cm";
            }
            if (id == ResUtil.getViewId(getApplicationContext(), "btnPaymentByLiantong")) {
                this.operator = DeviceInfo.Operator.ChinaUnicom;
                AppConfig.userId = "cu";
            }
            if (id == ResUtil.getViewId(getApplicationContext(), "btnPaymentByDianxin")) {
                this.operator = DeviceInfo.Operator.ChinaTelcom;
                AppConfig.userId = "ct";
            }
        }

        // Repeats the lookup from initPaymentChannel. If the query returns nothing, smsChannel
        // keeps its earlier value.
        if ((AppConfig.smsChannels = ChannelAmountStore.getInstance(getApplicationContext()).queryByAmount(paymentItem.getAmount())) != null
                && AppConfig.smsChannels.size() != 0) {
            channelCount = AppConfig.smsChannels.size();
            for (int channelIndex = 0; channelIndex < channelCount; channelIndex++) {
                smsChannel = AppConfig.smsChannels.get(channelIndex).amountMap
                        .get(String.valueOf(paymentItem.getAmount()));
                if (smsChannel != null) {
                    break;
                }
            }
        }

        // When the first channel is "hfb" for "cm", the order gets its own id, "G" plus 15 random
        // characters, 16 in all. It is submitted through HuafubaoPayment with the entry's code and
        // the item's extra. Without an entry for the amount, an unsupported-amount toast is shown.
        if (AppConfig.userId == "cm" && AppConfig.smsChannels != null && !AppConfig.smsChannels.isEmpty()
                && AppConfig.smsChannels.get(0).channelName.equals("hfb")) {
            String idGen = "G" + RandomUtil.randomString(15);
            this.payOrder.setOrderId(idGen);
            this.payOrder.setChannel("hfb");
            if (this.smsChannel != null) {
                showProgressDialog(ResUtil.getStringId(this, "dk_payment_upload_order"));
                PaymentFactory.create(PaymentType.HuafubaoPayment).submit(this, this.payOrder, this.smsChannel.getCode(), this.paymentItem.getExtra());
            } else {
                Toast.makeText(this, ResUtil.getStringId(this, "tip_huafubao_unsupport_amount"), Toast.LENGTH_LONG).show();
            }
        } else if (this.smsChannel != null) {
            // For "cu" or "ct" with a login and a stored choice for this phone number, the entry
            // of the channel with that name is used and the channel is set to that name. If the
            // name is not found, smsChannel keeps the entry from the loop above. Otherwise
            // selectSmsChannel picks by limits.
            if (AppConfig.userId == "cu" || AppConfig.userId == "ct") {

                if (DKPlatform.getInstance().isLogin()) {
                    String unicomOption = this.preferences.getString(DeviceInfo.getPhoneNumber(this));
                    if (!"".equals(unicomOption)) {
                        final int channelCount = AppConfig.smsChannels.size();
                        ChannelAmount channelMap;
                        for (int channelIndex2 = 0; channelIndex2 < channelCount; channelIndex2++) {
                            channelMap = AppConfig.smsChannels.get(channelIndex2);
                            if (unicomOption.equals(channelMap.channelName)) {
                                smsChannel = channelMap.amountMap.get(String.valueOf(paymentItem.getAmount()));
                                if (smsChannel != null) {
                                    if ("cu_wo".equals(unicomOption)) {
                                        smsChannel.getCode();
                                    }
                                    break;
                                }
                            }
                        }
                        this.payOrder.setChannel(unicomOption);
                    } else {
                        selectSmsChannel("");
                    }
                } else {
                    selectSmsChannel("");
                }
            }

            // Any "cm" order that did not take the hfb path goes out on channel "mm".
            if (AppConfig.userId == "cm") {
                this.payOrder.setChannel("mm");
            }

            // Routing by channel: cu_wo goes through CUWoPayment with the whole entry, a blocked
            // 10-unit cu_sfdx gets only a toast, and every other channel sends an SMS with the
            // entry's code to its destination.
            if ("cu_wo".equals(this.payOrder.channel)) {
                showOrderProgress(this.payOrder, ResUtil.getStringId(this, "dk_payment_upload_order"));
                BasePayment paySystem = PaymentFactory.create(PaymentType.CUWoPayment);
                this.payOrder.setCallback(this);
                if (this.smsChannel != null) {
                    paySystem.submit(this, this.smsChannel, this.payOrder);
                }
            } else if ("cu_sfdx".equals(this.payOrder.channel) && this.paymentItem.getAmount() == 10
                    && System.currentTimeMillis() - this.preferences.getLong("dk_cu_sf_ten") < 7200000L) {
                // The 10-unit cu_sfdx payment may only be repeated after two hours
                Toast.makeText(this, ResUtil.getStringId(this, "dk_cu_ten_time_limit"), Toast.LENGTH_LONG).show();
            } else {
                // The dialog shown here uses the dk_payment_sms_message text instead of the upload
                // text.
                showOrderProgress(this.payOrder, ResUtil.getStringId(this, "dk_payment_sms_message"));
                BasePayment paySystem = PaymentFactory.create(PaymentType.SMSPayment);
                this.payOrder.setCallback(this);
                paySystem.submit(this, this.smsChannel.getDest(), this.smsChannel.getCode(), this.payOrder);
            }
        } else {
            // No entry for this amount means no SMS payment is possible.
            showOtherChannelLayout();
        }

    }

    /**
     * Click handler that switches between the SMS and other-payment panels based on whether
     * layoutOther is showing. layoutOther is dereferenced, so the current layout must contain it.
     */
    public void showOtherPaymentLayout(View v) {
        View layoutSMS = findViewById(ResUtil.getViewId(getApplicationContext(), "layoutSMS"));
        View layoutOther = findViewById(ResUtil.getViewId(getApplicationContext(), "layoutOther"));
        if (layoutOther.getVisibility() == View.GONE) {
            layoutOtherPayment(layoutSMS, layoutOther);
            return;
        }
        layoutSMSPayment(layoutSMS, layoutOther);
    }

    /**
     * Reports the cancel to the platform listener with the product id and closes the activity. The
     * close control and the back key both use it.
     */
    private void cancelPayment() {
        DKPlatform.getInstance().getPaymentListener().onPaymentCanceled(this.paymentItem.getProductId());
        finish();
    }

    /**
     * The dialog is reused. Only a hidden dialog gets the new message and is shown again.
     */
    public void showProgressDialog(int messageId) {
        if (this.progressDialog == null) {
            this.progressDialog = createProgressDialog(messageId);
        }

        if (!this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog.setMessage(getResources().getString(messageId));
            this.progressDialog.show();
        }
    }

    /**
     * The dialog is indeterminate and cannot be cancelled by touch. Key presses go to
     * PaymentDialogKeyListener, which receives this activity.
     */
    public ProgressDialog createProgressDialog(int messageId) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(messageId));
        dialog.setOnKeyListener(new PaymentDialogKeyListener(this));
        return dialog;
    }

    /**
     * The buttons are looked up without a null check, so the landscape layout must
     * contain all three.
     */
    private void hideUnavailableOperatorButtons(ArrayList operators) {
        // With more than one operator, each static button whose code is missing from the list is
        // hidden. For example, ["cm","ct"] hides only btnPaymentByLiantong. With one operator or
        // none, the picker is replaced by the fallback layout.
        if (operators.size() > 1) {
            if (!operators.contains("cm")) {
                findViewById(ResUtil.getViewId(getApplicationContext(), "btnPaymentByYidong")).setVisibility(View.GONE);
            }
            if (!operators.contains("cu")) {
                findViewById(ResUtil.getViewId(getApplicationContext(), "btnPaymentByLiantong")).setVisibility(View.GONE);
            }
            if (!operators.contains("ct")) {
                findViewById(ResUtil.getViewId(getApplicationContext(), "btnPaymentByDianxin")).setVisibility(View.GONE);
            }
            return;
        }
        showOtherChannelLayout();
    }

    /**
     * The grid buttons come from the operator list, one adapter per call.
     */
    private void setChannelAdapter(GridView gridView, ArrayList operators) {
        gridView.setAdapter(new PaymentChannelAdapter(getApplicationContext(), operators));
    }

    /**
     * Reads the orientation fresh from the configuration instead of using screenOrientation.
     * Portrait fills the gvButtons grid and landscape trims the static buttons. Either way, fewer
     * than two operators for the amount leads to the fallback layout.
     */
    private void showUnknownOperatorLayout() {
        setContentView(ResUtil.getLayoutId(getApplicationContext(), "dk_payment_operator_unknown"));
        int orientation = getResources().getConfiguration().orientation;
        ArrayList operators = ChannelAmountStore.getInstance(getApplicationContext()).queryChannelsByKey(String.valueOf(this.paymentItem.getAmount()));


        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (operators.size() > 1) {
                setChannelAdapter((GridView) findViewById(ResUtil.getViewId(getApplicationContext(), "gvButtons")), operators);
            } else {
                showOtherChannelLayout();
            }
        } else {
            hideUnavailableOperatorButtons(operators);
        }
        updateItemName();
    }

    /**
     * The itemName view may be missing in a layout, so it is checked before use.
     */
    private void updateItemName() {
        this.itemNameView = (TextView) findViewById(ResUtil.getViewId(getApplicationContext(), "itemName"));
        if (this.itemNameView != null) {
            this.itemNameView.setText(this.hintText);
        }
    }

    /**
     * Runs from onStart and onConfigurationChanged, so each restart or rotation makes a new order
     * and chooses the screen again. A missing item ends in reportParamError.
     */
    private void initPaymentCenter() {
        if (this.paymentItem == null) {
            reportParamError();
        } else {
            this.screenOrientation = getResources().getConfiguration().orientation;
            this.operator = DeviceInfo.getOperator(getApplicationContext());
            createOrder(this.paymentItem);
            // The format gets the amount first and the item name second.
            this.hintText = String.format(getString(ResUtil.getStringId(getApplicationContext(), "dk_payment_hint")), Integer.valueOf(this.paymentItem.getAmount()), this.paymentItem.getName());
            initPaymentChannel(this.screenOrientation);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For the 5554 request, a true "succ" extra shows the success toast, sets status "3" and
        // closes the activity. Anything else, null data included, shows the failure toast and
        // keeps status "2". Either status is then written for the order id.
        if (requestCode == 5554) {
            String status = "2";
            getResources();
            int successId = ResUtil.getStringId(this, "tip_pay_success");
            int failId = ResUtil.getStringId(this, "tip_pay_fail");
            if (data != null && data.getBooleanExtra("succ", false)) {
                Toast.makeText(this, successId, Toast.LENGTH_LONG).show();
                status = "3";
                finish();
            } else {
                Toast.makeText(this, failId, Toast.LENGTH_LONG).show();
            }
            OrderDatabase.getInstance(getApplicationContext()).updateOrderStatusById(this.payOrder.getOrderId(), status);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only for changes that the manifest declares as handled. The whole
        // screen is rebuilt for the new configuration instead of restarting the activity.
        initPaymentCenter();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No content view is set here; onStart does that through initPaymentCenter. An
        // AppConfig.orientation of 999 leaves the requested orientation unchanged.
        activeInstance = this;
        this.preferences = PreferenceHelper.getInstance(this);
        this.paymentItem = (PaymentItem) getIntent().getSerializableExtra("cp_to_bridetra_data");
        if (AppConfig.orientation != 999) {
            setRequestedOrientation(AppConfig.orientation);
        }
        StatService.setSessionTimeOut(100);
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are closed: the activity's own and the one kept on the order, which
        // showOrderProgress created.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        if (this.payOrder != null) {
            this.payOrder.dismissProgress();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with layoutOther showing flips the panel flag back and consumes the key. Otherwise
        // back cancels the payment and then falls through to default, so super also handles the
        // key, as it does for every other key.
        boolean result = true;
        View layoutOther = findViewById(ResUtil.getViewId(getApplicationContext(), "layoutOther"));
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (layoutOther != null && layoutOther.getVisibility() == View.VISIBLE) {
                    layoutOtherPayment(!this.showingOtherPayment);
                    break;
                }
                cancelPayment();
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @Override
    protected void onStart() {
        initPaymentCenter();
        super.onStart();
    }

    /**
     * Restores llPaymentYeepay to visible when the other panel is hidden, so layoutOtherPayment
     * can decide again next time. That row is dereferenced without a check.
     */
    private void layoutSMSPayment(View smsLayout, View otherLayout) {
        if (smsLayout != null) {
            smsLayout.setVisibility(View.VISIBLE);
        }
        if (otherLayout != null) {
            otherLayout.setVisibility(View.GONE);
            findViewById(ResUtil.getViewId(getApplicationContext(), "llPaymentYeepay")).setVisibility(View.VISIBLE);
        }
        this.showingOtherPayment = false;
    }

    /**
     * Looks up both panels in the current layout and delegates; the flag follows the requested
     * panel.
     */
    private void layoutOtherPayment(boolean showOther) {
        View viewSMS = findViewById(ResUtil.getViewId(getApplicationContext(), "layoutSMS"));
        View viewOther = findViewById(ResUtil.getViewId(getApplicationContext(), "layoutOther"));
        if (showOther) {
            layoutOtherPayment(viewSMS, viewOther);
            this.showingOtherPayment = true;
        } else {
            layoutSMSPayment(viewSMS, viewOther);
            this.showingOtherPayment = false;
        }
    }

    /**
     * Hides the SMS panel and shows the other-payment panel, hiding its llPaymentYeepay row when
     * queryYeepay has no entry for the amount.
     */
    private void layoutOtherPayment(View smsLayout, View otherLayout) {
        if (smsLayout != null) {
            smsLayout.setVisibility(View.GONE);
        }
        if (otherLayout != null) {
            LinearLayout mLinearLayout = (LinearLayout) findViewById(ResUtil.getViewId(getApplicationContext(), "llPaymentYeepay"));
            ChannelAmount mChannelAmount = ChannelAmountStore.getInstance(getApplicationContext()).queryYeepay();
            // Yeepay is only offered when it supports the current amount
            if (mChannelAmount == null || !mChannelAmount.amountMap.containsKey(String.valueOf(this.paymentItem.getAmount()))) {
                mLinearLayout.setVisibility(View.GONE);
            }
            otherLayout.setVisibility(View.VISIBLE);
        }
        this.showingOtherPayment = true;
    }

    /**
     * Stores the Yeepay entry in AppConfig.yeepayChannel. smsChannel becomes its entry for the amount
     * only when that entry is not null.
     */
    private void showOtherChannelLayout() {
        AppConfig.yeepayChannel = ChannelAmountStore.getInstance(getApplicationContext()).queryYeepay();
        // Replaces the whole screen, so the lookups below refer to dk_payment_channel_other;
        // llPaymentYeepay is dereferenced, so that layout must contain it.
        setContentView(ResUtil.getLayoutId(getApplicationContext(), "dk_payment_channel_other"));

        if (AppConfig.yeepayChannel != null) {
            smsChannel = AppConfig.yeepayChannel.amountMap.get(String.valueOf(this.paymentItem.getAmount()));
        }

        LinearLayout mLinearLayout = (LinearLayout) findViewById(
                ResUtil.getViewId(getApplicationContext(), "llPaymentYeepay")
        );
        // The row is hidden only when smsChannel is null, and smsChannel may still hold an entry
        // set by an earlier selection.
        if (smsChannel == null) {
            mLinearLayout.setVisibility(View.GONE);
        }
        updateItemName();
    }

    /**
     * Counts the channels that carry the amount and keeps the name of the last one found. Exactly
     * two: that name's pay count today is checked against its limit. Exactly one: the channel at
     * index 0 is checked. For example, with a limit of 3, 2 payments show the operator screen and
     * 3 show the fallback layout. Zero, or three or more, go to the fallback layout.
     */
    private void selectAvailableChannel() {
        boolean isAvailable = true;
        String availableChannel = "";
        int availableCount = 0;
        ChannelAmount mChannelAmount;

        for (int i = 0; i < this.channelCount; i++) {
            if (AppConfig.smsChannels.get(i).amountMap.get(String.valueOf(this.paymentItem.getAmount())) != null) {
                availableChannel = AppConfig.smsChannels.get(i).channelName;
                availableCount += 1;
            }
        }
        if (availableCount == 2) {
            // The count is keyed by date, imsi, the last channel name found and the amount.
            int payNumber = OrderDatabase.getInstance(this).queryPayNumber(this.currentDate, this.imsi, availableChannel, this.paymentItem.getAmount());

            // Only the first channel carrying the last found name decides
            int channelIndex = 0;
            while (channelIndex < this.channelCount) {
                mChannelAmount = AppConfig.smsChannels.get(channelIndex);
                if (availableChannel.equals(mChannelAmount.channelName)) {
                    if (payNumber >= mChannelAmount.amountMap.get(String.valueOf(this.paymentItem.getAmount())).getLimit()) {
                        isAvailable = false;
                    }
                    break;
                }
                channelIndex += 1;
            }

            if (isAvailable) {
                showOperatorLayout(this.operator, this.screenOrientation);
            } else {
                showOtherChannelLayout();
            }

        } else if (availableCount == 1) {
            // availableCount - 1 is 0 here, so the channel at index 0 is read.
            mChannelAmount = AppConfig.smsChannels.get(availableCount - 1);
            int payNumber = OrderDatabase.getInstance(this).queryPayNumber(this.currentDate, this.imsi, mChannelAmount.channelName, this.paymentItem.getAmount());
            if (payNumber < mChannelAmount.amountMap.get(String.valueOf(this.paymentItem.getAmount())).getLimit()) {
                // As in initPaymentChannel, cu_wo is offered only when FeatureCheck passes.
                if ("cu_wo".equals(mChannelAmount.channelName)) {
                    if (FeatureCheck.isSupported()) {
                        showOperatorLayout(this.operator, this.screenOrientation);
                        return;
                    } else {
                        showOtherChannelLayout();
                        return;
                    }
                }
                showOperatorLayout(this.operator, this.screenOrientation);
                return;
            }
            showOtherChannelLayout();

        } else {
            showOtherChannelLayout();
        }
    }
}
