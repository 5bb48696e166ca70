/*
 * Shows one step of a permission flow, chosen by an int type passed through fragment arguments and
 * bound to a PermissionViewModel. requestPermission hands that type back to the hosting
 * PermissionActivity's handleStep, and openNotificationSettings opens the system notification
 * settings for this app. For type 0 with notifications already on, onResume tracks the result and
 * moves the flow on without user input.
 */
package com.sybetia.customermobile.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.PermissionActivity;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.databinding.PermissionFragmentBinding;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.viewmodel.PermissionViewModel;

public class PermissionFragment extends BaseFragment {
    private PermissionFragmentBinding binding;
    protected PermissionViewModel presenter;

    /**
     * Read from arguments in onCreate; with no arguments, or no stored key, it stays 0, which is
     * the notification step in onResume.
     */
    protected int permissionType;

    /**
     * The type is stored in the arguments bundle so that it survives fragment recreation, when the
     * fields are reset.
     */
    public static PermissionFragment newInstance(int permissionType) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putInt(".permissionType", permissionType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            permissionType = getArguments().getInt(".permissionType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_permission, container, false);
        presenter = new PermissionViewModel(this, permissionType);
        binding.setPermission(presenter);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // For type 0 with notifications enabled, the push notification "ON" event is tracked and
        // the step is requested on every resume. Posting the request runs it after onResume returns.
        if (permissionType == 0) {
            if (AppPrefs.getInstance().areNotificationsEnabled()) {
                AnalyticsTracker.getInstance().trackEvent(getContext(),
                        R.string.ga_category_permission_prompt,
                        R.string.ga_action_push_notifications,
                        "ON");

                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        requestPermission();
                    }
                });
            }
        }
    }

    public void openNotificationSettings() {
        // The "app_package" and "app_uid" extras tell the settings screen which app to show, since
        // this intent carries no data URI.
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", getContext().getPackageName());
        intent.putExtra("app_uid", getContext().getApplicationInfo().uid);
        startActivity(intent);
    }

    public void requestPermission() {
        // The host must be a PermissionActivity; the step handled is this fragment's
        // permissionType.
        PermissionActivity activity = (PermissionActivity) getActivity();
        activity.handleStep(permissionType);
    }
}
