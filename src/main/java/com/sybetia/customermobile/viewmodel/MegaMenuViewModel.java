/*
 * Turns a list of mega menu items into a RecyclerView adapter for the sub-categories screen; when
 * an item is selected, it builds a category URL, tracks the click and opens a product list in the
 * shop tab. bindMenu must run before setupRecyclerView, which attaches nothing while the adapter
 * is null. configureLayoutManager must install a LinearLayoutManager before the adapter reports a
 * position. Binding also feeds every sub-item link to app indexing. Clicks are dropped once the
 * weakly held fragment is gone or detached.
 */
package com.sybetia.customermobile.viewmodel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.adapters.MainPagerAdapter;
import com.sybetia.customermobile.adapters.MegaMenuAdapter;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.fragments.ProductListFragment;
import com.sybetia.customermobile.fragments.SubCategoriesFragment;
import com.sybetia.customermobile.indexing.AppIndexingHelper;
import com.sybetia.customermobile.models.pojo.megamenu.Item_;
import com.sybetia.customermobile.models.pojo.megamenu.SubItem;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.logging.Logger;
import com.squareup.phrase.Phrase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import android.databinding.BaseObservable;

public class MegaMenuViewModel extends BaseObservable {

    private WeakReference<SubCategoriesFragment> fragmentRef;

    private String tabName;
    /**
     * Null until bindMenu runs; the tab name set there also labels every click tracked later.
     */
    private RecyclerView.Adapter adapter;

    public MegaMenuViewModel(SubCategoriesFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);

    }

    /**
     * Replaces the previous adapter and tab name; setupRecyclerView is still needed for the new
     * adapter to reach the list.
     */
    public void bindMenu(List<Item_> megaMenuItems, String tabName) {
        this.adapter = buildAdapter(megaMenuItems);

        this.tabName = tabName;

        indexMenuLinks(megaMenuItems);
    }

    /**
     * One MegaMenuGroupViewModel per item, in list order; an empty list gives an empty adapter.
     */
    private MegaMenuAdapter buildAdapter(List<Item_> megaMenuItems) {
        List<MegaMenuGroupViewModel> menuItems = new ArrayList<>();
        for (Item_ megaMenuItem : megaMenuItems) {
            menuItems.add(new MegaMenuGroupViewModel(megaMenuItem));
        }
        MegaMenuAdapter adapter = new MegaMenuAdapter(menuItems);
        adapter.setCategoryAdapter(new MegaMenuAdapter.SubmenuSelectionHandler() {
            @Override
            public void onSubItemSelected(Item_ parentItem, SubItem subItem) {

                // A parent with no category and no sub-item is a leaf, and it opens only if it has
                // its own URL; otherwise nothing happens.
                if (parentItem.getCategory() == null && subItem == null) {
                    // it's a leaf node
                    if (!TextUtils.isEmpty(parentItem.getUrl())) {
                        String submenu = parentItem.getTitleDefault();
                        if (TextUtils.isEmpty(submenu)) {
                            submenu = parentItem.getDisplayTitle();
                        }
                        // A leaf has no second level, so the item name passed on is empty, and
                        // tracking later records "na" for it.
                        String parentDisplayName = "";
                        onMenuItemClicked(submenu, parentDisplayName, parentItem.getUrl());
                    }
                } else {

                    String parentDisplayName = parentItem.getCategory() != null ? parentItem.getCategory().getDisplayNameDefault() : "";
                    // Each name prefers the item's default title and falls back to its category's
                    // default display name, or to "" when there is no category.
                    String submenu = !TextUtils.isEmpty(parentItem.getTitleDefault()) ? parentItem.getTitleDefault() : parentDisplayName;

                    String subDisplayName = subItem.getCategory() != null ? subItem.getCategory().getDisplayNameDefault() : "";
                    String itemName = !TextUtils.isEmpty(subItem.getTitleDefault()) ? subItem.getTitleDefault() : subDisplayName;

                    String subId = subItem.getCategory() == null ? subItem.getId() : subItem.getCategory().getId();
                    // An explicit URL wins. Otherwise the path is built from the category id (or
                    // the sub-item's own id when it has no category) and the lowercased bu type;
                    // for example, id "42" with type "WOMEN" gives "category/42/women".
                    String subUrl = !TextUtils.isEmpty(subItem.getUrl()) ? subItem.getUrl() :
                            Phrase.from("category/{id}/{bu_type}")
                                    .put("id", subId)
                                    .put("bu_type", subItem.getBuType().toLowerCase())
                                    .format()
                                    .toString();

                    onMenuItemClicked(submenu, itemName, subUrl);
                }
            }
        });
        return adapter;
    }

    public void setupRecyclerView(final RecyclerView recyclerView) {
        if (adapter != null) {
            if (adapter instanceof MegaMenuAdapter) {
                ((MegaMenuAdapter) adapter).setPositionListener(new MegaMenuAdapter.OnPositionChangeListener() {
                    @Override
                    public void onPositionChanged(int position) {
                        // Scrolls so that the reported position sits at the top of the list; the
                        // cast requires the LinearLayoutManager that configureLayoutManager
                        // installs.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                });
            }
            recyclerView.setAdapter(adapter);
        }
    }

    public void configureLayoutManager(Context context, RecyclerView recyclerView) {
        // Vertical and not reversed, as the scroll in setupRecyclerView expects.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }


    private void onMenuItemClicked(String submenu, String itemName, String subUrl) {
        SubCategoriesFragment targetFragment = fragmentRef.get();

        // Nulls become "" so that the Phrase values and the lowercasing below always receive a
        // string.
        submenu = submenu == null ? "" : submenu;
        itemName = itemName == null ? "" : itemName;

        String submenuName = submenu;
        String itemNameName = itemName;
        // isAdded guards the getString calls and the tab navigation, which need a fragment
        // attached to its activity.
        if (targetFragment != null && targetFragment.isAdded()) {

            String valueScreen = Phrase.from(targetFragment.getString(R.string.ga_screen_name_shop_gender_menu_submenu))
                    .put("gender", AppPrefs.getCurrentGenderName())
                    .put("tabmenu", tabName)
                    .put("menu", submenuName)
                    .put("submenu", itemNameName)
                    .format().toString();

            AnalyticsTracker.getInstance().trackScreen(valueScreen);

            String valueEvent = Phrase.from(targetFragment.getString(R.string.ga_label_click_menu_two_level))
                    .put("gender", AppPrefs.getCurrentGenderName())
                    .put("category", TextUtils.isEmpty(submenuName) ? "na" : submenuName.toLowerCase())
                    .put("subcategory", TextUtils.isEmpty(itemNameName) ? "na" : itemNameName.toLowerCase())
                    .format().toString();

            AnalyticsTracker
                    .getInstance()
                    .trackEvent(targetFragment.getContext(), R.string.ga_category_shop, R.string.ga_action_categories, valueEvent);


            ProductListFragment pf = ProductListFragment.newInstance(subUrl, ProductListPresenter.PageSource.CATEGORY);
            // With no item name, the submenu name fills that tracking slot, so leaf clicks are
            // tracked under their own title.
            pf.setTrackingInfo(tabName, submenuName, TextUtils.isEmpty(itemNameName) ? submenuName : itemNameName, true);
            targetFragment.getTabNavigator().openTabFragment(MainPagerAdapter.MainTab.TAB_SHOP, pf);


        }
    }

    /**
     * Indexes only second-level sub-items; top-level items are not indexed under their own URL.
     */
    private void indexMenuLinks(List<Item_> menuItems) {

        Logger.getInstance().debug("AppIndexing: adding megamenu!");

        for (Item_ item : menuItems) {
            for (SubItem category : item.getSubItems()) {

                String categoryId = category.getCategory() == null ? category.getId() : category.getCategory().getId();
                String categoryUrl = !TextUtils.isEmpty(category.getUrl()) ? category.getUrl() :
                        Phrase.from("category/{id}/{bu_type}")
                                .put("id", categoryId)
                                .put("bu_type", category.getBuType().toLowerCase())
                                .format()
                                .toString();
                // A "see all" entry, in any letter case, is indexed under its parent item's title
                // instead of its own.
                boolean seeAll = category.getTitleDefault() != null
                        && category.getTitleDefault().equalsIgnoreCase("see all");

                // Falls back to the category's display name only when the title is empty and a
                // category exists; otherwise the title is kept, even if it is empty.
                String title = TextUtils.isEmpty(category.getTitle()) && category.getCategory() != null ?
                        category.getCategory().getDisplayName()
                        : category.getTitle();
                if (seeAll) {
                    title = item.getTitle();
                }

                // The leading slash is dropped before the path is appended to the web URL; for
                // example, "/sale/shoes" is indexed as the web URL plus "sale/shoes".
                categoryUrl = categoryUrl.startsWith("/") ?
                        categoryUrl.substring(1) : categoryUrl;
                AppIndexingHelper.startIndexing(title,
                        AppPrefs.getInstance().getWebUrl() + categoryUrl);

            }
        }
    }
}
