/*
 * Subclasses Umeng's WBShareCallBackActivity unchanged, adding no fields or methods of its own.
 */
package com.talvevex.waqudao;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
