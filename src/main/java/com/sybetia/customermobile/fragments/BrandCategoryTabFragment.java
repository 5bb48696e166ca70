/*
 * Shows a brand category's links as tabs over a ViewPager, one child page per link. onCreateView
 * binds the layout, passes the tab layout and pager to BaseTabbedFragment, then calls
 * loadBrandCategory. With nothing cached, it shows loading and builds the tabs when the response
 * arrives. With cached data, it builds the tabs at once and refreshes in the background. Only one
 * brand-category request is kept in flight: each load cancels the previous one, and onDestroyView
 * cancels the last. Back navigation and activity results are forwarded to the current child page.
 */
package com.sybetia.customermobile.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.adapters.BrandCategoryPagerAdapter;
import com.sybetia.customermobile.databinding.FragmentBrandCategoryTabBinding;
import com.sybetia.customermobile.models.pojo.new_brandlist.BuLinkListItem;
import com.sybetia.customermobile.models.pojo.new_brandlist.NewBrandCategory;
import com.sybetia.customermobile.network.ApiCallback;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.BackNavigator;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.viewmodel.BrandCategoryViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BrandCategoryTabFragment extends BaseTabbedFragment implements BackNavigator {

    private FragmentBrandCategoryTabBinding binding;
    private BrandCategoryViewModel presenter;
    /**
     * Also stored in the arguments, so a recreated fragment reads it back in onCreateView.
     */
    private String categoryUrl = "";
    /**
     * Last payload whose link list was non-null; null until the first such response arrives.
     */
    private NewBrandCategory mNewBrandCategory;
    private List<BuLinkListItem> mTabItems;
    /**
     * A new load or onDestroyView cancels this call before it is replaced or abandoned.
     */
    private retrofit2.Call<NewBrandCategory> brandCategoryCall;

    public static BrandCategoryTabFragment newInstance(String url) {
        BrandCategoryTabFragment fragment = new BrandCategoryTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("", url);
        fragment.categoryUrl = url;
        fragment.setArguments(bundle);
        return fragment;
    }

    public BrandCategoryTabFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            categoryUrl = getArguments().getString("", categoryUrl);
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_brand_category_tab, container, false);
        presenter = new BrandCategoryViewModel(this);
        binding.setViewModel(presenter);
        tabLayout = binding.tabLayout;
        viewPager = binding.brandViewPager;
        super.onCreateView(inflater, container, savedInstanceState);
        // True only when nothing has been cached yet. A view rebuilt after data arrived draws its
        // tabs immediately and refreshes in the background.
        loadBrandCategory(mNewBrandCategory == null);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // While this page is visible, the current child page's onResume is also called directly.
        if (getUserVisibleHint()) {
            Fragment fragment = getCurrentFragment();
            if (fragment != null) {
                fragment.onResume();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (brandCategoryCall != null && !brandCategoryCall.isCanceled()) {
            brandCategoryCall.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the current page after the base class has handled the login
        // codes; getCurrentFragment must not be null at this point.
        getCurrentFragment().onActivityResult(requestCode, resultCode, data);
    }

    public void loadBrandCategory(boolean isLoading) {
        if (isLoading) {
            presenter.setLoading(true);
        } else {
            populateTabs();
        }
        if (brandCategoryCall != null && !brandCategoryCall.isCanceled()) {
            brandCategoryCall.cancel();
        }
        String currentUrl = categoryUrl;
        // Drops a single leading slash, so "/brand/x/" becomes "brand/x/" before it is passed with
        // the web URL.
        if (categoryUrl.startsWith("/")) {
            currentUrl = categoryUrl.substring(1);
        }
        brandCategoryCall = brandApi.fetchNewBrands(AppPrefs.getInstance().getWebUrl(), currentUrl);
        Log.d("DEBUG", "getBuLinkListFromApi Full request url: " + AppPrefs.getInstance().getWebUrl() + currentUrl + "?requestMode=ajax");
        brandCategoryCall.enqueue(new BrandCategoryCallback(this, isLoading));
    }

    /**
     * Builds pager tabs from the cached link list, or a single untitled tab for categoryUrl when
     * nothing usable is cached. hasCategoryTabs tells the view model which case applied.
     */
    private void populateTabs() {
        if (!isAdded()) {
            Logger.getInstance().warn("fragment is not added");
            return;
        }
        boolean hasCategoryTabs = false;
        if (mNewBrandCategory == null || mNewBrandCategory.getBuLinkList().isEmpty()) {
            Logger.getInstance().warn("mNewBrandCategory is null or mNewBrandCategory.getCategoryName() is empty");
            BuLinkListItem buLinkListItem = new BuLinkListItem();
            buLinkListItem.setTitle("");
            buLinkListItem.setUrl(categoryUrl);
            List<BuLinkListItem> buLinkListItems = new ArrayList<>();
            buLinkListItems.add(buLinkListItem);
            mTabItems = buLinkListItems;
        } else {
            mTabItems = mNewBrandCategory.getBuLinkList();
            hasCategoryTabs = true;
        }

        pagerAdapter = new BrandCategoryPagerAdapter(getChildFragmentManager(), getContext(), mTabItems);
        viewPager.setAdapter(pagerAdapter);
        presenter.setLoading2(hasCategoryTabs);

        Pattern p = Pattern.compile(".*?/\\d+/.*?/(.*?)/$");
        Matcher m = p.matcher(categoryUrl);
        if (m.find()) {
            m.group(1);
        }
        int index = 0;
        // Selects the last tab whose URL equals categoryUrl, or tab 0 if none matches. For tabs A,
        // B, A with categoryUrl A, the index is 2.
        for (int i = 0; i < mTabItems.size(); i++) {
            if (categoryUrl.equals(mTabItems.get(i).getUrl())) {
                index = i;
            }
        }
        setCurrentTab(index);
        setupTabs();
        setViewVisible(headerLayout, true);
        ((MainActivity) getActivity()).setHomeButtonEnabled(true);
    }

    /**
     * Back goes through the current page's own history first.
     */
    @Override
    public boolean canGoBack() {
        BaseFragment fragment = getCurrentFragment();
        return fragment instanceof BackNavigator && ((BackNavigator) fragment).canGoBack();
    }

    @Override
    public void goBack() {
        ((BackNavigator) getCurrentFragment()).goBack();
    }

    public void setCurrentTab(int index) {
        viewPager.setCurrentItem(index);
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();
        setViewVisible(headerLayout, true);
    }


    /**
     * Holds the fragment weakly so a pending request does not keep a destroyed page in memory.
     * isLoading records whether the tabs still had to be built when the request started.
     */
    private class BrandCategoryCallback extends ApiCallback<NewBrandCategory> {
        WeakReference<BrandCategoryTabFragment> fragmentRef;
        boolean isLoading;

        BrandCategoryCallback(BrandCategoryTabFragment fragment, boolean isLoading) {
            fragmentRef = new WeakReference<>(fragment);
            this.isLoading = isLoading;
        }

        @Override
        public void onResponse(retrofit2.Call<NewBrandCategory> call, retrofit2.Response<NewBrandCategory> response) {
            if (fragmentRef.get() != null) {
                BrandCategoryTabFragment fragment = fragmentRef.get();
                if (response.body() != null && response.body().getBuLinkList() != null) {
                    fragment.mNewBrandCategory = response.body();
                    // When the load started from cache the tabs already exist, so the fresh
                    // payload is only stored and the title updated.
                    if (isLoading) {
                        fragment.populateTabs();
                    }
                    presenter.setCategoryName(response.body().getPlpDefaultTitle());
                    presenter.setLoading(false);
                } else {
                    // A missing body or link list takes the same path as a network error.
                    onFailure(call, new Throwable("Cannot get brand category tab from api"));
                }
            }
        }

        @Override
        public void onFailure(retrofit2.Call<NewBrandCategory> call, Throwable t) {
            if (isAdded() && getContext() != null) {
            }
            // Always clears loading. After a failed first load, setLoading2(true) is applied even
            // though no tabs were built.
            presenter.setLoading(false);
            if (isLoading) {
                presenter.setLoading2(true);
            }
        }
    }

}
