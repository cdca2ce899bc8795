package com.bridetra.platform.single.config;

/**
 * 短信支付金额
 */
public enum PayAmount {
    /**
     * 联通：4元
     */
    CUAmountFour(4),
    /**
     * 联通:6元
     */
    CUAmountSix(6);

    private final int amount;

    PayAmount(int amount) {
        this.amount = amount;
    }
    public final int getAmount() {
        return amount;
    }
}
