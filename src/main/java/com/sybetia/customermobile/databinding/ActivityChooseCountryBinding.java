/*
 * Binds the choose-country screen's views to typed fields and sets the title's typeface by name
 * when it rebinds. The constructor maps the view tree once into an indexed array, keeps the views
 * it needs, then marks the binding dirty so the first executeBindings call applies the typeface.
 * No variables or observed fields are accepted, so a later pass happens only after invalidateAll.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.ViewBindings;

public class ActivityChooseCountryBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the array from mapBindings; slot 0 (root) and slot 1 (title) are
     * not listed, so a view added here needs a free slot below the count of 8.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_get_started, 2);
        sViewsWithIds.put(R.id.tv_welcome_body, 3);
        sViewsWithIds.put(R.id.tv_select_country, 4);
        sViewsWithIds.put(R.id.ll_spinner_country, 5);
        sViewsWithIds.put(R.id.spinner_country, 6);
        sViewsWithIds.put(R.id.gdpr_textview, 7);
    }
    public final Button btnGetStarted;
    public final TextView tvGdprText;
    public final FrameLayout llSpinnerCountry;
    private final ConstraintLayout mRootView;
    public final AppCompatSpinner spinnerCountry;
    public final TextView tvSelectCountry;
    public final TextView tvTitle;
    public final TextView tvWelcomeBody;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the single bit
     * 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityChooseCountryBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 8 is the number of slots, so every index read below (0 to 7) must match sViewsWithIds or
        // a tagged view.
        Object[] bindings = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.btnGetStarted = (Button) bindings[2];
        this.tvGdprText = (TextView) bindings[7];
        this.llSpinnerCountry = (FrameLayout) bindings[5];
        this.mRootView = (ConstraintLayout) bindings[0];
        // Clears the tag that located this view during mapping, as is also done for the title.
        this.mRootView.setTag(null);
        this.spinnerCountry = (AppCompatSpinner) bindings[6];
        this.tvSelectCountry = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvWelcomeBody = (TextView) bindings[3];
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses, and it drives the title typeface.
                mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // The layout declares no variables, so every id is reported as not set.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock keeps a flag set by another thread during the
            // pass for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x1, so the typeface is applied on the first bind and after each
        // full invalidate.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindings.setTypefaceByName(this.tvTitle, "Sabon-Roman");
        }
    }
    public static ActivityChooseCountryBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, including null, throws.
        if (!"layout/activity_choose_country_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChooseCountryBinding(bindingComponent, view);
    }
}
