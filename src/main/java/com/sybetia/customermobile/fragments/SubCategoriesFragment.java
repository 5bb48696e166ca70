/*
 * Shows a section's sub-menu items as a recycler list through MegaMenuViewModel. newInstance
 * parcels the section into the arguments. onCreate unwraps it and binds the items and title to a
 * new view model. onCreateView puts that model into the layout binding, and onViewCreated sets up
 * the list's layout manager and recycler view. Each time the fragment becomes visible to the user
 * it asks TutorialUtils to show a tutorial.
 */
package com.sybetia.customermobile.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.databinding.FragmentSubCategoriesListBinding;
import com.sybetia.customermobile.models.pojo.megamenu.Section;
import com.sybetia.customermobile.utils.TutorialUtils;
import com.sybetia.customermobile.viewmodel.MegaMenuViewModel;

public class SubCategoriesFragment extends BaseFragment {

    private static final String EXTRA_SECTION = "extraSection";

    private FragmentSubCategoriesListBinding binding;
    private MegaMenuViewModel presenter;
    private Section section;

    public static SubCategoriesFragment newInstance(Section section) {
        SubCategoriesFragment fragment = new SubCategoriesFragment();
        Bundle bundle = new Bundle();

        // A null section leaves the bundle empty; the presenter then stays null and no list is set
        // up.
        if (section != null) {
            bundle.putParcelable(EXTRA_SECTION, org.parceler.Parcels.wrap(section));
        }

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadSection(getArguments());
    }

    private void loadSection(Bundle bundle) {
        if (bundle != null && bundle.containsKey(EXTRA_SECTION)) {
            Parcelable parcelable = bundle.getParcelable(EXTRA_SECTION);
            if (parcelable != null) {
                section = org.parceler.Parcels.unwrap(parcelable);
                // The presenter exists only when a section argument was found, which is why
                // onViewCreated checks for null.
                presenter = new MegaMenuViewModel(this);

                // The default title is used, falling back to the plain title when the default is
                // empty.
                String title = section.getTitleDefault();
                if(TextUtils.isEmpty(title)) {
                    title = section.getTitle();
                }

                presenter.bindMenu(section.getItems(), title);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sub_categories_list, container, false);
        // Binds whatever presenter exists, which is null when the fragment had no section.
        binding.setViewModel(presenter);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (presenter != null) {
            presenter.configureLayoutManager(getContext(), binding.subCategoriesList);
            presenter.setupRecyclerView(binding.subCategoriesList);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Runs on every change to visible, not just the first one, and passes the activity and 2
        // to the tutorial helper.
        if(isVisibleToUser) {
            TutorialUtils.showTutorial(getActivity(), 2);
        }
    }
}
