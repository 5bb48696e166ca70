/*
 * Shows the items of one menu Section as a vertical list of image tiles. newInstance wraps the
 * section with Parceler under the "extraSection" argument, and onCreate unwraps it into the items
 * list. onCreateView then binds the layout and builds one tile per item. Each tile loads its image
 * with Glide, and selecting it records an analytics screen name before opening the item's URL in
 * the current tab.
 */
package com.sybetia.customermobile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.databinding.InspirationFragmentBinding;
import com.sybetia.customermobile.databinding.ItemInspirationBinding;
import com.sybetia.customermobile.models.pojo.megamenu.Item_;
import com.sybetia.customermobile.models.pojo.megamenu.Section;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.CommonUtils;
import com.sybetia.customermobile.viewmodel.MegaMenuItemViewModel;
import com.sybetia.customermobile.viewmodel.PlaceholderViewModel;
import com.sybetia.customermobile.viewmodel.SelectableViewModel;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

public class InspirationFragment extends BaseFragment {

    private InspirationFragmentBinding binding;
    private PlaceholderViewModel viewModel;
    private List<Item_> items;

    public static InspirationFragment newInstance(Section section){
        final InspirationFragment fragment = new InspirationFragment();
        final Bundle args = new Bundle();
        // With a null section the key is absent, items stays null, and the fragment shows an empty
        // layout.
        if (section != null) {
            args.putParcelable("extraSection", Parcels.wrap(section));
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            Parcelable parcelableParcel = getArguments().getParcelable("extraSection");
            if (parcelableParcel != null) {
                Section section = (Section) Parcels.unwrap(parcelableParcel);
                items = new ArrayList<>();
                items.addAll(section.getItems());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = (InspirationFragmentBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_inspiration, container, false);
        viewModel = new PlaceholderViewModel();
        binding.setViewModel(viewModel);
        addItems(inflater);
        return binding.getRoot();
    }


    /**
     * Nothing extra is saved; after recreation the items are rebuilt from the fragment arguments,
     * which the framework keeps.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void addItems(LayoutInflater inflater) {
        // items is null when no section was supplied.
        if (items == null) {
            return;
        }
        LinearLayout container = binding.inspirationLayout;
        for(final Item_ item : items){
            // Each item gets its own view model, and the listener captures it, so the URL opened
            // always belongs to the tapped tile.
            final MegaMenuItemViewModel viewModel = new MegaMenuItemViewModel(item);
            viewModel.setListener(new SelectableViewModel.SelectionListener<Item_>() {
                @Override
                public void onSelected(Item_ selected) {
                    try {
                        // Prefers the default title and falls back to the plain title only when
                        // the default is null or empty.
                        String title = TextUtils.isEmpty(selected.getTitleDefault()) ? selected.getTitle() : selected.getTitleDefault();
                        // For example, gender "women" and title "Summer Looks" give
                        // "discover_women_inspiration_summer looks_na"; the title is lowercased,
                        // but its spaces are kept.
                        String eventName = com.squareup.phrase.Phrase.from("discover_{gender}_inspiration_{submenu}_na")
                                .put("gender", AppPrefs.getCurrentGenderName())
                                .put("submenu", title.toLowerCase())
                                .format().toString();
                        AnalyticsTracker.getInstance().trackScreen(eventName);
                        tabNavigator.openCurrentTabFragment(tabNavigator.resolveUrlFragment(viewModel.getUrl()));

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
            addItemView(inflater, container, viewModel);
        }
    }

    private void addItemView(LayoutInflater inflater, LinearLayout container, final MegaMenuItemViewModel viewModel) {
        // Inflated with attachToRoot false, so the row is attached explicitly by addView at the
        // end.
        ItemInspirationBinding binding = (ItemInspirationBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_inspiration, container, false);
        Context context = getContext();
        // Requests an image as wide as the screen and 160dp tall in pixels (for example, 320px at
        // density 2.0) and center-crops it to fill that box. A color placeholder shows while the
        // image loads, and a fallback drawable shows if it fails.
        com.bumptech.glide.Glide.with(context)
                .load(viewModel.getImageUrl())
                .placeholder(R.color.imagePlaceHolder)
                .override((int) CommonUtils.getScreenWidth(context), (int)(CommonUtils.getDensity(context) * 160.0F))
                .centerCrop()
                .error(R.drawable.img_coming_soon_en_m)
                .crossFade()
                .into(binding.image);

        binding.setItem(viewModel);
        container.addView(binding.getRoot());
    }
}
