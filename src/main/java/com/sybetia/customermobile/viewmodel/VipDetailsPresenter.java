/*
 * Formats VIP membership data from an AccountProfile for the privilege details screen. Each getter
 * walks the profile, inner profile and VIP info in one try block and catches NullPointerException
 * from any missing link, logging it and returning a fallback such as "Unknown" or "0". Money
 * values are prefixed with the currency code and grouped US-style, and the tier expiry shows as
 * month and year in the app locale. The weakly held PrivilegeDetailsFragment supplies the
 * to-be-confirmed string, the analytics context and the parent host for the about link.
 */
package com.sybetia.customermobile.viewmodel;

import android.databinding.BaseObservable;
import android.text.format.DateFormat;
import android.view.View;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.fragments.HostFragment;
import com.sybetia.customermobile.fragments.MainWebViewFragment;
import com.sybetia.customermobile.fragments.PrivilegeDetailsFragment;
import com.sybetia.customermobile.models.pojo.account.AccountProfile;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.TierResources;
import com.sybetia.customermobile.utils.logging.Logger;
import com.squareup.phrase.Phrase;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

public class VipDetailsPresenter extends BaseObservable {

    private WeakReference<PrivilegeDetailsFragment> fragmentRef;

    private AccountProfile profile;

    /**
     * A null profile is only logged and still stored; the getters then fall back through their
     * NullPointerException handlers.
     */
    public VipDetailsPresenter(PrivilegeDetailsFragment fragment, AccountProfile profile) {
        this.fragmentRef = new WeakReference<>( fragment );
        this.profile = profile;
        if (profile==null){
            Logger.getInstance().error("null accountProfile");
        }
    }

    /**
     * Replaces the layout's listener and toggles the layout once per call. The listener only logs,
     * except onPreOpen, which makes the layout visible before it opens.
     */
    public void bindExpandable(final ExpandableRelativeLayout layout) {
        layout.setListener(new com.github.aakira.expandablelayout.ExpandableLayoutListener() {
            @Override
            public void onAnimationStart() {
                Logger.getInstance().debug("onAnimationStart: " + layout.toString());
            }

            @Override
            public void onAnimationEnd() {
                Logger.getInstance().debug("onAnimationEnd: " + layout.toString());
            }

            @Override
            public void onPreOpen(){
                Logger.getInstance().debug("pre-open view: " + layout.toString());
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPreClose(){
                Logger.getInstance().debug("onPreClose: " + layout.toString());
            }

            @Override
            public void onOpened(){
                Logger.getInstance().debug("onOpened: " + layout.toString());
            }

            @Override
            public void onClosed(){
                Logger.getInstance().debug("closed view: " + layout.toString());
            }
        });

        layout.toggle();
    }

    /**
     * The VIP level is lowercased, mapped through TierResources.tierKeyByName and capitalized word
     * by word; a missing profile or level yields "Unknown".
     */
    public String getVipLevelName(){
        String userTier;
        try{
            String tierName = profile.getProfile().getVipLevel().toLowerCase();
            userTier = org.apache.commons.lang3.text.WordUtils.capitalizeFully(TierResources.tierKeyByName.get(tierName));
        }
        catch (NullPointerException e){
            Logger.getInstance().error(e.getLocalizedMessage());
            userTier = "Unknown";
        }
        return userTier;
    }

    public String getVipNumber(){
        String vipNumber;
        try{
            vipNumber = profile.getProfile().getVipInfo().getVipNumber();
        }
        catch (NullPointerException e){
            Logger.getInstance().error(e.getLocalizedMessage());
            vipNumber = "Unknown";
        }
        return vipNumber;
    }

    /**
     * Returns the bonus points in their toString form, or "0" when any link is missing.
     */
    public String getBonusPoints(){
        String curentBonus;
        try{
            curentBonus = profile.getProfile().getVipInfo().getCurrentBonusPoint().toString();
        }
        catch (NullPointerException e){
            Logger.getInstance().error(e.getLocalizedMessage());
            curentBonus = "0";
        }
        return curentBonus;
    }


    /**
     * Any fraction is dropped by longValue before formatting; with currency code USD and 12345.67,
     * the result is "USD $12,345".
     */
    public String getExchangedReward(){
        String exchangedCurrentReward;
        try{
            String exchangeCurrencyCode = profile.getProfile().getVipInfo().getExchangeCurrencyCode();
            long rewardUnit = profile.getProfile().getVipInfo().getExchangedCurrentReward().longValue();

            String formattedUnit = NumberFormat.getNumberInstance(Locale.US).format(rewardUnit);
            exchangedCurrentReward = exchangeCurrencyCode + " $" + formattedUnit;
        }
        catch (NullPointerException e){
            Logger.getInstance().error(e.getLocalizedMessage());
            exchangedCurrentReward = "0";
        }
        return exchangedCurrentReward;
    }


    /**
     * Uses the same chain and format as the reward: spending of 2500 with code USD gives "USD
     * $2,500", and a missing value gives "0" without the code.
     */
    public String getCurrentSpending() {
        String currentSpending;
        try{
            String exchangeCurrencyCode = profile.getProfile().getVipInfo().getExchangeCurrencyCode();
            long spending = profile.getProfile().getVipInfo().getCurrentSpending().longValue();
            String formattedSpending = NumberFormat.getNumberInstance(Locale.US).format(spending);
            currentSpending = exchangeCurrencyCode + " $" + formattedSpending;
        }
        catch (NullPointerException e){
            Logger.getInstance().error(e.getLocalizedMessage());
            currentSpending = "0";
        }
        return currentSpending;
    }

    /**
     * Formats the tier qualification amount the same way, so missing VIP info or a missing amount
     * yields plain "0".
     */
    public String getTierQualification(){
        String tierQualification;
        try{
            String exchangeCurrencyCode = profile.getProfile().getVipInfo().getExchangeCurrencyCode();
            long spending = profile.getProfile().getVipInfo().getExchangedTierQualification().longValue();
            String formattedSpending = NumberFormat.getNumberInstance(Locale.US).format(spending);
            tierQualification = exchangeCurrencyCode + " $" + formattedSpending;
        }
        catch (NullPointerException e){
            Logger.getInstance().error(e.getLocalizedMessage());
            tierQualification = "0";
        }
        return tierQualification;
    }

    /**
     * On any missing link, the fallback string comes from the fragment, so the fragment must still
     * be alive in that case.
     */
    public String getTierExpiryText() {
        String expiryString;
        try {
            expiryString = formatDate(profile.getProfile().getVipInfo().getTierExpirationDate().getTime().longValue());
        }
        catch (NullPointerException e){
            Logger.getInstance().error(e.getLocalizedMessage());
            expiryString = fragmentRef.get().getString(R.string.text_to_be_confirmed);
        }
        return expiryString;
    }

    /**
     * Picks the best pattern for an abbreviated month with year in the locale saved in AppPrefs,
     * then formats the epoch milliseconds with it.
     */
    private String formatDate(Long value) {
        if(value == null) {
            return "";
        }
        Date date = new Date();
        date.setTime(value);

        return DateFormat.format(DateFormat.getBestDateTimePattern(AppPrefs.getInstance().getLocale(), "MMM yyyy"), date).toString();
    }


    /**
     * Logs the event, then opens the tier page at info/cards/ plus the mapped tier key, the same
     * path ProfileMenuPresenter builds. It needs a profile with a VIP level and does nothing once
     * the fragment is gone.
     */
    public void onAboutClicked(View button) {
        PrivilegeDetailsFragment fragment = fragmentRef.get();
        if(fragment != null) {
            AnalyticsTracker.getInstance().trackEvent(fragment.getContext(), R.string.ga_category_userprofile,
                    R.string.ga_action_list, "About");

            String userTierLink = Phrase.from("info/cards/{vip_name}/")
                    .put("vip_name", TierResources.tierKeyByName.get(profile.getProfile().getVipLevel().toLowerCase()))
                    .format()
                    .toString();

            HostFragment parentFragment = (HostFragment) fragment.getParentFragment();
            parentFragment.replaceFragment(MainWebViewFragment.newInstance(userTierLink));
        }
    }
}
