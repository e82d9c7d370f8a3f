/*
 * Lets the user attach one or two photos of a business document, upload them, and then register
 * the returned image ids as a certification. The launching intent picks which document is shown,
 * and that choice fixes upLoad_type and whether two photos are needed. Photos come from the camera
 * (followed by a crop step) or from the album, and performImageback files each result into the top
 * or bottom slot of picMap. Saving copies picMap into mImgList, compresses the files on an io
 * thread into one multipart body and uploads it. The returned ids are joined into mArgsMap under
 * upLoad_type, and mArgsMap is then submitted; a success status broadcasts and closes the screen.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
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
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.ImgBean;
import com.talvevex.waqudao.dialog.TakePhoneDialog;
import com.talvevex.waqudao.netutils.HttpResult2;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.FileUtils;
import com.talvevex.waqudao.utils.ImageFactory;
import com.talvevex.waqudao.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadLicenseActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageButton titleBack;
    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.title_more)
    ImageButton titleMore;
    @BindView(R.id.text_sava)
    TextView textSava;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.img_positive_hint)
    ImageView imgPositiveHint;
    @BindView(R.id.text_positive_hint)
    TextView textPositiveHint;
    @BindView(R.id.img_positive)
    ImageView imgPositive;
    @BindView(R.id.img_negative_hint)
    ImageView imgNegativeHint;
    @BindView(R.id.text_hint)
    TextView textHint;
    @BindView(R.id.img_negative)
    ImageView imgNegative;
    /**
     * Filled from the intent extras "type", "Content" and "Title"; Type and Contexts drive the
     * branching in initView.
     */
    private String Type, Contexts, Title;
    TakePhoneDialog takePhoneDialog;
    private Call<HttpResult2<ImgBean>> getImgIdsCall;
    /**
     * Form fields for the certification submit: always "from" = "mobile", plus one key named by
     * upLoad_type once the upload returns ids.
     */
    private HashMap<String, String> mArgsMap;


    private String icondirPath;        //存放图片的目录
    /**
     * Shared by camera, crop and album: each new pick points it at a fresh timestamped file, so
     * performImageback always reads the latest pick.
     */
    private File tempIcon;        //文件
    public static final int REQUEST_CAMERA = 5;
    public static final int REQUEST_ALBUM = 6;
    public static final int REQUEST_CROP = 7;
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 8;
    private List<String> mImgList;     // 图片的本地文件路径
    private ImageFactory imageFactory; // 图片压缩工具
    private String mResPhotoDir;       // 压缩图片的目标目录
    private Disposable mDisposable;    // Rx 调用
    /**
     * Decides which slot the next result fills. Both image views open the same dialog, so the
     * tapped view does not choose the slot; this counter does.
     */
    private int currentPosition = 1;   //选择 上方或者是下方图片，1--上方，2--下方
    /**
     * Holds at most two entries, keyed "on" for the top image and "under" for the bottom one;
     * picking a slot again overwrites its path.
     */
    private HashMap<String, String> picMap = new HashMap<>();

    /**
     * Becomes both the mArgsMap key for the ids and the "Type" extra of the success broadcast;
     * stays "" if no branch in initView matches.
     */
    private String upLoad_type = "";//上传类型

    /**
     * When true, save refuses to upload until picMap has both the "on" and the "under" entries.
     */
    private boolean isTowPic = false;  //是否存在两张照片


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_license);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Must run after ButterKnife.bind, because it writes to the bound views.
     */
    private void initView() {
        mArgsMap = new HashMap<>();
        mArgsMap.put("from", "mobile");

        mImgList = new ArrayList<>();
        imageFactory = new ImageFactory();

        // Type and Contexts must be non-null, since equals is called on them directly.
        Type = getIntent().getStringExtra("type");
        Contexts = getIntent().getStringExtra("Content");
        Title = getIntent().getStringExtra("Title");
        titleTitle.setText(Title);


        // Single-photo documents hide ll2 (the bottom picker) and the top hint text. Two-photo
        // documents keep both pickers and set isTowPic. Example: Type
        // "BusinessAssistantThreeFragment" with Content "Taxation" gives upLoad_type
        // "tax_registration_certificate" and one photo.
        if (Type.equals("BusinessAssistantTowFragment")) {
            if (Contexts.equals("business_license")) {
                imgPositiveHint.setImageResource(R.mipmap.icon_business_license);
                textPositiveHint.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);

                upLoad_type = "busi_licence";

            } else {
                imgPositiveHint.setImageResource(R.mipmap.icon_legal_photos_positive);
                imgNegativeHint.setImageResource(R.mipmap.icon_legal_photos_negative);

                upLoad_type = "corporation_certificate";

                isTowPic = true;

            }
        } else if (Type.equals("BusinessAssistantThreeFragment")) {
            if (Contexts.equals("organization")) {
                imgPositiveHint.setImageResource(R.mipmap.icon_organization_positive);
                imgNegativeHint.setImageResource(R.mipmap.icon_organization_negative);
                upLoad_type = "organization_certificate";


                isTowPic = true;

            } else if (Contexts.equals("Taxation")) {
                imgPositiveHint.setImageResource(R.mipmap.icon_taxation_positive);
                textPositiveHint.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);

                upLoad_type = "tax_registration_certificate";


            } else if (Contexts.equals("produce")) {
                imgPositiveHint.setImageResource(R.mipmap.icon_produce_positive);
                textPositiveHint.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                upLoad_type = "production_license";

            }
        }
            takePhoneDialog = new TakePhoneDialog(this);
            takePhoneDialog.setTakePhoneCallBack(new TakePhoneDialog.TakePhoneCallBack() {
                @Override
                public void TakePhone() {

                    // Once a top image exists, currentPosition is 2, so taking a photo drops it
                    // back to 1. The next camera result then replaces the top image and moves the
                    // counter to 2 again. The album path does not adjust the counter.
                    if (positiveBitMap != null) {
                        currentPosition--;
                    }
                    openCamera();
                }

                @Override
                public void Album() {
                    // Album needs tempIcon ready before openAlbum, which passes it as the output
                    // file. The camera path creates its own file only after the permission check
                    // passes.
                    tempIcon = new File(icondirPath, System.currentTimeMillis() + ".jpg");
                    openAlbum();
                }
            });

            // Set after the dialog is built. That is still in time, because the callbacks that use
            // icondirPath only run after the user taps.
            icondirPath = FileUtils.getDir(this, "icon");
        }


    @OnClick({R.id.title_back, R.id.img_positive, R.id.img_negative, R.id.text_sava})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.img_positive:
                takePhoneDialog.show();
                break;
            case R.id.img_negative:
                takePhoneDialog.show();
                break;
            case R.id.text_sava:

                // Validation: at least one photo is always required, and two-photo documents need
                // exactly both slots filled before getImgIdFromServer runs.
                if (picMap.size() <= 0) {
                    ToastUtils.showString("请选择上传的图片");
                } else {
                    if (isTowPic) {
                        if (picMap.size() < 2) {
                            ToastUtils.showString("请上传2张照片");
                            return;
                        }
                    }
                    // 重新提交时不重复添加图片
                    mImgList.clear();
                    // Upload order follows HashMap iteration over picMap, not the "on"/"under"
                    // order.
                    Iterator<Map.Entry<String, String>> iter = picMap.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry<String, String> element = iter.next();
                        String strValue = element.getValue();//value
                        mImgList.add(strValue);
                    }
                    getImgIdFromServer();

                }
                break;

        }
    }

    private void openCamera() {
        // On Android M and above without the camera permission, the method only asks for it
        // (directly or after a dialog) and returns. The camera opens only on a later tap once
        // permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = checkSelfPermission("android.permission.CAMERA");
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                    ActivityCompat.requestPermissions(UploadLicenseActivity.this, new String[]{"android.permission.CAMERA"},
                            REQUEST_CODE_ASK_PERMISSIONS);
                } else {
                    new AlertDialog.Builder(UploadLicenseActivity.this)
                            .setMessage("您需要在设置里打开相机权限。")

                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    ActivityCompat.requestPermissions(UploadLicenseActivity.this,
                                            new String[]{"android.permission.CAMERA"},
                                            REQUEST_CODE_ASK_PERMISSIONS);
                                }
                            })
                            .setNegativeButton("取消", null).create().show();
                }
                return;
            }
        }
        // A fresh timestamped file per capture, so an earlier photo's file is never overwritten by
        // the camera.
        tempIcon = new File(icondirPath, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempIcon));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Besides being displayed, its non-null state is what TakePhone uses to tell that the top slot
     * is already filled.
     */
    Bitmap positiveBitMap;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so picMap and currentPosition stay unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The camera result is not shown directly. It is posted to the handler, which
                // starts the crop, and the crop's REQUEST_CROP result then reaches
                // performImageback.
                case REQUEST_CAMERA://相机
                    Message msg = new Message();
                    msg.what = REQUEST_CAMERA;
                    handler.sendMessage(msg);
                    break;
                case REQUEST_ALBUM://相册

                    performImageback();

                    break;
                case REQUEST_CROP://相机裁剪
                    performImageback();

                    break;
            }
        }
    }

    /**
     * Reads tempIcon as it is now. With currentPosition at 1 it fills the top slot and advances to
     * 2; at 2 or more it fills or replaces the bottom slot. Example: two album picks in a row give
     * "on" then "under"; a third pick replaces "under".
     */
    private void performImageback() {
        if (currentPosition == 1) {
            currentPosition++;
            positiveBitMap = BitmapFactory.decodeFile(tempIcon.getAbsolutePath());
            Log.e("MyinfoAcitivity_bitmap", tempIcon.getAbsolutePath());
            imgPositive.setImageBitmap(positiveBitMap);
            picMap.put("on", tempIcon.getAbsolutePath());

        } else {
            picMap.put("under", tempIcon.getAbsolutePath());
            negativeBitMap = BitmapFactory.decodeFile(tempIcon.getAbsolutePath());
            Log.e("MyinfoAcitivity_bitmap", tempIcon.getAbsolutePath());
            imgNegative.setImageBitmap(negativeBitMap);
        }


    }

    Bitmap negativeBitMap;


    /**
     * 裁剪拍照后的图片
     */
    private void cropCameraImage() {
        // The same uri is the crop input and output, so the cropped image replaces the captured
        // photo in tempIcon.
        Uri uri = Uri.fromFile(tempIcon);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");// 可裁剪
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 1.5);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);//输出文件
        startActivityForResult(intent, REQUEST_CROP);
    }


    //=========打开相册=========================
    private void openAlbum() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);

        intent.setDataAndType(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        // The album result is expected in tempIcon, because performImageback reads only that file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempIcon));

        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 1.5);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("scale", true);
        startActivityForResult(intent, REQUEST_ALBUM);
    }


    /**
     * Exists so the camera result starts the crop from a posted message instead of inside
     * onActivityResult; only REQUEST_CAMERA is handled.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_CAMERA:// 拍出照片，然后截图
                    cropCameraImage();
                    break;
            }
        }
    };


    /**
     * Compression and body building happen on Schedulers.io, and the finished body is handed to
     * sendUploadPic on the main thread, which shows the loading dialog. mDisposable is kept so
     * onDestroy can stop this work.
     */
    private void getImgIdFromServer() {
        mResPhotoDir = FileUtils.getDir(getApplicationContext(), "business");

        mDisposable = Observable.create(new ObservableOnSubscribe<MultipartBody>() {
            @Override
            public void subscribe(ObservableEmitter<MultipartBody> e) throws Exception {

                MultipartBody.Builder builder = new MultipartBody.Builder();
                for (int i = 0; i < mImgList.size(); i++) {
                    // Files are numbered by list index, e.g. two photos become business0.jpg and
                    // business1.jpg in the "business" dir. Each save reuses these names.
                    File destFile = new File(mResPhotoDir, "business" + i + ".jpg");
                    imageFactory.compressAndGenImage(mImgList.get(i), destFile, 300, false);
                    Logger.d(destFile.length());
                    RequestBody photo = RequestBody.create(MultipartBody.FORM, destFile);
                    // Part names join "photo", the index and "1", e.g. index 0 gives "photo01" and
                    // index 1 gives "photo11".
                    builder.addFormDataPart("photo" + i + "1", destFile.getName(), photo);

                }
                builder.setType(MultipartBody.FORM);
                // request param
                MultipartBody multipartBody = builder.build();
                // Emits exactly one body holding every compressed photo, then completes.
                e.onNext(multipartBody);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MultipartBody>() {
                    @Override
                    public void accept(MultipartBody builder) throws Exception {

                        sendUploadPic(builder);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        Logger.d(throwable.toString());
                    }
                });

    }

    /**
     * getImgIdsCall is kept in a field so onDestroy can cancel it. A successful response goes
     * straight on to submit, so the two requests always run in order.
     */
    private void sendUploadPic(final MultipartBody multipartBody) {
        showLoadingDialog();
        getImgIdsCall = RetrofitUtils.getPubService().reportResImg(multipartBody);
        getImgIdsCall.enqueue(new Callback<HttpResult2<ImgBean>>() {
            @Override
            public void onResponse(Call<HttpResult2<ImgBean>> call, Response<HttpResult2<ImgBean>> response) {
                // A null body is reported as a network error. Otherwise response.body().data is
                // read without a null check, so the body must carry a data list.
                if (response.body() == null) {
                    dismissLoadingDialog();
                    ToastUtils.showNetError(getApplicationContext());
                    return;
                }
                List<ImgBean> imgBeanList = response.body().data;
                StringBuilder builder = new StringBuilder();//ids
                // Joins the ids with commas and no trailing comma, e.g. ids 12 and 34 give
                // "12,34".
                for (int i = 0; i < imgBeanList.size(); i++) {
                    if (i != imgBeanList.size() - 1) {
                        builder.append(imgBeanList.get(i).getId()).append(",");
                    } else {
                        builder.append(imgBeanList.get(i).getId());
                    }
                }
                // Putting the ids under the same key on a resubmit overwrites the earlier ids
                // instead of adding to them.
                mArgsMap.put(upLoad_type, builder.toString());
                Logger.e("ids", builder.toString());

                dismissLoadingDialog();



                // Submit begins only after the ids are stored, because mArgsMap must already hold
                // them.
                submit();

            }

            @Override
            public void onFailure(Call<HttpResult2<ImgBean>> call, Throwable t) {
                Logger.e("ids", t.toString());

                // On failure nothing is submitted. Tapping save again rebuilds mImgList from
                // picMap and repeats the whole upload.
                dismissLoadingDialog();

            }
        });
    }

    /**
     * Sends mArgsMap and expects a JSON body with an integer "status" and a string "info"; info is
     * always shown as a toast.
     */
    private void submit() {
        showLoadingDialog();
        RetrofitUtils.getPubService().addUserCertification(mArgsMap).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("", "");
                dismissLoadingDialog();
                JsonObject jsonObject = response.body();
                if (jsonObject == null) {
                    ToastUtils.showNetError(getApplicationContext());
                    return;
                }
                int status = jsonObject.get("status").getAsInt();
                String info = jsonObject.get("info").getAsString();
                ToastUtils.showString(info);
                // Only status 1 counts as success; any other value leaves the screen open with the
                // same picks, so the user can save again.
                if (status == 1) {
                    //发送广播 关闭界面
                    sendBroadcast(new Intent().setAction("busi_hepler").putExtra("Type", upLoad_type));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissLoadingDialog();
                Log.d("", "");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any compression still running so it cannot call sendUploadPic after the activity
        // is gone.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // Cancels the upload call once it has been enqueued, so its callbacks do not run submit on
        // a destroyed activity. The submit call itself is not kept, so it is not cancelled here.
        if (getImgIdsCall != null && getImgIdsCall.isExecuted()) {
            getImgIdsCall.cancel();
        }
    }


}
