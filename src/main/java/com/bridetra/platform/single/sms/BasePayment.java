package com.bridetra.platform.single.sms;

/** 支付方式: submit 的参数交给子类的 init */
public abstract class BasePayment {

    public abstract void init(Object... args);

    public void submit(Object... args) {
        init(args);
    }
}
