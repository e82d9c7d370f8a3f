package com.talvevex.waqudao.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the app's key pair: passwords and the device token go to the server encrypted with the
 * public key; the token the server returns encrypted with that public key is read with the private key.
 */
public class RSAUtils {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDMCNn/RoHjSgu8O+VIzsXOxYvoudzITshfJO8H" +
            "xq/vZ3+u9rVzXCOnhbEy8JdVSaiRukOF9yja45DrIEx0ly7WTeJMHta+CMj3wGUrucIVDHW61CjX" +
            "1A3hXmG5BvJL4AJF6uNuP9Ywkaj0j+v68dq1xXl2XLPAHNIxP8rdNorXMwIDAQAB";
    private static final String PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAMwI2f9GgeNKC7w75UjOxc7Fi+i5" +
            "3MhOyF8k7wfGr+9nf672tXNcI6eFsTLwl1VJqJG6Q4X3KNrjkOsgTHSXLtZN4kwe1r4IyPfAZSu5" +
            "whUMdbrUKNfUDeFeYbkG8kvgAkXq424/1jCRqPSP6/rx2rXFeXZcs8Ac0jE/yt02itczAgMBAAEC" +
            "gYA464M9ZwMXUHHjqmX1oNGoNI4qd6dzLh9SA7C3X6N3S01glyzZqOu9cVuU1W+yeGERfoAV4HTC" +
            "U9f68EDECeUjnoQ9oBMpSXI1oEVUEwHKAHQdRBszzriWMt4Rfh0TcpFM0awj3ZegqmTo/Kb6qnFw" +
            "4AdcfxZfkdwKjvByAUttEQJBAOSsd/wEsJL00tn61mXN6+zSINY/UK1OaUBlaUarh0SQGsw3+gNt" +
            "ayEZ0mQDJZ8FiTI+gedBRhqaNSXd8pMYFEsCQQDkaqDl4u8b+Gwp9kd9O9nlfJ+o22aq6HRUiLD6" +
            "nXmaYqYSi2VQQd6vZHMm08UMF7xMxL301wQti+vfhdHtrme5AkEA3GsOQIM4vH52m5x4eqrx5VVq" +
            "R3nCRzsUovjdcDw4Z7NL0VuHhzQ6Fi7wqGyMH+tTInYz+vflHhFUd4qnnneQXwJAd3LLcWybXiUr" +
            "a0Y/XF5QNJJXbBZQOlAVhZ917ZksXm/4KPp8oNvReCcvkL5t7UT8U6kPLVrD9I2Xa+yvO3xZAQJB" +
            "ANrMtyvRL0FNbw25PQAdngsGZlT8og3vzH91JuQIW5HOtNRdeS88NYRlmnKbz8oL4a1PLxGsgqEo" +
            "C3TPxdioreg=";

    public static String encryptPwd(String data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT))));
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decryptData(String data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(PRIVATE_KEY, Base64.DEFAULT))));
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
