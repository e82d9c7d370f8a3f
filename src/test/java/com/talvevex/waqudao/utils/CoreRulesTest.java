/*
 * Checks the app's utility rules: phone and email validators, RSA round trips with StandInServer
 * in both directions, MD5 hex output, clock formatting, byte-size formatting and collapsing of
 * escaped newlines.
 */
package com.talvevex.waqudao.utils;

import com.talvevex.waqudao.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.text.SimpleDateFormat;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class CoreRulesTest {
    @Test
    public void phoneAndEmailRules() {
        assertTrue(ValidateUtils.isTelephone("13812345678"));
        // The test expects a ten-digit number, a 12 prefix and embedded spaces to be rejected.
        assertFalse(ValidateUtils.isTelephone("1381234567"));
        assertFalse(ValidateUtils.isTelephone("12812345678"));
        assertFalse(ValidateUtils.isTelephone("138 1234 5678"));
        assertTrue(RegularUtils.isMobileExact("15912345678"));
        // 15912345678 passes but 15412345678 fails, so the third digit matters, not just the
        // length.
        assertFalse(RegularUtils.isMobileExact("15412345678"));
        assertTrue(ValidateUtils.isEmail("li.lei@example.com"));
        assertFalse(ValidateUtils.isEmail("abc"));
    }

    @Test
    public void passwordsReachTheServerAndTokensComeBack() throws Exception {
        assertEquals("abc123456", StandInServer.decrypt(RSAUtils.encryptPwd("abc123456")));
        assertEquals("tok-42", RSAUtils.decryptData(StandInServer.encryptForApp("tok-42")));

        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.encode("abc"));
    }

    @Test
    public void timesSizesAndIndustriesAreFormatted() {
        assertTrue(TimeUtils.getCurTimeString(new SimpleDateFormat("HH:mm:ss")).matches("\\d{2}:\\d{2}:\\d{2}"));
        assertEquals("0KB", FileUtils.getFormatSize(0));
        // 1536 bytes is 1.5 x 1024, giving 1.5KB; 5 x 1024 x 1024 gives 5MB with no decimal part.
        assertEquals("1.5KB", FileUtils.getFormatSize(1536));
        assertEquals("5MB", FileUtils.getFormatSize(5 * 1024 * 1024));
        // The literal holds two backslash-n texts, which must become one real newline.
        assertEquals("A\nB", StringUtils.SplitEmptytoStr("A\\n\\nB"));
    }
}
