/*
 * Shows two selection tabs in a ViewPager with a sliding tab strip and returns the chosen names
 * and mobiles to the caller as comma-joined strings under result code 2. The public setters take
 * each tab's selection count, and the confirm label shows their sum. On Android M and later it
 * asks for READ_CONTACTS at start; a denial opens a dialog that either closes the screen or opens
 * the app's settings page.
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
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.AddFriendsGropBean;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.ui.BaseFragment;
import com.talvevex.waqudao.ui.fragment.InvateFriendsFragment;
import com.talvevex.waqudao.ui.fragment.businessAssistant.InviteConnectionFragment;

import java.util.ArrayList;
import java.util.List;

public class AddContactsActivity extends BaseActivity {

    @BindView(R.id.title_back)
    TextView titleBack;
    @BindView(R.id.text_comfirm)
    TextView textComfirm;
    @BindView(R.id.detail_tab)
    SlidingTabLayout detailTab;
    @BindView(R.id.detail_pager)
    ViewPager detailPager;
    private ArrayList<BaseFragment> fragments;
    private InvateFriendsFragment addContactsFragment;
    private InviteConnectionFragment addContactsFragment2;
    /**
     * Tab titles indexed by pager position; their order and count must match the fragments list
     * built in initFragment.
     */
    public final static String[] TABS = {"通讯录", "人脉"};
    private int ContactFriendSices;
    private int InvateFriendSices;
    private String Strname;
    private String StrPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contacts);
        ButterKnife.bind(this);
        isOpenCaramerRequset();
        initFragment();
    }


    private void initFragment() {
        fragments = new ArrayList<>();
        addContactsFragment = InvateFriendsFragment.newInstance();
        addContactsFragment2 = InviteConnectionFragment.newInstance();
        fragments.add(addContactsFragment);
        fragments.add(addContactsFragment2);
        detailPager.setAdapter(new AddContactsPageAdapter(getSupportFragmentManager()));
        detailTab.setViewPager(detailPager);
    }

    @OnClick({R.id.title_back, R.id.text_comfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.text_comfirm:
                // Reset on each confirm so earlier taps never leak into the result.
                Strname = "";
                StrPhone = "";
                // When both lists are null, or the chosen list is empty, the tap does nothing and
                // the screen stays open.
                if (addContactsFragment2.getSelectList() == null && addContactsFragment.getSelectList() == null) {

                } else {
                    // When both tabs have selections, the first tab's entries are appended to the
                    // second tab's list, which is then the one read below.
                    if (addContactsFragment2.getSelectList() != null && addContactsFragment.getSelectList() != null) {
                        addContactsFragment2.getSelectList().addAll(addContactsFragment.getSelectList());
                    }
                    List selectList = addContactsFragment2.getSelectList() != null ? addContactsFragment2.getSelectList() : addContactsFragment.getSelectList();
                    int size = selectList.size();
                    if (selectList.size() > 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            // Each entry is prefixed with a comma, and substring(1) below drops
                            // the leading one: names "A" and "B" give ",A,B", which becomes "A,B".
                            Strname += "," + ((AddFriendsGropBean.DataBean) selectList.get(i)).getName();
                            StrPhone += "," + ((AddFriendsGropBean.DataBean) selectList.get(i)).getMobile();
                        }
                        Intent intent = new Intent();
                        intent.putExtra("name", Strname.substring(1, Strname.length()));
                        intent.putExtra("phone", StrPhone.substring(1, StrPhone.length()));
                        setResult(2, intent);
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Records the first tab's count and refreshes the label with the total; example: 2 here plus 3
     * from the other tab gives "确认(5)", and a total of 0 gives the plain label.
     */
    public void setConfimeContactFriendCounts(int Sice) {
        ContactFriendSices = Sice;
        int Count = ContactFriendSices + InvateFriendSices;
        if (Count > 0) {
            textComfirm.setText("确认(" + Count + ")");
        } else {
            textComfirm.setText("确认");
        }
    }

    public void setConfimeInvateFriendCounts(int Sice) {
        InvateFriendSices = Sice;
        int Count = ContactFriendSices + InvateFriendSices;
        if (Count > 0) {
            textComfirm.setText("确认(" + Count + ")");
        } else {
            textComfirm.setText("确认");
        }
    }

    /**
     * Before Android M the permission is granted at install, so no request is made.
     */
    public void isOpenCaramerRequset() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ActivityCompat.checkSelfPermission(AddContactsActivity.this, Manifest.permission.READ_CONTACTS);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                requestPermission();
            }
        }
    }

    private static final int RUNTIME_PERMISSION_REQUEST_CODE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 读取通讯录权限请求的回调
        if (requestCode == RUNTIME_PERMISSION_REQUEST_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (Manifest.permission.READ_CONTACTS.equals(permission)) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        showMissingPermissionDialog();
                    }
                }
            }
        }
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(AddContactsActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, RUNTIME_PERMISSION_REQUEST_CODE);
    }

    /**
     * Cancel shows a failure toast and closes the screen; the positive button leaves it open and
     * goes to settings.
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddContactsActivity.this);
        builder.setTitle("帮助");
        builder.setMessage("当前权限被禁用，建议到设置界面开启权限!");
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(AddContactsActivity.this, "读取通讯录联系人失败！！！", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                turnOnSettings();
            }
        });
        builder.show();
    }

    private void turnOnSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI makes the settings screen open on this app's own details page.
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Serves the fixed fragments list by position, so getCount and the TABS lookup stay in range
     * only while both hold the same number of entries.
     */
    private class AddContactsPageAdapter extends FragmentPagerAdapter {
        public AddContactsPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TABS[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }


}
