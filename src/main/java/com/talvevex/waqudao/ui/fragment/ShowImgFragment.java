/*
 * Full-screen display of one firm photo: newInstance stores the FirmPhotoBean as a parcelable
 * argument, onCreate reads it back under the same key, and getView puts its image resource into
 * the ImageView. Tapping the image finishes the host activity.
 */
package com.talvevex.waqudao.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.FirmPhotoBean;
import com.talvevex.waqudao.ui.BaseFragment;

/**
 * Describe:显示图片
 */
public class ShowImgFragment extends BaseFragment {

    private FirmPhotoBean photoBean;

    public static ShowImgFragment newInstance(FirmPhotoBean firmPhotoBean) {
        Bundle args = new Bundle();
        args.putParcelable("FirmPhotoBean", firmPhotoBean);
        ShowImgFragment fragment = new ShowImgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one used in newInstance; creating the fragment any other way
        // leaves no arguments to read.
        photoBean = getArguments().getParcelable("FirmPhotoBean");
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_showimg, null);
        ImageView img = (ImageView) view.findViewById(R.id.iv);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // resid is used directly as a drawable resource id, so photoBean must already be set by
        // onCreate.
        img.setImageResource(photoBean.resid);
        return view;
    }

}
