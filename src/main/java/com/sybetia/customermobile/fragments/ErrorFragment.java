package com.sybetia.customermobile.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.adapters.SectionPagerAdapter;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.databinding.DiscoverFragmentBinding;
import com.sybetia.customermobile.models.pojo.megamenu.MegaMenu;
import com.sybetia.customermobile.models.pojo.megamenu.Section;
import com.sybetia.customermobile.models.realm.TitledRecord;
import com.sybetia.customermobile.network.ApiCallback;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.viewmodel.MaintenanceViewModel;

import android.databinding.DataBindingUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Fragment for the discover tab, which shows the sections of the discover
 * mega menu for the selected gender as tabs.
 */
public class ErrorFragment extends BaseTabbedFragment {
    /** Binding for fragment layout. */
    private DiscoverFragmentBinding binding;
    /** ViewModel for this fragment. */
    private MaintenanceViewModel viewModel;
    /**
     * General megaMenu to populate all of the menu.
     */
    private MegaMenu megaMenu;
    /**
     * The section returned from megaMenu.
     */
    private List<Section> sections;

    /**
     * Outstanding mega menu request. It is kept so it can be cancelled before a new one starts and
     * when the view is destroyed.
     */
    private retrofit2.Call<MegaMenu> megaMenuCall;

    /**
     * Create an instance of discover fragment
     * @return a new instance of discover fragment
     */
    public static ErrorFragment newInstance() {
        ErrorFragment fragment = new ErrorFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_discover, container, false);
        // init view model
        viewModel = new MaintenanceViewModel(this);
        binding.setViewModel(viewModel);
        // init components
        tabLayout = binding.tabLayout;
        viewPager = binding.viewPager;
        // initial not ready, display loading
        viewModel.setLoading(true);
        if(menuTask == null) {
            menuTask = new MenuTask();
        } else if(!menuTask.isCancelled()){
            menuTask.cancel(true);
        }
        menuTask.execute("discover");
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Each page selection reports a screen name and an event built from the current
                // gender and tab title.
                String screenClass = com.squareup.phrase.Phrase.from("discover_{gender}_{menu}_na_na")
                        .put("gender", AppPrefs.getCurrentGenderName())
                        .put("menu", getCurrentTabTitle())
                        .format().toString();

                AnalyticsTracker.getInstance().trackScreen(screenClass);

                AnalyticsTracker.getInstance().trackEvent(getContext(), R.string.ga_category_discover,
                        R.string.ga_action_menu, getCurrentTabTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        super.onCreateView(inflater, container, savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume is passed on to the current page only while this fragment is visible to the user.
        if (getUserVisibleHint()) {
            Fragment current = getCurrentFragment();
            // current fragment is null: menu hasn't been loaded yet
            if (current != null) {
                current.onResume();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // set current gender when the framgent is invisible
        if (hidden) {
            AppPrefs.getInstance().setPreviousDiscoverGender(AppPrefs.getInstance().getSelectedGender());
        } else {
            // when resume and gender is not equal, reload menu
            if (AppPrefs.getInstance().getPreviousDiscoverGender() != AppPrefs.getInstance().getSelectedGender()) {
                setupTabs();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending work is cancelled with the view. menuTask is cleared only when it was still
        // active, so the next onCreateView builds a new task.
        if (megaMenuCall != null && !megaMenuCall.isCanceled()) {
            megaMenuCall.cancel();
        }
        if (menuTask != null && !menuTask.isCancelled()) {
            menuTask.cancel(true);
            menuTask = null;
        }
    }

    @Override
    public boolean isBackInterceptEnabled() {
        // Back handling defers to the current page. Before the menu has loaded there is no page,
        // and the base behaviour applies.
        BaseFragment fragment = getCurrentFragment();
        return fragment != null ? fragment.isBackInterceptEnabled() : super.isBackInterceptEnabled();
    }

    /**
     * Get the current tab title.
     *
     * @return title of the selected tab
     */
    @Override
    public String getCurrentTabTitle(){
        // Fallback titles by position: 0 gives MY_HOME, 1 gives INSPIRATION and any other index
        // gives ARCHIVE. The try block replaces this with a value derived from the section's
        // default title. Any exception, such as sections not loaded yet or the index beyond the
        // list, keeps the fallback.
        String tabName="my_home".toUpperCase();
        int currentTabIndex=viewPager.getCurrentItem();
        if(currentTabIndex==0){
            tabName="my_home".toUpperCase();
        }else if(currentTabIndex==1){
            tabName="inspiration".toUpperCase();
        }else{
            tabName="archive".toUpperCase();
        }
        try {
            tabName = org.apache.commons.lang3.text.WordUtils.capitalizeFully(sections.get(currentTabIndex).getTitleDefault());
        }catch(Exception e){
            e.printStackTrace();
        }
        return tabName;
    }

    @Override
    protected void setMegaMenu(MegaMenu megaMenu) {
        super.setMegaMenu(megaMenu);
        this.megaMenu = megaMenu;
        // without a menu show loading until the api returns, otherwise build the tabs right away
        loadMenu(megaMenu == null);
    }

    /**
     * API call to load the data
     * @param setup set up the menu
     */
    public void loadMenu(boolean setup){
        // With setup true, loading is shown and the tabs are built when the response arrives;
        // errors then show the error layout. With setup false, tabs are built at once from the
        // current menu, and the request only refreshes the stored menu and cache without
        // rebuilding tabs or showing errors.
        if(setup){
            viewModel.setLoading(true);
        }else{
            setupTabs();
        }
        // Any earlier request still outstanding is cancelled before a new one starts.
        if(megaMenuCall != null && !megaMenuCall.isCanceled()) {
            megaMenuCall.cancel();
        }
        megaMenuCall = brandApi.fetchDiscoverMenu(AppPrefs.getInstance().getApiUrl(),
                "/atg/registry/RepositoryTargeters/Sybetia/Navigation/MegaMenuDiscover");
        megaMenuCall.enqueue(new MenuCallback(this, setup));

    }

    /**
     * Selects the section at index; before the tabs exist, it is the section setupTabs selects.
     */
    public void showSection(int index) {
        currentTabIndex = index;
        selectTab(index, true);
    }

    /**
     * Build the tabs for the selected gender from the mega menu.
     */
    protected void setupTabs(){
        // Tabs are built only while attached and once a menu with items exists. Otherwise, loading
        // stays as it is.
        if (!isAdded()) {
            Logger.getInstance().debug("fragment is not added");
            return;
        }
        if (megaMenu == null || megaMenu.getItems().isEmpty()) {
            Logger.getInstance().debug("mMegaMenu is null or mMegaMenu.getItems() is empty");
            return;
        }

        int gender = AppPrefs.getInstance().getSelectedGender();
        // update previous selected gender
        AppPrefs.getInstance().setPreviousDiscoverGender(gender);
        // The selected gender is used directly as an index into the menu items. It must lie
        // between 0 and items minus one, or get throws IndexOutOfBoundsException.
        sections = megaMenu.getItems().get(gender).getSections();
        this.sectionAdapter = new SectionPagerAdapter(getChildFragmentManager(), getContext(), sections);
        viewPager.setAdapter(sectionAdapter);
        // Two pages are kept alive on each side of the current one, so with three sections every
        // page stays created while switching.
        viewPager.setOffscreenPageLimit(2);
        // select tab
        TabLayout.Tab tab = tabLayout.getTabAt(currentTabIndex);
        if (tab != null) {
            tab.select();
        } else {
            Logger.getInstance().warn("mCurrentTabIndex: " + currentTabIndex + ", tab is null");
        }

        refreshTabs();
        selectTab(currentTabIndex, true);
        viewModel.setLoading(false);
    }

    /**
     * Catch the discover menu and update the menu
     *
     */
    private class MenuCallback extends ApiCallback<MegaMenu> {
        /**
         * use a weak reference to get the fragment
         */
        WeakReference<ErrorFragment> fragmentRef;
        /**
         * flag for show error
         */
        boolean visible = false;

        /**
         * constructor of the menu callback
         * @param fragment fragment to update
         * @param visible whether to set up the tabs and show the error layout
         */
        MenuCallback(ErrorFragment fragment, boolean visible) {
            fragmentRef = new WeakReference<>(fragment);
            this.visible = visible;
        }

        @Override
        public void onResponse(retrofit2.Call<MegaMenu> call, retrofit2.Response<MegaMenu> response) {
            // Only a weak reference is held, so if the fragment has been collected the response is
            // dropped.
            if(fragmentRef.get() != null) {
                ErrorFragment fragment = fragmentRef.get();
                // A missing body or an empty item list is treated as a failure. Loading is
                // cleared, and for setup requests the error layout is shown.
                if (response.body() != null
                        && response.body().getItems() != null && !response.body().getItems().isEmpty()) {
                    fragment.megaMenu = response.body();
                    if (visible) {
                        fragment.setupTabs();
                    }

                    // cache the data into realm
                    fragment.cacheMegaMenu();
                } else {
                    // print the error
                    onFailure(call, new Throwable("Cannot get discover menu from api"));
                }
            }
        }

        @Override
        public void onFailure(retrofit2.Call<MegaMenu> call, Throwable t) {
            if (call.isCanceled()) {
                return;
            }
            if (ErrorFragment.this.isAdded() && ErrorFragment.this.getContext() != null) {
            }
            viewModel.setLoading(false);

            if (visible) { // only visible the error layout to reload
                viewModel.setMaintenance(true);
            }
        }
    }

    /**
     * Cache the discover menu in realm.
     */
    private void cacheMegaMenu() {
        String json = new com.google.gson.GsonBuilder().create().toJson(megaMenu);
        //create or update realm object
        io.realm.Realm cacheRealm = getRealm();
        try {
            cacheRealm.beginTransaction();
            // One cached record exists per menu type, API URL and locale. A match has its stored
            // JSON replaced, otherwise a new record is added. Any exception is printed, and the
            // store is closed in every case.
            TitledRecord titledJson = (TitledRecord) cacheRealm.where(TitledRecord.class)
                    .equalTo("megaMenuType", "discover")
                    .equalTo("megaMenuPath", AppPrefs.getInstance().getApiUrl())
                    .equalTo("megaMenuLocale", AppPrefs.getInstance().getLocaleCode())
                    .findFirst();
            if (titledJson == null) {
                titledJson = new TitledRecord(json, "discover",
                        AppPrefs.getInstance().getApiUrl(), AppPrefs.getInstance().getLocaleCode());
                cacheRealm.copyToRealm(titledJson);
            } else {
                titledJson.setName(json);
            }

            cacheRealm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            cacheRealm.cancelTransaction();
        }finally {
            // close it whether it is successful or not
            cacheRealm.close();
        }
    }
}
