/*
 * Shows the user's profile and lets each part of it be changed. onCreate prepares the avatar file,
 * loads the profile from the server and registers a receiver that refreshes the text fields from
 * SPUtils on "user_info_changed". Text fields are edited in MychangeAcitivy or EmailAndPhoneAct.
 * Sex, age, character and trade come back from picker screens through onActivityResult. The area
 * is saved straight away through changeMyBaseInfo. A new avatar goes from the camera or album into
 * one temporary file, is optionally cropped, then is shown and uploaded as a multipart request.
 */
package com.talvevex.waqudao.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.CityBean;
import com.talvevex.waqudao.bean.UserInfo;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.FileUtils;
import com.talvevex.waqudao.utils.SPUtils;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.utils.UiUtils;
import com.talvevex.waqudao.view.TitleBarView;
import com.talvevex.waqudao.widget.CitysPickerPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述： 修改个人信息
 */

public class MyinfoAcitivy extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.civ_icon)
    CircleImageView civIcon;
    @BindView(R.id.text_nickname)
    TextView textNickname;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.text_email)
    TextView textEmail;
    @BindView(R.id.text_company)
    TextView textCompany;
    @BindView(R.id.text_profession)
    TextView textProfession;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.text_trade)
    TextView textTrade;
    @BindView(R.id.ll_introduction)
    LinearLayout llIntroduction;
    @BindView(R.id.text_sex)
    TextView textSex;
    @BindView(R.id.sex)
    FrameLayout sex;
    @BindView(R.id.text_age)
    TextView textAge;
    @BindView(R.id.age)
    FrameLayout age;
    @BindView(R.id.text_character)
    TextView textCharacter;
    @BindView(R.id.rl_character)
    FrameLayout rlCharacter;
    @BindView(R.id.text_introduction)
    TextView textIntroduction;

    /**
     * Filled only by a successful getData response and null until then; the sex and age pickers
     * and their results read and update it.
     */
    private UserInfo mUserInfo;
    private UserInfoReceiver mReceiver;

    /**
     * Built on first use and reused for later taps; dismissed in onDestroy.
     */
    private AlertDialog mPhotoDialog;

    /**
     * Single file shared by the camera, album and crop steps: each writes the image here and
     * performImageback reads it back.
     */
    private File tempIcon;
    /**
     * Request codes used to tell results apart in onActivityResult; REQUEST_CODE_ASK_PERMISSIONS
     * is used only for the camera permission request.
     */
    public static final int REQUEST_ALBUM = 6;
    public static final int REQUEST_CROP = 7;
    public static final int REQUEST_CAMERA = 5;
    // Android6.0 权限
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 8;
    public static final int REQUEST_CODE_TRADE = 9;
    public static final int REQUEST_CODE_SEX = 10;
    public static final int REQUEST_CODE_AGE = 11;
    public static final int REQUEST_CODE_CHARACTER = 12;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinfo);
        ButterKnife.bind(this);
        initIconDir();
        getData();
        // Paired with unregisterReceiver in onDestroy; the receiver stays active while this screen
        // exists, even when it is in the background.
        doRegisterReceiver();
    }

    /**
     * 广播 完成界面的更新
     */
    private void doRegisterReceiver() {
        mReceiver = new UserInfoReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("user_info_changed");
        registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Runs only after getData succeeds, so mUserInfo is set here.
     */
    private void initView() {
        GlideUtils.loadToCircleView(this, mUserInfo.getLogo(), civIcon);
        textNickname.setText(mUserInfo.getName());
        textPhone.setText(mUserInfo.getMobile());
        textEmail.setText(mUserInfo.getEmail());
        textCompany.setText(mUserInfo.getCompany_name());
        textProfession.setText(mUserInfo.getOccupation());
        textAddress.setText(mUserInfo.getAreaname());
        textTrade.setText(mUserInfo.getInterested_industry());
        textAge.setText(mUserInfo.getAge_str());
        // Only "1" is shown as male; every other value, including an empty one, is shown as
        // female.
        if (mUserInfo.getSex().equals("1")) {
            textSex.setText("男");
        }else{
            textSex.setText("女");
        }
        textIntroduction.setText(mUserInfo.getIntroduce());
        //同步显示到SP中
        SPUtils.putString(getApplicationContext(), "email", mUserInfo.getEmail());
        SPUtils.putString(getApplicationContext(), "name", mUserInfo.getName());
        SPUtils.putString(getApplicationContext(), "company_name", mUserInfo.getCompany_name());
        SPUtils.putString(getApplicationContext(), "occupation", mUserInfo.getOccupation());
        textCharacter.setText(mUserInfo.getRoles());
    }




    @OnClick({R.id.title_back, R.id.rl_icon, R.id.sex, R.id.age, R.id.rl_character,R.id.phone,
            R.id.ll_nickName, R.id.ll_email, R.id.company, R.id.profession, R.id.address, R.id.trade, R.id.ll_introduction})
    @Override
    public void onClick(View view) {
        // Simple text fields open MychangeAcitivy with their key and current text. Phone, and
        // email when it already has a value, go to EmailAndPhoneAct. The rest use pickers or the
        // city popup.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.rl_icon:
                showPhotoDiolog();
                break;
            case R.id.ll_nickName:
                String nickName = UiUtils.getString(textNickname);
                startActivity("name", nickName);
                break;
            case R.id.sex:
                // Picker origin 1 with the current sex value so it can preselect it; the choice
                // returns under REQUEST_CODE_SEX.
                if (mUserInfo == null) {
                    break;
                }
                Intent intentSet = new Intent(this, MyInfoSelectActivity.class);
                intentSet.putExtra("origin",1);
                intentSet.putExtra("ORIGINStr","sex");
                intentSet.putExtra("SelectPosition",mUserInfo.getSex());
                startActivityForResult(intentSet, REQUEST_CODE_SEX);
                break;
            case R.id.age:
                // Same picker with origin 2 for age, preselected from mUserInfo; the choice
                // returns under REQUEST_CODE_AGE.
                if (mUserInfo == null) {
                    break;
                }
                Intent intentAge = new Intent(this, MyInfoSelectActivity.class);
                intentAge.putExtra("origin",2);
                intentAge.putExtra("ORIGINStr","age");
                intentAge.putExtra("SelectPosition",mUserInfo.getAge());
                startActivityForResult(intentAge, REQUEST_CODE_AGE);

                break;
            case R.id.rl_character:
                // The chosen name returns under REQUEST_CODE_CHARACTER.
                Intent intentCh = new Intent(this, CharacterSelect2Activity.class);
                intentCh.putExtra("type","10");
                startActivityForResult(intentCh,REQUEST_CODE_CHARACTER);


                break;
            case R.id.phone:
                changeEmailPwd("phone", UiUtils.getString(textPhone));
                break;
            case R.id.ll_email:
                String email = UiUtils.getString(textEmail);
                //如果邮箱为空则切换到修改邮箱页面
                if (TextUtils.isEmpty(email)) {
                    startActivity("email", email);
                } else {
                    changeEmailPwd("email", email);
                }
                break;
            case R.id.company:
                String company = UiUtils.getString(textCompany);
                startActivity("company_name", company);
                break;
            case R.id.profession:
                String profession = UiUtils.getString(textProfession);
                startActivity("occupation", profession);
                break;
            case R.id.address:
                showPickerPopup();
                break;
            case R.id.trade:
                // The selected trade names return under REQUEST_CODE_TRADE and are trimmed in
                // onActivityResult.
                Intent intent = new Intent(this, FavouriteSettingActivity.class);
                intent.putExtra("origin", 1);
                startActivityForResult(intent, REQUEST_CODE_TRADE);
                break;
            case R.id.ll_introduction:
                String introduction = UiUtils.getString(textIntroduction);
                startActivity("introduce", introduction);
                break;
            default:
                break;
        }
    }

    /**
     * 获取信息
     */
    private void getData() {
        showLoadingDialog();
        RetrofitUtils.getPubService()
                .getUserInfo()
                .enqueue(new Callback<HttpResult<UserInfo>>() {
                    @Override
                    public void onResponse(Call<HttpResult<UserInfo>> call, Response<HttpResult<UserInfo>> response) {
                        dismissLoadingDialog();
                        HttpResult<UserInfo> body = response.body();
                        if (body == null) {
                            return;
                        }
                        // Only status 1 fills the screen; any other status leaves the fields empty
                        // without a message.
                        if (body.status == 1) {
                            // Uses the first element of the returned data list as the user's
                            // profile.
                            mUserInfo = body.data.get(0);
                            //请求数据成功后更新界面数据
                            initView();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResult<UserInfo>> call, Throwable t) {
                        dismissLoadingDialog();
                        ToastUtils.showNetError(getApplicationContext());
                    }
                });
    }

    /**
     * Opens EmailAndPhoneAct with the field key and current value passed as "origin" and "args".
     */
    private void changeEmailPwd(String origin, String args) {
        Intent intent = new Intent(this, EmailAndPhoneAct.class);
        intent.putExtra("origin", origin);
        intent.putExtra("args", args);
        startActivity(intent);
    }
    /**
     * Overloads startActivity with two strings to open the single-field editor. Its result comes
     * back through the "user_info_changed" broadcast, not through onActivityResult.
     */
    private void startActivity(String origin, String content) {
        Intent intent = new Intent(this, MychangeAcitivy.class);
        intent.putExtra("origin", origin);
        intent.putExtra("content", content);
        startActivity(intent);
    }

    /**
     * 初始化存放用户头像的文件目录
     */
    private void initIconDir() {
        // A fixed file name, so each new photo overwrites the previous one.
        String icondirPath = FileUtils.getDir(this, "icon");
        tempIcon = new File(icondirPath, "icon.jpg");
    }

    /**
     * 显示选择相机或相册的弹框
     */
    private void showPhotoDiolog() {
        if (mPhotoDialog == null) {
            // 1、使用Dialog.Builder构造器来新建Dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String[] items = {"打开相机", "从手机相册中选择"};
            // 2、设置两个点击事件:拍照/从相册选照片
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which is the item index: 0 is the camera, 1 is the album.
                    if (which == 0) {
                        openCamera();
                        dialog.dismiss();
                    }
                    if (which == 1) {
                        openAlbum();
                        dialog.dismiss();
                    }
                }
            });
            builder.setNegativeButton("取消", null); //点击取消直接关闭
            // 3、创建
            mPhotoDialog = builder.create();
        }

        mPhotoDialog.show();
    }

    private void openCamera() {
        // On API 23 and above without camera permission, the method only requests it and returns.
        // The capture starts only on a later call, after permission is granted.
        if (Build.VERSION.SDK_INT >= 23) {
            int permission = checkSelfPermission(Manifest.permission.CAMERA);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // If a rationale should be shown, the request is made directly; otherwise a dialog
                // is shown first, and confirming it sends the same request.
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS);
                } else {
                    // Show Dialog to require
                    new AlertDialog.Builder(this)
                            .setMessage("您需要在设置里打开相机权限。")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions(MyinfoAcitivy.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();
                }
                return;
            }
        }


        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full photo into tempIcon; the result Intent is not read for it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempIcon));
        startActivityForResult(intent, REQUEST_CAMERA);

    }

    private void openAlbum() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        // The album pick asks for a square 200x200 crop written into tempIcon, so its result is
        // handled the same way as a crop.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempIcon));
        intent.putExtra("crop", "true");//启动裁剪程序
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);

        startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Created on first show and reused, so it keeps its state between openings.
     */
    private CitysPickerPopup citysPickerPopup;

    private void showPickerPopup() {
        if (citysPickerPopup == null) {
            citysPickerPopup = new CitysPickerPopup(this);
            citysPickerPopup.setOnPickerListener(new CitysPickerPopup.onMenuPopupListener() {
                @Override
                public void middItemClick(CityBean province, CityBean city, int position) {
                    // Province plus city selected: the label joins both names and the city id is
                    // saved.
                    textAddress.setText(province.name + city.name);
                    changeArea(city.id);
                }

                @Override
                public void rightItemClick(CityBean province, CityBean city, CityBean county, int position) {
                    // Three levels selected: all three names are shown and the county id is saved.
                    textAddress.setText(province.name + city.name + county.name);
                    changeArea(county.id);
                }
            });
        }
        citysPickerPopup.showAtLocation(textAddress, Gravity.CENTER, 0, 0);
    }

    private void changeArea(String id) {
        // Sends only area_id. The label is already updated before the reply, and the reply only
        // shows its info text; SPUtils and broadcasts are left alone.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("area_id", id);
        RetrofitUtils.getPubService()
                .changeMyBaseInfo(map)
                .enqueue(new Callback<HttpResult>() {
                    @Override
                    public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                        dismissLoadingDialog();
                        HttpResult body = response.body();
                        if (body == null) {
                            return;
                        }
                        ToastUtils.showString(getApplicationContext(), body.info);
                    }

                    @Override
                    public void onFailure(Call<HttpResult> call, Throwable t) {
                        dismissLoadingDialog();
                        ToastUtils.showNetError(getApplicationContext());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and in that case super.onActivityResult is not
        // called either.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ALBUM://打开相册后返回
                    performImageback();
                    break;
                case REQUEST_CAMERA:
                    // 用户拍照后返回，通过handler开启裁剪
                    Message msg=new Message();
                    msg.what=REQUEST_CAMERA;
                    handler.sendMessage(msg);

                    break;
                case REQUEST_CROP:
                    performImageback();
                    break;
                case REQUEST_CODE_TRADE:
                    Logger.d("Ok........");
                    // Drops the last character of trade_name, e.g. "A,B," becomes "A,B"; an empty
                    // string here would throw on substring.
                    textTrade.setText(data.getStringExtra("trade_name")
                            .substring(0, data.getStringExtra("trade_name").length() - 1));
                    break;
                case REQUEST_CODE_SEX:
                    textSex.setText(data.getStringExtra("name"));
                    // Keeps mUserInfo in step so reopening the sex picker preselects the new
                    // value.
                    mUserInfo.setSex(data.getStringExtra("position"));
                    break;
                case REQUEST_CODE_AGE:
                    textAge.setText(data.getStringExtra("name"));
                    mUserInfo.setAge(data.getStringExtra("position"));
                    break;
                case REQUEST_CODE_CHARACTER:
                    // Only the label changes; mUserInfo is not updated for the character
                    // selection.
                    textCharacter.setText(data.getStringExtra("name"));
                    break;
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Built during construction on the main thread, so it runs messages on the main looper; only
     * REQUEST_CAMERA messages do anything.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_CAMERA:
                    cropCameraImage();
                    break;
            }
        }
    };

    /**
     * Crops in place: input and output are both tempIcon, with a 1:1 ratio and 200x200 size. The
     * result returns under REQUEST_CROP.
     */
    private void cropCameraImage() {
        Uri uri = Uri.fromFile(tempIcon);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");//启动裁剪程序
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CROP);
    }

    private void performImageback() {
        // Reads whatever the last camera, album or crop step left in tempIcon; the preview is
        // shown before the upload finishes.
        Bitmap bitmap = BitmapFactory.decodeFile(tempIcon.getAbsolutePath());

        Log.e("MyinfoAcitivity_bitmap", tempIcon.getAbsolutePath());
        // 显示在用户当前头像当中
        civIcon.setImageBitmap(bitmap);
        doSubmit();
    }


    private void doSubmit() {
        File file = new File(tempIcon.getAbsolutePath());
        // The whole file becomes the body of a single part named "image".
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part  和后端约定好Key，这里的partName是用image
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestBody);

        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(body);

        // Unlike the other requests here, the upload shows no loading dialog.
        Call<HttpResult> call = RetrofitUtils.getPubService().upLoadUserIcon(parts);
        call.enqueue(new Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                HttpResult body = response.body();
                if (body == null) {
                    return;
                }
                // Success only broadcasts "account_info_changed" with no toast; other statuses
                // show the server's info.
                if (body.status == 1) {
                    sendBroadcast(new Intent("account_info_changed"));
                } else {
                    ToastUtils.showString(getApplicationContext(), body.info);
                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                ToastUtils.showNetError(getApplicationContext());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPhotoDialog != null) {
            mPhotoDialog.dismiss();
        }

        // Matches the registration in onCreate; without it the receiver would stay registered
        // after this screen is destroyed.
        unregisterReceiver(mReceiver);
    }

    /**
     * 监听并更新用户信息
     */
    private class UserInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //获得用户信息
            textPhone.setText(SPUtils.getString(getApplicationContext(), "phone"));

            textEmail.setText(SPUtils.getString(getApplicationContext(), "email"));
            textNickname.setText(SPUtils.getString(getApplicationContext(), "name"));
            textCompany.setText(SPUtils.getString(getApplicationContext(), "company_name"));
            textProfession.setText(SPUtils.getString(getApplicationContext(), "occupation"));
            textIntroduction.setText(SPUtils.getString(getApplicationContext(), "introduce"));
        }
    }
}
