/*
 * Shows a full-screen tutorial for one permission type. The view binds a PermissionViewModel built
 * from that type, and creating the view marks the tutorial as shown in AppPrefs.
 */
package com.sybetia.customermobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.databinding.FullScreenTutorialBinding;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.viewmodel.PermissionViewModel;

import android.databinding.DataBindingUtil;

public class FullScreenTutorialFragment extends PermissionFragment {

    private FullScreenTutorialBinding binding;

    /**
     * new instance
     * @param type: Permission type
     * @return an instance of this fragment
     */
    public static FullScreenTutorialFragment newInstance(int type) {
        FullScreenTutorialFragment fragment = new FullScreenTutorialFragment();
        Bundle args = new Bundle();
        args.putInt(".permissionType", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_full_screen_tutorial,
                container, false);
        // Kept in the inherited presenter field and bound to the layout; the tutorial counts as
        // shown on every view creation, including recreation.
        presenter = new PermissionViewModel(this, permissionType);
        binding.setViewModel(presenter);
        // mark tutorial is shown
        AppPrefs.getInstance().markTutorialShown();
        return binding.getRoot();
    }
}
