/*
 * Fills a permission or tutorial prompt for data binding from a single type code and sends its
 * button presses back to the owning fragment. setType picks the screen: 0 for push notifications,
 * 1 for the shipping-sync prompt, and anything else for the QR scanner tutorial. It fills the
 * background, icon, title, message, note and button text through setters that each notify their
 * own binding id. onPrimaryClick then asks the fragment, reached through a WeakReference, to open
 * notification settings or request a permission.
 */
package com.sybetia.customermobile.viewmodel;

import android.databinding.BaseObservable;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.fragments.PermissionFragment;

import java.lang.ref.WeakReference;

public class PermissionViewModel extends BaseObservable {

    private WeakReference<PermissionFragment> viewRef;

    private int type;
    private int backgroundRes;
    private int iconRes;
    private String title;
    private String message;
    private String note;
    private String buttonText;

    /**
     * viewRef must be assigned before setType runs, because setType reads its strings through the
     * fragment.
     */
    public PermissionViewModel(PermissionFragment view, int type) {
        this.viewRef = new WeakReference<>(view);
        this.setType(type);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        notifyPropertyChanged(68);

        // Each branch sets only the fields its screen uses. Type 0 sets no icon or note, and the
        // tutorial sets no note, so those keep any value an earlier type set, or 0 and null on a
        // fresh instance. Only type 0 and the tutorial report a screen view.
        switch (type) {
            case 0:
                AnalyticsTracker.getInstance().trackScreen("Permission Prompt- Push Notification");
                setBackgroundRes(R.drawable.img_755_bg_pushnotification);
                setTitle(viewRef.get().getString(R.string.text_permission_notification_title));
                setMessage(viewRef.get().getString(R.string.text_permission_notification_message));
                setButtonText(viewRef.get().getString(R.string.text_permission_notification_enable));
                break;
            case 1:
                setBackgroundRes(R.drawable.img_755_bg_touchid);
                setIconRes(R.drawable.img_us_11_touchid);
                setTitle(viewRef.get().getString(R.string.text_permission_sync_shipping_title));
                setMessage(viewRef.get().getString(R.string.text_permission_sync_shipping_message));
                setNote(viewRef.get().getString(R.string.text_permission_sync_shipping_note));
                setButtonText(viewRef.get().getString(R.string.text_permission_sync_shipping_enable));
                break;
            default:
                AnalyticsTracker.getInstance().trackScreen("QRCode Scanner Tutorial");
                setBackgroundRes(R.drawable.img_203_bg_scan);
                setIconRes(R.drawable.img_203_scan);
                setTitle(viewRef.get().getString(R.string.tutorial_scanning_title));
                setMessage(viewRef.get().getString(R.string.tutorial_scanning_msg));
                setButtonText(viewRef.get().getString(R.string.tutorial_button_got_it));
                break;
        }
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        notifyPropertyChanged(6);
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        notifyPropertyChanged(38);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(67);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(65);
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
        notifyPropertyChanged(66);
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        notifyPropertyChanged(10);
    }

    /**
     * Accepting on type 0 opens notification settings, and accepting on any other type requests
     * the permission. Declining logs an OFF event for type 0 only, then calls requestPermission
     * for every type.
     */
    public void onPrimaryClick(boolean accept) {
        if (accept) {
            if (getType() == 0) {
                viewRef.get().openNotificationSettings();
            } else {
                viewRef.get().requestPermission();
            }
        } else {
            // skip
            if (getType() == 0) {
                AnalyticsTracker.getInstance().trackEvent(viewRef.get().getContext(),
                        R.string.ga_category_permission_prompt,
                        R.string.ga_action_push_notifications, "OFF");
            }

            viewRef.get().requestPermission();
        }
    }

}
