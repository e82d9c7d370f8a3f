/*
 * Shows the phone's contacts as a paged, searchable list whose rows come back from a server, and
 * lets the user send an SMS invitation to a listed contact. onCreate reads the device contacts
 * into mContacts once READ_CONTACTS is held, then copies them into SearchList. getContackList
 * takes ten of them per page, turns them into JSON with Gson and posts them through
 * getContactList, whose response fills mAdapter through BaseRefreshView. Typing in the search box
 * swaps the paged list for listSearch, which getSearchList fills from a separate call. Refresh,
 * load-more and the response handlers all share mCurrentPage.
 */
package com.talvevex.waqudao.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.ContactFriendAdapter;
import com.talvevex.waqudao.bean.ContactEntity;
import com.talvevex.waqudao.bean.ContactsFriendBean;
import com.talvevex.waqudao.bean.SendSmsBaen;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ContactsUitls;
import com.talvevex.waqudao.utils.Md5Utils;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.BaseRefreshView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactsFriendActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageButton titleBack;
    @BindView(R.id.edit_search_contact)
    EditText editSearchContact;
    @BindView(R.id.bsview)
    BaseRefreshView baseview;
    @BindView(R.id.list_search)
    ListView listSearch;

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult handles only results
     * carrying this value.
     */
    private static final int RUNTIME_PERMISSION_REQUEST_CODE = 0x1;
    private final String TAG = "ContactsFriendActivity";
    /**
     * One-based page now shown. Load-more raises it before the request, and the response handlers
     * lower it again when a page fails or comes back empty. A successful pull-down refresh resets
     * it to 1.
     */
    private int mCurrentPage = 1;
    /**
     * Rows from the first-page, non-refresh server response. It is still null when initView first
     * runs from onCreate.
     */
    List<ContactsFriendBean.DataBean> mBusinessList;

    Gson gson = null;
    String list = "";//json请求参数


    /***********加载本地联系人数据***********/
    private ArrayList<ContactEntity> SearchList;//本地联系人
    ContactFriendAdapter mAdapter;//本地联系人适配器
    private ArrayList<ContactEntity> mSamlllist;//当前页联系人集合
    private ArrayList<ContactEntity> mContacts;//原始联系人集合

    /***********搜索本地联系人数据***********/
    ContactFriendAdapter SearchAdapter;//搜索联系人适配器
    /**
     * Cleared and refilled on each successful search response rather than replaced.
     */
    List<ContactsFriendBean.DataBean> mSearchList = new ArrayList<>();//搜索结果集合


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_friends);
        ButterKnife.bind(this);
        // Must run before SearchList is filled. It reads mContacts at once when permission is
        // already held or below API 23. Otherwise mContacts stays null, the copy below is skipped,
        // and the contacts arrive later through onRequestPermissionsResult.
        isOpenCaramerRequset();
        SearchList = new ArrayList<>();
        // 未授权时联系人尚未读取，授权后再加载
        if (mContacts != null) {
            Log.d("mContacts", mContacts.toString());
            SearchList.addAll(mContacts);//加载到新集合
        }
        Log.d("", "");
        initView();
        // Created before getContackList, which serializes with it. The text watcher set up in
        // initView uses gson only later, when the user types.
        gson = new Gson();
        // Initial load of page 1. With no contacts read yet, the slice is empty, so Gson sends an
        // empty JSON array.
        getContackList(mCurrentPage, false);
    }

    /**
     * 加载指定页的联系人数据，每页10条
     *
     * @param page
     * @param isRefreshing
     */
    private void getContackList(int page, boolean isRefreshing) {
        // A fresh list each call, so a page never carries rows from the previous one.
        mSamlllist = new ArrayList<>();

        // Exclusive end index of the slice, page * 10 capped at SearchList.size(). Example: with
        // 23 contacts, page 3 starts at 20 and ends at 23, giving three rows. Page 4 starts at 30,
        // which is past 23, so the loop adds nothing and an empty array is sent.
        int sices = 0;
        //list集合上拉操作数据
        if (SearchList.size() > page * 10) {
            sices = page * 10;
        } else {
            sices = SearchList.size();
        }


        for (int i = (page - 1) * 10; i < sices; i++) {
            mSamlllist.add(SearchList.get(i));
        }

        /**
         * list转json
         */
        list = gson.toJson(mSamlllist);
        Log.d("list----->", list + "");
        // The slice's JSON is the request parameter, while page and isRefreshing decide how the
        // response is merged.
        getContactList(list, page, isRefreshing);
    }

    /**
     * Builds mAdapter once the refresh view reports a successful show, or pushes mBusinessList
     * into the existing adapter. initListener runs only on the creation branch because it
     * registers the SMS callback on mAdapter, so listeners exist only after the first successful
     * build.
     */
    private void initView() {
        if (baseview.isSuccessfulShow()) {

            if (mAdapter == null) {

                // 列表去分割线
                baseview.getmRefreshView().getRefreshableView().setDivider(null);

                mAdapter = new ContactFriendAdapter(ContactsFriendActivity.this, mBusinessList);
                baseview.setAdapter(mAdapter);
                initListener();
            } else {
                mAdapter.updateData(mBusinessList);
            }
        }


        /**
         * 搜索框添加输入监听
         */
        editSearchContact.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text hides the paged list and shows listSearch. ContactsUitls does
                // the matching locally, and the matches are posted to the server the same way as a
                // page. Clearing the text only switches the views back, and listSearch keeps its
                // last results.
                if (!s.toString().isEmpty()) {
                    listSearch.setVisibility(View.VISIBLE);
                    baseview.setVisibility(View.GONE);
                    String searchList = gson.toJson(ContactsUitls.getInstance(getApplication().getApplicationContext()).getSearchList(s.toString()));
                    getSearchList(searchList);
                } else {
                    listSearch.setVisibility(View.GONE);
                    baseview.setVisibility(View.VISIBLE);
                }

            }
        });
    }


    private void initListener() {
        baseview.setOnFrefreshListener(new BaseRefreshView.OnRefreshViewListen() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reloads page 1 with isRefreshing set, so the response replaces the adapter data.
                // mCurrentPage is reset to 1 only when that response arrives.
                getContackList(1, true);
            }

            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request. getContactList takes it back when the
                // page is empty or the call fails.
                mCurrentPage++;
                getContackList(mCurrentPage, false);
            }
        });

        /**
         * 条目点击，暂无操作
         */
        baseview.setItemClickListener(new BaseRefreshView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });


        /**
         * 邀请短信回掉
         */
        mAdapter.setSendSmsCallBack(new ContactFriendAdapter.SendSmsCallBack() {
            @Override
            public void SendSms(String phone, int position) {
                // Type 0 tells SendSmsJiekou that the position indexes mAdapter's data.
                SendSmsJiekou(phone, position, 0);
            }
        });
    }


    /**
     * 请求本地联系人接口
     *
     * @param list
     * @param page
     * @param isRefreshing
     */
    private void getContactList(String list, final int page, final boolean isRefreshing) {
        // Both the paged load and the search post to the same getContactList endpoint, and only
        // this callback's branches tell them apart.
        RetrofitUtils.getPubService()
                .getContactList(list)
                .enqueue(new Callback<ContactsFriendBean>() {
                    @Override
                    public void onResponse(Call<ContactsFriendBean> call, Response<ContactsFriendBean> response) {
                        if (response.body() == null) {
                            onFailure(call, new Throwable("HTTP " + response.code()));
                            return;
                        }
                        // 获取服务器返回数据
                        List<ContactsFriendBean.DataBean> data = response.body().getData();
                        // The branch order matters. Any page above 1 is treated as load-more, even
                        // if isRefreshing is set. Page 1 with isRefreshing is a pull-down refresh.
                        // Page 1 without it is an initial load, including the reload started after
                        // permission is granted.
                        if (page > 1) {// 加载更多
                            if (data == null || data.size() == 0) {
                                ToastUtils.showString(getApplicationContext(), getString(R.string.no_more_data));
                                // Undoes the increment from onLoadMore, so the next pull asks for
                                // the same page again.
                                mCurrentPage--;
                            } else {
                                mAdapter.addList(data);
                            }
                            baseview.setRefreshCompleted();

                        } else if (isRefreshing) {
                            // 第一页
                            // 下拉刷新
                            mCurrentPage = 1;
                            // 更新数据
                            mAdapter.updateData(data);
                            baseview.setRefreshCompleted();

                        } else {
                            // Stores the rows, lets BaseRefreshView choose its state from them,
                            // then initView creates or updates mAdapter.
                            mBusinessList = data;
                            baseview.showByData(mBusinessList);
                            initView();
                        }
                    }

                    @Override
                    public void onFailure(Call<ContactsFriendBean> call, Throwable t) {
                        // A first-page failure outside a refresh still shows the view from
                        // mBusinessList, which is null before any success, so that initView can
                        // run. A failed refresh or load-more only shows a toast, and load-more
                        // also gives back its page increment.
                        if (page == 1) {
                            if (isRefreshing) {
                                ToastUtils.showNetError(getApplicationContext());
                                baseview.setRefreshCompleted();
                            } else {
                                baseview.showByData(mBusinessList);
                                initView();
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
     * 搜索联系人接口
     *
     * @param list
     */
    private void getSearchList(String list) {

        // Same endpoint as the paged load but fed with the local search matches. Failures are
        // ignored, so the previous results stay on screen.
        RetrofitUtils.getPubService()
                .getContactList(list)
                .enqueue(new Callback<ContactsFriendBean>() {
                    @Override
                    public void onResponse(Call<ContactsFriendBean> call, Response<ContactsFriendBean> response) {
                        // Only status 1 changes the list. The adapter is created once over
                        // mSearchList, and later responses refill that list and notify the
                        // adapter.
                        if (response.body() != null && response.body().getStatus() == 1) {
                            //清除集合数据
                            mSearchList.clear();

                            if (SearchAdapter == null) {
                                mSearchList.addAll(response.body().getData());
                                //初始化适配器
                                SearchAdapter = new ContactFriendAdapter(getApplication()
                                        .getApplicationContext(), mSearchList);
                                listSearch.setAdapter(SearchAdapter);
                            } else {
                                mSearchList.addAll(response.body().getData());
                                SearchAdapter.notifyDataSetChanged();
                            }

                            /**
                             * 邀请短信回掉
                             */
                            SearchAdapter.setSendSmsCallBack(new ContactFriendAdapter.SendSmsCallBack() {
                                @Override
                                public void SendSms(String phone, int position) {
                                    SendSmsJiekou(phone, position, 1);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<ContactsFriendBean> call, Throwable t) {

                    }
                });
    }

    /**
     * 短信邀请接口
     *
     * @param phone
     * @param i
     * @param type
     */
    private void SendSmsJiekou(String phone, final int i, final int type) {
        // The loading dialog is dismissed in both onResponse and onFailure.
        showLoadingDialog();
        String memId = getAccount().getSid();
        String sign = Md5Utils.encode(getAccount().getToken() + System.currentTimeMillis());
        RetrofitUtils.getPubService()
                .SendIntateSms(phone)
                .enqueue(new Callback<SendSmsBaen>() {
                    @Override
                    public void onResponse(Call<SendSmsBaen> call, Response<SendSmsBaen> response) {

                        if (response.body() == null) {
                            onFailure(call, new Throwable("HTTP " + response.code()));
                            return;
                        }
                        // On status 1 the tapped row is marked with status "2". Type 1 redraws
                        // only that row of listSearch through updataItemView; otherwise all of
                        // mAdapter is notified. The server's info message is shown whatever the
                        // status.
                        if (response.body().getStatus() == 1) {

                            if (type == 1) {
                                SearchAdapter.getDatas().get(i).setStatus("2");
                                SearchAdapter.updataItemView(i, listSearch);
                            } else {
                                mAdapter.getDatas().get(i).setStatus("2");
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        ToastUtils.showString(ContactsFriendActivity.this, response.body().getInfo());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<SendSmsBaen> call, Throwable t) {
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Walks the permissions in step with grantResults and acts only on READ_CONTACTS.
        if (requestCode == RUNTIME_PERMISSION_REQUEST_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (Manifest.permission.READ_CONTACTS.equals(permission)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        Log.i(TAG, "onRequestPermissionsResult: permission is granted!");
                        // Contacts can be read only now, so SearchList is refilled and the current
                        // page is requested again. SearchList already exists because onCreate
                        // creates it right after asking for permission, before this result can
                        // arrive.
                        mContacts = ContactsUitls.getInstance(getApplication().getApplicationContext()).getPhoneContacts();
                        Log.d("mContacts", mContacts.toString());
                        // 授权后重新加载联系人列表
                        SearchList.clear();
                        SearchList.addAll(mContacts);
                        getContackList(mCurrentPage, false);
                    } else {
                        // On denial, a dialog offers settings or closes the screen.
                        showMissingPermissionDialog();
                    }
                }
            }
        }
    }

    /**
     * 判断是否授权。
     */
    public void isOpenCaramerRequset() {
        // Runtime permission checks start at API 23. Older versions grant READ_CONTACTS at
        // install, so the contacts are read directly.
        if (Build.VERSION.SDK_INT >= 23) {
            // check if read contacts permission is granted
            int write_contacts_permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
            if (write_contacts_permission == PackageManager.PERMISSION_GRANTED) {
                Log.i(TAG, "granted permission!");
                mContacts = ContactsUitls.getInstance(getApplication().getApplicationContext()).getPhoneContacts();
                Log.d("mContacts", mContacts.toString());
            } else {
                Log.i(TAG, "denied permission!");
                // The rationale case is only logged, and the request is made either way. The
                // answer comes to onRequestPermissionsResult after onCreate has finished.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                    Log.i(TAG, "should show request permission rationale!");
                }
                requestPermission();
            }
        } else {
            mContacts = ContactsUitls.getInstance(getApplication().getApplicationContext()).getPhoneContacts();
            Log.d("mContacts", mContacts.toString());
        }
    }


    /**
     * 申请授权。
     */
    private void requestPermission() {
        //声明一个数组，存放权限
        String[] mPermissionList = new String[]{Manifest.permission.READ_CONTACTS};
        ActivityCompat.requestPermissions(this, mPermissionList, RUNTIME_PERMISSION_REQUEST_CODE);
    }

    /**
     * 显示提示信息
     */
    private void showMissingPermissionDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("帮助");
        builder.setMessage("当前权限被禁用，建议到设置界面开启权限!");

        // 拒绝, 关闭页面
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Toast.makeText(ContactsFriendActivity.this, "读取通讯录联系人失败！！！", Toast.LENGTH_SHORT).show();
                        // Cancelling closes the screen, since there are no contacts to show.
                        finish();
                    }
                });

        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the app's settings page while this activity stays open underneath; the
                // permission is checked again on return.
                turnOnSettings();

            }
        });
        builder.show();
    }

    /**
     * 打开系统设置界面
     */
    private void turnOnSettings() {

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI picks this app's own details page within the system settings.
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivityForResult(intent, RUNTIME_PERMISSION_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the settings page, the permission is answered again as if it had been asked.
        if (requestCode == RUNTIME_PERMISSION_REQUEST_CODE) {
            onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.READ_CONTACTS},
                    new int[]{ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)});
        }
    }


    @OnClick(R.id.title_back)
    public void onClick() {
        finish();
    }
}
