/*
 * Lets the user pick one value from a list, age or gender depending on the launching intent, and
 * submits it to change the profile. The chosen entry is tracked as a one-based position plus its
 * text, and an incoming SelectPosition preselects one. The next button sends that position under
 * the field key from the intent, and on success the name and position go back to the caller with
 * RESULT_OK before the screen closes.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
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

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.MyinfoSelectAdapter;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 男女,年龄选择界面
 */

public class MyInfoSelectActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageButton titleBack;
    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.title_next)
    Button titleNext;
    @BindView(R.id.list)
    ListView list;
    /**
     * From the origin extra: 2 means the age list, any other value the gender list; it is also
     * passed to the adapter.
     */
    private int Type;
    /**
     * Key of the profile field sent in the change request.
     */
    private String mOrigin;
    private MyinfoSelectAdapter adapter;
    private List<String> listStr;
    /**
     * One-based position string of the current value; "0" or null means nothing is preselected.
     */
    private String SelectPosition;
    /**
     * One-based; 0 means nothing chosen, and that 0 is what gets submitted if the user taps next
     * without picking.
     */
    private int currentPosition = 0;
    private String name = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinfo_select);
        ButterKnife.bind(this);
        Type = getIntent().getIntExtra("origin", 0);
        mOrigin = getIntent().getStringExtra("ORIGINStr");
        SelectPosition = getIntent().getStringExtra("SelectPosition");
        if (Type == 2) {
            titleTitle.setText("年龄");
        } else {
            titleTitle.setText("性别");
        }
        listStr = new ArrayList<>();
        adapter = new MyinfoSelectAdapter(this, Type, SelectPosition);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The adapter's map is reset through initMap before the tapped entry's flag is
                // read and flipped; a flag of true adds the item to listStr, false removes it.
                adapter.initMap();
                if (adapter.getMap().get(position)) {
                    adapter.getMap().put(position, false);
                    listStr.add(adapter.getList().get(position));
                } else {
                    adapter.getMap().put(position, true);
                    listStr.remove(adapter.getList().get(position));
                }
                name = adapter.getList().get(position);
                adapter.notifyDataSetChanged();
                // Stored one-based: tapping the third row, position 2, makes currentPosition 3.
                currentPosition = position+1;
            }
        });
        if(SelectPosition!=null){
            if(!SelectPosition.equals("0")){
                // Converts back to a zero-based index: SelectPosition "3" preselects list item 2
                // and sets currentPosition to 3.
                listStr.add(adapter.getList().get(Integer.valueOf(SelectPosition)-1));
                name = adapter.getList().get(Integer.valueOf(SelectPosition)-1);
                currentPosition = Integer.valueOf(SelectPosition);
            }
        }
    }

    @OnClick({R.id.title_back, R.id.title_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_next:
                // Sent as a string, for example "3" for the third row.
                doSubmit(currentPosition + "");
                break;
        }
    }

    /**
     * 上传
     */
    private void doSubmit(String editContent) {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        // Single-entry map: the field key from the intent mapped to the chosen position.
        map.put(mOrigin, editContent);
        RetrofitUtils.getPubService().changeMyBaseInfo(map).enqueue(new Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                dismissLoadingDialog();
                HttpResult body = response.body();
                // A missing parsed body, such as on an error response, is reported as an upload
                // failure.
                if (body == null) {
                    ToastUtils.showString(MyInfoSelectActivity.this, "上传资料失败");
                    return;
                }
                // The server message is shown whenever a body arrives; status 1 marks success, and
                // any other status adds a failure toast.
                ToastUtils.showString(getApplicationContext(), body.info);
                if (body.status == 1) {
                    Intent intent = new Intent();
                    // The caller receives the chosen text and the one-based position, both as
                    // strings.
                    intent.putExtra("name",name);
                    intent.putExtra("position",currentPosition+"");
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showString(MyInfoSelectActivity.this, "上传资料失败");
                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                dismissLoadingDialog();
                // A network failure leaves the screen open, so the user can try again.
                ToastUtils.showNetError(getApplicationContext());
            }
        });
    }
}
