/*
 * Serializable holder for one amount of an SMS pay channel: its amount string, code, destination,
 * optional limit and subject, and a note that ChannelAmount sets to the channel name when it is
 * built from a cursor.
 */
package com.bridetra.platform.single.query;

import java.io.Serializable;

public class SmsChannel implements Serializable {
    private String amount;
    private String code;
    private String dest;
    
    /**
     * Stays 0 when the source JSON has no limit key.
     */
    private int limit;
    
    private String note;
    
    private String subject;

    public String getAmount() {
        return amount;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDest() {
        return dest;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public int getLimit() {
        return limit;
    }
    
    public void setNote( String note) {
        this.note = note;
    }
    public String getNote() {
        return note;
    }
    
    public void setSubject(String subject) {
        this.subject = subject;
    }
    public String getSubject() {
        return subject;
    }
}
