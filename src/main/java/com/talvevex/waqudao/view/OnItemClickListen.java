package com.talvevex.waqudao.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 当发生点击事件及该事件
 * 
 *
 */
public interface OnItemClickListen {
	/*
	 * 当item发生点击事件时该事件
	 */
	 public void onClick(AdapterView<?> parent, View view, int position, long id);
}
