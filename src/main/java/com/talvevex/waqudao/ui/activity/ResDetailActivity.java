/*
 * Loads one resource by task_id and shows its trade icon, trade, region, contacts, description and
 * pictures, then lets the user open ReportResActivty prefilled for editing. onCreate disables Next
 * and starts getData, whose callback stores the first data item in mResDetailBean. initView then
 * fills the views and enables Next, so onClick reads the bean only after a successful load. Next
 * flattens the bean into a string map whose keys match what ReportResActivty.initView reads. A
 * cancel request that closes the page on status 1 is also defined here.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.ResDetailImgAdapter;
import com.talvevex.waqudao.bean.ResDetailBean;
import com.talvevex.waqudao.netutils.HttpResult2;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.utils.UiUtils;
import com.talvevex.waqudao.view.InfoDesView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能：抢单 --- 资源详情页面
 */

public class ResDetailActivity extends BaseActivity {

    @BindView(R.id.civ_icon)
    CircleImageView civIcon;
    @BindView(R.id.res_trade)
    InfoDesView resTrade;
    @BindView(R.id.res_address)
    InfoDesView resAddress;
    @BindView(R.id.contact_name)
    InfoDesView contactName;
    @BindView(R.id.contact_phone)
    InfoDesView contactPhone;
    @BindView(R.id.res_des)
    TextView resDes;
    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.title_next)
    ImageButton titleNext;
    @BindView(R.id.text_title_name)
    TextView textTitleName;
    @BindView(R.id.error_view)
    LinearLayout errorView;

    /**
     * From the "task_id" extra; reused by the retry button and by the cancel request.
     */
    private String task_id;
    /**
     * Set only after a successful response and null until then, which is why Next starts disabled.
     */
    private ResDetailBean mResDetailBean;
    @BindView(R.id.text_cancle_res)
    TextView textCancleRes;

    /**
     * Holds the "Type" extra, or null when the intent has none.
     */
    private String Type="";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_detail);
        ButterKnife.bind(this);
        task_id = getIntent().getStringExtra("task_id");
        Type=getIntent().getStringExtra("Type");

        // Stays disabled until initView has a bean, because the Next branch of onClick
        // dereferences mResDetailBean.
        titleNext.setEnabled(false);
        if (Type!=null){
            textCancleRes.setVisibility(View.VISIBLE);
        }
        textCancleRes.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        getData(task_id);

    }

    private void getData(String task_id) {
        // The loading dialog is closed in both callbacks, so it never stays up after the call
        // ends.
        showLoadingDialog();

        Call<HttpResult2<ResDetailBean>> detail = RetrofitUtils.getPubService().getResDetail(task_id);
        detail.enqueue(new Callback<HttpResult2<ResDetailBean>>() {
            @Override
            public void onResponse(Call<HttpResult2<ResDetailBean>> call, Response<HttpResult2<ResDetailBean>> response) {
                dismissLoadingDialog();
                // Any status other than 0 counts as success, and only the first element of data is
                // used; status 1 with three items shows the first one.
                if (response.body() != null && response.body().status != 0) {
                    errorView.setVisibility(View.GONE);
                    mResDetailBean = response.body().data.get(0);
                    initView();
                }
            }

            @Override
            public void onFailure(Call<HttpResult2<ResDetailBean>> call, Throwable t) {
                dismissLoadingDialog();
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initView() {
        // A bean without a category closes the page instead of drawing a partial one.
        if (mResDetailBean.getCatid() == null) {
            finish();
            return;
        }
        // The category string is parsed as an integer, so a non-numeric value throws
        // NumberFormatException; ids 1 to 3 get their own icons and every other value uses trade4.
        Integer catid = Integer.valueOf(mResDetailBean.getCatid());

        if (catid == 1) {
            civIcon.setImageResource(R.mipmap.trade1);
        } else if (catid == 2) {
            civIcon.setImageResource(R.mipmap.trade2);
        } else if (catid == 3) {
            civIcon.setImageResource(R.mipmap.trade3);
        } else {
            civIcon.setImageResource(R.mipmap.trade4);
        }
        resTrade.setInfoDesText(mResDetailBean.getCatname());
        // Names are joined without separators for display; the comma-separated form goes only to
        // the edit page.
        resAddress.setInfoDesText(mResDetailBean.getPro_name() + mResDetailBean.getCity_name() + mResDetailBean.getAreaname());
        contactName.setInfoDesText(mResDetailBean.getLinkman());
        contactPhone.setInfoDesText(mResDetailBean.getTel());
        textTitleName.setText(mResDetailBean.getName());
        listView.setDivider(null);
        ResDetailImgAdapter adapter = new ResDetailImgAdapter(this, mResDetailBean.getPic_id_arr());

        listView.setAdapter(adapter);
        //计算listview控件高度使内容全部显示
        UiUtils.setListViewHeightByChild(listView);
        resDes.setText(mResDetailBean.getDescription());
        // Enabled last, after every view has been filled.
        titleNext.setEnabled(true);
    }

    @OnClick({R.id.title_back, R.id.title_next, R.id.text_cancle_res,R.id.btn_retry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_next:
                // Keys mirror what ReportResActivty.initView reads: trade_ids becomes sc_id there,
                // and city_name is only shown as text.
                HashMap<String, String> argsMap = new HashMap<>();
                argsMap.put("name", mResDetailBean.getName());

                argsMap.put("linkman", mResDetailBean.getLinkman());
                argsMap.put("tel", mResDetailBean.getTel());
                argsMap.put("trade_ids", mResDetailBean.getCat_ids());
                argsMap.put("trade_name", mResDetailBean.getCatname());
                argsMap.put("prov_id", mResDetailBean.getProv_id());
                argsMap.put("city_id", mResDetailBean.getCity_id());
                argsMap.put("area_id", mResDetailBean.getArea_id());
                argsMap.put("description", mResDetailBean.getDescription());

                argsMap.put("id", mResDetailBean.getId());
                List<ResDetailBean.PicIdArrBean> picIdArrBeen = mResDetailBean.getPic_id_arr();
                // Picture ids are joined with commas and no trailing comma, so ids 4 and 9 give
                // "4,9"; an empty list gives an empty string.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < picIdArrBeen.size(); i++) {
                    if (i != picIdArrBeen.size() - 1) {
                        builder.append(picIdArrBeen.get(i).getId());
                        builder.append(",");
                    } else {
                        builder.append(picIdArrBeen.get(i).getId());
                    }
                }
                argsMap.put("imgIds", builder.toString());
                // Without an area id the label stops at the city, for example "P,C"; otherwise it
                // is "P,C,A".
                if (TextUtils.isEmpty(mResDetailBean.getArea_id())) {
                    argsMap.put("city_name", mResDetailBean.getPro_name() + "," + mResDetailBean.getCity_name());
                } else {
                    argsMap.put("city_name", mResDetailBean.getPro_name() + "," + mResDetailBean.getCity_name() + ","
                            + mResDetailBean.getAreaname());
                }
                Intent intent = new Intent(this, ReportResActivty.class);
                intent.putExtra("args", argsMap);
                // No "type" or "origin" extra is set here, so the edit page's StrType is null and
                // no task_area_id is added.
                startActivity(intent);
                break;
            case R.id.btn_retry:
                // Retry requests the same task_id again.
                getData(task_id);
                break;
        }
    }

    //取消任务
    private void doCancelTask(String areaid, String channelId, int position) {
        showLoadingDialog();
        // channelId is parsed with Integer.valueOf, so it must be a decimal integer string.
        RetrofitUtils.getPubService().CancleTask(task_id, areaid, Integer.valueOf(channelId)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                dismissLoadingDialog();
                JsonObject body = response.body();
                // The body must contain status and info; only status 1 shows the server's info and
                // closes the page, while any other status shows a fixed failure toast.
                int status = body.get("status").getAsInt();
                String info = body.get("info").getAsString();
                if (status == 1) {
                    ToastUtils.showString(getApplicationContext(), info);
                    finish();
                } else {
                    ToastUtils.showString(getApplicationContext(), "操作失败，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissLoadingDialog();
                // A transport failure keeps the page open and shows the network-error toast.
                ToastUtils.showNetError(getApplicationContext());
            }
        });
    }
}
