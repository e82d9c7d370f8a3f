/*
 * Task-list screen whose title depends on the "type" extra. onCreate binds the views, picks the
 * title and registers the error-retry listener. initBaseView attaches an adapter over
 * mTaskBeanList and installs the item and refresh listeners, but only when baseView reports a
 * successful display. Tapping an item opens TaskListDetailAct with this screen's type and that
 * item's task id.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.TaskListAdapter;
import com.talvevex.waqudao.bean.TaskOrderListBean;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.view.BaseRefreshView;
import com.talvevex.waqudao.view.TitleBarView;

import java.util.List;

public class TaskListActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.base_view)
    BaseRefreshView baseView;

    private List<TaskOrderListBean> mTaskBeanList;
    private TaskListAdapter mAdapter;
    /**
     * Taken from the intent and defaults to 1. It picks the title and is forwarded to the detail
     * screen.
     */
    private int mType;
    private int mCurrentPage = 1;
    /**
     * These keys are used both to read this screen's own extra and to write the extras for the
     * detail screen.
     */
    public static final String TYPE = "type";
    public static final String ID = "id";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasklist);
        ButterKnife.bind(this);

        initTitlebar();
        initErrorView();
    }

    private void initTitlebar() {
        mType = getIntent().getIntExtra(TYPE, 1);
        // The array needs at least four entries: type 1 maps to index 0, 2 to 1 and 3 to 2, and
        // any other value, such as 0 or 7, maps to index 3.
        String[] typeArray = getResources().getStringArray(R.array.TaskList_array);
        if (mType==1){
            titlebar.setTitleTitle(typeArray[0]);
        }else if (mType==2){
            titlebar.setTitleTitle(typeArray[1]);
        }else if (mType==3){
            titlebar.setTitleTitle(typeArray[2]);
        }else {
            titlebar.setTitleTitle(typeArray[3]);
        }
    }

    private void initErrorView() {
        baseView.setErrorRetryClickLisntern(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    @OnClick(R.id.title_back)
    public void onClick() {
        finish();
    }

    private void initBaseView() {
        // Without a successful display no adapter is created, so the item listener is not
        // installed either.
        if (baseView.isSuccessfulShow()) {
            mAdapter = new TaskListAdapter(TaskListActivity.this, mTaskBeanList);
            baseView.setAdapter(mAdapter);
            initListener();
        }
    }

    private void initListener() {
        /**itemClick*/
        baseView.setItemClickListener(new BaseRefreshView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TaskListActivity.this, TaskListDetailAct.class);
                intent.putExtra(TYPE, mType);
                // The adapter's items are cast to TaskOrderListBean, and position indexes the
                // adapter's data to find the task id sent to the detail screen.
                intent.putExtra(ID, ((TaskOrderListBean) mAdapter.getDatas().get(position)).getTask_id());
                startActivity(intent);
            }
        });
        /**下拉刷新*/
        baseView.setOnFrefreshListener(new BaseRefreshView.OnRefreshViewListen() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }
}
