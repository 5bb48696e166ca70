package com.sybetia.customermobile.megamenu.items.carousel;

import com.sybetia.customermobile.models.pojo.plp.Product;

/**
 * One product of a carousel page, as the page row binds it: the first product image, the brand
 * name and the product URL.
 */
public class CarouselProduct {

    private String imageUrl;
    private String name;
    private String productUrl;

    public CarouselProduct(Product product) {
        // A product without images gives a null URL, which the row shows as its placeholder.
        if (product.getProductImageList() != null && !product.getProductImageList().isEmpty()) {
            this.imageUrl = product.getProductImageList().get(0).getDataImg();
        }
        this.name = product.getProductBrandName();
        this.productUrl = product.getProductUrl();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getProductUrl() {
        return productUrl;
    }
}
