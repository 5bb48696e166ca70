/*
 * Shows a product list's filter groups as rows, opens one group at a time in FilterItemActivity,
 * and returns the combined selection to the caller. onCreate parses three JSON extras into groups,
 * breadcrumb and navigation lists, then builds one row view model per group; size groups get one
 * row per entry, and a category row is added on top when either list is non-empty. It then
 * restores earlier picks from its own extras. onLinkClicked sends a tapped row to
 * openFilterItemScreen, and onActivityResult writes the pick back into matching rows or, for a
 * category, forwards it and finishes. done joins the rows' chosen values into a '+'-separated
 * query, sends analytics and returns everything, while cancel clears all picks or leaves.
 */
package com.sybetia.customermobile.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.adapters.FilterListAdapter;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.databinding.FilterBinding;
import com.sybetia.customermobile.models.pojo.plp.PlpCategory;
import com.sybetia.customermobile.models.pojo.plp.FilterGroup;
import com.sybetia.customermobile.models.pojo.plp.FilterValue;
import com.sybetia.customermobile.utils.LinkCallback;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.viewmodel.CategoryItemViewModel;

import org.apache.commons.lang3.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every row view model is built with this activity as an argument, and onLinkClicked later finds
 * the tapped row's group by its title.
 */
public class FilterActivity extends BaseActivity implements LinkCallback {

    private FilterBinding binding;

    /**
     * Rows in display order; this is the same list instance handed to the adapter, so rows added
     * later appear once notifyDataSetChanged runs.
     */
    private List<CategoryItemViewModel> filterItems;
    private FilterListAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Copy of the parsed groups with sort groups removed; every later lookup by type or name walks
     * this list.
     */
    private List<FilterGroup> filterCategories;
    /**
     * Only checked for emptiness, to decide whether the category row is shown.
     */
    private List<PlpCategory> breadCrumbNodes;
    /**
     * Passed to the sub-category screen when the category row is tapped.
     */
    private List<PlpCategory> navigationNodes;
    private TextView titleView;
    /**
     * The three labels are set from extras, kept for analytics and sent back unchanged in done.
     */
    private String shoesSizeLabel;
    private String clothingSizeLabel;
    private String colorLabel;
    /**
     * Either built from min and max in applySelectedFilters or taken as-is from the price
     * sub-screen's result.
     */
    private String priceQuery;
    /**
     * Zero in either price bound means no price range is applied.
     */
    private int minPrice;
    private int maxPrice;
    private String currency;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_filter);

        recyclerView = binding.filterList;
        // The inherited toolbar field is assigned from the binding before configureActionBar runs
        // below.
        toolbar = binding.toolbarMain.toolbar;
        titleView = binding.toolbarMain.titleText;
        // Of these toolbar controls, only the close button stays visible.
        binding.toolbarMain.menuButton.setVisibility(View.GONE);
        binding.toolbarMain.logoIcon.setVisibility(View.GONE);
        binding.toolbarMain.searchButton.setVisibility(View.GONE);
        binding.toolbarMain.shoppingBagFrame.setVisibility(View.GONE);
        binding.toolbarMain.closeButton.setVisibility(View.VISIBLE);
        binding.toolbarMain.shareButton.setVisibility(View.GONE);
        binding.toolbarMain.wishlistButton.setVisibility(View.GONE);
        titleView.setText(R.string.title_filter);
        configureActionBar(true);
        setHomeButtonEnabled(false);

        filterItems = new ArrayList<>();

        adapter = new FilterListAdapter(filterItems, 2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // All three extras must be present: Gson returns null for a null string, and the ArrayList
        // copy constructors below would then throw.
        final String filterListString = getIntent().getStringExtra("rawFilterListString");
        final String breadCrumbs = getIntent().getStringExtra("filterBreadCrumb");
        final String navigations = getIntent().getStringExtra("filterNavigation");

        final Gson gson = new GsonBuilder().create();
        final TypeToken<List<FilterGroup>> listTypeToken = new TypeToken<List<FilterGroup>>(){};
        final TypeToken<List<PlpCategory>> breadCrumbTypeToken = new TypeToken<List<PlpCategory>>(){};
        final TypeToken<List<PlpCategory>> navigationTypeToken = new TypeToken<List<PlpCategory>>(){};
        final List<FilterGroup> filters = gson.fromJson(filterListString, listTypeToken.getType());
        final List<PlpCategory> breadCrumbList = gson.fromJson(breadCrumbs, breadCrumbTypeToken.getType());
        final List<PlpCategory> navigationList = gson.fromJson(navigations, navigationTypeToken.getType());

        // Copies are made so that removing sort groups during the loop leaves the parsed lists
        // untouched.
        filterCategories = new ArrayList<>(filters);
        breadCrumbNodes = new ArrayList<>(breadCrumbList);
        navigationNodes = new ArrayList<>(navigationList);

        // An explicit iterator is used because sort groups are removed mid-loop; a for-each loop
        // would throw ConcurrentModificationException.
        for (final Iterator<FilterGroup> iterator = filterCategories.iterator(); iterator.hasNext(); ) {
            final FilterGroup filterGroup = iterator.next();
            CategoryItemViewModel categoryItemViewModel;
            // Group types are matched case-insensitively against localized string resources.
            if (filterGroup.getType().equalsIgnoreCase(getString(R.string.size))) {
                // every size group gets one row per size kind
                for (final FilterValue filterValue : filterGroup.getContent()) {
                    // For example, group "Size" with entry "Shoes" gives the row "Size - Shoes";
                    // later lookups match rows by substring, so the entry name alone finds this
                    // row.
                    categoryItemViewModel = new CategoryItemViewModel(filterGroup.getName() + " - " + filterValue.getName(), null, false, this, false, false);
                    categoryItemViewModel.setType(filterGroup.getType());
                    filterItems.add(categoryItemViewModel);
                }
            } else if(filterGroup.getType().equalsIgnoreCase(getString(R.string.sort))) {
                // Sort groups are dropped from filterCategories itself, so applySelectedFilters,
                // onActivityResult and onLinkClicked never see them and they get no row.
                iterator.remove();
            } else {
                categoryItemViewModel = new CategoryItemViewModel(filterGroup.getName(), null, false, this, false, false);
                categoryItemViewModel.setType(filterGroup.getType());
                filterItems.add(categoryItemViewModel);
            }
        }

        // Inserted at index 0 so it heads the list; its title is what onLinkClicked compares
        // against to open the sub-category screen.
        if (!breadCrumbNodes.isEmpty() || !navigationNodes.isEmpty()) {
            filterItems.add(0, new CategoryItemViewModel(getString(R.string.title_category), null, false, this, false, false));
        }

        adapter.notifyDataSetChanged();

        // Runs after every row exists, because updateFilterItem only edits rows already in
        // filterItems.
        applySelectedFilters();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        // Cancelled sub-screens change nothing; data is read without a null check, so a RESULT_OK
        // reply must carry extras.
        if (resultCode != RESULT_OK) return;

        // 123 is the request code openFilterItemScreen uses for every type except sub-categories.
        if (requestCode == 123) {
            final Bundle selectedFilterItems = data.getExtras();
            // The returned keys are the title plus a suffix; for a row titled "Brand" they are
            // "Brandname" and "Brandvalue".
            final String selectedCategoryTitle = selectedFilterItems.getString("filterTitle");
            final String type = selectedFilterItems.getString("filterType");
            for (FilterGroup filterGroup : filterCategories) {
                // This is a substring test, not equality. A size entry's screen gets a type made
                // of its default name plus the size string, so the returned type still contains
                // the group's type when case matches. It is false when either side is null.
                if (StringUtils.contains(type, filterGroup.getType())) {
                    final String selectedCategoryName;
                    // Price returns single name and value strings and int bounds, which overwrite
                    // the stored price state.
                    if (type.equalsIgnoreCase(getString(R.string.price))) {
                        selectedCategoryName = selectedFilterItems.getString(selectedCategoryTitle + "name");
                        priceQuery = selectedFilterItems.getString(selectedCategoryTitle + "value");
                        minPrice = selectedFilterItems.getInt(selectedCategoryTitle + "min");
                        maxPrice = selectedFilterItems.getInt(selectedCategoryTitle + "max");
                        currency = selectedFilterItems.getString(selectedCategoryTitle + "currency");
                    } else {
                        // Each label is overwritten only when its key comes back, so a pick in one
                        // group keeps labels set by another.
                        if (selectedFilterItems.containsKey(".extraShoesSizeLabel")) {
                            shoesSizeLabel = selectedFilterItems.getString(".extraShoesSizeLabel", null);
                        }

                        if (selectedFilterItems.containsKey(".extraClothingSizeLabel")) {
                            clothingSizeLabel = selectedFilterItems.getString(".extraClothingSizeLabel", null);
                        }

                        if (selectedFilterItems.containsKey(".extraColorLabel")) {
                            colorLabel = selectedFilterItems.getString(".extraColorLabel", null);
                        }
                        
                        // The names are joined with ", ", so ["Red", "Blue"] becomes "Red, Blue";
                        // an empty list leaves the label null.
                        final List<String> selectedCategoryNames = selectedFilterItems.getStringArrayList(selectedCategoryTitle + "name");

                        if (selectedCategoryNames != null) {
                            String names = null;
                            for (final String name : selectedCategoryNames) {
                                if (names != null) {
                                    names = names + ", " + name;
                                } else {
                                    names = name;
                                }
                            }
                            selectedCategoryName = names;
                        } else {
                            selectedCategoryName = null;
                        }

                    }

                    // Every row whose name contains the returned title is updated.
                    for (CategoryItemViewModel categoryItemViewModel : filterItems) {
                        if (StringUtils.contains(categoryItemViewModel.getName(), selectedCategoryTitle)) {
                            // A row counts as selected exactly when its label is non-empty.
                            categoryItemViewModel.setSelected(!TextUtils.isEmpty(selectedCategoryName));
                            categoryItemViewModel.setLabel(selectedCategoryName);
                            // For price, the value key holds a plain String, so getStringArrayList
                            // returns null and the row's children are cleared; the price pick
                            // travels through priceQuery and the bounds instead.
                            if (selectedFilterItems.getStringArrayList(selectedCategoryTitle + "value") != null) {
                                categoryItemViewModel.setChildren(selectedFilterItems.getStringArrayList(selectedCategoryTitle + "value"));
                            } else {
                                categoryItemViewModel.getChildren().clear();
                            }

                            // Once any row is selected, the button switches to clear-all mode;
                            // only cancel switches it back.
                            if (categoryItemViewModel.isSelected()) {
                                binding.applyButton.setSelected(true);
                                binding.applyButton.setText(R.string.clear_all);
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 223) {
            final Bundle selectedFilterData = data.getExtras();
            // hand the chosen category straight back to the caller
            final String title = selectedFilterData.getString("filterTitle");
            final String passUrl = selectedFilterData.getString("passUrl");

            final Intent resultData = new Intent();
            resultData.putExtra("filterTitle", title);
            resultData.putExtra("passUrl", passUrl);
            // Only the title and passUrl go back; picks in the other groups on this screen are not
            // returned on this path.
            setResult(RESULT_OK, resultData);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.left_out);
    }

    /**
     * Reads the same extra keys that done writes, so a caller can pass a previous result back in
     * to restore it; missing int extras read as 0.
     */
    private void applySelectedFilters() {
        final Bundle selectedFilterBundles = getIntent().getExtras();
        if (selectedFilterBundles != null) {
            final List<String> selectedFilters = selectedFilterBundles.getStringArrayList("selectedFilter");
            maxPrice = selectedFilterBundles.getInt("maxPrice");
            minPrice = selectedFilterBundles.getInt("minPrice");
            currency = selectedFilterBundles.getString("currency");
            shoesSizeLabel = selectedFilterBundles.getString(".extraShoesSizeLabel", null);
            clothingSizeLabel = selectedFilterBundles.getString(".extraClothingSizeLabel", null);
            colorLabel = selectedFilterBundles.getString(".extraColorLabel", null);
            for (FilterGroup filterGroup : filterCategories) {
                if (filterGroup.getType().equalsIgnoreCase(getString(R.string.size))) {
                    // Size groups are handled one entry at a time by applyOptions, and only when a
                    // selection list exists.
                    if (selectedFilters != null) {
                        applyOptions(filterGroup.getContent(), selectedFilters);
                    }
                } else {
                    final List<String> applySelectedFilters = new ArrayList<>();
                    String labelName = "";

                    if (filterGroup.getType().equalsIgnoreCase(getString(R.string.price))) {
                        // Both bounds must be non-zero. For example, currency "$", min 10 and max
                        // 50 give the label "$10 - $50" and the query
                        // "product.activePrice|BTWN+10+50".
                        if (minPrice != 0 && maxPrice != 0) {
                            labelName = currency + minPrice + " - " + currency + maxPrice;
                            priceQuery = new StringBuilder().append("product.activePrice|BTWN+").append(minPrice).append("+").append(maxPrice).toString();
                        }
                    } else {
                        if (selectedFilters != null) {
                            for (FilterValue filterValue : filterGroup.getContent()) {
                                // Values are matched by their value but labelled by their name;
                                // the cast requires each value to be a String.
                                if (selectedFilters.contains(filterValue.getValue())) {
                                    if (!TextUtils.isEmpty(labelName)) {
                                        labelName = labelName + ", ";
                                    }
                                    applySelectedFilters.add((String) filterValue.getValue());
                                    labelName = labelName + filterValue.getName();
                                }
                            }
                        }
                    }
                    // Also runs when nothing matched, which leaves the row unselected with an
                    // empty label while its earlier children stay.
                    updateFilterItem(filterGroup.getName(), applySelectedFilters, labelName);
                }
            }
        }
    }

    /**
     * Each size entry carries its own option list; the entry name is used as the title, which
     * matches the row named "Group - Entry".
     */
    private void applyOptions(final List<FilterValue> filterValues, final List<String> selectedOptions) {
        for (final FilterValue filterValue : filterValues) {
            final List<String> applySelectedFilters = new ArrayList<>();
            String labelName = "";
            for (final FilterValue selectedOption : filterValue.getContent()) {
                if (selectedOptions.contains(selectedOption.getValue())) {
                    if (!TextUtils.isEmpty(labelName)) {
                        labelName = labelName + ", ";
                    }
                    applySelectedFilters.add((String) selectedOption.getValue());
                    labelName = labelName + selectedOption.getName();
                }
            }
            updateFilterItem(filterValue.getName(), applySelectedFilters, labelName);
        }
    }

    private void openFilterItemScreen(final String title, final String type, final List<FilterValue> filterValues,
                                      final List<PlpCategory> breadCrumbs, final List<PlpCategory> navigations) {
        final Intent filterItemScreen = new Intent(this, FilterItemActivity.class);
        filterItemScreen.putExtra("filterTitle", title);
        // A null value list, as for the category row, is sent as an empty list.
        filterItemScreen.putExtra("filterItem", filterValues == null ? new ArrayList<FilterValue>() : (Serializable) filterValues);
        // Sends the selected values of every row, not just this group's, so the sub-screen can
        // mark what is already chosen.
        filterItemScreen.putStringArrayListExtra("selectedFilter", filterValues == null ? new ArrayList<String>() : (ArrayList<String>) collectSelectedValues());
        // Every caller passes null breadcrumbs here, so this extra is always an empty list.
        filterItemScreen.putExtra("filterBreadCrumb", breadCrumbs == null ? new ArrayList<PlpCategory>() : (Serializable) breadCrumbs);
        filterItemScreen.putExtra("filterNavigation", navigations == null ? new ArrayList<PlpCategory>() : (Serializable) navigations);
        filterItemScreen.putExtra("minPrice", minPrice);
        filterItemScreen.putExtra("maxPrice", maxPrice);
        filterItemScreen.putExtra("filterType", type);

        // sub-category picks use their own request code so the result is forwarded
        final int requestCode = type.equalsIgnoreCase(getString(R.string.type_filter_sub_categories))
                ? 223 : 123;
        // The request code decides which branch of onActivityResult handles the reply.
        startActivityForResult(filterItemScreen, requestCode);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Updates every row whose name contains title. Children are replaced only when the new list is
     * non-empty, so an empty pick keeps the earlier children.
     */
    private void updateFilterItem(final String title, final List<String> selectedFilterNames, final String labelName) {
        for (CategoryItemViewModel categoryItemViewModel : filterItems) {
            if (StringUtils.contains(categoryItemViewModel.getName(), title)) {
                categoryItemViewModel.setSelected(!TextUtils.isEmpty(labelName));
                categoryItemViewModel.setLabel(labelName);
                if (!selectedFilterNames.isEmpty()) {
                    categoryItemViewModel.setChildren(selectedFilterNames);
                }

                if (categoryItemViewModel.isSelected()) {
                    binding.applyButton.setSelected(true);
                    binding.applyButton.setText(R.string.clear_all);
                }
            }
        }
    }

    /**
     * Gathers the children of all rows in display order, keeping duplicates; the result is an
     * ArrayList, which the casts in its callers rely on.
     */
    private List<String> collectSelectedValues() {
        final List<String> selectedValues = new ArrayList<>();
        for (CategoryItemViewModel categoryItemViewModel : filterItems) {
            if (!categoryItemViewModel.getChildren().isEmpty()) {
                selectedValues.addAll(categoryItemViewModel.getChildren());
            }
        }
        return selectedValues;
    }

    private void trackFilterAnalytics() {
        // Only rows whose type matches one of these three strings are reported from the loop
        // below.
        int gaFilterType[] = {
                R.string.ga_action_type_brand,
                R.string.ga_action_type_price,
                R.string.ga_action_type_product_type
        };
        for (final CategoryItemViewModel categoryItemViewModel : filterItems) {
            if (!TextUtils.isEmpty(categoryItemViewModel.getLabel())) {
                // Multi-value labels are sent pipe-separated, so "Red, Blue" is sent as
                // "Red|Blue".
                final String label = categoryItemViewModel.getLabel().replace(", ", "|");
                String type = categoryItemViewModel.getType();
                // Rows typed "sizeType" are reported as "product type".
                if (type.equalsIgnoreCase("sizeType")) {
                    type = "product type";
                }
                for (final int filterTypeStringId : gaFilterType) {
                    if (getString(filterTypeStringId).equalsIgnoreCase(type)) {
                        Logger.getInstance().e("filter type: " + type + ", label: " + label);
                        AnalyticsTracker.getInstance().trackEvent(this, R.string.ga_category_plp_filters, filterTypeStringId, label);
                    }
                }
            }
        }

        // Size and color picks are reported from the stored labels rather than from the rows.
        if (!TextUtils.isEmpty(clothingSizeLabel)) {
            Logger.getInstance().e("filter type: " + getString(R.string.ga_action_type_clothing_size) + ", label: " + clothingSizeLabel);
            AnalyticsTracker.getInstance().trackEvent(this, R.string.ga_category_plp_filters, R.string.ga_action_type_clothing_size, clothingSizeLabel);
        }

        if (!TextUtils.isEmpty(shoesSizeLabel)) {
            Logger.getInstance().e("filter type: " + getString(R.string.ga_action_type_shoes_size) + ", label: " + shoesSizeLabel);
            AnalyticsTracker.getInstance().trackEvent(this, R.string.ga_category_plp_filters, R.string.ga_action_type_shoes_size, shoesSizeLabel);
        }
        if (!TextUtils.isEmpty(colorLabel)) {
            Logger.getInstance().e("filter type: " + getString(R.string.ga_action_type_color) + ", label: " + colorLabel);
            AnalyticsTracker.getInstance().trackEvent(this, R.string.ga_category_plp_filters, R.string.ga_action_type_color, colorLabel);
        }
    }

    /**
     * The button's selected state selects the mode: when selected, it clears every pick and stays
     * on the screen; otherwise it behaves like back.
     */
    public void cancel(final View view) {
        if (view.isSelected()) {
            minPrice = 0;
            maxPrice = 0;
            priceQuery = null;
            for (final CategoryItemViewModel categoryItemViewModel : filterItems) {
                categoryItemViewModel.setSelected(false);
                categoryItemViewModel.setLabel("");
                // Each row gets a fresh empty list instead of having its current children cleared.
                categoryItemViewModel.setChildren(new ArrayList<String>());
            }
            view.setSelected(false);
            shoesSizeLabel = null;
            clothingSizeLabel = null;
            colorLabel = null;
            ((Button) view).setText(R.string.cancel);
        } else {
            onBackPressed();
        }
    }

    public void done(final View view) {
        // The values are joined with "+", so ["a", "b"] becomes "a+b"; with none chosen the query
        // stays null.
        final List<String> selectedFilterItemTechNames = collectSelectedValues();
        String listQuery = null;
        if (!selectedFilterItemTechNames.isEmpty()) {
            for (final String techName : selectedFilterItemTechNames) {
                if (!TextUtils.isEmpty(listQuery)) {
                    listQuery = listQuery + "+" + techName;
                } else {
                    listQuery = techName;
                }
            }
        }

        Logger.getInstance().e("List query: " + listQuery);
        Logger.getInstance().e("Price query: " + priceQuery);

        final Intent doneIntent = new Intent();
        doneIntent.putStringArrayListExtra("selectedFilter", (ArrayList<String>) selectedFilterItemTechNames);
        doneIntent.putExtra("maxPrice", maxPrice);
        doneIntent.putExtra("minPrice", minPrice);
        doneIntent.putExtra("currency", currency);
        doneIntent.putExtra("filterListQuery", listQuery);
        doneIntent.putExtra("filterPriceQuery", priceQuery);
        doneIntent.putExtra(".extraShoesSizeLabel", shoesSizeLabel);
        doneIntent.putExtra(".extraClothingSizeLabel", clothingSizeLabel);
        doneIntent.putExtra(".extraColorLabel", colorLabel);

        // Analytics run before finish, while the rows and labels still hold the final picks.
        trackFilterAnalytics();

        setResult(RESULT_OK, doneIntent);
        finish();
    }

    @Override
    public void onLinkClicked(final String title, final String filterTechName) {
        // Size groups match when the tapped title contains an entry's name; other groups need the
        // exact group name.
        for (FilterGroup filterGroup : filterCategories) {
            if (filterGroup.getType().equalsIgnoreCase(getString(R.string.size))) {
                for (final FilterValue filterValue : filterGroup.getContent()) {
                    if (StringUtils.contains(title, filterValue.getName())) {
                        openFilterItemScreen(title, filterValue.getDefaultName() + getString(R.string.size), filterValue.getContent(), null, null);
                    }
                }
            } else {
                if (filterGroup.getName().equals(title)) {
                    openFilterItemScreen(title, filterGroup.getType(), filterGroup.getContent(), null, null);
                }
            }
        }

        // The category row opens the sub-category screen with the navigation nodes, which produces
        // request code 223.
        if (title.equalsIgnoreCase(getString(R.string.title_category))) {
            openFilterItemScreen(title, getString(R.string.type_filter_sub_categories), null, null, navigationNodes);
        }
    }
}
