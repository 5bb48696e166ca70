/*
 * Account tab that shows the stored profile at once and refreshes it from the network when the
 * fragment is shown again after being hidden. When the server reports an anonymous or auto sign-in
 * status, it silently signs in again with stored email credentials. ProfileMenuPresenter holds the
 * screen state, and the fragment acts as its callback for choosing an auth type, barcode
 * brightness and the message action. That action calls the add-card API and opens the returned
 * page in the parent HostFragment. profileSubscription is cancelled on pause and before each new
 * load, so at most one profile request is live. savedViewState carries the scroll position from
 * save to restore.
 */
package com.sybetia.customermobile.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.SignInOrRegisterActivity;
import com.sybetia.customermobile.databinding.FragmentAccountBinding;
import com.sybetia.customermobile.models.pojo.account.AccountProfile;
import com.sybetia.customermobile.network.ApiCallback;
import com.sybetia.customermobile.utils.AppConstants;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.CommonUtils;
import com.sybetia.customermobile.utils.FontManager;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.viewmodel.MembershipViewModel;
import com.sybetia.customermobile.viewmodel.ProfileMenuPresenter;
import com.sybetia.customermobile.views.ProgressDialogHelper;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * UserProfileFragment corresponding to Account tab
 */
public class UserProfileFragment extends BaseFragment implements ProfileMenuPresenter.Callback, MembershipViewModel.BarcodeListener {

    private FragmentAccountBinding binding;
    private ProfileMenuPresenter presenter;

    /**
     * Kept only in this field and never written to the outState bundle, so a restore works only
     * when the same instance is reused.
     */
    private SparseArray<Parcelable> savedViewState;

    /**
     * The profile request in flight; it is replaced in loadProfile and cancelled in onPause.
     */
    private Subscription profileSubscription;

    public static UserProfileFragment newInstance() {
        UserProfileFragment testFragment = new UserProfileFragment();
        return testFragment;
    }

    public UserProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new ProfileMenuPresenter(this, this);
        // load profile
        AccountProfile profile = AppPrefs.getInstance().getAccountProfile();
        // Binds the profile stored in preferences before any view exists, so the first layout
        // shows local data without waiting for the network.
        presenter.bindProfile(profile);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screenName = "UserProfile";

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account, container, false);
        // The presenter binds the stub's layout and registers this fragment as settings listener
        // only once the stub is inflated; the layout resource id tells it which layout was used.
        binding.layoutStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                presenter.bindView(stub.getLayoutResource(), inflated);
                presenter.addSettingsListener(UserProfileFragment.this);
            }
        });

        binding.btnEmailUs.setTypeface(FontManager.getInstance().getTypeface("Lane_Crawford_reg"), Typeface.NORMAL);
        binding.btnCallUs.setTypeface(FontManager.getInstance().getTypeface("Lane_Crawford_reg"), Typeface.NORMAL);

        // The presenter is bound to both the account layout and the included sign-in/register
        // layout.
        binding.setAccount(presenter);
        binding.signInRegister.setViewModel(presenter);
        setupRecyclerView();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
        // Cancels a pending profile request so its result is not delivered after the fragment
        // pauses.
        if (profileSubscription != null && !profileSubscription.isUnsubscribed()) profileSubscription.unsubscribe();
    }

    /**
     * Requires the parent fragment to be a HostFragment, because the cast fails otherwise.
     */
    private void openPage(String pageUrl) {
        ((HostFragment) getParentFragment()).replaceFragment(MainWebViewFragment.newInstanceWithFullPath(pageUrl, ""));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden) {
            presenter.onPause();
        } else {
            // Hiding pauses the presenter; showing reloads the profile first and then calls
            // onShow. This is the only place loadProfile is called.
            loadProfile();
            presenter.onShow();
        }
    }

    private void setupRecyclerView() {
        RecyclerView listView = binding.accountRecyclerview;
        listView.setAdapter(presenter.getAdapter());
        // Nested scrolling is turned off so the list moves with the enclosing scroll view instead
        // of scrolling on its own.
        listView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the scroll view state captured by saveViewState, if binding and saved state
        // both exist.
        restoreViewState();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        saveViewState();
    }

    private void saveViewState() {
        if(binding != null) {
            savedViewState = new SparseArray<>();
            // Captured after super so the scroll view's state reflects the current layout.
            binding.scrollView.saveHierarchyState(savedViewState); // preserve view hierarchy state
        }
    }

    private void restoreViewState() {
        if(binding != null && savedViewState != null) {
            binding.scrollView.restoreHierarchyState(savedViewState);
        }
    }

    /**
     * Logged in: fetches the profile and may sign in again before binding it. Logged out: clears
     * the bound profile.
     */
    private void loadProfile() {
        if(AppPrefs.getInstance().isLoggedIn()) {
            Observable<AccountProfile> loginObservable = brandApi.fetchAccountProfile(AppPrefs.getInstance().getApiUrl());
            // Any earlier request is cancelled so only the newest result reaches the presenter.
            if(profileSubscription != null && !profileSubscription.isUnsubscribed()) profileSubscription.unsubscribe();
            // Network work runs on the io scheduler, and results and the flatMap steps are
            // observed on the main thread.
            profileSubscription = loginObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<AccountProfile, Observable<AccountProfile>>() {
                        @Override
                        public Observable<AccountProfile> call(AccountProfile profile) {
                            Logger.getInstance().info("fetch account profile done");
                            AppConstants.SignInMethod status = profile.getProfile().getSecurityStatus();
                            // For anonymous or auto sign-in status, a silent sign-in is tried only
                            // for EMAIL sign-in type when session number, username and password
                            // are all non-empty. Otherwise an error ends the chain.
                            if(status == AppConstants.SignInMethod.ANONYMOUS || status  == AppConstants.SignInMethod.AUTO_SIGNIN ){
                                Logger.getInstance().debug("anonymous / auto signin security status, auto login");
                                if(AppPrefs.getInstance().getSignInType() == AppConstants.LoginType.EMAIL && !TextUtils.isEmpty(AppPrefs.getInstance().getSessionNumber()) &&
        !TextUtils.isEmpty(AppPrefs.getInstance().getUsername()) && !TextUtils.isEmpty(AppPrefs.getInstance().getPassword())) {

                                    return brandApi.signIn(
                                            AppPrefs.getInstance().getApiUrl(),
                                            AppPrefs.getInstance().getSessionNumber(),
                                            AppPrefs.getInstance().getUsername(),
                                            AppPrefs.getInstance().getPassword())
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .flatMap(new Func1<ResponseBody, Observable<AccountProfile>>() {
                                                @Override
                                                public Observable<AccountProfile> call(ResponseBody responseBody) {
                                                    try {
                                                        // The body is read once as a string; a null body or
                                                        // one containing "formError" counts as a failed
                                                        // sign-in.
                                                        if (responseBody == null || responseBody.string().contains("formError")) {
                                                            return Observable.error(new Throwable("checkout sign-in failure"));
                                                        } else {
                                                            // After a successful sign-in the profile is fetched
                                                            // again, and that second profile goes to onNext.
                                                            return brandApi.fetchAccountProfile(AppPrefs.getInstance().getApiUrl()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                                                        }
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                    // An IOException while reading the body ends in the
                                                    // same failure error.
                                                    return Observable.error(new Throwable("checkout sign-in failure"));
                                                }
                                            });
                                } else {
                                    return Observable.error(new Throwable("isLoggedIn, but session number or username or password is null or is social login"));
                                }

                            }

                            // Any other security status passes the fetched profile straight
                            // through.
                            return Observable.just(profile);
                        }
                    })
                    .subscribe(new Subscriber<AccountProfile>() {
                @Override
                public void onCompleted() {
                    Logger.getInstance().info("fetch account profile finish");
                }

                @Override
                public void onError(Throwable e) {
                    // Failures are only logged; the profile already bound stays on screen.
                    Logger.getInstance().error("fetch account profile failed" + e.getMessage());
                }

                @Override
                public void onNext(AccountProfile accountProfile) {
                    onProfileLoaded(accountProfile);
                }

                public void onProfileLoaded(AccountProfile profile) {
                    // update the profile
                    Logger.getInstance().info("fetch account profile done");
                    // Only ANONYMOUS is skipped here. For example, a first fetch with AUTO_SIGNIN,
                    // a successful sign-in and a re-fetch that is still AUTO_SIGNIN gets stored
                    // and bound.
                    if(profile.getProfile().getSecurityStatus() == AppConstants.SignInMethod.ANONYMOUS) {
                        Logger.getInstance().debug("anonymous security status, skip setting profile");
                    } else {
                        AppPrefs.getInstance().setAccountProfile(profile);
                        presenter.bindProfile(profile);
                    }
                }
            });
        } else {
            // When logged out, a null profile is bound, but only while the fragment is attached to
            // an activity.
            if(getActivity() != null && isAdded()) {
                presenter.bindProfile(null);
            }
        }
    }

    @Override
    public void onAuthTypeSelected(int loginType) {
        // Opens the sign-in or register screen in account mode, passing the login type the
        // presenter reported.
        Intent intent = new Intent(getActivity(), SignInOrRegisterActivity.class);
        intent.putExtra("loginMode", SignInOrRegisterActivity.LoginMode.ACCOUNT);
        intent.putExtra("signInOrRegister", loginType);
        startActivity(intent);
    }

    @Override
    public void onShowBarcodeChanged(boolean showBarcode){
        // Screen brightness follows the barcode visibility flag.
        CommonUtils.setScreenBrightness(getActivity(), showBarcode);
    }

    @Override
    public void onMessage(final String message) {
        // Posts the message as arg1 with fixed arg2 and arg3 values to the add-card endpoint at
        // the web URL. A progress dialog stays up until the call ends.
        String url = AppPrefs.getInstance().getWebUrl();
        Map<String,String> args = new HashMap<>();
        args.put("arg1", message);
        args.put("arg2", "DPC");
        args.put("arg3", "DEFAULT");

        final ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper(getContext());
        progressDialogHelper.show();

        brandApi.addCard(url, args).enqueue(new ApiCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Success needs a 2xx response, a body, a non-empty "atgResponse" array whose
                // first element has status "200" (case ignored), and a non-empty url. Every other
                // case goes to onFailure.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            String result = response.body().string();
                            Logger.getInstance().info("Call Add Card Api response: " + result);
                            JSONObject wrapperJSonObject = JSONObjectInstrumentation.init(result);
                            JSONArray responseArray = wrapperJSonObject.getJSONArray("atgResponse");
                            if (responseArray.length() > 0 ){
                                JSONObject jsonObject = responseArray.getJSONObject(0);
                                // optString returns "" for a missing status, so a missing status
                                // fails the comparison instead of throwing.
                                if (jsonObject!=null && jsonObject.optString("status").equalsIgnoreCase("200")) {
                                    String pageUrl = jsonObject.optString("url");
                                    if (!TextUtils.isEmpty(pageUrl)){
                                        // The dialog is closed before the returned page opens in
                                        // the parent HostFragment.
                                        progressDialogHelper.dismiss();
                                        openPage(pageUrl);
                                    } else {
                                        onFailure(call, new Throwable("Fetch info failed!"));
                                    }
                                } else {
                                    onFailure(call, new Throwable("Fetch info failed!"));
                                }
                            }else{
                                onFailure(call, new Throwable("Fetch info failed!"));
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            onFailure(call, new Throwable("Fetch info failed!"));
                        }
                    } else {
                        onFailure(call, new Throwable("Fetch info failed!"));
                    }
                } else {
                    onFailure(call, new Throwable());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failure only closes the dialog; no message is shown to the user.
                progressDialogHelper.dismiss();
            }
        });
    }

}
