/*
 * Turns mega-menu items into renderers and lets each renderer build its own view. RendererFactory
 * makes a carousel renderer for an item whose URL starts with "#carousel" and a banner renderer
 * for every other item, wiring each one to the matching part of a RendererHost. A banner also gets
 * its selection listener and measured size from the host when it is created. A renderer's
 * createView calls the subclass's createBinding and then bind, and returns the binding's root
 * view.
 */
package com.sybetia.customermobile.megamenu.items;

import android.databinding.ViewDataBinding;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybetia.customermobile.viewmodel.SelectableViewModel;
import com.sybetia.customermobile.megamenu.items.banner.BannerHost;
import com.sybetia.customermobile.megamenu.items.banner.BannerItem;
import com.sybetia.customermobile.megamenu.items.carousel.CarouselHost;
import com.sybetia.customermobile.megamenu.items.carousel.CarouselItem;
import com.sybetia.customermobile.models.pojo.megamenu.Item_;

import java.util.ArrayList;
import java.util.List;

public abstract class MegaMenuItemRenderer<T extends ViewDataBinding> extends SelectableViewModel<Item_> {

    protected abstract T createBinding(ViewGroup viewGroup, LayoutInflater inflater);

    protected abstract void bind(T binding);

    public static class RendererFactory {

        /**
         * Makes one renderer per item, in input order, so an empty list gives an empty list.
         */
        public static List<MegaMenuItemRenderer> createItems(List<Item_> items, RendererHost host) {
            List<MegaMenuItemRenderer> renderers = new ArrayList<>();
            for (Item_ item : items) {
                // A null URL goes to the banner branch. For example, "#carousel-new" becomes a
                // carousel, while "/women" or null becomes a banner.
                MegaMenuItemRenderer renderer = (item.getUrl() != null && item.getUrl().startsWith("#carousel"))
                        ? new CarouselItem(item, host.getCarouselHost())
                        : createBannerItem(item, host.getBannerHost());
                renderers.add(renderer);
            }
            return renderers;
        }

        /**
         * The size is measured only once, here. It is stored as x and y, and BannerItem later uses
         * them as the width and height of its layout params.
         */
        private static BannerItem createBannerItem(Item_ item, BannerHost host) {
            BannerItem bannerItem = new BannerItem(item);
            bannerItem.setListener(host.getDataSource());
            Point itemSize = host.measureItem(item);
            bannerItem.setX(itemSize.x);
            bannerItem.setY(itemSize.y);
            return bannerItem;
        }
    }

    public interface RendererHost {

        BannerHost getBannerHost();

        CarouselHost getCarouselHost();
    }


    /**
     * Binding must be created before bind runs, because bind uses it to set layout params and data
     * on the inflated root.
     */
    public View createView(ViewGroup parentView, LayoutInflater inflater) {
        T binding = createBinding(parentView, inflater);
        bind(binding); // connect your binding to the view model
        return binding.getRoot();
    }
}
