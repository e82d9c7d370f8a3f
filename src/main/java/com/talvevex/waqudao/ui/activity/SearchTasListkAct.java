/*
 * Opens a screen with the same layout as the merchant task search, with no views bound and no
 * search behaviour attached.
 */
package com.talvevex.waqudao.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.ui.BaseActivity;

/**
 * 搜索任务
 */

public class SearchTasListkAct extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_bustask);

    }

}
