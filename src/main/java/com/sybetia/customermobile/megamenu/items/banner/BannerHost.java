/*
 * Supplies banner renderers with their measured size and the listener that receives their
 * selections.
 */
package com.sybetia.customermobile.megamenu.items.banner;

import android.graphics.Point;

import com.sybetia.customermobile.viewmodel.SelectableViewModel;
import com.sybetia.customermobile.models.pojo.megamenu.Item_;

public interface BannerHost {

    Point measureItem(Item_ item);

    SelectableViewModel.SelectionListener<Item_> getDataSource();
}
