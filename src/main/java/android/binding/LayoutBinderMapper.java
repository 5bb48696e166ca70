package android.binding;

import android.view.View;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.databinding.ActivityMainBinding;
import com.sybetia.customermobile.databinding.ActivityTermsConditionBinding;
import com.sybetia.customermobile.databinding.ActivityWeChatVerificationBinding;
import com.sybetia.customermobile.databinding.DialogTutorialBinding;
import com.sybetia.customermobile.databinding.FragmentAccountBinding;
import com.sybetia.customermobile.databinding.FragmentBrandCategoryTabBinding;
import com.sybetia.customermobile.databinding.FragmentBrandlistPageBinding;
import com.sybetia.customermobile.databinding.FragmentDiscoverBinding;
import com.sybetia.customermobile.databinding.FragmentFeedbackBinding;
import com.sybetia.customermobile.databinding.FragmentFreeTextSearchPagerBinding;
import com.sybetia.customermobile.databinding.FragmentFullScreenTutorialBinding;
import com.sybetia.customermobile.databinding.FragmentInspirationBinding;
import com.sybetia.customermobile.databinding.FragmentMainWebViewBinding;
import com.sybetia.customermobile.databinding.FragmentMegaMenuBinding;
import com.sybetia.customermobile.databinding.FragmentPermissionBinding;
import com.sybetia.customermobile.databinding.FragmentPrivilegeDetailsBinding;
import com.sybetia.customermobile.databinding.FragmentProductListBinding;
import com.sybetia.customermobile.databinding.FragmentRegisterBinding;
import com.sybetia.customermobile.databinding.FragmentSearchBinding;
import com.sybetia.customermobile.databinding.FragmentSettingBinding;
import com.sybetia.customermobile.databinding.FragmentSettingItemBinding;
import com.sybetia.customermobile.databinding.FragmentSignInBinding;
import com.sybetia.customermobile.databinding.FragmentSildeIntroBinding;
import com.sybetia.customermobile.databinding.FragmentStoresBinding;
import com.sybetia.customermobile.databinding.FragmentSubCategoriesListBinding;
import com.sybetia.customermobile.databinding.FragmentSubNewListBinding;
import com.sybetia.customermobile.databinding.FragmentWeChatBindBinding;
import com.sybetia.customermobile.databinding.FragmentWeChatRegisterBinding;
import com.sybetia.customermobile.databinding.ItemBottomTabsBinding;
import com.sybetia.customermobile.databinding.ItemBrandListCategoryBinding;
import com.sybetia.customermobile.databinding.ItemInFlowlayoutBannerBinding;
import com.sybetia.customermobile.databinding.ItemInFlowlayoutCarouselBinding;
import com.sybetia.customermobile.databinding.ItemInFlowlayoutCarouselVpBinding;
import com.sybetia.customermobile.databinding.ItemInFlowlayoutCarouselVpRvBinding;
import com.sybetia.customermobile.databinding.ItemInListFilterBinding;
import com.sybetia.customermobile.databinding.ItemInSettingListSwitchBinding;
import com.sybetia.customermobile.databinding.ItemInStoreFilterMenuEntryBinding;
import com.sybetia.customermobile.databinding.ItemInStoreFilterMenuItemBinding;
import com.sybetia.customermobile.databinding.ItemInspirationBinding;
import com.sybetia.customermobile.databinding.ItemListFilterBinding;
import com.sybetia.customermobile.databinding.ItemLoadingBinding;
import com.sybetia.customermobile.databinding.ItemMyAccountMenuBinding;
import com.sybetia.customermobile.databinding.ItemProductBinding;
import com.sybetia.customermobile.databinding.ItemSearchSuggestionBinding;
import com.sybetia.customermobile.databinding.ItemSortByBinding;
import com.sybetia.customermobile.databinding.ItemSubcategoryListBinding;
import com.sybetia.customermobile.databinding.ItemSubmenuListBinding;
import com.sybetia.customermobile.databinding.ItemTotalItemsBinding;
import com.sybetia.customermobile.databinding.LayoutAlertDialogTitleBinding;
import com.sybetia.customermobile.databinding.LayoutAppRatingBinding;
import com.sybetia.customermobile.databinding.LayoutBrandListCategoryBinding;
import com.sybetia.customermobile.databinding.LayoutBrandListStoreBinding;
import com.sybetia.customermobile.databinding.LayoutMemberInfoBinding;
import com.sybetia.customermobile.databinding.LayoutNoInternetWarningBinding;
import com.sybetia.customermobile.databinding.LayoutOnCountryChangeBinding;
import com.sybetia.customermobile.databinding.LayoutRefreshBinding;
import com.sybetia.customermobile.databinding.LayoutSignInRegisterBinding;
import com.sybetia.customermobile.databinding.LayoutStaffInfoBinding;
import com.sybetia.customermobile.databinding.SiteMaintenanceBinding;
import com.sybetia.customermobile.databinding.ToolbarMainBinding;

/**
 * Maps layout ids and layout tags to their generated binding classes.
 */
class LayoutBinderMapper {
    /**
     * The sets of layouts covered by getLayoutId and createBinding must stay identical. If
     * getLayoutId returned an id that createBinding does not handle, BindingUtils.bind would
     * return null instead of throwing for that view.
     */
    static final int VERSION = 19;

    public LayoutBinderMapper() {
    }

    /**
     * Builds the binding for a view whose layout id is already known, by calling that binding
     * class's static bind(view, component). Returns null for any id not listed below, and callers
     * in BindingUtils pass that null straight through.
     */
    public LayoutBinding createBinding(BindingComponent component, View view, int layoutId) {
        LayoutBinding result = null;
        // Case labels have to be compile-time constants, and each id may appear only once, or this
        // does not compile. The order of cases has no effect on which branch runs.
        switch (layoutId) {
            // The imported R and the fully qualified com.sybetia.customermobile.R are the
            // same class, so both spellings name the same layout constants.
            case com.sybetia.customermobile.R.layout.activity_checkout:
                result = com.sybetia.customermobile.databinding.ActivityCheckoutBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.activity_choose_country:
                result = com.sybetia.customermobile.databinding.ActivityChooseCountryBinding.bind(view, component);
                break;
            // The binding class name is not always derived from the layout file name. This layout
            // binds through ChooseGenderBinding, not an Activity-prefixed class, so a new entry
            // must name its class explicitly rather than follow a pattern.
            case R.layout.activity_choose_gender:
                result = com.sybetia.customermobile.databinding.ChooseGenderBinding.bind(view, component);
                break;
            case R.layout.activity_filter:
                result = com.sybetia.customermobile.databinding.FilterBinding.bind(view, component);
                break;
            case R.layout.activity_filter_item:
                result = com.sybetia.customermobile.databinding.FilterItemBinding.bind(view, component);
                break;
            case R.layout.activity_forgot_password:
                result = com.sybetia.customermobile.databinding.ForgotPasswordBinding.bind(view, component);
                break;
            case R.layout.activity_gdpr:
                result = com.sybetia.customermobile.databinding.GdprBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.activity_main:
                result = ActivityMainBinding.bind(view, component);
                break;
            case R.layout.activity_on_boarding:
                result = com.sybetia.customermobile.databinding.ActivityOnBoardingBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.activity_permission:
                result = com.sybetia.customermobile.databinding.ActivityPermissionBinding.bind(view, component);
                break;
            case R.layout.activity_qrcode:
                result = com.sybetia.customermobile.databinding.ActivityQrcodeBinding.bind(view, component);
                break;
            // Here too, the class drops the activity_ prefix that the layout name carries.
            case R.layout.activity_sign_in_or_register:
                result = com.sybetia.customermobile.databinding.SignInOrRegisterBinding.bind(view, component);
                break;
            case R.layout.activity_site_maintenance:
                result = SiteMaintenanceBinding.bind(view, component);
                break;
            case R.layout.activity_splash:
                result = com.sybetia.customermobile.databinding.SplashBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.activity_terms_condition:
                result = ActivityTermsConditionBinding.bind(view, component);
                break;
            case R.layout.activity_we_chat_verification:
                result = ActivityWeChatVerificationBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.dialog_tutorial:
                result = DialogTutorialBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.fragment_account:
                result = FragmentAccountBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.fragment_brand_category_tab:
                result = FragmentBrandCategoryTabBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.fragment_brandlist_page:
                result = FragmentBrandlistPageBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.fragment_discover:
                result = FragmentDiscoverBinding.bind(view, component);
                break;
            case R.layout.fragment_feedback:
                result = FragmentFeedbackBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.fragment_free_text_search_pager:
                result = FragmentFreeTextSearchPagerBinding.bind(view, component);
                break;
            case R.layout.fragment_full_screen_tutorial:
                result = FragmentFullScreenTutorialBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.fragment_inspiration:
                result = FragmentInspirationBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.fragment_main_web_view:
                result = FragmentMainWebViewBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.fragment_mega_menu:
                result = FragmentMegaMenuBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.fragment_permission:
                result = FragmentPermissionBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.fragment_privilege_details:
                result = FragmentPrivilegeDetailsBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.fragment_product_list:
                result = FragmentProductListBinding.bind(view, component);
                break;
            case R.layout.fragment_register:
                result = FragmentRegisterBinding.bind(view, component);
                break;
            case R.layout.fragment_search:
                result = FragmentSearchBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.fragment_setting:
                result = FragmentSettingBinding.bind(view, component);
                break;
            case R.layout.fragment_setting_item:
                result = FragmentSettingItemBinding.bind(view, component);
                break;
            case R.layout.fragment_sign_in:
                result = FragmentSignInBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.fragment_silde_intro:
                result = FragmentSildeIntroBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.fragment_stores:
                result = FragmentStoresBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.fragment_sub_categories_list:
                result = FragmentSubCategoriesListBinding.bind(view, component);
                break;
            case R.layout.fragment_sub_new_list:
                result = FragmentSubNewListBinding.bind(view, component);
                break;
            case R.layout.fragment_we_chat_bind:
                result = FragmentWeChatBindBinding.bind(view, component);
                break;
            case R.layout.fragment_we_chat_register:
                result = FragmentWeChatRegisterBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.item_bottom_tabs:
                result = ItemBottomTabsBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.item_brand_list_category:
                result = ItemBrandListCategoryBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.item_in_flowlayout_banner:
                result = ItemInFlowlayoutBannerBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.item_in_flowlayout_carousel:
                result = ItemInFlowlayoutCarouselBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.item_in_flowlayout_carousel_vp:
                result = ItemInFlowlayoutCarouselVpBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.item_in_flowlayout_carousel_vp_rv:
                result = ItemInFlowlayoutCarouselVpRvBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.item_in_list_filter:
                result = ItemInListFilterBinding.bind(view, component);
                break;
            case R.layout.item_in_setting_list_switch:
                result = ItemInSettingListSwitchBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.item_in_store_filter_menu_entry:
                result = ItemInStoreFilterMenuEntryBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.item_in_store_filter_menu_item:
                result = ItemInStoreFilterMenuItemBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.item_inspiration:
                result = ItemInspirationBinding.bind(view, component);
                break;
            case R.layout.item_list_filter:
                result = ItemListFilterBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.item_loading:
                result = ItemLoadingBinding.bind(view, component);
                break;
            case R.layout.item_my_account_menu:
                result = ItemMyAccountMenuBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.item_product:
                result = ItemProductBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.item_search_suggestion:
                result = ItemSearchSuggestionBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.item_sort_by:
                result = ItemSortByBinding.bind(view, component);
                break;
            case R.layout.item_subcategory_list:
                result = ItemSubcategoryListBinding.bind(view, component);
                break;
            case R.layout.item_submenu_list:
                result = ItemSubmenuListBinding.bind(view, component);
                break;
            case R.layout.item_total_items:
                result = ItemTotalItemsBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.layout_alert_dialog_title:
                result = LayoutAlertDialogTitleBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.layout_app_rating:
                result = LayoutAppRatingBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.layout_brand_list_category:
                result = LayoutBrandListCategoryBinding.bind(view, component);
                break;
            case R.layout.layout_brand_list_store:
                result = LayoutBrandListStoreBinding.bind(view, component);
                break;
            case R.layout.layout_member_info:
                result = LayoutMemberInfoBinding.bind(view, component);
                break;
            case R.layout.layout_no_internet_warning:
                result = LayoutNoInternetWarningBinding.bind(view, component);
                break;
            case R.layout.layout_on_country_change:
                result = LayoutOnCountryChangeBinding.bind(view, component);
                break;
            case R.layout.layout_refresh:
                result = LayoutRefreshBinding.bind(view, component);
                break;
            case R.layout.layout_sign_in_register:
                result = LayoutSignInRegisterBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.layout_staff_info:
                result = LayoutStaffInfoBinding.bind(view, component);
                break;
            case R.layout.toolbar_main:
                result = ToolbarMainBinding.bind(view, component);
                break;
        }
        // Stays null when layoutId matched no case above.
        return result;
    }

    /**
     * Handles layouts whose inflation leaves more than one root view in the parent. No layout is
     * listed in this switch, so it always returns null, and so does any BindingUtils call that
     * routes here.
     */
    LayoutBinding createBindingFromViews(BindingComponent component, View[] views, int layoutId) {
        LayoutBinding result = null;
        switch (layoutId) {
        }
        return result;
    }

    /**
     * Maps a view's String tag back to its layout id. Returns 0 when the tag is null or not
     * listed. No Android resource id is 0, so BindingUtils.bind can safely treat 0 as "not a
     * binding layout".
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Dispatch is on String.hashCode() first, which the Java language fixes as s[0]*31^(n-1) +
        // ... + s[n-1] in 32-bit int arithmetic. Because the formula is fixed, the case constants
        // below are the same on every device. For example, "ab" hashes to 97*31 + 98 = 3105.
        // Renaming a layout changes its tag and therefore its hash, so the case constant must be
        // recomputed with it.
        int tmpVal = tag.hashCode();
        switch (tmpVal) {
            // The equals check guards against a different string that happens to share this hash.
            // If two tags ever collided, they would have to share one case label holding two
            // equals checks, because a duplicate label does not compile. A tag that hits a case
            // but fails equals falls through to return 0.
            case -1870938953:
                // The tag must match in full, including the layout/ prefix and the _0 suffix. A
                // tag for the same layout with any other suffix returns 0.
                if (tag.equals("layout/item_in_store_filter_menu_entry_0")) {
                    return R.layout.item_in_store_filter_menu_entry;
                }
                break;
            case -1802356428:
                if (tag.equals("layout/activity_on_boarding_0")) {
                    return R.layout.activity_on_boarding;
                }
                break;
            case -1645969533:
                if (tag.equals("layout/fragment_silde_intro_0")) {
                    return R.layout.fragment_silde_intro;
                }
                break;
            case -1402593084:
                if (tag.equals("layout/item_in_flowlayout_carousel_vp_0")) {
                    return R.layout.item_in_flowlayout_carousel_vp;
                }
                break;
            case -1224253310:
                if (tag.equals("layout/layout_member_info_0")) {
                    return R.layout.layout_member_info;
                }
                break;
            case -1076086789:
                if (tag.equals("layout/item_list_filter_0")) {
                    return R.layout.item_list_filter;
                }
                break;
            case -1054639594:
                if (tag.equals("layout/item_in_flowlayout_carousel_0")) {
                    return R.layout.item_in_flowlayout_carousel;
                }
                break;
            case -947100443:
                if (tag.equals("layout/fragment_search_0")) {
                    return R.layout.fragment_search;
                }
                break;
            case -930997216:
                if (tag.equals("layout/item_in_flowlayout_banner_0")) {
                    return R.layout.item_in_flowlayout_banner;
                }
                break;
            case -798772175:
                if (tag.equals("layout/activity_choose_gender_0")) {
                    return R.layout.activity_choose_gender;
                }
                break;
            case -684030121:
                if (tag.equals("layout/item_in_setting_list_switch_0")) {
                    return R.layout.item_in_setting_list_switch;
                }
                break;
            case -616947367:
                if (tag.equals("layout/activity_filter_0")) {
                    return R.layout.activity_filter;
                }
                break;
            case -565758035:
                if (tag.equals("layout/item_product_0")) {
                    return R.layout.item_product;
                }
                break;
            case -158193874:
                if (tag.equals("layout/item_search_suggestion_0")) {
                    return R.layout.item_search_suggestion;
                }
                break;
            case 137545425:
                if (tag.equals("layout/activity_site_maintenance_0")) {
                    return R.layout.activity_site_maintenance;
                }
                break;
            case 139364628:
                if (tag.equals("layout/layout_no_internet_warning_0")) {
                    return R.layout.layout_no_internet_warning;
                }
                break;
            case 161612970:
                if (tag.equals("layout/fragment_we_chat_bind_0")) {
                    return R.layout.fragment_we_chat_bind;
                }
                break;
            case 171349956:
                if (tag.equals("layout/fragment_we_chat_register_0")) {
                    return R.layout.fragment_we_chat_register;
                }
                break;
            case 214510975:
                if (tag.equals("layout/fragment_brandlist_page_0")) {
                    return R.layout.fragment_brandlist_page;
                }
                break;
            case 336966205:
                if (tag.equals("layout/fragment_privilege_details_0")) {
                    return R.layout.fragment_privilege_details;
                }
                break;
            case 351992893:
                if (tag.equals("layout/layout_on_country_change_0")) {
                    return R.layout.layout_on_country_change;
                }
                break;
            case 431621162:
                if (tag.equals("layout/fragment_main_web_view_0")) {
                    return R.layout.fragment_main_web_view;
                }
                break;
            case 445512608:
                if (tag.equals("layout/activity_checkout_0")) {
                    return R.layout.activity_checkout;
                }
                break;
            case 445518155:
                if (tag.equals("layout/fragment_stores_0")) {
                    return R.layout.fragment_stores;
                }
                break;
            case 600450270:
                if (tag.equals("layout/fragment_register_0")) {
                    return R.layout.fragment_register;
                }
                break;
            case 644210330:
                if (tag.equals("layout/item_sort_by_0")) {
                    return R.layout.item_sort_by;
                }
                break;
            case 666381615:
                if (tag.equals("layout/fragment_free_text_search_pager_0")) {
                    return R.layout.fragment_free_text_search_pager;
                }
                break;
            case 700904219:
                if (tag.equals("layout/activity_qrcode_0")) {
                    return R.layout.activity_qrcode;
                }
                break;
            case 932328755:
                if (tag.equals("layout/fragment_sign_in_0")) {
                    return R.layout.fragment_sign_in;
                }
                break;
            case 941280006:
                if (tag.equals("layout/activity_filter_item_0")) {
                    return R.layout.activity_filter_item;
                }
                break;
            case 969674274:
                if (tag.equals("layout/fragment_setting_item_0")) {
                    return R.layout.fragment_setting_item;
                }
                break;
            case 972078298:
                if (tag.equals("layout/fragment_brand_category_tab_0")) {
                    return R.layout.fragment_brand_category_tab;
                }
                break;
            case 1039829368:
                if (tag.equals("layout/dialog_tutorial_0")) {
                    return R.layout.dialog_tutorial;
                }
                break;
            case 1047950930:
                if (tag.equals("layout/layout_brand_list_store_0")) {
                    return R.layout.layout_brand_list_store;
                }
                break;
            case 1133065947:
                if (tag.equals("layout/layout_app_rating_0")) {
                    return R.layout.layout_app_rating;
                }
                break;
            case 1159153987:
                if (tag.equals("layout/activity_permission_0")) {
                    return R.layout.activity_permission;
                }
                break;
            case 1162466598:
                if (tag.equals("layout/fragment_setting_0")) {
                    return R.layout.fragment_setting;
                }
                break;
            case 1243220547:
                if (tag.equals("layout/activity_sign_in_or_register_0")) {
                    return R.layout.activity_sign_in_or_register;
                }
                break;
            case 1286317892:
                if (tag.equals("layout/item_my_account_menu_0")) {
                    return R.layout.item_my_account_menu;
                }
                break;
            case 1331534110:
                if (tag.equals("layout/item_in_list_filter_0")) {
                    return R.layout.item_in_list_filter;
                }
                break;
            case 1502574640:
                if (tag.equals("layout/layout_brand_list_category_0")) {
                    return R.layout.layout_brand_list_category;
                }
                break;
            case 1566541477:
                if (tag.equals("layout/activity_gdpr_0")) {
                    return R.layout.activity_gdpr;
                }
                break;
            case 2017403009:
                if (tag.equals("layout/activity_main_0")) {
                    return R.layout.activity_main;
                }
                break;
            // From here the hash values start again at the negative end. This changes nothing,
            // since a switch matches on the value alone. A new entry can go anywhere, as long as
            // its hash appears only once.
            case -2121271822:
                if (tag.equals("layout/item_bottom_tabs_0")) {
                    return R.layout.item_bottom_tabs;
                }
                break;
            case -2005273026:
                if (tag.equals("layout/fragment_full_screen_tutorial_0")) {
                    return R.layout.fragment_full_screen_tutorial;
                }
                break;
            case -2002675811:
                if (tag.equals("layout/activity_terms_condition_0")) {
                    return R.layout.activity_terms_condition;
                }
                break;
            case -1993258224:
                if (tag.equals("layout/fragment_permission_0")) {
                    return R.layout.fragment_permission;
                }
                break;
            case -1982212651:
                if (tag.equals("layout/item_in_flowlayout_carousel_vp_rv_0")) {
                    return R.layout.item_in_flowlayout_carousel_vp_rv;
                }
                break;
            case -1831254459:
                if (tag.equals("layout/item_inspiration_0")) {
                    return R.layout.item_inspiration;
                }
                break;
            case -1451774066:
                if (tag.equals("layout/layout_sign_in_register_0")) {
                    return R.layout.layout_sign_in_register;
                }
                break;
            case -1227297313:
                if (tag.equals("layout/fragment_sub_new_list_0")) {
                    return R.layout.fragment_sub_new_list;
                }
                break;
            case -1201657278:
                if (tag.equals("layout/item_subcategory_list_0")) {
                    return R.layout.item_subcategory_list;
                }
                break;
            case -1189325525:
                if (tag.equals("layout/item_loading_0")) {
                    return R.layout.item_loading;
                }
                break;
            case -1174530057:
                if (tag.equals("layout/activity_we_chat_verification_0")) {
                    return R.layout.activity_we_chat_verification;
                }
                break;
            case -752055113:
                if (tag.equals("layout/item_submenu_list_0")) {
                    return R.layout.item_submenu_list;
                }
                break;
            case -685900884:
                if (tag.equals("layout/fragment_account_0")) {
                    return R.layout.fragment_account;
                }
                break;
            case -406774721:
                if (tag.equals("layout/fragment_mega_menu_0")) {
                    return R.layout.fragment_mega_menu;
                }
                break;
            case -240086867:
                if (tag.equals("layout/layout_staff_info_0")) {
                    return R.layout.layout_staff_info;
                }
                break;
            case 80585312:
                if (tag.equals("layout/fragment_sub_categories_list_0")) {
                    return R.layout.fragment_sub_categories_list;
                }
                break;
            case 110548804:
                if (tag.equals("layout/item_brand_list_category_0")) {
                    return R.layout.item_brand_list_category;
                }
                break;
            case 184495210:
                if (tag.equals("layout/fragment_inspiration_0")) {
                    return R.layout.fragment_inspiration;
                }
                break;
            case 406784444:
                if (tag.equals("layout/item_in_store_filter_menu_item_0")) {
                    return R.layout.item_in_store_filter_menu_item;
                }
                break;
            case 708867607:
                if (tag.equals("layout/toolbar_main_0")) {
                    return R.layout.toolbar_main;
                }
                break;
            case 932609646:
                if (tag.equals("layout/fragment_product_list_0")) {
                    return R.layout.fragment_product_list;
                }
                break;
            case 1179484158:
                if (tag.equals("layout/activity_splash_0")) {
                    return R.layout.activity_splash;
                }
                break;
            case 1529724671:
                if (tag.equals("layout/fragment_discover_0")) {
                    return R.layout.fragment_discover;
                }
                break;
            case 1559681029:
                if (tag.equals("layout/item_total_items_0")) {
                    return R.layout.item_total_items;
                }
                break;
            case 1675361179:
                if (tag.equals("layout/fragment_feedback_0")) {
                    return R.layout.fragment_feedback;
                }
                break;
            case 1824135509:
                if (tag.equals("layout/activity_forgot_password_0")) {
                    return R.layout.activity_forgot_password;
                }
                break;
            case 1912802874:
                if (tag.equals("layout/activity_choose_country_0")) {
                    return R.layout.activity_choose_country;
                }
                break;
            case 1995689090:
                if (tag.equals("layout/layout_refresh_0")) {
                    return R.layout.layout_refresh;
                }
                break;
            case 2042019712:
                if (tag.equals("layout/layout_alert_dialog_title_0")) {
                    return R.layout.layout_alert_dialog_title;
                }
                break;
        }
        // Reached both for unknown tags and for hash hits whose equals check failed.
        return 0;
    }
}
