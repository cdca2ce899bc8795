/*
 * AES helper for text, shared across the process. encrypt produces one-line Base64 of the
 * AES/ECB/PKCS5 output of the UTF-8 text, and decrypt reverses it. Both use one Cipher that is
 * reinitialized on each call, so they are synchronized on the single instance. Any failure is
 * printed and yields an empty string.
 */
package com.bridetra.platform.single.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class ConfigStore {
    private static ConfigStore uniqInstance = null;
    private SecretKey secretKey = null;
    private Cipher cipher = null;
	private String default_key = "REPLACE_WITH_KEY";

    private ConfigStore() {
        try {
            // The key bytes come from the string in the platform default encoding. AES accepts
            // only 16, 24 or 32 bytes; any other length makes cipher init fail.
            secretKey = new SecretKeySpec(this.default_key.getBytes(), "AES");
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The instance is created lazily on the first call.
     */
    synchronized public static ConfigStore getInstance() {
        if (uniqInstance == null) {
            uniqInstance = new ConfigStore();
        } 

        return uniqInstance;
    }
    
    /**
     * Base64.DEFAULT wraps its output with line breaks, so both CR and LF are stripped to keep the
     * result on one line.
     */
    synchronized public static String removeLineBreaks(String str) {
    	StringBuffer bufferStr = new StringBuffer();
    	for (int i = 0; i < str.length(); i++) {
    		char iCh = str.charAt(i);
			if (iCh != '\n' && iCh != '\r') {
				bufferStr.append(str.subSequence(i, i + 1));
			}
		}
    	
    	return new String(bufferStr);
    }
    
    synchronized public String encrypt(String original) {
    	String result = "";
    	try {
    		cipher.init(Cipher.ENCRYPT_MODE, secretKey);
    		
    		byte[] utf8dataBytes = cipher.doFinal(original.getBytes("UTF-8"));

			// Base64 with default flags
			result = new String(Base64.encode(utf8dataBytes, Base64.DEFAULT));
			
			result = removeLineBreaks(result);
        } catch (Exception e) {
          e.printStackTrace();
      }    		
        return result;
    }
    
    synchronized public String decrypt(String encrypted) {
    	String result = "";
        try {
        	// Base64 with default flags
        	byte[] decode = Base64.decode(encrypted, Base64.DEFAULT);
    		
	        cipher.init(Cipher.DECRYPT_MODE, secretKey);
	    	
	        byte[] utf8 = cipher.doFinal(decode);
	
	        result = new String(utf8, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }   
        return result;
    }
}
