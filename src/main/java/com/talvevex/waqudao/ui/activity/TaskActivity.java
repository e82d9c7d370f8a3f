/*
 * An activity that adds nothing to BaseActivity: no layout and no overrides.
 */
package com.talvevex.waqudao.ui.activity;

import com.talvevex.waqudao.ui.BaseActivity;

public class TaskActivity extends BaseActivity{
}
