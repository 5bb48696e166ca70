/*
 * Binds the site-maintenance screen to a LocationSettingsViewModel and forwards two image clicks
 * to it. The constructor creates two click listeners that report back through
 * _internalCallbackOnClick with ids 1 and 2. The first full executeBindings pass attaches those
 * listeners and sets the retry button's typeface. Each click reads the current model field at
 * click time, so a model that is set later is used without another rebind.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.viewmodel.LocationSettingsViewModel;

public class SiteMaintenanceBinding extends ViewDataBinding
  implements OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final Button btnRetry;
    public final ImageView ivPrimary;
    public final ImageView ivSecondary;
    public final ImageView ivLogo;
    public final TextView tvBody;
    public final TextView tvTitle;
    private final ConstraintLayout clRoot;
    /**
     * Both listeners call _internalCallbackOnClick on this binding with the id given at
     * construction.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private LocationSettingsViewModel siteMaintenanceViewModel;
    /**
     * Bit 1 marks a model change and bit 2 a full invalidation. Only bit 2 changes any view.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.sybetia.customermobile.R.id.tv_title_maintenance, 4);
        sViewsWithIds.put(com.sybetia.customermobile.R.id.iv_maintenance_logo, 5);
        sViewsWithIds.put(com.sybetia.customermobile.R.id.tv_body_maintenance, 6);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        boolean flag;
        switch (i) {
            // Id 145 is the only variable. Any other id returns false.
            case 145:
                setSiteMaintenanceViewModel((LocationSettingsViewModel) obj);
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        return flag;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is what executeBindings tests, so listeners and typeface are applied only on
            // full passes.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean flag = mDirtyFlags != 0L;
            return flag;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j) {
        boolean flag;
        switch (i) {
            case 0:
                flag = onSiteMaintenanceChange((LocationSettingsViewModel) obj, j);
                break;
            default:
                flag = false;
                break;
        }
        return flag;
    }

    /**
     * Property id 0 is the only change that marks bit 1. Other ids return false.
     */
    private boolean onSiteMaintenanceChange(LocationSettingsViewModel locationsettingsviewmodel, int i) {
        boolean flag = true;
        switch (i) {
            case 0:
                synchronized (this) {
                    mDirtyFlags = mDirtyFlags | 1L;
                }
                break;
            default:
                flag = false;
                break;
        }
        return flag;
    }

    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            l = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LocationSettingsViewModel locationsettingsviewmodel = siteMaintenanceViewModel;
        // Setting a new model marks only bit 1, so this block does not run again. The listeners do
        // not need it, because they read the model field when clicked.
        if ((l & 2L) != 0L) {
            ViewBindings.setTypefaceByName(btnRetry, "Lane_Crawford_bld");
            // ivPrimary carries callback 2 (callCustomerCare) and ivSecondary callback 1
            // (sendEmail).
            ivPrimary.setOnClickListener(mCallback2);
            ivSecondary.setOnClickListener(mCallback1);
        }
    }

    public SiteMaintenanceBinding(DataBindingComponent bindingcomponent, View view) {
        // One observable slot, used by setSiteMaintenanceViewModel with index 0.
        super(bindingcomponent, view, 1);
        // Seven slots: 0 to 3 are tagged views, and 4 to 6 are found by id.
        Object aobj[] = mapBindings(bindingcomponent, view, 7, sIncludes, sViewsWithIds);
        btnRetry = (Button) aobj[1];
        btnRetry.setTag(null);
        ivPrimary = (ImageView) aobj[3];
        ivPrimary.setTag(null);
        ivSecondary = (ImageView) aobj[2];
        ivSecondary.setTag(null);
        ivLogo = (ImageView) aobj[5];
        clRoot = (ConstraintLayout) aobj[0];
        clRoot.setTag(null);
        tvBody = (TextView) aobj[6];
        tvTitle = (TextView) aobj[4];
        setRootTag(view);
        // The listeners are assigned before invalidateAll, so they exist when the full pass
        // attaches them.
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void setSiteMaintenanceViewModel(LocationSettingsViewModel locationsettingsviewmodel) {
        // Moves the observer from the previous model to this one. Its notifications then reach
        // onSiteMaintenanceChange.
        updateRegistration(0, locationsettingsviewmodel);
        siteMaintenanceViewModel = locationsettingsviewmodel;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        boolean flag1;
        switch (i) {
            case 1:
                LocationSettingsViewModel locationsettingsviewmodel1 = siteMaintenanceViewModel;
                flag1 = false;
                // A null model makes the click a no-op.
                if (locationsettingsviewmodel1 != null) {
                    flag1 = true;
                }
                if (flag1) {
                    locationsettingsviewmodel1.sendEmail();
                }
                break;

            case 2:
                LocationSettingsViewModel locationsettingsviewmodel = siteMaintenanceViewModel;
                boolean flag = false;
                // As with id 1, no model means the click is ignored.
                if (locationsettingsviewmodel != null) {
                    flag = true;
                }
                if (flag) {
                    locationsettingsviewmodel.callCustomerCare();
                    return;
                }
                break;
        }
    }

    public static SiteMaintenanceBinding bind(View view, DataBindingComponent bindingcomponent) {
        // Wrong or missing root tag throws a RuntimeException that includes the tag found.
        if (!"layout/activity_site_maintenance_0".equals(view.getTag())) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        } else {
            return new SiteMaintenanceBinding(bindingcomponent, view);
        }
    }
}
