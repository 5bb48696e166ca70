/*
 * Drives the in-app rating banner as a bindable model that BannerQueue shows and dismisses.
 * Showing records who was asked, slides the rating panel up from 126dp below its resting place and
 * tracks a screen. A face tap then switches to the store or feedback prompt, and submitting or
 * closing slides the panel down and removes it from the queue. Four booleans hold what is visible,
 * each setter notifies data binding, and the store and feedback prompts are kept mutually
 * exclusive. Views are reached through the delegate's binding, which is held weakly, so most entry
 * points return early or log once the delegate is gone.
 */
package com.sybetia.customermobile.viewmodel;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sybetia.customermobile.MainApplication;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.databinding.LayoutAppRatingBinding;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.AppUtils;
import com.sybetia.customermobile.utils.BannerQueue;
import com.sybetia.customermobile.utils.logging.Logger;

import java.lang.ref.WeakReference;

import android.databinding.BaseObservable;
import com.sybetia.customermobile.utils.Banner;

public class AppRatingBanner extends BaseObservable implements Banner {

    private boolean bannerShown = false;
    private boolean ratingVisible = false;
    private boolean storeVisible = false;
    private boolean feedbackVisible = false;
    private boolean commentNeeded = false;

    /**
     * Weak so the banner does not keep the hosting screen alive; its binding supplies ratingPanel
     * and shadowPanel.
     */
    private WeakReference<AppRatingDelegate> delegateRef;

    public AppRatingBanner(AppRatingDelegate viewContainer) {
        this.delegateRef = new WeakReference<>(viewContainer);
        // The delegate and its binding must exist here, and ratingPanel must have a
        // LayoutTransition, since nothing is null-checked; layout changes then animate over 300
        // ms, the same length as the slide in animateBanner.
        delegateRef.get().getBinding().ratingPanel.getLayoutTransition().setDuration(300L);
    }

    public boolean isFeedbackVisible() {
        return feedbackVisible;
    }

    public void setRatingVisible(boolean ratingVisible) {
        this.ratingVisible = ratingVisible;
        notifyPropertyChanged(109);
    }

    public boolean isBannerShown() {
        return bannerShown;
    }

    public void showBanner(boolean shouldShow) {
        if (delegateRef == null || delegateRef.get() == null) return;

        this.bannerShown = shouldShow;
        if (shouldShow) {
            String profileId = AppPrefs.getInstance().getProfileId();
            boolean isLoggedIn = AppPrefs.getInstance().isLoggedIn();
            // Stores "guest" when there is no profile id or the user is logged out, otherwise the
            // profile id; for example, a logged-in user with id "42" stores "42".
            AppPrefs.getInstance().setLastAppRatingUser(TextUtils.isEmpty(profileId) || !isLoggedIn ? "guest" : profileId);

            View ratingPanel = delegateRef.get().getBinding().ratingPanel;
            // Starts the panel 126dp below its resting spot so that the animation to translationY
            // 0 slides it up into view.
            ratingPanel.setTranslationY(AppUtils.dpToPx(126.0F, MainApplication.getAppComponent().getContext()));
            animateBanner(ratingPanel, true);
            AnalyticsTracker.getInstance().trackScreen("Customer Satisfactions");
        } else {
            // Hiding here only clears the three sub-flags; the slide down and the GONE visibility
            // come from animateBanner, whose end action calls back into this branch.
            setStoreVisible(false);
            setFeedbackVisible(false);
            setRatingVisible(false);
        }
        notifyPropertyChanged(117);
    }

    public boolean isStoreVisible() {
        return storeVisible;
    }

    public void setStoreVisible(boolean storeVisible) {
        this.storeVisible = storeVisible;
        // The store and feedback prompts never show together; the nested call passes false, so the
        // two setters do not recurse into each other.
        if (storeVisible) setFeedbackVisible(false);
        notifyPropertyChanged(108);
    }

    public boolean isRatingVisible() {
        return ratingVisible;
    }

    public void setFeedbackVisible(boolean feedbackVisible) {
        this.feedbackVisible = feedbackVisible;
        if (feedbackVisible) setStoreVisible(false);
        notifyPropertyChanged(97);
    }

    private void setChildrenVisible(ViewGroup parent, boolean visible) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            parent.getChildAt(i).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setCommentNeeded(boolean commentNeeded) {
        this.commentNeeded = commentNeeded;
        notifyPropertyChanged(17);
    }

    public void onRatingClick(View v) {
        if (delegateRef == null || delegateRef.get() == null) return;

        final RelativeLayout shadowPanel = delegateRef.get().getBinding().shadowPanel;
        // The shadow panel's children vanish at once and reappear 2000 ms later through the
        // main-looper post below, whichever button was tapped.
        setChildrenVisible(shadowPanel, false);
        Context context = MainApplication.getAppComponent().getContext();
        // Happy opens the store prompt; neutral and sad both open feedback and differ only in
        // whether a comment is required and in the tracked label. An unknown id changes no prompt,
        // but the shadow children are still hidden and restored.
        switch (v.getId()) {
            case R.id.ib_happy:
                setStoreVisible(true);
                AnalyticsTracker.getInstance().trackEvent(context,
                        R.string.ga_action_customer_satisfactions,
                        R.string.ga_action_clicked,
                        "Enjoy");
                AnalyticsTracker.getInstance().trackScreen("Customer Satisfactions - Rate On Appstore");
                break;
            case R.id.ib_neutral:
                setFeedbackVisible(true);
                setCommentNeeded(true);
                AnalyticsTracker.getInstance().trackEvent(context,
                        R.string.ga_action_customer_satisfactions,
                        R.string.ga_action_clicked,
                        "NoComment");
                AnalyticsTracker.getInstance().trackScreen("Customer Satisfactions - Leave Feedback");
                break;
            case R.id.ib_sad:
                setFeedbackVisible(true);
                setCommentNeeded(false);
                AnalyticsTracker.getInstance().trackEvent(context,
                        R.string.ga_action_customer_satisfactions,
                        R.string.ga_action_clicked,
                        "NotEnjoy");
                AnalyticsTracker.getInstance().trackScreen("Customer Satisfactions - Leave Feedback");
                break;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                setChildrenVisible(shadowPanel, true);
            }
        }, 2000L);
    }

    public void onRatingSubmitted(View v, boolean submit, boolean submitValue) {
        if (delegateRef != null && delegateRef.get() != null) {
            // If submitValue is false the user declined, so the label is "NO" and nothing opens.
            // If it is true and submit is true, the app store opens ("BringToAppstore"); if it is
            // true and submit is false, feedback opens ("LeaveFeedback").
            String event = submitValue ? "LeaveFeedback" : "NO";
            if (submitValue) {
                if (submit) {
                    delegateRef.get().openAppStore();
                    event = "BringToAppstore";
                } else {
                    delegateRef.get().openFeedback();
                }
            }

            AnalyticsTracker.getInstance().trackEvent(MainApplication.getAppComponent().getContext(),
                    R.string.ga_action_customer_satisfactions,
                    R.string.ga_action_clicked,
                    event);
            // Each outcome closes the banner by passing ratingPanel itself, so onCloseClick
            // animates that view directly and logs no "Close" event.
            onCloseClick(delegateRef.get().getBinding().ratingPanel);
        } else {
            Logger.getInstance().error("null mAppRatingDelegate");
        }
    }

    /**
     * Close-button taps log "Close" and animate the banner two levels up; any other view is
     * animated as given. The banner leaves BannerQueue at once, before the 300 ms slide-down has
     * finished.
     */
    public void onCloseClick(View v) {
        View parent = v;
        if (v.getId() == R.id.ib_app_rating_close) {
            // the close button sits two levels below the banner view
            parent = (View) v.getParent().getParent();

            AnalyticsTracker.getInstance().trackEvent(MainApplication.getAppComponent().getContext(),
                    R.string.ga_action_customer_satisfactions,
                    R.string.ga_action_clicked,
                    "Close");
        }

        if (v.getRootView() != null) animateBanner(parent, false);
        BannerQueue.dequeue(this);
    }

    /**
     * animateBanner turns all four transition types off for the length of a slide and back on in
     * its end action, so layout transitions and the translation do not run at the same time.
     */
    private void enableTransitions(boolean should) {
        if (delegateRef != null && delegateRef.get() != null) {
            Logger.getInstance().info("banner, shouldEnableTransitions: " + should);

            LayoutTransition vt = delegateRef.get().getBinding().ratingPanel.getLayoutTransition();
            if (should) {
                vt.enableTransitionType(LayoutTransition.APPEARING);
                vt.enableTransitionType(LayoutTransition.DISAPPEARING);

                vt.enableTransitionType(LayoutTransition.CHANGE_APPEARING);
                vt.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);

            } else {
                vt.disableTransitionType(LayoutTransition.APPEARING);
                vt.disableTransitionType(LayoutTransition.DISAPPEARING);

                vt.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
                vt.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
            }
        } else {
            Logger.getInstance().error("null mAppRatingDelegate");
        }
    }

    /**
     * Showing sets the rating flag first, so the face row is visible while the panel slides. The
     * slide lasts 300 ms, to translationY 0 when showing or down by the view's own height when
     * hiding; for example, a 400px panel ends 400px lower.
     */
    private void animateBanner(final View v, final boolean toShow) {
        if (toShow) setRatingVisible(true);
        enableTransitions(false);
        v.animate()
                .setDuration(300L)
                .translationY(toShow ? 0 : v.getHeight())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // After a hide, the panel is set GONE, the flags are cleared through
                        // showBanner(false), and translation is reset to 0 so that a later show
                        // starts from a known offset; transitions are re-enabled in both cases.
                        v.setVisibility(toShow ? View.VISIBLE : View.GONE);
                        if (!toShow) {
                            showBanner(false);
                            Logger.getInstance().warn("should translate back banner: " + v);
                            v.setTranslationY(0);
                        }
                        enableTransitions(true);
                    }
                });
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public void show(boolean show) {
        showBanner(show);
    }

    @Override
    public boolean canDismiss() {
        // The banner can be dismissed while it or either follow-up prompt is showing.
        return isBannerShown() || isFeedbackVisible() || isStoreVisible();
    }

    @Override
    public void dismiss() {
        // Dismissal goes through the same close path as a submit, so no "Close" event is tracked.
        if (delegateRef != null && delegateRef.get() != null) {
            onCloseClick(delegateRef.get().getBinding().ratingPanel);
        } else {
            Logger.getInstance().error("null mAppRatingDelegate");
        }
    }

    public interface AppRatingDelegate {

        LayoutAppRatingBinding getBinding();

        void openAppStore();

        void openFeedback();

    }
}
