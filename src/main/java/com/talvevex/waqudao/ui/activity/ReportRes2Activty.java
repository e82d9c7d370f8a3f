/*
 * Second step of reporting a resource: it takes the first step's fields as a string map from the
 * "args" extra, lets the user add photos from the gallery and edit the description, then posts
 * everything. Without photos, doSubmit runs directly. With photos, getImgIdFromServer compresses
 * each picked image on an io thread into a multipart body, getImgIds uploads it and merges the
 * returned ids with any ids already in the map, and only then does doSubmit send the map. After a
 * successful submit, the "type" extra chooses between a broadcast that closes earlier screens and
 * opening MyResActivity. onDestroy disposes the compression stream and cancels calls that were
 * started.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.ReportResAdapter;
import com.talvevex.waqudao.bean.ImgBean;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.HttpResult2;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.ui.BaseApplication;
import com.talvevex.waqudao.utils.FileUtils;
import com.talvevex.waqudao.utils.ImageFactory;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.utils.UiUtils;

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
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: 上报资源第二步页面
 */

public class ReportRes2Activty extends BaseActivity {
    /**
     * Request code for the image selector; onActivityResult only merges results carrying it.
     */
    public static final int REQUEST_IMGS = 1;
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.recview)
    RecyclerView recview;
    @BindView(R.id.edit_des)
    EditText editDes;

    /**
     * Upper limit on photos. initData lowers it by the number of ids already attached, so imgIds
     * "3,8,9" leaves a limit of 9.
     */
    private int mMaxImgLength = 12;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Local paths of newly picked images. The adapter was built on this list and the selector gets
     * it as its origin, so notifyDataSetChanged is enough to refresh the view after edits.
     */
    private ArrayList<String> mImgList;
    /**
     * Form fields from the first step. The same map is edited in place, gaining imgIds and
     * description, and sent as the request.
     */
    private HashMap<String, String> mArgsMap;
    private ReportResAdapter mAdapter;

    private MultiImageSelector mImgSelector;
    private String mResPhotoDir;

    private ImageFactory imageFactory;
    private Disposable mDisposable;
    /**
     * Image ids that arrived with the map, kept so newly uploaded ids are appended to them rather
     * than replacing them.
     */
    private String mOrigImgIds;

    /**
     * Held so onDestroy can cancel requests that are still running.
     */
    private Call<HttpResult> doSubmitCall;
    private Call<HttpResult2<ImgBean>> getImgIdsCall;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_res2);
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();

    }

    private void initData() {
        mArgsMap = (HashMap<String, String>) getIntent().getSerializableExtra("args");
        mOrigImgIds = mArgsMap.get("imgIds");
        // Counts existing ids by splitting on commas: "5" gives one id and cuts the limit from 12
        // to 11.
        if (mArgsMap.containsKey("imgIds")) {
            String[] temp = mArgsMap.get("imgIds").split(",");
            mMaxImgLength = mMaxImgLength - temp.length;
        }
        Logger.d(mArgsMap.toString());
        editDes.setText(mArgsMap.get("description"));
        imageFactory = new ImageFactory();

    }

    private void initView() {
        // Type is null when no extra is given, and doSubmit checks for null before comparing it.
        Type = getIntent().getStringExtra("type");

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mImgList = new ArrayList<>();

        mAdapter = new ReportResAdapter(this, mImgList);
        recview.setLayoutManager(linearLayoutManager);
        recview.setItemAnimator(new DefaultItemAnimator());
        recview.setAdapter(mAdapter);
    }

    private void initListener() {
        // Only the delete callback is wired here; the removal itself is left to the adapter's
        // deleteItem.
        mAdapter.setOnDeleteAndAddListener(new ReportResAdapter.OnDeltetAndAddListener() {
            @Override
            public void deleteItem(int position) {
                mAdapter.deleteItem(position);
            }

        });
    }
    /*
    * 显示从相册选择图片的界面
    * */

    public void showAlbum() {

        // The selector is built once with mImgList as its preselected origin, so reopening the
        // album shows earlier picks as already selected.
        if (mImgSelector == null) {
            mImgSelector = MultiImageSelector.create().showCamera(false).multi().origin(mImgList);
        }
        // Opens the album only while fewer images are picked than the limit. The count passed to
        // the selector is the total allowed, not the number still free.
        if (mMaxImgLength > mImgList.size()) {
            mImgSelector.count(mMaxImgLength).start(this, REQUEST_IMGS);
        } else {
            ToastUtils.showString(this, getResources().getString(R.string.res_toast));
        }
    }

    String Type = "";

    @OnClick({R.id.title_back, R.id.title_next, R.id.ib_add_img})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_next:
                //提交服务器
                showLoadingDialog();
                // From here every path either dismisses the dialog on error or reaches doSubmit,
                // whose callback dismisses it.
                if (mImgList.size() == 0) {
                    //不用上传图片
                    doSubmit();
                } else {
                    getImgIdFromServer();
                }
                break;
            case R.id.ib_add_img:
                showAlbum();
                break;
        }
    }

    /**
     * Compression runs off the main thread, writing each image to resN.jpg in the resPhotot
     * directory from FileUtils. Part names are built from the index, giving photo01, photo11 and
     * so on. The finished body reaches getImgIds on the main thread; any exception while
     * compressing dismisses the dialog and shows the network error toast.
     */
    private void getImgIdFromServer() {
        //先上传图片，然后服务器返回图片id-s,然后在进行保存操作
        mResPhotoDir = FileUtils.getDir(getApplicationContext(), "resPhotot");
        mDisposable = Observable.create(new ObservableOnSubscribe<MultipartBody>() {
            @Override
            public void subscribe(ObservableEmitter<MultipartBody> e) throws Exception {
                MultipartBody.Builder builder = new MultipartBody.Builder();
                for (int i = 0; i < mImgList.size(); i++) {
                    File f = new File(mResPhotoDir, "res" + i + ".jpg");
                    imageFactory.compressAndGenImage(mImgList.get(i), f, 300, false);
                    Logger.d(f.length());
                    RequestBody requestBody = RequestBody.create(MultipartBody.FORM, f);
                    builder.addFormDataPart("photo" + i + "1", f.getName(), requestBody);
                }
                builder.setType(MultipartBody.FORM);
                MultipartBody multipartBody = builder.build();
                e.onNext(multipartBody);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MultipartBody>() {
                    @Override
                    public void accept(MultipartBody multipartBody) throws Exception {
                        getImgIds(multipartBody);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        ToastUtils.showNetError(getApplicationContext());
                    }
                });
    }

    /**
     * Joins the returned ids with commas, so ids 21 and 22 give "21,22". If the map arrived with
     * ids such as "5", the result is "21,22,5", and that merged string replaces imgIds in the map
     * before doSubmit sends it.
     */
    private void getImgIds(MultipartBody multipartBody) {
        getImgIdsCall = RetrofitUtils.getPubService().reportResImg(multipartBody);
        getImgIdsCall.enqueue(new Callback<HttpResult2<ImgBean>>() {
            @Override
            public void onResponse(Call<HttpResult2<ImgBean>> call, Response<HttpResult2<ImgBean>> response) {
                if (response.body() == null) {
                    dismissLoadingDialog();
                    ToastUtils.showNetError(getApplicationContext());
                    return;
                }
                List<ImgBean> imgBeanList = response.body().data;
                StringBuilder idsBuilder = new StringBuilder();
                for (int i = 0; i < imgBeanList.size(); i++) {
                    if (i != imgBeanList.size() - 1) {
                        idsBuilder.append(imgBeanList.get(i).getId()).append(",");
                    } else {
                        idsBuilder.append(imgBeanList.get(i).getId());
                    }
                }
                if (mOrigImgIds != null) {
                    String curImgIds = mOrigImgIds;
                    idsBuilder.append(",").append(curImgIds);
                }
                mArgsMap.put("imgIds", idsBuilder.toString());
                Logger.e("ids", idsBuilder.toString());
                doSubmit();
            }

            @Override
            public void onFailure(Call<HttpResult2<ImgBean>> call, Throwable t) {
                dismissLoadingDialog();
                // A call cancelled by onDestroy still dismisses the dialog but shows no error
                // toast.
                if (!call.isCanceled()) {
                    ToastUtils.showNetError(getApplicationContext());
                }
            }
        });
    }

    /*
   * 提交信息到服务器
   * */
    private void doSubmit() {

        // The description is always taken from the text box at submit time, overwriting the value
        // that came in the map.
        mArgsMap.put("description", UiUtils.getString(editDes));
        Logger.d(mArgsMap.toString());
        doSubmitCall = RetrofitUtils.getPubService().reportRes(mArgsMap);
        doSubmitCall.enqueue(new Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                //提交成功后返回上一页并刷新列表
                dismissLoadingDialog();
                HttpResult httpResult = response.body();
                if (httpResult == null) {
                    ToastUtils.showNetError(getApplicationContext());
                    return;
                }
                // The server's info text is shown for success and failure alike; only status 1
                // continues.
                ToastUtils.showString(getApplicationContext(), httpResult.info);
                Logger.d(httpResult.info);
                if (httpResult.status == 1) {
                    //发送广播到资源列表页，通知更新列表

                    if (Type != null && Type.equals("1")) {
                        // Types "1" and "2" each notify a different listening screen and call
                        // closeLastAddActivity(2) on BaseApplication. Any other type opens
                        // MyResActivity, announces an account change and finishes this screen.
                        sendBroadcast(new Intent("grab_single_add_res"));
                        ((BaseApplication) getApplication()).closeLastAddActivity(2);

                    } else if (Type != null && Type.equals("2")) {
                        sendBroadcast(new Intent("grab_single_order_details_add_res"));
                        ((BaseApplication) getApplication()).closeLastAddActivity(2);
                    } else {

                        startActivity(new Intent(getApplicationContext(), MyResActivity.class));
                        sendBroadcast(new Intent("account_info_changed"));
                        finish();

                    }


                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                dismissLoadingDialog();
                if (!call.isCanceled()) {
                    ToastUtils.showNetError(getApplicationContext());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMGS && resultCode == RESULT_OK) {
            // Paths already in the list are skipped, so selecting an image again does not add it
            // twice.
            List<String> imgList = data.getStringArrayListExtra("select_result");
            if (imgList != null) {
                for (String img : imgList
                        ) {
                    if (!mImgList.contains(img)) {
                        mImgList.add(img);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // isExecuted is true once enqueue has run, so only started calls are cancelled, and their
        // onFailure sees isCanceled and shows no toast.
        if (doSubmitCall != null && doSubmitCall.isExecuted()) {
            doSubmitCall.cancel();
        }

        if (getImgIdsCall != null && getImgIdsCall.isExecuted()) {
            getImgIdsCall.cancel();
        }
    }
}
