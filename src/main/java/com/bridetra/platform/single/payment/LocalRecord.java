package com.bridetra.platform.single.payment;

/** 订单的本地记录 */
public interface LocalRecord {

    public boolean isRecorded();

    public boolean removeRecord();
}
