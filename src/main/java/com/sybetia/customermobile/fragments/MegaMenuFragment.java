/*
 * Shows the shop mega menu as a tabbed pager whose tabs are the sections of the selected gender's
 * menu item, with a gender chooser overlay above it. onCreateView starts the inherited
 * ShopMenuLoadTask with "shop", and its result arrives in onMenuLoaded. That calls loadMegaMenu,
 * which either builds tabs at once from the loaded menu or shows the loader, and then always
 * requests a fresh menu from the API. MegaMenuCallback accepts a non-empty response, optionally
 * rebuilds the tabs, caches the menu as JSON in Realm and clears the private-sale-changed flag.
 * The selected gender and the gender last shown are kept in AppPrefs, and they decide when the
 * tabs must be rebuilt.
 */
package com.sybetia.customermobile.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.adapters.MegaMenuPagerAdapter;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.databinding.FragmentMegaMenuBinding;
import com.sybetia.customermobile.indexing.AppIndexingHelper;
import com.sybetia.customermobile.models.pojo.megamenu.MegaMenu;
import com.sybetia.customermobile.models.pojo.megamenu.Section;
import com.sybetia.customermobile.models.realm.TitledRecord;
import com.sybetia.customermobile.network.ApiCallback;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.CommonUtils;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.viewmodel.GenderSelectViewModel;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import java.lang.ref.WeakReference;
import java.util.List;

import io.realm.Realm;
import retrofit2.Call;
import retrofit2.Response;

public class MegaMenuFragment extends BaseTabbedFragment {
    /**
     * The API request in flight, kept so that a newer request or onDestroyView can cancel it
     * before it reports back.
     */
    private Call<MegaMenu> megaMenuCall;
    private FragmentMegaMenuBinding binding;
    /**
     * The latest menu, from the load task or the API; its items are indexed by gender, where 0
     * gives the men title.
     */
    private MegaMenu megaMenu;
    private GenderSelectViewModel presenter;
    /**
     * Sections of the item for the gender last populated; getCurrentTabTitle reads the tab titles
     * from it.
     */
    private List<Section> sections;

    public static MegaMenuFragment newInstance() {
        return new MegaMenuFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mega_menu, container, false);
        presenter = new GenderSelectViewModel(this);
        binding.setViewModel(presenter);

        // Both chooser images load through Glide with a colour placeholder and are center-cropped.
        loadImage("http://media.store.example/feature/img_shop_women@3x.png", binding.shopWomenImage);
        loadImage("http://media.store.example/feature/img_shop_men@3x.png", binding.shopMenImage);

        viewPager = binding.megaMenuPager;
        tabLayout = binding.megaMenuTabLayout;

        final FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof MainActivity) {
            final MainActivity mainActivity = (MainActivity) activity;
            // The back control toggles the gender chooser: if the chooser is GONE it slides in,
            // otherwise it slides out.
            mainActivity.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.hideKeyboard(mainActivity);
                    setMenuVisible(binding.chooseGenderLayout.getVisibility() == View.GONE, true);
                }
            });
        }

        // The loader stays on until populateTabs finishes or the API callback fails.
        presenter.setLoading(true);
        // The first view creates the task; on a later view the existing task object is reused, and
        // it is cancelled first if it is not already cancelled.
        if (loadTask == null) {
            loadTask = new BaseTabbedFragment.ShopMenuLoadTask();
        } else if (!loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
        BaseTabbedFragment.ShopMenuLoadTask task = loadTask;
        String[] params = {"shop"};
        // Run through New Relic's instrumentation when the task is an AsyncTask
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            AsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }

        //Handle pager change
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                String trackingPagePath = com.squareup.phrase.Phrase.from("shop_{gender}_{menu}_na_na")
                        .put("gender", AppPrefs.getCurrentGenderName())
                        .put("menu", getCurrentTabTitle()).format().toString();
                AnalyticsTracker.getInstance().trackScreen(trackingPagePath);

                String trackingEventLabel = com.squareup.phrase.Phrase.from("{gender}_{menu}")
                        .put("gender", AppPrefs.getCurrentGenderName())
                        .put("menu", getCurrentTabTitle()).format().toString();

                AnalyticsTracker.getInstance().trackEvent(getContext(),
                        R.string.ga_category_shop,
                        R.string.ga_action_menu, trackingEventLabel);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        super.onCreateView(inflater, container, savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The current page's onResume is called here, and only while this fragment is visible to
        // the user.
        if (getUserVisibleHint()) {
            Fragment currentFragment = getCurrentFragment();
            if (currentFragment != null) {
                currentFragment.onResume();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearClickListener();

        // The API call and the load task are cancelled so that their callbacks do not act on a
        // destroyed view; loadTask is reset to null only when it was still running.
        if (megaMenuCall != null && !megaMenuCall.isCanceled()) {
            megaMenuCall.cancel();
        }

        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * Removes the back listener that onCreateView set; the cast picks the OnClickListener
     * overload.
     */
    private void clearClickListener() {
        final FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof MainActivity) {
            final MainActivity mainActivity = (MainActivity) activity;
            mainActivity.setBackClickListener((View.OnClickListener) null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // If the private sale changed, the menu is refetched with the loader and rebuilt;
        // otherwise only the title and tab state are updated.
        if (AppPrefs.getInstance().isPrivateSaleChanged()) {
            loadMegaMenu(true);
        } else {
            updateMenuState(hidden);
        }
    }

    /**
     * When hidden, sets the neutral title and records the current gender as the previous one. When
     * shown, sets the title by gender (0 men, otherwise women), hides the chooser without
     * animation, and rebuilds the tabs only if the gender changed since then.
     */
    public void updateMenuState(boolean hidden) {
        FragmentActivity tempActivity = getActivity();

        if (tempActivity != null && tempActivity instanceof MainActivity) {
            MainActivity activity = (MainActivity) tempActivity;

            if (hidden) {
                activity.setTitleResource(R.string.hide_title);
                AppPrefs.getInstance().setPreviousMegaMenuGender(AppPrefs.getInstance().getSelectedGender());
            } else {
                int titleResId = AppPrefs.getInstance().getSelectedGender() == 0 ?
                        R.string.shop_men :
                        R.string.shop_women;
                activity.setTitleResource(titleResId);
                setMenuVisible(false, false);

                if (AppPrefs.getInstance().getPreviousMegaMenuGender() != AppPrefs.getInstance().getSelectedGender()) {
                    populateTabs();
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back presses go to the current page; the base handling applies only when there is no
        // page.
        BaseFragment currentFragment = getCurrentFragment();
        return currentFragment != null ? currentFragment.onBackPressed() : super.onBackPressed();
    }

    @Override
    public String getCurrentTabTitle() {
        String tabTitle;
        int currentTabIndex = viewPager.getCurrentItem();
        if (currentTabIndex == 0) {
            tabTitle = "new".toUpperCase();
        } else if (currentTabIndex == 1) {
            tabTitle = "categories".toUpperCase();
        } else {
            tabTitle = "brands".toUpperCase();
        }

        try {
            tabTitle = org.apache.commons.lang3.text.WordUtils.capitalizeFully(sections.get(currentTabIndex).getTitleDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tabTitle;
    }

    @Override
    protected void onMenuLoaded(MegaMenu megaMenu) {
        super.onMenuLoaded(megaMenu);
        this.megaMenu = megaMenu;

        boolean privateSaleChanged = AppPrefs.getInstance().isPrivateSaleChanged();
        Logger.getInstance().debug(String.valueOf(privateSaleChanged));

        loadMegaMenu(megaMenu == null || privateSaleChanged);
    }

    /**
     * showLoader also becomes the callback's reloadTabs flag. Any previous call is cancelled, so
     * only the latest response is applied.
     */
    public void loadMegaMenu(boolean showLoader) {
        if (showLoader) {
            presenter.setLoading(true);
        } else {
            populateTabs();
        }

        if (megaMenuCall != null && !megaMenuCall.isCanceled()) {
            megaMenuCall.cancel();
        }

        megaMenuCall = brandApi.getMegaMenu(AppPrefs.getInstance().getApiUrl(),
                "/atg/registry/RepositoryTargeters/Storefront/Navigation/MegaMenuShop");
        megaMenuCall.enqueue(new MegaMenuCallback(this, showLoader));
    }

    private void populateTabs() {
        // Both early returns leave the loader state unchanged.
        if (!isAdded()) {
            Logger.getInstance().warn("fragment is not added");
            return;
        }

        if (megaMenu == null || megaMenu.getItems().isEmpty()) {
            Logger.getInstance().warn("mMegaMenu is null or mMegaMenu.getItems() is empty");
            return;
        }

        int selectedGender = AppPrefs.getInstance().getSelectedGender();
        // Recording the gender as the previous one stops updateMenuState from rebuilding again
        // until the gender changes.
        AppPrefs.getInstance().setPreviousMegaMenuGender(selectedGender);
        sections = megaMenu.getItems().get(selectedGender).getSections();
        pagerAdapter = new MegaMenuPagerAdapter(getChildFragmentManager(), selectedGender, sections);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current page alive instead of recreating them
        // on swipe.
        viewPager.setOffscreenPageLimit(2);

        // currentTabIndex is inherited and set by showPage, so a page requested before the tabs
        // existed is selected here.
        TabLayout.Tab tab = tabLayout.getTabAt(currentTabIndex);
        if (tab != null) {
            tab.select();
        } else {
            Logger.getInstance().error("mCurrentTabIndex: " + currentTabIndex + ", tab is null");
        }

        refreshTabs();
        selectTab(currentTabIndex, true);

        presenter.setLoading(false);
    }

    /**
     * Serialises megaMenu to JSON and upserts one TitledRecord keyed by type "shop", API URL and
     * locale, storing the JSON as its name. On any exception the transaction is cancelled, and the
     * realm is closed in every case.
     */
    private void cacheMegaMenu() {
        String jsonString = new GsonBuilder().create().toJson(megaMenu);

        Realm realm = getRealm();
        try {
            realm.beginTransaction();
            TitledRecord megaMenuRecord = realm.where(TitledRecord.class)
                    .equalTo("megaMenuType", "shop")
                    .equalTo("megaMenuPath", AppPrefs.getInstance().getApiUrl())
                    .equalTo("megaMenuLocale", AppPrefs.getInstance().getLocaleCode())
                    .findFirst();

            if (megaMenuRecord == null) {
                realm.copyToRealm(new TitledRecord(jsonString, "shop", AppPrefs.getInstance().getApiUrl(),
                        AppPrefs.getInstance().getLocaleCode()));
            } else {
                megaMenuRecord.setName(jsonString);
            }

            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            realm.cancelTransaction();
        } finally {
            realm.close();
        }
    }

    /**
     * Selects the tab at index; before the tabs exist, it is the tab populateTabs selects.
     */
    public void showPage(int index) {
        currentTabIndex = index;
        selectTab(index, true);
    }

    /**
     * Does nothing before the binding exists. top_in plays when showing and top_out when hiding,
     * and the visibility is set straight away in both cases.
     */
    public void setMenuVisible(boolean visible, boolean animated) {
        if (binding != null) {
            PercentRelativeLayout chooseGenderLayout = binding.chooseGenderLayout;
            if (chooseGenderLayout != null) {
                if (animated) {
                    Animation animation = AnimationUtils.loadAnimation(getContext(), visible ? R.anim.top_in : R.anim.top_out);
                    chooseGenderLayout.startAnimation(animation);
                }
                chooseGenderLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void switchGender(final int gender, boolean animated) {
        // The chooser is hidden even when the switch returns early because there is no menu or
        // there are no tabs yet.
        setMenuVisible(false, animated);

        if (megaMenu == null || tabLayout.getTabCount() <= 0) {
            return;
        }

        final MainActivity activity = (MainActivity) getActivity();
        activity.setLoading(true);
        // The tab position is captured now, so the same position is reselected after the sections
        // are swapped.
        final int selectedTab = tabLayout.getSelectedTabPosition();
        activity.setTitleResource(gender == 0 ? R.string.shop_men : R.string.shop_women);

        // Only a real gender change clears app indexing and swaps the sections after 500 ms; the
        // same gender just clears the loader.
        if (gender != AppPrefs.getInstance().getSelectedGender()) {
            AppIndexingHelper.removeAll();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppPrefs.getInstance().setSelectedGender(gender);
                    activity.setupAccountTab(gender);

                    // The adapter keeps its fragment manager but receives the new gender's
                    // sections, and then the tabs are refreshed from it.
                    sections = megaMenu.getItems().get(gender).getSections();
                    ((MegaMenuPagerAdapter) pagerAdapter).updateSections(gender, sections);

                    refreshTabs();
                    selectTab(selectedTab, true);

                    activity.setLoading(false);
                }
            }, 500);
        } else {
            activity.setLoading(false);
        }
    }

    private void loadImage(String url, final ImageView imageView) {
        Glide.with(getContext())
                .load(url)
                .placeholder(R.color.imagePlaceHolder)
                .centerCrop()
                .crossFade()
                .into(imageView);
    }

    /**
     * reloadTabs is true when no tabs were built from earlier data, so the response must build
     * them and a failure must show maintenance.
     */
    private class MegaMenuCallback extends ApiCallback<MegaMenu> {
        WeakReference<MegaMenuFragment> fragmentRef;
        boolean reloadTabs;

        MegaMenuCallback(MegaMenuFragment fragment, boolean reloadTabs) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.reloadTabs = reloadTabs;
        }

        @Override
        public void onResponse(Call<MegaMenu> call, Response<MegaMenu> response) {
            // Only a body with a non-empty item list is accepted; anything else goes through
            // onFailure with a descriptive Throwable.
            if (response.body() != null && response.body().getItems() != null && !response.body().getItems().isEmpty()) {
                megaMenu = response.body();
                if (reloadTabs) {
                    populateTabs();
                }

                cacheMegaMenu();
                AppPrefs.getInstance().setPrivateSaleChanged(false);
            } else {
                onFailure(call, new Throwable("Cannot get shop mega menu from api!"));
            }
        }

        @Override
        public void onFailure(Call<MegaMenu> call, Throwable t) {
            // Cancelled calls are ignored, because cancellation means a newer request replaced
            // them or the view was destroyed.
            if (call.isCanceled()) {
                return;
            }
            if (isAdded() && getContext() != null) {
            }
            // The loader is cleared in every failure; the maintenance state is set only when there
            // were no tabs to fall back on.
            presenter.setLoading(false);
            if (reloadTabs) {
                presenter.setMaintenance(true);
            }
        }
    }
}
