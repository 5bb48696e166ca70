/*
 * Shows one image loaded from the URL that newInstance stores in the arguments under
 * "extra.drawable". onCreateView reads the URL back and hands it to Glide for the ivSlide view.
 */
package com.sybetia.customermobile.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.databinding.FragmentSlideIntroBinding;

public class SlideIntroFragment extends BaseFragment {

    private FragmentSlideIntroBinding binding;
    private String imageUrl;

    public SlideIntroFragment() {
        // Required empty public constructor
    }

    public static SlideIntroFragment newInstance(String imageUrl) {

        SlideIntroFragment contentFragment = new SlideIntroFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreateView.
        bundle.putString("extra.drawable", imageUrl);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without arguments, imageUrl keeps its previous value, which is null for a new instance.
        if (getArguments() != null) {
            imageUrl = getArguments().getString("extra.drawable");
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_silde_intro, container, false);

        // Glide shows the placeholder colour while loading, centre-crops the image to fill ivSlide
        // and cross-fades it in.
        Glide.with(getContext()).load(imageUrl)
                .placeholder(R.color.imagePlaceHolder)
                .centerCrop()
                .crossFade()
                .into(binding.ivSlide);

        return binding.getRoot();
    }
}
