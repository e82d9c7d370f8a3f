/*
 * Lets the user search task resources by keyword, tick rows in a paged pull-to-refresh list, and
 * return the ticked rows to the calling activity. A search click shows a loading dialog and
 * requests page 1. The response either builds the adapter (first load) or replaces its data (pull
 * to refresh), while load-more appends later pages. Item clicks flip a row's check_status and add
 * or remove it in selectList, which drives the count label and the GrabSinglePop2 popup. The popup
 * can read and change that same selection through the public getters, changeListState and
 * restList.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.GrabSingleAdapter;
import com.talvevex.waqudao.bean.NotUseTaskResourceListBean;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.popupwindow.GrabSinglePop2;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.AnimationsUtil;
import com.talvevex.waqudao.utils.CloseKeyboardUtls;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.BaseRefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GrabSingleSearchActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageButton titleBack;
    @BindView(R.id.edit_search_contents)
    EditText editSearchContents;
    @BindView(R.id.text_search)
    TextView textSearch;
    @BindView(R.id.bsview)
    BaseRefreshView baseview;
    @BindView(R.id.text_seletor_res)
    TextView textSeletorRes;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.rl_res)
    RelativeLayout rlRes;
    @BindView(R.id.text_comfirm)
    TextView textComfirm;
    @BindView(R.id.ll_res)
    LinearLayout llRes;
    @BindView(R.id.img_empyt)
    ImageView imgEmpyt;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    /**
     * Reassigned only when page 1 arrives, so it holds the first page of the latest search; later
     * pages are handed to the adapter only.
     */
    List<NotUseTaskResourceListBean.DataBean> mList;
    /**
     * Page of the last load-more request; it is raised before the call and lowered again when that
     * page comes back empty or fails.
     */
    private int mCurrentPage = 1;
    /**
     * Request parameters kept for the whole activity; getData overwrites p, key_word and
     * task_resources_type on every call while limit and task_area_id stay fixed.
     */
    private HashMap<String, String> mMapArgs;
    public String task_area_id;
    /**
     * Rows ticked since the last page-1 load, in click order; it is returned on confirm and shared
     * with the popup.
     */
    private List<NotUseTaskResourceListBean.DataBean> selectList;
    GrabSinglePop2 grabSinglePop;
    GrabSingleAdapter mAdapter;
    /**
     * True while the popup is closed, so a click on rl_res opens it; the popup's dismiss listener
     * sets it back.
     */
    private boolean isSelectRes = true;
    List<NotUseTaskResourceListBean.DataBean> alrealSelectList;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grabsingle_search);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        task_area_id = getIntent().getStringExtra("task_area_id");
        selectList = new ArrayList<>();
        mMapArgs = new HashMap<>();
        alrealSelectList= new ArrayList<>();
        // Ten rows per page, so a load-more that returns no rows means the list is exhausted.
        mMapArgs.put("limit", String.valueOf(10));
        mMapArgs.put("task_area_id", task_area_id);
        task_area_id=getIntent().getStringExtra("task_area_id");
        grabSinglePop = new GrabSinglePop2(this);
        popClick();
        // The list stays hidden until the first search response arrives.
        baseview.setVisibility(View.GONE);
        textSeletorRes.setText("已选资源  (" + 0 + ")");
    }


    //popwind销毁事件
    private void popClick() {
        // The popup can also close without an rl_res click, so resetting the flag and arrow here
        // keeps the next rl_res click opening it instead of calling dismiss on a closed popup.
        grabSinglePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isSelectRes = true;
                AnimationsUtil.rotateArrow(imgArrow, false);
            }
        });
    }

    private void getData(final int page, final boolean isRefreshing) {
        // The keyword is read at request time, so refresh and load-more use whatever is in the box
        // then, not the text of the original search.
        mMapArgs.put("p", String.valueOf(page));
        mMapArgs.put("key_word", editSearchContents.getText().toString().trim());
        mMapArgs.put("task_resources_type", "1");

        RetrofitUtils.getPubService().getTaskResources(mMapArgs).enqueue(new Callback<NotUseTaskResourceListBean>() {
            @Override
            public void onResponse(Call<NotUseTaskResourceListBean> call, Response<NotUseTaskResourceListBean> response) {
                baseview.setVisibility(View.VISIBLE);
                dismissLoadingDialog();
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                List<NotUseTaskResourceListBean.DataBean> data = response.body().getData();
                // Any page-1 result starts a new selection: earlier ticks are dropped and the
                // label goes back to zero.
                if (page == 1) {
                    mList = data;
                    selectList.clear();
                    textSeletorRes.setText("已选资源  (" + 0 + ")");
                    if (data != null && data.size() > 0) {
                        rlEmpty.setVisibility(View.GONE);
                        baseview.setVisibility(View.VISIBLE);
                    } else {
                        rlEmpty.setVisibility(View.VISIBLE);
                        imgEmpyt.setVisibility(View.VISIBLE);
                        baseview.setVisibility(View.GONE);

                    }
                    // A first load has no adapter yet, so initBaseView builds one. A pull to
                    // refresh reuses the existing adapter and resets paging to page 1.
                    if (!isRefreshing) {
                        baseview.showByData(data);
                        initBaseView();
                    } else {
                        mCurrentPage = 1;
                        mAdapter.updateData(data);
                        baseview.setRefreshCompleted();
                    }
                } else {
                    // Example: after pages 1 and 2, load-more asks for page 3; an empty reply
                    // shows the no-more toast and sets mCurrentPage back to 2, so the next pull
                    // asks for page 3 again.
                    if (data == null || data.size() == 0) {
                        ToastUtils.showNomore(getApplicationContext());
                        mCurrentPage--;
                    } else {
                        mAdapter.addList(data);
                    }
                    baseview.setRefreshCompleted();
                }
            }

            @Override
            public void onFailure(Call<NotUseTaskResourceListBean> call, Throwable t) {
                dismissLoadingDialog();
                // A failed first load still calls showByData with the previous mList (null before
                // any success), leaving the error or empty state to BaseRefreshView.
                if (page == 1) {
                    if (isRefreshing) {
                        ToastUtils.showNetError(getApplicationContext());
                        baseview.setRefreshCompleted();
                    } else {
                        baseview.showByData(mList);
                        initBaseView();
                    }
                } else {
                    ToastUtils.showNetError(getApplicationContext());
                    mCurrentPage--;
                    baseview.setRefreshCompleted();
                }
            }
        });
    }

    /**
     * Runs after every non-refresh page-1 result, so each new search gets a fresh adapter over the
     * new mList and listeners are set again; nothing happens unless the view reports a successful
     * show.
     */
    private void initBaseView() {
        if (baseview.isSuccessfulShow()) {
            ListView listView = baseview.getmRefreshView().getRefreshableView();
            listView.setFooterDividersEnabled(false);
            listView.setDivider(null);
            mAdapter = new GrabSingleAdapter(this, mList, 0);
            baseview.setAdapter(mAdapter);
            initListener();
        }
    }

    private void initListener() {
        baseview.setOnFrefreshListener(new BaseRefreshView.OnRefreshViewListen() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(1, true);
            }

            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
                getData(++mCurrentPage, false);
            }
        });
        baseview.setItemClickListener(new BaseRefreshView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click whose position equals mList.size() is ignored; every other position
                // indexes straight into the adapter's list.
                if (mList.size() != position) {
                    if (mAdapter.getList().get(position).getCheck_status() == 0) {
                        mAdapter.getList().get(position).setCheck_status(1);

                        // Adds the adapter's own row object, so the later remove, which matches
                        // with equals, drops that same row.
                        selectList.add(mAdapter.getList().get(position));

                    } else {
                        mAdapter.getList().get(position).setCheck_status(0);
                        selectList.remove(mAdapter.getList().get(position));
                    }
                    textSeletorRes.setText("已选资源  (" + selectList.size() + ")");
                    // Keeps the popup in step with the new selection count.
                    grabSinglePop.updateNoSub();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.title_back, R.id.text_search, R.id.text_comfirm, R.id.rl_res})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.text_comfirm:
                Intent intent = new Intent();
                // Sends the live selection list under "getSelectList"; it is empty if nothing was
                // ticked after the last page-1 load.
                intent.putExtra("getSelectList", (Serializable) selectList);
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.rl_res:
                if (isSelectRes) {
                    isSelectRes = false;
                    AnimationsUtil.rotateArrow(imgArrow, true);
                    grabSinglePop.showPopupWindow(llRes);
                } else {
                    isSelectRes = true;
                    AnimationsUtil.rotateArrow(imgArrow, false);
                    grabSinglePop.dismiss();
                }
                break;
            case R.id.text_search:
                // Blank input only shows a toast; the previous results stay on screen.
                if (editSearchContents.getText().toString().trim().isEmpty()) {
                    ToastUtils.showString(getApplicationContext(), "请输入搜索的内容");
                } else {
                    CloseKeyboardUtls.closeKeybord(editSearchContents, getApplicationContext());
                    showLoadingDialog();
                    // a new search always starts from the first page
                    mCurrentPage = 1;
                    getData(mCurrentPage, false);
                }
                break;
            default:
                break;
        }
    }


    public List<NotUseTaskResourceListBean.DataBean> getAlrealSelectResList(){
        return alrealSelectList;
    }

    /**
     * Returns the same list object, so rows the popup removes through it are gone here too;
     * restList must then be called to refresh the label.
     */
    public List<NotUseTaskResourceListBean.DataBean> getCurrentSelectList(){
        return selectList;
    }

    /**
     * Updates every adapter row whose channel_id matches the selectList entry at position, then
     * redraws. It needs a valid position and an adapter built by a successful first load.
     */
    public void changeListState(int position) {
        for (int i = 0; i < mAdapter.getList().size(); i++) {
            if (mAdapter.getList().get(i).getChannel_id().equals(selectList.get(position).getChannel_id())) {
                mAdapter.getList().get(i).setCheck_status(0);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Recomputes only the count label from selectList; row check states are left to
     * changeListState.
     */
    public void restList(){
         textSeletorRes.setText("已选资源  (" + selectList.size() + ")");

    }
}
