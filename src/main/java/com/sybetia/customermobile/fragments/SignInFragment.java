/*
 * Runs the sign-in screen of a host that must be a SignInOrRegisterActivity, with a data-bound
 * SignInViewModel built around this fragment and holding the email and password. For onboarding,
 * account and wishlist modes, email sign-in first gets a session confirmation number, either the
 * stored one or a fetched one. It then posts the credentials and either saves them and hands off
 * to the activity, or shows the server's form errors on the input layouts. Checkout mode uses
 * RxJava chains: member checkout signs in and then loads the account profile, and guest checkout
 * loads a page and then posts a form. Either chain ends by finishing the activity with RESULT_OK
 * and a CheckoutType extra, or by showing an error dialog. The AppPrefs singleton and the
 * activity's loading state are shared throughout: each request turns loading on, and failures turn
 * it off.
 */
package com.sybetia.customermobile.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.BaseActivity;
import com.sybetia.customermobile.activities.ForgotPasswordActivity;
import com.sybetia.customermobile.activities.SignInOrRegisterActivity;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.databinding.FragmentSignInBinding;
import com.sybetia.customermobile.models.SessionConfirmation;
import com.sybetia.customermobile.models.pojo.account.AccountProfile;
import com.sybetia.customermobile.network.ApiCallback;
import com.sybetia.customermobile.utils.AppConstants;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.CommonUtils;
import com.sybetia.customermobile.utils.FontManager;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.views.BlackUnderlineEditText;
import com.sybetia.customermobile.views.ScrollStateListener;
import com.sybetia.customermobile.viewmodel.SignInViewModel;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SignInFragment extends BaseFragment {

    /**
     * Created in onCreateView with a reference to this fragment; setEmail and setPassword write
     * through it, so neither may be called before onCreateView has run.
     */
    private SignInViewModel presenter;
    /**
     * Taken from the binding in onCreateView and null until then; setPasswordVisible relies on
     * passwordField being set.
     */
    private BlackUnderlineEditText emailField;
    private BlackUnderlineEditText passwordField;
    private FragmentSignInBinding binding;

    public static SignInFragment newInstance() {
        SignInFragment fragment = new SignInFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_in, container, false);

        // The view model must exist before the stored username is applied below, because setEmail
        // delegates to it.
        presenter = new SignInViewModel(this);

        // Prefills the email with the last username that AppPrefs saved, which sign-in and the
        // verification path store; an empty or null value leaves the field untouched.
        String userName = AppPrefs.getInstance().getUsername();
        if (!TextUtils.isEmpty(userName))
            setEmail(userName);

        // Direct casts like this one assume the host is a SignInOrRegisterActivity; any other host
        // throws ClassCastException.
        presenter.setMode(((SignInOrRegisterActivity) getActivity()).getLoginMode());
        binding.setViewModel(presenter);
        emailField = binding.emailEditText;
        passwordField = binding.passwordEditText;

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The WeChat button and its spacer are hidden only when the stored country equals "cn"
        // ignoring case and the activity reports WeChat as not installed; in every other case both
        // stay visible.
        if (AppPrefs.getInstance().getCountry().equalsIgnoreCase("cn") && !((SignInOrRegisterActivity) getActivity()).isWeChatInstalled())
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    binding.weChatButton.setVisibility(View.GONE);
                    binding.spaceBetweenSocialButtons.setVisibility(View.GONE);
                }
            });

        ((SignInOrRegisterActivity) getActivity()).addLoadingListener(new ScrollStateListener() {
            @Override
            public void onStateChanged(boolean scrolling) {
                // When the activity reports that loading or scrolling has stopped, focus moves to
                // fakeFocusEditText, taking it off the email and password fields.
                if (!scrolling)
                    binding.fakeFocusEditText.requestFocus();
            }
        });
    }

    /**
     * Hides progress only when the host is a SignInOrRegisterActivity, so a detached fragment,
     * whose getActivity() is null, does nothing.
     */
    public void reportBack(){
        if (getActivity() instanceof SignInOrRegisterActivity){
            ((SignInOrRegisterActivity) getActivity()).hideProgress();
        }
    }

    /**
     * Starts the activity through the host activity, not the fragment, so the result for request
     * code 369 is delivered to the activity's own result handling.
     */
    public void startForgotPassword() {
        Intent intent = new Intent(getContext(), ForgotPasswordActivity.class);
        getActivity().startActivityForResult(intent, 369);
    }

    public void setPasswordVisible(boolean passwordVisible) {
        // Visible mode is plain text; hidden mode adds the password variation and turns off
        // suggestions.
        passwordField.setInputType(passwordVisible ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // The typeface is set again after the input type change so that both modes draw with the
        // same font.
        passwordField.setTypeface(FontManager.getInstance().getTypeface("Sabon-Roman"), Typeface.NORMAL);
        Editable text = passwordField.getText();
        // Puts the cursor at the end of any existing text; with an empty field there is nothing to
        // select, so the call is skipped.
        if (!TextUtils.isEmpty(text))
            passwordField.setSelection(text.length());
    }

    /**
     * Loading is switched on and the keyboard hidden before branching; failure paths below switch
     * loading off again.
     */
    public void signIn(final String userName, final String password) {
        CommonUtils.hideKeyboard(getActivity());

        ((SignInOrRegisterActivity) getActivity()).setLoading(true);
        binding.fakeFocusEditText.requestFocus();
        // Modes other than the four handled cases fall through the switch without a request,
        // leaving the loading state as set above.
        switch (presenter.getMode()) {
            case CHECKOUT:
                memberCheckout(userName, password);
                break;

            case ONBOARDING:
            case ACCOUNT:
            case WISHLIST:
                String sessionNumber = AppPrefs.getInstance().getSessionNumber();
                // A stored session number is reused directly; only when none is stored is one
                // fetched from the API before email sign-in.
                if (TextUtils.isEmpty(sessionNumber)) {
                    brandApi.fetchSessionConfirmation(AppPrefs.getInstance().getApiUrl())
                            .enqueue(new ApiCallback<SessionConfirmation>() {
                                @Override
                                public void onResponse(Call<SessionConfirmation> call, Response<SessionConfirmation> response) {
                                    if (response != null && response.isSuccessful()) {
                                        String aSessionNumber = response.body().getSessionConfirmationNumber();
                                        emailSignIn(aSessionNumber, userName, password);
                                    } else {
                                        // A non-successful reply is routed into onFailure, so the
                                        // session is cleared and the server-error toast shown,
                                        // just as for a network failure.
                                        this.onFailure(call, new Throwable(getString(R.string.toast_get_session_confirmation_number_fail)));
                                    }
                                }

                                @Override
                                public void onFailure(Call<SessionConfirmation> call, Throwable t) {
                                    ((BaseActivity) getActivity()).clearSession();
                                    Toast.makeText(getContext(), R.string.msg_server_error, Toast.LENGTH_SHORT).show();
                                    ((SignInOrRegisterActivity) getActivity()).setLoading(false);
                                }
                            });
                } else {
                    emailSignIn(sessionNumber, userName, password);
                }
                break;
        }
    }

    /**
     * The whole chain runs only when the fragment is attached; otherwise it logs a warning and
     * makes no request.
     */
    public void guestCheckout() {
        final SignInOrRegisterActivity activity = ((SignInOrRegisterActivity) getActivity());
        if (activity != null && isAdded()) {
            // The session confirmation value is read once here and captured for the form post in
            // the flatMap.
            final String sessionConf = activity.getSessionConf();
            activity.setLoading(true);
            brandApi.fetchGuestCheckoutPage(AppPrefs.getInstance().getWebUrl())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<ResponseBody, Observable<Response<ResponseBody>>>() {
                        @Override
                        public Observable<Response<ResponseBody>> call(ResponseBody body) {
                            Map<String, String> formFields = new HashMap<>();
                            formFields.put("_dyncharset", "utf-8");
                            formFields.put("_dynSessConf", sessionConf);
                            formFields.put("/atg/userprofiling/ProfileFormHandler.guestEnterPCard", "submit");
                            formFields.put("/atg/userprofiling/ProfileFormHandler.guestEnterPCardErrorURL", "/checkout/checkoutLogin.jsp?errorType=guestEnterPCard");
                            formFields.put("/atg/userprofiling/ProfileFormHandler.guestEnterPCardSuccessURL", "/checkout/shippingInfo.jsp");
                            formFields.put("_DARGS", "/checkout/checkoutLogin.jsp.guestCheckoutForm");
                            formFields.put("_D:/atg/userprofiling/ProfileFormHandler.guestEnterPCard", "");
                            formFields.put("_D:/atg/userprofiling/ProfileFormHandler.guestEnterPCardErrorURL", "");
                            formFields.put("_D:/atg/userprofiling/ProfileFormHandler.guestEnterPCardSuccessURL", "");

                            // The form post replaces the page fetch as the stream's item source,
                            // so onNext sees only the post's Response.
                            return brandApi.postForm(AppPrefs.getInstance().getWebUrl(), "/checkout/checkoutLogin.jsp.guestCheckoutForm", formFields)
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        }
                    }).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {
                    Logger.getInstance().debug("onCompleted");
                    Intent result = new Intent();
                    result.putExtra("checkoutType", CheckoutType.GUEST);
                    if (isAdded()) {
                        activity.setResult(Activity.RESULT_OK, result);
                        activity.finish();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Loading is cleared even when the fragment has been detached; only the dialog
                    // depends on isAdded.
                    activity.setLoading(false);
                    Logger.getInstance().error(e.getLocalizedMessage());
                    if (isAdded())
                        showCheckoutError(activity);
                }

                @Override
                public void onNext(Object object) {
                    handleResponse((Response<ResponseBody>) object);
                }

                private void handleResponse(Response<ResponseBody> response) {
                    // A 302 counts as success alongside any 2xx code: code 302 gives true, code
                    // 500 gives false and throws, and a null response also throws.
                    boolean guestCheckoutSuccess = response != null && (response.code() == 302 || response.isSuccessful());
                    if (!guestCheckoutSuccess) {
                        // Thrown, not passed to onError, so the stream ends here and onCompleted
                        // (RESULT_OK GUEST) does not follow the error.
                        throw new IllegalStateException("guest checkout failure");
                    }
                }
            });
        } else {
            Logger.getInstance().warn("null activity or not added");
        }
    }

    /**
     * Social sign-in is passed to the activity whenever it is a SignInOrRegisterActivity. The
     * analytics event is recorded only for the "wechat" type, matched ignoring case.
     */
    public void onSocialSignIn(String socialAccountType, String token) {
        if (getActivity() instanceof SignInOrRegisterActivity) {
            if (socialAccountType.equalsIgnoreCase("wechat"))
                AnalyticsTracker.getInstance().trackEvent(getContext(), R.string.ga_category_member, R.string.ga_action_signin, socialAccountType);

            ((SignInOrRegisterActivity) getActivity()).socialLogin(socialAccountType, token);
        }
    }

    /**
     * Sends the credentials with the given session number. A successful reply whose JSON has no
     * "formError" equal to "true" counts as signed in; a reply flagged with formError is shown as
     * field errors.
     */
    public void emailSignIn(final String sessionNumber, final String userName, final String password) {
        final SignInOrRegisterActivity activity = ((SignInOrRegisterActivity) getActivity());
        brandApi.emailLogin(AppPrefs.getInstance().getApiUrl(), sessionNumber, userName, password)
                .enqueue(new ApiCallback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // error and error1 keep only the last formExceptions entry, so with
                            // three exceptions the fields show the third entry's message and code.
                            String error = "";
                            String error1 = "";
                            if (response != null && response.isSuccessful()) {
                                JSONObject responseJson = JSONObjectInstrumentation.init(response.body().string());
                                if (responseJson.has("formError") && responseJson.getString("formError").equalsIgnoreCase("true")) {
                                    // Returns quietly if the fragment was detached meanwhile,
                                    // because the error path needs getString and the binding.
                                    if (!isAdded())
                                        return;
                                    for (int i = 0; i < responseJson.getJSONArray("formExceptions").length(); i++) {
                                        JSONObject exception = responseJson.getJSONArray("formExceptions").getJSONObject(i);
                                        error = exception.getString("localizedMessage");
                                        error1 = exception.getString("errorCode");
                                        if (error1.equalsIgnoreCase("unverified-account-email")) {
                                            // The pattern captures everything between href="/ and
                                            // the next quote. For example, a message containing
                                            // href="/account/verify?id=7" yields group 1
                                            // "account/verify?id=7", which is passed to the
                                            // verification dialog.
                                            Matcher linkMatcher = Pattern.compile("^.*href=\"/(.*?)\".*$").matcher(error);
                                            if (linkMatcher.matches() && getActivity() instanceof SignInOrRegisterActivity) {
                                                // The username is saved before the dialog opens, so
                                                // the email field is prefilled the next time this
                                                // screen is created.
                                                AppPrefs.getInstance().setUsername(userName);
                                                ((SignInOrRegisterActivity) getActivity()).showVerificationDialog(linkMatcher.group(1), getString(R.string.msg_account_verification_title), getString(R.string.msg_account_verification_body));
                                            }
                                        }
                                    }
                                    applyServerErrors(error, error1);
                                } else {
                                    // On success the session number, username, password and EMAIL
                                    // sign-in type are all stored before the activity is told, so
                                    // the activity can read them from AppPrefs.
                                    AppPrefs.getInstance().setSessionNumber(sessionNumber);
                                    AppPrefs.getInstance().setUsername(userName);
                                    AppPrefs.getInstance().setPassword(password);
                                    AppPrefs.getInstance().setSignInType(AppConstants.LoginType.EMAIL);
                                    AnalyticsTracker.getInstance().trackEvent(getActivity(), R.string.ga_category_member, R.string.ga_action_signin, "Email");
                                    activity.onSocialLoginSuccess(userName, password, null, null);
                                }
                            } else {
                                // A non-successful HTTP reply is turned into an IOException so
                                // that it reaches the same catch and onFailure path as parse
                                // errors.
                                throw new IOException("Login failed");
                            }
                        } catch (NullPointerException | IOException | JSONException e) {
                            e.printStackTrace();
                            String errorMessage = e.getLocalizedMessage();
                            this.onFailure(call, new Throwable(errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Nothing is cleared or shown once the fragment is detached or the
                        // activity is gone, so the loading state then stays as it was.
                        if (activity != null && isAdded()) {
                            activity.clearSession();
                            Toast.makeText(getContext(), R.string.msg_server_error, Toast.LENGTH_SHORT).show();
                            activity.setLoading(false);
                        }
                    }
                });
    }

    /**
     * Signs in with the activity's session confirmation value. The body is accepted only when it
     * does not contain the text "formError"; the account profile is then fetched and stored before
     * the activity finishes with checkoutType MEMBER.
     */
    private void memberCheckout(final String userName, final String password) {
        final SignInOrRegisterActivity activity = ((SignInOrRegisterActivity) getActivity());
        if (activity != null && isAdded()) {
            final String sessionConf = activity.getSessionConf();
            activity.setLoading(true);
            brandApi.signIn(AppPrefs.getInstance().getApiUrl(), sessionConf, userName, password)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<ResponseBody, Observable<AccountProfile>>() {
                        @Override
                        public Observable<AccountProfile> call(ResponseBody body) {
                            try {
                                // string() consumes the body, and any body containing "formError",
                                // like a null body, turns into the error returned below.
                                if (body != null && !body.string().contains("formError")) {
                                    return brandApi.fetchAccountProfile(AppPrefs.getInstance().getApiUrl())
                                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                                }
                            } catch (IOException e) {
                                // A read failure is only printed; control falls through to the
                                // error Observable, so onError still shows the checkout dialog.
                                e.printStackTrace();
                            }
                            return Observable.error(new Throwable("checkout sign-in failure"));
                        }
                    }).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {
                    Logger.getInstance().debug("onCompleted");
                    Intent result = new Intent();
                    result.putExtra("checkoutType", CheckoutType.MEMBER);
                    if (isAdded()) {
                        activity.setResult(Activity.RESULT_OK, result);
                        activity.finish();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    activity.setLoading(false);
                    Logger.getInstance().error(e.getLocalizedMessage());
                    if (isAdded())
                        showCheckoutError(activity);
                }

                @Override
                public void onNext(Object object) {
                    // The cast is sound because the flatMap emits only AccountProfile items.
                    saveProfile((AccountProfile) object);
                }

                private void saveProfile(AccountProfile accountProfile) {
                    // A null profile stores nothing, yet onCompleted still finishes with a MEMBER
                    // result.
                    if (accountProfile != null) {
                        Logger.getInstance().debug(accountProfile.toString());
                        // The VIP number from the profile becomes the stored user id.
                        String userId = accountProfile.getProfile().getVipNumber();
                        AppPrefs.getInstance().setUserId(userId);
                        AppPrefs.getInstance().setAccountProfile(accountProfile);
                        AppPrefs.getInstance().setUsername(userName);
                        AppPrefs.getInstance().setPassword(password);
                        AppPrefs.getInstance().setSignInType(AppConstants.LoginType.EMAIL);
                    }
                }
            });

        } else {
            Logger.getInstance().warn("null activity or not added");
        }
    }

    /**
     * Shows a single-button prompt through the activity's own dialog helper; the OK listener is
     * empty, so pressing it just dismisses the dialog.
     */
    private void showCheckoutError(SignInOrRegisterActivity activity) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity)
                .setMessage(R.string.msg_checkout_sign_in_error_prompt)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int l) {

                    }
                });
        activity.showAlertDialog(dialogBuilder);
    }

    public void setEmail(String email) {
        presenter.setEmail(email);
    }

    public void setPassword(String password) {
        presenter.setPassword(password);
    }

    /**
     * Takes string resource ids rather than text. The second id must resolve to one of the two
     * validation strings checked in applyServerErrors for a field to be marked.
     */
    public void showFieldErrors(final int textField, final int textField1) {
        applyServerErrors(getString(textField), getString(textField1));
    }

    /**
     * Stops the activity's loading state first, then marks a field by matching the error code,
     * ignoring case, against the resource strings. A code equal to the user-name validation string
     * marks the email layout, one equal to the password string marks the password layout, and any
     * other code marks neither.
     */
    private void applyServerErrors(String error, String error1) {
        presenter.setLoading(true);
        (((SignInOrRegisterActivity) getActivity())).setLoading(false);
        if (error1.equalsIgnoreCase(getString(R.string.validate_user_name_error))) {
            setFieldError(binding.emailLayout, error);
        } else if (error1.equalsIgnoreCase(getString(R.string.validate_password_error))) {
            setFieldError(binding.passwordLayout, error);
        }
    }

    private void setFieldError(TextInputLayout layout, String error) {
        // The error text is set before the reflective step, so it shows even if the font change
        // below fails.
        layout.setError(error);
        try {
            // Reads a private declared field of TextInputLayout by name and casts it to TextView
            // to change its font. Any failure, whether the field is missing, the cast fails or the
            // field is null, is caught and printed, and the default font stays.
            Field field = TextInputLayout.class.getDeclaredField("b");
            field.setAccessible(true);
            TextView view = (TextView) field.get(layout);
            view.setTypeface(FontManager.getInstance().getTypeface("Lane_Crawford_reg"), Typeface.NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearErrors() {
        // Passing null removes the error text from both layouts.
        binding.emailLayout.setError(null);
        binding.passwordLayout.setError(null);
    }

    /**
     * Stored in the result intent under "checkoutType"; as an enum it is Serializable, so putExtra
     * keeps it across the activity result.
     */
    public enum CheckoutType {
        GUEST, MEMBER
    }
}
