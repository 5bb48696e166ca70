/*
 * Binds the header of a carousel section. A CarouselItem supplies the title text, and fixed
 * typefaces go on the heading and title views. The tab layout, view pager, show-all button and
 * next image are found by id and exposed as fields, and this binding sets no data on them. setData
 * observes the item, its field 0 and field 138 notifications mark bits 1 and 2, and
 * executeBindings rereads the title whenever bits 1, 2 or 4 are set.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.megamenu.items.carousel.CarouselItem;
import com.sybetia.customermobile.views.NonSwipeableViewPager;
import com.sybetia.customermobile.views.WrapWidthTextView;

public class ItemInFlowlayoutCarouselBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These entries map layout ids to slots in the views array for views that have ids but no
        // binding expression; mapBindings puts them in views[3] to views[6].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.show_all_btn, 3);
        sViewsWithIds.put(R.id.next_image, 4);
        sViewsWithIds.put(R.id.discover_tab_layout, 5);
        sViewsWithIds.put(R.id.discover_view_pager, 6);
    }

    private CarouselItem mData;
    private long mDirtyFlags = -1L;
    public final TabLayout discoverTabLayout;
    public final NonSwipeableViewPager discoverViewPager;
    private final ConstraintLayout mRoot;
    public final ImageView nextImage;
    public final LinearLayout showAllButton;
    public final TextView headingView;
    public final WrapWidthTextView titleText;

    public ItemInFlowlayoutCarouselBinding(DataBindingComponent root0, View root1) {
        super(root0, root1, 1);
        // Seven views in total: 0 is the root, 1 the title, 2 the heading and 3 to 6 the views
        // found by id. Only views 0 to 2 have their tags cleared.
        Object[] views = mapBindings(root0, root1, 7, sIncludes, sViewsWithIds);
        this.discoverTabLayout = (TabLayout) views[5];
        this.discoverViewPager = (NonSwipeableViewPager) views[6];
        this.mRoot = (ConstraintLayout) views[0];
        this.mRoot.setTag(null);
        this.nextImage = (ImageView) views[4];
        this.showAllButton = (LinearLayout) views[3];
        this.headingView = (TextView) views[2];
        this.headingView.setTag(null);
        this.titleText = (WrapWidthTextView) views[1];
        this.titleText.setTag(null);
        setRootTag(root1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is set only here. It gates the typeface calls, so typefaces are applied on the
            // first bind and on each invalidateAll, but never on a data change.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 47:
                setData((CarouselItem) variable);
                break;
            default:
                variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setData(CarouselItem data) {
        // Registers the item under local id 0 so its notifications reach onChangeData.
        updateRegistration(0, data);
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((CarouselItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(CarouselItem Data, int fieldId) {
        // Field 0 sets bit 1 and field 138 sets bit 2. Both fall under mask 0x7 and cause a title
        // reread; any other field returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
            case 138: {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarouselItem data = this.mData;
        java.lang.String dataTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // A null item leaves the title null, which clears the text.
                if (data != null) {
                    dataTitle = data.getTitle();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The heading only receives a typeface here; its text is not bound.
            ViewBindings.setTypefaceByName(this.headingView, "Lane_Crawford_reg");
            ViewBindings.setTypefaceByName(this.titleText, "Sabon-Roman");
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, dataTitle);
        }
    }

    public static ItemInFlowlayoutCarouselBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_in_flowlayout_carousel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemInFlowlayoutCarouselBinding(bindingComponent, view);
    }
}
