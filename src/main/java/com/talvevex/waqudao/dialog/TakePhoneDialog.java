/*
 * Shows a bottom sheet with three choices: take a photo, pick from the album, or cancel. Each
 * choice is forwarded to a TakePhoneCallBack set through the setter. The two photo options close
 * the dialog only when a callback is present; otherwise a tap does nothing. Cancel always
 * dismisses.
 */
package com.talvevex.waqudao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvevex.waqudao.R;

public class TakePhoneDialog extends Dialog {


   private Context context;
   private TakePhoneCallBack takePhoneCallBack;


   public TakePhoneDialog(Context context) {
      super(context, R.style.ShareDialog);
      this.context=context;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_take_phone,null);
        setContentView(view);
        TextView textTakePhone=view.findViewById(R.id.text_take_phone);
        TextView textAlbum=view.findViewById(R.id.text_album);
        TextView textCancle=view.findViewById(R.id.cancle);

        textAlbum.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
                    // The callback runs before dismiss, so it is invoked while the dialog is still
                    // showing.
                    if (takePhoneCallBack!=null){
                       takePhoneCallBack.Album();
                       dismiss();
                    }
           }
        });

        textTakePhone.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
              if (takePhoneCallBack!=null){
                 takePhoneCallBack.TakePhone();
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
          // Anchors the sheet to the bottom, full width and wrap height, with the decor padding
          // removed so it reaches the screen edges.
          Window window = getWindow();
          window.setGravity(Gravity.BOTTOM);
          window.setWindowAnimations(R.style.dialogstyle);
          window.getDecorView().setPadding(0, 0, 0, 0);
          WindowManager.LayoutParams lp = window.getAttributes();
          lp.width = WindowManager.LayoutParams.MATCH_PARENT;
          lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
          window.setAttributes(lp);
   }


   /**
    * The listeners read the field at click time, so the callback can be set before or after the
    * dialog is shown.
    */
   public void setTakePhoneCallBack(TakePhoneCallBack takePhoneCallBacks) {
      this.takePhoneCallBack = takePhoneCallBacks;
   }

   public interface TakePhoneCallBack {
    void TakePhone();
    void Album();
   }
}
