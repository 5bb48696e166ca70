/*
 * Fetches the feedback questions from the brand API and fills the question spinner with their
 * localized titles. The matching submit values go into a parallel list, so a spinner position maps
 * straight to a value. Typing keeps the form incomplete until a message exists and the questions
 * have arrived. submitFeedback checks the email for guests, sends the selected value with three
 * view-model fields, and shows a closing dialog when the server reports success. onDestroyView
 * cancels both stored requests, and the action bar title follows the fragment's visibility.
 */
package com.sybetia.customermobile.fragments;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.BaseActivity;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.adapters.MainPagerAdapter;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.databinding.FeedbackFragmentBinding;
import com.sybetia.customermobile.network.ApiCallback;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.FontManager;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.viewmodel.FeedbackViewModel;

import android.databinding.DataBindingUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment with the customer feedback form, whose question list is
 * fetched from the API.
 */
public class AccountFragment extends BaseFragment {

    /**
     * Binding for fragment layout.
     */
    private FeedbackFragmentBinding binding;
    /**
     * ViewModel for this fragment.
     */
    private FeedbackViewModel viewModel;
    /**
     * Real values for questions.
     */
    private List<String> questionValues;
    /**
     * Call for obtaining questions.
     */
    private retrofit2.Call<ResponseBody> questionsCall;
    /**
     * Call for submitting feedback.
     */
    private retrofit2.Call<ResponseBody> submitCall;
    /**
     * Flag which prevents viewModel enabling the UI, on user input,
     * until questions are loaded into adapter.
     */
    private boolean questionsLoaded;

    /**
     * Use this factory method to create a new instance.
     * @return a new instance of account fragment
     */
    public static AccountFragment newInstance() {
        AccountFragment fragment = new AccountFragment();
        return fragment;
    }

    /**
     * Required empty public constructor.
     */
    public AccountFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is rebuilt for each new view, so the view model, listeners, title and
        // question request below are set up again whenever the view is recreated.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, container, false);
        // init view model
        viewModel = new FeedbackViewModel(this);
        binding.setViewModel(viewModel);
        // Touching the layout background hides the keyboard; returning false leaves the event
        // unconsumed, so child views still receive it.
        binding.feedbackLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                viewModel.hideKeyboard();
                return false;
            }
        });
        binding.messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Incomplete while the message is empty or questions have not loaded; typing "Hi"
                // before the question response arrives stays incomplete, and the state is only
                // rechecked on the next edit.
                viewModel.setIncomplete(s.length() == 0 || !questionsLoaded);
            }
        });

        setActionBarTitle(true);
        loadQuestions();
        // track screen on first show
        AnalyticsTracker.getInstance().trackScreen("Customer Feedback");
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any request still held so its response is not applied to this view; Retrofit
        // reports a cancelled, unfinished call through onFailure.
        if (questionsCall != null && !questionsCall.isCanceled()) {
            questionsCall.cancel();
        }
        if (submitCall != null && !submitCall.isCanceled()) {
            submitCall.cancel();
        }

        // The title is cleared only while the account tab is current, so leaving this view does
        // not overwrite a title another tab has set.
        if (getActivity() instanceof MainActivity) {
            if (((MainActivity) getActivity()).getCurrentTab() == MainPagerAdapter.MainTab.TAB_ACCOUNT) {
                setActionBarTitle(false);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding switches the title to hide_title and showing switches it to title_feedback, and
        // only under MainActivity.
        super.onHiddenChanged(hidden);
        // show action bar title when tab is shown
        setActionBarTitle(!hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.hideKeyboard();
    }

    /**
     * Set busy by carrying out network request.
     * @param busy is busy or not
     */
    public void setBusy(boolean busy) {
        viewModel.setBusy(busy);
    }

    /**
     * Set feedback as action bar title, when tab is shown.
     * @param visible is visible or not
     */
    private void setActionBarTitle(boolean visible) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof MainActivity) {
            ((MainActivity) activity).setTitleResource(visible ? R.string.title_feedback
                    : R.string.hide_title);
        }
    }

    /**
     * Fetch questions for feedback form and load into adapter.
     */
    private void loadQuestions() {
        // Titles go to the adapter list and values to questionValues in the same loop step, so
        // both share indices; with three questions, spinner position 2 submits
        // questionValues.get(2).
        final List<String> adapterList = new ArrayList<>();
        questionValues = new ArrayList<>();
        questionsCall = brandApi.fetchFeedbackQuestions();
        questionsCall.enqueue(new ApiCallback<ResponseBody>() {

            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // A non-successful HTTP response does nothing: no adapter is set and
                // questionsLoaded stays false, so the message watcher keeps the form incomplete.
                if (response.isSuccessful()) {
                    try {
                        JSONObject rootObj = new JSONObject(response.body().string());
                        JSONArray jsonArray = rootObj.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each entry needs a title object holding text under a language key
                            // ("Chinese (simplified)" for the Chinese locale, else "English") and
                            // a value string; a missing key throws and ends the loop.
                            String title = jsonArray.getJSONObject(i).getJSONObject("title")
                                    .getString(AppPrefs.isChineseLocale() ? "Chinese (simplified)"
                                            : "English");
                            String value = jsonArray.getJSONObject(i).getString("value");
                            adapterList.add(title);
                            questionValues.add(value);
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        String msg = response.message();
                        onFailure(call, new Throwable(msg));
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                            R.layout.layout_spinner_item_lc_center, adapterList);
                    adapter.setDropDownViewResource(R.layout.layout_spinner_drop_down_item);
                    binding.questionSpinner.setAdapter(adapter);
                    questionsLoaded = true;
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                Logger.getInstance().warn(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Submit feedback form filled by user.
     */
    public void submitFeedback() {
        viewModel.hideKeyboard();
        // Focus moves to fakeFocusEdit so no form field keeps it, and the earlier email error is
        // cleared so only this check's result shows.
        binding.fakeFocusEdit.requestFocus();
        binding.emailLayout.setError(null);
        // Only guests are validated; on an invalid email the error goes on emailLayout and no
        // request is sent.
        if (!AppPrefs.getInstance().isLoggedIn() && !isEmailValid()) {
            setFieldError(binding.emailLayout, getString(R.string.feedback_invalid_email));
            return;
        }
        final MainActivity mainActivity = (MainActivity) getActivity();
        if  (mainActivity == null) {
            return;
        }
        mainActivity.setLoading(true);
        // The spinner position indexes questionValues, the parallel list filled in loadQuestions.
        String category = questionValues.get(binding.questionSpinner.getSelectedItemPosition());
        // The binding ties messageInput to email, emailInput (in emailLayout) to password and
        // commentInput (in nameLayout) to confirmPassword.
        String name = viewModel.getConfirmPassword();
        String email = viewModel.getPassword();
        String subject = viewModel.getEmail();
        submitCall = brandApi.submitFeedback(category, name, email, subject);
        submitCall.enqueue(new ApiCallback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // Loading is cleared first, so it turns off for every response, including ones
                // whose body fails to parse.
                mainActivity.setLoading(false);
                if (response.isSuccessful()) {
                    try {
                        JSONObject rootObj = new JSONObject(response.body().string());
                        // Only a true result_ok shows the dialog; false or a parse error leaves
                        // the form as it is with no message.
                        boolean loginOk = rootObj.getBoolean("result_ok");
                        if (loginOk) {
                            // The title comes from a separately inflated layout with caps off, and
                            // the dialog's single close button calls onBackPressed to leave the
                            // screen.
                            TextView titleView = (TextView) DataBindingUtil.inflate(getActivity().getLayoutInflater(),
                                    R.layout.layout_alert_dialog_title, null, false).getRoot();
                            titleView.setText(R.string.msg_feedback_title);
                            titleView.setAllCaps(false);
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext())
                                    .setNeutralButton(R.string.feedback_close, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getActivity().onBackPressed();
                                        }
                                    })
                                    .setCustomTitle(titleView);
                            ((BaseActivity) getActivity()).showAlertDialog(alertDialog);
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                // Network failure or cancellation only turns the loading indicator off; no error
                // is shown.
                mainActivity.setLoading(false);
            }
        });
    }

    /**
     * Check if email address format is correct to be loading to API.
     * @return validity result
     */
    private boolean isEmailValid() {
        Pattern pattern = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$",
                Pattern.CASE_INSENSITIVE);
        // getPassword holds the emailInput text per the binding; the ^ and $ anchors make find
        // match the whole text.
        return pattern.matcher(viewModel.getPassword()).find();
    }

    /**
     * Set font in case of error in the field.
     * @param inputLayout layout
     * @param errorText text
     */
    private void setFieldError(TextInputLayout inputLayout, String errorText) {
        // After setting the text, reads the declared field b by reflection, casts it to TextView
        // and applies the regular app typeface; any exception is printed and the error keeps its
        // default font.
        inputLayout.setError(errorText);
        try {
            Field f = TextInputLayout.class.getDeclaredField("b");
            f.setAccessible(true);
            final TextView b = (TextView) f.get(inputLayout);
            // make font consistent with app styling
            Typeface typeFace = FontManager.getInstance().getTypeface("Lane_Crawford_reg");
            b.setTypeface(typeFace, Typeface.NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
