/*
 * Full-width dialog that states how many points activating membership costs and lets the user pay
 * by money or by points. init, run from onCreate, builds the views. Each choice is forwarded to
 * the registered EnoughIntegralActivaionCallBck, and the dialog dismisses only after a callback
 * has been invoked.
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

public class EnoughIntegralActivaionDialog extends Dialog {


    private Context context;
    private String Integral;

    public EnoughIntegralActivaionDialog(Context context, String integral) {
        super(context, R.style.DialogTheme);
        this.context = context;
        Integral=integral;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    private void init() {
        View view = LayoutInflater.from(context).
                inflate(R.layout.dialog_integral_activation, null);
        setContentView(view);
       TextView textIntegral = (TextView) view.findViewById(R.id.text_integral);
        TextView textMoneyActivation = (TextView) view.findViewById(R.id.text_money_activation);
        TextView textIntegralActivation = (TextView) view.findViewById(R.id.text_integral_activation);
        // Integral is concatenated verbatim, so "200" yields a message saying activation consumes
        // 200 points.
        textIntegral.setText("激活会员需要消耗"+Integral+"积分");
        textMoneyActivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered callback the click does nothing and the dialog stays open.
                if(enoughIntegralActivaionCallBck!=null){
                    enoughIntegralActivaionCallBck.UseMenoy();
                    dismiss();
                }
            }
        });


        textIntegralActivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(enoughIntegralActivaionCallBck!=null){
                    // Callback runs before dismiss, so the listener sees the dialog still showing.
                    enoughIntegralActivaionCallBck.UseIntegral();
                    dismiss();
                }
            }
        });

        Window dialogWindow = getWindow();
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Width is in pixels, e.g. 720 on a 720-pixel-wide screen.
        lp.width = (int) (d.widthPixels * 1.0); // 宽度占屏幕宽度的100%
        dialogWindow.setAttributes(lp);
    }

    /**
     * Set through the setter before the user taps; null leaves both buttons inert.
     */
    EnoughIntegralActivaionCallBck enoughIntegralActivaionCallBck;


    public void  setEnoughIntegralActivaionCallBck(EnoughIntegralActivaionCallBck OnCallBck){
    enoughIntegralActivaionCallBck=      OnCallBck;
    }


    /**
     * UseIntegral answers the points button, UseMenoy the money button.
     */
    public interface EnoughIntegralActivaionCallBck{

    void   UseIntegral();

        void   UseMenoy();
    }

}
