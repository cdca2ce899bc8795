package com.bridetra.platform.single.crypto;

import android.util.Base64;

class Base64Coder {

    static byte[] encode(byte[] data, int flags) {
        return Base64.encode(data, flags);
    }

    static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }
}
