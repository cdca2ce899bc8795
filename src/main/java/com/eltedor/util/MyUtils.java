/*
 * Static helpers that percent-encode text, build a username dialog and a row of face images from
 * resources found by name through ResUtils, reduce the locale to "en" or "zh", measure text width,
 * and keep a default username in shared preferences. The resource helpers need ResUtils.initRes to
 * have run first, or every lookup yields -1. getUserName and setUserName share the "username" key
 * in the PREFER_NAME file.
 */
package com.eltedor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.tiger.MyApplication;
import com.android.tiger.image.SmartImageView;
import com.android.tiger.util.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class MyUtils {
	public static final boolean testTag = false;
    public static final String PREFER_NAME = "ZJXL";
	public static void Log(String strTag, String strLog) {
	}
    
    /**
     * Characters 0 to 255 pass through unchanged, including '&', '%' and Latin-1 letters, except
     * space, which becomes '+'. Every other character becomes its UTF-8 bytes written as %XX, so
     * "a 中" gives "a+%E4%B8%AD". text must not be null.
     */
    public static String Utf8URLencode(String text) {
		StringBuffer result = new StringBuffer();

		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			if ((ch >= 0) && (ch <= 255)) {
				if (ch == ' ')
					result.append("+");
				else
					result.append(ch);
			} else {
				// Starts empty so that if encoding throws, the character adds nothing to the
				// output. A surrogate pair is encoded whole, as the one character it stands for.
				int end = i + Character.charCount(text.codePointAt(i));
				byte[] b = new byte[0];
				try {
					b = text.substring(i, end).getBytes("UTF-8");
				} catch (Exception ex) {
				}
				// Skips the rest of a surrogate pair, so the loop's i++ lands on the next
				// character.
				i = end - 1;

				for (int j = 0; j < b.length; j++) {
					// Bytes are signed, so adding 256 turns -28 into 228, which is printed as
					// "E4".
					int k = b[j];
					if (k < 0)
						k += 256;
					result.append("%" + Integer.toHexString(k).toUpperCase());
				}
			}
		}

		return result.toString();
	}
	
	/**
	 * Returns a dialog that is already showing. The two listeners go on plain buttons, so closing
	 * the dialog is left to them.
	 */
	public static AlertDialog createUsernameAlertDialog(Activity context, View.OnClickListener ok, View.OnClickListener cancel) {		
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
	    LayoutInflater inflate = LayoutInflater.from(context);	
	    View alertView = inflate.inflate(ResUtils.getID(ResUtils.LAYOUT, "layout_alertdialog_username"), null);
	    alertDialog.setView(alertView);
	    // The dialog is shown before its content is replaced. The buttons are found only after
	    // that, in the layout set on the next line.
	    alertDialog.show();
	    alertDialog.getWindow().setContentView(ResUtils.getID(ResUtils.LAYOUT, "layout_alertdialog_username"));
	    alertDialog.findViewById(ResUtils.getID(ResUtils.ID, "text"));
	    EditText editText = (EditText) alertDialog.findViewById(ResUtils.getID(ResUtils.ID, "edt_username"));
	    // The hint is the "xml_char_10" string formatted with GameUnit.maxLength.
	    editText.setHint(String.format(context.getString(ResUtils.getID(ResUtils.STRING, "xml_char_10"), GameUnit.maxLength)));

	    Button btnOK = (Button) alertDialog.findViewById(ResUtils.getID(ResUtils.ID, "button_yes"));
	    Button btnCancel = (Button) alertDialog.findViewById(ResUtils.getID(ResUtils.ID, "button_no"));
	    
	    btnOK.setOnClickListener(ok);
	    btnCancel.setOnClickListener(cancel);
	    
	    return alertDialog;
	}
	
	/**
	 * Clears dest, then adds one 26dp square image for each of the first min(size, count) URL
	 * strings, each with 2dp padding and padding dp as its right margin. Returns the full list
	 * size, not the number shown, so 7 URLs with count 5 add 5 views and return 7. A null list
	 * leaves dest empty and returns 0.
	 */
	public static int fillWithFaces(ViewGroup dest, ArrayList arrayList, int count, int padding) {
        dest.removeAllViews();
        
        if (arrayList == null) {
            return 0;
        }
        
        // density converts dp to pixels, so at 2.0 a face is 52px with 4px padding.
        final float faceScale = dest.getContext().getResources().getDisplayMetrics().density;
        int facePadding = (int) (2 * faceScale);
        
        int faceSize = (int) (26f * faceScale);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(faceSize, faceSize);
        lp.setMargins(0, 0, (int) (padding * faceScale), 0);
        
        int replayNumber = arrayList.size();
        int border = Math.min(replayNumber, count);
        for (int i = 0; i < border; ++i) {            
            String faceUrl = (String) arrayList.get(i);
            
            SmartImageView faceView = new SmartImageView(dest.getContext());
            faceView.setImageUrl(faceUrl, ResUtils.getID(ResUtils.DRAWABLE, "def_icon"), null);            
            faceView.setBackgroundColor(0xffcfd8ea);
            faceView.setPadding(facePadding, facePadding, facePadding, facePadding);
            dest.addView(faceView, lp);       
        }
        
        return replayNumber;
    }
	
	/**
	 * Only an "en" default locale keeps its code; every other language, such as "fr", is reported
	 * as "zh".
	 */
	public static String getLanguage() {
		String strLanguage = Locale.getDefault().getLanguage();
		if (!"en".equals(strLanguage)) {
			strLanguage = "zh";
		}
		return strLanguage;
	}
	
	/**
	 * Counts each char from U+0391 to U+FFE5, a range that includes CJK and fullwidth forms, as 2
	 * and every other char as 1, so "ab中" measures 4.
	 */
	public static int getStringLength(String str) {
		int stringLength = 0;
		for (int i = 0; i < str.length(); i++) {
			String word = str.substring(i, i + 1);
			if (word.matches("[Α-￥]")) {
		        stringLength += 2;
		    } else {
		        stringLength++;
		    }
		}
		return stringLength;
	}
	
    /**
     * Returns the stored name. On first use it builds "User" plus the last six characters of
     * Utils.imei reversed and stores that, so later calls return the same name. "…123456" gives
     * "User654321", and a value shorter than six gives just "User".
     */
    public static String getUserName()
    {
        SharedPreferences prefs = MyApplication.getContext().getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE);
        String username = prefs.getString("username", "");
        
        if ("".equals(username))
        {
        	if ("".equals(Utils.imei))
        	{
        		Utils.getNumFromTel();
        	}
        	
        	String usernameEx = "";
        	if (Utils.imei.length() >= 6)
        	{
        		usernameEx = Utils.imei.substring(Utils.imei.length() - 6); 
        		usernameEx = new StringBuffer(usernameEx).reverse().toString();
        	}
        	
        	username = "User" + usernameEx;
        	setUserName(username);
        }
        
        return username;
    }
    
    /**
     * A null name is stored as "", which makes the next getUserName build a default again.
     * commit() writes synchronously before returning.
     */
    public static void setUserName(String username)
    {
        if(username == null)
        {
        	username = "";
        }
        SharedPreferences prefs = MyApplication.getContext().getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("username", username);
        editor.commit();
    }
}
