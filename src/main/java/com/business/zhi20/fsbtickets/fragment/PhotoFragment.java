/*
 * Shows a single image inside a zoomable PhotoView, loaded by Glide from a URL kept in the
 * fragment arguments.
 */
package com.business.zhi20.fsbtickets.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.business.zhi20.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoFragment extends Fragment {

    private PhotoView mPhotoView;
    private String url;

    /**
     * Keeping the URL in the arguments instead of a plain field lets it survive the fragment being
     * recreated by the system.
     */
    public static PhotoFragment newInstance(String url) {
        PhotoFragment pFragment = new PhotoFragment();

        Bundle args = new Bundle();
        args.putString("url", url);
        pFragment.setArguments(args);

        return pFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance, because a fragment without arguments fails on
        // this line.
        url = getArguments().getString("url");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_img, container, false);

        mPhotoView = (PhotoView) view.findViewById(R.id.photoview);

        mPhotoView.setScaleType(ImageView.ScaleType.CENTER);

        mPhotoView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 点击图片不做处理
            }
        });
        // The same mipmap serves as the placeholder while loading and as the fallback when loading
        // fails.
        Glide.with(getContext()).load(url).placeholder(R.mipmap.ket_rep_pic).error(R.mipmap.ket_rep_pic).fitCenter().into(mPhotoView);

        return view;
    }
}
