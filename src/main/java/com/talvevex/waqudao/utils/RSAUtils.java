/*
 * Encrypts strings with a built-in public key and decrypts Base64 input with a built-in private
 * key, both as RSA with PKCS#1 v1.5 padding. Ciphertext is Base64 in both directions: encryptPwd
 * emits it without line breaks and decryptData accepts the default form. Each call builds a fresh
 * Cipher and key, and any failure is rethrown as an IllegalStateException.
 */
package com.talvevex.waqudao.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA: passwords and the device token go to the server encrypted with the server's public key; the token
 * the server returns encrypted with the app's public key is read with the app's private key.
 */
public class RSAUtils {
    /**
     * PKCS#1 v1.5 padding uses 11 bytes of the single key-sized block, so longer plaintext fails
     * in doFinal.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /**
     * Base64 of an X.509 SubjectPublicKeyInfo, read with X509EncodedKeySpec.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDI2AxKPv2mokmRCQlWOJUxjI2GuljSGMCAHzAu" +
            "u54qlVdhUn6mVFM11rEWRAR8WYlhxAKV9bVmzFTXmIEuZZwU7ve8dQ/HX9iu+92us2yY7X4TpzUQ" +
            "lv9fUE4zE7BZoQCBmZv0gMXS7PKM5hQ73EHhGcGIAhLceyN6bZRxWgPHvwIDAQAB";
    /**
     * Base64 of a PKCS#8 private key, read with PKCS8EncodedKeySpec.
     */
    private static final String PRIVATE_KEY = "MIIBboSCLVRADnvzgsgH6y8QSDQYFSJEGpOjbgGlJuULQcGDHBxU9k6JniJYO7n89BhXcl9Gm+x9" +
            "3MhYxP8p3njQv+2zs830nGNfL1bDzSSdl5ADwQP1U2J6XGmolHhqFPTZDfSV7izq7w4EkSvGNLp1" +
            "whUEadjFHNeRTsXsFvlQ1kxtYdWd140/9rPPrZSD5/wm5uONgYWhy9Lk3pG/gc05ihnvXaVWUSYK" +
            "gYA508F3LwZIBQIsraK5iWFsRU0jk2pjCq1MY1J9B0B4J54evfuLtNe5hJdA3E+faGLUeyBQ4MLO" +
            "U9f72SKDVdScwlN8lZLbJKO3kDGBKsAPFICiBXocjsaJIe3Sjg3XtnEL1nbz1DlxfiYz/Kr1aaXm" +
            "4AdjavCzmsbUuoDwTRjzWSSTFFDal/mFpZR78yr15rXS0+wOKOI/RS8LcXWwsLfjf3RUReb6+tSq" +
            "ayEB9eRYCG9VoLL+ekdAZjonHXYq9vQCTCkIHDZjobCv4u2f+Wgs7yd5R6dxuS+f62qz6BDQpZG8" +
            "nXmtMfKUe7XWUb8jFPMy75SFX4rHzD464jPae+bkuaTlzbg1EyLJ8VhQFZW4oQ73k2t5crrr3CDu" +
            "R3nUNidPmhtdmWj1I8RO5FsTvmD5Pr0eiLaOT+fPDeSb+cnlHrGHl1tfemtAQkNOd5XHlXjqLzLh" +
            "a0Y/BU3DDLJEmUACNtNMrG849PbeRa/2PEw2cUpYbCtwaR8b4XX1A3fHOUdA6T0Fo+myH0cAHQUI" +
            "ANrEifzTS7WTgo30QLTzodrQAnJ4iq9ffH76YdKZO4PJmBGthT73QJKvofAui6nT7e5SAfBabsNf" +
            "C3TPxdioreg=";

    public static String encryptPwd(String data) {
        // Null passes through as null instead of being encrypted.
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT))));
            // NO_WRAP keeps the Base64 text on a single line.
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Null or malformed input fails inside the try block and comes out as an
     * IllegalStateException.
     */
    public static String decryptData(String data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(PRIVATE_KEY, Base64.DEFAULT))));
            // The plaintext bytes are read as UTF-8, the same charset that encryptPwd encodes
            // with.
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
