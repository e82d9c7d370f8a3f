/*
 * Shows a confirmation dialog with the number of points needed to activate membership, a cancel
 * button and an activate button that calls the registered callback. The constructor stores only
 * the points text. The views are looked up in init, which onCreate calls, so ActivationMemberHint
 * works only after the dialog has been created. If no callback is set, pressing activate does
 * nothing and the dialog stays open.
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

public class NotEnughIntegralActivaionDialog extends Dialog {


   private Context context;
   /**
    * Points amount as text; it is inserted into the message as given.
    */
   private String Integral;
   AdequateIntegralActivaionCallBack adequateIntegralActivaionCallBack;
   private TextView  textIntegral,textCancle,textHint,textActivation;

   public NotEnughIntegralActivaionDialog(Context context, String adioAndVideoLearningIntegral) {
      super(context, R.style.DialogTheme);
      this.context=context;
      this.Integral=adioAndVideoLearningIntegral;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      init();
   }

   private void init() {
      View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_activation, null);
      setContentView(view);
      textIntegral=view.findViewById(R.id.text_integral);
      textCancle=view.findViewById(R.id.text_cancle);
      textHint=view.findViewById(R.id.text_hint);
      textActivation=view.findViewById(R.id.text_activation);

      // Plain string concatenation, so a null Integral would show the word "null" inside the
      // sentence.
      textIntegral.setText("激活会员需要消耗"+Integral+"积分");

      textCancle.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            dismiss();

         }
      });
      textActivation.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
                // The dismiss call is inside the null check, so the dialog closes only when a
                // callback exists to receive the confirmation.
                if (adequateIntegralActivaionCallBack!=null){
                   adequateIntegralActivaionCallBack.Comfirm();
                   dismiss();
                }
         }
      });

      Window dialogWindow = getWindow();
      // The back key can close the dialog, but taps outside it cannot.
      setCancelable(true);
      setCanceledOnTouchOutside(false);
      WindowManager.LayoutParams lp = dialogWindow.getAttributes();
      DisplayMetrics d = context.getResources().getDisplayMetrics();
      // Sets the width to the screen's full pixel width, taken from the context's display metrics.
      lp.width = d.widthPixels;
      dialogWindow.setAttributes(lp);
   }

   public void setAdequateIntegralActivaionCallBack(AdequateIntegralActivaionCallBack adequateIntegralActivaionCallBack) {
      this.adequateIntegralActivaionCallBack = adequateIntegralActivaionCallBack;
   }

   public interface AdequateIntegralActivaionCallBack {
      void Comfirm();
   }

   /**
    * textHint and the other views are null until init has run, so calling this before onCreate
    * throws. Passing false for ishintintegral leaves the points line as it is and does not make it
    * visible again.
    */
   public void ActivationMemberHint(String content,boolean ishintintegral,String activationName){
       textHint.setText(content);
       if (ishintintegral){
          textIntegral.setVisibility(View.GONE);
       }
       textActivation.setText(activationName);

   }


}
