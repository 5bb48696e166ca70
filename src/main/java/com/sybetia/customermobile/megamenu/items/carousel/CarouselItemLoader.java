/*
 * Loads and holds the products for one carousel page, backed by one sub-item. load first looks up
 * the full URL in the session cache. A non-empty cached list goes straight into the product
 * adapter; anything else triggers a fetch through the host's API. On a fetch, showItems keeps
 * in-stock products, caches them under the same URL and fills the adapter. Clicking a product
 * tracks the tab and position, then opens the product URL with a "from" parameter.
 */
package com.sybetia.customermobile.megamenu.items.carousel;

import android.net.Uri;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sybetia.customermobile.models.pojo.megamenu.SubItem;
import com.sybetia.customermobile.models.pojo.plp.PlpPage;
import com.sybetia.customermobile.models.pojo.plp.Product;
import com.sybetia.customermobile.network.ApiCallback;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.ExpiringCache;
import com.sybetia.customermobile.utils.logging.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public class CarouselItemLoader {

    private CarouselPagerAdapter.CarouselRecyclerAdapter adapter;
    private SubItem subItem;
    private Call<ResponseBody> call;
    private CarouselHost host;

    public CarouselItemLoader(SubItem subItem, CarouselHost host) {
        this.subItem = subItem;
        adapter = new CarouselPagerAdapter.CarouselRecyclerAdapter();
        // The listener reads host through the outer instance when a click happens. host is
        // assigned a few lines later, which still comes before any click.
        adapter.setListener(new CarouselPagerAdapter.CarouselRecyclerAdapter.OnCarouselItemClickListener() {
            @Override
            public void onItemClick(int pos, CarouselProduct product) {
                CarouselItemLoader.this.host.trackTab(CarouselItemLoader.this.subItem.getTitleDefault(), pos);

                // Only a path is set, so the result is relative. For example, product URL
                // "/shoes/1" becomes "/shoes/1?from=app-home-carousel".
                Uri.Builder uriBuilder = new Uri.Builder();
                uriBuilder.path(product.getProductUrl());
                uriBuilder.appendQueryParameter("from", "app-home-carousel");
                String url = uriBuilder.toString();

                CarouselItemLoader.this.host.openUrl(url);
            }
        });
        this.host = host;
    }

    public String getTitle() {
        return subItem.getTitle();
    }

    public SubItem getSubItem() {
        return subItem;
    }

    public CarouselPagerAdapter.CarouselRecyclerAdapter getAdapter() {
        return adapter;
    }

    public void load() {
        // The full URL is also the cache key, matching the key showItems writes under.
        final String url = AppPrefs.getInstance().getWebUrl() + subItem.getUrl();
        // Starts true, so a cache exception falls through to a network fetch.
        boolean isUrlRequired = true;
        try {
            List<Product> itemsNonFiltered = (List<Product>) AppPrefs.getInstance().getSessionHelper().get(url);
            List<CarouselProduct> items = new ArrayList<>();
            for (int i = 0; i < itemsNonFiltered.size(); i++) {
                items.add(new CarouselProduct(itemsNonFiltered.get(i)));
            }
            // An empty cached list counts as a miss and causes a fetch.
            isUrlRequired = items.size() < 1;

            if (!isUrlRequired) {
                adapter.setItems(items);
            }
        } catch (ExpiringCache.CacheException ignore) {
        }

        if (isUrlRequired) {
            fetchPage(url);
        }
    }

    private void fetchPage(final String url) {
        // Cancels the previous request so that only the newest response fills the adapter. The
        // cancelled request ends in onFailure's cancelled branch.
        if (call != null && call.isExecuted() ) {
            call.cancel();
        }

        call = host.getTracker().fetchByUrlWithMode(url, "ajax");
        call.enqueue(new ApiCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        String json = response.body().string();
                        Gson gson = new GsonBuilder().create();
                        PlpPage plpPojo = gson.fromJson(json, PlpPage.class);
                        // A null parse result is routed to onFailure. Its message is not
                        // "Canceled", so it is logged.
                        if (null == plpPojo) {
                            this.onFailure(call, new Throwable("null PLPPojo"));
                        } else {
                            showItems(url, plpPojo);
                        }
                    } catch (IOException | JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                } else if (response == null || response.code() != 302) {
                    ignoreError(new Throwable("status code not fall into 200 - 400"));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Cancellation is detected either by the call's flag or by a "Canceled" message,
                // and is only logged.
                if (call.isCanceled() || (t.getMessage() != null && t.getMessage().equalsIgnoreCase("Canceled"))) {
                    Logger.getInstance().error("request canceled");
                } else {
                    Logger.getInstance().error(t.getLocalizedMessage());
                    ignoreError(t);
                }
            }
        });
    }

    private void showItems(String url, PlpPage plpPojo) {
        // With no product list, nothing changes and the adapter keeps whatever it showed before.
        if (plpPojo.getProducts() != null) {
            List<Product> itemsNonFiltered = new ArrayList<>();
            List<CarouselProduct> items = new ArrayList<>();
            for (Product product : plpPojo.getProducts()) {
                // A product is kept only when both flags are explicitly false. A null flag
                // excludes it.
                if (product.getOutOfStock() != null && !product.getOutOfStock()) {
                    if (product.getSoldOut() != null && !product.getSoldOut()) {
                        itemsNonFiltered.add(product);
                    }
                }

                // The check comes after adding a product, so the loop stops at 9 kept products (9
                // > 8). The list never exceeds 9 products.
                if (itemsNonFiltered.size() > 8) {
                    break;
                }
            }

            // Even an empty result is cached, with 600 as its expiry value. load treats that empty
            // list as a miss and fetches again.
            AppPrefs.getInstance().getSessionHelper().put(url, itemsNonFiltered, 600);
            for (int i = 0; i < itemsNonFiltered.size(); i++) {
                items.add(new CarouselProduct(itemsNonFiltered.get(i)));
            }

            adapter.setItems(items);
        }
    }

    private void ignoreError(Throwable t) {
        // load errors are not shown to the user
    }
}
