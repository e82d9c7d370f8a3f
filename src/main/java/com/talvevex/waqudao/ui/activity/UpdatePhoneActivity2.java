/*
 * Lets the user edit the photos attached to a task. Photos arrive in the intent as JSON and are
 * shown in a four-column grid; the user can add more from the gallery or delete some. On "next"
 * the steps run as a chain, each starting only when the previous one succeeds: removing deleted
 * server photos (DeleterPictureService), then compressing new photos (getImgIdFromServer),
 * uploading them (getImgIds), and posting their ids with the task id (doSubmit). showlist holds
 * the photo beans and mImgList their paths or URLs at matching positions. Success broadcasts
 * "upload_photo" and finishes the activity.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.UpdatePictureAdapter2;
import com.talvevex.waqudao.bean.ImgBean;
import com.talvevex.waqudao.bean.UploadPhotoListBean;
import com.talvevex.waqudao.callBack.RfCallBack;
import com.talvevex.waqudao.netutils.HttpResult;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdatePhoneActivity2 extends BaseActivity {
    /**
     * Request code for the gallery picker; onActivityResult only handles results carrying this
     * code.
     */
    public static final int REQUEST_IMGS = 1;
    @BindView(R.id.recview)
    RecyclerView recview;
    UploadPhotoListBean uploadPhotoListBean;
    private MultiImageSelector mImgSelector;
    private ArrayList<String> mImgList;
    private LinearLayoutManager linearLayoutManager;
    private UpdatePictureAdapter2 mAdapter;

    /**
     * Upper bound on picked photos: showAlbum opens the picker only while mImgList is shorter than
     * this and passes it as the selection count.
     */
    private int mMaxImgLength = 20;

    private Call<HttpResult> doSubmitCall;
    private HashMap<String, String> mArgsMap;
    private Call<HttpResult2<ImgBean>> getImgIdsCall;
    private String mResPhotoDir;
    private ImageFactory imageFactory;

    private List<UploadPhotoListBean> getlist;
    private String Jsonlist;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.img_reduces)
    ImageView imgReduces;

    private String type;
    private Disposable mDisposable;
    /**
     * Task id from the intent; sent as "id" to the submit call and to the photo-removal call.
     */
    private String taskId = "";
    /**
     * Beans shown in the grid. An id of 0 marks a photo with no server id yet; getImgIdFromServer
     * uploads only those.
     */
    private List<UploadPhotoListBean> showlist;
    /**
     * Server ids of deleted photos, each with a leading comma, e.g. "" -> ",5" -> ",5,7".
     */
    private String DeleterPitureId = "";
    /**
     * True only when the intent's "list" JSON parsed to a non-null list, i.e. there were existing
     * server photos that deletions may refer to.
     */
    private boolean isEidtextPic = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone);
        ButterKnife.bind(this);
        // initData must run before initView, because the adapter is built from showlist, which
        // initData fills.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        mArgsMap = new HashMap<>();
        taskId = getIntent().getStringExtra("taskId");
        Jsonlist = getIntent().getStringExtra("list");
        // The map is empty at this point, so mMaxImgLength stays at its initial value here.
        if (mArgsMap.containsKey("imgIds")) {
            String[] split = mArgsMap.get("imgIds").split(",");
            mMaxImgLength -= split.length;
        }
        mArgsMap.put("id", taskId);
        Logger.d(mArgsMap.toString());
        imageFactory = new ImageFactory();
        mImgList = new ArrayList<>();

        showlist = new ArrayList<>();
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<UploadPhotoListBean>>() {
        }.getType();
        // Parses the "list" extra into beans; for each one its URL goes into mImgList and the bean
        // into showlist, keeping the two lists position-aligned.
        getlist = gson.fromJson(Jsonlist, type);
        if (getlist != null) {
            for (int i = 0; i < getlist.size(); i++) {
                mImgList.add(getlist.get(i).getUrl());
                showlist.add(getlist.get(i));
            }
            isEidtextPic = true;
        }
    }


    private void initView() {
        mAdapter = new UpdatePictureAdapter2(this, showlist);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The grid layout manager is what the RecyclerView uses, giving four photos per row.
        recview.setLayoutManager(new GridLayoutManager(this, 4));
        recview.setItemAnimator(new DefaultItemAnimator());
        recview.setAdapter(mAdapter);

        // The "type" extra decides whether editing is allowed: when present, add and reduce
        // buttons are shown, and onClick accepts "next".
        type = getIntent().getStringExtra("type");
        if (type != null) {
            imgAdd.setVisibility(View.VISIBLE);
            imgReduces.setVisibility(View.VISIBLE);
        } else {
            imgAdd.setVisibility(View.GONE);
            imgReduces.setVisibility(View.GONE);
        }

    }

    private void initListener() {
        mAdapter.setOnDeleteAndAddListener(new UpdatePictureAdapter2.OnDeltetAndAddListener() {
            @Override
            public void deleteItem(int position) {
                // Records the server id before the bean is reset to 0, e.g. deleting the bean with
                // id 7 after id 5 gives ",5,7".
                if (showlist.get(position).getId() != 0) {
                    DeleterPitureId = DeleterPitureId + "," + showlist.get(position).getId();
                }
                // Removes the path at the same position so mImgList stays aligned with showlist.
                mImgList.remove(position);
                showlist.get(position).setId(0);
                mAdapter.deleteItem(position);
            }
        });
    }

    public void showAlbum() {
        // The selector is built once, preselecting the paths in mImgList at that moment.
        if (mImgSelector == null) {
            mImgSelector = MultiImageSelector.create()
                    .showCamera(false).multi().origin(mImgList);
        }
        if (mMaxImgLength > mImgList.size()) {
            mImgSelector.count(mMaxImgLength).start(this, REQUEST_IMGS);
        } else {
            ToastUtils.showString(this, getResources().getString(R.string.res_toast));
        }
    }

    @OnClick({R.id.title_back, R.id.title_next, R.id.img_add, R.id.img_reduces})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_next:
                // Without a "type" extra the photos are read-only and nothing is sent.
                if (type == null) {
                    ToastUtils.showString("该状态下的图片不能编辑");
                    return;
                }
                // Pending deletions of existing photos are sent first; the upload chain resumes
                // from the removal callback.
                if (!DeleterPitureId.isEmpty() && isEidtextPic) {
                    showLoadingDialog();
                    DeleterPictureService();
                    return;
                }
                // At least one photo is required before uploading.
                if (mImgList.size() == 0) {

                    ToastUtils.showString("上传图片数量不能少于一张");
                    return;
                }

                showLoadingDialog();

                getImgIdFromServer();

                break;
            case R.id.img_add:
                showAlbum();
                break;
            case R.id.img_reduces:
                // Switches the adapter to mode 1 and redraws every item.
                mAdapter.setType(1);
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    //获取多图的id
    private void getImgIdFromServer() {

        boolean flag = false;
        final List<UploadPhotoListBean> uploadList = new ArrayList<>(showlist);

        // Removes beans that already have a server id and sets flag if any bean has id 0. The
        // index steps back after each removal so the shifted item is not skipped. E.g. ids [5, 0,
        // 7]: 5 is removed, 0 sets flag, 7 is removed, leaving one bean.
        for (int i = 0; i < uploadList.size(); i++) {
            if (uploadList.get(i).getId() == 0) {
                flag = true;
            }
            if (uploadList.get(i).getId() != 0) {
                uploadList.remove(i);
                i--;
            }
        }
        // No new photos means nothing to upload, so the activity just reports success and closes.
        if (flag == false) {
            sendBroadcast(new Intent().setAction("upload_photo"));
            finish();
        } else {
            mResPhotoDir = FileUtils.getDir(getApplicationContext(), "resPhotot");
            //对图片进行压缩

            mDisposable = Observable.create(new ObservableOnSubscribe<MultipartBody>() {
                @Override
                public void subscribe(ObservableEmitter<MultipartBody> e) throws Exception {
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    for (int i = 0; i < uploadList.size(); i++) {
                        // Each photo is compressed into res<i>.jpg in the resPhotot directory,
                        // overwriting any file of that name from an earlier run.
                        File file = new File(mResPhotoDir, "res" + i + ".jpg");
                        imageFactory.compressAndGenImage(uploadList.get(i).getUrl(), file, 300, false);
                        Logger.d(file.length());
                        RequestBody fileBody = RequestBody.create(MultipartBody.FORM, file);
                        // Part names are "photo" + index + "1", e.g. index 2 gives "photo21".
                        builder.addFormDataPart("photo" + i + "1", file.getName(), fileBody);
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
                            Logger.d(throwable.toString());
                        }
                    });
        }

    }

    /**
     * Uploads the compressed photos and turns the returned image ids into a comma-separated list
     * for doSubmit.
     */
    private void getImgIds(MultipartBody multipartBody) {
        getImgIdsCall = RetrofitUtils.getPubService().reportResImg(multipartBody);
        getImgIdsCall.enqueue(new Callback<HttpResult2<ImgBean>>() {
            @Override
            public void onResponse(Call<HttpResult2<ImgBean>> call, Response<HttpResult2<ImgBean>> response) {
                // A missing body ends the chain here with a service-error toast.
                if (response.body() == null) {
                    dismissLoadingDialog();
                    ToastUtils.showServiceError(getApplicationContext());
                } else {
                    List<ImgBean> imgBeanList = response.body().data;
                    StringBuilder builder = new StringBuilder();
                    // Joins ids with commas and no trailing comma, e.g. ids 11, 12, 13 become
                    // "11,12,13".
                    for (int i = 0; i < imgBeanList.size(); i++) {
                        if (i != imgBeanList.size() - 1) {
                            builder.append(imgBeanList.get(i).getId()).append(",");

                        } else {
                            builder.append(imgBeanList.get(i).getId());
                        }
                    }

                    // Any "imgIds" already in the map are appended after the new ids.
                    if (mArgsMap.containsKey("imgIds")) {
                        String imgIds = mArgsMap.get("imgIds");
                        builder.append(",").append(imgIds);
                    }
                    // mArgsMap now carries "id" and "file_ids", which doSubmit posts.
                    mArgsMap.put("file_ids", builder.toString());
                    doSubmit();
                }
            }

            @Override
            public void onFailure(Call<HttpResult2<ImgBean>> call, Throwable t) {
                dismissLoadingDialog();
                // Calls cancelled in onDestroy land here too; the isCanceled check keeps them from
                // showing a network error.
                if (!call.isCanceled())
                    ToastUtils.showNetError(getApplicationContext());
            }
        });
    }

    /**
     * Final step: posts mArgsMap and closes the activity only when the server returns status 1.
     * Any other status shows the server's info and leaves the activity open.
     */
    private void doSubmit() {
        Logger.d(mArgsMap.toString());
        doSubmitCall = RetrofitUtils.getPubService().contract(mArgsMap);
        doSubmitCall.enqueue(new Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                dismissLoadingDialog();
                HttpResult body = response.body();
                if (body == null) {
                    ToastUtils.showServiceError(getApplicationContext());
                    return;
                }
                // The server's info message is shown whether or not the status means success.
                ToastUtils.showString(getApplicationContext(), body.info);
                Logger.d(body.info);
                if (body.status == 1) {
                    sendBroadcast(new Intent().setAction("upload_photo"));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                dismissLoadingDialog();
                if (!call.isCanceled())
                    ToastUtils.showNetError(getApplicationContext());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Newly picked paths not already present are appended to both lists. Each new bean gets id
        // 0 so getImgIdFromServer will upload it.
        if (requestCode == REQUEST_IMGS && resultCode == RESULT_OK) {
            List<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null) {
                for (String path : paths) {
                    if (!mImgList.contains(path)) {
                        mImgList.add(path);
                        uploadPhotoListBean = new UploadPhotoListBean(0, path);
                        showlist.add(uploadPhotoListBean);
                    }
                }
            }
            // Refreshes the grid after any successful pick, even if paths was null.
            mAdapter.notifyDataSetChanged();
        }

    }


    /*
  删除已上传的图片
   */
    private void DeleterPictureService() {
        // substring(1) drops the leading comma, so ",5,7" is sent as "5,7". This is called only
        // when DeleterPitureId is non-empty.
        RetrofitUtils.getPubService().removeContract(taskId, DeleterPitureId.substring(1, DeleterPitureId.length()))
                .enqueue(new RfCallBack<JsonObject>() {
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        super.onFailure(call, t);
                    }

                    @Override
                    public void MyonResponse(JsonObject data) {
                        super.MyonResponse(data);

                        // On status 1 the loading dialog stays up while the upload chain
                        // continues; otherwise it is closed and the server's info is shown.
                        if (data.get("status").getAsInt() == 1) {
                            getImgIdFromServer();
                        } else {
                            dismissLoadingDialog();
                            ToastUtils.showString(data.get("info").getAsString());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a compression still in progress and cancels any enqueued network call, so no
        // callback reaches this activity after it is destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (doSubmitCall != null && doSubmitCall.isExecuted()) {
            doSubmitCall.cancel();
        }
        if (getImgIdsCall != null && getImgIdsCall.isExecuted()) {
            getImgIdsCall.cancel();
        }
    }
}
