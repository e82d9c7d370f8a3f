/*
 * Lets the user pick up to nine photos, shown in a three-column grid with an "add" tile, then
 * compresses them, uploads them, and submits the returned image ids. Two lists are kept in step:
 * mImgList holds the chosen file paths, and myImgList holds the adapter items, with the add tile
 * at index 0 until the cap is reached. The save button starts a fixed chain: getImgIdFromServer
 * compresses on an IO thread, getImgIds uploads the multipart body and joins the ids into
 * mArgsMap, and submit posts that map. A success status broadcasts and closes the screen.
 * onDestroy cancels any pending compression or upload.
 */
package com.talvevex.waqudao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.UpLoadMorePicAdapter;
import com.talvevex.waqudao.bean.ImgBean;
import com.talvevex.waqudao.bean.UpLoadMorePicBean;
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
import retrofit2.Callback;
import retrofit2.Response;

public class UpLoadMoreActivity extends BaseActivity {


    @BindView(R.id.title_more)
    ImageButton titleMore;
    @BindView(R.id.title_back)
    ImageButton titleBack;
    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.text_hint)
    TextView textHint;
    @BindView(R.id.recview)
    RecyclerView recview;
    @BindView(R.id.text_sava)
    TextView textSava;
    private ArrayList<UpLoadMorePicBean> myImgList;
    private ArrayList<String> mImgList;//选择图片文件路径集合
    UpLoadMorePicAdapter mAdapter;
    UpLoadMorePicBean upLoadMorePicBean;
    /**
     * Request code for the album picker; onActivityResult only acts on results that carry it.
     */
    public static final int REQUEST_IMGS = 1;
    private int mMaxImgLength = 9;
    /**
     * Set to true when the add tile has been dropped at the nine-photo cap. deleteItem reads it to
     * put the tile back.
     */
    private boolean isAddDefoutPic = true;
    private MultiImageSelector mImgSelector;
    private HashMap<String, String> mArgsMap;
    private Disposable mDisposable;
    /**
     * Directory for the compressed copies. It is looked up again on every save.
     */
    private String mResPhotoDir;//图片临时保存路径
    private ImageFactory imageFactory;
    private Call<HttpResult2<ImgBean>> getImgIdsCall;//获取服务器返回图片ids

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_more_pic);
        ButterKnife.bind(this);
        initView();
        initListener();
    }


    private void initView() {
        titleTitle.setText("企业办公司空间照片");
        myImgList = new ArrayList<>();
        mImgList = new ArrayList<>();
        upLoadMorePicBean = new UpLoadMorePicBean();
        upLoadMorePicBean.setCurrentFileStr("");
        upLoadMorePicBean.setRes(R.mipmap.icon_upload_picture);
        myImgList.add(upLoadMorePicBean);

        mAdapter = new UpLoadMorePicAdapter(this, myImgList);
        recview.setLayoutManager(new GridLayoutManager(this, 3));
        recview.setItemAnimator(new DefaultItemAnimator());
        recview.setAdapter(mAdapter);

        mArgsMap = new HashMap<>();
        mArgsMap.put("from", "mobile");
        mResPhotoDir = FileUtils.getDir(getApplicationContext(), "resPhotot");
        imageFactory = new ImageFactory();
    }

    @OnClick({R.id.title_back, R.id.text_sava})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.text_sava:
                getImgIdFromServer();
                break;
        }
    }


    private void initListener() {

        mAdapter.setOnDeleteAndAddListener(new UpLoadMorePicAdapter.OnDeltetAndAddListener() {
            @Override
            public void deleteItem(int postion) {
                // When the two lists are the same size there is no add tile, so adapter positions
                // match path indexes. Otherwise the tile sits at 0 and the path index is position
                // minus 1; for example, with the tile and three photos, deleting position 2
                // removes mImgList entry 1.
                if (myImgList.size() == mImgList.size()) {
                    //没有添加图片项时，位置与路径集合一一对应
                    mImgList.remove(postion);
                } else {
                    mImgList.remove(postion - 1);
                }
                mAdapter.deleteItem(postion);
                // Deleting from a full grid brings back the add tile at index 0 and allows adding
                // in the adapter again.
                if (isAddDefoutPic) {
                    isAddDefoutPic = false;
                    upLoadMorePicBean = new UpLoadMorePicBean();
                    upLoadMorePicBean.setCurrentFileStr("");
                    upLoadMorePicBean.setRes(R.mipmap.icon_upload_picture);
                    myImgList.add(0, upLoadMorePicBean);
                    mAdapter.isAllow(true);
                }
            }


            @Override
            public void OpenAlmb() {
                showAlbum();
            }
        });
    }


    /**
     * 跳转相册
     */
    public void showAlbum() {
        if (mImgSelector == null) {
            // The selector is built once and reused, with mImgList passed as its origin.
            mImgSelector = MultiImageSelector.create().showCamera(false).multi().origin(mImgList);
        }

        // Opens the picker only while fewer than mMaxImgLength (9) paths are held. Otherwise it
        // shows a toast.
        if (mMaxImgLength > mImgList.size()) {
            mImgSelector.count(mMaxImgLength).start(this, REQUEST_IMGS);
        } else {
            ToastUtils.showString(this, getResources().getString(R.string.upload_toast));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMGS && resultCode == Activity.RESULT_OK) {
            // The picker returns the chosen paths under select_result.
            List<String> result = data.getStringArrayListExtra("select_result");
            if (result != null) {
                for (String s : result) {
                    // Paths already held are skipped, so choosing the same photo again does not
                    // add a duplicate tile.
                    if (!mImgList.contains(s)) {
                        mImgList.add(s);
                        upLoadMorePicBean = new UpLoadMorePicBean();
                        upLoadMorePicBean.setCurrentFileStr(s);
                        upLoadMorePicBean.setRes(0);
                        myImgList.add(upLoadMorePicBean);
                        isAddDefoutPic = false;
                    }
                }
            }

            // New photos are appended after the add tile. Once the tile plus nine photos make ten
            // items, the tile at index 0 is removed and adding is switched off in the adapter.
            if (myImgList.size() > 9) {
                myImgList.remove(0);
                isAddDefoutPic = true;
                mAdapter.isAllow(false);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the compression subscription and cancels an enqueued upload, so neither callback
        // runs against a finished activity.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (getImgIdsCall != null && getImgIdsCall.isExecuted()) {
            getImgIdsCall.cancel();
        }
    }

    /**
     * 从服务器获取图片id
     */
    private void getImgIdFromServer() {
        mResPhotoDir = FileUtils.getDir(getApplicationContext(), "resPhotot");
        // Compression and file writes run on the IO scheduler. The built body is delivered on the
        // main thread, which then starts the upload.
        mDisposable = Observable.create(new ObservableOnSubscribe<MultipartBody>() {
            @Override
            public void subscribe(ObservableEmitter<MultipartBody> e) throws Exception {
                MultipartBody.Builder builder = new MultipartBody.Builder();
                for (int i = 0; i < mImgList.size(); i++) {
                    // Compressed copies are named by index (res0.jpg, res1.jpg, and so on) and are
                    // overwritten on each save.
                    File target = new File(mResPhotoDir, "res" + i + ".jpg");
                    imageFactory.compressAndGenImage(mImgList.get(i), target, 300, false);
                    Logger.d(target.length());
                    RequestBody body = RequestBody.create(MultipartBody.FORM, target);
                    // The form key is "photo", then the index, then "1"; index 0 gives photo01 and
                    // index 12 gives photo121.
                    String keyImg = "photo" + i + "1";
                    builder.addFormDataPart(keyImg, target.getName(), body);
                }
                builder.setType(MultipartBody.FORM);
                MultipartBody body = builder.build();
                e.onNext(body);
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
                        Logger.e(String.valueOf(throwable));
                    }
                });
    }

    /**
     * 获取服务器图片ids
     *
     * @param multipartBody 图片
     */
    private void getImgIds(MultipartBody multipartBody) {
        getImgIdsCall = RetrofitUtils.getPubService().reportResImg(multipartBody);
        getImgIdsCall.enqueue(new Callback<HttpResult2<ImgBean>>() {
            @Override
            public void onResponse(Call<HttpResult2<ImgBean>> call, Response<HttpResult2<ImgBean>> response) {
                if (response.body() == null || response.body().data == null) {
                    dismissLoadingDialog();
                    ToastUtils.showNetError(getApplicationContext());
                    return;
                }
                List<ImgBean> imgBeanList = response.body().data;
                // Joins the returned ids with commas and no trailing comma; ids 5 and 7 give
                // "5,7".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < imgBeanList.size(); i++) {
                    if (i != imgBeanList.size() - 1) {
                        sb.append(imgBeanList.get(i).getId()).append(",");
                    } else {
                        sb.append(imgBeanList.get(i).getId());
                    }
                }
                // If the map already holds imgIds, that value is appended after the new ids.
                if (mArgsMap.containsKey("imgIds")) {
                    String img_Str = mArgsMap.get("imgIds");
                    sb.append(",").append(img_Str);
                }
                // The joined ids are sent under enterprise_office_picture, together with
                // "from"="mobile", when submit posts mArgsMap.
                mArgsMap.put("enterprise_office_picture", sb.toString());
                Logger.e("ids", sb.toString());

                submit();
            }

            @Override
            public void onFailure(Call<HttpResult2<ImgBean>> call, Throwable t) {
                dismissLoadingDialog();
                // A call cancelled from onDestroy also lands here. No toast is shown in that case.
                if (!call.isCanceled()) {
                    ToastUtils.showNetError(getApplicationContext());
                }
            }
        });
    }

    private void submit() {
        showLoadingDialog();
        RetrofitUtils.getPubService()
                .addUserCertification(mArgsMap)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.d("", "");
                        dismissLoadingDialog();
                        JsonObject jsonObject = response.body();
                        if (jsonObject == null) {
                            ToastUtils.showNetError(getApplicationContext());
                            return;
                        }
                        // The server's info text is shown in every case. Only status 1 broadcasts
                        // busi_hepler with Type enterprise_office_picture and closes the screen.
                        int code = jsonObject.get("status").getAsInt();
                        String msg = jsonObject.get("info").getAsString();
                        ToastUtils.showString(msg);
                        if (code == 1) {
                            sendBroadcast(new Intent().setAction("busi_hepler").putExtra("Type", "enterprise_office_picture"));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        dismissLoadingDialog();
                        Log.d("", "");
                        ToastUtils.showNetError(getApplicationContext());
                    }
                });
    }
}
