/*
 * Renders the items of one mega-menu section as views in a flow layout, and turns item clicks and
 * carousel actions into tab navigation plus analytics events. newInstance parcels the Section into
 * the arguments. onCreate unwraps it, copies its items and asks the renderer factory for the
 * renderers. onCreateView then lets each renderer build its view into the FlowLayout. The fragment
 * is the renderer host: it hands out a banner host that sizes images and handles clicks, and a
 * carousel host that opens URLs and logs events. The section title lives both in a static field
 * shared by all instances and in a per-instance copy.
 */
package com.sybetia.customermobile.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.databinding.FragmentSubNewListBinding;
import com.sybetia.customermobile.models.pojo.megamenu.Item_;
import com.sybetia.customermobile.models.pojo.megamenu.Section;
import com.sybetia.customermobile.network.SearchApi;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.CommonUtils;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.viewmodel.SelectableViewModel;
import com.sybetia.customermobile.megamenu.items.MegaMenuItemRenderer;
import com.sybetia.customermobile.megamenu.items.banner.BannerHost;
import com.sybetia.customermobile.megamenu.items.carousel.CarouselHost;
import com.squareup.phrase.Phrase;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class NewInSectionFragment extends BaseFragment implements MegaMenuItemRenderer.RendererHost {

    private List<Item_> items;
    /**
     * Built from items in loadArguments; it stays empty when no section argument exists, and then
     * onCreateView adds no views.
     */
    private List<MegaMenuItemRenderer> itemLayouts;
    private FragmentSubNewListBinding binding;
    /**
     * Static, so it is shared by every instance: holds the title of whichever section was created
     * or loaded last.
     */
    private static String sectionTitle;
    /** Title of this fragment's own section, used in click tracking. */
    private String ownSectionTitle;

    public static NewInSectionFragment newInstance(Section section){
        NewInSectionFragment instance = new NewInSectionFragment();
        Bundle bundle = new Bundle();
        // Updates the shared static title when the instance is created, before any lifecycle call;
        // a null section leaves the arguments empty and the static title unchanged.
        updateSectionTitle(section);
        if(section != null)
            bundle.putParcelable("extraSection", org.parceler.Parcels.wrap(section));
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Prefers the default title and falls back to the plain title when the default is null or
     * empty; a null section keeps the previous value, so the static field may still hold another
     * section's title.
     */
    public static void updateSectionTitle(Section section) {
        if(section != null) {
            sectionTitle = section.getTitleDefault();
            if(TextUtils.isEmpty(sectionTitle)) {
                sectionTitle = section.getTitle();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists start empty so onCreateView can loop safely when no section was supplied.
        items = new ArrayList<>();
        itemLayouts = new ArrayList<>();

        loadArguments(getArguments());
    }

    /**
     * Despite the parameter name, onCreate passes getArguments() here, not the saved state.
     */
    private void loadArguments(Bundle savedInstanceState) {
        Bundle args = savedInstanceState;
        if (args!=null && args.containsKey("extraSection")){
            Parcelable parcelable = args.getParcelable("extraSection");
            if (parcelable != null) {
                Section section = org.parceler.Parcels.unwrap(parcelable);
                items = new ArrayList<>();
                items.addAll(section.getItems());

                // The instance title is copied right after the static update, so later instances
                // that overwrite the static field do not change the title this fragment uses in
                // click tracking.
                updateSectionTitle(section);
                ownSectionTitle = sectionTitle;

                // Replaces the empty list created in onCreate with the renderers the factory
                // builds from the copied items.
                itemLayouts = MegaMenuItemRenderer.RendererFactory.createItems(items, this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sub_new_list, container, false);

        FlowLayout container2= binding.flowLayout;

        // Each renderer's view is inserted at index i, so the views keep the order of the items.
        for (int i = 0; i < itemLayouts.size(); i++)
            addItemView(i, inflater, container2, itemLayouts.get(i));

        return binding.getRoot();
    }

    private void addItemView(final int position, LayoutInflater inflater, FlowLayout container, final MegaMenuItemRenderer item) {
        View view = item.createView(container, inflater);
        container.addView(view, position);
    }

    /* MegaMenuItemRenderer.RendererHost implementation */

    @Override
    public BannerHost getBannerHost() {
        // A new helper is created on each call, and it reads the screen width once in its
        // constructor.
        return new ItemLayoutHelper(getContext());
    }

    @Override
    public CarouselHost getCarouselHost() {
        return new NewInNavigator();
    }


    /**
     * Carousel host that delegates context, API access, navigation and event tracking to the
     * enclosing fragment.
     */
    private class NewInNavigator implements CarouselHost {

        @Override
        public Context getContext2() {
            return getContext();
        }

        @Override
        public SearchApi getTracker() {
            // The category manager is handed out as the SearchApi the carousel expects.
            return getCategoryManager();
        }

        @Override
        public void openUrl(String url) {
            getTabNavigator().openCurrentTabFragment(MainWebViewFragment.newInstance(url));
        }

        @Override
        public void trackUrl(String menu) {
            // Resolves the menu URL into a fragment and opens it in the current tab; nothing is
            // logged here, despite the method name.
            BaseFragment fragment = getTabNavigator().resolveUrlFragment(menu);
            getTabNavigator().openCurrentTabFragment(fragment);
        }

        @Override
        public void trackName(String name) {
            // Fills the gender and titledefault placeholders of the template, then lowercases the
            // whole action text.
            String action = Phrase.from(getString(R.string.ga_action_new_in_gender_title)).put("gender", AppPrefs.getCurrentGenderName()).put("titledefault", name).format().toString().toLowerCase();
            AnalyticsTracker.getInstance().trackEvent(getContext2(), R.string.ga_category_shop, R.string.ga_action_new, action);

        }

        @Override
        public void trackTab(String name, int position) {
            String action = Phrase.from(getString(R.string.ga_action_new_in_gender_title)).put("gender", AppPrefs.getCurrentGenderName()).put("titledefault", name).format().toString().toLowerCase();
            String label = Phrase.from(getString(R.string.ga_label_click_pager_item)).put("position", String.valueOf(position)).format().toString().toLowerCase();
            // Uses the home category and string action and label, whereas trackName uses the shop
            // category with resource ids.
            AnalyticsTracker.getInstance().trackEvent(getContext2(), getString(R.string.ga_category_home), action, label);
        }
    }


    private class ItemLayoutHelper implements BannerHost {

        /**
         * Captured once at construction, so later changes in screen width are not seen by
         * measureItem.
         */
        private int screenWidth;

        public ItemLayoutHelper(Context context) {
            screenWidth = CommonUtils.getScreenWidth(context);
        }

        @Override
        public Point measureItem(Item_ item) {
            // For example, a 621x800 image on a 1080-pixel-wide screen gives heightRatio 800/621 ≈
            // 1.288 and widthRatio 0.5. That yields x = 540 and y = (int)(1.288*540) = 695. A
            // 2484x1242 image gives x = 1080 and y = 540.
            int width = item.getImageWidth();
            Integer height = item.getImageHeight();
            float heightRatio = (float)((double)height*1/width);
            // images narrower than 1242 px are scaled down proportionally
            float widthRatio = (float) (width > 1242 ? 1 : width*1.0/1242);
            int factorWidth = (int)(widthRatio*screenWidth);
            Point size = new Point();
            size.x = factorWidth;
            size.y = (int) (heightRatio*factorWidth);
            return size;
        }

        @Override
        public SelectableViewModel.SelectionListener<Item_> getDataSource() {
            // Each selection is forwarded to onItemClicked.
            return new SelectableViewModel.SelectionListener<Item_>() {
                @Override
                public void onSelected(Item_ item) {
                    onItemClicked(item);
                }
            };
        }

        /**
         * Logs a screen view and an event, then opens the fragment resolved from the item URL in
         * the current tab. The item name is the default title, falling back to the plain title.
         */
        private void onItemClicked(Item_ item) {
            String name = item.getTitleDefault();
            if(TextUtils.isEmpty(name)) {
                name = item.getTitle();
            }
            String menu = item.getUrl();
            BaseFragment fragment = tabNavigator.resolveUrlFragment(menu);
            // A null or empty instance title is logged and set to "", so the screen name and the
            // tracking info get an empty string instead of null.
            if(TextUtils.isEmpty(ownSectionTitle)) {
                Logger.getInstance().error("null sSectionTitle");
                ownSectionTitle = "";
            }
            // "na" stands in for an empty item name; the screen name keeps the name's case, while
            // the event label below lowercases it.
            String screenName = Phrase.from(getString(R.string.ga_screen_name_shop_gender_menu)).
                    put("gender", AppPrefs.getCurrentGenderName()).
                    put("tabmenu", ownSectionTitle).
                    put("menu", TextUtils.isEmpty(name) ? "na" : name).format().toString();
            AnalyticsTracker.getInstance().trackScreen(screenName);

            String label = Phrase.from(getString(R.string.ga_label_click_menu_one_level)).put("gender", AppPrefs.getCurrentGenderName()).
                    put("category", TextUtils.isEmpty(name) ? "na":name.toLowerCase()).format().toString();
            AnalyticsTracker.getInstance().trackEvent(getContext(), R.string.ga_category_shop, R.string.ga_action_new, label);

            // Only ProductListFragment destinations receive tracking info and a sort value equal
            // to the item name; any other fragment opens unchanged.
            if (fragment instanceof ProductListFragment) {
                ((ProductListFragment)fragment).setTrackingInfo(ownSectionTitle, name == null ? "" : name, "na", true);
                ((ProductListFragment)fragment).setSortValue(name);
            }
            tabNavigator.openCurrentTabFragment(fragment);
        }
    }

}
