/*
 * Holds bindable search screen flags (offline, searching, locked, empty, and whether filters
 * apply), with each setter raising its binding id. The weakly held SearchFragment is used to show
 * the keyboard on refresh and to launch the QR scanner.
 */
package com.sybetia.customermobile.viewmodel;

import android.content.Intent;
import android.databinding.BaseObservable;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.QRCodeActivity;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.fragments.SearchFragment;

import java.lang.ref.WeakReference;

public class SearchPresenter extends BaseObservable {

    private WeakReference<SearchFragment> settingsRef;

    private boolean hasFilters;

    private boolean offline;
    private boolean searching;
    private boolean locked;
    private boolean empty;

    public SearchPresenter(SearchFragment settings) {
        this.settingsRef = new WeakReference<>(settings);
    }

    /**
     * Derived rather than stored: it is true only when neither locked nor searching, so locked
     * false with searching true gives false. Both setters raise the shared id 87 as well as their
     * own.
     */
    public boolean isInteractive() {
        return !locked && !searching;
    }

    public boolean isSearching() {
        return searching;
    }

    public void setSearching(boolean flag) {
        this.searching = flag;
        notifyPropertyChanged(45);
        notifyPropertyChanged(87);
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        notifyPropertyChanged(121);
        notifyPropertyChanged(87);
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
        notifyPropertyChanged(116);
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
        notifyPropertyChanged(107);
    }

    public boolean hasFilters() {
        return hasFilters;
    }

    public void setHasFilters(boolean hasFilters) {
        this.hasFilters = hasFilters;
        notifyPropertyChanged(86);
    }

    /**
     * Needs a live fragment, since the reference is dereferenced directly.
     */
    public void onRefresh() {
        settingsRef.get().showKeyboard();
    }

    /**
     * Starts the scanner from the host activity, so the result with request code 103 arrives in
     * the activity's onActivityResult rather than the fragment's.
     */
    public void onScanClicked() {
        SearchFragment fragment = settingsRef.get();
        if(fragment != null) {
            AnalyticsTracker.getInstance().trackEvent(fragment.getContext(), R.string.ga_category_search,
                    R.string.ga_action_clicked, "QRCodeScanner");

            Intent scannerIntent = new Intent(fragment.getContext(), QRCodeActivity.class);
            fragment.getActivity().startActivityForResult(scannerIntent, 103);
        }
    }
}
