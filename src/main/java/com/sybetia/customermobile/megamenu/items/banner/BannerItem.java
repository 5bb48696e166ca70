/*
 * Renders a non-carousel mega-menu item as a banner inside a flow layout. At construction it
 * copies the title and URL, and builds the image address by appending the item's image path to a
 * fixed media host prefix. The factory then sets its size with setX and setY. bind applies that
 * size as the root's layout params and passes this object to the binding as its data. A click
 * reports the item through the inherited select.
 */
package com.sybetia.customermobile.megamenu.items.banner;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.databinding.ItemInFlowlayoutBannerBinding;
import com.sybetia.customermobile.megamenu.items.MegaMenuItemRenderer;
import com.sybetia.customermobile.models.pojo.megamenu.Item_;

import org.apmem.tools.layouts.FlowLayout;

public class BannerItem extends MegaMenuItemRenderer<ItemInFlowlayoutBannerBinding> {

    private Item_ item;
    private String imageUrl;
    private String title;
    /**
     * x and y are the width and height handed to FlowLayout. They stay 0 until the factory sets
     * them.
     */
    private int x;
    private int y;
    private String url;

    @Override
    protected ItemInFlowlayoutBannerBinding createBinding(ViewGroup parent, LayoutInflater inflater) {
        return inflateBinding(parent, inflater);
    }

    @Override
    protected void bind(ItemInFlowlayoutBannerBinding binding) {
        bindBanner(binding);
    }

    public BannerItem(Item_ item) {
        setItem(item);
    }

    private void setItem(Item_ item) {
        this.item = item;
        this.imageUrl = "http://media.store.example" + item.getImage();
        this.title = item.getTitle();
        this.url = item.getUrl();
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * Passes the original Item_ to the selection listener, not this renderer.
     */
    public void onClick(View view) {
        select(item);
    }

    protected ItemInFlowlayoutBannerBinding inflateBinding(ViewGroup viewGroup, LayoutInflater inflater) {
        // Inflates without attaching to the parent. The caller of createView adds the returned
        // root itself.
        return DataBindingUtil.inflate(inflater, R.layout.item_in_flowlayout_banner, viewGroup, false);
    }

    protected void bindBanner(ItemInFlowlayoutBannerBinding binding) {
        // Size is read when bind runs, so calling setX or setY after the view exists does not
        // resize it.
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(getX(), getY());
        binding.getRoot().setLayoutParams(params);
        binding.setItem(this);
    }
}
