/*
 * Full-width dialog that renders an invitation URL as a 500x500 QR code, passing the share logo
 * bitmap in as its logo. The user can save that image to the gallery or close the dialog. The
 * bitmap is generated once in init, run from onCreate, and kept in a field so the save handler
 * writes the same image that is displayed.
 */
package com.talvevex.waqudao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.utils.ImageFactory;
import com.talvevex.waqudao.utils.ToastUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class InviteFriendsDialog extends Dialog {

    private Context context;
    /**
     * Text encoded into the QR code; stored until onCreate builds the image.
     */
    private String Url;

    public InviteFriendsDialog(Context context, String InviteUrl) {
        super(context, R.style.DialogTheme);
        this.context = context;
        Url = InviteUrl;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    /**
     * Kept as a field so the save listener can reach the generated image after init returns.
     */
    Bitmap bitmap;

    private void init() {
        View view = LayoutInflater.from(context).
                inflate(R.layout.dialog_invite_friends, null);
        setContentView(view);
        ImageView Imgcode = (ImageView) view.findViewById(R.id.img_code);
        ImageView ImgCancle = (ImageView) view.findViewById(R.id.img_cancle);
        TextView textSave = (TextView) view.findViewById(R.id.text_save_pic);
        // 生成二维码
        bitmap = CodeUtils.createImage(Url, 500, 500, BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_share_logo));
        Imgcode.setImageBitmap(bitmap);


        ImgCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }

        });
        textSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Saves the same bitmap shown in Imgcode, then toasts and closes.
                ImageFactory.saveImageToGallery(context,bitmap);
                ToastUtils.showString(context,"保存图片成功");
                dismiss();
            }

        });
        Window dialogWindow = getWindow();
        // Back key closes the dialog; outside touches do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Pixel width, e.g. 1440 on a 1440-pixel-wide screen.
        lp.width = (int) (d.widthPixels * 1.0); // 宽度占屏幕宽度的100%
        dialogWindow.setAttributes(lp);
    }


}
