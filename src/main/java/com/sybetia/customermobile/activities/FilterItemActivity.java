/*
 * Shows one product-list filter and returns the chosen values to the calling activity. onCreate
 * reads the filter definition, the earlier selection and the price bounds from the launching
 * intent. It then builds either a price range slider or a list of selectable rows. The list
 * variant covers size (a size-system spinner backed by a JSON conversion table), brand (alphabet
 * sections with a side index), sub-category links and a plain fallback. Rows report taps to
 * onLinkClicked, which toggles entries in selectedFilters and sizeLabels; cancel clears the
 * selection or leaves, and done packs the selection into a result intent keyed by the filter
 * title.
 */
package com.sybetia.customermobile.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.adapters.FilterListAdapter;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.databinding.FilterItemBinding;
import com.sybetia.customermobile.viewmodel.CategoryItemViewModel;
import com.sybetia.customermobile.viewmodel.NameViewModel;
import com.sybetia.customermobile.models.realm.CountedLabel;
import com.sybetia.customermobile.models.pojo.plp.PlpCategory;
import com.sybetia.customermobile.models.pojo.plp.FilterValue;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.CommonUtils;
import com.sybetia.customermobile.utils.LinkCallback;
import com.sybetia.customermobile.utils.helpers.AssetReader;
import com.sybetia.customermobile.views.SearchView;
import com.sybetia.customermobile.views.SideIndex;
import com.sybetia.customermobile.views.thirdparty.RangeSeekBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterItemActivity extends BaseActivity implements LinkCallback {

    // views
    private FilterItemBinding binding;
    private TextView titleView;

    // filter data
    private String filterTitle;
    private String filterType;

    /**
     * Maps a selected size value to its display label, prefixed with the spinner's size system
     * unless that system is DEFAULT. It is created only for size filters and stays null otherwise,
     * so onLinkClicked and cancel check it for null.
     */
    private Map<String, String> sizeLabels;

    /**
     * Filter options from the launching intent. For price, the first entry instead carries a
     * min/max map as its value and a currency format map.
     */
    private List<FilterValue> filterItems;
    private List<PlpCategory> breadCrumbs;
    private List<PlpCategory> navigationItems;
    /**
     * Values that were selected when the screen opened; null if the caller passed none, in which
     * case no row starts selected.
     */
    private List<String> selectedFilterValues;
    /**
     * Current selection keyed by label with the filter value as the map value, so two options with
     * the same label keep only the last. Created in setupListFilter and left null on the price
     * screen.
     */
    private Map<String, String> selectedFilters;
    /**
     * Rows currently shown. The adapter is built on this same list, so clearing or refilling it
     * and then calling notifyDataSetChanged updates the screen.
     */
    private List<CategoryItemViewModel> displayedFilters;
    /**
     * Every size row for all size systems; the spinner listener picks from it to rebuild
     * displayedFilters. Filled only for size filters.
     */
    private List<CategoryItemViewModel> allFilters;
    /**
     * Built only in done, by joining the keys of expanded rows with a pipe.
     */
    private String selectedColorLabel;
    /**
     * Size group taken from the filter type. It is the key into the conversion table and also
     * picks the size-label extra that done returns.
     */
    private String sizeCategory;
    private FilterListAdapter filterAdapter;

    // panel
    private RecyclerView recyclerView;
    /**
     * Letter to position in the sorted section list; LinkedHashMap keeps the letters in that
     * sorted order for the side index.
     */
    private Map<String, Integer> letterIndexPositions;

    // price range
    private RangeSeekBar priceSeekBar;
    /**
     * True while the slider covers the full min to max; done returns a price only when this is
     * false.
     */
    private boolean isDefaultPriceRange = true;
    private int minPriceLimit, maxPriceLimit;
    /**
     * Chosen price bounds. Both non-zero means an earlier selection to restore; otherwise the
     * slider shows its full range.
     */
    private int selectedMinPrice, selectedMaxPrice;
    private String currencyPrefix,priceLabel,priceValue;
    private NameViewModel priceRange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_filter_item);
        toolbar = binding.toolbarMain.toolbar;
        titleView = binding.toolbarMain.titleText;
        binding.toolbarMain.menuButton.setVisibility(View.GONE);
        binding.toolbarMain.logoIcon.setVisibility(View.GONE);
        binding.toolbarMain.searchButton.setVisibility(View.GONE);
        binding.toolbarMain.shoppingBagFrame.setVisibility(View.GONE);
        binding.toolbarMain.backButton.setVisibility(View.VISIBLE);
        binding.toolbarMain.closeButton.setVisibility(View.GONE);
        binding.toolbarMain.shareButton.setVisibility(View.GONE);

        // Must be set before setupListFilter, which queries it for the cached size table.
        realm = getRealm();

        // reading values passed from caller
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            filterTitle = bundle.getString("filterTitle");
            filterType = bundle.getString("filterType");
            titleView.setText(filterTitle);
            // The lists arrive as Serializable extras and are cast without a type check.
            filterItems = (List<FilterValue>) bundle.getSerializable("filterItem");
            breadCrumbs = (List<PlpCategory>) bundle.getSerializable("filterBreadCrumb");
            navigationItems = (List<PlpCategory>) bundle.getSerializable("filterNavigation");
            selectedFilterValues = bundle.getStringArrayList("selectedFilter");
            // getInt gives 0 when the key is absent, which setupPriceFilter treats as no earlier
            // range.
            selectedMinPrice = bundle.getInt("minPrice");
            selectedMaxPrice = bundle.getInt("maxPrice");
        }

        // show the top bar
        configureActionBar(true);

        // setup filter ui
        if (filterType.equalsIgnoreCase(getString(R.string.price))) {
            // Only a type equal to the price string, ignoring case, gets the slider; every other
            // type, size types included, goes to the list setup.
            setupPriceFilter();
        } else {
            try {
                // A JSONException from the size table is printed here, and the screen keeps
                // whatever was set up before the throw.
                setupListFilter();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit animation with left_in and right_out.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * Hides the list and sets the slider up from the first filter item: its value map holds min
     * and max as doubles, truncated to ints, and its format map holds the currency prefix. An
     * earlier selection is restored only when both bounds are non-zero, and the apply button then
     * switches to clear all. The change listener keeps the labels, the query value and the button
     * state in step on every drag.
     */
    private void setupPriceFilter() {

        // set price range slider visible
        binding.filterPriceLayout.setVisibility(View.VISIBLE);
        binding.filterItemListContainer.setVisibility(View.GONE);
        priceSeekBar = binding.priceRangeBar;

        // system limits
        final Map<String, Double> priceItem = (Map<String, Double>) filterItems.get(0).getValue();
        final Map<String, ?> priceFormat = (Map<String, ?>) filterItems.get(0).getFormat();
        currencyPrefix = (String) priceFormat.get("prefix");
        final String prefix = currencyPrefix;
        minPriceLimit = priceItem.get("min").intValue();
        maxPriceLimit = priceItem.get("max").intValue();
        final int min = minPriceLimit;
        final int max = maxPriceLimit;
        priceSeekBar.setRangeValues(min, max);

        // values from selection
        if (selectedMinPrice != 0 && selectedMaxPrice != 0) {
            // Reached only when both saved bounds are non-zero; a saved min of 0 makes the whole
            // earlier range be ignored.
            priceSeekBar.setSelectedMinValue(selectedMinPrice);
            priceSeekBar.setSelectedMaxValue(selectedMaxPrice);
            // Restoring exactly the limits still counts as default, so done returns no price:
            // limits 100..5000 and a saved 100..5000 give true.
            isDefaultPriceRange = selectedMinPrice == min && selectedMaxPrice == max;
            priceLabel = String.format("%s - %s", formatPrice(prefix, selectedMinPrice), formatPrice(prefix, selectedMaxPrice));
            // Query fragment returned by done; for example, 200 and 800 give
            // product.activePrice|BTWN+200+800.
            priceValue = "product.activePrice|BTWN+" + selectedMinPrice + "+" + selectedMaxPrice;
            binding.applyButton.setSelected(true);
            binding.applyButton.setText(R.string.clear_all);

        }

        // bind current values
        priceSeekBar.setNotifyWhileDragging(true);
        // Reads the bounds back from the slider, so with nothing restored the labels show the full
        // limits.
        priceRange = new NameViewModel(formatPrice(currencyPrefix, priceSeekBar.getSelectedMinValue()), formatPrice(currencyPrefix, priceSeekBar.getSelectedMaxValue()));
        binding.setViewModel(priceRange);

        // update label on price range change
        final NameViewModel nameViewModel = priceRange;
        // Each change compares the new bounds with the captured limits, stores them, updates both
        // labels in the view model and rebuilds priceLabel and priceValue.
        priceSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Number minValue, Number maxValue) {


                isDefaultPriceRange = minValue.intValue() == min && maxValue.intValue() == max;

                selectedMinPrice = minValue.intValue();
                selectedMaxPrice = maxValue.intValue();
                final String minPrice = formatPrice(prefix, minValue);
                final String maxPrice = formatPrice(prefix, maxValue);

                nameViewModel.setPrimary(minPrice);
                nameViewModel.setSecondary(maxPrice);

                priceLabel = String.format("%s - %s", minPrice, maxPrice);
                priceValue = "product.activePrice|BTWN+" + minValue + "+" + maxValue;

                // The cancel button shows clear all whenever the range differs from the limits.
                binding.applyButton.setSelected(!isDefaultPriceRange);
                binding.applyButton.setText(!isDefaultPriceRange ? R.string.clear_all : R.string.cancel);
            }
        });
    }

    /**
     * Truncates to int and adds English thousands separators after the prefix; for example, prefix
     * $ and 12500.7 give $12,500.
     */
    private String formatPrice(String prefix, Number value) {
        return String.format(Locale.ENGLISH, "%s%,d", prefix, value.intValue());
    }

    /**
     * Builds the row models for the list variant into displayedFilters and attaches the adapter.
     * filterType picks the branch: a type containing the size word gets the conversion table and
     * spinner, brand gets alphabet sections, the sub-category type gets breadcrumb and navigation
     * links, and any other type lists filterItems as given. Earlier selections are replayed
     * through onLinkClicked so that selectedFilters matches the rows that start selected.
     */
    private void setupListFilter() throws JSONException {

        // show the list instead of the price slider
        binding.filterPriceLayout.setVisibility(View.GONE);
        binding.filterItemListContainer.setVisibility(View.VISIBLE);
        recyclerView = binding.listFilter;

        // filter data
        displayedFilters = new ArrayList<>();
        allFilters = new ArrayList<>();
        // The adapter holds displayedFilters itself, so later in-place changes to this list are
        // what it shows.
        filterAdapter = new FilterListAdapter(displayedFilters, 3);
        // Must exist before any branch replays earlier selections through onLinkClicked.
        selectedFilters = new HashMap<>();

        // process list selection by types
        if(filterType.contains(getString(R.string.size))) {
            binding.spinnerCountryContainer.setVisibility(View.VISIBLE);
            // A non-null sizeLabels is what onLinkClicked and cancel use to detect size mode.
            sizeLabels = new HashMap<>();

            // Filter value to option name, so a row's path can be compared with the table keys.
            final Map<String, String> labelMapping = new HashMap<>();
            final List<String> spinnerItems = new ArrayList<>();
            // retrieve the size conversion table, falling back to the bundled asset
            final CountedLabel cachePlistLabel = realm.where(CountedLabel.class)
                    .findFirst();

            // The bundled asset is read first and replaced by the cached text when a CountedLabel
            // row exists.
            String labelText = AssetReader.readAsset(this, "sample/size_convert.json");
            if(cachePlistLabel !=  null)
                labelText = cachePlistLabel.getLabelText();
            // retrieve size based on size and country
            final JSONObject sizeConvert = new JSONObject(labelText)
                    .getJSONObject(AppPrefs.getCurrentGenderName());
            // Takes the text before the first size word and capitalises it; if the type were
            // shoesSize and the size string Size, this gives Shoes. The table for the current
            // gender must contain that key, or getJSONObject throws.
            sizeCategory = org.apache.commons.lang3.text.WordUtils.capitalize(filterType.substring(0, filterType.indexOf(getString(R.string.size))));
            // The size systems are the keys under this group; the contains check keeps the list
            // free of repeats.
            Iterator <String> iterator = sizeConvert.getJSONObject(sizeCategory).keys();
            while (iterator.hasNext()){
                String key = iterator.next();
                if(!spinnerItems.contains(key))
                    spinnerItems.add(key);
            }
            // Case-insensitive sort, so the spinner order does not depend on the key order of the
            // JSON.
            Collections.sort(spinnerItems, new Comparator<String>() {

                @Override
                public int compare(String o1, String o2) {
                    return compareNames(o1, o2);
                }
                public int compareNames(String o1, String o2) {
                    return o1.compareToIgnoreCase(o2);
                }
            });
            // put the default size system first
            if(sizeCategory.equalsIgnoreCase("clothing") && spinnerItems.contains("DEFAULT")){
                // Clothing moves DEFAULT to the front and shoes moves IT to the front, so that
                // system is the spinner's first entry and initial selection when present.
                spinnerItems.remove("DEFAULT");
                spinnerItems.add(0,"DEFAULT");
            }else if(sizeCategory.equalsIgnoreCase("shoes") && spinnerItems.contains("IT")){
                spinnerItems.remove("IT");
                spinnerItems.add(0,"IT");
            }

            // Lets the spinner listener go from a row's value back to the option name that the
            // table keys are matched against.
            for(FilterValue filter : filterItems) {
                labelMapping.put((String)filter.getValue(), filter.getName());
            }

            final ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    this, R.layout.layout_spinner_item_lc_center,
                    spinnerItems);
            adapter.setDropDownViewResource(R.layout.layout_spinner_drop_down_item);
            binding.countrySpinner.setAdapter(adapter);
            // On each system choice the shown rows are rebuilt: for every key under the system's
            // to object, each row whose option name matches ignoring case is renamed to the
            // converted label and shown. Rows with no matching key drop out, and the order follows
            // the table.
            binding.countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){


                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int spinnerPosition, long id) {
                    final String selectedText = spinnerItems.get(spinnerPosition);
                    // A missing system or to object throws before the clear, so the rows shown
                    // before stay on screen.
                    try {
                        JSONObject showItems = sizeConvert.getJSONObject(sizeCategory)
                                .getJSONObject(selectedText).getJSONObject("to");
                        // Clears only the shown list; allFilters keeps every row, so switching
                        // systems can bring rows back.
                        displayedFilters.clear();
                        Iterator<String> iterator = showItems.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            for(CategoryItemViewModel item : allFilters) {
                                if (labelMapping.get(item.getPath()).equalsIgnoreCase(key)){
                                    // setName changes the shared row object, so the converted
                                    // label also shows in allFilters for later switches.
                                    item.setName(showItems.getString(key));
                                    displayedFilters.add(item);
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    filterAdapter.notifyDataSetChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView){

                }
            });
            // deal with size label mapping
            for(FilterValue filter : filterItems) {
                boolean itemSelected = false;
                // Previous selections are replayed through onLinkClicked. The spinner already
                // selects its first entry after setAdapter, so restored labels carry that system's
                // prefix.
                if(selectedFilterValues != null && selectedFilterValues.contains(filter.getValue())) {
                    onLinkClicked(filter.getName(), (String)filter.getValue());
                    itemSelected = true;
                }
                // The same row object goes into both lists, so changes made through one are seen
                // through the other.
                CategoryItemViewModel item = new CategoryItemViewModel(
                        filter.getName(),
                        (String)filter.getValue(),
                        itemSelected,
                        this, true,false);
                displayedFilters.add(item);
                allFilters.add(item);
            }


        } else if(filterType.equalsIgnoreCase(getString(R.string.brand))) {
            // sectionName collects letters and brand names together so that after sorting each
            // letter sits just before its brands; sectionLabel only records which letters already
            // exist.
            List<String>  sectionName = new ArrayList();
            List<String>  sectionLabel = new ArrayList();
            // show section index
            for(FilterValue filter : filterItems) {
                boolean itemSelected = false;
                if(selectedFilterValues != null && selectedFilterValues.contains(filter.getValue())) {
                    onLinkClicked(filter.getName(), (String)filter.getValue());
                    itemSelected = true;
                }
                // Names must be non-empty; the section letter is the uppercased first character,
                // so gucci goes under G.
                String symbol = filter.getName().substring(0,1).toUpperCase();
                if(!sectionLabel.contains(symbol)) {
                    sectionName.add(symbol);
                    sectionLabel.add(symbol);
                    // One header row per letter, with an empty path.
                    displayedFilters
                            .add(new CategoryItemViewModel(
                                    symbol,
                                    "",// pass on empty because it will be section header
                                    false,
                                    this,false, true));
                }
                sectionName.add(filter.getName());

                displayedFilters
                        .add(new CategoryItemViewModel(
                                filter.getName(),
                                (String)filter.getValue(),
                                itemSelected, this, true,false));
            }


            // order by dictionary
            Collections.sort(displayedFilters, new Comparator<CategoryItemViewModel>() {
                // Case-insensitive name order puts a one-letter header before the names starting
                // with it, because a shorter prefix sorts first.
                @Override
                public int compare(CategoryItemViewModel o1, CategoryItemViewModel o2) {
                    return compareByName(o1, o2);
                }
                public int compareByName(CategoryItemViewModel o1, CategoryItemViewModel o2) {
                    return o1.getName().compareToIgnoreCase(o2.getName());
                }
            });
            // Sorted by the same rule as displayedFilters over matching entries, so an index in
            // sectionName equals the row position, which setupAlphabetIndex relies on.
            Collections.sort(sectionName, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return compareNames(o1, o2);
                }
                public int compareNames(String o1, String o2) {
                    return o1.compareToIgnoreCase(o2);
                }
            });
            // Passes the sorted mixed list; only its single-character entries become index
            // letters.
            setupAlphabetIndex(sectionName);
        } else if (filterType.equalsIgnoreCase(getString(R.string.type_filter_sub_categories))) {
            // include breadCrumbs
            for(PlpCategory category : breadCrumbs) {
                // Only entries with a URL become rows, and the key keeps the default display name
                // for the tracking event in onLinkClicked.
                if(!TextUtils.isEmpty(category.getUrl())) {
                    CategoryItemViewModel breadCrumbModel = new CategoryItemViewModel(
                            category.getDisplayName(),
                            category.getUrl(), false, this, false, false);
                    breadCrumbModel.setKey(category.getDisplayNameDefault());
                    displayedFilters.add(breadCrumbModel);
                }
            }
            // Marks the last breadcrumb row selected; the guard covers the case where no
            // breadcrumb has a URL.
            if(!displayedFilters.isEmpty()) {
                CategoryItemViewModel lastItem = displayedFilters.get(displayedFilters.size()-1);
                lastItem.setSelected(true);
            }

            // include navigationItems
            for(PlpCategory category : navigationItems) {
                if(!TextUtils.isEmpty(category.getUrl())) {
                    CategoryItemViewModel navModel = new CategoryItemViewModel(
                            category.getDisplayName(),
                            category.getUrl(), false, this, false, false);
                    navModel.setKey(category.getDisplayNameDefault());
                    displayedFilters.add(navModel);
                }
            }

            // Choosing a sub-category returns at once through onLinkClicked, so apply and reset
            // have no use here.
            binding.applyButton.setVisibility(View.GONE);
            binding.resetButton.setVisibility(View.GONE);
        } else {
            // Other types keep the incoming order with no sections.
            for(FilterValue filter : filterItems) {
                boolean itemSelected = false;
                if(selectedFilterValues != null && selectedFilterValues.contains(filter.getValue())) {
                    onLinkClicked(filter.getName(), (String)filter.getValue());
                    itemSelected = true;
                }
                CategoryItemViewModel newModel = new CategoryItemViewModel(
                        filter.getName(),
                        (String)filter.getValue(),
                        itemSelected,
                        this, true,false);
                // For color filters done returns these keys for the expanded rows.
                newModel.setKey(filter.getDefaultName());
                displayedFilters.add(newModel);
            }
        }

        // Hands the adapter the final list, including any sorting done after it was created.
        filterAdapter.setItems(displayedFilters);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Touching the list hides the keyboard; returning false leaves scrolling and taps to the
        // list.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CommonUtils.hideKeyboard(FilterItemActivity.this);
                return false;
            }
        });
        recyclerView.setAdapter(filterAdapter);
    }

    /**
     * Shows the search field and side index for brand lists. Single-character entries are taken as
     * letters and mapped to their position in the sorted list; for example, [A, Acne, B, Balmain]
     * gives A→0 and B→2. Typing or submitting a query refilters the adapter and replaces the index
     * with the map it returns.
     */
    private void setupAlphabetIndex (final List<String> sectionName) {
        final SearchView searchView = binding.searchView;
        searchView.setVisibility(View.VISIBLE);
        letterIndexPositions = new LinkedHashMap<>();
        for (String current : sectionName) {
            if (current.length() == 1) {
                letterIndexPositions.put(current, sectionName.indexOf(current));
            }
        }
        final SideIndex sideIndex = binding.sideIndex;
        sideIndex.bindIndex(recyclerView, letterIndexPositions);
        sideIndex.setVisibility(View.VISIBLE);
        searchView.setOnQueryTextListener(new SearchView.QueryListener() {
            @Override
            public void onQuerySubmitted(String query) {
                CommonUtils.hideKeyboard(FilterItemActivity.this);
                sideIndex.setIndexMap(filterAdapter.filterWithIndex(query));
            }

            @Override
            public void onQueryChanged(String query) {
                sideIndex.setIndexMap(filterAdapter.filterWithIndex(query));
            }
        });
    }

    /**
     * Acts as clear all while the button is selected, otherwise leaves the screen. For price it
     * resets the slider and labels to the full limits. For lists it collapses every shown row and
     * empties the selection and size labels. In both cases the button drops back to cancel.
     */
    public void cancel(View v) {
        if(v.isSelected()) {
            if(filterType.equalsIgnoreCase(getString(R.string.price))) {

                // selectedMinPrice and selectedMaxPrice keep their old values; done ignores them
                // because isDefaultPriceRange is set true.
                priceSeekBar.setSelectedMinValue(minPriceLimit);
                priceSeekBar.setSelectedMaxValue(maxPriceLimit);
                priceRange.setPrimary(formatPrice(currencyPrefix, minPriceLimit));
                priceRange.setSecondary(formatPrice(currencyPrefix, maxPriceLimit));
                isDefaultPriceRange = true;
            } else {

                // done treats expanded rows as the chosen colors, so collapsing them keeps that
                // result in step with the emptied maps.
                for (CategoryItemViewModel current : displayedFilters) {
                    current.setExpanded(false);
                }
                if(selectedFilters != null) {
                    selectedFilters.clear();
                }
                if(sizeLabels != null) {
                    sizeLabels.clear();
                }
            }
            v.setSelected(false);
            ((Button)v).setText(R.string.cancel);
        } else {
            onBackPressed();
        }
    }

    /**
     * Returns the selection under extras named after the filter title, so a title Colour gives
     * Colourname and Colourvalue. Price adds label, query value, bounds and currency only when the
     * range differs from the limits. Lists add parallel name and value lists only when something
     * is selected, and size or color filters also add a joined label string.
     */
    public void done(View v) {
        final Intent returnIntent = new Intent();
        returnIntent.putExtra("filterTitle", filterTitle);
        returnIntent.putExtra("filterType", filterType);
        if(filterType.equalsIgnoreCase(getString(R.string.price))) {
            if(!isDefaultPriceRange) {
                returnIntent.putExtra(filterTitle + "name",priceLabel);
                returnIntent.putExtra(filterTitle + "value",priceValue);
                returnIntent.putExtra(filterTitle + "min",selectedMinPrice);
                returnIntent.putExtra(filterTitle + "max",selectedMaxPrice);
                returnIntent.putExtra(filterTitle + "currency",currencyPrefix);
            }
        } else {
            // selectedFilters
            if(!selectedFilters.isEmpty()) {
                final List<String> keys = new ArrayList<>();
                final List<String> values = new ArrayList<>();
                // Both lists come from one walk over the entries, so index i in each refers to the
                // same selection, in HashMap order.
                for(Map.Entry<String, String> entry : selectedFilters.entrySet()){
                    keys.add(entry.getKey());
                    values.add(entry.getValue());
                }

                returnIntent.putStringArrayListExtra(filterTitle + "name", (ArrayList<String>)keys);
                returnIntent.putStringArrayListExtra(filterTitle + "value", (ArrayList<String>)values);
            }

            // passing size label back to caller
            if(!TextUtils.isEmpty(sizeCategory)) {
                // A clothing group uses the clothing extra and every other size group the shoes
                // extra; the labels are joined with the divider string.
                returnIntent.putExtra(sizeCategory.equalsIgnoreCase("clothing") ? ".extraClothingSizeLabel" : ".extraShoesSizeLabel",
                        TextUtils.join(getString(R.string.ga_other_label_divider), sizeLabels.values()));
            }

            // passing color label back to caller
            if (filterType.equalsIgnoreCase(getString(R.string.color))) {
                // Appends the key of each expanded row, so keys red and blue give red|blue.
                for (CategoryItemViewModel current: displayedFilters) {
                    if (current.isExpanded()) {
                        if (TextUtils.isEmpty(selectedColorLabel)) {
                            selectedColorLabel = current.getKey();
                        } else {
                            selectedColorLabel += "|" + current.getKey();
                        }
                    }
                }
                returnIntent.putExtra(".extraColorLabel", selectedColorLabel);
            }
        }

        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Receives row taps, and also the selections replayed by setupListFilter. For sub-categories
     * it sends a tracking event for each shown row whose path matches the value, then returns the
     * label and URL and finishes at once. Otherwise it toggles the value: a selected value is
     * removed with its size label, a new one is stored with its label, and the cancel button
     * follows whether anything stays selected.
     */
    @Override
    public void onLinkClicked(String label, String value) {
        if(filterType.equalsIgnoreCase(getString(R.string.type_filter_sub_categories))) {
            if (!TextUtils.isEmpty(label) && !TextUtils.isEmpty(value)) {
                // analytic
                for (CategoryItemViewModel current:displayedFilters) {
                    if (current.getPath().equalsIgnoreCase(value)) {
                        AnalyticsTracker.getInstance().trackEvent(this, R.string.ga_category_plp_filters, R.string.ga_action_type_category, current.getKey());
                    }
                }

                Intent returnIntent = new Intent();
                returnIntent.putExtra("filterTitle", label);
                returnIntent.putExtra("passUrl", value);
                setResult(RESULT_OK, returnIntent);

                finish();
            }
        } else {
            // Looks up by value, so a second tap on the same row removes it.
            if(selectedFilters.containsValue(value)) {
                // values().remove drops only the first entry that holds this value.
                selectedFilters.values().remove(value);
                if (sizeLabels != null){
                    sizeLabels.remove(value);
                }
            } else {
                if(selectedFilters != null) {
                    selectedFilters.put(label, value);
                }
                // prefix the size label with the selected size system
                if(sizeLabels != null){
                    // Reads the spinner's system at the time of the tap; with a system named UK
                    // and label 10 it stores UK_10, while DEFAULT stores the bare label.
                    String prefix = (String)binding.countrySpinner.getSelectedItem();
                    if(!prefix.equalsIgnoreCase("DEFAULT")){
                        label =  prefix +  "_" + label;
                    }
                    sizeLabels.put(value,label);
                }
            }

            // cancel button offers "clear all" while anything is selected
            boolean active = !selectedFilters.isEmpty();

            binding.applyButton.setSelected(active);
            binding.applyButton.setText(active ? R.string.clear_all : R.string.cancel);
        }
    }
}
