/*
 * Scans QR codes with the back camera and returns an accepted URL to the caller as result extras.
 * The camera permission is checked in onCreate and again in onResume; the returnedFromSettings
 * flag makes scanning start fresh after the user comes back from the settings screen. Each decoded
 * text is checked against regexes. Shop site URLs with an allowed path, checkout URLs, and two
 * other host patterns are accepted; anything else triggers a shake animation and a two-second
 * pause. When country suggestions are enabled and the URL's country domain differs from the
 * current one, two dialogs in turn offer to switch country or to carry on with the scanned path.
 */
package com.sybetia.customermobile.activities;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.databinding.ActivityQrcodeBinding;
import com.sybetia.customermobile.utils.AppConstants;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.CommonUtils;
import com.sybetia.customermobile.utils.DeviceUtils;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.viewmodel.MainWebViewModel;
import com.sybetia.customermobile.viewmodel.QRCodeScannerPresenter;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QRCodeActivity extends BaseActivity {

	private ActivityQrcodeBinding binding;

	private QRCodeScannerPresenter presenter;

	private QRCodeReaderView             readerView;
	private QRCodeReaderView.OnQRCodeReadListener qrCodeListener;

	/**
	 * Set when openAppSettings launches the settings screen, and consumed in onResume so scanning
	 * is started again instead of only resumed.
	 */
	private boolean returnedFromSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.binding = DataBindingUtil.setContentView(this, R.layout.activity_qrcode);

		this.presenter = new QRCodeScannerPresenter(this);
		this.binding.setViewModel(presenter);

		this.readerView = this.binding.qrCodeReader;

		// When the permission is held, scanning starts unless the device has custom permission
		// settings and the camera reports it is unavailable. On API 23 and above, a missing
		// rationale means either the first request or a permanent denial; the stored flag
		// separates the two, and only a permanent denial is tracked.
		if(ensurePermission(Manifest.permission.CAMERA)) {
			if(!DeviceUtils.hasCustomPermissionSettings() || CommonUtils.isCameraAvailable()) {
				this.startScanning();
			}
		} else {
			if(Build.VERSION.SDK_INT >= 23 && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
				if(AppPrefs.getInstance().isCameraPermanentlyDenied()) {
					AnalyticsTracker.getInstance().trackScreen("QRCode Scanner Denied");
				}
			}
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// On API 23 and above the permission must be granted: after a return from settings the
		// full scan setup runs, otherwise the camera is resumed only if scanning was already
		// active. Below API 23 the camera is resumed when scanning is active and started
		// otherwise.
		if(!DeviceUtils.hasCustomPermissionSettings() || CommonUtils.isCameraAvailable()) {
			if(Build.VERSION.SDK_INT >= 23) {
				if(checkSelfPermission(Manifest.permission.CAMERA)
						== PackageManager.PERMISSION_GRANTED) {
					if(this.returnedFromSettings) {
						this.returnedFromSettings = false;
						this.startScanning();
					} else if(presenter.isScanning()) {
						this.resumeScanning();
					}
				}
			} else {
				if(presenter.isScanning()) {
					this.resumeScanning();
				} else {
					this.startScanning();
				}
			}
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// The camera is stopped only if scanning was started, which matches resumeScanning
		// restarting it later.
		if(presenter.isScanning()) {
			this.readerView.stopCamera();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Clearing the listener on destroy releases the reader's reference to this activity's
		// anonymous listener.
		this.readerView.setOnQRCodeReadListener(null);
		this.qrCodeListener = null;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// If request is cancelled, the result arrays are empty.
		if(grantResults.length > 0 && requestCode == 3) {

			if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// permission was granted
				Logger.getInstance().info(Arrays.toString(permissions) + " permission granted");
				this.startScanning();
			} else {

				if(Build.VERSION.SDK_INT >= 23) {
					// After a denial, a missing rationale is recorded as a permanent denial so
					// that onCreate can tell it apart later.
					AppPrefs.getInstance().setCameraPermanentlyDenied(!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA));
				}

				Logger.getInstance().warn("permission not granted: " + grantResults[0]);
				AnalyticsTracker.getInstance().trackScreen("QRCode Scanner Denied");
			}
		}
	}

	private void startScanning()
	{
		try {
			// The scanning flag is set first so that the catch block can reset it if camera setup
			// throws.
			presenter.setScanning(true);
			qrCodeListener = new QRCodeReaderView.OnQRCodeReadListener() {

				@Override
				public void onQRCodeRead(String text, PointF[] points)
				{
					presenter.setCameraPermissionText(getString(R.string.scanning_status_processing));

					Pattern pattern = Pattern.compile("^(http|https)://((?:[\\w\\+-]+\\.)*)shop\\.example((\\.hk)|(\\.cn))?((?::\\d*)?(?:[/?#].*)?)$");
					Matcher matcher = pattern.matcher(text);
					if(matcher.matches()) {
						String path = matcher.group(6);

						// Checkout URLs are accepted before the path check and passed on whole,
						// marked as special.
						if(text.matches("^(http|https)://(.*?)/myps/checkout/(.*?)")) {
							showUpdateDialog(text, text, true);
							return;
						}

						boolean isValid = false;
						for(String pathPattern : AppConstants.pathPatterns) {
							if(path.matches(pathPattern)) {
								isValid = true;
								break;
							}
						}

						if(!isValid) {
							showScanFailure(text);
							return;
						}

						// A URL without a country suffix yields an empty string, and that empty
						// string is what gets compared with the stored TLD.
						String country = matcher.group(3) == null ? "" : matcher.group(3);
						if(AppPrefs.getInstance().isCountrySuggestionEnabled()
								&& !country.equalsIgnoreCase(AppPrefs.getInstance().getCountryTld())) {

							Logger.getInstance().warn("Wrong country: " + country);

							//need to suggest country change
							country = AppPrefs.getInstance().tldToCountry(country);

							if(TextUtils.isEmpty(country)) {
								country = switchLocale(text);
							}

							// Only a non-empty country that differs from the current one triggers
							// the dialogs. Decoding and the camera stop first so no further codes
							// are read while a dialog is open.
							if(!TextUtils.isEmpty(country) && !country.equalsIgnoreCase(AppPrefs.getInstance().getCountry())) {
								readerView.setQRDecodingEnabled(false);
								readerView.stopCamera();
								confirmCountryChange(country, text, path);
								return;
							}
						}

						showUpdateDialog(text, path, false);
					} else {
						// Text that is not a shop site URL is accepted only for these two host
						// patterns; it is passed on whole and marked as special.
						if(text.matches("^http://shopsocial\\.example/(.*)")
								|| text.matches("^http://shop\\.[\\w.-]+\\.sgizmo\\.com([/?#:].*)?")) {
							showUpdateDialog(text, text, true);
						} else {
							showScanFailure(text);
						}

					}
				}
			};
			this.readerView.setOnQRCodeReadListener(qrCodeListener);
			this.readerView.setQRDecodingEnabled(true);
			this.readerView.setBackCamera();
			this.readerView.startCamera();
			AnalyticsTracker.getInstance().trackScreen("QRCode Scanner");
			// A successful start clears the permanent-denial flag.
			AppPrefs.getInstance().setCameraPermanentlyDenied(false);
		} catch(RuntimeException e) {
			// Resetting the flag keeps onPause from stopping a camera that never started and
			// onResume from resuming it.
			presenter.setScanning(false);
			Logger.getInstance().debug(e.getMessage());
		}
	}

	private void resumeScanning()
	{
		try {
			// Only the camera is restarted; the listener and decoding state set in startScanning
			// are kept.
			this.readerView.startCamera();
		} catch(RuntimeException e) {
			e.printStackTrace();
			Logger.getInstance().warn(e.getMessage());
		}
	}

	public void openAppSettings()
	{
		Intent intent = new Intent();
		// Uses the device-specific permission settings intent when there is one, and the app
		// details screen otherwise. The flags keep the settings screen out of history and recents,
		// and the flag set below makes onResume restart scanning.
		if(DeviceUtils.hasCustomPermissionSettings()) {
			intent = DeviceUtils.getPermissionSettingsIntent(this, getPackageName());
		} else {
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setData(Uri.parse("package:" + getPackageName()));
		}
		intent.addFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TASK |
				Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_NO_HISTORY |
				Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		startActivity(intent);
		this.returnedFromSettings = true;
	}


	public void toggleTorch(boolean checked)
	{
		this.readerView.setTorchEnabled(checked);
	}

	/**
	 * Returns the two-letter value of the "_country=" parameter in the scanned URL, or an empty string.
	 */
	private String switchLocale(String text)
	{
		Pattern pattern = Pattern.compile("^(http|https)://([\\w\\._\\+-]*)shop.example((\\.hk)|(\\.cn))?(.*?)((_country=)(\\w{2}))(.*?)$");
		Matcher matcher = pattern.matcher(text);

		return matcher.matches() ? matcher.group(9) : "";
	}

	/**
	 * Logs the failure, shows the invalid-code text, and pauses decoding. It then shakes the
	 * detail text over one second with shrinking offsets, and two seconds after the shake ends it
	 * restores the scanning text and re-enables decoding.
	 */
	private void showScanFailure(String url)
	{
		AnalyticsTracker.getInstance().trackEvent(this, R.string.ga_category_search, R.string.ga_action_scan, "FAILED");
		AnalyticsTracker.getInstance().trackEvent(this, R.string.ga_category_search, R.string.ga_action_scan_value, url);
		presenter.setCameraPermissionText(getString(R.string.invalid_qr_code));
		presenter.setPaused(true);
		this.readerView.setQRDecodingEnabled(false);
		ObjectAnimator animator =
				ObjectAnimator.ofFloat(binding.detailText, "translationX",
						25, -25, 25, -25, 15, -15, 6, -6, 0, 0)
						.setDuration(1000);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation)
			{
				super.onAnimationEnd(animation);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run()
					{
						presenter.setCameraPermissionText(getString(R.string.scanning_status_scanning));
						presenter.setPaused(false);
						readerView.setQRDecodingEnabled(true);
					}
				}, 2000);
			}
		});
		animator.start();
	}

	/**
	 * Shows no dialog. It stores UTM parameters from url, tracks the scan as a success, returns
	 * url and isSpecial to the caller as result extras, and finishes the activity.
	 */
	private void showUpdateDialog(String sourceURL, String url, boolean isSpecial)
	{
		AppPrefs.getInstance().storeUtmParams(url);

		AnalyticsTracker.getInstance().trackEvent(this, R.string.ga_category_search, R.string.ga_action_scan, "SUCCESS");
		if(sourceURL.matches("^(http|https)://(.*?)/myps/checkout/(.*?)")) {
			AnalyticsTracker.getInstance().trackScreen("myPSCheckout");
			AnalyticsTracker.getInstance().trackEvent(this, R.string.ga_category_navigation, R.string.ga_label_shopping_bag, "Bar");
		}
		// The tracked value joins the scanned text and the app URL built for the current country
		// and locale.
		sourceURL += "_fromSourceTo_" + MainWebViewModel.buildUrl(this, url, AppPrefs.getInstance().getCountry(), AppPrefs.getInstance().getLocaleCode());
		AnalyticsTracker.getInstance().trackEvent(this, R.string.ga_category_search, R.string.ga_action_scan_value, sourceURL);
		Intent intent = new Intent();
		intent.putExtra(".extraQrScanUrl", url);
		intent.putExtra(".extraQrScanIsSpecial", isSpecial);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * The first of two non-cancelable dialogs, so the user must pick an option. Yes leads to the
	 * warning dialog; No turns off future country suggestions and returns the scanned path
	 * unchanged.
	 */
	private void confirmCountryChange(final String country, final String text, final String url)
	{

		showAlertDialog(new AlertDialog.Builder(this)
				.setMessage(R.string.scan_change_country_msg)
				.setPositiveButton(R.string.scan_change_country_yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						warnCountryChange(country, text, url);
					}
				})
				.setNegativeButton(R.string.scan_change_country_no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						AppPrefs.getInstance().setCountrySuggestionEnabled(false);
						showUpdateDialog(text, url, false);
					}
				})
				.setCancelable(false)
		);
	}

	/**
	 * Change calls refreshSite with the suggested country. Cancel behaves like declining the first
	 * dialog: suggestions are turned off and the scanned path is returned.
	 */
	private void warnCountryChange(final String country, final String text, final String url)
	{
		showAlertDialog(new AlertDialog.Builder(this)
				.setMessage(R.string.msg_country_changing_warning)
				.setPositiveButton(R.string.change, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						refreshSite(country);
					}
				})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						AppPrefs.getInstance().setCountrySuggestionEnabled(false);
						showUpdateDialog(text, url, false);
					}
				})
				.setCancelable(false)
		);

	}
}
