/*
 * Drives a RecyclerView of filter or menu rows. The layout is chosen from the filterType fixed at
 * construction and, for some types, from each row's view type. Rows are bound through
 * ViewDataBinding.setVariable, so one holder class serves every layout. Only filter type 3
 * supports searching: buildLetterIndex snapshots the list into allItems and records header
 * positions, and the filter methods rebuild items in place from that snapshot. Because items is
 * cleared and refilled rather than replaced, the caller's own list changes with it.
 */
package com.sybetia.customermobile.adapters;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.viewmodel.CategoryItemViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.FilterViewHolder> {
    private List<CategoryItemViewModel> items;
    /**
     * Full-list snapshot, assigned only for filterType 3 and null for every other type.
     */
    private List<CategoryItemViewModel> allItems;
    private int filterType;
    /**
     * Maps a lower-cased one-character header name to its position in the full list; for example,
     * "a" maps to 0 when the list starts with header "A".
     */
    private Map<String, Integer> letterIndex;

    public FilterListAdapter(List<CategoryItemViewModel> items, int filterType) {
        this.items = items;
        this.filterType = filterType;
        // Ids are just positions (see getItemId), so an id follows the slot, not the model in it.
        setHasStableIds(true);
        buildLetterIndex();
    }

    public void setItems(List<CategoryItemViewModel> items) {
        this.items = items;
        // Rebuilds the snapshot and letter index before notifying, so later filtering starts from
        // the new list.
        buildLetterIndex();
        notifyDataSetChanged();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public FilterViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // item_sort_by stays in place for types with no case, such as 1, and for type 4 rows that
        // are neither footer nor item.
        int layoutId = R.layout.item_sort_by;
        switch (this.filterType) {
            case 2:
                layoutId = R.layout.item_list_filter;
                break;
            case 3:
            case 7:
                layoutId = R.layout.item_in_list_filter;
                break;
            case 4:
                if (viewType == CategoryItemViewModel.TYPE_FOOTER) {
                    layoutId = R.layout.item_in_store_filter_menu_entry;
                } else if (viewType == CategoryItemViewModel.TYPE_ITEM) {
                    layoutId = R.layout.item_in_store_filter_menu_item;
                }
                break;
            case 5:
                layoutId = R.layout.item_my_account_menu;
                break;
            case 6:
                // Type 6 uses the switch layout only for rows whose view type is TYPE_LOADING, and
                // the plain filter layout for all others.
                layoutId = viewType == CategoryItemViewModel.TYPE_LOADING ?
                        R.layout.item_in_setting_list_switch : R.layout.item_list_filter;
                break;
            default:
                break;
        }

        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                layoutId, parent, false);
        return new FilterViewHolder(binding);
    }

    public void bindItem(FilterViewHolder viewHolder, int position) {
        viewHolder.bind(items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Each row's getCount value serves as its view type, which inflateViewHolder compares with
        // the TYPE_* constants for filter types 4 and 6.
        return items.get(position).getCount();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, which matches setHasStableIds(true) in the constructor.
        return position;
    }

    public int getAllCount() {
        return this.allItems.size();
    }

    // Only filter type 3 keeps a full copy of the items and an index of the single-letter section headers.
    private void buildLetterIndex() {
        if (filterType == 3) {
            allItems = new ArrayList<>();
            allItems.addAll(items);

            List<String> sectionNames = new ArrayList<String>();
            for (CategoryItemViewModel store : items) {
                sectionNames.add(store.getName());
            }

            letterIndex = new LinkedHashMap<>();
            for (String item : sectionNames) {
                // Only one-character names count as section headers.
                if (item.length() == 1) {
                    // indexOf finds the first row with that name, so a repeated header maps to its
                    // earliest position.
                    letterIndex.put(item.toLowerCase(), sectionNames.indexOf(item));
                }
            }
        }
    }

    public Map<String, Integer> filterWithIndex(String query) {
        if (filterType == 3) {
            // Clears the shared list in place; allItems is a separate list, so rows are rebuilt
            // from it.
            items.clear();
            if (TextUtils.isEmpty(query)) {
                items.addAll(allItems);
            } else {
                query = query.toLowerCase();
                List<Integer> indexes = new ArrayList<>();
                for (CategoryItemViewModel vm : allItems) {
                    // Persistent rows are never matched by the query; a header enters the result
                    // only through letterIndex below.
                    if (!vm.isPersistent()) {
                        String storename = vm.getName().toLowerCase();
                        if (storename.contains(query)) {
                            // The header key is the match's first character, with any digit
                            // replaced by "#", so a name starting with 9 looks up "#".
                            String firstChar = storename.substring(0, 1);
                            if (TextUtils.isDigitsOnly(firstChar)) {
                                firstChar = "#";
                            }

                            Integer index = letterIndex.get(firstChar);
                            if (index != null) {
                                // indexes records headers already added, so each header is
                                // inserted once, just before the first match under it.
                                if (!indexes.contains(index)) {
                                    indexes.add(index);
                                    items.add(allItems.get(index));
                                }
                            }

                            items.add(vm);
                        }
                    }
                }
            }

            // Recomputes header positions against the filtered list; unlike letterIndex, these
            // keys keep their original case.
            List<String> sectionNames = new ArrayList<String>();
            for (CategoryItemViewModel store : items) {
                sectionNames.add(store.getName());
            }

            Map<String, Integer> index = new LinkedHashMap<>();
            for (String item : sectionNames) {
                if (item.length() == 1) {
                    index.put(item, sectionNames.indexOf(item));
                }
            }

            notifyDataSetChanged();
            return index;
        }
        // Any other filter type gets null and the list is left as it was.
        return null;
    }

    public void filterByName(String query) {
        // Query and names are compared in upper case, so the match ignores case. An empty query
        // falls back to the list of non-persistent items.
        query = query.toUpperCase();
        if (filterType == 3) {
            items.clear();
            if (TextUtils.isEmpty(query)) {
                // setIncludeUnavailable notifies by itself, while the non-empty branch below
                // notifies directly.
                setIncludeUnavailable(false);
            } else {
                for (CategoryItemViewModel vm : allItems) {
                    if (!vm.isPersistent()) {
                        if (vm.getName().toUpperCase().contains(query)) {
                            items.add(vm);
                        }
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    public void setIncludeUnavailable(boolean includeUnavailable) {
        if (filterType == 3) {
            items.clear();
            if (includeUnavailable) {
                // true restores every snapshot row; false keeps only the non-persistent ones.
                items.addAll(allItems);
            } else {
                for (CategoryItemViewModel vm : allItems) {
                    if (!vm.isPersistent()) {
                        items.add(vm);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    public void clearSelections() {
        // Only the models are changed here; the adapter is not notified.
        for (CategoryItemViewModel item : items) {
            item.setExpanded(false);
        }
    }

    static class FilterViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        FilterViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Object viewModel) {
            // 145 is the binding variable id of the bound model
            binding.setVariable(145, viewModel);
            binding.executePendingBindings();
        }
    }
}
