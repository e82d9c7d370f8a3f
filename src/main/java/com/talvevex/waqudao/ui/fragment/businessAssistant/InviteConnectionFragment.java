/*
 * Fetches the contacts that can be invited, shows them in a selectable ListView through
 * SelectorContactsAdapter, and reports the selected count to AddContactsActivity. getSelectList
 * hands the current selection to the caller. The adapter is created once, from the first
 * successful response, and reused after that.
 */
package com.talvevex.waqudao.ui.fragment.businessAssistant;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.SelectorContactsAdapter;
import com.talvevex.waqudao.bean.AddFriendsGropBean;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseFragment;
import com.talvevex.waqudao.ui.activity.AddContactsActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteConnectionFragment extends BaseFragment {
    @BindView(R.id.list_chechet)
    ListView listChechet;
    SelectorContactsAdapter addGropAdapter;
    AddContactsActivity addContactsActivity;
    /**
     * Creates the fragment with no arguments.
     */
    public static InviteConnectionFragment newInstance() {
        InviteConnectionFragment fragment = new InviteConnectionFragment();
        return fragment;
    }
    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_add_contacts, null);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // Requires AddContactsActivity as the host, since the selection callback reports counts to
        // it.
        addContactsActivity = (AddContactsActivity) getActivity();

        // Requests contacts only while no adapter exists yet.
        if (addGropAdapter ==null){
            initView();
        }


        return rootView;
    }

    private void initView() {
        getMember();
    }
    public List<AddFriendsGropBean.DataBean> getSelectList(){
        // Returns null until the first successful response has built the adapter.
        return addGropAdapter == null ? null : addGropAdapter.getSelectList();
    }

    /**
     * 获取可邀请的联系人
     */
    private void getMember() {
        RetrofitUtils.getPubService().AddGrop().enqueue(new Callback<AddFriendsGropBean>() {
            @Override
            public void onResponse(Call<AddFriendsGropBean> call, Response<AddFriendsGropBean> response) {
                if (getActivity() == null) {
                    return;
                }
                // A null body is ignored, leaving the list empty.
                if (response.body() != null) {
                    /**
                     * 联系人
                     */
                    if (addGropAdapter==null){
                        addGropAdapter = new SelectorContactsAdapter(getActivity(),response.body().getData());
                    }
                    listChechet.setAdapter(addGropAdapter);
                    addGropAdapter.setAddFriendCallBack(new SelectorContactsAdapter.onAddFriendCallBack() {
                        @Override
                        public void addFriends(int sice) {
                            // Positive counts are passed through, and zero or negative counts are
                            // reported as 0.
                            if (sice>0){
                                addContactsActivity.setConfimeInvateFriendCounts(sice);
                            }else {
                                addContactsActivity.setConfimeInvateFriendCounts(0);
                            }

                        }
                    });
                }
            }
            // Network failures are silently ignored, so the list stays empty and getSelectList
            // keeps returning null.
            @Override
            public void onFailure(Call<AddFriendsGropBean> call, Throwable t) {
            }
        });
    }
}
