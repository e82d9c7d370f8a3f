/*
 * Loads the user's bound cards with getBankList2 and shows them through a BankManagerAdapter that
 * is built anew on every load. The isDeleting flag, toggled by the title button, decides whether
 * rows show delete icons. It outlives reloads because each new adapter is given it. A delete
 * removes its row locally, and only once the server replies with status 1; the list is not fetched
 * again. Any result from the detail or add screens starts a fresh load, so changes made there
 * appear here.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.BankManagerAdapter;
import com.talvevex.waqudao.bean.BankBean;
import com.talvevex.waqudao.bean.BankBean2;
import com.talvevex.waqudao.bean.SimpleHttpResult;
import com.talvevex.waqudao.globe.GlobeConstants;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bound bank cards: adding one, deleting in edit mode, and a card's detail. Started from the
 * withdrawal ("origin" CarryCashActivity.TAKE_CASH), a tapped card is returned as "bank_card".
 */
public class BankManagerActivity extends BaseActivity {
    @BindView(R.id.recycler_bank)
    RecyclerView recyclerBank;
    @BindView(R.id.title_next)
    Button titleNext;
    private BankManagerAdapter mAdapter;
    /**
     * Edit mode. It is false at start, flipped by title_next and passed to each new adapter in
     * showCards.
     */
    private boolean isDeleting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_manager);
        ButterKnife.bind(this);
        recyclerBank.setLayoutManager(new LinearLayoutManager(this));
        getData();
    }

    private void getData() {
        showLoadingDialog();
        RetrofitUtils.getPubService().getBankList2().enqueue(new Callback<BankBean2>() {
            @Override
            public void onResponse(Call<BankBean2> call, Response<BankBean2> response) {
                dismissLoadingDialog();
                if (response.body() == null) {
                    ToastUtils.showServiceError(getApplicationContext());
                } else {
                    // The reply's list is copied into the ArrayList type that the adapter's
                    // constructor takes.
                    showCards(new ArrayList<BankBean>(response.body().getData()));
                }
            }

            @Override
            public void onFailure(Call<BankBean2> call, Throwable t) {
                dismissLoadingDialog();
                ToastUtils.showNetError(getApplicationContext());
            }
        });
    }

    private void showCards(ArrayList<BankBean> cards) {
        // Each load replaces the adapter, so both listeners are attached again here.
        mAdapter = new BankManagerAdapter(this, cards);
        mAdapter.showDeleteImg(isDeleting);
        mAdapter.setOnItemClickListener(new BankManagerAdapter.OnItemClickListen() {
            @Override
            public void onItemClick(BankBean bankBean, int position) {
                // A tap returns the card only when the screen was opened from the withdrawal flow.
                // Otherwise it opens the card detail by bank id, for a result, so coming back
                // reloads the list.
                if (CarryCashActivity.TAKE_CASH.equals(getIntent().getStringExtra("origin"))) {
                    setResult(RESULT_OK, new Intent().putExtra("bank_card", bankBean));
                    finish();
                } else {
                    startActivityForResult(new Intent(BankManagerActivity.this, BlankDetailsActivity.class)
                            .putExtra("blankId", bankBean.getBank_id()), BlankDetailsActivity.REQUEST_CODE_BANK_MANAGER);
                }
            }
        });
        mAdapter.setOnDeleteListener(new BankManagerAdapter.OnDeltetListener() {
            @Override
            public void deleteItem(int position, String cardId) {
                delete(position, cardId);
            }
        });
        recyclerBank.setAdapter(mAdapter);
    }

    /**
     * position is final so the callback can remove that same row once the server confirms.
     */
    private void delete(final int position, String cardId) {
        showLoadingDialog();
        RetrofitUtils.getPubService().deleteBankCard(cardId).enqueue(new Callback<SimpleHttpResult>() {
            @Override
            public void onResponse(Call<SimpleHttpResult> call, Response<SimpleHttpResult> response) {
                dismissLoadingDialog();
                if (response.body() == null) {
                    ToastUtils.showServiceError(getApplicationContext());
                } else if (response.body().getStatus() == 1) {
                    mAdapter.deleteItem(position);
                    // Sent only after a confirmed delete, the same signal BankIdentifyActivity
                    // sends after a save.
                    sendBroadcast(new Intent(GlobeConstants.wallet_info_changed));
                    ToastUtils.showString("删除成功");
                } else {
                    ToastUtils.showString(response.body().getInfo());
                }
            }

            @Override
            public void onFailure(Call<SimpleHttpResult> call, Throwable t) {
                dismissLoadingDialog();
                ToastUtils.showNetError(getApplicationContext());
            }
        });
    }

    @OnClick({R.id.title_back, R.id.title_next, R.id.text_add_bank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_next:
                isDeleting = !isDeleting;
                titleNext.setText(isDeleting ? "完成" : "编辑");
                // mAdapter stays null until the first load succeeds. The flag still flips and is
                // applied when showCards builds the adapter.
                if (mAdapter != null) {
                    mAdapter.showDeleteImg(isDeleting);
                }
                break;
            case R.id.text_add_bank:
                // Adding uses the detail screen's request code. onActivityResult does not tell the
                // two apart.
                startActivityForResult(new Intent(this, BankIdentifyActivity.class), BlankDetailsActivity.REQUEST_CODE_BANK_MANAGER);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any request code and any result code, including a cancelled return.
        getData();
    }
}
