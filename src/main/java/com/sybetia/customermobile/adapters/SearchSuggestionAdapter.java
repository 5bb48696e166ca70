/*
 * Shows search suggestions in a RecyclerView and narrows them by a typed query. The constructor
 * keeps the caller's list as the displayed list and copies its contents as the full set of
 * suggestions. filter clears the displayed list, refills it from that copy with every item whose
 * label contains the query, ignoring case, and then redraws the whole list.
 */
package com.sybetia.customermobile.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.viewmodel.ClickableItem;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestionAdapter extends RecyclerView.Adapter<SearchSuggestionAdapter.SuggestionViewHolder> {

    private List<ClickableItem> items;
    private List<ClickableItem> allItems;


    /**
     * The caller's list object is shown directly and is cleared and refilled by filter, so it
     * changes with each query. Later changes to it do not reach allItems.
     */
    public SearchSuggestionAdapter(List<ClickableItem> items) {
        this.items = items;
        allItems = new ArrayList<>();
        allItems.addAll(items);
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        android.databinding.ViewDataBinding binding = android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_search_suggestion, parent, false);

        return new SuggestionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SuggestionViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        android.databinding.ViewDataBinding binding = holder.getBinding();
        // binding variable 88 holds the suggestion item
        binding.setVariable(88, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void filter(final String charq) {
        items.clear();
        // A null or empty query leaves nothing shown; it does not restore every suggestion.
        if (!TextUtils.isEmpty(charq)) {
            // Both sides are lowercased in the default locale, so the label "Shoes" matches the
            // query "OES".
            String query = charq.toLowerCase();
            for (ClickableItem word : allItems) {
                if (word.getLabel().toLowerCase().contains(query)) {
                    items.add(word);
                }
            }
        }
        notifyDataSetChanged();
    }

    public static class SuggestionViewHolder extends RecyclerView.ViewHolder {
        private android.databinding.ViewDataBinding binding;

        public SuggestionViewHolder(android.databinding.ViewDataBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;

            binding.executePendingBindings();
        }

        public android.databinding.ViewDataBinding getBinding() {
            return binding;
        }
    }

}
