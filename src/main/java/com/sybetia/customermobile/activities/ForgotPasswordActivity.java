/*
 * Lets a user ask for a password reset by email. A button tap first gets a session confirmation
 * number, either stored in preferences or fetched from the API, and then switchLocale posts the
 * email with that number and reads the JSON status. On success the view model is marked submitted,
 * so the next tap closes the screen. Failures show a message under the email field through
 * showError. The view model's busy and link-sent flags are switched at each step.
 */
package com.sybetia.customermobile.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.databinding.ForgotPasswordBinding;
import com.sybetia.customermobile.viewmodel.ForgotPasswordViewModel;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.FontManager;
import com.sybetia.customermobile.network.ApiCallback;
import com.sybetia.customermobile.models.SessionConfirmation;

import retrofit2.Call;
import retrofit2.Response;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends LifecycleActivity {

    private ForgotPasswordBinding binding;
    private ForgotPasswordViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);

        viewModel = new ForgotPasswordViewModel(this, false, false);

        binding.setViewModel(viewModel);
        binding.setToolbarViewModel(getLifecycleHelper());

        toolbar = binding.toolbarMain.toolbar;
        binding.toolbarMain.menuButton.setVisibility(View.GONE);
        binding.toolbarMain.logoIcon.setVisibility(View.GONE);
        binding.toolbarMain.searchButton.setVisibility(View.GONE);

        configureActionBar(true);

        resetViews();

        setTitleText(R.string.forgotten_password);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clicks the focused view again when the screen comes back, so its click handling runs
        // once more; nothing happens when no view has focus.
        final View view = getWindow().getCurrentFocus();
        if (view != null) {
            view.callOnClick();
        }
    }

    /**
     * Sets the toolbar buttons onCreate leaves alone: back shown, and close, bag and share hidden.
     */
    public void resetViews() {

        binding.toolbarMain.backButton.setVisibility(View.VISIBLE);
        binding.toolbarMain.closeButton.setVisibility(View.GONE);
        binding.toolbarMain.shoppingBagFrame.setVisibility(View.GONE);
        binding.toolbarMain.shareButton.setVisibility(View.GONE);
    }

    public void setTitleText(int titleId) {
        binding.toolbarMain.titleText.setText(titleId);
    }

    /**
     * Finishes with RESULT_OK and a forgotpw extra set true, without sending any request.
     */
    public void registerNow(View view) {
        Intent intent = new Intent();
        intent.putExtra("forgotpw", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * After a success a tap only closes the screen. Otherwise it clears the old error, sets busy
     * false and linkSent true, and calls switchLocale with the stored confirmation number, or with
     * one fetched first when none is stored.
     */
    public void onClickButton(View view) {
        if (viewModel.getSubmitted()) {
            finish();
        } else {
            binding.emailField.callOnClick();
            binding.emailLayout.setError(null);
            viewModel.setBusy(false);
            viewModel.setLinkSent(true);
            if (prefHelper.isPrefContains(R.string.pref_key_session_number)) {
                switchLocale(AppPrefs.getInstance().getSessionNumber());
            } else {
                apiService.fetchSessionConfirmation(AppPrefs.getInstance().getApiUrl())
                        .enqueue(new ApiCallback<SessionConfirmation>() {
                    @Override
                    public void onResponse(Call<SessionConfirmation> call, Response<SessionConfirmation> response) {
                        if (response.isSuccessful()) {
                            // body() is read only after isSuccessful.
                            final String sessionConfirmation = response.body().getSessionConfirmationNumber();
                            switchLocale(sessionConfirmation);
                        } else {
                            // A non-success response goes through onFailure, so both paths show
                            // the same message.
                            onFailure(call, new Throwable(ForgotPasswordActivity.this.getString(R.string.toast_get_session_confirmation_number_fail)));
                        }
                    }

                    @Override
                    public void onFailure(Call<SessionConfirmation> call, Throwable t) {
                        // Leaves the sending state and shows why.
                        showError(getString(R.string.toast_get_session_confirmation_number_fail));
                    }
                });
            }
        }
    }

    /**
     * Sends the reset request with the email as login and the confirmation number as _dynSessConf.
     * A success status records a tracking event and marks the model submitted. A form error with
     * the unverified-account-email code shows the server's message. Any other answer, a parse
     * error or an HTTP failure goes to onFailure, which shows the generic message.
     */
    private void switchLocale(final String sessionId) {
        final Map<String, String> map = new HashMap<>();
        map.put("login", viewModel.getEmail());
        map.put("_dynSessConf", sessionId);

        apiService.resetPassword(AppPrefs.getInstance().getApiUrl(), map).enqueue(new ApiCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                    Response<ResponseBody> response) {
                if(response.isSuccessful()) {
                    try {
                        final JSONObject responseObject = new JSONObject(response.body().string());
                        // status is read with getString, so a response without it throws
                        // JSONException and ends in onFailure.
                        if (responseObject.getString("status").equalsIgnoreCase("success")) {

                            AnalyticsTracker.getInstance().trackEvent(ForgotPasswordActivity.this,
                                    R.string.ga_category_member, R.string.ga_action_forgetpassword, "");

                            viewModel.setSubmitted(true);
                            viewModel.setLinkSent(false);
                        } else {
                            if(responseObject.has("formError") && responseObject.getString("formError").equalsIgnoreCase("true")) {
                                // Only the first form exception is checked.
                                JSONObject jsonFormExceptionItem = responseObject.getJSONArray("formExceptions").getJSONObject(0);
                                final String localizedMessage = jsonFormExceptionItem.getString("localizedMessage");
                                if(jsonFormExceptionItem.getString("errorCode").equalsIgnoreCase("unverified-account-email")) {
                                    // strip HTML tags from the message
                                    String errorMessage = localizedMessage.replaceAll("<[^>]+>","");
                                    showError(errorMessage);
                                } else {
                                    onFailure(call, new Throwable());
                                }
                            } else {
                                onFailure(call, new Throwable());
                            }
                        }
                    } catch (JSONException e) {
                        onFailure(call, new Throwable(e.getLocalizedMessage()));
                    } catch (IOException e) {
                        onFailure(call, new Throwable(e.getLocalizedMessage()));
                    }
                } else {
                    final Logger logger = Logger.getInstance();
                    logger.error("Get back password failed!");
                    onFailure(call, new Throwable());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // An empty message makes showError use the default text with the entered email.
                showError("");
                final Logger logger = Logger.getInstance();
                logger.error("Get back password completely failed!");
            }
        });
    }

    /**
     * A null or empty message is replaced by the forgot_password_error text with the email in it,
     * and only then is busy set true. linkSent is cleared in every case.
     */
    private void showError(String message) {
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.forgot_password_error, viewModel.getEmail());
            viewModel.setBusy(true);
        }
        setErrorWithFont(binding.emailLayout, message);
        viewModel.setLinkSent(false);
    }

    /**
     * Sets the error, then applies the app font to the layout's error view, which it reaches by
     * reflection. Any failure there is printed, and the error keeps its default font.
     */
    private void setErrorWithFont(TextInputLayout textInputLayout, String error){
        textInputLayout.setError(error);
        Field field= null;
        try {
            // the error TextView is a private field of TextInputLayout
            field = TextInputLayout.class.getDeclaredField("b");
            field.setAccessible(true);
            TextView errorView=(TextView) field.get(textInputLayout);
            Typeface tp = FontManager.getInstance().getTypeface("Lane_Crawford_reg");
            errorView.setTypeface(tp, Typeface.NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
