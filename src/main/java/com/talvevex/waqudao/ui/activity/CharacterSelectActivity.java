/*
 * Role picker with a confirm button. It loads the role list, lets the user toggle any number of
 * roles, then posts the selected ids as one comma-separated string. Each tap flips the row's
 * is_select flag and adds or removes the bean in selectList, and confirm reads only selectList.
 * Like CharacterSelect2Activity it pre-fills the selection from the server's flags.
 * After success it opens FavouriteSettingActivity instead of returning a result.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.RoleListAdapter;
import com.talvevex.waqudao.bean.CharacterSelectBean;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CharacterSelectActivity extends BaseActivity {

    @BindView(R.id.list_character)
    ListView listCharacter;
    @BindView(R.id.btn_comfrim)
    Button btnComfrim;

    RoleListAdapter madapter;
    List<CharacterSelectBean.DataBean> data;
    private String Type = "0";
    /**
     * The selected beans. It is pre-filled from the server's flags when the list loads, and the
     * item click listener changes it.
     */
    private List<CharacterSelectBean.DataBean> selectList;
    private String postData = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_character_select);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View
                    .SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        initView();
    }


    private void initView() {
        data = new ArrayList<>();

        selectList = new ArrayList<>();

        Type = getIntent().getStringExtra("type");

        madapter = new RoleListAdapter(this, data);

        listCharacter.setAdapter(madapter);

        getroleList();


        // A tap toggles the flag that drives the row display and keeps selectList in step with it.
        listCharacter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (CharacterSelectActivity.this.data.get(position).getIs_select() == 1) {

                    CharacterSelectActivity.this.data.get(position).setIs_select(0);

                    selectList.remove(CharacterSelectActivity.this.data.get(position));

                } else {

                    CharacterSelectActivity.this.data.get(position).setIs_select(1);

                    selectList.add(CharacterSelectActivity.this.data.get(position));
                }
                // Redraws so the new selection state is shown.
                madapter.notifyDataSetChanged();

            }
        });
    }

    @OnClick(R.id.btn_comfrim)
    public void onClick() {
        // Confirming with nothing selected shows a toast and sends no request.
        if (selectList.size()<=0){

            ToastUtils.showString(this,"至少要选择一个身份");
        }else {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i=0;i<selectList.size();i++){

                stringBuilder.append(selectList.get(i).getRole_id()+",");

            }
            // Trailing comma stripped: selecting ids 2 then 5 builds "2,5," and posts "2,5". The
            // list is non-empty here, so the string is too.
            postData = stringBuilder.toString().substring(0,stringBuilder.toString().length()-1);
            getUserRole();
        }
    }


    private void getroleList() {
        showLoadingDialog();
        // The list comes from getService(), while getUserRole posts through getPubService().
        RetrofitUtils.getService().roleList().enqueue(new Callback<CharacterSelectBean>() {
            @Override
            public void onResponse(Call<CharacterSelectBean> call, Response<CharacterSelectBean> response) {
                dismissLoadingDialog();
                if (response.body() == null) {
                    ToastUtils.showString(CharacterSelectActivity.this, "服务器异常");
                } else {
                    if (response.body().getStatus() == 1) {
                        // Fills the list and adds the items the server flags with is_select 1
                        // to selectList.
                        data.addAll(response.body().getData());
                        for (CharacterSelectBean.DataBean bean : response.body().getData()) {
                            if (bean.getIs_select() == 1 && !selectList.contains(bean)) {
                                selectList.add(bean);
                            }
                        }
                        madapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showString(CharacterSelectActivity.this, response.body().getInfo());
                    }
                }
            }

            @Override
            public void onFailure(Call<CharacterSelectBean> call, Throwable t) {
                dismissLoadingDialog();
                ToastUtils.showString(CharacterSelectActivity.this, "服务器异常");
            }
        });


    }

    private void getUserRole() {
        showLoadingDialog();
        RetrofitUtils.getPubService().UserRole(postData).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                dismissLoadingDialog();
                JsonObject jsonObject = response.body();
                if (jsonObject == null) {
                    ToastUtils.showString(CharacterSelectActivity.this, "服务器异常");
                    return;
                }
                int status = jsonObject.get("status").getAsInt();
                String info = jsonObject.get("info").getAsString();
                // Opens FavouriteSettingActivity with origin 0 and does not finish this screen, so
                // back returns here.
                if (status == 1) {
                    Intent intent = new Intent(CharacterSelectActivity.this, FavouriteSettingActivity.class);
                    intent.putExtra("origin", 0);
                    startActivity(intent);
                } else {
                    ToastUtils.showString(getApplication().getApplicationContext(), info);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On failure the dialog is closed and a toast is shown. The user can confirm
                // again.
                dismissLoadingDialog();
                ToastUtils.showString(CharacterSelectActivity.this, "服务器异常");
            }
        });
    }
}
