/*
 * Robolectric tests for the QR scanner reached from the Search tab. openScanner declares a camera
 * feature and one back-facing camera on the shadow device, optionally grants CAMERA, shows the
 * Search tab, taps the scan icon's parent and builds QRCodeActivity from the for-result intent
 * that MainActivity recorded. A scan is simulated by reading the reader view's private read
 * listener by reflection and calling it with the text, then letting frames run. The tests cover a
 * same-site URL handed back to the main screen, another country's URL with its two dialogs or a
 * refusal, an invalid code, the flash checkbox and a denied camera permission. openScanner fills
 * the three fields that the helpers read, so it must run first in every test.
 */
package com.sybetia.customermobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.PointF;
import android.hardware.Camera;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.adapters.MainPagerAdapter;
import com.sybetia.customermobile.databinding.ActivityQrcodeBinding;
import com.sybetia.customermobile.fragments.MainWebViewFragment;
import com.sybetia.customermobile.fragments.ProductListTest;
import com.sybetia.customermobile.fragments.SearchFragment;
import com.sybetia.customermobile.utils.AppPrefs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The QR scanner, opened from the Search tab. A scan is what the reader's decode callback
 * delivers; the device has a back camera, and the camera permission is granted unless a test
 * says otherwise.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class QRCodeTest {

    /**
     * Set by openScanner; later receives the scanner's result as the started-for-result caller.
     */
    private MainActivity main;
    /**
     * The request MainActivity issued; its intent both builds the scanner and is passed back with
     * the result so MainActivity can match it.
     */
    private IntentForResult scanRequest;
    /**
     * Null until openScanner runs; binding(), scan() and the assertions all read it.
     */
    private QRCodeActivity scanner;

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    /** The Search tab's scan icon tapped: the scanner it opens. */
    private QRCodeActivity openScanner(boolean cameraAllowed) throws Exception {
        // The camera feature and a camera at index 0 facing back are registered before the
        // activity is built, so the scanner finds a usable camera when it starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // When false, nothing is granted; the denied-camera test then hands the denied result in
        // itself.
        if (cameraAllowed) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        main = ProductListTest.main();
        main.selectTab(MainPagerAdapter.MainTab.TAB_SEARCH.ordinal());
        // The tab switch completes over later frames, so the wait must see SearchFragment before
        // the icon is looked up in its view.
        AppRun.untilFrames(() -> main.getCurrentContentFragment() instanceof SearchFragment);
        // The click is sent to the icon's parent view, not to the icon itself.
        View scanIcon = main.getCurrentContentFragment().getView().findViewById(R.id.iv_qr_icon);
        ((View) scanIcon.getParent()).performClick();
        scanRequest = shadowOf(main).getNextStartedActivityForResult();
        // The scanner must be started for a result with request code 103; receiveResult later
        // returns that result against the same request.
        assertEquals(103, scanRequest.requestCode);
        scanner = Robolectric.buildActivity(QRCodeActivity.class, scanRequest.intent).setup().get();
        return scanner;
    }

    private ActivityQrcodeBinding binding() {
        // The content frame's first child is the root of the activity's layout, which holds its
        // data binding.
        return DataBindingUtil.getBinding(((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0));
    }

    private void scan(String text) throws Exception {
        // Reading the private "mOnQRCodeReadListener" field lets the test call the decode callback
        // directly without a camera frame; the empty PointF array stands for no reported corner
        // points.
        QRCodeReaderView.OnQRCodeReadListener decoded = ReflectionHelpers.getField(binding().qrCodeReader, "mOnQRCodeReadListener");
        decoded.onQRCodeRead(text, new PointF[0]);
        AppRun.untilFrames(() -> true);
    }

    /**
     * The latest dialog is cast to the support AlertDialog to reach its button by the
     * DialogInterface constant, and frames run afterwards so the click's effects land before the
     * next assertion.
     */
    private static void press(int button) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        AppRun.untilFrames(() -> true);
    }

    @Test
    public void scannedStoreUrlOpensItsPageInTheSearchTab() throws Exception {
        openScanner(true);
        AppRun.shot(scanner, "qr-scanner");
        // A URL on the app's current site host, so no country change is involved.
        scan("https://www.shop.example/page/spring");

        assertTrue(scanner.isFinishing());
        // The scanner must finish on its own; its result intent is then handed to MainActivity as
        // the system would, and the Search tab is expected to switch to a web view fragment.
        shadowOf(main).receiveResult(scanRequest.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        AppRun.untilFrames(() -> main.getCurrentContentFragment() instanceof MainWebViewFragment);
        assertEquals(MainPagerAdapter.MainTab.TAB_SEARCH, main.getCurrentTab());
        String url = shadowOf(((MainWebViewFragment) main.getCurrentContentFragment()).getActiveWebView()).getLastLoadedUrl();
        // The loaded URL must carry the scanned path on the storefront host; startsWith allows
        // anything appended after the path, and the URL itself is the failure message.
        assertTrue(url, url.startsWith("https://www.storefront.example/page/spring"));
    }

    @Test
    public void anotherCountrysCodeAsksTwiceThenMovesToThatSite() throws Exception {
        openScanner(true);
        // The country suffix on the host is what brings up the change-country question rather than
        // opening the page.
        scan("https://www.shop.example.hk/page/spring");
        assertEquals(scanner.getString(R.string.scan_change_country_msg),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        // The second dialog comes up after some frames, so the wait polls until the latest
        // dialog's message is the country-changing warning.
        AppRun.untilFrames(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()
                .equals(scanner.getString(R.string.msg_country_changing_warning)));
        AppRun.shot(scanner, "qr-change-country");
        press(DialogInterface.BUTTON_POSITIVE);

        // A one-element array lets the lambda store the intent it polled, since a captured local
        // must be effectively final.
        Intent[] restart = new Intent[1];
        AppRun.untilFrames(() -> (restart[0] = shadowOf(scanner).getNextStartedActivity()) != null);
        assertEquals(OnBoardingActivity.class.getName(), restart[0].getComponent().getClassName());
        // Confirming both dialogs switches the stored country and restarts at onboarding.
        assertEquals("HK", AppPrefs.getInstance().getCountry());
    }

    @Test
    public void decliningTheOtherCountryOpensThePageHere() throws Exception {
        openScanner(true);
        scan("https://www.shop.example.hk/page/spring");
        // Declining the first dialog turns country suggestions off and returns only the path,
        // without the host, in ".extraQrScanUrl".
        press(DialogInterface.BUTTON_NEGATIVE);

        assertFalse(AppPrefs.getInstance().isCountrySuggestionEnabled());
        assertEquals("/page/spring", shadowOf(scanner).getResultIntent().getStringExtra(".extraQrScanUrl"));
    }

    @Test
    public void invalidCodeSaysSoAndScanningResumes() throws Exception {
        openScanner(true);
        scan("https://www.example.org/page/spring");
        // An unknown host shows the invalid message in place and leaves the scanner open.
        assertEquals("Invalid qr code", binding().detailText.getText().toString());
        assertFalse(scanner.isFinishing());
        AppRun.shot(scanner, "qr-invalid");

        // The status text returns to the scanning message on a later frame, and the reader view
        // must still be shown so scanning can continue.
        AppRun.untilFrames(() -> binding().detailText.getText().toString().equals(scanner.getString(R.string.scanning_status_scanning)));
        assertTrue(binding().qrCodeReader.isShown());
    }

    @Test
    public void flashBoxTurnsTheTorchOn() throws Exception {
        openScanner(true);
        // the preview surface comes up, the camera opens
        QRCodeReaderView reader = binding().qrCodeReader;
        // Robolectric never creates the preview surface, so each registered surface callback is
        // called by hand, first created and then changed with the view's size, to reach the point
        // where the reader opens the camera.
        for (SurfaceHolder.Callback callback : shadowOf(reader).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(reader.getHolder());
            callback.surfaceChanged(reader.getHolder(), 0, reader.getWidth(), reader.getHeight());
        }
        CheckBox flash = scanner.findViewById(R.id.cb_flash);
        flash.performClick();
        AppRun.untilFrames(() -> true);

        // The camera the reader opened sits behind two private fields, mCameraManager and then
        // openCamera, whose getCamera returns it; its parameters show whether the checkbox changed
        // the flash mode.
        Object openCamera = ReflectionHelpers.getField(ReflectionHelpers.getField(reader, "mCameraManager"), "openCamera");
        Camera camera = ReflectionHelpers.callInstanceMethod(openCamera, "getCamera");
        assertEquals(Camera.Parameters.FLASH_MODE_ON, camera.getParameters().getFlashMode());
    }

    @Test
    public void deniedCameraOffersTheAppSettings() throws Exception {
        openScanner(false);
        // Without the grant, the test delivers a denied CAMERA result itself with request code 3,
        // as the framework would after the permission dialog.
        scanner.onRequestPermissionsResult(3, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        AppRun.untilFrames(() -> true);
        // A denied result must set the permanently-denied flag in AppPrefs.
        assertTrue(AppPrefs.getInstance().isCameraPermanentlyDenied());
        AppRun.shot(scanner, "qr-denied");

        // The settings control is reached by position: child 3 of the layout root, then that
        // view's child 1, so moving either view in the layout breaks this test.
        View settings = ((ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(3);
        ((ViewGroup) settings).getChildAt(1).performClick();
        Intent intent = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The intent must open this app's details page, addressed by a "package:" URI built from
        // the package name.
        assertEquals("package:" + scanner.getPackageName(), intent.getDataString());
    }
}
