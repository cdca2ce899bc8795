/*
 * Holds one pay channel's settings for an operator, built either from a JSON object or from a
 * database cursor row. Both constructors fill the scalar fields and then parse the amounts JSON
 * array into amountMap, one SmsChannel per element keyed by its amount string. Parse failures are
 * printed and swallowed, so bad input yields an object holding only the fields read before the
 * error.
 */
package com.bridetra.platform.single.query;

import android.database.Cursor;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelAmount {
    public String operator;
    public String amountsJson;
    public String channelName;
    public String valid;
    public String validStart;
    public String validEnd;
    
    public String tag;
    public String label;

    /**
     * Keyed by the amount string; a repeated amount in the array replaces the earlier entry.
     */
    public HashMap<String, SmsChannel> amountMap = new HashMap<>();

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getAmountsJson() {
        return amountsJson;
    }

    public void setAmountsJson(String amountsJson) {
        this.amountsJson = amountsJson;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public boolean isValid() {
        // Only the exact string 1 counts as valid; null or any other value is invalid.
        return "1".equals(valid);
    }

    public String getValidStart() {
        return validStart;
    }

    public void setValidStart(String validStart) {
        this.validStart = validStart;
    }

    public String getValidEnd() {
        return validEnd;
    }

    public void setValidEnd(String validEnd) {
        this.validEnd = validEnd;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
    
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Required keys are read with getString, so a missing one throws and ends parsing there; limit
     * and subject are optional.
     */
    public ChannelAmount(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            operator = jsonObject.getString("operator");
            amountsJson = jsonObject.getString("amounts");
            channelName = jsonObject.getString("channel_name");
            valid = jsonObject.getString("isvalid");
            validStart = jsonObject.getString("valid_start");
            validEnd = jsonObject.getString("valid_end");
            // amounts is kept as a string holding a JSON array and is parsed a second time here.
            JSONArray amountArray = new JSONArray(amountsJson);
            for (int i = 0; i < amountArray.length(); ++i) {
                SmsChannel amount = new SmsChannel();
                JSONObject amountObj = amountArray.getJSONObject(i);
                String amountstr = amountObj.getString("amount");
                amount.setAmount(amountstr);
                amount.setCode(amountObj.getString("code"));
                amount.setDest(amountObj.getString("dest"));
                // Without a limit key the SmsChannel keeps the int default of 0.
                if (amountObj.has("limit")) {
                    amount.setLimit(amountObj.getInt("limit"));
                }
                if (amountObj.has("subject")) {
                    amount.setSubject(amountObj.getString("subject"));
                }
                amountMap.put(amountstr, amount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Columns are read by position, 0 operator, 1 channel name, 2 amounts JSON, 3 valid, 4 start,
     * 5 end, so the query behind this cursor has to select them in that order.
     */
    public ChannelAmount(Cursor c) {
        // These cursor reads sit outside the try, so only the JSON parsing errors below are
        // swallowed.
        operator = c.getString(0);
        amountsJson = c.getString(2);
        channelName = c.getString(1);
        valid = c.getString(3);
        validStart = c.getString(4);
        validEnd = c.getString(5);
        try {
            JSONArray amountArray = new JSONArray(amountsJson);
            for (int i = 0; i < amountArray.length(); ++i) {
                SmsChannel amount = new SmsChannel();
                JSONObject amountObj = amountArray.getJSONObject(i);
                String amountstr = amountObj.getString("amount");
                amount.setAmount(amountstr);
                amount.setCode(amountObj.getString("code"));
                amount.setDest(amountObj.getString("dest"));
                // Unlike the JSON constructor, this one sets each SmsChannel's note to the channel
                // name.
                amount.setNote(channelName);
                if (amountObj.has("limit")) {
                    amount.setLimit(amountObj.getInt("limit"));
                }
                if (amountObj.has("subject")) {
                    amount.setSubject(amountObj.getString("subject"));
                }
                amountMap.put(amountstr, amount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
