/*
 * Shows the signed-in user's profile page: nickname, avatar, balance, resource count, membership,
 * points, sign-in state and business-assistant review state, all filled from one profile request.
 * On creation it registers a broadcast receiver on the host activity; certain payment and exchange
 * broadcasts reload the profile at once, while any other broadcast only sets a flag so the next
 * onStart reloads it. Pull-to-refresh, the first view creation and that flag all funnel into
 * getData, whose success path stores the bean and calls initView. Click handlers read the stored
 * bean to pass extras to other screens, and most send a logged-out user to the login screen
 * instead.
 */
package com.talvevex.waqudao.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.CheckVersionBean2;
import com.talvevex.waqudao.bean.MeInfoBean;
import com.talvevex.waqudao.bean.SigneBean;
import com.talvevex.waqudao.callBack.RfCallBack;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseFragment;
import com.talvevex.waqudao.ui.activity.AccountSafeActivity;
import com.talvevex.waqudao.ui.activity.ActivationMemberActivity;
import com.talvevex.waqudao.ui.activity.BusinessAssistantActivity;
import com.talvevex.waqudao.ui.activity.CollectionActivity;
import com.talvevex.waqudao.ui.activity.InviteFriendActivity;
import com.talvevex.waqudao.ui.activity.InviteMyFriendsActivity;
import com.talvevex.waqudao.ui.activity.LoginActivity;
import com.talvevex.waqudao.ui.activity.MainActivity;
import com.talvevex.waqudao.ui.activity.MyAttentionActivity;
import com.talvevex.waqudao.ui.activity.MyContactsActivity;
import com.talvevex.waqudao.ui.activity.MyResActivity;
import com.talvevex.waqudao.ui.activity.MyaccountActivity;
import com.talvevex.waqudao.ui.activity.MyinfoAcitivy;
import com.talvevex.waqudao.ui.activity.NewBusinessAssistantActivity;
import com.talvevex.waqudao.ui.activity.PointsMallActivity;
import com.talvevex.waqudao.ui.activity.SettingActivity;
import com.talvevex.waqudao.ui.activity.SystemMessgeActivity;
import com.talvevex.waqudao.utils.TimeUtils;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.utils.VersionUitls;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.ib_setting)
    ImageButton ibSetting;
    @BindView(R.id.ib_messge)
    ImageButton ibMessge;
    @BindView(R.id.civ_icon)
    CircleImageView civIcon;
    @BindView(R.id.text_nickname)
    TextView textNickname;
    @BindView(R.id.text_perfect)
    TextView textPerfect;
    @BindView(R.id.text_vip)
    TextView textVip;
    @BindView(R.id.text_wallet)
    TextView textWallet;
    @BindView(R.id.text_res)
    TextView textRes;
    @BindView(R.id.text_single)
    TextView textSingle;
    @BindView(R.id.text_credit)
    TextView textCredit;
    @BindView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollView;
    @BindView(R.id.text_activation_member)
    TextView textActivationMember;
    @BindView(R.id.tv_is_refresh)
    TextView tvIsRefresh;
    @BindView(R.id.text_integral)
    TextView textIntegral;
    @BindView(R.id.rl_business_assistant)
    FrameLayout rlBusinessAssistant;
    @BindView(R.id.rl_Contacts)
    FrameLayout rlContacts;
    @BindView(R.id.view_member_line)
    View viewMemberLine;
    @BindView(R.id.rl_integral)
    FrameLayout rlIntegral;
    @BindView(R.id.text_invite_friends)
    TextView textInviteFriends;
    @BindView(R.id.text_business_assistant_state)
    TextView textBusinessAssistantState;
    /**
     * Host activity, cast in onCreate; the fragment relies on it for login checks, account data
     * and registering the receiver, so it must be attached to a MainActivity.
     */
    private MainActivity mActivity;
    private MeInfoReceiver meInfoReceiver;
    /**
     * Latest profile from getData; null until the first successful load, which is why several
     * click branches check it before reading extras.
     */
    private MeInfoBean mMeinfoBean;
    /**
     * Set by MeInfoReceiver for broadcasts it does not reload on directly, read in onStart to
     * trigger a reload, and cleared only after a successful profile load.
     */
    private boolean isUserInfoChanged = false;
    /**
     * Becomes "1" when getVersion finds a server version different from the installed one; it is
     * forwarded to SettingActivity as an extra and stays null otherwise.
     */
    private String isOpenRefresh=null;
    /**
     * Balance parsed in initView and handed to the wallet screen as a string; stays 0 until a
     * profile loads, so the extra is then "0.0".
     */
    private double CurrentSum = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (MainActivity) getActivity();
        meInfoReceiver = new MeInfoReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("account_info_changed");
        intentFilter.addAction("refresh_menoy");
        intentFilter.addAction("successful_merchandise_exchange");
        intentFilter.addAction("successful_weixin_pay");
        intentFilter.addAction("successful_Balance_pay");
        intentFilter.addAction("successful_interag_pay");
        // Registered on the activity rather than the fragment; onDestroy unregisters the same
        // instance through getActivity(), so the two must stay paired.
        mActivity.registerReceiver(meInfoReceiver, intentFilter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Loads only on the first view creation while logged in; when the view is recreated and a
        // profile is already held, no request is sent and the bound views are not refilled here.
        if (mMeinfoBean == null && mActivity.checkIsLogin()) {

            getData();
            // The installed version name drives the update check that shows the refresh hint and
            // sets isOpenRefresh.
            getVersion(VersionUitls.getVersionName(getActivity().getApplicationContext()));

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Catches broadcasts that arrived while the fragment was not visible, such as
        // account_info_changed, and reloads once on return.
        if (isUserInfoChanged) {
            getData();
        }
    }

    @Override
    public View getView(LayoutInflater inflater) {
        Log.e("fragment", "MeFragment");
        View view = inflater.inflate(R.layout.fragment_me, null);
        // Binds the annotated fields to this inflated layout; the pull-to-refresh setup on the
        // next line needs mPullRefreshScrollView already bound.
        ButterKnife.bind(this, view);
        initPullToRefreshScrollView();
        return view;
    }

    private void initPullToRefreshScrollView() {
        // The last-updated label is stamped with the current time as hours, minutes and seconds,
        // and getData's callbacks restamp it on every response or failure.
        mPullRefreshScrollView.getLoadingLayoutProxy().setLastUpdatedLabel("刷新时间:" + TimeUtils.getCurTimeString(new SimpleDateFormat("HH:mm:ss")));
        mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel(getResources().getString(R.string.start_loading_over));
        mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.loading));
        mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(getResources().getString(R.string.Loosen_the_refresh));
        // Only pulling from the top triggers a refresh; there is no load-more from the bottom.
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (!mActivity.checkIsLogin()) {
                    // The refresh spinner must be stopped explicitly here, because no request will
                    // run to stop it when the user is not logged in.
                    mPullRefreshScrollView.onRefreshComplete();
                    startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    getData();


                }
            }
        });
    }

    private void getData() {
        // The loading dialog is dismissed in every branch of the first callback below except when
        // the fragment has already lost its activity.
        showLoadingDialog();

        RetrofitUtils.getPubService().getMyinfo().enqueue(new Callback<HttpResult<MeInfoBean>>() {
            @Override
            public void onResponse(Call<HttpResult<MeInfoBean>> call, Response<HttpResult<MeInfoBean>> response) {
                // The callback can arrive after the fragment is detached; returning early avoids
                // touching views and a null context.
                if (getActivity() == null) {
                    return;
                }
                mPullRefreshScrollView.getLoadingLayoutProxy().setLastUpdatedLabel("刷新时间:" + TimeUtils.getCurTimeString(new SimpleDateFormat("HH:mm:ss")));
                // A missing body, such as from a non-success HTTP code, ends the refresh silently
                // with no toast.
                if (response.body() == null) {
                    mPullRefreshScrollView.onRefreshComplete();
                    dismissLoadingDialog();
                } else {
                    if (response.body().status == 1) {
                        // Only the first element of the returned list is used; a status of 1 with
                        // an empty list would throw here.
                        mMeinfoBean = response.body().data.get(0);
                        initView();
                        // Cleared only on success so that a failed reload still leaves a pending
                        // onStart reload.
                        isUserInfoChanged = false;
                        mPullRefreshScrollView.onRefreshComplete();
                    } else {
                        // For a non-success status the server's info message is shown and the
                        // previous profile, if any, stays on screen.
                        ToastUtils.showString(getActivity(), response.body().info);
                        mPullRefreshScrollView.onRefreshComplete();
                    }
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<MeInfoBean>> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                mPullRefreshScrollView.getLoadingLayoutProxy().setLastUpdatedLabel("刷新时间:" + TimeUtils.getCurTimeString(new SimpleDateFormat("HH:mm:ss")));
                ToastUtils.showNetError(getContext());
                mPullRefreshScrollView.onRefreshComplete();
                dismissLoadingDialog();
            }
        });



        // A second request to the same profile endpoint goes through RfCallBack, whose
        // MyonResponse here only defers to the superclass and leaves the fragment's fields and
        // views unchanged.
        RetrofitUtils.getPubService().getMyinfo().enqueue(new RfCallBack<HttpResult<MeInfoBean>>() {
            @Override
            public void MyonResponse(HttpResult<MeInfoBean> data) {
                super.MyonResponse(data);
                Log.d("","");
            }
        });
    }

    private void initView() {

        // With an empty name the telephone from the account held by the activity is shown instead;
        // a null name would throw here.
        if(mMeinfoBean.getName().isEmpty())
        {
            textNickname.setText(mActivity.getAccount().getTelephone());
        }else {
            textNickname.setText(mMeinfoBean.getName());
        }
        // Double.valueOf throws NumberFormatException if the balance string is not numeric, which
        // would abort the rest of initView.
        CurrentSum = Double.valueOf(mMeinfoBean.getAvailable_balance());
        GlideUtils.loadToCircleView(mActivity, mMeinfoBean.getPath(), civIcon);
        textWallet.setText(mMeinfoBean.getAvailable_balance() + "  快豆");
        textRes.setText("共" + String.valueOf(mMeinfoBean.getMysource_num() + "条"));

        // Only member type 1 changes the membership views; there is no else branch, so other types
        // keep whatever visibility the layout or an earlier call set.
        if (mMeinfoBean.getMember_type() == 1) {
            textVip.setVisibility(View.VISIBLE);
            viewMemberLine.setVisibility(View.GONE);
            textVip.setText(String.valueOf(mMeinfoBean.getMember_level()));
            textActivationMember.setVisibility(View.GONE);

        }
        // The score's character length bounds the red span applied further down.
        int length = mMeinfoBean.getScore().length();
        String interal="已有"+mMeinfoBean.getScore()+"积分，快来兑换礼物吧";
        if(mMeinfoBean.getIs_open_integral_mall() == 1){
            rlIntegral.setVisibility(View.VISIBLE);
        }else{
            rlIntegral.setVisibility(View.GONE);
        }
        // Is_check values "0" and "1" clear the state label and any other value shows the
        // pending-review text; onClick uses the same "1" value to choose the assistant screen.
        if (mMeinfoBean.getIs_check().equals("0")) {
            textBusinessAssistantState.setText("");
        } else if (mMeinfoBean.getIs_check().equals("1")) {
            textBusinessAssistantState.setText("");

        } else {
            textBusinessAssistantState.setText("审核中");
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(interal);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);

        // Index 2 skips the two-character prefix of the message, so the span covers exactly the
        // score digits; for example score "350" has length 3 and the red range is 2 to 5.
        builder.setSpan(redSpan, 2, length+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textIntegral.setText(builder);
        // The label offering the sign-in reward is set first and then replaced when the profile
        // says the user has already signed in today.
        textSingle.setText("签到"+"+"+mMeinfoBean.getSign_in_score()+"积分");
        if(mMeinfoBean.getIs_sign_in()==1){
            textSingle.setText("已签到");
            // Disabling the view stops further sign-in clicks until a later profile load reports
            // is_sign_in other than 1.
            textSingle.setEnabled(false);
        }else{

            textSingle.setEnabled(true);
        }

    }

    private void Signe(){

        // Posts the sign-in to an absolute URL passed into the service call; the result carries
        // the new total score so the points line can be refreshed without reloading the profile.
        RetrofitUtils.getPubService().getSignInt2("http://h5.channel.example/User/ChannelManager/sign_in").enqueue(new Callback<SigneBean>() {
            @Override
            public void onResponse(Call<SigneBean> call, Response<SigneBean> response) {
                // An empty body is reported with the sign-in failure toast, while a body whose
                // status is not 1 changes nothing on screen.
                if(response.body() ==null){
                    ToastUtils.showString(mActivity.getApplicationContext(),"签到失败");
                }else {
                    SigneBean signeBean = response.body();
                    if (response.body().getStatus() == 1) {
                        textSingle.setEnabled(false);
                        textSingle.setText("已签到");

                        // Same span rule as initView: length of total_score, offset by the
                        // two-character prefix; for example a total of "1200" gives the range 2 to
                        // 6.
                        int length = signeBean.getData().get(0).getTotal_score().length();
                        String interal = "已有" + signeBean.getData().get(0).getTotal_score() + "积分，快来兑换礼物吧";

                        SpannableStringBuilder builder = new SpannableStringBuilder(interal);
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);

                        builder.setSpan(redSpan, 2, length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textIntegral.setText(builder);
                    }
                    Log.d("","");
                }
            }

            @Override
            public void onFailure(Call<SigneBean> call, Throwable t) {
                ToastUtils.showString(mActivity.getApplicationContext(),"签到失败");
                Log.d("","");
            }
        });
    }

    /**
     * Raw numeric ids list the views routed to this method; dispatch happens in the switch below
     * by comparing each clicked id to the named resource ids.
     */
    @OnClick({2131624159, 2131624090, 2131624312, 2131624884, 2131624876, 2131624878, 2131624326, 2131624882,
            2131624883, 2131624885, 2131624890, 2131624891, 2131624886, 2131624880, 2131624871, 2131624870, 2131624872,
            2131624874, 2131624875, 2131624888})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_nickname:
            case R.id.civ_icon:
                // When already logged in, tapping the nickname or avatar does nothing.
                if (!mActivity.checkIsLogin()) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
            case R.id.ib_setting:
                if (!mActivity.checkIsLogin()) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }else {
                    Intent mIntent = new Intent(getContext(), SettingActivity.class);
                    // Passes the update flag, which is null unless getVersion found a different
                    // version.
                    mIntent.putExtra("isOpenRefresh",isOpenRefresh);
                    startActivity(mIntent);
                }
                break;
            case R.id.rl_res:
                gotoActivity(MyResActivity.class);
                break;
            case R.id.text_perfect:
                gotoActivity(MyinfoAcitivy.class);
                break;
            case R.id.ib_messge:
                gotoActivity(SystemMessgeActivity.class);
                break;
            case R.id.text_invite_friends:
                gotoActivity(InviteMyFriendsActivity.class);

                break;
            case R.id.text_activation_member:
                if (!mActivity.checkIsLogin()) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    // Without a loaded profile the tap is silently ignored.
                    if (mMeinfoBean != null) {
                        Intent intent = new Intent(getContext(), ActivationMemberActivity.class);
                        intent.putExtra("name", mMeinfoBean.getName());
                        intent.putExtra("IsActivation", mMeinfoBean.getMember_type());
                        intent.putExtra("Level", mMeinfoBean.getMember_level());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.text_single :
                if (!mActivity.checkIsLogin()) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }else {
                   Signe();
                }
                break;
            case R.id.rl_wallet:
                if (!mActivity.checkIsLogin()) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    Intent intent = new Intent(getContext(), MyaccountActivity.class);
                    // String concatenation turns the double into text, for example 12.5 becomes
                    // "12.5".
                    intent.putExtra("CurrentSum", CurrentSum + "");
                    startActivity(intent);
                }
                break;
            // This entry has no login check; the points and help-page extras are added only when a
            // profile is loaded, and the screen opens either way.
            case R.id.rl_integral:
                Intent intent = new Intent(getContext(), PointsMallActivity.class);
                if (mMeinfoBean!=null) {
                    intent.putExtra("myinteragl",mMeinfoBean.getScore());
                    // The rule URL from the profile is appended to a fixed host prefix to form the
                    // help link.
                    intent.putExtra("helpUrl","http://h5.channel.example/"+mMeinfoBean.getIntegral_rule_url());
                }

                startActivity(intent);

                break;
            case R.id.text_collect:
                gotoActivity(CollectionActivity.class);
                break;
            case R.id.text_care:
                gotoActivity(MyAttentionActivity.class);
                break;
            case R.id.text_safe:
                if (!mActivity.checkIsLogin()) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    if (mMeinfoBean == null) {
                        ToastUtils.showNetError();
                        break;
                    }
                    Intent intent1 = new Intent(getContext(), AccountSafeActivity.class);
                    // Tells the account-safety screen whether a payment password already exists.
                    int flag = mMeinfoBean.getIs_exist_pay_passwd();
                    intent1.putExtra("isHavePayWd", flag);
                    startActivity(intent1);
                }

                break;
            case R.id.rl_Contacts:
                if (!mActivity.checkIsLogin()) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                } else if (mMeinfoBean == null) {
                    ToastUtils.showNetError();
                } else {
                    Intent MyContactintent = new Intent(getContext(), MyContactsActivity.class);
                    // Membership type is passed so the contacts screen can tell members from
                    // others.
                    MyContactintent.putExtra("IsVip",mMeinfoBean.getMember_type());
                    startActivity(MyContactintent);
                }
                break;
            case R.id.rl_business_assistant:
                // This call's result is not used; the branch continues with the same login check
                // as other entries.
                mActivity.getAccount().getCompany();
                if (!mActivity.checkIsLogin()) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                } else if (mMeinfoBean == null) {
                    ToastUtils.showNetError();
                } else {
                    // Review state "1" opens the newer assistant screen; "0", pending and any
                    // other value open the original one.
                    if (mMeinfoBean.getIs_check().equals("1")) {
                        startActivity(new Intent(mActivity, NewBusinessAssistantActivity.class));
                    } else {
                        startActivity(new Intent(mActivity, BusinessAssistantActivity.class));
                    }
                }

                break;
            case R.id.text_invite:
                gotoActivity(InviteFriendActivity.class);
                break;
            case R.id.rl_more:
                gotoActivity(SettingActivity.class);
                break;
            default:break;
        }

    }

    /**
     * Shared login gate for simple entries: logged-out users go to the login screen and logged-in
     * users go to the given activity with no extras.
     */
    private void gotoActivity(Class<?> cls) {
        if (!mActivity.checkIsLogin()) {
            startActivity(new Intent(mActivity, LoginActivity.class));
        }else

            startActivity(new Intent(getContext(), cls));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the current activity; this assumes the fragment is still attached,
        // since getActivity() would be null otherwise.
        if (meInfoReceiver != null)
            getActivity().unregisterReceiver(meInfoReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the views to the root view returned by the base class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The Version argument and the value sent to the server are both the installed version name;
     * the hint appears only when the server's extra_version text differs from it.
     */
    private void getVersion(final String Version) {//检查版本更新
        RetrofitUtils.getService().checkVersion2(VersionUitls.getVersionName(getActivity().getApplicationContext())).enqueue(new Callback<CheckVersionBean2>() {
            @Override
            public void onResponse(Call<CheckVersionBean2> call, Response<CheckVersionBean2> response) {
                CheckVersionBean2 checkVersionBean = response.body();
                // Reads the first data element, so a non-null body with an empty list would throw;
                // a null body or a network failure leaves the hint hidden.
                if(checkVersionBean != null && !(checkVersionBean.getData().get(0).getExtra_version()).equals(Version)){
                    tvIsRefresh.setVisibility(View.VISIBLE);
                    isOpenRefresh="1";
                }
                Log.d("","");
            }

            @Override
            public void onFailure(Call<CheckVersionBean2> call, Throwable t) {
                Log.d("","");
            }
        });
    }

    /**
     * Inner class so it can call getData and set the flag on this fragment; it is only registered
     * for the actions listed in onCreate.
     */
    private class MeInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // These five balance and payment actions reload immediately, while
                // account_info_changed and a null intent only mark the profile stale for the next
                // onStart.
                if (intent.getAction().equals("refresh_menoy") || intent.getAction().equals("successful_merchandise_exchange") || intent.getAction().equals("successful_weixin_pay")
                        || intent.getAction().equals("successful_Balance_pay") || intent.getAction().equals("successful_interag_pay")) {
                    getData();
                } else
                    isUserInfoChanged = true;
            } else
                isUserInfoChanged = true;
        }
    }
}
