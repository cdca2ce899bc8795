/*
 * Stores cookies as Base64 text of a Java-serialized SerializableCookie, replacing the parent
 * store's encoding and decoding. encodeCookie serializes the cookie and Base64-encodes the bytes,
 * and decodeCookie reverses both steps. While reading, any class descriptor whose name contains
 * "SerializableCookie" is swapped for the current class's descriptor, so data stored under a
 * different class name still deserializes. A decoding failure caught here is printed and gives
 * null instead of a cookie.
 */
package com.android.tiger.net;

import android.content.Context;
import android.util.Base64;

import com.android.tiger.util.Base64Coder;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.SerializableCookie;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

import org.apache.http.cookie.Cookie;

public class DHotelPersistentCookieStore extends PersistentCookieStore {

	public DHotelPersistentCookieStore(Context context) {
		super(context);
	}
	
    /**
     * Expects text produced by encodeCookie. Any exception other than the four caught below, such
     * as a failed cast, passes to the caller.
     */
    protected Cookie decodeCookie(String cookieString) {
        byte[] bytes = Base64Coder.decode(cookieString);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        Cookie cookie = null;
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream) {
                // Any stored class named like SerializableCookie is read as the current SerializableCookie
                @Override
                protected ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
                    ObjectStreamClass resultClassDescriptor = super.readClassDescriptor();
                    if (resultClassDescriptor.getName().contains("SerializableCookie"))
                        resultClassDescriptor = ObjectStreamClass.lookup(SerializableCookie.class);
                    return resultClassDescriptor;
                }
            };
            cookie = ((SerializableCookie) objectInputStream.readObject()).getCookie();
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when any caught exception occurred before the cookie was read.
        return cookie;
    }
    
    /**
     * Serializes the cookie with standard Java serialization, then Base64-encodes the bytes so
     * they can be kept as a string.
     */
    protected String encodeCookie(SerializableCookie cookie) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ObjectOutputStream outputStream = new ObjectOutputStream(os);
            outputStream.writeObject(cookie);
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] bytes = os.toByteArray();
        return new String(Base64Coder.encode(bytes, Base64.DEFAULT));
    }
    
}
