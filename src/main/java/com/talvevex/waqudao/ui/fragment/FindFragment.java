/*
 * Shows the discovery screen: four tappable rows and two round cover images. After the view is
 * created, if the host BaseActivity reports a logged-in user and isLoad is still true, it calls
 * the public service's LastUpdated with argument "1" and loads up to two returned covers into the
 * circle images. The isLoad flag links the callback to onViewCreated, so later view creations
 * repeat the request only after a failure. The project and chat rows go through the host activity,
 * while the game and shopping rows only show a toast.
 */
package com.talvevex.waqudao.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.LastUpdatedBean;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.ui.BaseFragment;
import com.talvevex.waqudao.ui.activity.MessageListActivity;
import com.talvevex.waqudao.ui.activity.MyProjectActivity;
import com.talvevex.waqudao.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发现
 */

public class FindFragment extends BaseFragment {

    @BindView(R.id.ll_project)
    LinearLayout llProject;
    @BindView(R.id.ll_go_shopping)
    LinearLayout llGoShopping;
    @BindView(R.id.img_circle_2)
    CircleImageView imgCircle2;
    @BindView(R.id.img_circle_1)
    CircleImageView imgCircle1;
    @BindView(R.id.ll_game)
    LinearLayout llGame;
    private BaseActivity mActivity;
    @BindView(R.id.ll_chat_list)
    LinearLayout llChatList;
    /**
     * True until a LastUpdated response arrives; any response, even one whose status is not 1,
     * sets it false, while a failure sets it back to true.
     */
    private boolean isLoad = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is cast to BaseActivity here, so the fragment must be attached to a
        // BaseActivity subclass; both the login check and the click handler use this field.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_find, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both conditions must hold; when not logged in, or after an earlier response, the images
        // keep their current state.
        if (mActivity.checkIsLogin() && isLoad)
            getDate();
    }

    private void getDate() {
        showLoadingDialog();
        Call<LastUpdatedBean> call = RetrofitUtils.getPubService().LastUpdated("1");
        call.enqueue(new Callback<LastUpdatedBean>() {
            @Override
            public void onResponse(Call<LastUpdatedBean> call, Response<LastUpdatedBean> response) {
                dismissLoadingDialog();
                isLoad = false;
                // The fragment may have lost its activity by the time the reply arrives; isLoad is
                // already cleared above, so such a response still counts as loaded.
                if (getActivity() == null) {
                    return;
                }
                if (response.body() != null && response.body().getStatus() == 1) {
                    // Only lists of exactly one or two items are shown: one item fills imgCircle1,
                    // and two items put index 0 in imgCircle1 and index 1 in imgCircle2; an empty
                    // list or three or more items leave both images unchanged.
                    if (response.body().getData().size() == 1) {
                        imgCircle1.setVisibility(View.VISIBLE);
                        GlideUtils.loadPicture(getActivity(), response.body().getData().get(0).getCover(), imgCircle1);
                    } else if (response.body().getData().size() == 2) {
                        imgCircle2.setVisibility(View.VISIBLE);
                        imgCircle1.setVisibility(View.VISIBLE);
                        GlideUtils.loadPicture(getActivity(), response.body().getData().get(1).getCover(), imgCircle2);
                        GlideUtils.loadPicture(getActivity(), response.body().getData().get(0).getCover(), imgCircle1);
                    }

                }
            }

            @Override
            public void onFailure(Call<LastUpdatedBean> call, Throwable t) {
                dismissLoadingDialog();
                isLoad = true;
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The project and chat rows pass their target activity class to the host's IsLogingotoAcitivy;
     * the game and shopping rows show the same "system under construction, please stay tuned"
     * toast.
     */
    @OnClick({R.id.ll_project, R.id.ll_chat_list, R.id.ll_game, R.id.ll_go_shopping})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_project:  //我的工程
                mActivity.IsLogingotoAcitivy(MyProjectActivity.class);
                break;
            case R.id.ll_chat_list:
                mActivity.IsLogingotoAcitivy(MessageListActivity.class);
                break;
            case R.id.ll_game:
                ToastUtils.showString("系统建设中，敬请期待");
                break;
            case R.id.ll_go_shopping:
                ToastUtils.showString("系统建设中，敬请期待");
                break;
        }
    }
}
