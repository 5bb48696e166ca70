/*
 * Hosts a three-page pager that the user cannot swipe, so pages change only through code. The
 * starting page comes from the ".permissionType" intent extra. handleStep moves the flow forward:
 * it records the notification permission choice, then either goes to page 2 or finishes the
 * activity, depending on the step and on whether the tutorial should be shown.
 */
package com.sybetia.customermobile.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.adapters.ThreePagePagerAdapter;
import com.sybetia.customermobile.databinding.ActivityPermissionBinding;
import com.sybetia.customermobile.fragments.BaseFragment;
import com.sybetia.customermobile.utils.AppPrefs;

public class PermissionActivity extends BaseActivity implements BaseFragment.OnFragmentInteractionListener {

	private ActivityPermissionBinding binding;
	private ThreePagePagerAdapter     adapter;
	private ViewPager                 viewPager;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.binding = DataBindingUtil.setContentView(this, R.layout.activity_permission);
		this.viewPager = this.binding.permissionPager;
		this.adapter = new ThreePagePagerAdapter(this.getSupportFragmentManager());
		this.viewPager.setAdapter(this.adapter);

		// Swiping is disabled; pages are changed only programmatically
		this.viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Returning true consumes every touch event, so the pager never receives a swipe
				// gesture.
				return true;
			}
		});

		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null) {
			// When the extra is absent, getInt returns 0 and the pager stays on the first page.
			this.viewPager.setCurrentItem(bundle.getInt(".permissionType"));
		}
	}

	/**
	 * Step 0 moves the stored notification permission status on to its next value, then shows page
	 * 2 if the tutorial is due or finishes otherwise. Step 1 always shows page 2. Any other step
	 * finishes the activity.
	 */
	public void handleStep(int step)
	{
		switch(step) {
			case 0:
				//record permission setting
				AppPrefs.PermissionStatus currentStatus = AppPrefs.getInstance().getPermissionStatus(AppPrefs.PermissionType.NOTIFICATION);
				AppPrefs.getInstance().setPermissionStatus(AppPrefs.PermissionType.NOTIFICATION, AppPrefs.PermissionStatus.nextStatus(currentStatus));

				if(AppPrefs.getInstance().shouldShowTutorial()) {
					this.viewPager.setCurrentItem(2);
				} else {
					this.finish();
				}
				break;
			case 1:
				this.viewPager.setCurrentItem(2);
				break;
			default:
				this.finish();
		}
	}
}
