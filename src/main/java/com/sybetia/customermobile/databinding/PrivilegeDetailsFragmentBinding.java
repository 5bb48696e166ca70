/*
 * Binds a VipDetailsPresenter to a scrolling details screen of 41 views: seven value text views,
 * six toggle buttons each tied to an expandable section, and a back button. Presenter property
 * changes set bits in mDirtyFlags through onChangePrivilegeDetails. executeBindings takes and
 * clears those bits, calls only the getters whose masks match and pushes the returned strings into
 * their text views. Toggle clicks reach _internalCallbackOnClick as ids 1 to 6, which hand the
 * matching ExpandableRelativeLayout to bindExpandable. The back button instead gets a ClickHandler
 * that forwards to onAboutClicked, and that handler is re-pointed only when the presenter object
 * itself changes.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;

import com.sybetia.customermobile.R;

public class PrivilegeDetailsFragmentBinding extends ViewDataBinding implements OnClickListener.Listener {
    
    /**
     * No included layouts are merged into this one.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no bound expression, so mapBindings finds them by id instead
     * of by layout tag. Its 26 entries fill binding indices 15 to 40, above the 15 tag-found views
     * at 0 to 14.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_tier, 15);
        sViewsWithIds.put(R.id.tv_title_tier, 16);
        sViewsWithIds.put(R.id.el_tier, 17);
        sViewsWithIds.put(R.id.tv_expand_tier, 18);
        sViewsWithIds.put(R.id.rl_privilege_card_number, 19);
        sViewsWithIds.put(R.id.tv_title_privilege_card_number, 20);
        sViewsWithIds.put(R.id.rl_bonus_points, 21);
        sViewsWithIds.put(R.id.tv_title_bonus_points, 22);
        sViewsWithIds.put(R.id.el_bonus_points, 23);
        sViewsWithIds.put(R.id.tv_expand_bonus_point, 24);
        sViewsWithIds.put(R.id.rl_rewards, 25);
        sViewsWithIds.put(R.id.tv_title_rewards, 26);
        sViewsWithIds.put(R.id.el_rewards, 27);
        sViewsWithIds.put(R.id.tv_expand_current_reward, 28);
        sViewsWithIds.put(R.id.rl_accumulated_spend, 29);
        sViewsWithIds.put(R.id.tv_title_accumulated_spend, 30);
        sViewsWithIds.put(R.id.el_accumulated_spend, 31);
        sViewsWithIds.put(R.id.tv_expand_spend_total, 32);
        sViewsWithIds.put(R.id.rl_tier_qualification, 33);
        sViewsWithIds.put(R.id.tv_title_tier_qualification, 34);
        sViewsWithIds.put(R.id.el_tier_qualification, 35);
        sViewsWithIds.put(R.id.tv_expand_expiration_date, 36);
        sViewsWithIds.put(R.id.rl_qualification_period, 37);
        sViewsWithIds.put(R.id.tv_title_qualification_period, 38);
        sViewsWithIds.put(R.id.el_qualification_period, 39);
        sViewsWithIds.put(R.id.tv_expand_qualification_period, 40);
    }
    
    // views
    public final com.github.aakira.expandablelayout.ExpandableRelativeLayout accumulatedSpendLayout;
    public final com.github.aakira.expandablelayout.ExpandableRelativeLayout bonusPointsLayout;
    public final com.github.aakira.expandablelayout.ExpandableRelativeLayout qualificationPeriodLayout;
    public final com.github.aakira.expandablelayout.ExpandableRelativeLayout rewardsLayout;
    public final com.github.aakira.expandablelayout.ExpandableRelativeLayout tierLayout;
    public final com.github.aakira.expandablelayout.ExpandableRelativeLayout tierQualificationLayout;
    /**
     * Each toggle has its own listener with a fixed callback id: tier 1, bonus points 2, rewards
     * 3, accumulated spend 4, tier qualification 5, qualification period 6.
     */
    public final android.widget.ImageButton accumulatedSpendToggle;
    private final android.view.View.OnClickListener toggleSpendListener;
    public final android.widget.ImageButton bonusPointsToggle;
    private final android.view.View.OnClickListener toggleBonusListener;
    public final android.widget.ImageButton qualificationPeriodToggle;
    private final android.view.View.OnClickListener togglePeriodListener;
    public final android.widget.ImageButton rewardsToggle;
    private final android.view.View.OnClickListener toggleRewardsListener;
    public final android.widget.ImageButton tierToggle;
    private final android.view.View.OnClickListener toggleTierListener;
    public final android.widget.ImageButton tierQualificationToggle;
    private final android.view.View.OnClickListener toggleTierQualificationListener;
    /**
     * Root view at binding index 0.
     */
    private final android.widget.ScrollView scrollView;
    /**
     * Its listener comes from the presenter through ClickHandler, not from the numbered callback
     * ids the toggles use.
     */
    private final android.widget.ImageButton backButton;
    public final android.widget.RelativeLayout accumulatedSpendRow;
    public final android.widget.RelativeLayout bonusPointsRow;
    public final android.widget.RelativeLayout privilegeCardNumberRow;
    public final android.widget.RelativeLayout qualificationPeriodRow;
    public final android.widget.RelativeLayout rewardsRow;
    public final android.widget.RelativeLayout tierRow;
    public final android.widget.RelativeLayout tierQualificationRow;
    public final android.widget.TextView rewardsText;
    public final android.widget.TextView titleText;
    public final android.widget.TextView bonusPointsExpandText;
    public final android.widget.TextView currentRewardExpandText;
    public final android.widget.TextView expirationDateExpandText;
    public final android.widget.TextView qualificationPeriodExpandText;
    public final android.widget.TextView spendTotalExpandText;
    public final android.widget.TextView tierExpandText;
    public final android.widget.TextView tierValueText;
    public final android.widget.TextView spendValueText;
    public final android.widget.TextView cardNumberValueText;
    public final android.widget.TextView bonusPointsValueText;
    public final android.widget.TextView qualificationValueText;
    public final android.widget.TextView accumulatedSpendTitleText;
    public final android.widget.TextView bonusPointsTitleText;
    public final android.widget.TextView privilegeCardNumberTitleText;
    public final android.widget.TextView qualificationPeriodTitleText;
    public final android.widget.TextView rewardsTitleText;
    public final android.widget.TextView tierTitleText;
    public final android.widget.TextView tierQualificationTitleText;
    /**
     * Bits: 0x1 presenter, 0x2 fieldId 136, 0x4 fieldId 73, 0x8 fieldId 7, 0x10 fieldId 80, 0x20
     * fieldId 2, 0x40 fieldId 137, 0x80 fieldId 76, 0x100 full refresh. It starts at -1L, so a
     * rebind is pending from construction. Access is guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;
    
    // variables
    private com.sybetia.customermobile.viewmodel.VipDetailsPresenter privilegeDetails;
    // reused back button listener
    private ClickHandler mPrivilegeDetailsClickHandler;
    public PrivilegeDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // One observed-field slot, filled as slot 0 by setPrivilegeDetails.
        super(bindingComponent, root, 1);
        // Fills 41 entries: indices 0 to 14 come from layout tags and 15 to 40 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds);
        this.accumulatedSpendLayout = (com.github.aakira.expandablelayout.ExpandableRelativeLayout) bindings[31];
        this.bonusPointsLayout = (com.github.aakira.expandablelayout.ExpandableRelativeLayout) bindings[23];
        this.qualificationPeriodLayout = (com.github.aakira.expandablelayout.ExpandableRelativeLayout) bindings[39];
        this.rewardsLayout = (com.github.aakira.expandablelayout.ExpandableRelativeLayout) bindings[27];
        this.tierLayout = (com.github.aakira.expandablelayout.ExpandableRelativeLayout) bindings[17];
        this.tierQualificationLayout = (com.github.aakira.expandablelayout.ExpandableRelativeLayout) bindings[35];
        this.accumulatedSpendToggle = (android.widget.ImageButton) bindings[10];
        // Only views found by tag have that tag cleared after mapping; the id-mapped views, such
        // as the expandable layouts and rows, are left as they are.
        this.accumulatedSpendToggle.setTag(null);
        // Routes accumulatedSpendToggle's clicks to case 4 of _internalCallbackOnClick; the other
        // toggles below follow the same pattern with their own ids.
        this.toggleSpendListener = new OnClickListener(this, 4);
        this.bonusPointsToggle = (android.widget.ImageButton) bindings[6];
        this.bonusPointsToggle.setTag(null);
        this.toggleBonusListener = new OnClickListener(this, 2);
        this.qualificationPeriodToggle = (android.widget.ImageButton) bindings[14];
        this.qualificationPeriodToggle.setTag(null);
        this.togglePeriodListener = new OnClickListener(this, 6);
        this.rewardsToggle = (android.widget.ImageButton) bindings[8];
        this.rewardsToggle.setTag(null);
        this.toggleRewardsListener = new OnClickListener(this, 3);
        this.tierToggle = (android.widget.ImageButton) bindings[3];
        this.tierToggle.setTag(null);
        this.toggleTierListener = new OnClickListener(this, 1);
        this.tierQualificationToggle = (android.widget.ImageButton) bindings[12];
        this.tierQualificationToggle.setTag(null);
        this.toggleTierQualificationListener = new OnClickListener(this, 5);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.backButton = (android.widget.ImageButton) bindings[1];
        this.backButton.setTag(null);
        this.accumulatedSpendRow = (android.widget.RelativeLayout) bindings[29];
        this.bonusPointsRow = (android.widget.RelativeLayout) bindings[21];
        this.privilegeCardNumberRow = (android.widget.RelativeLayout) bindings[19];
        this.qualificationPeriodRow = (android.widget.RelativeLayout) bindings[37];
        this.rewardsRow = (android.widget.RelativeLayout) bindings[25];
        this.tierRow = (android.widget.RelativeLayout) bindings[15];
        this.tierQualificationRow = (android.widget.RelativeLayout) bindings[33];
        this.rewardsText = (android.widget.TextView) bindings[9];
        this.rewardsText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[5];
        this.titleText.setTag(null);
        this.bonusPointsExpandText = (android.widget.TextView) bindings[24];
        this.currentRewardExpandText = (android.widget.TextView) bindings[28];
        this.expirationDateExpandText = (android.widget.TextView) bindings[36];
        this.qualificationPeriodExpandText = (android.widget.TextView) bindings[40];
        this.spendTotalExpandText = (android.widget.TextView) bindings[32];
        this.tierExpandText = (android.widget.TextView) bindings[18];
        this.tierValueText = (android.widget.TextView) bindings[4];
        this.tierValueText.setTag(null);
        this.spendValueText = (android.widget.TextView) bindings[13];
        this.spendValueText.setTag(null);
        this.cardNumberValueText = (android.widget.TextView) bindings[7];
        this.cardNumberValueText.setTag(null);
        this.bonusPointsValueText = (android.widget.TextView) bindings[2];
        this.bonusPointsValueText.setTag(null);
        this.qualificationValueText = (android.widget.TextView) bindings[11];
        this.qualificationValueText.setTag(null);
        this.accumulatedSpendTitleText = (android.widget.TextView) bindings[30];
        this.bonusPointsTitleText = (android.widget.TextView) bindings[22];
        this.privilegeCardNumberTitleText = (android.widget.TextView) bindings[20];
        this.qualificationPeriodTitleText = (android.widget.TextView) bindings[38];
        this.rewardsTitleText = (android.widget.TextView) bindings[26];
        this.tierTitleText = (android.widget.TextView) bindings[16];
        this.tierQualificationTitleText = (android.widget.TextView) bindings[34];
        setRootTag(root);
        // Starts the first pass with only 0x100, so executeBindings attaches the toggle listeners
        // and reads every property.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 on its own is enough, since every mask in executeBindings includes it.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including 0x100, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 145 returns false and leaves the presenter unchanged.
        boolean variableSet = true;
            switch(variableId) {
                // BR id of the bound presenter
                case 145 :
                    setPrivilegeDetails((com.sybetia.customermobile.viewmodel.VipDetailsPresenter) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }
    public void setPrivilegeDetails(com.sybetia.customermobile.viewmodel.VipDetailsPresenter privilegeDetails) {
        // Slot 0 listens to the presenter's property changes, which arrive in onFieldChange with
        // localFieldId 0.
        updateRegistration(0, privilegeDetails);
        this.privilegeDetails = privilegeDetails;
        synchronized(this) {
            // 0x1 is in every mask, so a new presenter re-reads all seven getters and rebuilds the
            // back-button listener.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 145 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(145);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot returns false, meaning nothing needs rebinding.
        switch (localFieldId) {
            case 0 :
                return onChangePrivilegeDetails((com.sybetia.customermobile.viewmodel.VipDetailsPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePrivilegeDetails(com.sybetia.customermobile.viewmodel.VipDetailsPresenter privilegeDetails, int fieldId) {
        // fieldId is the BR id of the changed property
        switch (fieldId) {
            // Each known fieldId sets one bit and returns true to request a rebind; unknown ids
            // return false. Example: fieldId 80 sets 0x10, which only mask 0x111 matches, so only
            // getExchangedReward is called and only cardNumberValueText changes. fieldId 0 sets
            // 0x1 and refreshes everything.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 136: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 73: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 7: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 80: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 2: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 137: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 76: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen under one lock, so a change that arrives mid-pass sets
        // new bits and queues another pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the presenter once keeps the whole pass on one presenter, even if
        // setPrivilegeDetails runs concurrently.
        final com.sybetia.customermobile.viewmodel.VipDetailsPresenter privilegeDetails = this.privilegeDetails;

        java.lang.String privilegeDetailsTierLevelName = null;
        java.lang.String privilegeDetailsVipNumber = null;
        java.lang.String privilegeDetailsBonusPoints = null;
        java.lang.String privilegeDetailsExchangedReward = null;
        java.lang.String privilegeDetailsTierLevelExpire = null;
        java.lang.String privilegeDetailsCurrentSpending = null;
        java.lang.String privilegeDetailsTierQualification = null;
        ClickHandler privilegeDetailsBackButtonClickAndroidViewViewOnClickListener = null;

        // 0x1ff covers every bit this binding uses; when none is set, no getter is called.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x103L) != 0) {

                    // With a null presenter, every string stays null and the text views are
                    // blanked.
                    if (privilegeDetails != null) {
                        // read privilegeDetails.tierLevelName
                        privilegeDetailsTierLevelName = privilegeDetails.getVipLevelName();
                    }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (privilegeDetails != null) {
                        // read privilegeDetails.tierQualification
                        privilegeDetailsTierQualification = privilegeDetails.getTierQualification();
                    }
            }
            if ((dirtyFlags & 0x111L) != 0) {

                    if (privilegeDetails != null) {
                        // read privilegeDetails.exchangedReward
                        privilegeDetailsExchangedReward = privilegeDetails.getExchangedReward();
                    }
            }
            // 0x101 contains no property bit: the back-button listener depends only on the
            // presenter object, so property changes never rebuild it.
            if ((dirtyFlags & 0x101L) != 0) {

                    if (privilegeDetails != null) {
                        // read privilegeDetails::onAboutClicked
                        privilegeDetailsBackButtonClickAndroidViewViewOnClickListener = (((mPrivilegeDetailsClickHandler == null) ? (mPrivilegeDetailsClickHandler = new ClickHandler()) : mPrivilegeDetailsClickHandler)).setPrivilegeDetails(privilegeDetails);
                    }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (privilegeDetails != null) {
                        // read privilegeDetails.tierLevelExpire
                        privilegeDetailsTierLevelExpire = privilegeDetails.getTierExpiryText();
                    }
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    if (privilegeDetails != null) {
                        // read privilegeDetails.currentSpending
                        privilegeDetailsCurrentSpending = privilegeDetails.getCurrentSpending();
                    }
            }
            if ((dirtyFlags & 0x109L) != 0) {

                    if (privilegeDetails != null) {
                        // read privilegeDetails.bonusPoints
                        privilegeDetailsBonusPoints = privilegeDetails.getBonusPoints();
                    }
            }
            if ((dirtyFlags & 0x105L) != 0) {

                    if (privilegeDetails != null) {
                        // read privilegeDetails.vipNumber
                        privilegeDetailsVipNumber = privilegeDetails.getVipNumber();
                    }
            }
        }
        // Toggle listeners go through this binding and read the presenter only at click time, so
        // they need attaching just once, on a full refresh.
        if ((dirtyFlags & 0x100L) != 0) {

            this.accumulatedSpendToggle.setOnClickListener(toggleSpendListener);
            this.bonusPointsToggle.setOnClickListener(toggleBonusListener);
            this.qualificationPeriodToggle.setOnClickListener(togglePeriodListener);
            this.rewardsToggle.setOnClickListener(toggleRewardsListener);
            this.tierToggle.setOnClickListener(toggleTierListener);
            this.tierQualificationToggle.setOnClickListener(toggleTierQualificationListener);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            // When no presenter is set, the local is still null here, so the back button's
            // listener is removed.
            this.backButton.setOnClickListener(privilegeDetailsBackButtonClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // Getter-to-view pairs in this method: getCurrentSpending to rewardsText,
            // getBonusPoints to titleText, getVipNumber to tierValueText, getTierExpiryText to
            // spendValueText, getExchangedReward to cardNumberValueText, getVipLevelName to
            // bonusPointsValueText, getTierQualification to qualificationValueText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rewardsText, privilegeDetailsCurrentSpending);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, privilegeDetailsBonusPoints);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tierValueText, privilegeDetailsVipNumber);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.spendValueText, privilegeDetailsTierLevelExpire);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.cardNumberValueText, privilegeDetailsExchangedReward);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.bonusPointsValueText, privilegeDetailsTierLevelName);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.qualificationValueText, privilegeDetailsTierQualification);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // privilegeDetails != null
        boolean privilegeDetailsJavaLangObjectNull = false;
        // privilegeDetails
        com.sybetia.customermobile.viewmodel.VipDetailsPresenter privilegeDetails = this.privilegeDetails;



        // The presenter is read once; toggle clicks that arrive while none is set are ignored.
        privilegeDetailsJavaLangObjectNull = (privilegeDetails) != (null);
        // Each id hands its own section layout to bindExpandable: 1 tierLayout, 2
        // bonusPointsLayout, 3 rewardsLayout, 4 accumulatedSpendLayout, 5 tierQualificationLayout,
        // 6 qualificationPeriodLayout.
        switch(callbackId) {
            case 1: {

                if (privilegeDetailsJavaLangObjectNull) {


                    privilegeDetails.bindExpandable(tierLayout);
                }
                break;
            }
            case 2: {

                if (privilegeDetailsJavaLangObjectNull) {


                    privilegeDetails.bindExpandable(bonusPointsLayout);
                }
                break;
            }
            case 3: {

                if (privilegeDetailsJavaLangObjectNull) {


                    privilegeDetails.bindExpandable(rewardsLayout);
                }
                break;
            }
            case 4: {

                if (privilegeDetailsJavaLangObjectNull) {


                    privilegeDetails.bindExpandable(accumulatedSpendLayout);
                }
                break;
            }
            case 5: {

                if (privilegeDetailsJavaLangObjectNull) {


                    privilegeDetails.bindExpandable(tierQualificationLayout);
                }
                break;
            }
            case 6: {

                if (privilegeDetailsJavaLangObjectNull) {


                    privilegeDetails.bindExpandable(qualificationPeriodLayout);
                }
                break;
            }
        }
    }
    public static PrivilegeDetailsFragmentBinding bind(final View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view gets a RuntimeException that names
        // the tag it actually found.
        if (!"layout/fragment_privilege_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PrivilegeDetailsFragmentBinding(bindingComponent, view);
    }
    /**
     * Back-button listener that holds the presenter it was last pointed at; each binding reuses
     * one instance across presenter changes.
     */
    public static class ClickHandler implements android.view.View.OnClickListener{
        private com.sybetia.customermobile.viewmodel.VipDetailsPresenter privilegeDetails;
        public ClickHandler setPrivilegeDetails(com.sybetia.customermobile.viewmodel.VipDetailsPresenter privilegeDetails) {
            this.privilegeDetails = privilegeDetails;
            // Returning null for a null presenter lets executeBindings clear the button's listener
            // instead of attaching this handler.
            return (privilegeDetails == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Within this binding, the handler is attached to backButton only after
            // setPrivilegeDetails has given it a non-null presenter.
            privilegeDetails.onAboutClicked(arg0);
        }
    }
}
