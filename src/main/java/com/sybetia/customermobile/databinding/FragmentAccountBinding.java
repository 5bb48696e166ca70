/*
 * Binds the account fragment's views to a ProfileMenuPresenter using Android data binding. The
 * constructor takes views from the 21-slot array that mapBindings fills from the layout, then
 * invalidateAll marks everything dirty and requests a rebind. setAccount, and change notifications
 * routed through onFieldChange, set bits in mDirtyFlags. executeBindings later snapshots and
 * clears those bits and updates only the views whose bits are set. Clicks reach the presenter
 * through four small listener classes, cached in fields and re-pointed at the current presenter on
 * each relevant rebind, and every pass ends by running the included sign-in/register binding and,
 * once inflated, the stub's binding.
 */
package com.sybetia.customermobile.databinding;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.TextViewBindingAdapter;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.viewmodel.ProfileMenuPresenter;

public class FragmentAccountBinding extends ViewDataBinding {

    /**
     * Describes one included layout: the view in slot 1 contains layout_sign_in_register, and that
     * layout's binding lands in slot 15 of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Maps ids of views that have no binding expressions to their slots, so mapBindings can still
     * collect them; for example account_info_header becomes slot 2, which the constructor wraps as
     * the ViewStub.
     */
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;

    static {
        // 21 matches the slot count passed to mapBindings, and the constructor reads every slot
        // from 0 to 20.
        INCLUDES = new ViewDataBinding.IncludedLayouts(21);
        INCLUDES.setIncludes(1,
                new String[]{"layout_sign_in_register"},
                new int[]{15},
                new int[]{R.layout.layout_sign_in_register});
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.account_info_header, 2);
        VIEWS_WITH_IDS.put(R.id.account_recyclerview, 16);
        VIEWS_WITH_IDS.put(R.id.iv_info, 17);
        VIEWS_WITH_IDS.put(R.id.iv_feedback, 18);
        VIEWS_WITH_IDS.put(R.id.btn_email_us, 19);
        VIEWS_WITH_IDS.put(R.id.btn_call_us, 20);
    }

    public final RecyclerView accountRecyclerview;
    public final TextView btnCallUs;
    public final TextView btnEmailUs;
    public final Button btnOrders;
    public final Button btnRegister;
    public final Button btnSignIn;
    public final Button btnWishlist;
    public final TextView headerTitle;
    public final ViewStubProxy layoutStub;
    public final TextView languageText;
    public final ImageView ivFeedback;
    public final ImageView ivInfo;
    public final RelativeLayout rowAccountInfo;
    public final RelativeLayout rowSettings;
    public final NestedScrollView scrollView;
    public final SignInRegisterBinding signInRegister;
    private final LinearLayout layoutLeft;
    private final LinearLayout layoutMyAccount;
    private final View dividerTop;
    private final View dividerBottom;
    private final LinearLayout layoutSettings;
    // dirty flag bits: 0x1 included layout, 0x2 presenter, 0x4 presenter property 48, 0x8 invalidate all
    private long mDirtyFlags = -1;
    /**
     * Each listener instance is created once and reused; executeBindings re-points it at the
     * current presenter instead of allocating a new one on each rebind.
     */
    private OnMenuItemClickedListener mMenuItemClickListener;
    private OnFeedbackClickedListener mFeedbackClickListener;
    private OnEmailClickedListener mEmailClickListener;
    private OnCallClickedListener mCallClickListener;
    /**
     * Presenter set through setAccount and registered as local field 1, so its change
     * notifications reach onAccountChanged.
     */
    private ProfileMenuPresenter mAccount;

    public FragmentAccountBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the number of observable local fields: 0 for the included binding and 1 for the
        // presenter, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 21, INCLUDES, VIEWS_WITH_IDS);
        this.layoutStub = new ViewStubProxy((ViewStub) bindings[2]);
        // Links the stub's binding, once inflated, back to this binding as its container.
        this.layoutStub.setContainingBinding(this);
        this.accountRecyclerview = (RecyclerView) bindings[16];
        this.btnSignIn = (Button) bindings[11];
        // mapBindings locates views with expressions by their layout tags; once the view is held
        // in a field, the tag is cleared.
        this.btnSignIn.setTag(null);
        this.btnCallUs = (TextView) bindings[20];
        this.btnRegister = (Button) bindings[14];
        this.btnRegister.setTag(null);
        this.btnEmailUs = (TextView) bindings[19];
        this.rowAccountInfo = (RelativeLayout) bindings[8];
        this.rowAccountInfo.setTag(null);
        this.rowSettings = (RelativeLayout) bindings[7];
        this.rowSettings.setTag(null);
        this.btnOrders = (Button) bindings[13];
        this.btnOrders.setTag(null);
        this.btnWishlist = (Button) bindings[12];
        this.btnWishlist.setTag(null);
        this.ivFeedback = (ImageView) bindings[18];
        this.ivInfo = (ImageView) bindings[17];
        this.layoutLeft = (LinearLayout) bindings[1];
        this.layoutLeft.setTag(null);
        this.layoutMyAccount = (LinearLayout) bindings[10];
        this.layoutMyAccount.setTag(null);
        this.dividerTop = (View) bindings[4];
        this.dividerTop.setTag(null);
        this.dividerBottom = (View) bindings[5];
        this.dividerBottom.setTag(null);
        this.layoutSettings = (LinearLayout) bindings[9];
        this.layoutSettings.setTag(null);
        this.headerTitle = (TextView) bindings[3];
        this.headerTitle.setTag(null);
        this.signInRegister = (SignInRegisterBinding) bindings[15];
        // Links the included sign-in/register binding to this one as its container.
        setContainedBinding(this.signInRegister);
        this.languageText = (TextView) bindings[6];
        this.languageText.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit so the first executeBindings pass fills every view.
        invalidateAll();
    }

    public static FragmentAccountBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_account carries this tag; any other view is rejected
        // rather than having its children cast into the wrong slots.
        if (!"layout/fragment_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAccountBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone is enough, because both masks used in executeBindings (0xe and 0xa)
            // include it.
            this.mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so both rebind in the same pass.
        this.signInRegister.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has unprocessed bits or the included binding reports pending
            // work of its own.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.signInRegister.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 145 is the only variable id this binding accepts; any other id returns false,
            // telling the caller the variable was not consumed.
            case 145:
                setAccount((ProfileMenuPresenter) variable);
                return true;
        }
        return false;
    }

    public void setAccount(ProfileMenuPresenter Account) {
        // Registers the new presenter as local field 1, so its change notifications are routed to
        // onFieldChange.
        updateRegistration(1, Account);
        this.mAccount = Account;
        synchronized (this) {
            // 0x2 falls under both masks, 0xa and 0xe, so the next pass recomputes the listeners,
            // visibilities and header text as well as the bold style.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true means a dirty bit
        // was set and a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onSignInRegisterChanged((SignInRegisterBinding) object, fieldId);
            case 1:
                return onAccountChanged((ProfileMenuPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onSignInRegisterChanged(SignInRegisterBinding signInRegister, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole included binding changed.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onAccountChanged(ProfileMenuPresenter Account, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Property 48 sets 0x4, which only falls under mask 0xe. For example, dirty flags of
            // 0x4 skip the 0xa block and refresh just the languageText bold style.
            case 48: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int accountBgRes = 0;
        int dividerTopVisibility = 0;
        int dividerBottomVisibility = 0;
        int headerTitleVisibility = 0;
        ProfileMenuPresenter presenter = mAccount;
        String languageSettingsText = null;
        OnMenuItemClickedListener menuItemClickListener = null;
        OnFeedbackClickedListener feedbackClickListener = null;
        OnEmailClickedListener emailClickListener = null;
        OnCallClickedListener callClickListener = null;
        String headerTitleVal = null;
        boolean isChinese = false;
        boolean flag = false;
        // 0xe covers presenter replaced (0x2), property 48 (0x4) and invalidate all (0x8). A
        // change to the included layout alone (0x1) skips every update of this binding's own views
        // and only runs the child bindings.
        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                // With a null presenter the listeners stay null and flag stays false, so clicks
                // are detached and the views take their logged-out state.
                if (presenter != null) {
                    menuItemClickListener = mMenuItemClickListener != null ? mMenuItemClickListener : new OnMenuItemClickedListener();
                    mMenuItemClickListener = menuItemClickListener;
                    // setValue returns this for a non-null presenter, so the cached instance is
                    // both stored and used.
                    menuItemClickListener = menuItemClickListener.setValue(presenter);
                    feedbackClickListener = mFeedbackClickListener != null ? mFeedbackClickListener : new OnFeedbackClickedListener();
                    mFeedbackClickListener = feedbackClickListener;
                    feedbackClickListener = feedbackClickListener.setValue(presenter);
                    emailClickListener = mEmailClickListener != null ? mEmailClickListener : new OnEmailClickedListener();
                    mEmailClickListener = emailClickListener;
                    emailClickListener = emailClickListener.setValue(presenter);
                    callClickListener = mCallClickListener != null ? mCallClickListener : new OnCallClickedListener();
                    mCallClickListener = callClickListener;
                    callClickListener = callClickListener.setValue(presenter);
                    // flag is the logged-in state that drives the dividers, the header title and
                    // the stub visibility; accountBgRes is the layout resource the stub will
                    // inflate.
                    flag = presenter.isLoggedIn();
                    accountBgRes = presenter.getLayoutId();
                }


                if ((dirtyFlags & 0xaL) != 0) {
                    if (flag) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // The dividers are complementary: when logged in, the top divider gets
                // toVisibility(true) and the bottom one gets toVisibility(false), and the reverse
                // when logged out.
                dividerTopVisibility = ViewBindings.toVisibility(flag);
                dividerBottomVisibility = ViewBindings.toVisibility(!flag);
                headerTitleVal = flag ? this.headerTitle.getResources().getString(R.string.title_my_account) : this.headerTitle.getResources().getString(R.string.title_sybetia);
                headerTitleVisibility = ViewBindings.toVisibility(flag);

            }
            // Runs for any bit in 0xe, so a property-48 change alone re-reads getUserEmail without
            // touching the listeners.
            if (presenter != null) {
                languageSettingsText = presenter.getUserEmail();
            }
            if (languageSettingsText != null) {
                // The comparison ignores case, so "ZH" also sets isChinese; a null string leaves
                // it false.
                isChinese = languageSettingsText.equalsIgnoreCase("zh");
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // A ViewStub's layout and visibility can only be set before inflation; after inflation
            // both updates are skipped and the inflated view keeps its state.
            if (!this.layoutStub.isInflated()) {
                ViewBindings.setStubLayoutRes(this.layoutStub.getViewStub(), accountBgRes);
            }
            if (!this.layoutStub.isInflated()) {
                this.layoutStub.getViewStub().setVisibility(ViewBindings.toVisibility(flag));
            }
            this.btnSignIn.setOnClickListener(menuItemClickListener);
            this.btnRegister.setOnClickListener(menuItemClickListener);
            // Clicks on rowAccountInfo go to onFeedbackClicked, clicks on layoutMyAccount go to
            // onCallClicked, and clicks on layoutSettings go to onEmailClicked; the sign-in,
            // register, settings-row, orders and wishlist views share the menu-item listener.
            this.rowAccountInfo.setOnClickListener(feedbackClickListener);
            this.rowSettings.setOnClickListener(menuItemClickListener);
            this.btnOrders.setOnClickListener(menuItemClickListener);
            this.btnWishlist.setOnClickListener(menuItemClickListener);
            this.layoutMyAccount.setOnClickListener(callClickListener);

            this.dividerTop.setVisibility(dividerTopVisibility);
            this.dividerBottom.setVisibility(dividerBottomVisibility);
            this.layoutSettings.setOnClickListener(emailClickListener);

            TextViewBindingAdapter.setText(this.headerTitle, headerTitleVal);
            this.headerTitle.setVisibility(headerTitleVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            ViewBindings.setBoldStyle(this.languageText, isChinese);
        }
        // The included binding runs on every pass, even when none of this binding's own bits were
        // set.
        executeBindingsOn(this.signInRegister);
        // getBinding is null until the stub inflates, so the stub's content is bound only after
        // inflation.
        if (this.layoutStub.getBinding() != null) {
            executeBindingsOn(this.layoutStub.getBinding());
        }
    }

    /**
     * Forwards a click to onMenuItemClicked on the presenter last passed to setValue.
     */
    public static class OnMenuItemClickedListener implements View.OnClickListener {
        private ProfileMenuPresenter value;

        public OnMenuItemClickedListener setValue(ProfileMenuPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets executeBindings pass the result straight to
            // setOnClickListener, which clears the click handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onMenuItemClicked(view);
        }
    }

    /**
     * Forwards a click to onFeedbackClicked on the presenter last passed to setValue; setValue
     * returns null for a null presenter.
     */
    public static class OnFeedbackClickedListener implements View.OnClickListener {
        private ProfileMenuPresenter value;

        public OnFeedbackClickedListener setValue(ProfileMenuPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onFeedbackClicked(view);
        }
    }

    /**
     * Forwards a click to onEmailClicked on the presenter last passed to setValue; setValue
     * returns null for a null presenter.
     */
    public static class OnEmailClickedListener implements View.OnClickListener {
        private ProfileMenuPresenter value;

        public OnEmailClickedListener setValue(ProfileMenuPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onEmailClicked(view);
        }
    }

    /**
     * Forwards a click to onCallClicked on the presenter last passed to setValue; setValue returns
     * null for a null presenter.
     */
    public static class OnCallClickedListener implements View.OnClickListener {
        private ProfileMenuPresenter value;

        public OnCallClickedListener setValue(ProfileMenuPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onCallClicked(view);
        }
    }
}
