/*
 * Hosts the register and sign-in tabs in a ViewPager and carries a WeChat sign-in through its
 * network steps. socialLogin exchanges the WeChat code for union and open ids. startVerification
 * then makes sure a session confirmation number is stored before WeChatVerificationActivity takes
 * over. onSocialLoginSuccess later loads the profile, and finishSignedIn closes the screen
 * according to the login mode. The steps turn the shared loading state on and off through
 * setLoading, which also tells each registered ScrollStateListener.
 */
package com.sybetia.customermobile.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.adapters.AuthPagerAdapter;
import com.sybetia.customermobile.databinding.SignInOrRegisterBinding;
import com.sybetia.customermobile.databinding.ToolbarMainBinding;
import com.sybetia.customermobile.fragments.BaseFragment;
import com.sybetia.customermobile.fragments.SignInFragment;
import com.sybetia.customermobile.models.SessionConfirmation;
import com.sybetia.customermobile.models.pojo.account.AccountProfile;
import com.sybetia.customermobile.network.ApiCallback;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.viewmodel.SignInActivityViewModel;
import com.sybetia.customermobile.views.ScrollStateListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The register (tab 0) and sign-in (tab 1) screen. The login mode says where a successful sign-in
 * goes: onboarding opens the home screen, checkout returns a checkout type for request 124, the
 * account and wish list return RESULT_OK.
 */
public class SignInOrRegisterActivity extends LifecycleActivity implements BaseFragment.OnFragmentInteractionListener {

    private SignInOrRegisterBinding binding;
    private SignInActivityViewModel viewModel;
    /**
     * Read once in onCreate from the "loginMode" extra and never null afterwards; finishSignedIn
     * switches on it.
     */
    private LoginMode loginMode;
    /**
     * Filled by addLoadingListener and notified in insertion order by setLoading.
     */
    private final List<ScrollStateListener> loadingListeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_in_or_register);

        // A missing extra gives null and falls back to ONBOARDING, so a plain launch of this
        // screen behaves as the first-run sign-in.
        loginMode = (LoginMode) getIntent().getSerializableExtra("loginMode");
        if (loginMode == null) {
            loginMode = LoginMode.ONBOARDING;
        }
        viewModel = new SignInActivityViewModel(this, loginMode);
        binding.setSignInViewModel(viewModel);
        binding.setNavigationViewModel(getLifecycleHelper());

        // The toolbar include is the field named noInternetWarning (see the binding).
        ToolbarMainBinding toolbarBinding = binding.noInternetWarning;
        // The toolbar is stored before configureActionBar runs, and all nine listed toolbar views
        // are hidden first.
        toolbar = toolbarBinding.toolbar;
        for (View view : new View[]{toolbarBinding.menuButton, toolbarBinding.logoIcon, toolbarBinding.searchButton,
                toolbarBinding.accountButton, toolbarBinding.wishlistFrame, toolbarBinding.shoppingBagFrame,
                toolbarBinding.shareButton, toolbarBinding.backButton, toolbarBinding.closeButton}) {
            view.setVisibility(View.GONE);
        }
        configureActionBar(false);

        binding.vpSignInOrRegister.setAdapter(new AuthPagerAdapter(getSupportFragmentManager(), this));
        // The tab layout is bound after the adapter is set, so it builds its tabs from the
        // adapter's pages.
        binding.tabsSignInOrRegister.setupWithViewPager(binding.vpSignInOrRegister);
        // The "signInOrRegister" extra picks the opening tab: without it the default 1 opens
        // sign-in, while 0 opens register.
        binding.vpSignInOrRegister.setCurrentItem(getIntent().getIntExtra("signInOrRegister", 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // "Register now" on the forgot-password screen (request 369) opens the register tab.
        if (requestCode == 369 && resultCode == RESULT_OK && data != null && data.getBooleanExtra("forgotpw", false)) {
            binding.vpSignInOrRegister.setCurrentItem(0);
        }
    }

    public LoginMode getLoginMode() {
        return loginMode;
    }

    /**
     * The session confirmation number the checkout page passed along.
     */
    public String getSessionConf() {
        // Null when the intent carries no "dynSessConf" extra.
        return getIntent().getStringExtra("dynSessConf");
    }

    public boolean isWeChatInstalled() {
        // getPackageInfo throws NameNotFoundException when no package with that name is installed,
        // which becomes false; flag 0 asks for no extra package details.
        try {
            getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Each listener hears every change of the loading state.
     */
    public void addLoadingListener(ScrollStateListener listener) {
        loadingListeners.add(listener);
    }

    /**
     * The view model is updated first, then each listener gets the same flag; hideProgress is the
     * false case of this.
     */
    public void setLoading(boolean loading) {
        viewModel.setLoading(loading);
        for (ScrollStateListener listener : loadingListeners) {
            listener.onStateChanged(loading);
        }
    }

    public void hideProgress() {
        setLoading(false);
    }

    /**
     * Only WeChat is served: the token is the code the WeChat app returned. It is exchanged for the
     * account's ids, and WeChatVerificationActivity registers or binds them (the tab of this
     * screen picks which).
     */
    public void socialLogin(String type, String token) {
        // The check ignores case, so "WeChat" and "WECHAT" pass; any other type is logged and
        // returns without touching the loading state.
        if (!"wechat".equalsIgnoreCase(type)) {
            Logger.getInstance().warn("no sign-in service for " + type);
            return;
        }
        // Loading is turned off again on every exit below: by onFailure, or by startVerification
        // once it opens the verification screen or fails.
        setLoading(true);
        userStore.requestAccessToken(getString(R.string.wechat_app_id), getString(R.string.wechat_app_secret), token, "authorization_code")
                .enqueue(new ApiCallback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // An unsuccessful HTTP response is parsed as an empty object, so it
                            // has no unionid and no errmsg and is reported as "Error: " plus the
                            // code, e.g. "Error: 500"; a successful reply without unionid reports
                            // WeChat's own errmsg.
                            JSONObject json = new JSONObject(response.isSuccessful() ? response.body().string() : "{}");
                            if (json.has("unionid")) {
                                Intent intent = new Intent(SignInOrRegisterActivity.this, WeChatVerificationActivity.class);
                                intent.putExtra("signInOrRegister", binding.vpSignInOrRegister.getCurrentItem());
                                intent.putExtra(".extraUnionID", json.getString("unionid"));
                                intent.putExtra(".extraOpenID", json.getString("openid"));
                                startVerification(intent);
                            } else {
                                // Calling onFailure directly reuses its cleanup: loading off, the
                                // message logged and a generic server-error toast, whatever the
                                // message says.
                                onFailure(call, new Throwable(json.optString("errmsg", "Error: " + response.code())));
                            }
                        } catch (IOException | JSONException e) {
                            // IOException comes from reading the body, JSONException from
                            // malformed JSON or a missing openid (getString throws); both end in
                            // the same failure path.
                            onFailure(call, new Throwable(e.getLocalizedMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Logger.getInstance().error("WeChat sign-in failed: " + t.getLocalizedMessage());
                        setLoading(false);
                        Toast.makeText(SignInOrRegisterActivity.this, R.string.msg_server_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The WeChat forms post the session confirmation number kept in the preferences: it is
     * fetched first when there is none yet.
     */
    private void startVerification(final Intent intent) {
        // A stored number lets the verification screen start at once; only an empty or null one
        // (TextUtils.isEmpty covers both) triggers the request below.
        if (!TextUtils.isEmpty(AppPrefs.getInstance().getSessionNumber())) {
            setLoading(false);
            startActivity(intent);
            return;
        }
        apiService.fetchSessionConfirmation(AppPrefs.getInstance().getApiUrl()).enqueue(new ApiCallback<SessionConfirmation>() {
            @Override
            public void onResponse(Call<SessionConfirmation> call, Response<SessionConfirmation> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The fetched number is saved before the screen starts, so later calls to this
                    // method find it and skip the request.
                    AppPrefs.getInstance().setSessionNumber(response.body().getSessionConfirmationNumber());
                    setLoading(false);
                    startActivity(intent);
                } else {
                    // A failed response or an empty body is routed to onFailure with its own
                    // message, which only reaches the log; the user sees the generic toast.
                    onFailure(call, new Throwable(getString(R.string.toast_get_session_confirmation_number_fail)));
                }
            }

            @Override
            public void onFailure(Call<SessionConfirmation> call, Throwable t) {
                Logger.getInstance().error(t.getLocalizedMessage());
                setLoading(false);
                Toast.makeText(SignInOrRegisterActivity.this, R.string.msg_server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * OK opens the page of the path (relative to the web host), e.g. to send the email again.
     */
    public void showVerificationDialog(final String path, String title, String body) {
        // The negative button has no listener, so Cancel only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(body)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(SignInOrRegisterActivity.this, TermsConditionActivity.class);
                        // The path is joined to the web URL by plain string concatenation, with no
                        // slash added between them.
                        intent.putExtra("fullUrl", AppPrefs.getInstance().getWebUrl() + path);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, null);
        showAlertDialog(builder);
    }

    /**
     * Signed in or registered: the profile is loaded and kept, then the screen closes as the login
     * mode asks.
     */
    public void onSocialLoginSuccess(String userName, String password, String unionId, String openId) {
        // Success needs a 2xx response, a body and an inner profile; any miss goes to onFailure,
        // which clears loading and shows the server-error toast.
        apiService.getAccountProfile(AppPrefs.getInstance().getApiUrl()).enqueue(new ApiCallback<AccountProfile>() {
            @Override
            public void onResponse(Call<AccountProfile> call, Response<AccountProfile> response) {
                AccountProfile profile = response.body();
                if (response.isSuccessful() && profile != null && profile.getProfile() != null) {
                    // The VIP number becomes the user id before the whole profile is stored; both
                    // are kept in the shared AppPrefs singleton.
                    AppPrefs.getInstance().setUserId(profile.getProfile().getVipNumber());
                    AppPrefs.getInstance().setAccountProfile(profile);
                    finishSignedIn();
                } else {
                    onFailure(call, new Throwable("get profile failed"));
                }
            }

            @Override
            public void onFailure(Call<AccountProfile> call, Throwable t) {
                Logger.getInstance().error(t.getLocalizedMessage());
                setLoading(false);
                Toast.makeText(SignInOrRegisterActivity.this, R.string.msg_server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void finishSignedIn() {
        // ONBOARDING starts the home screen in a fresh task; CHECKOUT answers its caller with a
        // MEMBER checkout type; ACCOUNT and WISHLIST fall to the default and return a plain
        // RESULT_OK.
        switch (loginMode) {
            case ONBOARDING:
                // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK,
                // so both are set, and the existing back stack, this screen included, is
                // discarded.
                startActivity(new Intent(this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case CHECKOUT:
                setResult(RESULT_OK, new Intent().putExtra("checkoutType", SignInFragment.CheckoutType.MEMBER));
                break;
            default:
                setResult(RESULT_OK);
                break;
        }
        // Every mode finishes here after its result is set, so the caller receives that result.
        finish();
    }

    /**
     * Travels as a Serializable intent extra under "loginMode".
     */
    public enum LoginMode {
        ONBOARDING, ACCOUNT, CHECKOUT, WISHLIST
    }
}
