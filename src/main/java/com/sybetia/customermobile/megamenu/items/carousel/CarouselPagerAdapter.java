/*
 * Pager adapter with one page per CarouselItemLoader, titled by the loader's title. Each page is a
 * horizontal RecyclerView that shows the loader's own product adapter, with a progress bar
 * registered as the list's empty view, item dividers and a snap helper. The nested
 * CarouselRecyclerAdapter holds a page's products and reports clicks with their position to its
 * listener. CarouselPageHolder binds one product to one row.
 */
package com.sybetia.customermobile.megamenu.items.carousel;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.databinding.ItemInFlowlayoutCarouselVpBinding;
import com.sybetia.customermobile.databinding.ItemInFlowlayoutCarouselVpRvBinding;
import com.sybetia.customermobile.views.ItemSnapHelper;

import java.util.ArrayList;
import java.util.List;

public class CarouselPagerAdapter extends PagerAdapter {

    private Context context;
    private List<CarouselItemLoader> items;

    CarouselPagerAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    List<CarouselItemLoader> getItems() {
        return items;
    }

    /**
     * Replaces the contents by copying, so later changes to the caller's list do not show here. No
     * change notification is sent. In the shown code, the list is filled in CarouselItem's
     * constructor, before any pager uses the adapter.
     */
    void setItems(List<CarouselItemLoader> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The loader's product adapter outlives this page view and is attached again each time the
        // page is recreated.
        CarouselItemLoader carouselItem = items.get(position);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ItemInFlowlayoutCarouselVpBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_in_flowlayout_carousel_vp, container, false);
        // The progress bar is registered as the list's empty view, shown while the loader has no
        // products yet.
        binding.brandList.setEmptyView(binding.progressBar);
        binding.brandList.setAdapter(carouselItem.getAdapter());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        binding.brandList.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_horizontal_item));
        binding.brandList.addItemDecoration(dividerItemDecoration);
        new ItemSnapHelper().attachToRecyclerView(binding.brandList);
        // The same root view is added and returned, because isViewFromObject matches a page by
        // identity.
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // Works because the page was inflated through DataBindingUtil.
        ItemInFlowlayoutCarouselVpBinding binding = DataBindingUtil.getBinding(view);
        // Detaching lets the long-lived loader adapter stop observing a list that is being
        // discarded.
        binding.brandList.setAdapter(null);
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getTitle();
    }

    static class CarouselRecyclerAdapter extends RecyclerView.Adapter<CarouselPageHolder> {
        private List<CarouselProduct> items;
        private OnCarouselItemClickListener listener;

        CarouselRecyclerAdapter() {
            items = new ArrayList<>();
        }

        interface OnCarouselItemClickListener {
            void onItemClick(int position, CarouselProduct product);
        }

        /**
         * Copies the products and signals a full data change, so the list redraws every row.
         */
        public void setItems(List<CarouselProduct> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public CarouselPageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemInFlowlayoutCarouselVpRvBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_in_flowlayout_carousel_vp_rv, parent, false);
            return new CarouselPageHolder(binding);
        }

        @Override
        public void onBindViewHolder(CarouselPageHolder holder, int position) {
            final CarouselProduct product = items.get(position);
            holder.bindItem(product, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at click time rather than captured at bind time. It
                        // can be RecyclerView.NO_POSITION if the row is no longer bound.
                        listener.onItemClick(holder.getAdapterPosition(), product);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setListener(OnCarouselItemClickListener listener) {
            this.listener = listener;
        }
    }

    static class CarouselPageHolder extends RecyclerView.ViewHolder {
        private ItemInFlowlayoutCarouselVpRvBinding binding;

        CarouselPageHolder(ItemInFlowlayoutCarouselVpRvBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindItem(CarouselProduct product, View.OnClickListener onClickListener) {
            binding.getRoot().setOnClickListener(onClickListener);
            // Sets the binding variable with generated id 22 to the product.
            // executePendingBindings applies it at once, so a recycled row does not briefly show
            // its previous product.
            binding.setVariable(22, product);
            binding.executePendingBindings();
        }
    }
}
