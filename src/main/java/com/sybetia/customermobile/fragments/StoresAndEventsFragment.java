/*
 * Builds a two-page pager whose tab titles come from string resources, in the order stores then
 * events. Its pages come from a StoresEventsPagerAdapter on the child fragment manager. The
 * inherited tabLayout, viewPager and pagerAdapter fields are filled before the base onCreateView
 * runs. Back presses go to the current page first, and reloadTabs refreshes the pages that are web
 * views.
 */
package com.sybetia.customermobile.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.adapters.StoresEventsPagerAdapter;
import com.sybetia.customermobile.databinding.FragmentStoresBinding;
import com.sybetia.customermobile.viewmodel.AccountViewModel;

import java.util.Arrays;

/**
 * Shows the stores and events tabs in a view pager.
 */

public class StoresAndEventsFragment extends BaseTabbedFragment {

    private FragmentStoresBinding binding;

    private AccountViewModel presenter;

    public static StoresAndEventsFragment newInstance() {
        return new StoresAndEventsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stores, container, false);

        // A new view model is created each time the view is created and bound to the layout.
        presenter = new AccountViewModel(this);
        binding.setViewModel(presenter);

        // The inherited fields and the adapter are set before super.onCreateView runs, so the base
        // implementation finds them ready.
        tabLayout = binding.storeTabLayout;
        viewPager = binding.storeViewPager;

        String tabTitles[] = new String[]{getString(R.string.tab_title_stores), getString(R.string.tab_title_events)};
        pagerAdapter = new StoresEventsPagerAdapter(getChildFragmentManager(), Arrays.asList(tabTitles));
        viewPager.setAdapter(pagerAdapter);
        super.onCreateView(inflater, container, savedInstanceState);

        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        BaseFragment fragment = getCurrentFragment();
        // The current page decides; the base handling is used only when no page fragment is
        // current.
        return fragment != null ? fragment.onBackPressed() : super.onBackPressed();
    }

    /**
     * Reloads the active web view of every instantiated web view tab; tabs of other types are left
     * alone.
     */
    public void reloadTabs() {
        for(int i = 0; i < pagerAdapter.getCount(); i++) {
            // Pages not yet created are expected to be null, and instanceof is false for null, so
            // those pages are skipped.
            if(pagerAdapter.getFragment(i) instanceof MainWebViewFragment) {
                ((MainWebViewFragment)pagerAdapter.getFragment(i)).getActiveWebView().reload();
            }
        }
    }

}
