/*
 * Binds an ExchangeRecordsAdapter.InviteRewardHolder to one exchange-record row. The constructor
 * fills its five view fields by id from source. unbind nulls them and then the holder, after which
 * a second unbind throws IllegalStateException.
 */
package com.talvevex.waqudao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;

public class ExchangeRecordsAdapter$InviteRewardHolder_ViewBinding<T extends ExchangeRecordsAdapter.InviteRewardHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing under source or the view is not of the stated class,
   * so the row layout must contain all five ids.
   */
  @UiThread
  public ExchangeRecordsAdapter$InviteRewardHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.textGoodsName = Utils.findRequiredViewAsType(source, R.id.text_goods_name, "field 'textGoodsName'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textRecordsState = Utils.findRequiredViewAsType(source, R.id.text_records_state, "field 'textRecordsState'", TextView.class);
    target.textRecordsIntegral = Utils.findRequiredViewAsType(source, R.id.text_records_integral, "field 'textRecordsIntegral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check catches a second unbind, since the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgGoods = null;
    target.textGoodsName = null;
    target.textTime = null;
    target.textRecordsState = null;
    target.textRecordsIntegral = null;

    // Dropping the holder last makes the guard above fire on any later call.
    this.target = null;
  }
}
