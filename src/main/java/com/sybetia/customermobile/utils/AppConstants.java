/*
 * Holds the static lookup tables the app shares: category key aliases, tab key sets and their
 * title resources, regex lists for sorting site URLs into kinds, per-country phone numbers,
 * navigation paths, Chinese-to-English labels and the site base URLs. The pattern lists start
 * empty and are filled by the static block, which runs on first use of the class, after the field
 * initializers above it. BrandListRepository combines categoryKeyMap with the tab arrays to decide
 * which brand lists to fetch, store and merge.
 */
package com.sybetia.customermobile.utils;

import com.sybetia.customermobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConstants {
    /**
     * Relative path regexes with no scheme or host and no anchors; filled in the static block
     * below.
     */
    public static final List<String> pathPatterns = new ArrayList<String>();

    /**
     * Maps a tab or category key to the key its brand list is fetched and stored under; "grooming"
     * shares the "men" list. Keys not present here, such as "all_men" or "see_women", return null,
     * which BrandListRepository takes to mean "no stored category" or "use the key as is".
     */
    public final static Map<String, String> categoryKeyMap = new HashMap<String, String>() {{
        put("women", "women");
        put("men", "men");
        put("lifestyle", "lifestyle");
        put("beauty", "beauty");
        put("grooming", "men");
    }};

    /**
     * String resource for each tab key; "women" and "men" both resolve to the same fashion title.
     */
    public final static Map<String, Integer> categoryTitleResIds = new HashMap<String, Integer>() {{
        put("all_women", R.string.title_women_brand);
        put("all_men", R.string.title_men_brand);

        put("women", R.string.title_fashion_brand);
        put("men", R.string.title_fashion_brand);

        put("lifestyle", R.string.title_lifestyle_brand);
        put("beauty", R.string.title_beauty_brand);
        put("grooming", R.string.title_grooming_brand);

        put("see_men", R.string.title_see_mens_brands);
        put("see_women", R.string.title_see_womens_brands);
    }};

    /**
     * rebuildBrandCache caches each set's merged list under its first element, so every set must
     * start with its "all_" key. The "With" variants are chosen when the country TLD is non-empty;
     * for men, "grooming" still maps to the "men" list.
     */
    public final static String[] womenTabsWithBeauty = new String[]{"all_women", "women", "beauty", "lifestyle", "see_men"};
    public final static String[] menTabsWithGrooming = new String[]{"all_men", "grooming", "lifestyle", "see_women"};
    public final static String[] womenTabs = new String[]{"all_women", "women", "lifestyle", "see_men"};
    public final static String[] menTabs = new String[]{"all_men", "men", "lifestyle", "see_women"};

    /**
     * Holds four of the title resources also found as values in categoryTitleResIds.
     */
    public final static List<Integer> brandTitleResIds = new ArrayList<Integer>() {{
        add(R.string.title_fashion_brand);
        add(R.string.title_lifestyle_brand);
        add(R.string.title_beauty_brand);
        add(R.string.title_grooming_brand);
    }};

    /**
     * Filled in the static block; the first entry has no end anchor, while the others end in $.
     */
    public final static List<String> brandUrlPatterns =
            new ArrayList<String>();
    public final static List<String> accountUrlPatterns =
            new ArrayList<String>();

    /**
     * Unlike the brand and account lists, these accept any host.
     */
    public final static List<String> categoryUrlPatterns =
            new ArrayList<String>();

    /**
     * Each key is a regex for a whole URL and each value the title resource for a match; a HashMap
     * gives no iteration order, but these two patterns cannot match the same URL.
     */
    public final static Map<String, Integer> helpUrlTitleResIds =
            new HashMap<String, Integer>() {{
                put("^(http|https)://([\\w\\._\\+-]+)/info/([\\w-]*)/(.*)$",
                        R.string.title_help_info);
                put("^(http|https)://([\\w\\._\\+-]+)/product/include/productSizeGuide(.*)$",
                        R.string.title_size_chart);
            }};

    /**
     * Keyed by the lowercase two-letter codes shown. The values are display strings whose spacing
     * and prefixes differ by country, so they are not in one dialable format.
     */
    public final static Map<String, String> phoneNumbersByCountry = new HashMap<String, String>() {{
        //hk
        put("hk", "+85200000000");
        //au
        put("au", "1800 000 001");
        //ca
        put("ca", "1 800 000 0002");
        //cn
        put("cn", "400 000 0003");
        //dk
        put("dk", "80 00 00 04");
        //fr
        put("fr", "0800 00 00 05");
        //de
        put("de", "800 000 0006");
        //id
        put("id", "00 1803 0000 007");
        //it
        put("it", "800 00 00 08");
        //jp
        put("jp", "00531 00 0009");
        //mo
        put("mo", "0800 010");
        //my
        put("my", "1 800 00 0011");
        //nz
        put("nz", "0800 00 0012");
        //no
        put("no", "800 00013");
        //ph
        put("ph", "1800 0000 0014");
        //sg
        put("sg", "800 000 0015");
        //kr
        put("kr", "00798 0000 00016");
        //es
        put("es", "900 00 0017");
        //se
        put("se", "200 000018");
        //ch
        put("ch", "0800 000 019");
        //tw
        put("tw", "00 801 00 0020");
        //th
        put("th", "0018 0000 00021");
        //gb
        put("gb", "0800 000 0022");
        //us
        put("us", "1 800 000 0023");
    }};

    /**
     * Maps a view id to a relative path with no leading slash; every path ends in "/" except the
     * cookie one.
     */
    public final static Map<Integer, String> navButtonPaths = new HashMap<Integer, String>() {{
        put(R.id.btn_help_info, "info/contact-us/");
        put(R.id.btn_about_lane_crawford, "info/about-us/");
        put(R.id.btn_term_conditions, "info/terms-and-conditions/");
        put(R.id.btn_privacy, "info/privacy-policy/");
        put(R.id.btn_cookie, "info/cookies-policy");
    }};

    /**
     * Exact-string lookup from Chinese labels to English ones for titles, categories and sort
     * options; a key only matches with the same colon, spaces and hyphen as written here.
     */
    public final static Map<String, String> translations = new HashMap<String, String>() {{
        put("太太", "Mrs");
        put("女士", "Ms");
        put("先生", "Mr");

        put("服装", "Clothing");
        put("鞋", "Shoes");

        put("到货日期", "arrival date");

        put("价格: 高到低", "price: high to low");
        put("价格: 低到高", "price: low to high");
        put("预设排序", "default");
        put("优惠价格 - 高到低", "DISCOUNT - High to Low");
        put("优惠价格 - 低到高", "DISCOUNT - Low to High");
    }};

    /**
     * Each of the three hosts is listed under both http and https, and every entry ends in a
     * slash.
     */
    public final static List<String> siteBaseUrls = new ArrayList<String>() {{
        add("http://www.shop.example/");
        add("http://www.shop-hk.example/");
        add("http://www.shop-cn.example/");

        add("https://www.shop.example/");
        add("https://www.shop-hk.example/");
        add("https://www.shop-cn.example/");
    }};


    static {

        // Static block runs after the field initializers above, so the lists it fills already
        // exist.
        pathPatterns.add("/sku/(.*)");
        pathPatterns.add("/events/(.*)");
        pathPatterns.add("/page/(.*)");
        pathPatterns.add("/form/(.*)");
        pathPatterns.add("/tnc/(.*)");
        pathPatterns.add("/discover/(.*)");
        pathPatterns.add("/career(.*)");
        pathPatterns.add("/product/(.*)/product.lc");

        // The host part allows any prefix of word characters, dots, underscores, plus signs and
        // hyphens before "shop", then an optional "-hk" or "-cn".
        brandUrlPatterns.add("^(http|https)://([\\w\\._\\+-]*)shop((-hk)|(-cn))?.example(/?)");
        brandUrlPatterns.add("^(http|https)://([\\w\\._\\+-]*)shop((-hk)|(-cn))?.example(/?)/brand/women(/?)$");
        brandUrlPatterns.add("^(http|https)://([\\w\\._\\+-]*)shop((-hk)|(-cn))?.example(/?)/careers(/?)$");
        brandUrlPatterns.add("^(http|https)://([\\w\\._\\+-]*)shop((-hk)|(-cn))?.example(/?)/discover/feed(/?)$");
        brandUrlPatterns.add("^(http|https)://([\\w\\._\\+-]*)shop((-hk)|(-cn))?.example(/?)/women(/?)$");
        brandUrlPatterns.add("^(http|https)://([\\w\\._\\+-]*)shop((-hk)|(-cn))?.example(/?)/men(/?)$");
        brandUrlPatterns.add("^(http|https)://([\\w\\._\\+-]*)shop((-hk)|(-cn))?.example(/?)/beauty(/?)$");
        brandUrlPatterns.add("^(http|https)://([\\w\\._\\+-]*)shop((-hk)|(-cn))?.example(/?)/home-lifestyle(/?)$");
        brandUrlPatterns.add("^(http|https)://([\\w\\._\\+-]*)shop((-hk)|(-cn))?.example(/?)/women/new(/?)$");
        brandUrlPatterns.add("^(http|https)://([\\w\\._\\+-]*)shop((-hk)|(-cn))?.example(/?)/info/gift-card(/?)$");

        accountUrlPatterns.add("^(http|https)://([\\w\\._\\+-]*)shop((-hk)|(-cn))?.example(/?)/account/accountCreation.jsp(.*)$");
        accountUrlPatterns.add("^(http|https)://([\\w\\._\\+-]*)shop((-hk)|(-cn))?.example(/?)/account/globalSignIn.jsp(.*)$");

        // Category links on any host; each later entry adds one path shape.
        categoryUrlPatterns.add("^(http|https)://([\\w\\._\\+-]+)/category/(.*)$");
        categoryUrlPatterns.add("^(http|https)://([\\w\\._\\+-]+)/([\\w\\._\\+%-]*)/new/(.*)$");
        categoryUrlPatterns.add("^(http|https)://([\\w\\._\\+-]+)/([\\w\\._\\+%-]*)/exclusives/(.*)$");
        categoryUrlPatterns.add("^(http|https)://([\\w\\._\\+-]+)/events/sales/category(.*)$");
        categoryUrlPatterns.add("^(http|https)://([\\w\\._\\+-]+)/(discover/([\\w-]+)/shop(.*))$");
        // The lookahead stops the segment after /brand/ from containing "stores" at any position:
        // "/brand/women/acme/x" matches, "/brand/stores/x" does not.
        categoryUrlPatterns.add("^(http|https)://([\\w\\._\\+-]+)/(brand/((?!stores)\\w)*/([\\w\\._\\+%-]*)/(.*))$");
        categoryUrlPatterns.add("^(http|https)://([\\w\\._\\+-]+)/events/sales/brand(.*)$");
    }

    /**
     * Each constant carries an int code, -1 for UNKNOWN, kept in a private field set only by the
     * constructor.
     */
    public enum LoginType {
        UNKNOWN(-1),
        EMAIL(0),
        SOCIAL(1);

        private int code;

        private LoginType(int code) {
            this.code = code;
        }
    }

    public enum SignInMethod {
        ANONYMOUS,
        URL_PARAM,
        AUTO_SIGNIN,
        HTTP_BASIC_AUTH,
        EXPLICIT_SIGNIN,
        SECURE_SIGNIN,
        CERTIFICATE
    }
}
