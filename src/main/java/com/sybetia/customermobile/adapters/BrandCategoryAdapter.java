/*
 * Shows a list of StoreItemViewModel entries in a RecyclerView, with one data-bound brand-category
 * row per entry. onCreateViewHolder and onBindViewHolder hand off to the public inflateViewHolder
 * and bindCategory. The list is held by reference, so changes to it appear only after the owner
 * calls a notify method.
 */
package com.sybetia.customermobile.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.databinding.ItemBrandListCategoryBinding;
import com.sybetia.customermobile.viewmodel.StoreItemViewModel;

import java.util.List;

public class BrandCategoryAdapter extends RecyclerView.Adapter<BrandCategoryAdapter.CategoryViewHolder> {
    /**
     * Read live by getItemCount and bindCategory, so it must not change size without a matching
     * notify call.
     */
    private List<StoreItemViewModel> items;

    public BrandCategoryAdapter(List<StoreItemViewModel> items) {
        this.items = items;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        bindCategory(holder, position);
    }

    public CategoryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        ItemBrandListCategoryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_brand_list_category, parent, false);
        return new CategoryViewHolder(binding);
    }

    public void bindCategory(CategoryViewHolder viewHolder, int position) {
        viewHolder.getBinding().setBrand(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        ItemBrandListCategoryBinding binding;
        CategoryViewHolder(ItemBrandListCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Flushes the fresh binding at creation, before any brand is set; the brand arrives
            // later through bindCategory.
            binding.executePendingBindings();
        }

        public ItemBrandListCategoryBinding getBinding() {
            return binding;
        }
    }
}
