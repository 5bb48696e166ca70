/*
 * Turns a loyalty profile into bindable membership-card values: the tier title and theme, spending
 * progress toward the next tier or toward keeping the current one, bonus-point progress in
 * 8000-point cycles, and a barcode toggle. loadProfile drives the update: applyTier first resolves
 * the tier code and theme, then applyVipInfo computes amounts, percentages and hint texts. Both
 * needsRetention and buildProgressHint read the tierCode that applyTier has just set, so that
 * order must hold. Getters only return cached fields, and the barcode state changes through
 * setBarcodeShown, which also reports to analytics and to an optional BarcodeListener.
 */
package com.sybetia.customermobile.viewmodel;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.SparseIntArray;
import android.view.View;

import com.sybetia.customermobile.MainApplication;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.models.pojo.account.AccountProfile;
import com.sybetia.customermobile.models.pojo.account.Profile;
import com.sybetia.customermobile.models.pojo.account.VipInfo;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.TierResources;
import com.sybetia.customermobile.utils.logging.Logger;

import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

public class MembershipViewModel extends BaseObservable {

    private Profile profile;
    private String tierTitle;

    /**
     * Starts at 34, the same code applyTier falls back to, so an unmatched level on a fresh
     * instance counts as no tier change.
     */
    private int tierCode = 34;
    /**
     * Per-tier lookup table chosen by setTier, which the date-named getters read using Calendar
     * field constants as keys. It starts as the table for code 34 to match tierCode.
     */
    private SparseIntArray dateFields = TierResources.goldAccentTheme;
    private float pointsProgress;
    private float progress;
    private String amountToNextTier;
    private String pointsRemainingText;
    private String expiryText;
    private Spanned rewardHint;
    private boolean barcodeShown;

    private BarcodeListener listener;

    public void setListener(BarcodeListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when the wrapped profile is null, so all earlier values stay in place. Strings
     * come from the application-wide context, not from a caller.
     */
    public void loadProfile(AccountProfile accountProfile) {
        this.profile = accountProfile.getProfile();
        if (profile != null) {
            this.applyTier(MainApplication.getAppComponent().getContext(), profile);
        }
    }

    /**
     * The level is capitalized and then lowercased for the lookup, so the match ignores case:
     * "DIAMOND" becomes "Diamond" and is looked up as "diamond". An empty or missing level, or one
     * not in tierIdByName, leaves tier at 34.
     */
    private void applyTier(Context context, Profile profile) {
        String tierName = "";
        int tier = 34;

        try {
            tierName = org.apache.commons.lang3.text.WordUtils.capitalizeFully(profile.getVipLevel());
        } catch (NullPointerException ex) {
            Logger.getInstance().log(ex.getLocalizedMessage());
        }

        if (TextUtils.isEmpty(tierName)) {
            tierTitle = context.getString(R.string.title_unknown);
        } else {
            if (TierResources.tierIdByName.containsKey(tierName.toLowerCase())) {
                tier = TierResources.tierIdByName.get(tierName.toLowerCase());
                tierTitle = getTierTitle(context, tier);
            }
        }

        // A new tier swaps the theme table, so every bound property is refreshed; an unchanged
        // tier refreshes only six binding ids.
        if (tierCode != tier) {
            setTier(tier);
            notifyChange();
        } else {
            notifyAllChanged();
        }

        // Must run after setTier, because the retention and hint logic read this.tierCode.
        applyVipInfo(context, this.profile);
    }

    private void applyVipInfo(Context context, Profile profile) {
        // Without VIP info, the money, point and hint fields keep their previous values.
        if (profile.getVipInfo() == null) {
            return;
        }

        VipInfo vipInfo = profile.getVipInfo();
        Long expiryDate = null;

        if (vipInfo.getTierExpirationDate() != null) {
            expiryDate = vipInfo.getTierExpirationDate().getTime();
        }

        String expiryText = formatExpiry(expiryDate);
        // When retention applies, the target below becomes the amount needed to keep the tier
        // instead of the amount needed to qualify for it.
        boolean needRetain = needsRetention(vipInfo, expiryDate);

        // money infos
        String exchangeCurrencyCode = vipInfo.getExchangeCurrencyCode();
        double currentAmount = vipInfo.getExchangedCurrentSpending();
        double targetAmount = needRetain ? vipInfo.getExchangedRequiredAmountToRetain() : vipInfo.getExchangedTierQualification();
        // The target is the tier's total. Example: current 3000 and target 10000 leave 7000; a
        // target already reached leaves 0.
        double remainingAmount = targetAmount - currentAmount;
        remainingAmount = remainingAmount < 0.0 ? 0.0 : remainingAmount;

        // point info
        int currentPoints = vipInfo.getCurrentBonusPoint();
        // Points left in the current 8000-point cycle: 12000 points gives 8000 - 4000 = 4000, and
        // an exact multiple such as 0 or 8000 gives a full 8000.
        int remainingPoints = 8000 - (currentPoints % 8000);

        // progress
        this.progress = (float) ((currentAmount * 100) / targetAmount);
        this.amountToNextTier = formatAmount(exchangeCurrencyCode, remainingAmount);
        // This uses the points within the current cycle. Example: 12000 points gives 50.
        this.pointsProgress = (float) (100.0 * (8000 - remainingPoints) / 8000);
        this.pointsRemainingText = String.format(Locale.ENGLISH, "%d%s", remainingPoints, context.getString(R.string.text_reward_unit));

        // level progress hint
        this.expiryText = buildProgressHint(context, needRetain, expiryText);
        this.rewardHint = buildRewardHint(context, vipInfo);

    }

    private String buildProgressHint(Context context, boolean needRetain, String expiryText) {

        String hint = "";
        // A tier with no entry in nextTierLevel gets -1 and an empty hint, even when retention
        // applies.
        int next = TierResources.nextTierLevel.get(this.tierCode, -1);
        Resources resources = AppPrefs.getInstance().getLocalizedResources(context);

        if (next != -1) {
            String nextTier = getTierTitle(context, next);
            String tierTitle = this.tierTitle;
            // The retention wording names the current tier and the upgrade wording names the next
            // one. An empty expiry text, which comes from a missing expiration date, selects the
            // variant without a date.
            if (needRetain) {
                if (TextUtils.isEmpty(expiryText)) {
                    hint = resources.getString(R.string.text_money_progress_retain_hint_no_date,
                            tierTitle);
                } else {
                    hint = resources.getString(R.string.text_money_progress_retain_hint,
                            tierTitle, expiryText);
                }
            } else {
                if (TextUtils.isEmpty(expiryText)) {
                    hint = resources.getString(R.string.text_money_progress_upgrade_hint, nextTier);
                } else {
                    hint = resources.getString(R.string.text_money_progress_upgrade_expiry_hint,
                            nextTier, expiryText);
                }
            }
        }
        return hint;
    }

    private Spanned buildRewardHint(Context context, VipInfo vipInfo) {

        String amount = formatAmount(vipInfo.getExchangeCurrencyCode(), vipInfo.getExchangedCurrentReward());

        // Below Android N this result, built from context strings with the one-argument fromHtml,
        // is returned. From N on it is rebuilt from the localized resources in legacy HTML mode.
        Spanned result = Html.fromHtml(context.getString(R.string.text_point_progress_hint, amount));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources localizedResources = AppPrefs.getInstance().getLocalizedResources(context);
            result = Html.fromHtml(localizedResources.getString(R.string.text_point_progress_hint, amount), Html.FROM_HTML_MODE_LEGACY);
        }

        return result;
    }

    private String getTierTitle(Context context, int tierCode) {
        // Any code outside 33 to 37 gets the unknown title.
        switch (tierCode) {
            case 33:
                return context.getString(R.string.title_beauty_plus);
            case 35:
                return context.getString(R.string.title_gold);
            case 34:
                return context.getString(R.string.title_privilege);
            case 37:
                return context.getString(R.string.title_diamond);
            case 36:
                return context.getString(R.string.title_platinum);
            default:
                return context.getString(R.string.title_unknown);
        }
    }

    private void setTier(int tierCode) {
        this.tierCode = tierCode;

        // Code 33 and any unlisted code share the default table.
        switch (tierCode) {
            case 37:
                dateFields = TierResources.diamondBackgroundTheme;
                break;
            case 36:
                dateFields = TierResources.platinumBackgroundTheme;
                break;
            case 35:
                dateFields = TierResources.goldBackgroundTheme;
                break;
            case 34:
                dateFields = TierResources.goldAccentTheme;
                break;
            case 33:
            default:
                dateFields = TierResources.defaultTheme;
                break;
        }
    }

    private void notifyAllChanged() {
        notifyPropertyChanged(55);
        notifyPropertyChanged(57);
        notifyPropertyChanged(56);
        notifyPropertyChanged(77);
        notifyPropertyChanged(79);
        notifyPropertyChanged(78);
    }

    public String getVipNumber() {
        return profile != null ? profile.getVipNumber() : null;
    }

    public boolean isChineseLocale() {
        // Matches Locale.CHINA exactly, so only zh_CN counts and other Chinese locales such as
        // zh_TW return false.
        return AppPrefs.getInstance().getLocale().equals(Locale.CHINA);
    }

    public String getMemberName() {
        // Formats whatever tierTitle currently holds, which is null until applyTier first sets it.
        return MainApplication.getAppComponent().getContext().getString(R.string.title_member_name, tierTitle);
    }

    public float getProgress() {
        return progress;
    }

    public String getAmountToNextTier() {
        return amountToNextTier;
    }

    public float getPointsProgress() {
        return pointsProgress;
    }

    public String getPointsRemainingText() {
        return pointsRemainingText;
    }

    public String getExpiryText() {
        return expiryText;
    }

    public Spanned getRewardHint() {
        return rewardHint;
    }

    /**
     * Each date-named getter returns the theme table's value under one Calendar field key;
     * SparseIntArray.get yields 0 for a key it lacks.
     */
    public int getYear() {
        return dateFields.get(Calendar.YEAR);
    }

    public int getMonth() {
        return dateFields.get(Calendar.MONTH);
    }

    public int getWeekOfYear() {
        return dateFields.get(Calendar.WEEK_OF_YEAR);
    }

    public int getWeekOfMonth() {
        return dateFields.get(Calendar.WEEK_OF_MONTH);
    }

    public int getDayOfMonth() {
        return dateFields.get(Calendar.DAY_OF_MONTH);
    }

    public int getDayOfYear() {
        return dateFields.get(Calendar.DAY_OF_YEAR);
    }

    public int getDayOfWeek() {
        return dateFields.get(Calendar.DAY_OF_WEEK);
    }

    public void onBarcodeClick(View view) {
        // Toggles through the setter, so binding, analytics and the listener all see the change.
        this.setBarcodeShown(!barcodeShown);
    }

    public String getBarcodeUrl() {
        String base = AppPrefs.getInstance().getWebUrl();
        // The path is appended directly to the base web URL and requests a PDF417 image of the VIP
        // number at 472 by 204.
        return base + String.format("generate/QRCodeServletService?data=%s&barCodeType=pdf417&width=472&height=204", getVipNumber());
    }

    public void setBarcodeShown(boolean barcodeShown) {
        this.barcodeShown = barcodeShown;
        // Binding id 14 is notified on every call, even when the value is unchanged. Only showing
        // the barcode is tracked, but the listener hears changes in both directions.
        notifyPropertyChanged(14);
        if (barcodeShown) {
            Context context = MainApplication.getAppComponent().getContext();
            AnalyticsTracker.getInstance().trackEvent(context, R.string.ga_category_userprofile, R.string.ga_action_list, "ShowBarcode");
        }
        if (listener != null) {
            listener.onShowBarcodeChanged(barcodeShown);
        }
    }

    public boolean isBarcodeShown() {
        return barcodeShown;
    }

    public boolean isPrivilegeTier() {
        // Codes 33 and 34 both count, so a level that falls back to 34 counts as privilege too.
        return this.tierCode == 33 || this.tierCode == 34;
    }

    public boolean isDiamondTier() {
        return this.tierCode == 37;
    }

    /**
     * The result starts true, but only tier 35 can keep that default: 34 and unlisted codes give
     * false, and 36 always gives true. For 35, meeting the retain amount gives false; falling
     * short with no date gives true; falling short with a date gives true only when the tier
     * expires within three months. Example: spending 2000 against 5000 with expiry two months away
     * gives true, and five months away gives false.
     */
    private boolean needsRetention(VipInfo vipInfo, Long expiryDate) {
        boolean needRetain = true;

        if (this.tierCode == 34) {
            needRetain = false;
        } else if (this.tierCode == 36) {
            needRetain = true;
        } else if (this.tierCode == 35) {
            double requiredAmount = vipInfo.getExchangedRequiredAmountToRetain();
            if (vipInfo.getExchangedCurrentSpending() < requiredAmount) {
                if (expiryDate != null)
                    needRetain = isDateAfterMonths(3, new Date(expiryDate));
            } else {
                needRetain = false;
            }
        } else {
            needRetain = false;
        }
        return needRetain;
    }

    private boolean isDateAfterMonths(int months, Date date2) {
        // True when the date lies before now plus the given months, which includes dates already
        // past.
        Calendar ca2 = Calendar.getInstance();
        ca2.add(Calendar.MONTH, months);
        Date date1 = ca2.getTime();
        return date1.after(date2);
    }

    /**
     * A null date gives an empty string, which buildProgressHint reads as no date. The pattern is
     * reordered for the app locale but keeps a month and a year.
     */
    private String formatExpiry(Long date) {
        String tierExpiry = "";
        if (date != null) {
            Date dateObj = new Date();
            dateObj.setTime(date);

            String datePattern = DateFormat.getBestDateTimePattern(AppPrefs.getInstance().getLocale(), "MMM yyyy");
            tierExpiry = DateFormat.format(datePattern, dateObj).toString();
        }
        return tierExpiry;

    }

    private String formatAmount(String currencyCode, double amount) {
        String currencySymbol = "";
        if (!TextUtils.isEmpty(currencyCode)) {
            // Currency.getInstance throws IllegalArgumentException for a code that is not an ISO
            // 4217 code. A null or empty code gives no symbol.
            currencySymbol = Currency.getInstance(currencyCode).getSymbol(Locale.ENGLISH);
        }

        // a bare "$" is ambiguous, so US dollars get an explicit prefix
        if ("USD".equalsIgnoreCase(currencyCode) && !currencySymbol.contains("USD")) {
            currencySymbol = "USD" + currencySymbol;
        }
        // The amount is truncated to an int and grouped with commas. With no currency code, 7000.9
        // gives "7,000"; if the symbol for USD were "$", it would give "USD$7,000".
        return String.format(Locale.ENGLISH, "%s%,d", currencySymbol, (int) amount);
    }

    /**
     * Called after each change of barcode visibility, with the new value.
     */
    public interface BarcodeListener {
        void onShowBarcodeChanged(boolean visible);
    }
}
