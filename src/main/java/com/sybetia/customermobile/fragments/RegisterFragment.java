/*
 * Builds and drives a sign-up form inside a SignInOrRegisterActivity. It fills title, region,
 * province and district spinners, loads a terms page into a WebView, and turns the bound form
 * model's values into a registration request. Region choices come from a region-name map. When the
 * saved country equals China's code, they come instead from a bundled province list plus districts
 * fetched from the server for each province picked. The single in-flight district call is held in
 * a field, so a new pick or view teardown can cancel it. Submitting checks the spinners, reuses a
 * stored session confirmation number or fetches one first, then posts the form; success stores
 * credentials and hands off to the activity, while server error codes are routed onto input
 * layouts.
 */
package com.sybetia.customermobile.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.SignInOrRegisterActivity;
import com.sybetia.customermobile.activities.TermsConditionActivity;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.databinding.FragmentRegisterBinding;
import com.sybetia.customermobile.models.SessionConfirmation;
import com.sybetia.customermobile.network.ApiCallback;
import com.sybetia.customermobile.utils.AppConstants;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.CommonUtils;
import com.sybetia.customermobile.utils.FontManager;
import com.sybetia.customermobile.utils.helpers.AssetReader;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.viewmodel.LoginPresenter;
import com.sybetia.customermobile.views.ScrollStateListener;
import com.sybetia.customermobile.views.TapDetectListener;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFragment extends BaseFragment {

    /**
     * Set in onCreateView; every other method reaches views through it, so none of them may run
     * before the view is created.
     */
    private FragmentRegisterBinding binding;
    /**
     * Bound to the layout as its view model; it supplies the typed field values and the saved
     * country that selects the China province/district path or the plain region path.
     */
    private LoginPresenter formModel;
    /**
     * Display name to region code: keys fill the country spinner and values are looked up by index
     * in onCreateView. In the China path it stays an empty LinkedHashMap; otherwise it holds
     * whatever getRegionNameMap returns.
     */
    private Map<String, String> regionMap;
    /**
     * Province names with a placeholder at index 0, so a spinner position indexes straight into
     * it; only filled in the China path and null otherwise.
     */
    private List<String> provinces;
    /**
     * Most recent district call, kept so a new province choice or onDestroyView can cancel it.
     */
    private retrofit2.Call<ResponseBody> districtRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (FragmentRegisterBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_register, container, false);

        // Read up front and used further down to preselect the country spinner.
        String country = AppPrefs.getInstance().getCountry();
        formModel = new LoginPresenter(this);
        // Only needs the binding, which exists from the line above.
        setupSpinners();

        // Must run before the region adapter below reads regionMap. A JSONException from the
        // province asset is only printed, and regionMap is then still the empty map assigned at
        // the start of initRegions.
        try {
            initRegions();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        binding.mEtPhone.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Returning true on the Enter key-down consumes that key, so Enter here only hides
                // the keyboard; every other key returns false and passes through.
                boolean hideKeyboard = false;
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    CommonUtils.hideKeyboard(getActivity());
                    hideKeyboard = true;
                }
                return hideKeyboard;
            }
        });

        //Set region spinner adapter
        List<String> localRegions = new ArrayList<>(regionMap.keySet());
        // This placeholder at position 0 is what validateSpinners treats as nothing chosen.
        localRegions.add(0, getString(R.string.where_do_you_live));
        ArrayAdapter<String> regionAdapter = new ArrayAdapter<>(getContext(), R.layout.layout_spinner_item_lc_center, localRegions);
        regionAdapter.setDropDownViewResource(R.layout.layout_spinner_drop_down_item);
        binding.mSpinnerCountry.setAdapter(regionAdapter);

        String[] titleArray = getResources().getStringArray(R.array.title_array);
        ArrayAdapter<String> titleAdapter = new ArrayAdapter<>(getContext(), R.layout.layout_spinner_item_lc_center, titleArray);
        titleAdapter.setDropDownViewResource(R.layout.layout_spinner_drop_down_item);
        binding.mSpinnerTitle.setAdapter(titleAdapter);
        binding.mSpinnerTitle.setSelection(0);

        //Set currently set country to be selected on spinner
        List<Object> regionCodes = Arrays.asList(regionMap.values().toArray());
        // The +1 skips the placeholder, and values() iterates in the same order as keySet(), so
        // the indices line up. Example: values [hk, cn, us] with country "cn" give indexOf 1, so
        // selection 2, the entry right after the placeholder. An unknown country gives -1 + 1 = 0,
        // the placeholder.
        int selectedIndex = regionCodes.indexOf(country) + 1;
        selectedIndex = selectedIndex <= 0 ? 0 : selectedIndex;
        binding.mSpinnerCountry.setSelection(selectedIndex);

        binding.setViewModel(formModel);
        binding.setViewModel(formModel);

        //Load HTML in WebView
        WebView scrollableTextView = binding.mWvTermsConditions;
        String AssetPath;
        // Case-insensitive country match: China picks the Chinese or English variant by locale,
        // "hk" picks its own page, anything else gets the default page.
        if(AppPrefs.getInstance().getCountry().equalsIgnoreCase(Locale.CHINA.getCountry())) {
            if(AppPrefs.isChineseLocale()) {
                AssetPath = "file:///android_asset/sample/lc_tc_cn.html";
            } else {
                AssetPath = "file:///android_asset/sample/lc_tc_cn_en.html";
            }
        } else
            if(AppPrefs.getInstance().getCountry().equalsIgnoreCase("hk")) {
                AssetPath = "file:///android_asset/sample/lc_tc_hk.html";
            } else {
                AssetPath = "file:///android_asset/sample/lc_tc.html";
            }
        scrollableTextView.loadUrl(AssetPath);
        scrollableTextView.getSettings().setJavaScriptEnabled(true);
        scrollableTextView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if(url.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);

                } else {

                    // An asset page goes by its path, any other page by its whole URL.
                    String [] parts = url.split("file:///");
                    String part = parts[parts.length - 1];

                    Intent intent = new Intent(getContext(), TermsConditionActivity.class);
                    intent.putExtra(parts.length > 1 ? "passUrl" : "fullUrl", part);
                    startActivity(intent);
                }

                return true;
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast requires the host to be SignInOrRegisterActivity. The hiding is posted to the
        // main-thread handler, so it runs after the current work finishes rather than inline.
        if(AppPrefs.getInstance().getCountry().equalsIgnoreCase("cn")
                && !((SignInOrRegisterActivity) getActivity()).isWeChatInstalled()) {

            // Hide Wechat button
            Handler h = new Handler();
            h.post(new Runnable() {
                @Override
                public void run() {
                    binding.mIbClear.setVisibility(View.GONE);
                    binding.mSpaceBetweenSocialButtons.setVisibility(View.GONE);

                }
            });
        }

        // Add closed scroll state listener
        ((SignInOrRegisterActivity) getActivity()).addLoadingListener(new ScrollStateListener() {
            @Override
            public void onStateChanged(boolean open) {
                // On close, focus is moved to the hidden fake-focus field, taking it off whichever
                // real input held it.
                if(!open) {
                    binding.mEtFakeFocus.requestFocus();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a district call still pending, then drops the touch listeners that setupSpinners
        // installed.
        if(districtRequest != null && !districtRequest.isCanceled()) {
            districtRequest.cancel();
        }

        clearSpinnerTouch();
    }

    /**
     * Does nothing unless hosted by SignInOrRegisterActivity. Only WeChat is tracked as a register
     * event, with the provider name as label; the login itself is left to the activity.
     */
    public void startSocialSignIn(String providerType, String token) {
        if (getActivity() instanceof SignInOrRegisterActivity) {

            // START Send analytics
            if(providerType.equalsIgnoreCase("wechat")) {
                AnalyticsTracker.getInstance().trackEvent(getContext(), R.string.ga_category_member, R.string.ga_action_register, providerType);
            }
            // END Send analytics

            ((SignInOrRegisterActivity) getActivity()).socialLogin(providerType, token);
        }
    }

    public void submitRegistration() {

        binding.mEtFakeFocus.requestFocus();
        // validateSpinners always runs first, because of the short-circuit order, and its red
        // borders stay on screen. Every rejected form ends in handleInvalidForm.
        if (validateSpinners() && (formModel.getFirstName().isEmpty() || formModel.getFirstName().matches("^-?\\d+$"))) {

            final SignInOrRegisterActivity activity = (SignInOrRegisterActivity) getActivity();
            // Loading is turned on before any network work; each failure path below turns it off
            // again.
            activity.setLoading(true);

            //Check local storage for session confirmation number
            String sessionConfirmationNo = AppPrefs.getInstance().getSessionNumber();
            // TextUtils.isEmpty treats null and "" alike, so either one triggers a fresh fetch of
            // the number.
            if (!TextUtils.isEmpty(sessionConfirmationNo)) {
                registerAccount(sessionConfirmationNo);
            } else {
                //Fetch session confirmation number and register
                brandApi.fetchSessionConfirmation(AppPrefs.getInstance().getApiUrl()).enqueue(new ApiCallback<SessionConfirmation>() {
                    @Override
                    public void onResponse(retrofit2.Call<SessionConfirmation> call, retrofit2.Response<SessionConfirmation> response) {
                        // A non-success or null response is routed into onFailure. The message
                        // passed in is not shown, because onFailure only clears the session and
                        // the loading state.
                        if (response != null && response.isSuccessful()) {
                            String sessionConfirmationNo = response.body().getSessionConfirmationNumber();
                            registerAccount(sessionConfirmationNo);
                        } else {
                            onFailure(call, new Throwable(getString(R.string.toast_get_session_confirmation_number_fail)));
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<SessionConfirmation> call, Throwable t) {
                        activity.clearSession();
                        activity.setLoading(false);
                    }
                });
            }
        } else {
            handleInvalidForm();
        }
    }

    private void registerAccount(final String sessionConfirmationNo) {
        // Captured now and reused by the success callback below.
        final SignInOrRegisterActivity activity = (SignInOrRegisterActivity) getActivity();
        // Submit register API call
        String country2;
        String province = "";
        String district = "";
        // China: the country is the saved country, and province and district are the spinner
        // texts. Otherwise the country code is looked up from the selected display name, and
        // province and district are sent as empty strings.
        if(formModel.getSavedCountry().equalsIgnoreCase(Locale.CHINA.getCountry())) {
            country2 = formModel.getSavedCountry();
            province = (String) binding.mSpinnerProvince.getSelectedItem();
            district = (String) binding.mSpinnerDistrict.getSelectedItem();
        } else {
            country2 = regionMap.get(binding.mSpinnerCountry.getSelectedItem());
        }

        //Get Title
        String title = ((String) binding.mSpinnerTitle.getSelectedItem()).toLowerCase();
        if(!TextUtils.isEmpty(AppConstants.translations.get(title))) {
            title = AppConstants.translations.get(title);
        } else {
            title = org.apache.commons.lang3.text.WordUtils.capitalize(title);
        }

        final String password = formModel.getPassword();
        final String email = formModel.getEmail();
        String mobileNumber = formModel.getFirstName();
        final String lastName = formModel.getLastName();
        final String birthday = formModel.getBirthday();
        String promoCode = formModel.getPromoCode();
        boolean acceptTerms = formModel.isTermsAccepted();

        Logger.getInstance().e(
                title + ", " +
                email + ", " +
                country2 + ", " +
                mobileNumber + ", " +
                lastName + ", " +
                acceptTerms
        );

        //Build parameters
        Map<String, Object> map = new HashMap<>();
        // "subType" is sent as a one-element array; the other values are plain strings, booleans
        // or a Long.
        map.put("subType", new String[] {"110013"});
        map.put("salutation", title);
        map.put("firstName", password);
        map.put("lastName", email);
        map.put("residentCountry", country2);
        map.put("residentState", province);
        map.put("residentDistrict", district);
        // Only added for an optional minus sign followed by digits, parsed to a Long.
        // Long.parseLong throws NumberFormatException for a digit string beyond the long range,
        // and this method does not catch it.
        if(!TextUtils.isEmpty(mobileNumber) && mobileNumber.matches("^-?\\d+$")) {
            map.put("mobilePhone", Long.parseLong(mobileNumber));
        }
        // "login" is left out entirely when the value is null or empty.
        if(!TextUtils.isEmpty(lastName))
            map.put("login", lastName);
        map.put("password", birthday);
        map.put("confirmPassword", promoCode);
        map.put("multipleStep", false);
        map.put("consentReserved1", "consentReserved1");
        map.put("consentReserved2", "consentReserved2");
        map.put("consentReserved3", "consentReserved3");
        map.put("consentToReceiveNotification", acceptTerms);

        // The session number travels with the request and is written to prefs only when the server
        // reports success.
        brandApi.registerUser(AppPrefs.getInstance().getApiUrl(), sessionConfirmationNo, map).enqueue(new ApiCallback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // The body is read once as a string; "status" is compared
                        // case-insensitively with "success".
                        JSONObject responseJson = JSONObjectInstrumentation.init(response.body().string());
                        String message = responseJson.getString("status");
                        if (message.equalsIgnoreCase("success")) {
                            // Stores the session number, the same two values used as the
                            // credentials, and the EMAIL sign-in type, then hands those values to
                            // the activity.
                            AppPrefs.getInstance().setSessionNumber(sessionConfirmationNo);
                            // Save username and password
                            AppPrefs.getInstance().setUsername(lastName);
                            AppPrefs.getInstance().setPassword(birthday);
                            AppPrefs.getInstance().setSignInType(AppConstants.LoginType.EMAIL);
                            Logger.getInstance().e("Register success!");
                            activity.onSocialLoginSuccess(lastName, birthday, null, null);

                        } else {
                            // Any other status first runs handleInvalidForm, which turns loading
                            // off, then walks formExceptions. A missing array or key throws
                            // JSONException and ends in the catch below.
                            handleInvalidForm();

                            // Handle registration error notices / exceptions
                            for (int i = 0; i < responseJson.getJSONArray("formExceptions").length(); i++) {
                                JSONObject error = responseJson.getJSONArray("formExceptions").getJSONObject(i);
                                String errorMessage = error.getString("localizedMessage");
                                String errorType = error.getString("errorCode");

                                // Handle unverified members
                                if(errorType.equalsIgnoreCase("unverified-account-email")) {
                                    // Captures the text between href="/ and the next quote.
                                    // Example: a message containing href="/verify/abc" gives
                                    // group(1) "verify/abc", which is passed to the verification
                                    // dialog.
                                    Pattern pattern = Pattern.compile("^.*href=\"/(.*?)\".*$");
                                    Matcher matcher = pattern.matcher(errorMessage);

                                    if(matcher.matches() && getActivity() instanceof SignInOrRegisterActivity) {
                                        AppPrefs.getInstance().setUsername(lastName);
                                        ((SignInOrRegisterActivity) getActivity()).showVerificationDialog(matcher.group(1),
                                                getString(R.string.msg_account_verification_title),
                                                getString(R.string.msg_account_verification_body)
                                        );
                                    }
                                }

                                // Every exception, the unverified one included, is also shown
                                // against an input.
                                showFormError(errorMessage, errorType);
                            }
                        }

                    } catch (IOException | JSONException e) {
                        // A read or parse failure becomes the generic server-error toast through
                        // onFailure.
                        e.printStackTrace();
                        onFailure(call, new Throwable(e.getLocalizedMessage()));
                    }

                    // START Send analytics
                    AnalyticsTracker.getInstance().trackEvent(getActivity(), R.string.ga_category_member, R.string.ga_action_register, "Email");
                    // END Send analytics;
                } else {
                    // The status code is only in the Throwable; onFailure ignores it and shows the
                    // same toast.
                    onFailure(call, new Throwable("Error: " + response.code()));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                ((SignInOrRegisterActivity)getActivity()).setLoading(false);
                // Shown for every failure, whatever the throwable says.
                Toast.makeText(getContext(), R.string.msg_server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initRegions() throws JSONException {

        // Reset on each call, so it is never null after this line, even if parsing below throws.
        regionMap = new LinkedHashMap<>();

        if(formModel.getSavedCountry().equalsIgnoreCase(Locale.CHINA.getCountry())) {
            provinces = new ArrayList<>();
            // Index 0 placeholder; loadDistricts relies on positions lining up with this list.
            provinces.add(0, getString(R.string.province));

            // Read province list from assets
            String jsonDistrictMapString = AssetReader.readAsset(getContext(), "sample/provinces.json");
            JSONObject districtJSON = JSONObjectInstrumentation.init(jsonDistrictMapString);
            // Expects "state_list" to be an array of strings; a missing key or a non-JSON asset
            // throws to the caller.
            JSONArray provinceJSON = districtJSON.getJSONArray("state_list");
            for (int i = 0; i < provinceJSON.length(); i++) {
                String province = provinceJSON.getString(i);
                provinces.add(province);
            }

            // Populate the adapter
            ArrayAdapter<String> provinceAdapter = new ArrayAdapter<>(getContext(), R.layout.layout_spinner_item_lc_center, provinces);
            provinceAdapter.setDropDownViewResource(R.layout.layout_spinner_drop_down_item);
            binding.mSpinnerProvince.setAdapter(provinceAdapter);

            // Create separate district adapter
            final List<String> districts = new ArrayList<>();
            // The adapter wraps this same list object, so clearing it, adding to it and calling
            // notifyDataSetChanged updates the district spinner in place.
            final ArrayAdapter<String> districtAdapter = new ArrayAdapter<>(getContext(), R.layout.layout_spinner_item_lc_center, districts);
            districtAdapter.setDropDownViewResource(R.layout.layout_spinner_drop_down_item);
            binding.mSpinnerDistrict.setAdapter(districtAdapter);

            // Bind with provinces
            binding.mSpinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Cancelling first keeps a late reply for an earlier province from being
                    // appended after the list has been reset.
                    if (districtRequest != null) {
                        districtRequest.cancel();
                    }
                    // Each selection restarts the list with only the district placeholder.
                    districts.clear();
                    districts.add(0, getString(R.string.district));

                    // Position 0 is the province placeholder, so there is nothing to fetch; the
                    // spinner is just refreshed to show the placeholder alone.
                    if (position != 0) {
                        // Fetch districts based on province
                        loadDistricts(position, districts, districtAdapter);
                    } else {
                        districtAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


        } else {
            //Get map of translated region names and their codes
            regionMap = CommonUtils.getRegionNameMap(getContext());
        }
    }

    private void loadDistricts(int position, final List<String> districts, final ArrayAdapter<String> districtAdapter) {
        // The position indexes provinces directly, because the province adapter shows that same
        // list with its placeholder at 0. Example: position 3 sends the third province from the
        // asset, with the fixed action "getDistrictFromState".
        districtRequest = brandApi.fetchDistricts(AppPrefs.getInstance().getApiUrl(), "getDistrictFromState", provinces.get(position));
        districtRequest.enqueue(new ApiCallback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // Expects an array of objects, each with "districtName"; names are
                        // appended after the placeholder.
                        JSONArray districtArray = JSONArrayInstrumentation.init(response.body().string());
                        for (int i = 0; i < districtArray.length(); i++) {
                            JSONObject district = districtArray.getJSONObject(i);
                            String name = district.getString("districtName");
                            districts.add(name);
                        }
                    } catch (IOException | JSONException e) {
                        // On a mid-array failure, names already added stay, and
                        // notifyDataSetChanged below still runs.
                        e.printStackTrace();
                        onFailure(call, new Throwable(e.getLocalizedMessage()));
                    }

                    districtAdapter.notifyDataSetChanged();
                } else {
                    onFailure(call, new Throwable(response.message()));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                // Failures are only logged, so the district spinner keeps whatever it held, at
                // least the placeholder.
                Logger.getInstance().warn(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Title and province and district for China, title and country otherwise. All borders are
     * reset to grey before checking, so spinners flagged by an earlier attempt clear.
     */
    public boolean validateSpinners() {
        boolean validForm = true;
        Spinner[] spinners;
        //Compile a list of spinners to validate
        if (formModel.getSavedCountry().equalsIgnoreCase(Locale.CHINA.getCountry())) {
            spinners = new Spinner[]{binding.mSpinnerTitle, binding.mSpinnerProvince, binding.mSpinnerDistrict};
        } else {
            spinners = new Spinner[]{binding.mSpinnerTitle, binding.mSpinnerCountry};
        }

        //Reset
        for (Spinner spinner : spinners) {
            ((View) spinner.getParent()).setBackgroundResource(R.drawable.border_grey);
        }

        //Validate
        for (Spinner spinner : spinners) {
            // Position 0 counts as unset. The loop checks every spinner rather than stopping at
            // the first, so all unset ones turn red together.
            if (spinner.getSelectedItemPosition() == 0) {
                validForm = false;
                spinner.setFocusable(true);
                ((View) spinner.getParent()).setBackgroundResource(R.drawable.border_red);
            }
        }

        return validForm;
    }

    /**
     * Parse and display error
     */
    private void showFormError(String message, String errorType) {
        // Logged with the code before the message is trimmed.
        Logger.getInstance().warn(errorType + ": " + message);

        // Parse message! (Need to split href tag)
        Pattern pattern = Pattern.compile("^(.*)<a class=(.*)$");
        Matcher matcher = pattern.matcher(message);
        // The greedy group keeps everything before the last "<a class=". Example: "Email in use <a
        // class=\"x\">..." becomes "Email in use ".
        if(matcher.matches()) {
            message = matcher.group(1);
        }

        //Match error type and set appropriate label
        if (errorType.equalsIgnoreCase(getString(R.string.validate_email_error)) ||
                errorType.equalsIgnoreCase(getString(R.string.validate_email_format_error)) ||
                errorType.equalsIgnoreCase(getString(R.string.validate_email_and_mobile_error))) {

            // Codes are compared case-insensitively with string resources. For this code, as for
            // the mobile and last-name codes below, the target layout depends on whether the
            // stored country TLD is ".cn".
            if(AppPrefs.getInstance().getCountryTld().equalsIgnoreCase(".cn")) {
                showInputError(binding.mTilFirstName, message);
            } else {
                showInputError(binding.mTilPassword, message);
            }

        } else if (errorType.equalsIgnoreCase(getString(R.string.validate_mobile_error))) {

            if(AppPrefs.getInstance().getCountryTld().equalsIgnoreCase(".cn")) {
                showInputError(binding.mTilEmail, message);
            } else {
                showInputError(binding.mTilCompany, message);
            }

        } else if (errorType.equalsIgnoreCase(getString(R.string.validate_first_name_error))) {

            showInputError(binding.mTilAddress, message);

        } else if (errorType.equalsIgnoreCase(getString(R.string.validate_last_name_error))) {

            if(AppPrefs.getInstance().getCountryTld().equalsIgnoreCase(".cn")) {
                showInputError(binding.mTilPhone, message);
            } else {
                showInputError(binding.mTilConfirmPassword, message);
            }

        } else if (errorType.equalsIgnoreCase(getString(R.string.validate_password_error))) {
            showInputError(binding.mTilPostcode, message);

        } else if (errorType.equalsIgnoreCase(getString(R.string.validate_confirm_password_error))) {

            showInputError(binding.mTilConfirmEmail, message);

        } else {
            // Codes that match none of the above are only logged; nothing appears on screen.
            Logger.getInstance().e(errorType + ": " + message);
        }
    }

    private void showInputError(TextInputLayout inputError, String message) {
        inputError.setError(message);
        // Any failure here, such as the field being absent or not a TextView, is caught and
        // printed; the error text set above still shows in the default font.
        try {
            // Apply the app font to the error label held in a private field
            Field field = TextInputLayout.class.getDeclaredField("b");
            field.setAccessible(true);
            ((TextView) field.get(inputError))
                    .setTypeface(FontManager.getInstance()
                            .getTypeface("Lane_Crawford_reg"), Typeface.NORMAL);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Covers the same nine layouts that showFormError can write to.
     */
    public void clearErrors() {
        binding.mTilAddress.setError(null);
        binding.mTilPostcode.setError(null);
        binding.mTilPhone.setError(null);
        binding.mTilCompany.setError(null);
        binding.mTilEmail.setError(null);
        binding.mTilConfirmEmail.setError(null);
        binding.mTilFirstName.setError(null);
        binding.mTilPassword.setError(null);
        binding.mTilConfirmPassword.setError(null);
    }

    /**
     * Shared by client-side and server-side rejections: scrolls to the scroll view, sets the model
     * busy, and turns the activity's loading state off.
     */
    private void handleInvalidForm() {
        focusAndHideKeyboard(binding.mScrollView);
        formModel.setBusy(true);
        ((SignInOrRegisterActivity)getActivity()).setLoading(false);
    }

    /**
     * Parks focus on the hidden field, then scrolls the scroll view so the given view is visible.
     */
    private void focusAndHideKeyboard(View view) {
        binding.mEtFakeFocus.requestFocus();
        CommonUtils.scrollToView(binding.mScrollView, view);
    }

    public void setPasswordVisibility(boolean isVisible) {
        applyPasswordVisibility(isVisible, binding.mEtPostcode);
    }

    public void setConfirmPasswordVisibility(boolean isVisible) {
        applyPasswordVisibility(isVisible, binding.mEtPhone);
    }

    public void applyPasswordVisibility(boolean isVisible, EditText editText) {
        // Visible gives plain text; hidden adds the password variation with suggestions turned
        // off.
        editText.setInputType(isVisible ?
                InputType.TYPE_CLASS_TEXT :
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT
        );

        // Changing the input type can swap the typeface, so the app font is applied again after
        // it.
        editText.setTypeface(FontManager.getInstance().getTypeface("Sabon-Roman"), Typeface.NORMAL);

        Editable text = editText.getText();
        // Puts the cursor at the end of any existing text; empty text is left as is.
        if(!TextUtils.isEmpty(text))
            editText.setSelection(text.length());
    }

    private void setupSpinners() {
        // Each of the four spinners gets its height set and a tap listener that scrolls to it;
        // clearSpinnerTouch removes the same listeners in onDestroyView.
        Spinner[] spinnerList = new Spinner[] {binding.mSpinnerTitle, binding.mSpinnerCountry, binding.mSpinnerProvince, binding.mSpinnerDistrict};
        for(Spinner spinner : spinnerList) {
            CommonUtils.setSpinnerHeight(spinner);
            spinner.setOnTouchListener(new TapDetectListener() {
                @Override
                protected void onTap(View v) {
                    focusAndHideKeyboard(v);
                }
            });
        }
    }

    private void clearSpinnerTouch() {
        // Must list the same spinners as setupSpinners so that every listener it installed is
        // removed.
        Spinner[] spinnerList = new Spinner[] {binding.mSpinnerTitle, binding.mSpinnerCountry, binding.mSpinnerProvince, binding.mSpinnerDistrict};
        for(Spinner spinner : spinnerList) {
            spinner.setOnTouchListener(null);

        }
    }
}
