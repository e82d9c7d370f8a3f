/*
 * Full-width confirmation dialog for redeeming a product with points. It fills the product name,
 * price, consignee and address from the ProductDetailBean.DataBean passed in, then reports a
 * confirm tap to the ExchangeConfrimCallBack; cancel only dismisses. init runs from onCreate, so
 * the data bean must be supplied at construction and be non-null by then.
 */
package com.talvevex.waqudao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.ProductDetailBean;

public class ExchangeCommodityDialog extends Dialog {
    private Context context;
    /**
     * Confirmation listener; stays null until setExchangeConfrimCallBack is called.
     */
    ExchangeConfrimCallBack scanResultCallBack;


    /**
     * Read once in init; later changes to this bean are not reflected in the views.
     */
    ProductDetailBean.DataBean dataBean;

    public ExchangeCommodityDialog(Context context, ProductDetailBean.DataBean dataBeans) {
        super(context, R.style.DialogTheme);
        this.context = context;
        dataBean = dataBeans;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Public, but calling it again re-inflates the layout and replaces the content view.
     */
    public void init() {
        View view = LayoutInflater.from(context).
                inflate(R.layout.dialog_exchange_commodity, null);
        setContentView(view);
       TextView textGoodsName = (TextView) view.findViewById(R.id.text_goods_name);
        TextView textIntgral = (TextView) view.findViewById(R.id.text_integral);
       TextView textName = (TextView) view.findViewById(R.id.text_name);
       TextView textCancle = (TextView) view.findViewById(R.id.text_cancle);
        TextView textExchange = (TextView) view.findViewById(R.id.text_exchange);
        TextView textAddress = (TextView) view.findViewById(R.id.text_address);

        textGoodsName.setText(dataBean.getGoods_name());
        // Shown as returned by the bean, with no unit or formatting added.
        textIntgral.setText(dataBean.getShop_price());
        textName.setText(dataBean.getConsignee());
        textAddress.setText(dataBean.getAddress());

        textExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the exchange button does nothing and the dialog stays open.
                if (scanResultCallBack != null) {
                    scanResultCallBack.Comfirm();
                    dismiss();
                }
            }
        });
        textCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Pixel width, e.g. 1080 for a 1080-pixel screen.
        lp.width = (int) (d.widthPixels * 1.0); // 宽度占屏幕宽度的100%
        dialogWindow.setAttributes(lp);

    }


    public void setExchangeConfrimCallBack(ExchangeConfrimCallBack scanResultCallBacks) {
        scanResultCallBack = scanResultCallBacks;
    }

    public interface ExchangeConfrimCallBack {

        void Comfirm();
    }


}
