/*
 * Feeds a RecyclerView showing a product listing page. Adapter position 0 is a header view
 * supplied by the caller, position 1 shows the result count, and positions from 2 on map to the
 * page's product list shifted by two. A null entry in that list is drawn as a loading row.
 * setLoadingMore and setLoadingTop add or remove such null entries at the end or start of the
 * shared list and notify the view. Product rows bind through data binding, load their first image
 * with Glide and report clicks to the listener given at construction.
 */
package com.sybetia.customermobile.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.databinding.ItemProductBinding;
import com.sybetia.customermobile.databinding.ItemTotalItemsBinding;
import com.sybetia.customermobile.models.pojo.plp.PlpPage;
import com.sybetia.customermobile.models.pojo.plp.Product;
import com.sybetia.customermobile.utils.CommonUtils;
import com.sybetia.customermobile.views.WrapWidthTextView;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, and then only the header and result-count rows exist.
     */
    private PlpPage productList;
    private View headerView;
    private ProductViewHolder.OnItemClickListener itemClickListener;

    /**
     * These record whether a null loading entry was added at the bottom or top, so a repeated call
     * with the same value changes nothing.
     */
    private boolean isBottomLoading;
    private boolean isTopLoading;

    // Glide request listener; returning false lets Glide handle failure and success itself
    private com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> requestListener = new com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    };

    public ProductListAdapter(PlpPage items, View headerView, ProductViewHolder.OnItemClickListener listener) {
        super();
        this.productList = items;
        this.headerView = headerView;
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Header and result-count types get their fixed holders. Type 2, the loading placeholder,
        // reaches the default branch and inflates item_loading.
        switch (viewType) {
            case 3:
                viewHolder = ProductViewHolder.create(inflater, parent, itemClickListener);
                break;
            case 0:
                viewHolder = new HeaderViewHolder(headerView);
                break;
            case 1:
                viewHolder = ResultsCountViewHolder.create(inflater, parent);
                break;
            default:
                View loadingView = inflater.inflate(R.layout.item_loading, parent, false);
                viewHolder = new LoadingViewHolder(loadingView);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Positions are shifted past the two fixed rows, e.g. adapter position 5 binds products
        // index 3. Header and loading holders take no binding.
        int realPosition = position - 2;
        if (holder instanceof ProductViewHolder) {
            final ProductViewHolder productViewHolder = (ProductViewHolder) holder;

            if (productList != null) {
                Product item = productList.getProducts().get(realPosition);

                productViewHolder.bind(item);

                final ItemProductBinding binding = productViewHolder.getBinding();
                // An empty image list skips the image load and clears the image view.
                if (item.getProductImageList().size() > 0) {
                    String url = item.getProductImageList().get(0).getDataImg();

                    Context context = productViewHolder.itemView.getContext();
                    // The image is requested at half the screen width and twice that height, e.g.
                    // a 1080-pixel-wide screen gives 540 by 1080. fitCenter scales the image
                    // within that box.
                    int fullScreenWidth = (int) (CommonUtils.getScreenWidth(context) / 2.0F);
                    int fullScreenHeight = fullScreenWidth * 2;

                    com.bumptech.glide.Glide.with(context).load(url)
                            .override(fullScreenWidth, fullScreenHeight)
                            .fitCenter()
                            .listener(requestListener)
                            .placeholder(R.drawable.img_plp_spinner)
                            .error(R.drawable.img_coming_soon_en_m)
                            .crossFade()
                            .into(binding.ivProduct);
                } else {
                    // Clearing cancels any load still pending from this holder's previous product,
                    // so a late image can't land on a recycled row.
                    com.bumptech.glide.Glide.clear(binding.ivProduct);
                    binding.ivProduct.setImageDrawable(null);
                }
                final WrapWidthTextView saleInfoTextView = binding.tvSaleInfo;
                if (saleInfoTextView != null) {
                    // The shrink runs on a later pass of the main message loop, after the binding
                    // above has set the new text.
                    saleInfoTextView.post(new Runnable() {
                        @Override
                        public void run() {
                            saleInfoTextView.shrinkTextToFit();
                        }
                    });
                }

            }

        } else if (holder instanceof ResultsCountViewHolder) {
            ((ResultsCountViewHolder) holder).bind(productList != null ? productList.getResultCount().getLength() : 0);
        }
    }

    @Override
    public int getItemCount() {
        // The two fixed rows are always counted, so 10 products give 12 rows and a null page still
        // gives 2.
        return productList != null ? productList.getProducts().size() + 2 : 2;
    }

    // view types: 0 header, 1 result count, 2 loading placeholder, 3 product
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else if (isPlaceholderAt(position - 2)) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Takes a product-list index, not an adapter position. Negative, out-of-range or empty-list
     * cases return false.
     */
    public boolean isPlaceholderAt(int position) {
        if (productList != null) {
            List<Product> prevProductList = productList.getProducts();
            if (!prevProductList.isEmpty() && position > -1 && position < prevProductList.size()) {
                if (prevProductList.get(position) == null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Turning on appends a null entry as the bottom loading row. Turning off removes the last
     * entry only if it is null.
     */
    public void setLoadingMore(boolean isLoading) {
        if (productList != null) {
            final List<Product> prevProductList = productList.getProducts();
            if (isBottomLoading != isLoading) {
                isBottomLoading = isLoading;
                if (isBottomLoading) {
                    prevProductList.add(null);
                    new Handler().post(new Runnable() { // notify on a later message loop pass
                        @Override
                        public void run() {
                            // With 10 products plus the appended null, the size is 11 and the
                            // insert is reported at adapter position 2 + 11 - 1 = 12, the last
                            // row.
                            notifyItemInserted(2 + prevProductList.size() - 1);
                        }
                    });
                } else {
                    if (prevProductList.size() > 0 && prevProductList.get(prevProductList.size() - 1) == null) {
                        prevProductList.remove(prevProductList.size() - 1);
                        // After removal, getItemCount equals the removed row's adapter position:
                        // with 10 products the null sat at 12 and the count is now 12.
                        notifyItemRemoved(getItemCount());
                    }

                }
            }
        }
    }

    /**
     * Turning on inserts a null at list index 0, which is adapter position 2 just below the
     * result-count row, and shifts every product down one. Turning off removes that entry only if
     * it is still null.
     */
    public void setLoadingTop(boolean isLoading) {
        if (productList != null) {
            final List<Product> prevProductList = productList.getProducts();
            if (isTopLoading != isLoading) {
                isTopLoading = isLoading;
                if (isTopLoading) {
                    prevProductList.add(0, null);
                    notifyItemInserted(2);
                } else {
                    if (prevProductList.size() > 0 && prevProductList.get(0) == null) {
                        prevProductList.remove(0);
                        new Handler().post(new Runnable() { // notify on a later message loop pass
                            @Override
                            public void run() {
                                notifyItemRemoved(2);
                            }
                        });
                    }

                }
            }
        }
    }

    public PlpPage getProductList() {
        return productList;
    }

    /**
     * Sends no change notification, so the view keeps the old rows until the caller notifies it.
     */
    public void setProductList(PlpPage productList) {
        this.productList = productList;
    }

    /**
     * Only header holders created after this call use the new view, and an existing header holder
     * keeps its old one.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    /**
     * Empties the page's list in place, so anything else holding the same PlpPage sees it empty.
     * The header and result-count rows stay.
     */
    public void clearProducts() {
        if (productList != null) {
            productList.getProducts().clear();
        }
        notifyDataSetChanged();
    }

    private static class LoadingViewHolder extends RecyclerView.ViewHolder {

        LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row showing the total result count. bind runs pending bindings at once, so the new count
     * shows without waiting for the next frame.
     */
    private static class ResultsCountViewHolder extends RecyclerView.ViewHolder {

        private ItemTotalItemsBinding binding;

        static ResultsCountViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            ItemTotalItemsBinding binding = ItemTotalItemsBinding.inflate(inflater, parent, false);
            return new ResultsCountViewHolder(binding);
        }

        ResultsCountViewHolder(ItemTotalItemsBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        void bind(Integer totalItems) {
            binding.setTotalItems(totalItems);
            binding.executePendingBindings();
        }

    }

    /**
     * A click anywhere on the root layout reports the product currently held by the binding, which
     * is whatever was last bound to this recycled holder.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemProductBinding binding;
        private OnItemClickListener listener;

        static ProductViewHolder create(LayoutInflater inflater, ViewGroup parent, OnItemClickListener listener) {
            ItemProductBinding binding = ItemProductBinding.inflate(inflater, parent, false);
            return new ProductViewHolder(binding, listener);
        }

        ProductViewHolder(ItemProductBinding binding, OnItemClickListener listener) {
            super(binding.getRoot());
            this.listener = listener;
            this.binding = binding;
            binding.rootLayout.setOnClickListener(this);
            // Strike-through is added once per holder, because the flag stays on the text view's
            // paint across rebinds.
            binding.tvOldPrice.setPaintFlags(binding.tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        void bind(Product product) {
            binding.setProduct(product);
            binding.executePendingBindings();
        }

        public ItemProductBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(v, binding.getProduct());
        }

        public interface OnItemClickListener {
            void onItemClick(View view, Product product);
        }

    }


}
