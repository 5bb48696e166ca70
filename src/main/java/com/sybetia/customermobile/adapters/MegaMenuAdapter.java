/*
 * Shows the mega menu as an expandable list in which expanding a group first collapses all the
 * others. An expansion reports the group's new flat position to an optional
 * OnPositionChangeListener, hands the group's item to an optional SubmenuSelectionHandler and logs
 * an analytics event. Child rows call back into that same handler when selected, so the handler
 * receives the expanded group's item together with the chosen sub item.
 */
package com.sybetia.customermobile.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sybetia.customermobile.MainApplication;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.databinding.ItemSubcategoryListBinding;
import com.sybetia.customermobile.databinding.ItemSubmenuListBinding;
import com.sybetia.customermobile.models.pojo.megamenu.Item_;
import com.sybetia.customermobile.models.pojo.megamenu.SubItem;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.viewmodel.MegaMenuGroupViewModel;
import com.sybetia.customermobile.viewmodel.SelectableViewModel;
import com.sybetia.customermobile.viewmodel.SubItemViewModel;

import java.util.List;

/**
 * Two-level list. Groups are MegaMenuGroupViewModel rows shown with the submenu layout, and their
 * children are SubItemViewModel rows shown with the subcategory layout.
 */
public class MegaMenuAdapter extends com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter {

    private List<MegaMenuGroupViewModel> groups;
    private OnPositionChangeListener positionListener;
    /**
     * Receives the expanded group's item and later child selections; may be null, in which case
     * both are ignored.
     */
    private SubmenuSelectionHandler categoryAdapter;

    public MegaMenuAdapter(List<MegaMenuGroupViewModel> groups) {
        super(groups);
        this.groups = groups;
    }

    @Override
    public SubmenuViewHolder onCreateParentViewHolder(ViewGroup parent) {
        return inflateSubmenuViewHolder(parent);
    }

    @Override
    public void onBindParentViewHolder(com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder holder, int parent_position, com.bignerdranch.expandablerecyclerview.Model.ParentListItem child) {
        bindSubmenuViewHolder((SubmenuViewHolder) holder, parent_position, child);
    }

    @Override
    public SubcategoryViewHolder onCreateChildViewHolder(ViewGroup parent) {
        return inflateSubcategoryViewHolder(parent);
    }

    @Override
    public void onBindChildViewHolder(com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder holder, int child_position, Object child) {
        bindSubcategoryViewHolder((SubcategoryViewHolder) holder, child_position, child);
    }

    public SubmenuViewHolder inflateSubmenuViewHolder(ViewGroup parent) {
        ItemSubmenuListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_submenu_list, parent, false);
        return new SubmenuViewHolder(binding);
    }

    public SubcategoryViewHolder inflateSubcategoryViewHolder(ViewGroup parent) {
        ItemSubcategoryListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_subcategory_list, parent, false);
        return new SubcategoryViewHolder(binding);
    }

    public void bindSubmenuViewHolder(SubmenuViewHolder viewHolder, int position, com.bignerdranch.expandablerecyclerview.Model.ParentListItem child) {
        viewHolder.getBinding().setItem((MegaMenuGroupViewModel) child);
    }

    public void bindSubcategoryViewHolder(SubcategoryViewHolder viewHolder, int position, Object child) {
        ((SubItemViewModel) child).setListener(new SelectableViewModel.SelectionListener<SubItem>() {
            @Override
            public void onSelected(SubItem item) {
                if (categoryAdapter != null) {
                    categoryAdapter.selectSubItem(item);
                }
            }
        });
        viewHolder.getBinding().setItem((SubItemViewModel) child);
    }

    @Override
    public void onParentListItemExpanded(int flat_position) {
        // The wrapper is taken before collapseAllParents, because collapsing removes child rows
        // and shifts flat positions; it is found again afterwards with indexOf.
        Object ii = mItemList.get(flat_position);
        collapseAllParents();
        com.bignerdranch.expandablerecyclerview.Model.ParentListItem child = ((com.bignerdranch.expandablerecyclerview.Model.ParentWrapper) ii).getParentListItem();
        expandParent(child);
        if (positionListener != null) {
            // This is the position after the collapse: a group at flat 5 that sits below an open
            // group with 3 children moves to 2.
            int position = mItemList.indexOf(ii);
            positionListener.onPositionChanged(position);
        }

        if (categoryAdapter != null && child instanceof MegaMenuGroupViewModel) {
            Item_ item = ((MegaMenuGroupViewModel) child).getItem();
            // Stored before any child tap so that selectSubItem pairs the sub item with this
            // group; the item may be null.
            categoryAdapter.setItem(item);

            if (item != null) {
                String title = item.getTitleDefault();
                // Prefers the default title and falls back to the plain title; an empty result
                // becomes "na" in the label.
                if (TextUtils.isEmpty(title)) {
                    title = item.getTitle();
                }

                Context context = MainApplication.getAppComponent().getContext();

                // Phrase fills the gender and category placeholders of the label template, with
                // the category lower-cased.
                String ga_label = com.squareup.phrase.Phrase.from(context.getString(R.string.ga_label_click_menu_one_level))
                        .put("gender", AppPrefs.getCurrentGenderName())
                        .put("category", TextUtils.isEmpty(title) ? "na" : title.toLowerCase())
                        .format()
                        .toString();

                AnalyticsTracker.getInstance().trackEvent(context,
                        R.string.ga_category_shop, R.string.ga_action_categories, ga_label);
            }

            // An item with no category reports a null sub item at once, so the handler acts
            // without waiting for a child tap.
            if (item != null && item.getCategory() == null) {
                categoryAdapter.selectSubItem(null);
            }
        }
    }

    public void setPositionListener(OnPositionChangeListener positionListener) {
        this.positionListener = positionListener;
    }

    public void setCategoryAdapter(SubmenuSelectionHandler categoryAdapter) {
        this.categoryAdapter = categoryAdapter;
    }

    public static class SubmenuViewHolder extends com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder {
        ItemSubmenuListBinding binding;
        public SubmenuViewHolder(ItemSubmenuListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Flushes the binding at creation; the group is set later in bindSubmenuViewHolder.
            binding.executePendingBindings();
        }

        public ItemSubmenuListBinding getBinding() {
            return binding;
        }
    }

    public static class SubcategoryViewHolder extends com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder {
        ItemSubcategoryListBinding binding;
        public SubcategoryViewHolder(ItemSubcategoryListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.executePendingBindings();
        }

        public ItemSubcategoryListBinding getBinding() {
            return binding;
        }
    }

    public interface OnPositionChangeListener {
        void onPositionChanged(int position);
    }

    /**
     * Subclass and override onSubItemSelected; setItem must run before selectSubItem, or the
     * callback gets null or the previously set item.
     */
    public static class SubmenuSelectionHandler {
        private Item_ item;

        public void setItem(Item_ item) {
            this.item = item;
        }

        public void selectSubItem(SubItem subItem) {
            onSubItemSelected(item, subItem);
        }

        /**
         * Receives the last item set and the chosen sub item, which is null for groups without a
         * category.
         */
        public void onSubItemSelected(Item_ item, SubItem subItem) {
            // empty by default
        }
    }
}
