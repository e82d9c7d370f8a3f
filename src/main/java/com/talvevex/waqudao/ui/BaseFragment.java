/*
 * Fragment base class whose root view is built by the subclass and cached, so returning from the
 * back stack reuses the same view instead of inflating again. The loading dialog is created in
 * onCreate from the host activity, so showLoadingDialog and dismissLoadingDialog work only after
 * onCreate, and onDestroy dismisses it.
 */
package com.talvevex.waqudao.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvevex.waqudao.widget.DialogLoading;

/** Base of the app's fragments: the view comes from getView(inflater) once; a loading dialog of its own. */
public abstract class BaseFragment extends Fragment {
    private DialogLoading mLoadingDialog;
    private View mView;

    /**
     * Builds the root view; called only on the first onCreateView, with the framework's inflater.
     */
    public abstract View getView(LayoutInflater inflater);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingDialog = new DialogLoading(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a repeat call the cached view may still sit in its old container; detaching it avoids
        // the "child already has a parent" error when the new container adds it.
        if (mView == null) {
            mView = getView(inflater);
        } else if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        return mView;
    }

    @Override
    public void onDestroy() {
        mLoadingDialog.dismiss();
        super.onDestroy();
    }

    public void showLoadingDialog() {
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        mLoadingDialog.dismiss();
    }
}
