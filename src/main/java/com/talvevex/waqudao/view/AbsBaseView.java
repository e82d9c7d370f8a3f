/*
 * Switches a FrameLayout between four stacked children (loading, error, empty and a success view)
 * so that at most one is visible for the current state. The first three are inflated and added at
 * construction. The success view comes from the subclass's createSuccessView and is built the
 * first time the state becomes success. Callers drive the view with setmCurrentStatus, or with
 * showByData, which maps a result list to a state through checkResult; every state change goes
 * through showView. Widgets that subclasses fetch inside createSuccessView stay null until success
 * has been shown once.
 */
package com.talvevex.waqudao.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvevex.waqudao.R;

import java.util.List;

/**
 * 网络请求时，显示的基类。
 *
 */
public abstract class AbsBaseView extends FrameLayout {


    private ImageView emptyImg;
    private TextView emptyDes;

    private Button btnRetry;

    /**
     * Holds one of the four STATUS_ values below and starts at loading, so a fresh view shows the
     * loading layout. The field is public, but writing it directly does not update the screen;
     * setmCurrentStatus stores the value and redraws.
     */
    public int mCurrentStatus = 1;  //1:加载 2：错误 3：空白 4：成功
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_ERROR = 2;
    private static final int STATUS_EMPTY = 3;
    private static final int STATUS_SUCCESS = 4;

    private View mSuccessView;
    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;

    private LayoutInflater mInflater;

    public AbsBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public AbsBaseView(Context context) {
        this(context, null);
    }

    public AbsBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

   /**
    * Each state layout is inflated without a parent, then added with -1,-1 (MATCH_PARENT on both
    * axes), so the layouts overlap fully and only visibility decides which one shows. The closing
    * showView runs while mCurrentStatus is still 1, so only the loading view is visible and the
    * success view is not created during construction.
    */
   private void initView(){

       mInflater = LayoutInflater.from(getContext());

       mLoadingView = mInflater.inflate(R.layout.baseview_loading,null);
       addView(mLoadingView,-1,-1);


       mErrorView = mInflater.inflate(R.layout.baseview_error,null);
       btnRetry = (Button)mErrorView.findViewById(R.id.btn_retry);
       addView(mErrorView,-1,-1);


       mEmptyView = mInflater.inflate(R.layout.baseview_empty,null);
       emptyImg  = (ImageView)mEmptyView.findViewById(R.id.iv_empty);
       emptyDes = (TextView)mEmptyView.findViewById(R.id.text_empty);
       addView(mEmptyView,-1,-1);

       showView();
   }

    /**
     * 显示成功的view
     */
    public void showSuccessView(){
        // Built once and reused; later calls only make it visible again.
        if (mSuccessView == null){
            mSuccessView = createSuccessView();

            addView(mSuccessView,-1,-1);
        }
        mSuccessView.setVisibility(View.VISIBLE);
    }


    /**
     * 显示的状态
     */
    public void showView(){
        // Any value other than 1 to 4 hides all four children; for example, 0 leaves the frame
        // blank.
        if (mCurrentStatus == STATUS_SUCCESS){
            showSuccessView();
        }else{
            if (mSuccessView!= null){
                mSuccessView.setVisibility(GONE);
            }
        }

        mLoadingView.setVisibility(mCurrentStatus == STATUS_LOADING ? VISIBLE: GONE);

        mErrorView.setVisibility(mCurrentStatus == STATUS_ERROR ? VISIBLE: GONE);

        mEmptyView.setVisibility(mCurrentStatus == STATUS_EMPTY ? VISIBLE: GONE);
    }


    /**
     * 返回成功的view
     * @return
     */
    public abstract View createSuccessView();

    /**
     * 判断最后返回的状态
     * @param data
     * @return
     */
    public ResultStatus checkResult(List data){
        // A null list counts as a failed request, and an empty list counts as a success with no
        // rows; for example, a list of 3 items yields success.
        if (data == null){
            return ResultStatus.error;
        }else if (data.size() == 0){
            return ResultStatus.empty;
        }else{
            return ResultStatus.success;
        }
    }

    /**
     * 根据获取的数据来显示当前的数据
     * @param data
     */
    public void showByData(List data){
        // A null list shows the error view, an empty list shows the empty view, and any other list
        // shows the success view, creating it on first use.
        ResultStatus resultStatus = checkResult(data);
        setmCurrentStatus(resultStatus.getValue());
    }


    /**
     * 设置当前的并显示
     * @param curStatus
     */
    public void setmCurrentStatus(int curStatus){
        mCurrentStatus = curStatus;
        showView();
    }


    /**
     * Ties each state to its int constant; getValue supplies the number that showByData passes to
     * setmCurrentStatus.
     */
    public enum ResultStatus{

        loading(STATUS_LOADING),error(STATUS_ERROR),empty(STATUS_EMPTY),success(STATUS_SUCCESS);
        private int value = 0;
        ResultStatus(int value){
            this.value = value;
        }

        public int getValue(){
            return value;
        }

    }

    public void setmEmptyView(View mEmptyView) {
        // The old empty view is removed before the new one is added, so only one empty child is
        // kept; showView then gives the new view the visibility that matches the current state.
        removeView(this.mEmptyView);
        this.mEmptyView = mEmptyView;
        addView(mEmptyView,-1,-1);
        showView();
    }

    public void setEmptyImg(Drawable drawable){
        emptyImg.setImageDrawable(drawable);
    }

    public void setEmptyDes(String des){
        emptyDes.setText(des);
    }

    public void setErrorRetryClickLisntern(OnClickListener lisntern){
        // Besides attaching the retry listener, this call immediately switches the display to the
        // loading state.
        setmCurrentStatus(STATUS_LOADING);
        btnRetry.setOnClickListener(lisntern);
    }

    public boolean isSuccessfulShow(){
        // Returns false until a success view exists; after that, isShown also requires every
        // ancestor to be visible and the view to be attached to a window.
        if(mSuccessView == null){
            return false;
        }
        return mSuccessView.isShown();
    }

}
