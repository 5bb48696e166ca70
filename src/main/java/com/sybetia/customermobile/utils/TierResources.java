/*
 * Static lookup tables for the account menu and tier theming, filled once in static initialisers
 * when the class loads. titleResIds and iconResIds share keys 1 to 7 that identify menu entries,
 * and the two order arrays list those keys in display sequence. Tier names map to numeric tier ids
 * and to resource keys, and nextTierLevel maps a tier id to the one above it. Five theme tables
 * map slots 1 to 7 to colour or drawable ids.
 */
package com.sybetia.customermobile.utils;

import android.util.SparseIntArray;

import com.sybetia.customermobile.R;

import java.util.HashMap;
import java.util.Map;

public class TierResources {

    /**
     * SparseIntArray.get returns 0 for a key not listed here, so only keys 1 to 7 yield a
     * resource.
     */
    public static final SparseIntArray titleResIds = new SparseIntArray();

    static {
        titleResIds.put(1, R.string.title_personal_details);
        titleResIds.put(2, R.string.title_my_orders);
        titleResIds.put(3, R.string.title_employee_purchase_privilege);
        titleResIds.put(4, R.string.title_privilege_program);
        titleResIds.put(5, R.string.title_settings);
        titleResIds.put(6, R.string.title_privilege_details);
        titleResIds.put(7, R.string.title_wish_list);
    }

    public static final SparseIntArray iconResIds = new SparseIntArray();

    static {
        iconResIds.put(1, R.drawable.icn_head);
        iconResIds.put(2, R.drawable.icn_box);
        iconResIds.put(3, R.drawable.icn_privilege);
        iconResIds.put(4, R.drawable.icn_privilege);
        iconResIds.put(5, R.drawable.icn_setting);
        iconResIds.put(6, R.drawable.icn_privilege);
        iconResIds.put(7, R.drawable.icn_wishlist);
    }

    public static final int[] hiddenMenuIndices = {4, 5};

    /**
     * The standard and premium orders differ only in the fourth entry: 3 (employee purchase
     * privilege) versus 6 (privilege details). Key 4 appears in neither.
     */
    public static final int[] standardMenuOrder = {2, 7, 1, 3, 5};

    public static final int[] premiumMenuOrder = {2, 7, 1, 6, 5};

    public static final Map<String, Integer> tierIdByName = new HashMap<String,Integer>();
    public static final Map<String, String> tierKeyByName = new HashMap<String, String>();
    public static final SparseIntArray defaultTheme = new SparseIntArray();
    public static final SparseIntArray goldAccentTheme = new SparseIntArray();
    public static final SparseIntArray goldBackgroundTheme = new SparseIntArray();
    public static final SparseIntArray platinumBackgroundTheme = new SparseIntArray();
    public static final SparseIntArray diamondBackgroundTheme = new SparseIntArray();
    public static final SparseIntArray nextTierLevel = new SparseIntArray();
    static {
        // hard code the tier
        nextTierLevel.put(34, 35); // tracking -> gold
        nextTierLevel.put(35, 36); // gold -> platinum
        // Platinum maps to itself, so following nextTierLevel from 34 gives 35, then 36, then
        // stays at 36. 33 and 37 have no entry, and get returns 0 for them.
        nextTierLevel.put(36, 36); // platinum -> platinum

        // Keys are lower case and HashMap lookups are case-sensitive, so "Gold" or any unlisted
        // name returns null.
        tierIdByName.put("beautyplus", 33);
        tierIdByName.put("tracking", 34);
        tierIdByName.put("gold", 35);
        tierIdByName.put("platinum", 36);
        tierIdByName.put("diamond", 37);

        tierKeyByName.put("beautyplus", "beautyplus");
        // Only "tracking" maps to a different key, "privilege"; the other names map to themselves.
        tierKeyByName.put("tracking", "privilege");
        tierKeyByName.put("gold", "gold");
        tierKeyByName.put("platinum", "platinum");
        tierKeyByName.put("diamond", "diamond");

        // Slot 1 holds a colour id in defaultTheme and goldAccentTheme but a bg_ drawable id in
        // the three background themes. Slot 5 is always an arrow selector drawable. Readers must
        // therefore load each slot with the matching resource type.
        defaultTheme.put(1, R.color.colorPrimaryWhite);
        defaultTheme.put(2, R.color.colorPrimaryBlack);
        defaultTheme.put(3, R.color.colorPrimaryBlack);
        defaultTheme.put(4, R.color.colorPrimaryBlack);
        defaultTheme.put(5, R.drawable.selector_horizontal_arrow_black);
        defaultTheme.put(6, R.color.colorPrimaryBlack);
        defaultTheme.put(7, R.color.colorPrimaryBlack);

        // goldAccentTheme differs from defaultTheme only in slots 3, 4, 5 and 7, which switch to
        // gold.
        goldAccentTheme.put(1, R.color.colorPrimaryWhite);
        goldAccentTheme.put(2, R.color.colorPrimaryBlack);
        goldAccentTheme.put(3, R.color.colorGold);
        goldAccentTheme.put(4, R.color.colorGold);
        goldAccentTheme.put(5, R.drawable.selector_horizontal_arrow_gold);
        goldAccentTheme.put(6, R.color.colorPrimaryBlack);
        goldAccentTheme.put(7, R.color.colorGold);

        goldBackgroundTheme.put(1, R.drawable.bg_gold);
        goldBackgroundTheme.put(2, R.color.colorPrimaryWhite);
        goldBackgroundTheme.put(3, R.color.colorPrimaryWhite);
        goldBackgroundTheme.put(4, R.color.colorPrimaryWhite);
        goldBackgroundTheme.put(5, R.drawable.selector_horizontal_arrow_white);
        goldBackgroundTheme.put(6, R.color.colorPrimaryWhite);
        goldBackgroundTheme.put(7, R.color.colorPrimaryWhite);

        platinumBackgroundTheme.put(1, R.drawable.bg_platinum);
        platinumBackgroundTheme.put(2, R.color.colorPrimaryWhite);
        platinumBackgroundTheme.put(3, R.color.colorPrimaryWhite);
        platinumBackgroundTheme.put(4, R.color.colorPrimaryWhite);
        platinumBackgroundTheme.put(5, R.drawable.selector_horizontal_arrow_white);
        platinumBackgroundTheme.put(6, R.color.colorPrimaryWhite);
        platinumBackgroundTheme.put(7, R.color.colorPrimaryWhite);

        diamondBackgroundTheme.put(1, R.drawable.bg_diamond);
        diamondBackgroundTheme.put(2, R.color.colorPrimaryBlack);
        diamondBackgroundTheme.put(3, R.color.colorGrey);
        diamondBackgroundTheme.put(4, R.color.colorPrimaryBlack);
        diamondBackgroundTheme.put(5, R.drawable.selector_horizontal_arrow_black);
        diamondBackgroundTheme.put(6, R.color.colorGrey);
        diamondBackgroundTheme.put(7, R.color.colorGrey);
    }
}
