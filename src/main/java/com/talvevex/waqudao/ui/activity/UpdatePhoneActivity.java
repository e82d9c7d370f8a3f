/*
 * Screen for viewing and editing the pictures attached to a task: on start it fetches the task's
 * existing pictures into showlist (adapter data) and their URLs into mImgList, lets the user add
 * album photos (entered with id 0) and delete items, and on the next button runs a chain. That
 * chain is an optional removeContract call for deleted server pictures, then keeping only id-0
 * entries, compressing them on an IO thread into one multipart body, uploading it for ids, and
 * posting those ids with the task id. Success sends the "upload_photo" broadcast and finishes;
 * onDestroy cancels whatever is still pending.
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

import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.UpdatePictureAdapter;
import com.talvevex.waqudao.bean.ImgBean;
import com.talvevex.waqudao.bean.UpdateAnnexBean;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class UpdatePhoneActivity extends BaseActivity {

    @BindView(R.id.recview)
    RecyclerView recview;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.img_reduces)
    ImageView imgReduces;

    private MultiImageSelector mImgSelector;
    public static final int REQUEST_IMGS = 0x01;
    private UpdatePictureAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ImageFactory imageFactory;
    /**
     * Upper bound passed to the image selector and checked in showAlbum against mImgList.size().
     */
    private int mMaxImgLength = 20;
    private HashMap<String, String> mArgsMap;
    /**
     * Local paths or server URLs of every picture shown; its duplicate check decides which album
     * picks get added.
     */
    private ArrayList<String> mImgList;
    private String mResPhotoDir;
    private Disposable mDisposable;
    private Call<HttpResult2<ImgBean>> getImgIdsCall;
    private Call<HttpResult> doSubmitCall;
    private String taskId = "";
    /**
     * Built as ",id1,id2" by each delete; the leading comma is stripped before sending.
     */
    private String DeleterPitureId = "";
    /**
     * Adapter's backing list; an id of 0 marks a picture not yet uploaded, any other id a picture
     * already on the server.
     */
    private List<UpdateAnnexBean.DataBean> showlist;
    private String type = "";
    UpdateAnnexBean.DataBean uploadPhotoListBean;
    /**
     * Becomes true only once the server returned at least one existing picture, which makes the
     * delete request possible on submit.
     */
    private boolean isEidtextPic = false;
    private String Jsonlist;
    private List<UpdateAnnexBean.DataBean> getlist;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone);
        // Binding must come before initData, which sets visibility on imgAdd and imgReduces.
        ButterKnife.bind(this);
        // initData starts the async picture fetch before initView creates mAdapter; this works
        // because the Retrofit callback runs on the main thread after onCreate has returned.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        mArgsMap = new HashMap<>();
        taskId = getIntent().getStringExtra("taskId");
        Jsonlist = getIntent().getStringExtra("list");


        if (mArgsMap.containsKey("imgIds")) {
            //平台方修改需要-图片数量
            String[] imgIds = mArgsMap.get("imgIds").split(",");
            mMaxImgLength = mMaxImgLength - imgIds.length;
        }
        mArgsMap.put("id", taskId);
        Logger.d(mArgsMap.toString());
        imageFactory = new ImageFactory();
        mImgList = new ArrayList<>();
        showlist = new ArrayList<>();
        /**
         * 有 type 时显示添加符和删除符，否则都隐藏
         */
        type = getIntent().getStringExtra("type");
        // A null "type" extra hides both add and remove buttons, so the screen is view-only.
        if (type != null) {
            imgAdd.setVisibility(View.VISIBLE);
            imgReduces.setVisibility(View.VISIBLE);
        } else {
            imgAdd.setVisibility(View.GONE);
            imgReduces.setVisibility(View.GONE);

        }

        // Fills showlist and mImgList asynchronously; nothing waits on it.
        getArleadUpdatePicture(taskId);
    }

    private void initView() {
        mAdapter = new UpdatePictureAdapter(this, showlist);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // The grid manager, four columns, is what the list actually uses.
        recview.setLayoutManager(new GridLayoutManager(this, 4));
        recview.setItemAnimator(new DefaultItemAnimator());
        recview.setAdapter(mAdapter);

    }

    private void initListener() {
        mAdapter.setOnDeleteAndAddListener(new UpdatePictureAdapter.OnDeltetAndAddListener() {
            @Override
            public void deleteItem(int position) {
                // Appends before the entry is removed from the lists, so the server id is read
                // while it still exists.
                if (showlist.get(position).getId() != 0) {
                    DeleterPitureId += "," + showlist.get(position).getId();
                }
                mImgList.remove(position);
                showlist.get(position).setId(0);

                mAdapter.deleteItem(position);


            }
        });


    }


    public void showAlbum() {
        // Created once, with mImgList as its initial selection.
        if (mImgSelector == null) {
            mImgSelector = MultiImageSelector.create()
                    .showCamera(false)
                    .multi()
                    .origin(mImgList);
        }

        // Example: with the default limit of 20 and 20 pictures already listed, the toast shows
        // instead of the selector.
        if (mMaxImgLength > mImgList.size()) {

            mImgSelector.count(mMaxImgLength)
                    .start(UpdatePhoneActivity.this, REQUEST_IMGS);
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
                // Pending deletions go to the server first; the upload then starts from
                // DeleterPictureService's callback.
                if (!DeleterPitureId.isEmpty() && isEidtextPic) {
                    showLoadingDialog();
                    DeleterPictureService();
                } else {
                    // The empty check applies only on this branch, not when deletions are sent.
                    if (mImgList.size() == 0) {
                        ToastUtils.showString("上传图片数量不能少于一张");
                        return;
                    }
                    showLoadingDialog();
                    getImgIdFromServer();
                }
                break;
            case R.id.img_add:
                showAlbum();
                break;

            case R.id.img_reduces:
                // Switches the adapter to type 1 and redraws every item so each picks up the new
                // type.
                mAdapter.setType(1);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void getImgIdFromServer() {
        //移除已上传过的图片，只保留新添加的
        boolean isAddPicture = false;
        // Stepping i back after a removal keeps the next element from being skipped. Example: ids
        // [5, 0, 7] lose index 0, recheck the new index 0 (id 0, flags new pictures), then drop 7,
        // leaving one entry.
        final List<UpdateAnnexBean.DataBean> uploadList = new ArrayList<>(showlist);
        for (int i = 0; i < uploadList.size(); i++) {
            if (uploadList.get(i).getId() == 0) {
                isAddPicture = true;
            }
            if (uploadList.get(i).getId() != 0) {
                uploadList.remove(i);
                i--;
            }

        }
        // uploadList 是新添加的图片的集合
        if (!isAddPicture) {
            sendBroadcast(new Intent().setAction("upload_photo"));
            finish();
        } else {
            mResPhotoDir = FileUtils.getDir(getApplicationContext(), "resPhotot");
            // Compression and file building run on Schedulers.io; the finished body comes back to
            // the main thread for the Retrofit call.
            mDisposable = Observable.create(new ObservableOnSubscribe<MultipartBody>() {

                @Override
                public void subscribe(ObservableEmitter<MultipartBody> e) throws Exception {
                    MultipartBody.Builder pictureBuilder = new MultipartBody.Builder();
                    for (int i = 0; i < uploadList.size(); i++) {
                        // Files res0.jpg, res1.jpg, … are rewritten on every submit, one per
                        // index.
                        File imgfile = new File(mResPhotoDir, "res" + i + ".jpg");
                        imageFactory.compressAndGenImage(uploadList.get(i).getUrl(), imgfile, 300, false);
                        Logger.d(imgfile.length());
                        RequestBody fileBody = RequestBody.create(MultipartBody.FORM, imgfile);
                        // Part names are "photo" + index + "1", so the first two are photo01 and
                        // photo11.
                        pictureBuilder.addFormDataPart("photo" + i + "1", imgfile.getName(), fileBody);
                    }
                    pictureBuilder.setType(MultipartBody.FORM);
                    MultipartBody multipartBody = pictureBuilder.build();
                    e.onNext(multipartBody);
                    e.onComplete();


                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<MultipartBody>() {
                        @Override
                        public void accept(MultipartBody builder) throws Exception {
                            getImgIds(builder);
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

    private void getImgIds(MultipartBody multipartBody) {
        getImgIdsCall = RetrofitUtils.getPubService().reportResImg(multipartBody);
        getImgIdsCall.enqueue(new retrofit2.Callback<HttpResult2<ImgBean>>() {
            @Override
            public void onResponse(Call<HttpResult2<ImgBean>> call, Response<HttpResult2<ImgBean>> response) {
                if (response.body() == null) {
                    dismissLoadingDialog();
                    ToastUtils.showServiceError(getApplicationContext());
                } else {
                    List<ImgBean> data = response.body().data;
                    StringBuilder filesId = new StringBuilder();
                    // Joins ids with commas and no trailing comma, e.g. ids 12, 15, 9 give
                    // "12,15,9".
                    for (int i = 0; i < data.size(); i++) {
                        if (i != data.size() - 1) {
                            filesId.append(data.get(i).getId()).append(",");
                        } else {
                            filesId.append(data.get(i).getId());
                        }
                    }
                    // Earlier ids in "imgIds" are appended after the new ones.
                    if (mArgsMap.containsKey("imgIds")) {
                        String oldImgIds = mArgsMap.get("imgIds");
                        filesId.append(",").append(oldImgIds);
                    }
                    mArgsMap.put("file_ids", filesId.toString());
                    // Chained from here so the submission always carries the ids the upload
                    // returned.
                    doSubmit();
                }
            }

            @Override
            public void onFailure(Call<HttpResult2<ImgBean>> call, Throwable t) {
                dismissLoadingDialog();
                // A cancelled call, as from onDestroy, ends silently.
                if (!call.isCanceled()) {
                    ToastUtils.showNetError(getApplicationContext());
                }
            }
        });
    }

    private void doSubmit() {
        Logger.d(mArgsMap.toString());
        doSubmitCall = RetrofitUtils.getPubService().contract(mArgsMap);
        doSubmitCall.enqueue(new retrofit2.Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                // The dialog is closed before any branch so it never stays open.
                dismissLoadingDialog();
                HttpResult body = response.body();
                if (body == null) {
                    ToastUtils.showServiceError(getApplicationContext());
                    return;
                }
                ToastUtils.showString(getApplicationContext(), body.info);
                Logger.d(body.info);
                // Any other status leaves the screen open with the server's message shown.
                if (body.status == 1) {
                    sendBroadcast(new Intent().setAction("upload_photo"));
                    finish();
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
            // Paths already in mImgList are skipped, so reselecting a picture never duplicates it.
            List<String> path = data.getStringArrayListExtra("select_result");
            if (path != null) {
                for (String p : path) {
                    if (!mImgList.contains(p)) {
                        mImgList.add(p);
                        uploadPhotoListBean = new UpdateAnnexBean.DataBean();
                        // Id 0 marks the picture for upload in getImgIdFromServer.
                        uploadPhotoListBean.setId(0);
                        uploadPhotoListBean.setUrl(p);
                        showlist.add(uploadPhotoListBean);


                    }
                }
            }


            mAdapter.notifyDataSetChanged();
        }
    }

    //合同删除接口
    private void DeleterPictureService() {
        // substring(1) drops the leading comma, e.g. ",5,7" becomes "5,7".
        RetrofitUtils.getPubService().removeContract(taskId, DeleterPitureId.substring(1, DeleterPitureId.length())).enqueue(new RfCallBack<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void MyonResponse(JsonObject data) {
                super.MyonResponse(data);
                // Only status 1 continues to the upload; otherwise the loading dialog shown by
                // onClick is left to RfCallBack.
                if (data.get("status").getAsInt() == 1) {
                    getImgIdFromServer();
                }
            }
        });
    }


    private void getArleadUpdatePicture(String id) {
        RetrofitUtils.getPubService().contractsPicture(id).enqueue(new retrofit2.Callback<UpdateAnnexBean>() {
            @Override
            public void onResponse(Call<UpdateAnnexBean> call, Response<UpdateAnnexBean> response) {
                // Null bodies, other statuses and empty lists leave both lists empty and
                // isEidtextPic false.
                if (response.body() != null && response.body().getStatus() == 1 && response.body().getData().size() > 0) {
                    showlist.addAll(response.body().getData());
                    mAdapter.notifyDataSetChanged();
                    // URLs go into mImgList in the same order as showlist, keeping positions
                    // aligned for deleteItem.
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        mImgList.add(response.body().getData().get(i).getUrl());

                    }
                    isEidtextPic = true;
                }
            }

            @Override
            public void onFailure(Call<UpdateAnnexBean> call, Throwable t) {

            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the compression stream so it cannot call getImgIds after the screen is
        // gone.
        if (mDisposable != null) {
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        }
        if (doSubmitCall != null) {
            // Only executed calls are cancelled; their onFailure then sees isCanceled and shows no
            // toast.
            if (doSubmitCall.isExecuted()) {
                doSubmitCall.cancel();
            }
        }
        if (getImgIdsCall != null) {
            if (getImgIdsCall.isExecuted()) {
                getImgIdsCall.cancel();
            }
        }
    }

}
