/*
 * Platform support screen that only inflates a fixed layout and holds no state or behaviour of its
 * own.
 */
package com.talvevex.waqudao.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.ui.BaseFragment;

/**
 * Describe:平台支持
 */
public class PlatformSupportFragment extends BaseFragment {
    /**
     * An empty Bundle is still set so that getArguments returns non-null.
     */
    public static PlatformSupportFragment newInstance() {
        Bundle args = new Bundle();
        PlatformSupportFragment fragment = new PlatformSupportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View view = View.inflate(getContext(), R.layout.fragment_platsupport, null);
        return view;
    }

}
