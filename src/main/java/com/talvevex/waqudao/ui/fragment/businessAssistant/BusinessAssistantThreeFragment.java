/*
 * Runs the third step of the business-assistant form, where the user sets a shop logo and opens
 * the upload screens for four more licence photos. The logo comes from the camera (followed by a
 * crop screen) or from the album (with crop extras). It is shown in the round icon and uploaded as
 * multipart. The returned image id is stored under "busi_logo" in the host activity's hashMap. The
 * field tempIcon is the file that the camera, crop and album screens write to and that the preview
 * and upload read, so it must be set before any picker starts. The public success methods only
 * change a label to "uploaded", and the next button hands off to the activity's saveUserInfo.
 */
package com.talvevex.waqudao.ui.fragment.businessAssistant;

import android.Manifest;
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
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.BusinessAssistenBean;
import com.talvevex.waqudao.bean.ImgBean;
import com.talvevex.waqudao.dialog.TakePhoneDialog;
import com.talvevex.waqudao.netutils.HttpResult2;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseFragment;
import com.talvevex.waqudao.ui.activity.BusinessAssistantActivity;
import com.talvevex.waqudao.ui.activity.UpLoadMoreActivity;
import com.talvevex.waqudao.ui.activity.UploadLicenseActivity;
import com.talvevex.waqudao.utils.FileUtils;
import com.talvevex.waqudao.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessAssistantThreeFragment extends BaseFragment {
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.civ_icon)
    CircleImageView civIcon;
    @BindView(R.id.text_code_certificate)
    TextView textCodeCertificate;
    @BindView(R.id.text_tax_registration)
    TextView textTaxRegistration;
    @BindView(R.id.text_production_license)
    TextView textProductionLicense;
    @BindView(R.id.text_business_space)
    TextView textBusinessSpace;
    /**
     * Host activity, cast in getView and used for the logo load, the shared hashMap, error toasts
     * and saving.
     */
    BusinessAssistantActivity activity;
    TakePhoneDialog takePhoneDialog;
    /**
     * Base directory for logo files, set once in init from FileUtils.
     */
    private String icondirPath;
    /**
     * Output file shared by the camera, crop, album and upload steps. Each capture or album pick
     * replaces it with a new "<currentTimeMillis>.jpg" file.
     */
    private File tempIcon;
    /**
     * The three request codes route onActivityResult. REQUEST_CAMERA is also reused as the Handler
     * message id.
     */
    public static final int REQUEST_CAMERA = 5;
    public static final int REQUEST_ALBUM = 6;
    public static final int REQUEST_CROP = 7;
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 8;

    @Override
    public View getView(LayoutInflater inflater) {
        // Binds the views and captures the host activity. The cast throws ClassCastException if
        // another activity hosts this fragment.
        View view = inflater.inflate(R.layout.fragment_business_assistant_three, null);
        ButterKnife.bind(this, view);
        activity = (BusinessAssistantActivity) getActivity();
        init();
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds again, this time against the root view that the base class returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Fills the logo from saved server data by prefixing the relative path with a fixed server
     * address. An empty path leaves the icon unchanged, and a null path throws
     * NullPointerException at the isEmpty call.
     */
    public void AssignmentThree(BusinessAssistenBean.DataBean dataBean) {
        if (!dataBean.getLogo_path().isEmpty()) {
            Glide.with(activity).load("http://h5.shop.example/" + dataBean.getLogo_path()).centerCrop().into(civIcon);
        }

    }

    /**
     * Prepares the file directory and the photo dialog. The album branch creates tempIcon before
     * openAlbum because that method reads it for EXTRA_OUTPUT. The camera branch creates its file
     * inside openCamera, and only after the permission check passes.
     */
    private void init() {
        icondirPath = FileUtils.getDir(getContext().getApplicationContext(), "icon");
        takePhoneDialog = new TakePhoneDialog(getActivity());

        takePhoneDialog.setTakePhoneCallBack(new TakePhoneDialog.TakePhoneCallBack() {
            @Override
            public void TakePhone() {
                openCamera();
            }

            @Override
            public void Album() {
                tempIcon = new File(icondirPath, System.currentTimeMillis() + ".jpg");
                openAlbum();
            }
        });
    }

    /**
     * 组织机构代码证上传成功
     */
    public void organizationSuccess() {
        textCodeCertificate.setText("已上传");
    }

    /**
     * 税务登记证
     */
    public void taxRegistrationSuccess() {
        textTaxRegistration.setText("已上传");
    }

    /**
     * 经营场所门店证件上传成功
     */
    public void enterpriseOfficeSuccess() {
        textBusinessSpace.setText("已上传");
    }

    /**
     * 生产许可证成功
     */
    public void productionLicense() {
        textProductionLicense.setText("已上传");
    }

    /**
     * Each licence label opens UploadLicenseActivity with the same "type" tag naming this
     * fragment, a distinct "Content" key and a display title. Store photos go to
     * UpLoadMoreActivity with no extras.
     */
    @OnClick({R.id.civ_icon, R.id.text_code_certificate, R.id.text_tax_registration, R.id.text_production_license, R.id.text_business_space})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civ_icon:
                takePhoneDialog.show();
                break;
            case R.id.text_code_certificate:
                //组织机构代码证，照片上传
                Intent intent = new Intent(getActivity(), UploadLicenseActivity.class);
                intent.putExtra("type","BusinessAssistantThreeFragment");
                intent.putExtra("Content","organization");
                intent.putExtra("Title","组织机构代码证");
                startActivity(intent);
                break;
            case R.id.text_tax_registration:
                //税务证照片上传
                Intent intents = new Intent(getActivity(), UploadLicenseActivity.class);
                intents.putExtra("type","BusinessAssistantThreeFragment");
                intents.putExtra("Content","Taxation");
                intents.putExtra("Title","税务登记证");
                startActivity(intents);
                break;
            case R.id.text_production_license:
                //生产许可证照片上传
                Intent intentProduction = new Intent(getActivity(), UploadLicenseActivity.class);
                intentProduction.putExtra("type","BusinessAssistantThreeFragment");
                intentProduction.putExtra("Content","produce");
                intentProduction.putExtra("Title","生产许可证");
                startActivity(intentProduction);
                break;
            case R.id.text_business_space:
                //门店照片上传跳转
                startActivity(new Intent(getActivity(), UpLoadMoreActivity.class));
                break;
        }
    }

    /**
     * Camera results arrive here as a message, so the crop screen is started from a later
     * message-loop pass rather than directly inside onActivityResult.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled screen leaves both the icon and hashMap
        // untouched. Crop and album results both end in performImageback, which reads tempIcon.
        if (resultCode == getActivity().RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    Message msg = new Message();
                    msg.what = REQUEST_CAMERA;
                    handler.sendMessage(msg);
                    break;
                case REQUEST_CROP:
                    performImageback();
                    break;
                case REQUEST_ALBUM:
                    performImageback();
                    break;
            }
        }

    }


    private void openCamera() {
        // The runtime check applies only on API 23 and above. When permission is missing, the
        // camera is not opened in this call. The request is made at once if a rationale is due, or
        // after the user confirms the settings dialog otherwise, and a later tap repeats this
        // check.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkPermission = getActivity().checkSelfPermission(Manifest.permission.CAMERA);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS);
                } else {
                    new AlertDialog.Builder(getActivity()).setMessage("您需要在设置里打开相机权限。").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS);
                        }
                    }).setNegativeButton("取消", null).create().show();

                }
                return;
            }
        }
        tempIcon = new File(icondirPath, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempIcon));
        startActivityForResult(intent, REQUEST_CAMERA);
    }


    /**
     * Asks for a square (1:1) crop scaled to 200x200 and writes the result back over the same
     * file. Because of that, performImageback needs no separate crop path.
     */
    private void cropCameraImage() {
        Uri uri = Uri.fromFile(tempIcon);

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Picks from the gallery with the same square 200x200 crop extras, asking for the output to go
     * into tempIcon.
     */
    private void openAlbum() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempIcon));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    private void performImageback() {
        // decodeFile returns null if the file is missing or unreadable. In that case the icon is
        // cleared, but the upload below still runs.
        Bitmap positiveBitMap = BitmapFactory.decodeFile(tempIcon.getAbsolutePath());
        Log.e("MyinfoAcitivity_bitmap", tempIcon.getAbsolutePath());
        civIcon.setImageBitmap(positiveBitMap);

        upLoadLogoPic();
    }

    /**
     * Sends the logo as a single multipart form part named "photo1", carrying the file's own name.
     * On success, the first returned image id is stored for the later save.
     */
    private void upLoadLogoPic() {
        final File file = new File(tempIcon.getAbsolutePath());
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        RequestBody body = RequestBody.create(MultipartBody.FORM, file);
        builder.addFormDataPart("photo1", file.getName(), body);
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();
        RetrofitUtils.getPubService().reportResImg(multipartBody).enqueue(new Callback<HttpResult2<ImgBean>>() {
            @Override
            public void onResponse(Call<HttpResult2<ImgBean>> call, Response<HttpResult2<ImgBean>> response) {
                // Drops the response if the fragment has already left its activity.
                if (getActivity() == null) {
                    return;
                }
                Log.d("", "");
                if (response == null || response.body() == null) {
                    ToastUtils.showServiceError(getContext().getApplicationContext());
                } else {
                    // Takes the id of the first element of data, so an empty list throws
                    // IndexOutOfBoundsException. The id is stored as a string.
                    activity.hashMap.put("busi_logo", response.body().data.get(0).getId() + "");

                }
            }

            @Override
            public void onFailure(Call<HttpResult2<ImgBean>> call, Throwable t) {
                Log.d("", "");
                // Unlike onResponse, this callback does not check whether the fragment is still
                // attached.
                ToastUtils.showNetError(activity.getApplicationContext());
            }
        });
    }

    /**
     * The next button saves everything collected in the activity's hashMap.
     */
    @OnClick(R.id.btn_next)
    public void onClick() {
        activity.saveUserInfo();
    }
}
