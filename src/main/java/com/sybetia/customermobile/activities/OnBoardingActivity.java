/*
 * Shows a looping slideshow of three remote images above a row of indicator bars, and offers guest
 * entry or sign-in and registration. onCreate builds the pager and one indicator per image, starts
 * the brand list and size conversion fetches, and fetches remote config once when the launching
 * intent asks for it. A five-second timer created in onStart moves the pager forward by one
 * position, and the page listener restarts that timer on every scroll or selection, so a manual
 * swipe delays the next automatic move. Guest login asks the API for a session confirmation
 * number, stores it, and openNextScreen then routes to the main screen or the gender choice
 * screen.
 */
package com.sybetia.customermobile.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.adapters.InfinitePagerAdapter;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.databinding.ActivityOnBoardingBinding;
import com.sybetia.customermobile.fragments.BaseFragment;
import com.sybetia.customermobile.models.SessionConfirmation;
import com.sybetia.customermobile.network.ApiCallback;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.BrandListRepository;
import com.sybetia.customermobile.utils.CommonUtils;
import com.sybetia.customermobile.utils.FontManager;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.viewmodel.OnBoardingViewModel;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class OnBoardingActivity extends BaseActivity implements BaseFragment.OnFragmentInteractionListener {

	private ActivityOnBoardingBinding   binding;
	private OnBoardingViewModel         presenter;
	private ViewPager                   viewPager;
	private InfinitePagerAdapter        pagerAdapter;
	private LinearLayout                indicatorContainer;
	private List<ImageView>             indicatorViews;
	private CountDownTimer              autoSlideTimer;
	/**
	 * Read from the launching intent's extras in onCreate and cleared once the remote config fetch
	 * has been started.
	 */
	private boolean                     shouldGetRemoteConfig;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		screenName = "Onboarding";
		super.onCreate(savedInstanceState);
		this.binding = DataBindingUtil.setContentView(this, R.layout.activity_on_boarding);
		this.presenter = new OnBoardingViewModel(this);
		this.binding.setViewModel(this.presenter);

		this.viewPager = this.binding.introSlidesPager;

		List<String> urls = new ArrayList<String>();
		urls.add("https://media.shop.example/feature/img_bg_1@3x.png");
		urls.add("https://media.shop.example/feature/img_bg_2@3x.png");
		urls.add("https://media.shop.example/feature/img_bg_3@3x.png");

		this.pagerAdapter = new InfinitePagerAdapter(this.getSupportFragmentManager(), urls);
		this.viewPager.setAdapter(this.pagerAdapter);

		this.indicatorContainer = this.binding.indicatorWrapper;
		this.indicatorViews = new ArrayList<>();
		// Builds one indicator per slide, 31dp wide and 1dp tall; onPageSelected later makes the
		// current slide's bar 3dp tall.
		for( int i = 0; i < urls.size(); i++ ) {
			ImageView indicator = new ImageView(this);
			indicator.setImageResource(R.color.colorPrimaryWhite);
			indicator.setPadding(
					CommonUtils.dpToPx(this, 5), 0,
					CommonUtils.dpToPx(this, 5), 0);
			indicator.setLayoutParams(new LinearLayout.LayoutParams(
					CommonUtils.dpToPx(this, 31),
					CommonUtils.dpToPx(this, 1)));
			this.indicatorContainer.addView(indicator);
			this.indicatorViews.add(indicator);
		}

		this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
				// Each scroll restarts the five-second countdown, so the automatic move fires only
				// after five seconds without movement. The null check covers scrolls that happen
				// before onStart has created the timer.
				if(autoSlideTimer != null) {
					autoSlideTimer.cancel();
					autoSlideTimer.start();
				}
			}

			@Override
			public void onPageSelected(int position)
			{
				// Adapter positions map back to slides by modulo. For example, position 31 with
				// three images gives slide 1, so the second bar is made 3dp tall and the other two
				// are reset to 1dp.
				final int slideNumber = position % urls.size();
				for(int i = 0; i < urls.size(); i++) {
					indicatorViews.get(i).setImageResource(R.color.colorPrimaryWhite);

					indicatorViews.get(i).setLayoutParams(new LinearLayout.LayoutParams(
							CommonUtils.dpToPx(getBaseContext(), 31),
							i == slideNumber ? CommonUtils.dpToPx(getBaseContext(), 3) : CommonUtils.dpToPx(getBaseContext(), 1)));
				}
				if(autoSlideTimer != null) {
					autoSlideTimer.cancel();
					autoSlideTimer.start();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{

			}
		});

		// Position 30 maps to slide 0 (30 % 3), which leaves lower positions available for swiping
		// backwards from the first slide.
		this.viewPager.setCurrentItem(urls.size() * 10);

		// In a Chinese locale the buttons use the default typeface in bold; in any other locale
		// they use the custom font.
		for( Button btn : new Button[]{this.binding.nextButton, this.binding.skipButton, this.binding.previousButton} ) {
			if(AppPrefs.isChineseLocale()) {
				btn.setTypeface(null, Typeface.BOLD);
			} else {
				btn.setTypeface(FontManager.getInstance().getTypeface("Lane_Crawford_bld"), Typeface.NORMAL);
			}
		}

		BrandListRepository.fetchBrandLists(this.apiService);
		CommonUtils.fetchSizeConvertList(this.apiService);

		// When the activity is launched without extras the flag keeps its default of false and no
		// remote config is fetched.
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null) {
			this.shouldGetRemoteConfig = bundle.getBoolean(".extraShouldGetRemoteConfig");
		}

		Logger.getInstance().debug("mShouldGetRemoteConfig: " + String.valueOf(this.shouldGetRemoteConfig));

		if(this.shouldGetRemoteConfig) {
			fetchRemoteConfig();
			this.shouldGetRemoteConfig = false;
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// A new timer is created on every start; onStop cancels it, so no slide changes happen
		// while the screen is not visible.
		this.startAutoSlide();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		if(this.autoSlideTimer != null) {
			this.autoSlideTimer.cancel();
		}
	}

	private void startAutoSlide()
	{
		// The timer runs for 5000 ms and ignores ticks. onFinish advances one position, which
		// fires onPageSelected; that restarts this same timer and keeps the slideshow looping.
		this.autoSlideTimer = new CountDownTimer(5000, 1000) {
			@Override
			public void onTick(long millisUntilFinished)
			{

			}

			@Override
			public void onFinish()
			{
				int currentPos = viewPager.getCurrentItem();
				viewPager.setCurrentItem(currentPos + 1);
			}

		};
		this.autoSlideTimer.start();
	}

	/**
	 * Guest login button on-click handler. Start a guest session and get session confirmation number
	 */
	public void guestLogin(View view)
	{
		AnalyticsTracker.getInstance().trackEvent(this, R.string.ga_category_onboarding, R.string.ga_action_clicked, "Guest");
		// Records the launch and marks the view model completed before the request is sent.
		// Cookies are cleared so the new guest session starts without earlier cookies.
		AppPrefs.getInstance().recordLaunch();
		presenter.setCompleted(true);
		this.configStore.clearCookies(this);


		this.apiService.fetchSessionConfirmation(AppPrefs.getInstance().getApiUrl()).enqueue(new ApiCallback<SessionConfirmation>() {
			@Override
			public void onResponse(Call<SessionConfirmation> call, Response<SessionConfirmation> response)
			{
				// A response counts as success only when it is successful and carries a non-empty
				// confirmation number. Every other outcome is passed to onFailure with a message
				// throwable, so both failure paths share the same cleanup.
				if(response != null && response.isSuccessful()) {
					String sessionId = response.body().getSessionConfirmationNumber();
					if(!TextUtils.isEmpty(sessionId)) {
						AppPrefs.getInstance().setSessionNumber(sessionId);
						OnBoardingActivity.this.openNextScreen();
						return;
					}
				}
				onFailure(call, new Throwable(getString(R.string.toast_get_session_confirmation_number_fail)));
			}

			@Override
			public void onFailure(Call<SessionConfirmation> call, Throwable t)
			{
				// Undoes the guest setup: clears the completed state, clears stored user data and
				// resets the config store, and tells the user the guest session failed.
				OnBoardingActivity.this.presenter.setCompleted(false);
				Toast.makeText(OnBoardingActivity.this, R.string.toast_get_session_confirmation_number_fail, Toast.LENGTH_SHORT).show();
				AppPrefs.getInstance().clearUserData();
				OnBoardingActivity.this.configStore.clearCookies(OnBoardingActivity.this);
			}
		});
	}


	/**
	 * Analytics distinguishes sign-in from register by the view id. The extra passed to the next
	 * screen is 1 only when the clicked view is the binding's next button, and 0 otherwise.
	 */
	public void signInOrRegister(View view)
	{
		if(view.getId() == R.id.btn_sign_in) {
			AnalyticsTracker.getInstance().trackEvent(this, R.string.ga_category_onboarding, R.string.ga_action_clicked, "Signin");
		} else {
			AnalyticsTracker.getInstance().trackEvent(this, R.string.ga_category_onboarding, R.string.ga_action_clicked, "Register");
		}

		Intent intent = new Intent(this, SignInOrRegisterActivity.class);
		intent.putExtra("signInOrRegister", view.equals(this.binding.nextButton) ? 1 : 0);
		startActivity(intent);
	}

	/**
	 * When a gender preference is already stored, MainActivity starts in a cleared new task, so
	 * going back cannot return to onboarding. Otherwise ChooseGenderActivity is pushed on top with
	 * a slide animation. In both cases the view model's completed state is reset afterwards.
	 */
	public void openNextScreen()
	{
		Intent intent = new Intent();

		if(prefHelper.isPrefContains(R.string.pref_key_gender)) {
			intent.setClass(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else {
			intent.setClass(this, ChooseGenderActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
		}

		presenter.setCompleted(false);
	}
	
}
