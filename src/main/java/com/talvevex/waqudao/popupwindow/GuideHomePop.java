/*
 * Shows a one-off guide overlay whose layout is chosen by the type passed to the constructor.
 * Every layout must contain img_kown, because the constructor looks it up and sets a click handler
 * that dismisses the popup. The overridden show and dismiss methods only forward to PopupWindow.
 */
package com.talvevex.waqudao.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.talvevex.waqudao.R;

public class GuideHomePop extends PopupWindow {

	private Activity activity;
	private View mMenuView;
	private ImageView imgKown;

	public GuideHomePop(Activity context,int type) {
		super();
		activity = context;
		// Types 1 to 6 each select a guide layout. Any other value, such as 0 or 7, falls back to
		// the same layout as type 6.
		if(type==1){
			mMenuView= activity.getLayoutInflater().inflate(R.layout.guide_home,null);
		}else if(type==2){
			mMenuView= activity.getLayoutInflater().inflate(R.layout.guide_ad_share,null);
		}else if(type==3){
			mMenuView= activity.getLayoutInflater().inflate(R.layout.guide_bus,null);
		}else if(type==4){
			mMenuView= activity.getLayoutInflater().inflate(R.layout.guide_bus_list,null);
		}else if(type==5){
			mMenuView= activity.getLayoutInflater().inflate(R.layout.guide_invate_friends,null);
		}else if(type==6){
			mMenuView= activity.getLayoutInflater().inflate(R.layout.guide_contasts,null);
		}else{
			mMenuView= activity.getLayoutInflater().inflate(R.layout.guide_contasts,null);
		}
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A non-null background, together with setOutsideTouchable, lets a tap outside the guide
		// close it.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(mMenuView);

		imgKown=(ImageView)mMenuView.findViewById(R.id.img_kown);

		imgKown.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	@Override
	public void showAsDropDown(View anchor) {
		super.showAsDropDown(anchor);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
