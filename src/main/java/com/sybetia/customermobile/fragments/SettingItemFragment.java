/*
 * Shows a single-choice settings list whose content depends on the integer type passed to
 * newInstance: type 0 lists countries from the region code map, type 1 two languages, and type 2
 * the shop-for gender. onCreate reads the type and the country map. onCreateView turns them into
 * CategoryItemViewModel rows, marks the value currently stored in AppPrefs as selected and hands
 * the rows to a FilterListAdapter; for countries it also adds letter headings and wires a side
 * index. Row taps come back through onLinkClicked, which logs an analytics event, writes the new
 * value to AppPrefs and asks the hosting MainActivity to refresh, restart or go back.
 */
package com.sybetia.customermobile.fragments;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.adapters.FilterListAdapter;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.databinding.SettingItemFragmentBinding;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.CommonUtils;
import com.sybetia.customermobile.utils.LinkCallback;
import com.sybetia.customermobile.viewmodel.CategoryItemViewModel;
import com.sybetia.customermobile.views.SideIndex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SettingItemFragment extends BaseFragment implements LinkCallback {
    /**
     * Key under which newInstance stores the item type in the arguments bundle; onCreate reads it
     * back from there.
     */
    private static final String ARG_ITEM_TYPE = "com.sybetia.customermobile.itemType";

    /**
     * Chooses both the list that is built and how taps are handled: 0 countries, 1 language, 2
     * shop-for. It stays 0 when the fragment has no arguments.
     */
    private int itemType;
    private String currentCountryCode;
    private String currentLanguage;
    private RecyclerView recyclerView;
    private List<CategoryItemViewModel> items;
    private SettingItemFragmentBinding binding;
    /**
     * Maps region code to display name. Its iteration order is the order in which rows are added
     * before they are sorted.
     */
    private Map<String, String> countries;
    private FilterListAdapter adapter;
    /**
     * Maps each heading letter to its position in the sorted index list. It is only built for type
     * 0.
     */
    private Map<String, Integer> sideIndexPositions;

    /**
     * Passing the type through the arguments bundle rather than a field lets the fragment be
     * recreated with the same type.
     */
    public static SettingItemFragment newInstance(int itemType) {
        Bundle args = new Bundle();
        args.putInt(ARG_ITEM_TYPE, itemType);
        SettingItemFragment fragment = new SettingItemFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.items = new ArrayList<>();
        countries = CommonUtils.getRegionCodeMap(getContext());
        if (getArguments() != null) {
            itemType = getArguments().getInt(ARG_ITEM_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting_item, container, false);
        recyclerView = binding.itemRecyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Turning off change animations stops a row from cross-fading when its selected state
        // changes.
        itemAnimator.setSupportsChangeAnimations(false);
        // These snapshots mark the initially selected row, and onLinkClicked compares taps against
        // them.
        currentCountryCode = AppPrefs.getInstance().getCountry();
        currentLanguage = AppPrefs.getInstance().getLanguage();
        switch (itemType) {
            case 0:
                List<String> countriesForIndex = new ArrayList<>();
                List<String> sideIndexLetters = new ArrayList<>();
                for (Map.Entry<String, String> item : countries.entrySet()) {
                    String countryCode = item.getKey();
                    String country = item.getValue();
                    // Under the China locale, countries are grouped by the first letter of their
                    // pinyin. Otherwise they are grouped by the upper-cased first character of the
                    // name.
                    if (AppPrefs.getInstance().getLocale().equals(Locale.CHINA)) {
                        String pinyin = CommonUtils.toPinyin(country);
                        String pinyinLetter = CommonUtils.toPinyin(country).substring(0, 1).toUpperCase();
                        // sideIndexLetters prevents duplicates, so each letter yields one heading
                        // row and one index entry; two countries starting with "B" add a single
                        // "B" heading.
                        if(!sideIndexLetters.contains(pinyinLetter)){
                            countriesForIndex.add(pinyinLetter);
                            sideIndexLetters.add(pinyinLetter);
                            // Heading rows get an empty id and are never passed as selected.
                            CategoryItemViewModel headingItem = new CategoryItemViewModel(pinyinLetter, "", false, this, false, true);
                            headingItem.setLabel(pinyinLetter);
                            this.items.add(headingItem);
                        }

                        // The index list mixes single-letter headings with full names, so after
                        // sorting each letter comes right before the names under it.
                        countriesForIndex.add(pinyin);
                        this.items.add(
                                new CategoryItemViewModel(country, countryCode, currentCountryCode.equalsIgnoreCase(countryCode), this, false, pinyin));
                    } else {
                        String englishLetter = country.substring(0, 1).toUpperCase();
                        if(!sideIndexLetters.contains(englishLetter)){
                            countriesForIndex.add(englishLetter);
                            sideIndexLetters.add(englishLetter);
                            this.items.add(new CategoryItemViewModel(englishLetter, "", false, this, false, true));
                        }
                        countriesForIndex.add(country);
                        this.items.add(
                                new CategoryItemViewModel(country, countryCode, currentCountryCode.equalsIgnoreCase(countryCode), this, false, false));
                    }
                }
                // When the stored language is not Chinese, rows sort case-insensitively by name;
                // otherwise they sort by label. The grouping above checks the locale, while this
                // check uses the language preference.
                Collections.sort(this.items, new Comparator() {
                    @Override
                    public int compare(Object o, Object t1) {
                        return compareSettingItems((CategoryItemViewModel) o, (CategoryItemViewModel) t1);
                    }

                    public int compareSettingItems(CategoryItemViewModel item1, CategoryItemViewModel item2) {
                        int keyResult = (item1.getLabel()).compareToIgnoreCase(item2.getLabel());
                        int valueResult = (item1.getName()).compareToIgnoreCase(item2.getName());
                        return !currentLanguage.equalsIgnoreCase(Locale.CHINA.getLanguage()) ? valueResult : keyResult;
                    }
                });
                // A case-insensitive sort puts "B" before "Belgium" because a shorter prefix sorts
                // first, which keeps each heading ahead of its names.
                Collections.sort(countriesForIndex, new Comparator<String>() {
                    @Override
                    public int compare(String o, String t1) {
                        return compareStrings(o, t1);
                    }

                    public int compareStrings(String item1, String item2) {
                        return item1.compareToIgnoreCase(item2);
                    }
                });
                buildSideIndex(countriesForIndex);
                break;
            case 1:
                // The row ids are the Locale language codes, "en" here and "zh" below, and
                // onLinkClicked stores them as the language.
                this.items.add(new CategoryItemViewModel("English", Locale.ENGLISH.getLanguage(),
                        currentLanguage.equalsIgnoreCase(Locale.ENGLISH.getLanguage()), this, false, false));
                this.items.add(new CategoryItemViewModel("\u7b80\u4f53\u4e2d\u6587", Locale.CHINA.getLanguage(),
                        currentLanguage.equalsIgnoreCase(Locale.CHINA.getLanguage()), this, false, false));
                break;
            case 2:
                int shopFor = AppPrefs.getInstance().getGender();
                // The ids "0" and "1" are parsed back to integers in onLinkClicked case 2.
                this.items.add(new CategoryItemViewModel(getString(R.string.shop_for_men), String.valueOf(0), shopFor == 0, this, false, false));
                this.items.add(new CategoryItemViewModel(getString(R.string.shop_for_women), String.valueOf(1), shopFor == 1, this, false, false));
                break;
        }
        this.adapter = new FilterListAdapter(items, 7);
        recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    /**
     * Keeps only one-character entries and maps each to its position in the sorted list. The
     * LinkedHashMap preserves sorted order, so ["A","Austria","B","Belgium"] gives A→0 and B→2.
     * The map is then bound to the recycler view and the index is shown.
     */
    private void buildSideIndex(List<String> countriesForIndex) {
        sideIndexPositions = new LinkedHashMap<>();
        for (String indexChar : countriesForIndex) {
            // Single-letter entries are the section headings
            if (indexChar.length() == 1) {
                // indexOf returns the first occurrence, which for a heading letter is its own
                // entry because it sorts before the names that start with it.
                sideIndexPositions.put(indexChar, countriesForIndex.indexOf(indexChar));
            }
        }
        // Binding only happens once onCreateView has inflated the layout.
        if (binding != null) {
            SideIndex mSideIndex = binding.sideIndex;
            mSideIndex.bindIndex(binding.itemRecyclerView, sideIndexPositions);
            mSideIndex.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLinkClicked(String eventLabel, String selectedId) {
        // getActivity returns null when the fragment is detached, and the tap is dropped in that
        // case. The cast assumes the host is MainActivity.
        final MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            return;
        }

        switch (itemType) {
            case 0:
                // Taps on an empty id or on the current country do nothing. Any other country
                // first needs confirmation in a dialog.
                if (!TextUtils.isEmpty(selectedId) && !currentCountryCode.equalsIgnoreCase(selectedId)) {
                    AnalyticsTracker.getInstance().trackEvent(getContext(), R.string.ga_category_userprofile, R.string.ga_action_change_country, eventLabel);
                    activity.showAlertDialog(new AlertDialog.Builder(getContext())
                            .setMessage(R.string.msg_country_changing_warning)
                            .setPositiveButton(R.string.change, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AnalyticsTracker.getInstance()
                                            .trackEvent(getContext(), R.string.ga_category_userprofile, R.string.ga_action_change_country, "YES");
                                    // On confirmation, the switching flag is set and the stored
                                    // PDP URL is cleared before the activity reloads for the new
                                    // country code.
                                    AppPrefs.getInstance().setCountrySwitching(true);
                                    AppPrefs.getInstance().setPdpUrl(null);
                                    activity.refreshSite(selectedId);
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AnalyticsTracker.getInstance()
                                            .trackEvent(getContext(), R.string.ga_category_userprofile, R.string.ga_action_change_country, "NO");
                                }
                            }));
                } else {
                    return;
                }
                break;
            case 1:
                // Picking the language already in use just goes back. Otherwise the new language
                // is stored with the existing country, and the activity is finished and restarted
                // with its own intent.
                if (selectedId.equalsIgnoreCase(currentLanguage)) {
                    activity.onBackPressed();
                } else {
                    AnalyticsTracker.getInstance().trackEvent(getContext(), R.string.ga_category_userprofile, R.string.ga_action_set_language, selectedId);
                    AppPrefs.getInstance().setLanguageAndCountry(selectedId, AppPrefs.getInstance().getCountry());
                    AppPrefs.getInstance().setPdpUrl(null);
                    activity.finish();
                    startActivity(activity.getIntent());
                }
                break;
            case 2:
                // This relies on the ids "0" and "1" set in onCreateView; 0 is logged as "Men" and
                // any other value as "Women".
                int shopFor = Integer.parseInt(selectedId);
                AnalyticsTracker.getInstance().trackEvent(getContext(), R.string.ga_category_userprofile,
                        R.string.ga_action_setting, shopFor == 0 ? "Men" : "Women");
                // Both gender preferences are updated before the account tab and icon are rebuilt
                // for the new value and the screen is closed.
                AppPrefs.getInstance().setGender(shopFor);
                AppPrefs.getInstance().setSelectedGender(shopFor);
                activity.setupAccountTab(shopFor);
                activity.setAccountIcon(shopFor);
                activity.onBackPressed();
                break;
        }
    }

}
