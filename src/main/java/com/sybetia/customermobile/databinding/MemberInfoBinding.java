/*
 * Binds a membership card layout to two observable models: a MembershipViewModel that supplies
 * card text, colours, chart values and the barcode, and a ProfileMenuPresenter that supplies the
 * holder's name and two click targets. Setters and property-change callbacks only set bits in
 * dirtyFlags and request a rebind. executeBindings later takes one snapshot of those bits, calls
 * only the getters whose bits are set, and pushes those values into the views. Bit 0x400 marks a
 * full refresh, so the first pass after construction writes every view. Clicks reach the models
 * through three small listener classes, each reused across passes and re-pointed at the current
 * model.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.viewmodel.MembershipViewModel;
import com.sybetia.customermobile.viewmodel.ProfileMenuPresenter;
import com.sybetia.customermobile.views.BonusChart;

public class MemberInfoBinding extends ViewDataBinding {
    /**
     * Both are null, so no included layouts or views looked up only by id are declared, and every
     * slot the constructor reads is expected to come from the layout's binding tags.
     */
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    public final ImageView imageView;
    public final RelativeLayout memberLayout;
    /**
     * The three click-listener fields are created lazily in executeBindings and then kept, so each
     * later pass re-points the same instance at the current model instead of allocating a new one.
     */
    private HomeEditClickListener homeEditClickListener;
    private ProfileClickListener profileClickListener;
    private ProfileMenuPresenter accountModel;
    private final LinearLayout headerLayout;
    private final LinearLayout detailsLayout;
    private MembershipViewModel memberInfo;
    private MemberInfoClickListener memberInfoListener;
    private final TextView titleText;
    private final LinearLayout rewardsLayout;
    private final BonusChart mainChart;
    private final TextView badgeText;
    private final View divider;
    private final Button actionButton;
    private final TextView nameText;
    private final ImageButton menuButton;
    private final TextView linkText;
    private final TextView emailText;
    private final LinearLayout secondaryLayout;
    public final BonusChart firstChart;
    public final BonusChart secondChart;
    public final TextView firstValueText;
    public final TextView secondValueText;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to the
     * full-refresh bit 0x400 (1024). Bits 0x1 and 0x2 mark a new or wholly changed accountModel or
     * memberInfo. Bits 0x4 through 0x200 each mark one memberInfo property.
     */
    private long dirtyFlags = -1;

    public MemberInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable fields this binding tracks: accountModel at local id 0
        // and memberInfo at local id 1, matching the ids used in updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2);
        // Resolves the 19 tagged views under root into an array indexed by binding slot. Each view
        // is then cast to its type and has its tag cleared, so the binding marker does not stay on
        // the view.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, INCLUDES, VIEWS_WITH_IDS);
        this.imageView = (ImageView) bindings[3];
        this.imageView.setTag(null);
        this.memberLayout = (RelativeLayout) bindings[16];
        this.memberLayout.setTag(null);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.detailsLayout = (LinearLayout) bindings[1];
        this.detailsLayout.setTag(null);
        this.titleText = (TextView) bindings[10];
        this.titleText.setTag(null);
        this.rewardsLayout = (LinearLayout) bindings[13];
        this.rewardsLayout.setTag(null);
        this.mainChart = (BonusChart) bindings[14];
        this.mainChart.setTag(null);
        this.badgeText = (TextView) bindings[17];
        this.badgeText.setTag(null);
        this.divider = (View) bindings[18];
        this.divider.setTag(null);
        this.actionButton = (Button) bindings[2];
        this.actionButton.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.nameText.setTag(null);
        this.menuButton = (ImageButton) bindings[5];
        this.menuButton.setTag(null);
        this.linkText = (TextView) bindings[6];
        this.linkText.setTag(null);
        this.emailText = (TextView) bindings[7];
        this.emailText.setTag(null);
        this.secondaryLayout = (LinearLayout) bindings[8];
        this.secondaryLayout.setTag(null);
        this.firstChart = (BonusChart) bindings[9];
        this.firstChart.setTag(null);
        this.secondChart = (BonusChart) bindings[11];
        this.secondChart.setTag(null);
        this.firstValueText = (TextView) bindings[12];
        this.firstValueText.setTag(null);
        this.secondValueText = (TextView) bindings[15];
        this.secondValueText.setTag(null);
        // Attaches this binding to the root view so it can be found from the view later.
        setRootTag(root);
        // Marks everything dirty so the first pass writes every view even before any model is set.
        // With both models still null, the views receive the locals' defaults: null text, false
        // flags and zero ints.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 0x400 alone is enough: every mask tested in
            // executeBindings includes it, so one full-refresh bit re-reads and rewrites
            // everything.
            dirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1 :
                setAccountModel((ProfileMenuPresenter) variable);
                return true;
            case 51 :
                setMemberInfo((MembershipViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setAccountModel(ProfileMenuPresenter accountModel) {
        // Moves the observer at local field 0 from the old model to the new one, so that model's
        // change notices reach onFieldChange; a null model simply leaves nothing registered.
        updateRegistration(0, accountModel);
        this.accountModel = accountModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass rebuild the name text and both presenter click
            // listeners.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setMemberInfo(MembershipViewModel memberInfo) {
        // Follows the same steps as setAccountModel but uses local field 1. Bit 0x2 appears in
        // every memberInfo mask in executeBindings, so a new model re-reads every memberInfo
        // value.
        updateRegistration(1, memberInfo);
        this.memberInfo = memberInfo;
        synchronized(this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAccountModelChanged((ProfileMenuPresenter) object, fieldId);
            case 1 :
                return onMemberInfoChanged((MembershipViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onAccountModelChanged(ProfileMenuPresenter accountModel, int fieldId) {
        // Only field id 0 is handled. It sets the same bit as swapping the presenter, so it
        // refreshes the name and both click listeners together; any other id returns false and is
        // ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onMemberInfoChanged(MembershipViewModel memberInfo, int fieldId) {
        // Each handled id sets one bit that gates a few getters in executeBindings. For example,
        // id 13 sets 0x8, which matches only the 0x40a mask, so only the barcode URL is re-read
        // and the image reloaded while colours and text stay as they are. Id 78 sets 0x200, which
        // matches 0x602, so only the points-remaining text is rewritten. Id 0 sets 0x2 and
        // refreshes everything that comes from memberInfo. Unlisted ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2;
                }
                return true;
            }
            case 14: {
                synchronized(this) {
                    dirtyFlags |= 0x4;
                }
                return true;
            }
            case 13: {
                synchronized(this) {
                    dirtyFlags |= 0x8;
                }
                return true;
            }
            case 55: {
                synchronized(this) {
                    dirtyFlags |= 0x10;
                }
                return true;
            }
            case 57: {
                synchronized(this) {
                    dirtyFlags |= 0x20;
                }
                return true;
            }
            case 56: {
                synchronized(this) {
                    dirtyFlags |= 0x40;
                }
                return true;
            }
            case 77: {
                synchronized(this) {
                    dirtyFlags |= 0x80;
                }
                return true;
            }
            case 79: {
                synchronized(this) {
                    dirtyFlags |= 0x100;
                }
                return true;
            }
            case 78: {
                synchronized(this) {
                    dirtyFlags |= 0x200;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a change that arrives during the pass
        // sets fresh bits for the next pass instead of being wiped out. Every test below uses the
        // local snapshot. When a model is null its getters are skipped, and the locals' defaults
        // (null, 0, false) are what get written.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean memberInfoPrivilegeTier = false;
        java.lang.String memberInfoAmountToNextTier = null;
        java.lang.String firstChartBottomHint = null;
        int memberInfoMonth = 0;
        java.lang.String memberInfoBarcodeUrl = null;
        float memberInfoProgress = 0;
        java.lang.String memberInfoRewardHint = null;
        java.lang.String secondChartBottomHint = null;
        // Both models are copied into locals once, so the whole pass works against the same
        // objects even if a setter replaces a field meanwhile.
        com.sybetia.customermobile.viewmodel.MembershipViewModel memberInfo = this.memberInfo;
        boolean memberInfoIsDiamondTier = false;
        boolean memberInfoIsNotDiamondTier = false;
        java.lang.String mainChartBottomHint = null;
        java.lang.String mainChartTopHint = null;
        java.lang.String firstChartTopHint = null;
        com.sybetia.customermobile.viewmodel.ProfileMenuPresenter accountModel = this.accountModel;
        java.lang.String accountModelFullName = null;
        int memberInfoYear = 0;
        java.lang.String memberInfoMemberName = null;
        com.sybetia.customermobile.databinding.MemberInfoBinding.HomeEditClickListener accountModelCallHomeEditClickOnViewViewAndroidViewViewAccountModel = null;
        com.sybetia.customermobile.databinding.MemberInfoBinding.MemberInfoClickListener memberInfoCallBarcodeClickOnViewViewAndroidViewViewMemberInfo = null;
        int memberInfoWeekOfYear = 0;
        int memberInfoDayOfMonth = 0;
        int memberInfoWeekOfMonth = 0;
        java.lang.String memberInfoPointsRemainingText = null;
        java.lang.String memberInfoExpiryText = null;
        java.lang.String memberInfoVipNumber = null;
        com.sybetia.customermobile.databinding.MemberInfoBinding.ProfileClickListener accountModelCallProfileClickOnViewViewAndroidViewViewAccountModel = null;
        float memberInfoPointsProgress = 0;
        int memberInfoDayOfYear = 0;
        boolean memberInfoIsChineseLocale = false;
        boolean memberInfoIsBarcodeShown = false;
        int dayOfWeek = 0;
        java.lang.String secondChartTopHint = null;

        // Mask 0x401 means the presenter changed or a full refresh is due.
        if ((dirtyFlags & 0x401L) != 0) {
            if (accountModel != null) {
                // read accountModel.fullName
                accountModelFullName = accountModel.getFullName();
                // Reached only with a non-null presenter. When accountModel is null, both listener
                // locals stay null, so memberLayout and actionButton are given a null click
                // listener rather than one pointing at an old presenter.
                if (homeEditClickListener == null) {
                    homeEditClickListener = new com.sybetia.customermobile.databinding.MemberInfoBinding.HomeEditClickListener();
                }
                accountModelCallHomeEditClickOnViewViewAndroidViewViewAccountModel = homeEditClickListener.setModel(accountModel);
                if (profileClickListener == null) {
                    profileClickListener = new com.sybetia.customermobile.databinding.MemberInfoBinding.ProfileClickListener();
                }
                accountModelCallProfileClickOnViewViewAndroidViewViewAccountModel = profileClickListener.setModel(accountModel);
            }
        }
        // 0x7fe covers every memberInfo bit (0x2 through 0x200) plus 0x400, so a presenter-only
        // change (bit 0x1) skips all memberInfo reads.
        if ((dirtyFlags & 0x7feL) != 0) {
            // The values in this group are re-read only when memberInfo is swapped, changed
            // wholesale or fully refreshed, because no single-property bit is included in 0x402.
            if ((dirtyFlags & 0x402L) != 0) {
                if (memberInfo != null) {
                    // read memberInfo.weekOfYear
                    memberInfoWeekOfYear = memberInfo.getWeekOfYear();
                    // read memberInfo.month
                    memberInfoMonth = memberInfo.getMonth();
                    // Same lazy create-then-repoint pattern as the presenter listeners; a null
                    // memberInfo leaves the local null, so menuButton loses its click handler.
                    if (this.memberInfoListener == null) {
                        this.memberInfoListener = new com.sybetia.customermobile.databinding.MemberInfoBinding.MemberInfoClickListener();
                    }
                    memberInfoCallBarcodeClickOnViewViewAndroidViewViewMemberInfo = this.memberInfoListener.setModel(memberInfo);
                    // read memberInfo.vipNumber
                    memberInfoVipNumber = memberInfo.getVipNumber();
                    // read memberInfo.year
                    memberInfoYear = memberInfo.getYear();
                    // read memberInfo.dayOfMonth
                    memberInfoDayOfMonth = memberInfo.getDayOfMonth();
                    // read memberInfo.dayOfWeek
                    dayOfWeek = memberInfo.getDayOfWeek();
                    // read memberInfo.weekOfMonth
                    memberInfoWeekOfMonth = memberInfo.getWeekOfMonth();
                    // read memberInfo.isDiamondTier
                    memberInfoIsDiamondTier = memberInfo.isDiamondTier();
                    // read memberInfo.privilegeTier
                    memberInfoPrivilegeTier = memberInfo.isPrivilegeTier();
                    // read memberInfo.isChineseLocale
                    memberInfoIsChineseLocale = memberInfo.isChineseLocale();
                    // read memberInfo.memberName
                    memberInfoMemberName = memberInfo.getMemberName();
                    // read memberInfo.dayOfYear
                    memberInfoDayOfYear = memberInfo.getDayOfYear();
                }

                if (memberInfoIsChineseLocale) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
                if (memberInfoIsChineseLocale) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
                if (memberInfoIsChineseLocale) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
                if (memberInfoIsChineseLocale) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
                if (memberInfoIsChineseLocale) {
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                }
                if (memberInfoIsChineseLocale) {
                    dirtyFlags |= 0x400000L;
                }
                else {
                    dirtyFlags |= 0x200000L;
                }
                // The value is derived rather than read, so rewardsLayout and secondaryLayout get
                // toVisibility of opposite booleans from one getter. With a null model,
                // isDiamondTier stays false, so secondaryLayout receives toVisibility(true).
                memberInfoIsNotDiamondTier = !memberInfoIsDiamondTier;
                // the chart hints show below the bar, or above it for the Chinese locale
                firstChartBottomHint = memberInfoIsChineseLocale ? null : firstChart.getResources().getString(R.string.title_money_chart_hint);
                secondChartBottomHint = memberInfoIsChineseLocale ? null : this.secondChart.getResources().getString(R.string.title_reward_chart_hint);
                mainChartBottomHint = memberInfoIsChineseLocale ? null : mainChart.getResources().getString(R.string.title_reward_chart_hint);
                // For each chart, exactly one of the top and bottom hints is non-null. firstChart
                // uses the money hint string, while mainChart and secondChart use the reward hint
                // string.
                mainChartTopHint = memberInfoIsChineseLocale ? mainChart.getResources().getString(R.string.title_reward_chart_hint) : null;
                secondChartTopHint = memberInfoIsChineseLocale ? this.secondChart.getResources().getString(R.string.title_reward_chart_hint) : null;
                firstChartTopHint = memberInfoIsChineseLocale ? firstChart.getResources().getString(R.string.title_money_chart_hint) : null;
            }
            // Each block from here on pairs one property bit with 0x402. For example, 0x502 is
            // 0x100 | 0x400 | 0x2, so a change to that property, a new model or a full refresh
            // re-reads it.
            if ((dirtyFlags & 0x502L) != 0) {
                if (memberInfo != null) {
                    // read memberInfo.amountToNextTier
                    memberInfoAmountToNextTier = memberInfo.getAmountToNextTier();
                }
            }
            if ((dirtyFlags & 0x442L) != 0) {
                if (memberInfo != null) {
                    // read memberInfo.expiryText
                    memberInfoExpiryText = memberInfo.getExpiryText();
                }
            }
            if ((dirtyFlags & 0x406L) != 0) {
                if (memberInfo != null) {
                    // read memberInfo.barcodeShown
                    memberInfoIsBarcodeShown = memberInfo.isBarcodeShown();
                }
            }
            if ((dirtyFlags & 0x422L) != 0) {
                if (memberInfo != null) {
                    // read memberInfo.rewardHint
                    memberInfoRewardHint = memberInfo.getRewardHint() != null ? memberInfo.getRewardHint().toString() : null;
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                if (memberInfo != null) {
                    // read memberInfo.pointsRemainingText
                    memberInfoPointsRemainingText = memberInfo.getPointsRemainingText();
                }
            }
            if ((dirtyFlags & 0x482L) != 0) {
                if (memberInfo != null) {
                    // read memberInfo.progress
                    memberInfoProgress = memberInfo.getProgress();
                }
            }
            if ((dirtyFlags & 0x412L) != 0) {
                if (memberInfo != null) {
                    // read memberInfo.pointsProgress
                    memberInfoPointsProgress = memberInfo.getPointsProgress();
                }
            }
            if ((dirtyFlags & 0x40aL) != 0) {
                if (memberInfo != null) {
                    // read memberInfo.barcodeUrl
                    memberInfoBarcodeUrl = memberInfo.getBarcodeUrl();
                }
            }
        }

        // Each write mask repeats its read mask, so a view is written only in a pass where its
        // value was just read.
        if ((dirtyFlags & 0x40aL) != 0) {
            ViewBindings.loadImageUrl(this.imageView, memberInfoBarcodeUrl, getColorFromResource(this.imageView, R.color.transparent));
        }
        // All three presenter-driven views update together. A null presenter clears both click
        // handlers and sets linkText to null.
        if ((dirtyFlags & 0x401L) != 0) {
            this.memberLayout.setOnClickListener(accountModelCallHomeEditClickOnViewViewAndroidViewViewAccountModel);
            this.actionButton.setOnClickListener(accountModelCallProfileClickOnViewViewAndroidViewViewAccountModel);
            TextViewBindingAdapter.setText(this.linkText, accountModelFullName);
        }
        // The int values read from memberInfo go straight to the ViewBindings and BonusChart
        // helpers, and one value often feeds several views. For example, getMonth() sets the text
        // colour of all three charts, linkText and emailText.
        if ((dirtyFlags & 0x402L) != 0) {
            ViewBindings.setBackgroundRes(this.headerLayout, memberInfoYear);
            ViewBindings.setTextColorRes(this.titleText, memberInfoWeekOfMonth);
            this.rewardsLayout.setVisibility(ViewBindings.toVisibility(memberInfoIsDiamondTier));
            BonusChart.bindBarColor(mainChart, memberInfoWeekOfYear);
            BonusChart.bindBottomHint(mainChart, mainChartBottomHint);
            BonusChart.bindTextColor(mainChart, memberInfoMonth);
            BonusChart.bindTopHint(mainChart, mainChartTopHint);
            ViewBindings.setTextColorRes(this.badgeText, memberInfoDayOfYear);
            this.divider.setVisibility(ViewBindings.toVisibility(memberInfoPrivilegeTier));
            ViewBindings.setBackgroundTintRes(this.actionButton, dayOfWeek);
            ViewBindings.setTextColorRes(this.actionButton, dayOfWeek);
            TextViewBindingAdapter.setText(this.nameText, memberInfoVipNumber);
            // A menuButton click reaches memberInfo.onBarcodeClick through memberInfoListener.
            this.menuButton.setOnClickListener(memberInfoCallBarcodeClickOnViewViewAndroidViewViewMemberInfo);
            ViewBindings.setBackgroundRes(this.menuButton, memberInfoDayOfMonth);
            ViewBindings.setTextColorRes(this.linkText, memberInfoMonth);
            TextViewBindingAdapter.setText(this.emailText, memberInfoMemberName);
            ViewBindings.setTextColorRes(this.emailText, memberInfoMonth);
            this.secondaryLayout.setVisibility(ViewBindings.toVisibility(memberInfoIsNotDiamondTier));
            BonusChart.bindBarColor(firstChart, memberInfoWeekOfYear);
            BonusChart.bindBottomHint(firstChart, firstChartBottomHint);
            BonusChart.bindTextColor(firstChart, memberInfoMonth);
            BonusChart.bindTopHint(firstChart, firstChartTopHint);
            BonusChart.bindBarColor(this.secondChart, memberInfoWeekOfYear);
            BonusChart.bindBottomHint(this.secondChart, secondChartBottomHint);
            BonusChart.bindTextColor(this.secondChart, memberInfoMonth);
            BonusChart.bindTopHint(this.secondChart, secondChartTopHint);
            ViewBindings.setTextColorRes(this.firstValueText, memberInfoWeekOfMonth);
            ViewBindings.setTextColorRes(this.secondValueText, memberInfoWeekOfMonth);
        }
        // isBarcodeShown drives both detailsLayout visibility and menuButton's selected state, so
        // the two always change in the same pass.
        if ((dirtyFlags & 0x406L) != 0) {
            this.detailsLayout.setVisibility(ViewBindings.toVisibility(memberInfoIsBarcodeShown));
            ViewBindings.setSelectedState(this.menuButton, memberInfoIsBarcodeShown);
        }
        if ((dirtyFlags & 0x442L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, memberInfoExpiryText);
        }
        if ((dirtyFlags & 0x482L) != 0) {
            // mainChart and secondChart share the progress and amount-to-next-tier values, while
            // firstChart takes pointsProgress and rewardHint under separate bits.
            BonusChart.bindProgress(mainChart, memberInfoProgress);
            BonusChart.bindProgress(this.secondChart, memberInfoProgress);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            BonusChart.bindText(mainChart, memberInfoAmountToNextTier);
            BonusChart.bindText(this.secondChart, memberInfoAmountToNextTier);
        }
        if ((dirtyFlags & 0x412L) != 0) {
            BonusChart.bindProgress(firstChart, memberInfoPointsProgress);
        }
        if ((dirtyFlags & 0x422L) != 0) {
            BonusChart.bindText(firstChart, memberInfoRewardHint);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // Both value texts show the same points-remaining string.
            TextViewBindingAdapter.setText(this.firstValueText, memberInfoPointsRemainingText);
            TextViewBindingAdapter.setText(this.secondValueText, memberInfoPointsRemainingText);
        }
    }
    public static MemberInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Compares the root's tag with this layout's expected tag and throws RuntimeException on
        // any mismatch, including a missing tag, so a binding is never built over another view
        // tree.
        if (!"layout/layout_member_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MemberInfoBinding(bindingComponent, view);
    }
    /**
     * Forwards menuButton clicks to the model given on the latest pass. setModel returns null for
     * a null model, so an instance is only attached while it holds a model; onClick depends on
     * this because it calls the model without checking.
     */
    public static class MemberInfoClickListener implements android.view.View.OnClickListener{
        private MembershipViewModel model;
        public MemberInfoClickListener setModel(MembershipViewModel model) {
            this.model = model;
            return model == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.model.onBarcodeClick(view);
        }
    }
    /**
     * Same pattern for the presenter: attached to memberLayout, and calls onMembershipCardClicked.
     */
    public static class HomeEditClickListener implements android.view.View.OnClickListener{
        private ProfileMenuPresenter model;
        public HomeEditClickListener setModel(ProfileMenuPresenter model) {
            this.model = model;
            return model == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.model.onMembershipCardClicked(view);
        }
    }
    /**
     * Same pattern again: attached to actionButton, and calls onVipClicked on the presenter.
     */
    public static class ProfileClickListener implements android.view.View.OnClickListener{
        private ProfileMenuPresenter model;
        public ProfileClickListener setModel(ProfileMenuPresenter model) {
            this.model = model;
            return model == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.model.onVipClicked(view);
        }
    }
}
