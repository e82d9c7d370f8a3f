package com.talvevex.waqudao.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;

import javax.crypto.Cipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    /** The server stand-in's halves: it decrypts with the private key and encrypts with the public one. */
    private static final String SERVER_PRIVATE = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAMwI2f9GgeNKC7w75UjOxc7Fi+i53MhOyF8k7wfGr+9nf672" +
            "tXNcI6eFsTLwl1VJqJG6Q4X3KNrjkOsgTHSXLtZN4kwe1r4IyPfAZSu5whUMdbrUKNfUDeFeYbkG8kvgAkXq424/1jCRqPSP" +
            "6/rx2rXFeXZcs8Ac0jE/yt02itczAgMBAAECgYA464M9ZwMXUHHjqmX1oNGoNI4qd6dzLh9SA7C3X6N3S01glyzZqOu9cVuU" +
            "1W+yeGERfoAV4HTCU9f68EDECeUjnoQ9oBMpSXI1oEVUEwHKAHQdRBszzriWMt4Rfh0TcpFM0awj3ZegqmTo/Kb6qnFw4Adc" +
            "fxZfkdwKjvByAUttEQJBAOSsd/wEsJL00tn61mXN6+zSINY/UK1OaUBlaUarh0SQGsw3+gNtayEZ0mQDJZ8FiTI+gedBRhqa" +
            "NSXd8pMYFEsCQQDkaqDl4u8b+Gwp9kd9O9nlfJ+o22aq6HRUiLD6nXmaYqYSi2VQQd6vZHMm08UMF7xMxL301wQti+vfhdHt" +
            "rme5AkEA3GsOQIM4vH52m5x4eqrx5VVqR3nCRzsUovjdcDw4Z7NL0VuHhzQ6Fi7wqGyMH+tTInYz+vflHhFUd4qnnneQXwJA" +
            "d3LLcWybXiUra0Y/XF5QNJJXbBZQOlAVhZ917ZksXm/4KPp8oNvReCcvkL5t7UT8U6kPLVrD9I2Xa+yvO3xZAQJBANrMtyvR" +
            "L0FNbw25PQAdngsGZlT8og3vzH91JuQIW5HOtNRdeS88NYRlmnKbz8oL4a1PLxGsgqEoC3TPxdioreg=";
    private static final String SERVER_PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDMCNn/RoHjSgu8O+VIzsXOxYvoudzITshfJO8Hxq/vZ3+u9rVzXCOnhbEy" +
            "8JdVSaiRukOF9yja45DrIEx0ly7WTeJMHta+CMj3wGUrucIVDHW61CjX1A3hXmG5BvJL4AJF6uNuP9Ywkaj0j+v68dq1xXl2" +
            "XLPAHNIxP8rdNorXMwIDAQAB";

    @Test
    public void phoneAndEmailRules() {
        assertTrue(ValidateUtils.isTelephone("13812345678"));
        assertFalse(ValidateUtils.isTelephone("1381234567"));
        assertFalse(ValidateUtils.isTelephone("12812345678"));
        assertFalse(ValidateUtils.isTelephone("138 1234 5678"));
        assertTrue(RegularUtils.isMobileExact("15912345678"));
        assertFalse(RegularUtils.isMobileExact("15412345678"));
        assertTrue(ValidateUtils.isEmail("li.lei@example.com"));
        assertFalse(ValidateUtils.isEmail("abc"));
    }

    @Test
    public void passwordsReachTheServerAndTokensComeBack() throws Exception {
        Cipher server = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        server.init(Cipher.DECRYPT_MODE, key(SERVER_PRIVATE, true));
        byte[] pwd = server.doFinal(Base64.getDecoder().decode(RSAUtils.encryptPwd("abc123456")));
        assertEquals("abc123456", new String(pwd, StandardCharsets.UTF_8));

        server.init(Cipher.ENCRYPT_MODE, key(SERVER_PUBLIC, false));
        String tokenEncrypt = Base64.getEncoder().encodeToString(server.doFinal("tok-42".getBytes(StandardCharsets.UTF_8)));
        assertEquals("tok-42", RSAUtils.decryptData(tokenEncrypt));

        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.encode("abc"));
    }

    @Test
    public void timesSizesAndIndustriesAreFormatted() {
        assertTrue(TimeUtils.getCurTimeString(new SimpleDateFormat("HH:mm:ss")).matches("\\d{2}:\\d{2}:\\d{2}"));
        assertEquals("0KB", FileUtils.getFormatSize(0));
        assertEquals("1.5KB", FileUtils.getFormatSize(1536));
        assertEquals("5MB", FileUtils.getFormatSize(5 * 1024 * 1024));
        assertEquals("A\nB", StringUtils.SplitEmptytoStr("A\\n\\nB"));
    }

    private static Key key(String base64, boolean isPrivate) throws Exception {
        byte[] der = Base64.getDecoder().decode(base64);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        return isPrivate ? factory.generatePrivate(new PKCS8EncodedKeySpec(der)) : factory.generatePublic(new X509EncodedKeySpec(der));
    }
}
