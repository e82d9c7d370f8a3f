/*
 * Lets the user change their roles by picking several from a server-provided list, then returns
 * the chosen role names to the caller. The role list loads once in onCreate. Roles the server
 * already marks as selected are copied into selectList, and each tap toggles both the bean's
 * is_select flag and its membership in selectList. Next joins the chosen ids and names with
 * commas, posts the ids through UserRole, and on success finishes with a result intent carrying
 * the names.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.CharacterSelect2Adapter;
import com.talvevex.waqudao.bean.CharacterSelectBean;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CharacterSelect2Activity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageButton titleBack;
    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.title_next)
    Button titleNext;
    @BindView(R.id.list_character)
    ListView listCharacter;
    List<CharacterSelectBean.DataBean> data;
    /**
     * Subset of data that is currently selected. It holds the same instances as data, so
     * remove(Object) finds the tapped element.
     */
    private List<CharacterSelectBean.DataBean> selectList;
    CharacterSelect2Adapter madapter;
    private String postData="";
    private String Name = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_character_select2);
        ButterKnife.bind(this);
        // On API 23 and above the layout extends under the status bar and the status bar icons are
        // drawn dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View
                    .SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        InitView();
        getroleList();
    }

    private void InitView() {
        data = new ArrayList<>();
        selectList = new ArrayList<>();
        madapter = new CharacterSelect2Adapter(this,data);
        listCharacter.setAdapter(madapter);

        listCharacter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The is_select flag controls what the adapter draws, and selectList controls what
                // is submitted; both must change together.
                if (CharacterSelect2Activity.this.data.get(position).getIs_select() == 1) {

                    CharacterSelect2Activity.this.data.get(position).setIs_select(0);

                    selectList.remove(CharacterSelect2Activity.this.data.get(position));


                } else {

                    CharacterSelect2Activity.this.data.get(position).setIs_select(1);
                    selectList.add(CharacterSelect2Activity.this.data.get(position));
                }


              // Redraws the rows so the changed selection state is shown.
              madapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.title_back, R.id.title_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_next:

                // With nothing selected a toast is shown and no request is sent.
                if (selectList.size()<=0){

                    ToastUtils.showString(this,"至少要选择一个身份");
                }else {

                    StringBuilder stringBuilder = new StringBuilder();

                    StringBuilder stringBName = new StringBuilder();

                    for (int i=0;i<selectList.size();i++){

                        stringBuilder.append(selectList.get(i).getRole_id()+",");

                        stringBName.append(selectList.get(i).getRole_name()+",");

                    }

                    // Removes the trailing comma: ids 3 and 7 build "3,7," and become "3,7". The
                    // size check above ensures the string is not empty, so length-1 is at least 1.
                    postData = stringBuilder.toString().substring(0,stringBuilder.toString().length()-1);
                    // Names are joined the same way and returned to the caller under "name".
                    Name = stringBName.toString().substring(0,stringBName.toString().length()-1);
                    getUserRole();
                }

                break;
        }
    }

    /**
     * Copies the roles the server already marked with is_select 1 into selectList. It only has
     * effect after data is filled, which is why the role-list callback calls it right after
     * addAll.
     */
    private void getAlearadList() {
        if (data.size() > 0) {

            for (int i = 0; i < data.size(); i++) {

                if (data.get(i).getIs_select() == 1) {

                    selectList.add(data.get(i));
                }
            }
        }
    }


    private void getroleList() {
        showLoadingDialog();
        RetrofitUtils.getPubService().roleList().enqueue(new Callback<CharacterSelectBean>() {
            @Override
            public void onResponse(Call<CharacterSelectBean> call, Response<CharacterSelectBean> response
            ) {
                dismissLoadingDialog();
                if (response.body()==null){
                    ToastUtils.showString(CharacterSelect2Activity.this,"服务器异常");
                }else {
                    if (response.body().getStatus()==1){
                        // New items are appended to the existing list. getroleList is called only
                        // once, from onCreate.
                        data.addAll(response.body().getData());
                        madapter.notifyDataSetChanged();
                        getAlearadList();
                    }else {
                        ToastUtils.showString(CharacterSelect2Activity.this,response.body().getInfo());
                    }
                }
            }

            @Override
            public void onFailure(Call<CharacterSelectBean> call, Throwable t) {
                dismissLoadingDialog();
                ToastUtils.showString(CharacterSelect2Activity.this,"服务器异常");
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
                    ToastUtils.showString(CharacterSelect2Activity.this,"服务器异常");
                    return;
                }
                int status = jsonObject.get("status").getAsInt();
                String info = jsonObject.get("info").getAsString();
                if (status == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("name",Name);
                    // -1 is Activity.RESULT_OK; the caller receives the comma-joined role names in
                    // the "name" extra.
                    setResult(-1,intent);
                    finish();
                } else {
                    ToastUtils.showString(getApplication().getApplicationContext(), info);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On failure the dialog is closed and a toast is shown. The user stays on the screen
                // and can press Next again.
                dismissLoadingDialog();
                ToastUtils.showString(CharacterSelect2Activity.this,"服务器异常");
            }
        });
    }
}
