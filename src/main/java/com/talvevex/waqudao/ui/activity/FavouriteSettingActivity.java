/*
 * Loads interest categories from the server and lets the user pick any number of industries plus
 * one family, education and income entry, then sends the chosen ids back to the server. onCreate
 * builds the lists and builders before the asynchronous load in favouriteList calls initAdapter
 * and getSelectData, so they already exist when the response fills them. The grid click listeners
 * edit the four selection lists, and onClick validates and reads them. On success the screen
 * either opens MainActivity or returns the chosen industry names to its caller, depending on the
 * "origin" extra.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.FavouriteAdapter;
import com.talvevex.waqudao.adapter.FavouriteAdapter2;
import com.talvevex.waqudao.adapter.FavouriteAdapter3;
import com.talvevex.waqudao.adapter.FavouriteAdapter4;
import com.talvevex.waqudao.bean.FavourteListBean;
import com.talvevex.waqudao.bean.TradeBean;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.GridViewAdapterSro;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouriteSettingActivity extends BaseActivity {

    @BindView(R.id.text_industry)
    TextView textIndustry;
    @BindView(R.id.grid_industry)
    GridViewAdapterSro gridIndustry;
    @BindView(R.id.text_family_information)
    TextView textFamilyInformation;
    @BindView(R.id.grid_family_information)
    GridViewAdapterSro gridFamilyInformation;
    @BindView(R.id.text_education)
    TextView textEducation;
    @BindView(R.id.grid_education)
    GridViewAdapterSro gridEducation;
    @BindView(R.id.text_income)
    TextView textIncome;
    @BindView(R.id.grid_income)
    GridViewAdapterSro gridIncome;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * These adapters are created only after the category list loads. The click listeners read each
     * adapter's hash map to decide whether a tapped position is currently marked.
     */
    private FavouriteAdapter IndustryAdapter;
    private FavouriteAdapter2 FamilyInformationAdapter;
    private FavouriteAdapter3 EducationAdapter;
    private FavouriteAdapter4 IncomeAdapter;
    /**
     * Only a successful load sets this. The listeners, initAdapter and getSelectData all read
     * items from it by position.
     */
    FavourteListBean favourteListBean;
    /**
     * These lists hold the current selection for each group, using the same bean instances found
     * in favourteListBean. Because of that, remove() on a tapped item matches the object that was
     * added earlier, whether getSelectData or a listener added it. For family, education and
     * income, the listeners leave at most one item in the list after a tap.
     */
    private List<FavourteListBean.DataBean.IndustryBean.CatInfoBean> IndustryselectList;
    private List<FavourteListBean.DataBean.IndustryBean.CatInfoBean> FamilyInformationselectList;
    private List<FavourteListBean.DataBean.IndustryBean.CatInfoBean> EducationselectList;
    private List<FavourteListBean.DataBean.IndustryBean.CatInfoBean> IncomeselectList;


    /**
     * This array runs parallel to ids: initData pairs entries by index, so both arrays must keep
     * the same length and order.
     */
    public static final String[] trades = new String[]{
            "美容护肤",
            "酒水食品",
            "新奇特",
            "综合行业"
    };

    public static final String[] ids = new String[]{
            "1",
            "2",
            "3",
            "31"
    };

    private List<TradeBean> selectedList;
    private StringBuilder stringBuilder;
    private List<Integer> sendIDList;
    private StringBuilder tradeIdBuilder;
    private StringBuilder tradeNameBuilder;
    private ArrayList<TradeBean> mTradeList;
    /**
     * The value comes from the "origin" intent extra and defaults to 0 when the extra is absent.
     * With 0, a successful submit opens MainActivity; any other value returns a result to the
     * caller instead.
     */
    private int mOrigin;

    /**
     * initView must run before favouriteList so the selection lists are non-null when the response
     * callback fills them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_setting);
        ButterKnife.bind(this);

        initData();
        initView();

        // 获取关注
        favouriteList();

    }

    private void initData() {

        selectedList = new ArrayList<>(4);

        tradeIdBuilder = new StringBuilder();
        tradeNameBuilder = new StringBuilder();

        mTradeList = new ArrayList<>();
        for (int i = 0; i < trades.length; i++) {
            TradeBean tradeBean = new TradeBean();
            tradeBean.name = trades[i];
            tradeBean.id = ids[i];

            mTradeList.add(tradeBean);
        }

        mOrigin = getIntent().getIntExtra("origin", 0);

    }

    private void initView() {
        IndustryselectList = new ArrayList<>();
        FamilyInformationselectList = new ArrayList<>();
        EducationselectList = new ArrayList<>();
        IncomeselectList = new ArrayList<>();
        sendIDList = new ArrayList<>();
        stringBuilder = new StringBuilder();
    }

    /**
     * The groups are checked in the order industry, family, education, income. The first empty
     * group shows a toast and nothing is sent. Only when all four pass are their ids collected
     * into sendIDList and the request started.
     */
    @OnClick(R.id.btn_submit)
    public void onClick() {

        // These are reset on every tap so a retry after a failed check or request does not resend
        // ids or names from the earlier attempt.
        if (sendIDList.size() > 0) {
            sendIDList.clear();
        }

        stringBuilder.delete(0, stringBuilder.length());
        tradeNameBuilder.delete(0, tradeNameBuilder.length());

        if (IndustryselectList.size() == 0) {
            ToastUtils.showString(FavouriteSettingActivity.this, "请至少选择一个您关注的行业");
        } else {
            for (int i = 0; i < IndustryselectList.size(); i++) {
                sendIDList.add(Integer.valueOf(IndustryselectList.get(i).getI_id()));
                // Each name is followed by a comma, so two picks give "A,B,", and the trailing
                // comma is kept in the trade_name result.
                tradeNameBuilder.append(IndustryselectList.get(i).getI_name() + ",");
            }
            if (FamilyInformationselectList.size() == 0) {
                ToastUtils.showString(FavouriteSettingActivity.this, "请至少选择一个家庭信息");
            } else {
                for (int i = 0; i < FamilyInformationselectList.size(); i++) {
                    sendIDList.add(Integer.valueOf(FamilyInformationselectList.get(i).getI_id()));
                }
                if (EducationselectList.size() == 0) {
                    ToastUtils.showString(FavouriteSettingActivity.this, "请选择一个教育程度");
                } else {
                    // Only the first selected entry counts for education and income, even if the
                    // server flagged more than one as set.
                    sendIDList.add(Integer.valueOf(EducationselectList.get(0).getI_id()));
                    if (IncomeselectList.size() == 0) {
                        ToastUtils.showString(FavouriteSettingActivity.this, "请选择一个您的收入情况");
                    } else {
                        sendIDList.add(Integer.valueOf(IncomeselectList.get(0).getI_id()));
                        // The dialog opened here is closed at the start of doSubmit's response
                        // callback.
                        showLoadingDialog();
                        doSubmit();
                    }
                }
            }
        }

    }

    /**
     * Joins sendIDList into the request parameter. Here sendIDList always holds at least four ids,
     * because onClick calls this only after every group passed, so the string is never empty when
     * its last character is cut.
     */
    private void doSubmit() {
        // For example, ids [1, 3, 7, 12, 20] build "1,3,7,12,20,", and the trimmed substring below
        // drops the final comma to send "1,3,7,12,20".
        for (int i = 0; i < sendIDList.size(); i++) {
            stringBuilder.append(sendIDList.get(i) + ",");
        }
        Gson gson = new Gson();
        String user_info = gson.toJson(sendIDList);
        // ids are sent comma separated, without the trailing comma
        RetrofitUtils.getPubService().sendFavourite(stringBuilder.toString().trim().substring(0, stringBuilder.toString().trim().length() - 1)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The dialog is closed before the body check, so it also goes away when the reply
                // has no body.
                dismissLoadingDialog();
                if (response.body() == null) {
                    ToastUtils.showNetError(getApplicationContext());
                    return;
                }

                JsonObject body = response.body();
                int status = body.get("status").getAsInt();
                String info = body.get("info").getAsString();
                // Any other status leaves the screen open and shows no message.
                if (status == 1) {
                    if (mOrigin == 0) {
                        startActivity(new Intent(FavouriteSettingActivity.this, MainActivity.class));
                    } else {
                        Intent intent = new Intent();
                        // The value is the industry names collected in onClick, trailing comma
                        // included.
                        intent.putExtra("trade_name", tradeNameBuilder.toString());

                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("", "");
                dismissLoadingDialog();
                ToastUtils.showNetError(getApplicationContext());
            }
        });
    }

    /**
     * Fetches the category groups once when the screen opens. Only a reply with status 1 fills the
     * grids and preselections; a null body or any other status shows a toast and leaves the grids
     * empty. The loading dialog is closed on every path.
     */
    private void favouriteList() {

        showLoadingDialog();
        RetrofitUtils.getPubService().getFravourteList("http://h5.shop.example/User/Public/user_interest_list").enqueue(new Callback<FavourteListBean>() {
            @Override
            public void onResponse(Call<FavourteListBean> call, Response<FavourteListBean> response) {
                Log.d("", "");
                if (response.body() == null) {
                    ToastUtils.showString(FavouriteSettingActivity.this, "服务器异常");
                } else if (response.body().getStatus() == 1) {

                    favourteListBean = response.body();

                    // The adapters and listeners are in place before getSelectData copies the
                    // server-side selections into the lists.
                    initAdapter();

                    getSelectData();

                } else {
                    ToastUtils.showString(FavouriteSettingActivity.this, "服务器异常");
                }


                dismissLoadingDialog();


            }

            @Override
            public void onFailure(Call<FavourteListBean> call, Throwable t) {
                Log.d("", "");
                dismissLoadingDialog();
            }
        });

    }

    /**
     * Seeds each selection list with the items whose is_set is 1. It appends without clearing, so
     * it relies on being called once per successful load.
     */
    private void getSelectData() {
        for (int i = 0; i < favourteListBean.getData().getIndustry().getCat_info().size(); i++) {
            if (favourteListBean.getData().getIndustry().getCat_info().get(i).getIs_set() == 1) {
                IndustryselectList.add(favourteListBean.getData().getIndustry().getCat_info().get(i));
            }
        }
        for (int i = 0; i < favourteListBean.getData().getFamily().getCat_info().size(); i++) {
            if (favourteListBean.getData().getFamily().getCat_info().get(i).getIs_set() == 1) {
                FamilyInformationselectList.add(favourteListBean.getData().getFamily().getCat_info().get(i));
            }
        }
        for (int i = 0; i < favourteListBean.getData().getEducation().getCat_info().size(); i++) {
            if (favourteListBean.getData().getEducation().getCat_info().get(i).getIs_set() == 1) {
                EducationselectList.add(favourteListBean.getData().getEducation().getCat_info().get(i));
            }
        }
        for (int i = 0; i < favourteListBean.getData().getIncome().getCat_info().size(); i++) {
            if (favourteListBean.getData().getIncome().getCat_info().get(i).getIs_set() == 1) {
                IncomeselectList.add(favourteListBean.getData().getIncome().getCat_info().get(i));
            }
        }
    }

    /**
     * Puts each group's heading on its label and binds that group's cat_info list to its grid. It
     * then attaches the click listeners, which use the adapters created here.
     */
    private void initAdapter() {
        textIndustry.setText(favourteListBean.getData().getIndustry().getCat_name());
        textFamilyInformation.setText(favourteListBean.getData().getFamily().getCat_name());
        textEducation.setText(favourteListBean.getData().getEducation().getCat_name());
        textIncome.setText(favourteListBean.getData().getIncome().getCat_name());
        IndustryAdapter = new FavouriteAdapter(1, this, favourteListBean.getData().getIndustry().getCat_info());
        gridIndustry.setAdapter(IndustryAdapter);

        FamilyInformationAdapter = new FavouriteAdapter2(this, favourteListBean.getData().getFamily().getCat_info());
        gridFamilyInformation.setAdapter(FamilyInformationAdapter);
        EducationAdapter = new FavouriteAdapter3(this, favourteListBean.getData().getEducation().getCat_info());
        gridEducation.setAdapter(EducationAdapter);
        IncomeAdapter = new FavouriteAdapter4(this, favourteListBean.getData().getIncome().getCat_info());
        gridIncome.setAdapter(IncomeAdapter);

        ClickAdapter();
    }

    /**
     * Industry taps toggle an item in and out of the selection; the other three grids keep only
     * the last tapped item.
     */
    private void ClickAdapter() {


        gridIndustry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's map entry for the tapped position decides the branch. The list is
                // updated to match, so onClick sees the same choice the grid shows once
                // notifyDataSetChanged redraws it.
                if (IndustryAdapter.getHashMap().get(position)) {
                    IndustryAdapter.getHashMap().put(position, false);
                    IndustryselectList.remove(favourteListBean.getData().getIndustry().getCat_info().get(position));
                } else {
                    IndustryAdapter.getHashMap().put(position, true);
                    IndustryselectList.add(favourteListBean.getData().getIndustry().getCat_info().get(position));
                }
                IndustryAdapter.notifyDataSetChanged();

            }
        });
        // the remaining grids are single choice: the previous selection is reset first
        gridFamilyInformation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing the list before the branch means it holds at most the tapped item
                // afterward, whichever branch runs.
                FamilyInformationAdapter.initMap();
                FamilyInformationselectList.clear();
                if (FamilyInformationAdapter.getHashMap().get(position)) {
                    FamilyInformationAdapter.getHashMap().put(position, false);
                    FamilyInformationselectList.remove(favourteListBean.getData().getFamily().getCat_info().get(position));
                } else {
                    FamilyInformationAdapter.getHashMap().put(position, true);
                    FamilyInformationselectList.add(favourteListBean.getData().getFamily().getCat_info().get(position));
                }
                FamilyInformationAdapter.notifyDataSetChanged();

            }
        });
        // This grid follows the same single-choice pattern as the family grid; onClick sends index
        // 0 of this list.
        gridEducation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EducationAdapter.initMap();
                EducationselectList.clear();
                if (EducationAdapter.getHashMap().get(position)) {
                    EducationAdapter.getHashMap().put(position, false);
                    EducationselectList.remove(favourteListBean.getData().getEducation().getCat_info().get(position));
                } else {
                    EducationAdapter.getHashMap().put(position, true);
                    EducationselectList.add(favourteListBean.getData().getEducation().getCat_info().get(position));
                }
                EducationAdapter.notifyDataSetChanged();
            }
        });
        // This grid follows the same pattern again; the income id is the last one onClick appends
        // to sendIDList.
        gridIncome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IncomeAdapter.initMap();
                IncomeselectList.clear();
                if (IncomeAdapter.getHashMap().get(position)) {
                    IncomeAdapter.getHashMap().put(position, false);
                    IncomeselectList.remove(favourteListBean.getData().getIncome().getCat_info().get(position));
                } else {
                    IncomeAdapter.getHashMap().put(position, true);
                    IncomeselectList.add(favourteListBean.getData().getIncome().getCat_info().get(position));
                }
                IncomeAdapter.notifyDataSetChanged();

            }
        });
    }

}
