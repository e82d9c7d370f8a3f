/*
 * Shows a bottom share sheet with a grid of share targets from PartyShareAdapter, a rule link and
 * a cancel button. Tapping a grid item closes the sheet and routes its position through
 * setShareType to one of the three PartyShareCallBack methods. The rule link opens WebActivity
 * with the title and address stored by setShareUrlandTitle, which must be called before the tap.
 * The adapter and views exist only after onCreate, so setShareItemCounts and setGridViewHight have
 * no effect if called earlier.
 */
package com.talvevex.waqudao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.PartyShareAdapter;
import com.talvevex.waqudao.ui.activity.WebActivity;
import com.talvevex.waqudao.utils.UiUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 聚会分享的dialog
 */

public class PartyShareDialog extends Dialog {

    /**
     * Passed to the adapter only when onCreate creates it; later changes go through
     * setShareItemCounts.
     */
    private int showCounts;
    private Context context;
    private GridView gridView;
    PartyShareAdapter partyShareAdapter;
    private TextView textRule, textCancleShare;
    PartyShareCallBack partyShareCallBack;
    /**
     * Title starts empty, so the rule link ignores taps until a non-empty title is stored. A null
     * title would make isEmpty throw on click.
     */
    private String Title = "", ShareUrl;

    public PartyShareDialog(Context context, int showCounts) {
        super(context, R.style.ShareDialog);
        this.context = context;
        this.showCounts = showCounts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_party_share, null);
        setContentView(view);
        textRule = view.findViewById(R.id.text_rule);
        textCancleShare = view.findViewById(R.id.text_share);
        gridView = view.findViewById(R.id.gv_party_list);
        // Reuses an existing adapter instead of replacing it.
        if (partyShareAdapter == null) {
            partyShareAdapter = new PartyShareAdapter(context, showCounts);
        }
        gridView.setAdapter(partyShareAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The sheet closes on every item tap. setShareType runs only with a callback,
                // because it calls partyShareCallBack without checking for null.
                dismiss();
                if(partyShareCallBack!=null){

                  setShareType(position);
                }
            }

        });

        textRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Title.isEmpty()) {
                    dismiss();
                    //打开链接
                    Intent intent = new Intent(context, WebActivity.class);
                    // WebActivity receives the page title and address as the extras "title" and
                    // "strUrl".
                    intent.putExtra("title", Title);
                    intent.putExtra("strUrl", ShareUrl);
                    context.startActivity(intent);
                }
            }
        });

        textCancleShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        Window window = getWindow();
        // Anchors the sheet to the bottom, removes the decor padding and spans the full width, so
        // it sits edge to edge at the foot of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    /**
     * 设置分享项的显示个数
     */
    public void setShareItemCounts(int num) {

        // Before onCreate the adapter is null and the call is silently ignored.
        if (partyShareAdapter != null) {
            partyShareAdapter.setShowItemNum(num);
            partyShareAdapter.notifyDataSetChanged();
        }

    }

    public void setPartyShareCallBack(PartyShareCallBack partyShareCallBack) {
        this.partyShareCallBack = partyShareCallBack;
    }

    public void setGridViewHight(int num) {
        // Resizes the grid through UiUtils using its current content, then refreshes the adapter.
        // Does nothing before onCreate.
        if (gridView != null) {
            UiUtils.setGridViewHeight(gridView);
            partyShareAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Stores the values only; they are read when the rule link is tapped.
     */
    public void setShareUrlandTitle(String title,String Url){
        this.Title =title;
        this.ShareUrl=Url;
    }

    /**
     * Only PartShare receives a platform; Contacts and Code take no arguments.
     */
    public interface PartyShareCallBack {
        void PartShare(SHARE_MEDIA share_media);
        void Contacts();
        void  Code();
    }

    /**
     * Maps grid positions to actions: 0 QQ, 1 QZONE, 2 SINA, 3 DINGTALK, 4 and 6 Contacts, 5 and 7
     * Code, and any other position QQ. For example, tapping position 6 calls Contacts(). The order
     * must match the item order in PartyShareAdapter.
     */
    private void setShareType(int position) {
        switch (position) {
            case 0:
                partyShareCallBack.PartShare(SHARE_MEDIA.QQ);
                break;
            case 1:
                partyShareCallBack.PartShare(SHARE_MEDIA.QZONE);
                break;
            case 2:
                partyShareCallBack.PartShare(SHARE_MEDIA.SINA);
                break;

            case 3:
                partyShareCallBack.PartShare(SHARE_MEDIA.DINGTALK );
                break;
            case 4:
                partyShareCallBack.Contacts();
                break;
            case 5:
                partyShareCallBack.Code();
                break;
            case 6:
                partyShareCallBack.Contacts();
                break;
            case 7:
                partyShareCallBack.Code();
                break;
            default:
                partyShareCallBack.PartShare(SHARE_MEDIA.QQ);
                break;
        }

    }

}
