/*
 * Binds the verification screen's views into typed fields for callers to use. It has no variables
 * and observes nothing. Its only work is one full pass after invalidation, which sets the verify
 * button's bold style from the locale preference and applies a serif typeface to the title and
 * body text. The tabs, pager, logo, tick and mask views are only exposed, not bound.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.views.NonSwipeableViewPager;

public class WeChatVerificationBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 11 are filled by looking up these ids. Slots 0 to 3 are the tagged root, button
     * and two text views.
     */
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout flRoot;
    public final Button btnVerify;
    public final ConstraintLayout clVerificationSuccess;
    public final ImageView ivClose;
    public final ImageView ivLcLogo;
    public final ImageView ivLcLogoTick;
    public final ImageView ivTick;
    public final LinearLayout llMask;
    public final TextView tvBody;
    public final TabLayout tlWechatVerification;
    public final TextView tvTitle;
    public final NonSwipeableViewPager vpWechatVerification;
    /**
     * -1 marks all bits dirty until the constructor's invalidateAll sets just bit 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.sybetia.customermobile.R.id.iv_lc_logo, 4);
        sViewsWithIds.put(com.sybetia.customermobile.R.id.tl_wechat_verification, 5);
        sViewsWithIds.put(com.sybetia.customermobile.R.id.vp_wechat_verification, 6);
        sViewsWithIds.put(com.sybetia.customermobile.R.id.iv_close, 7);
        sViewsWithIds.put(com.sybetia.customermobile.R.id.cl_verification_success, 8);
        sViewsWithIds.put(com.sybetia.customermobile.R.id.iv_lc_logo_tick, 9);
        sViewsWithIds.put(com.sybetia.customermobile.R.id.iv_tick, 10);
        sViewsWithIds.put(com.sybetia.customermobile.R.id.ll_mask, 11);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses.
            mDirtyFlags = 1L;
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
        // Nothing is observed, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            l = mDirtyFlags;
            // The snapshot and clear share the lock with invalidateAll, so a request that races
            // the pass sets the bit again rather than being dropped.
            mDirtyFlags = 0L;
        }
        if ((l & 1L) != 0L) {
            // The locale preference is read only during a full pass. A later change has no effect
            // until invalidateAll runs again.
            ViewBindings.setBoldStyle(btnVerify, AppPrefs.isChineseLocale());
            ViewBindings.setTypefaceByName(tvTitle, "Sabon-Roman");
            ViewBindings.setTypefaceByName(tvBody, "Sabon-Roman");
        }
    }

    public WeChatVerificationBinding(DataBindingComponent bindingcomponent, View view) {
        super(bindingcomponent, view, 0);
        // Twelve slots, matching index 0 for the root through index 11 for llMask.
        Object aobj[] = mapBindings(bindingcomponent, view, 12, sIncludes, sViewsWithIds);
        btnVerify = (Button) aobj[1];
        // Clears the tag that mapBindings used to find the button.
        btnVerify.setTag(null);
        clVerificationSuccess = (ConstraintLayout) aobj[8];
        ivClose = (ImageView) aobj[7];
        ivLcLogo = (ImageView) aobj[4];
        ivLcLogoTick = (ImageView) aobj[9];
        ivTick = (ImageView) aobj[10];
        llMask = (LinearLayout) aobj[11];
        flRoot = (FrameLayout) aobj[0];
        flRoot.setTag(null);
        tlWechatVerification = (TabLayout) aobj[5];
        tvTitle = (TextView) aobj[3];
        tvTitle.setTag(null);
        tvBody = (TextView) aobj[2];
        tvBody.setTag(null);
        vpWechatVerification = (NonSwipeableViewPager) aobj[6];
        setRootTag(view);
        invalidateAll();
    }

    public static WeChatVerificationBinding bind(View view, DataBindingComponent bindingcomponent) {
        // Only a root tagged with this layout's name is accepted. Otherwise a RuntimeException
        // reports the tag found.
        if (!"layout/activity_we_chat_verification_0".equals(view.getTag())) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        } else {
            return new WeChatVerificationBinding(bindingcomponent, view);
        }
    }
}
