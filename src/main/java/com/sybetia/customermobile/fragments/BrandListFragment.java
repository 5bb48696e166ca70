/*
 * Brand directory page. BrandListViewModel loads, filters and searches the brands, and calls back
 * into this fragment through its Listener methods. Four BrandCategoryAdapters, one per StoreType
 * section, are built over the view model's filter groups and kept by type, so onGroupChanged can
 * redraw the section that changed. Scroll direction is tracked in scrollingDown; when a touch is
 * released, the search and filter headers slide out of view or back in to match. Selecting a brand
 * logs analytics labels and opens a BrandCategoryTabFragment for its URL in the shop tab.
 */
package com.sybetia.customermobile.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.adapters.BrandCategoryAdapter;
import com.sybetia.customermobile.adapters.MainPagerAdapter;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.databinding.BrandListPageBinding;
import com.sybetia.customermobile.models.pojo.new_brandlist.BrandListPayload;
import com.sybetia.customermobile.network.EnvironmentRouter;
import com.sybetia.customermobile.network.SearchApi;
import com.sybetia.customermobile.utils.CallbackLinearLayoutManager;
import com.sybetia.customermobile.utils.CommonUtils;
import com.sybetia.customermobile.utils.TutorialUtils;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.viewmodel.BrandListViewModel;
import com.sybetia.customermobile.viewmodel.StoreItemViewModel;
import com.squareup.phrase.Phrase;

import java.util.EnumMap;
import java.util.Map;

/**
 * fragment to display list of brands
 */
public class BrandListFragment extends BaseFragment implements BrandListViewModel.Listener {

    private BrandListPageBinding binding;
    private BrandListViewModel presenter;

    private RecyclerView recyclerView;
    /**
     * One adapter per section, keyed by type so onGroupChanged can redraw only the section that
     * changed.
     */
    private Map<StoreItemViewModel.StoreType, BrandCategoryAdapter> adaptersBySection = new EnumMap<>(StoreItemViewModel.StoreType.class);

    /**
     * True when the last vertical movement was zero or negative, or the list reached its top.
     * slideHeaders shows the headers while it is true and hides them otherwise.
     */
    private boolean scrollingDown = true;

    public static BrandListFragment newInstance(int gender) {
        BrandListFragment fragment = new BrandListFragment();
        Bundle args = new Bundle();
        args.putInt("ARGS_GENDER", gender);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public SearchApi getCategoryManager() {
        return super.getCategoryManager();
    }

    public BrandListFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so a rebuilt view binds to the same view model and
        // keeps its state.
        presenter = new BrandListViewModel(this, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_brandlist_page, container, false);
        binding.setViewModel(presenter);
        recyclerView = binding.recyclerView;
        recyclerView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        recyclerView.setHasFixedSize(true);
        CallbackLinearLayoutManager manager = new CallbackLinearLayoutManager(getContext());
        manager.setScrollListener(presenter);
        recyclerView.setLayoutManager(manager);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Change notifications redraw rows without the cross-fade change animation.
        itemAnimator.setSupportsChangeAnimations(false);

        // Each section list gets an adapter over the view model's group for its type: CATEGORY
        // goes to the brand recycler, STORE_OTHER to the store list, STORE_HONG_KONG to the
        // secondary list and STORE_CHINA to the primary list.
        adaptersBySection.put(StoreItemViewModel.StoreType.CATEGORY, new BrandCategoryAdapter(presenter.getFilterGroups().get(StoreItemViewModel.StoreType.CATEGORY)));
        binding.categoryLayout.brandRecycler.setAdapter(adaptersBySection.get(StoreItemViewModel.StoreType.CATEGORY));
        adaptersBySection.put(StoreItemViewModel.StoreType.STORE_OTHER, new BrandCategoryAdapter(presenter.getFilterGroups().get(StoreItemViewModel.StoreType.STORE_OTHER)));
        binding.storeLayout.storeList.setAdapter(adaptersBySection.get(StoreItemViewModel.StoreType.STORE_OTHER));
        adaptersBySection.put(StoreItemViewModel.StoreType.STORE_HONG_KONG, new BrandCategoryAdapter(presenter.getFilterGroups().get(StoreItemViewModel.StoreType.STORE_HONG_KONG)));
        binding.storeLayout.listSecondary.setAdapter(adaptersBySection.get(StoreItemViewModel.StoreType.STORE_HONG_KONG));
        adaptersBySection.put(StoreItemViewModel.StoreType.STORE_CHINA, new BrandCategoryAdapter(presenter.getFilterGroups().get(StoreItemViewModel.StoreType.STORE_CHINA)));
        binding.storeLayout.listPrimary.setAdapter(adaptersBySection.get(StoreItemViewModel.StoreType.STORE_CHINA));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list clears search focus and hides the keyboard. Returning
                // false lets the RecyclerView still handle the scroll.
                onSearchStarted();
                // On release, the current direction is logged and the headers slide to match it.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    AnalyticsTracker.getInstance().trackEvent(getContext(), R.string.ga_category_search, R.string.ga_action_brands, scrollingDown ? "ScrollDown" : "ScrollUp");
                    slideHeaders();
                }
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll state change resets the direction so the headers would be shown.
                scrollingDown = true;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) BrandListFragment.this.recyclerView.getLayoutManager();
                // The shadow shows whenever the first item is not fully visible.
                boolean atTop = manager.findFirstCompletelyVisibleItemPosition() == 0;
                binding.shadowImage.setVisibility(!atTop ? View.VISIBLE : View.GONE);
                if (atTop) {
                    scrollingDown = true;
                }
                if (dy != 0) {
                    // Positive dy, with content moving toward later items, sets false. For
                    // example, dy=12 gives false and a ScrollUp label, while dy=-8 gives true.
                    scrollingDown = dy <= 0;
                }
            }
        });
        presenter.setupRecyclerView(recyclerView);
        presenter.setupSearch(binding.searchView);
        // The side index is bound again in onBrandListLoaded after each new payload.
        presenter.bindSideIndex(getActivity(), binding.sideIndex, recyclerView);
        presenter.reloadFilters();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the anonymous touch listener, which holds a reference to this fragment.
        recyclerView.setOnTouchListener(null);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page hides the keyboard and clears search focus.
        onSearchStarted();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible shows a tutorial through TutorialUtils; becoming hidden hides the
        // keyboard.
        if (isVisibleToUser) {
            TutorialUtils.showTutorial(getActivity(), 2);
        } else {
            CommonUtils.hideKeyboard(getActivity());
        }
    }

    /**
     * Returns the same injected router as BaseFragment.getBrandApi.
     */
    public EnvironmentRouter getApi() {
        return getBrandApi();
    }

    @Override
    public void onBrandListLoaded(final BrandListPayload payload) {
        // The work is posted to the UI thread, so callers on any thread are handled. Nothing
        // happens when there is no activity, and a null payload is skipped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (payload != null && presenter != null) {
                        presenter.applyBrandList(payload);
                        // After the new data is applied, the side index is rebuilt and the list
                        // jumps to the top.
                        presenter.bindSideIndex(getActivity(), binding.sideIndex, recyclerView);
                        recyclerView.scrollToPosition(0);
                    }
                }
            });
        }
    }

    @Override
    public void onBrandSelected(String brand, String url) {
        // The brand event is always logged; a second event is logged only when search text is
        // present.
        AnalyticsTracker.getInstance().trackEvent(getContext(), R.string.ga_category_search, R.string.ga_action_brands, brand);

        // tracking purpose
        String tempSearchText = binding.searchView.getCurrentSearchText();
        if (!TextUtils.isEmpty(tempSearchText)) {
            // The label joins the search text, lowercased category and lowercased store with
            // underscores. For example, nik, Shoes and Online give nik_shoes_online; the search
            // text and brand keep their case.
            CharSequence searchLabel = Phrase
                    .from("{searchinput}_{category}_{store}")
                    .put("searchinput", tempSearchText)
                    .put("category", presenter.getSelectedCategory().toLowerCase())
                    .put("store", presenter.getSelectedStore().toLowerCase())
                    .format();
            AnalyticsTracker.getInstance().trackEvent(getContext(), R.string.ga_category_shop, R.string.ga_action_brands_success, searchLabel.toString());
        }
        CharSequence brandlabel = Phrase
                .from("{brand}_{category}_{store}")
                .put("brand", brand)
                .put("category", presenter.getSelectedCategory().toLowerCase())
                .put("store", presenter.getSelectedStore().toLowerCase())
                .format();
        AnalyticsTracker.getInstance().trackEvent(getContext(), R.string.ga_category_shop, R.string.ga_action_brands, brandlabel.toString());
        // open tab as per brand
        onSearchStarted();
        // The keyboard is hidden before the shop tab opens a BrandCategoryTabFragment for the
        // brand URL.
        tabNavigator.openTabFragment(MainPagerAdapter.MainTab.TAB_SHOP, BrandCategoryTabFragment.newInstance(url));
    }

    @Override
    public void onSearchStarted() {
        binding.searchView.clearFocus();
        CommonUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onGroupChanged(StoreItemViewModel.StoreType godbrandtype) {
        if (binding != null) {
            if (binding.searchView != null) {
                // Switching to CATEGORY resets and expands the search; post queues this so it runs
                // after the current callback returns.
                if (godbrandtype == StoreItemViewModel.StoreType.CATEGORY) {
                    binding.searchView.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.searchView.resetSearch();
                            binding.searchView.expandSearch();
                        }
                    });
                }
            }
        }
        BrandCategoryAdapter adapter = adaptersBySection.get(godbrandtype);
        // Types without an adapter are ignored.
        if (adapter != null) {
            Logger.getInstance().debug("invalidate recycler mView: " + godbrandtype);
            adapter.notifyDataSetChanged();
        }
    }

    private void slideHeaders() {
        int height = binding.searchView.getMeasuredHeight();
        // The offset is 0 to show the headers, or minus the search view's measured height to hide
        // them; with a height of 144 the headers move to -144.
        final int translation = scrollingDown ? 0 : -1 * height;
        binding.searchView.animate().translationY(translation).setDuration(200);
        binding.filterLayout.animate().translationY(translation).setDuration(200);
        binding.shadowWrapper.animate().translationY(translation).setDuration(200);
        binding.categoryFrame.animate().translationY(translation).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.categoryFrame.getLayoutParams();
                // After the slide, the category frame's bottom margin takes the same offset so its
                // layout matches its moved position.
                params.bottomMargin = translation;
                binding.categoryFrame.setLayoutParams(params);
            }
        });
        // The empty view jumps straight to the offset instead of animating.
        binding.emptyFrame.setTranslationY(translation);
    }
}
