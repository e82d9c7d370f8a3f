/*
 * Searches orders by the text typed into the search field and shows the matches in a list, with an
 * empty-state view when nothing comes back. One list instance is shared by the adapter, the
 * network callback and every listener. It is always emptied and refilled in place so the adapter
 * only needs a change notification. Pressing the keyboard's search action sends the query,
 * emptying the field clears the results, and tapping a row opens the order detail screen for that
 * row's id.
 */
package com.talvevex.waqudao.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.BusAssSearchOrderAdapter;
import com.talvevex.waqudao.bean.OrderSearchBean;
import com.talvevex.waqudao.callBack.RfCallBack;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BusAssSearchOrderActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.list_date)
    ListView listDate;
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.ll_empty_date)
    LinearLayout llEmptyDate;
    @BindView(R.id.text_cancle)
    TextView textCancle;


    /**
     * Created in initView and handed to the adapter, so it must be mutated in place rather than
     * reassigned, or the adapter would keep showing the old instance.
     */
    List<OrderSearchBean.DataBean> list;
    BusAssSearchOrderAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_ass_search_order);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.text_40b7f7), 0);
        // initView must run after ButterKnife.bind because every listener it installs is attached
        // to a bound view.
        initView();
    }

    /**
     * Sends the trimmed query with the fixed arguments "1" and "3". The loading dialog is
     * dismissed on both success and failure.
     */
    private void getDate(String contect) {
        showLoadingDialog();
        RetrofitUtils.getPubService().companyOrderSearch("1", "3", contect).enqueue(new RfCallBack<OrderSearchBean>() {
            @Override
            public void onResponse(Call<OrderSearchBean> call, Response<OrderSearchBean> response) {
                super.onResponse(call, response);
                if (response.body() == null) {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void MyonResponse(OrderSearchBean data) {
                super.MyonResponse(data);
                dismissLoadingDialog();
                // With any other status the previous results and empty-view state are left as they
                // were.
                if (data.getStatus() == 1) {
                    if (list.size() > 0) {
                        list.clear();
                    }
                    list.addAll(data.getData());
                    if (list.size() > 0) {
                        llEmptyDate.setVisibility(View.GONE);
                    } else {
                        llEmptyDate.setVisibility(View.VISIBLE);
                    }
                    // The adapter is built lazily on the first successful response; later
                    // responses only notify it, since it already holds this same list.
                    if (mAdapter == null) {
                        mAdapter = new BusAssSearchOrderAdapter(BusAssSearchOrderActivity.this, list);
                        listDate.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onFailure(Call<OrderSearchBean> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }
        });
    }

    private void initView() {
        list = new ArrayList<>();
        editTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a request; returning false leaves the editor's
                // default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getDate(editTitle.getText().toString().trim());
                }
                return false;
            }
        });
        editTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field empties the results but does not touch the empty-state view's
                // visibility.
                if (s.toString().length() == 0) {
                    list.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        listDate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes straight into the list, and the order id is passed
                // as a string under the key "id".
                gotoLoginActivity(BusHelpBussinessOrderDetailsActivity.class, new String[]{"id"}
                        , new String[]{list.get(position).getId() + ""});
            }
        });
    }

    @OnClick({R.id.ib_back, R.id.text_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.text_cancle:
                // Setting the text to empty fires afterTextChanged above, which is what clears the
                // result list.
                if (!editTitle.getText().toString().trim().isEmpty()) {
                    editTitle.setText("");
                }
                break;
        }
    }
}
