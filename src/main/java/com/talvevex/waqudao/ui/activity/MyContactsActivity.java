/*
 * Shows the user's contacts as two swipeable pages, each held by a fragment, with a radio group
 * kept in step with the pager so that tapping a button or swiping selects the same page. The
 * add-contacts action builds a share dialog from the first fragment's share data and, when the
 * user is not yet a member, also opens a member activation dialog. Membership starts from the
 * launching intent and becomes member when any of three payment-success broadcasts arrives,
 * through a receiver registered in onCreate and unregistered in onDestroy. Results for the share
 * SDK are routed back through onActivityResult.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.globe.GlobeConstants;
import com.talvevex.waqudao.dialog.ActivationMemberDialog;
import com.talvevex.waqudao.dialog.InviteFriendsDialog;
import com.talvevex.waqudao.dialog.PartyShareDialog;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.ui.BaseFragment;
import com.talvevex.waqudao.ui.fragment.MyThreeContactsFragment;
import com.talvevex.waqudao.ui.fragment.MyTowContactsFragment;
import com.talvevex.waqudao.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

/**
 * 人脉功能
 */

public class MyContactsActivity extends BaseActivity {
    @BindView(R.id.title_share)
    ImageButton titleShare;
    @BindView(R.id.title_collect)
    ImageButton titleCollect;
    @BindView(R.id.title_back)
    ImageButton titleBack;
    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.title_dec)
    TextView titleDec;
    @BindView(R.id.title_help)
    ImageButton titleHelp;
    @BindView(R.id.text_add_contacts)
    TextView textAddContacts;
    @BindView(R.id.rb_tow_contacts)
    RadioButton rbTowContacts;
    @BindView(R.id.rb_three_contacts)
    RadioButton rbThreeContacts;
    @BindView(R.id.rg_contants)
    RadioGroup rgContants;
    @BindView(R.id.detail_pager)
    ViewPager detailPager;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    /**
     * Kept here as well as in the pager list, because the help and share handlers read help and
     * share data from the first-page fragment directly.
     */
    MyTowContactsFragment myTowContactsFragment;
    MyThreeContactsFragment myThreeContactsFragment;
    /**
     * Backs the pager adapter; index 0 is the first contacts page and index 1 the second, matching
     * the radio button handling.
     */
    private ArrayList<BaseFragment> fragments;
    private ShareAction mUMshareAction;
    /**
     * Web share content built on the first doShare call and reused by every later share from the
     * same dialog.
     */
    private UMWeb web;
    PartyShareDialog partyShareDialog;
    InviteFriendsDialog inviteFriendsDialog;
    ActivationMemberDialog activationMemberDialog;
    /**
     * 1 means member; any other value makes doShare also show the activation dialog. Set from the
     * IsVip extra and set to 1 by the payment receiver.
     */
    private int isVip = 0;
    ContactsBoradCase contactsBoradCase;

    public void initGuidePop2() {
        showGuide(GlobeConstants.guide_contast, "6");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contact);
        ButterKnife.bind(this);
        // Views must be bound before InitView touches them, so this order matters.
        InitView();
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this screen.
        initBoradCast();
    }

    /**
     * 初始化广播
     */
    private void initBoradCast() {
        contactsBoradCase = new ContactsBoradCase();
        // Any one of these three pay-success actions marks the user as a member for the rest of
        // this screen's life.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("successful_weixin_pay");
        intentFilter.addAction("successful_Balance_pay");
        intentFilter.addAction("successful_interag_pay");
        registerReceiver(contactsBoradCase, intentFilter);
    }

    private class ContactsBoradCase extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only updates the flag; nothing on screen is refreshed, and the next doShare simply
            // skips the activation dialog.
            isVip = 1;
        }
    }

    private void InitView() {
        // Defaults to 0 when the extra is absent, which is treated as not a member.
        isVip = getIntent().getIntExtra("IsVip", 0);
        titleShare.setVisibility(View.GONE);
        titleDec.setVisibility(View.GONE);
        titleTitle.setText("我的人脉");
        myTowContactsFragment = new MyTowContactsFragment();
        myThreeContactsFragment = new MyThreeContactsFragment();
        fragments = new ArrayList<>();
        fragments.add(myTowContactsFragment);
        fragments.add(myThreeContactsFragment);
        detailPager.setAdapter(new ContactsPageAdapter(getSupportFragmentManager()));
        detailPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("", "");
                // Keeps the radio group in step with swipes; positions other than the two pages
                // are ignored.
                if (position == 0) {
                    rbTowContacts.setChecked(true);
                } else if (position == 1) {
                    rbThreeContacts.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rgContants.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The reverse direction: a checked radio button moves the pager, so both controls
                // show the same page.
                if (checkedId == R.id.rb_tow_contacts)
                    detailPager.setCurrentItem(0);
                else if (checkedId == R.id.rb_three_contacts)
                    detailPager.setCurrentItem(1);
            }
        });
    }

    @OnClick({R.id.title_back, R.id.title_help, R.id.text_add_contacts, R.id.title_dec})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_help:
            // The help button and the title description share one handler; the web page opens only
            // when the first fragment has a help title loaded.
            case R.id.title_dec:
                if (myTowContactsFragment.gethelpContent().getTitle() != null)
                    gotoActivity(WebActivity.class, new String[]{"title", "strUrl"}, new String[]{myTowContactsFragment.gethelpContent().getTitle(), myTowContactsFragment.gethelpContent().getUrl()});
                break;
            case R.id.text_add_contacts:
                doShare();
                break;
        }
    }

    private void doShare() {
        // The first call builds the share content and the dialog and wires its callbacks; later
        // calls only show the existing dialog again, so the share data read here is not read
        // again.
        if (partyShareDialog == null) {
            web = new UMWeb(myTowContactsFragment.getShare().getUrl());
            web.setTitle(myTowContactsFragment.getShare().getTitle());
            web.setThumb(new UMImage(this, myTowContactsFragment.getShare().getCover_path()));
            web.setDescription(myTowContactsFragment.getShare().getContent());
            partyShareDialog = new PartyShareDialog(this, 6);
            partyShareDialog.show();
            partyShareDialog.setShareUrlandTitle(myTowContactsFragment.gethelpContent().getTitle(), myTowContactsFragment.gethelpContent().getUrl());
            // Callback choices: open the contact-friend screen, show an invite dialog built once
            // with the share URL, or share the web content to the picked platform.
            partyShareDialog.setPartyShareCallBack(new PartyShareDialog.PartyShareCallBack() {
                @Override
                public void Contacts() {
                    gotoActivity(ContactsFriendActivity.class);
                }

                @Override
                public void Code() {
                    if (inviteFriendsDialog == null) {
                        inviteFriendsDialog = new InviteFriendsDialog(MyContactsActivity.this, myTowContactsFragment.getShare().getUrl());
                    }
                    inviteFriendsDialog.show();
                }

                @Override
                public void PartShare(SHARE_MEDIA share_media) {
                    partyShare(web, share_media);
                }
            });
        } else {
            partyShareDialog.show();
        }
        // Runs after the share dialog is shown, so a non-member also gets the activation dialog,
        // created once with the account sid and reused.
        if (isVip != 1) {
            if (activationMemberDialog == null) {
                activationMemberDialog = new ActivationMemberDialog(this, getAccount().getSid());
            }
            activationMemberDialog.show();
        }
    }

    @Override
    public void partyShareSuccess(SHARE_MEDIA share_media) {
        super.partyShareSuccess(share_media);
        // The platform name is put in front of the success text.
        ToastUtils.showString(this, share_media + "邀请成功!!!");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK, which needs them to finish its platform
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(contactsBoradCase);
    }

    /**
     * Pages come straight from the fragments list, so its size sets the page count, here 2.
     */
    private class ContactsPageAdapter extends FragmentPagerAdapter {

        public ContactsPageAdapter(FragmentManager fm) {
            super(fm);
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
