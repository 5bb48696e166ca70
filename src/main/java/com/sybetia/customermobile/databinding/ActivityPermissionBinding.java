package com.sybetia.customermobile.databinding;

import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.sybetia.customermobile.R;

/**
 * Binding with no variables and no observed fields: both a() overloads always return false, and
 * d() only clears the flags.
 */
public class ActivityPermissionBinding extends android.a.m  {

    private static final android.a.m.b_2 INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.vp_permission, 1);
    }
    // views
    public final ViewPager permissionPager;
    private final FrameLayout rootLayout;
    private long dirtyFlags = -1;
    public ActivityPermissionBinding(android.a.d_2 bindingComponent, View root) {
        // 0 means no local fields are observed.
        super(bindingComponent, root, 0);
        // Two slots: 0 is the root and 1 is the pager found by id, whose tag is not cleared.
        final Object[] bindings = a(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.permissionPager = (ViewPager) bindings[1];
        a(root);
        e();
    }
    @Override
    public void e() {
        synchronized(this) {
                // Bit 0x1 only keeps f() true until d() clears it.
                dirtyFlags = 0x1L;
        }
        h();
    }
    @Override
    public boolean f() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean a(int variableId, Object variable)  {
        return false;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ActivityPermissionBinding bind(android.view.View view, android.a.d_2 bindingComponent) {
        if (!"layout/activity_permission_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPermissionBinding(bindingComponent, view);
    }
    
}
