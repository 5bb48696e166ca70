/*
 * Renders a "#carousel" mega-menu item as tabs over a view pager. Each sub-item becomes a
 * CarouselItemLoader, and all the loaders sit in one CarouselPagerAdapter that is created when the
 * item is constructed. Binding connects the pager to the tab layout. Every page selection restyles
 * the tabs and asks that page's loader to load its products, and bind does the same for the
 * pager's current page. The "show all" button reports the current page's sub-item title, and its
 * URL when present, through the host.
 */
package com.sybetia.customermobile.megamenu.items.carousel;

import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.databinding.ItemInFlowlayoutCarouselBinding;
import com.sybetia.customermobile.megamenu.items.MegaMenuItemRenderer;
import com.sybetia.customermobile.models.pojo.megamenu.Item_;
import com.sybetia.customermobile.models.pojo.megamenu.SubItem;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.FontManager;
import com.sybetia.customermobile.utils.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class CarouselItem extends MegaMenuItemRenderer<ItemInFlowlayoutCarouselBinding> {

    private String title;
    private CarouselPagerAdapter pagerAdapter;
    /**
     * The pager adapter copies this list, and later lookups read the adapter's copy, not this
     * list.
     */
    private List<CarouselItemLoader> loaders = new ArrayList<>();
    private Item_ item;
    private CarouselHost host;

    @Override
    protected ItemInFlowlayoutCarouselBinding createBinding(ViewGroup parent, LayoutInflater inflater) {
        return inflateBinding(parent, inflater);
    }

    @Override
    protected void bind(ItemInFlowlayoutCarouselBinding binding) {
        bindCarousel(binding);
    }

    public CarouselItem(Item_ item, CarouselHost host) {
        // The adapter must exist before setItem fills it. host is assigned before setItem because
        // every loader is built with it; swapping these lines would give the loaders a null host.
        pagerAdapter = new CarouselPagerAdapter(host.getContext2());
        this.host = host;
        setItem(item);
    }

    private void setItem(Item_ item) {
        this.item = item;
        this.title = item.getTitle();

        // Clearing first lets a repeated call replace the loaders instead of adding to them.
        loaders.clear();
        for (SubItem subsubItem : item.getSubItems()) {
            CarouselItemLoader carouselItemLoader = new CarouselItemLoader(subsubItem, host);
            loaders.add(carouselItemLoader);
        }

        pagerAdapter.setItems(loaders);
    }

    public String getTitle() {
        return title;
    }

    public CarouselPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    protected ItemInFlowlayoutCarouselBinding inflateBinding(ViewGroup viewGroup, LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_in_flowlayout_carousel, viewGroup, false);
    }

    protected void bindCarousel(ItemInFlowlayoutCarouselBinding binding) {
        final TabLayout tabLayout = binding.discoverTabLayout;
        final ViewPager viewPager = binding.discoverViewPager;

        binding.showAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the pager's current index to a loader in the adapter's list.
                CarouselItemLoader loader = currentCarousel(viewPager, pagerAdapter);
                // track this action
                host.trackName(loader.getSubItem().getTitleDefault());

                String categoryId = loader.getSubItem().getUrl();
                // TextUtils.isEmpty treats both null and "" as empty, so only a real URL is
                // tracked.
                if (!TextUtils.isEmpty(categoryId)) {
                    host.trackUrl(categoryId);
                }

            }
        });

        // Only selection matters here. Scroll callbacks are left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(tabLayout, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Order matters here. The adapter must be set before setupWithViewPager so that tabs are
        // built from the page titles. The tabs must exist before selectTab styles them.
        viewPager.setAdapter(getPagerAdapter());
        tabLayout.setupWithViewPager(viewPager);
        // The listener does not fire for the page already showing, so the initial page is styled
        // and loaded explicitly here.
        selectTab(tabLayout, binding.discoverViewPager.getCurrentItem());
        binding.setData(this);
    }

    private CarouselItemLoader currentCarousel(ViewPager viewPager, CarouselPagerAdapter pagerAdapter) {
        int viewpagerPosition = viewPager.getCurrentItem();
        CarouselItemLoader loader = pagerAdapter.getItems().get(viewpagerPosition);
        return loader;
    }

    /**
     * index is also used to pick the loader. An index with no loader only restyles the tabs.
     */
    private void selectTab(TabLayout discoverTabLayout, int index) {
        // Every tab is restyled, so only the tab at index looks selected. For example, with three
        // tabs and index 1, tabs 0 and 2 get the unselected style.
        for (int i = 0; i < discoverTabLayout.getTabCount(); i++) {
            styleTab(discoverTabLayout, i, i == index);
        }
        // For example, with three loaders, index 3 skips loading.
        if (index < pagerAdapter.getItems().size()) {
            CarouselItemLoader subItem = pagerAdapter.getItems().get(index);
            subItem.load();
        }
        // Runs after every selection, including one that loaded nothing, so bound views refresh.
        notifyPropertyChanged(138);
    }

    private void styleTab(ViewGroup discoverTabLayout, int position, boolean isSelected) {
        // Takes the tab layout's first child as the container of tab views and picks the child at
        // position. A position with no child gives null, which is logged and skipped.
        ViewGroup specificTabViewGroup = (ViewGroup) ((ViewGroup) discoverTabLayout.getChildAt(0)).getChildAt(position);
        if (specificTabViewGroup == null) {
            Logger.getInstance().error("specificTabViewGroup is null");
        } else {
            // Chinese locale uses the default typeface with a bold/normal style
            for (int i = 0; i < specificTabViewGroup.getChildCount(); i++) {
                View v = specificTabViewGroup.getChildAt(i);
                if (v instanceof TextView) {
                    TextView tv = (TextView) v;
                    if (AppPrefs.isChineseLocale()) {
                        tv.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
                    } else {
                        // Selected tabs get the first font name and all others the second. The
                        // style stays NORMAL because the font itself carries the weight.
                        String fontName = isSelected ? "Lane_Crawford_bld" : "Lane_Crawford_med";
                        tv.setTypeface(FontManager.getInstance().getTypeface(fontName), Typeface.NORMAL);
                    }
                }
            }
        }
    }
}
