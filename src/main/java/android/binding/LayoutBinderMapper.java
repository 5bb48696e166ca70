/*
 * Resolves data-binding layouts to their generated binding classes in two steps that BindingUtils
 * relies on. getLayoutId turns the string tag on a root view into a layout resource id.
 * createBinding turns a layout id plus an already inflated root view into the matching
 * ViewDataBinding by calling that class's static bind(view, component). BindingUtils.bind chains
 * the two steps for a tagged view, while its inflate and bindContentView paths already know the id
 * and go straight to createBinding, or to createBindingFromViews when the count of new children is
 * not one. The mapper has no instance fields, so the single static instance in BindingUtils is
 * shared by every call, and 0 from getLayoutId or null from a create method means the id or tag is
 * not one listed here.
 */
package android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.databinding.ActivityMainBinding;
import com.sybetia.customermobile.databinding.TermsConditionBinding;
import com.sybetia.customermobile.databinding.WeChatVerificationBinding;
import com.sybetia.customermobile.databinding.DialogTutorialBinding;
import com.sybetia.customermobile.databinding.FragmentAccountBinding;
import com.sybetia.customermobile.databinding.FragmentBrandCategoryTabBinding;
import com.sybetia.customermobile.databinding.BrandListPageBinding;
import com.sybetia.customermobile.databinding.DiscoverFragmentBinding;
import com.sybetia.customermobile.databinding.FeedbackFragmentBinding;
import com.sybetia.customermobile.databinding.FreeTextSearchPagerBinding;
import com.sybetia.customermobile.databinding.FullScreenTutorialBinding;
import com.sybetia.customermobile.databinding.InspirationFragmentBinding;
import com.sybetia.customermobile.databinding.MainWebViewBinding;
import com.sybetia.customermobile.databinding.FragmentMegaMenuBinding;
import com.sybetia.customermobile.databinding.PermissionFragmentBinding;
import com.sybetia.customermobile.databinding.PrivilegeDetailsFragmentBinding;
import com.sybetia.customermobile.databinding.ProductListBinding;
import com.sybetia.customermobile.databinding.FragmentRegisterBinding;
import com.sybetia.customermobile.databinding.SearchFragmentBinding;
import com.sybetia.customermobile.databinding.SettingFragmentBinding;
import com.sybetia.customermobile.databinding.SettingItemFragmentBinding;
import com.sybetia.customermobile.databinding.FragmentSignInBinding;
import com.sybetia.customermobile.databinding.FragmentSlideIntroBinding;
import com.sybetia.customermobile.databinding.FragmentStoresBinding;
import com.sybetia.customermobile.databinding.FragmentSubCategoriesListBinding;
import com.sybetia.customermobile.databinding.FragmentSubNewListBinding;
import com.sybetia.customermobile.databinding.WeChatBindBinding;
import com.sybetia.customermobile.databinding.WeChatRegisterBinding;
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
import com.sybetia.customermobile.databinding.MemberInfoBinding;
import com.sybetia.customermobile.databinding.NoInternetWarningBinding;
import com.sybetia.customermobile.databinding.OnCountryChangeBinding;
import com.sybetia.customermobile.databinding.RefreshBinding;
import com.sybetia.customermobile.databinding.SignInRegisterBinding;
import com.sybetia.customermobile.databinding.StaffInfoBinding;
import com.sybetia.customermobile.databinding.SiteMaintenanceBinding;
import com.sybetia.customermobile.databinding.ToolbarMainBinding;

/**
 * Maps layout ids and layout tags to their generated binding classes.
 */
public class LayoutBinderMapper {
    public static final int VERSION = 19;

    public LayoutBinderMapper() {
    }

    /**
     * Selects the generated binding class for layoutId and lets its static bind attach to view,
     * the root that BindingUtils got either by inflating layoutId or by reading the view's tag. An
     * id with no case below leaves result null. BindingUtils.bind and bindView pass that null
     * straight back to their callers through an unchecked cast, so nothing fails at this point.
     * The component argument is forwarded unchanged, and BindingUtils' one-argument overloads
     * supply their static component field here. A layout added to the app needs a case here and a
     * tag case in getLayoutId before BindingUtils.bind can reach it.
     */
    public ViewDataBinding createBinding(DataBindingComponent component, View view, int layoutId) {
        // Starts as null so that an id matching no case falls through the whole switch and returns
        // null without any default branch.
        ViewDataBinding result = null;
        // Case labels must be compile-time constants, so every R.layout field used here is a
        // constant int. Two labels with the same value would not compile, which guarantees each
        // layout id selects exactly one binding class.
        switch (layoutId) {
            // The imported R and the fully qualified com.sybetia.customermobile.R are the
            // same class, so both spellings name the same layout constants.
            case com.sybetia.customermobile.R.layout.activity_checkout:
                // Binding classes that are not imported at the top, such as this one, are written
                // with their full package name. Both spellings call the same static bind method.
                result = com.sybetia.customermobile.databinding.ActivityCheckoutBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.activity_choose_country:
                result = com.sybetia.customermobile.databinding.ActivityChooseCountryBinding.bind(view, component);
                break;
            // Binding class names do not always follow the layout file name. Here
            // activity_choose_gender binds through ChooseGenderBinding, so each pairing has to be
            // written out by hand and cannot be derived from the id.
            case R.layout.activity_choose_gender:
                result = com.sybetia.customermobile.databinding.ChooseGenderBinding.bind(view, component);
                break;
            // activity_filter and activity_filter_item are separate ids with separate classes,
            // FilterBinding and FilterItemBinding. Because a switch compares whole values, neither
            // case can catch the other.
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
            // activity_main keeps the activity_ prefix in its class name ActivityMainBinding, as
            // do checkout, choose_country, on_boarding, permission and qrcode. The other activity_
            // layouts drop it.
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
            case R.layout.activity_sign_in_or_register:
                result = com.sybetia.customermobile.databinding.SignInOrRegisterBinding.bind(view, component);
                break;
            case R.layout.activity_site_maintenance:
                result = SiteMaintenanceBinding.bind(view, component);
                break;
            case R.layout.activity_splash:
                result = com.sybetia.customermobile.databinding.SplashBinding.bind(view, component);
                break;
            // The terms layout is named activity_terms_condition but binds through
            // TermsConditionBinding. It is one of several activity_ layouts whose class name drops
            // the prefix, along with gender, filter, filter item, forgot password, gdpr, sign in
            // or register, site maintenance, splash and we chat verification.
            case com.sybetia.customermobile.R.layout.activity_terms_condition:
                result = TermsConditionBinding.bind(view, component);
                break;
            case R.layout.activity_we_chat_verification:
                result = WeChatVerificationBinding.bind(view, component);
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
            // fragment_brandlist_page maps to BrandListPageBinding, so the fragment_ prefix is
            // dropped here. By contrast, fragment_account keeps it as FragmentAccountBinding.
            case com.sybetia.customermobile.R.layout.fragment_brandlist_page:
                result = BrandListPageBinding.bind(view, component);
                break;
            // For fragment_discover the word order flips to DiscoverFragmentBinding. The same
            // pattern holds for the feedback, inspiration, permission, privilege details, search,
            // setting and setting item layouts below.
            case com.sybetia.customermobile.R.layout.fragment_discover:
                result = DiscoverFragmentBinding.bind(view, component);
                break;
            case R.layout.fragment_feedback:
                result = FeedbackFragmentBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.fragment_free_text_search_pager:
                result = FreeTextSearchPagerBinding.bind(view, component);
                break;
            case R.layout.fragment_full_screen_tutorial:
                result = FullScreenTutorialBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.fragment_inspiration:
                result = InspirationFragmentBinding.bind(view, component);
                break;
            // fragment_main_web_view binds through MainWebViewBinding and fragment_product_list
            // through ProductListBinding; both drop the fragment_ prefix without adding Fragment
            // elsewhere.
            case com.sybetia.customermobile.R.layout.fragment_main_web_view:
                result = MainWebViewBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.fragment_mega_menu:
                result = FragmentMegaMenuBinding.bind(view, component);
                break;
            // fragment_permission and activity_permission are distinct ids bound by
            // PermissionFragmentBinding and ActivityPermissionBinding. A caller must pass the id
            // of the layout the view was actually inflated from.
            case com.sybetia.customermobile.R.layout.fragment_permission:
                result = PermissionFragmentBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.fragment_privilege_details:
                result = PrivilegeDetailsFragmentBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.fragment_product_list:
                result = ProductListBinding.bind(view, component);
                break;
            case R.layout.fragment_register:
                result = FragmentRegisterBinding.bind(view, component);
                break;
            case R.layout.fragment_search:
                result = SearchFragmentBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.fragment_setting:
                result = SettingFragmentBinding.bind(view, component);
                break;
            // fragment_setting_item is matched separately from fragment_setting above, each id
            // selecting its own class.
            case R.layout.fragment_setting_item:
                result = SettingItemFragmentBinding.bind(view, component);
                break;
            case R.layout.fragment_sign_in:
                result = FragmentSignInBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.fragment_silde_intro:
                result = FragmentSlideIntroBinding.bind(view, component);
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
            // The two we chat fragment layouts drop fragment_ and become WeChatBindBinding and
            // WeChatRegisterBinding.
            case R.layout.fragment_we_chat_bind:
                result = WeChatBindBinding.bind(view, component);
                break;
            case R.layout.fragment_we_chat_register:
                result = WeChatRegisterBinding.bind(view, component);
                break;
            // Every item_ layout from here to item_total_items keeps its full file name in the
            // class name. For example, item_bottom_tabs becomes ItemBottomTabsBinding.
            case com.sybetia.customermobile.R.layout.item_bottom_tabs:
                result = ItemBottomTabsBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.item_brand_list_category:
                result = ItemBrandListCategoryBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.item_in_flowlayout_banner:
                result = ItemInFlowlayoutBannerBinding.bind(view, component);
                break;
            // The three flow layout carousel ids, plain, _vp and _vp_rv, each have their own case
            // and class. A view from one of them must be passed with that exact id.
            case com.sybetia.customermobile.R.layout.item_in_flowlayout_carousel:
                result = ItemInFlowlayoutCarouselBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.item_in_flowlayout_carousel_vp:
                result = ItemInFlowlayoutCarouselVpBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.item_in_flowlayout_carousel_vp_rv:
                result = ItemInFlowlayoutCarouselVpRvBinding.bind(view, component);
                break;
            // item_in_list_filter and item_list_filter are different layouts, bound by
            // ItemInListFilterBinding and ItemListFilterBinding respectively.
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
            // The first four layout_ entries, from alert dialog title to brand list store, keep
            // the Layout prefix in their class names.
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
            // From layout_member_info through layout_staff_info, the layout_ prefix is dropped,
            // giving MemberInfoBinding, NoInternetWarningBinding and so on.
            case R.layout.layout_member_info:
                result = MemberInfoBinding.bind(view, component);
                break;
            case R.layout.layout_no_internet_warning:
                result = NoInternetWarningBinding.bind(view, component);
                break;
            case R.layout.layout_on_country_change:
                result = OnCountryChangeBinding.bind(view, component);
                break;
            case R.layout.layout_refresh:
                result = RefreshBinding.bind(view, component);
                break;
            // layout_sign_in_register binds through SignInRegisterBinding. That is a different
            // class from SignInOrRegisterBinding, which is used for activity_sign_in_or_register,
            // despite the similar names.
            case R.layout.layout_sign_in_register:
                result = SignInRegisterBinding.bind(view, component);
                break;
            case com.sybetia.customermobile.R.layout.layout_staff_info:
                result = StaffInfoBinding.bind(view, component);
                break;
            case R.layout.toolbar_main:
                result = ToolbarMainBinding.bind(view, component);
                break;
        }
        // Reached either after a matched case breaks or when no case matched. In the second
        // situation result still holds its initial null.
        return result;
    }

    /**
     * Reached through BindingUtils.bindViews when bindChildrenFrom counts a number other than one
     * of new children under the parent, after inflate with attachToRoot or after bindContentView.
     * The views array holds those children in parent order, starting at the index recorded before
     * inflation. For example, if a root has 2 children before inflating and 5 after, views holds
     * the children at indexes 2, 3 and 4. If it has 3 after, exactly one child is new and
     * createBinding is used instead.
     */
    public ViewDataBinding createBindingFromViews(DataBindingComponent component, View[] views, int layoutId) {
        ViewDataBinding result = null;
        switch (layoutId) {
        }
        return result;
    }

    /**
     * Maps the tag that BindingUtils.bind reads from a view to a layout id, returning 0 when the
     * tag is null or not listed. bind treats 0 as "View is not a binding layout" and throws
     * IllegalArgumentException. Every recognised tag has the form layout/<name>_0 and returns
     * R.layout.<name>. Any other prefix or suffix, such as layout/activity_main_1, therefore
     * yields 0.
     */
    public int getLayoutId(String tag) {
        // BindingUtils.bind already rejects a null tag through its instanceof String check. This
        // guard covers other callers, returning 0 instead of letting the hashCode call below throw
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        // Switching on String.hashCode narrows the tag to at most one candidate with a single int
        // comparison. The equals check inside each case then confirms the exact text, because
        // different strings can share a hash code.
        int tmpVal = tag.hashCode();
        // Each label must stay paired with the tag string tested inside its case. When adding a
        // tag, the label has to be the value hashCode returns for that exact string, or the case
        // is never reached. Labels are kept in ascending order, but order has no effect on
        // matching, since a switch selects by value.
        switch (tmpVal) {
            case -2046514375:
                // When the hash matches but the text differs, break leaves the switch for the
                // final return 0 rather than trying other cases. That is correct here because no
                // two labels are equal.
                if (tag.equals("layout/item_in_store_filter_menu_entry_0")) {
                    return R.layout.item_in_store_filter_menu_entry;
                }
                break;
            case -2018782814:
                if (tag.equals("layout/activity_on_boarding_0")) {
                    return R.layout.activity_on_boarding;
                }
                break;
            case -1990921333:
                if (tag.equals("layout/fragment_silde_intro_0")) {
                    return R.layout.fragment_silde_intro;
                }
                break;
            case -1909649866:
                // Exact equality means a tag for item_in_flowlayout_carousel or
                // item_in_flowlayout_carousel_vp_rv cannot match here, even though those names
                // share this one's prefix. Each of the three has its own case.
                if (tag.equals("layout/item_in_flowlayout_carousel_vp_0")) {
                    return R.layout.item_in_flowlayout_carousel_vp;
                }
                break;
            case -1816608876:
                if (tag.equals("layout/layout_member_info_0")) {
                    return R.layout.layout_member_info;
                }
                break;
            case -1802543485:
                if (tag.equals("layout/item_list_filter_0")) {
                    return R.layout.item_list_filter;
                }
                break;
            case -1801035323:
                if (tag.equals("layout/item_in_flowlayout_carousel_0")) {
                    return R.layout.item_in_flowlayout_carousel;
                }
                break;
            case -1648731965:
                if (tag.equals("layout/fragment_search_0")) {
                    return R.layout.fragment_search;
                }
                break;
            case -1646077551:
                if (tag.equals("layout/item_in_flowlayout_banner_0")) {
                    return R.layout.item_in_flowlayout_banner;
                }
                break;
            case -1639944849:
                if (tag.equals("layout/activity_choose_gender_0")) {
                    return R.layout.activity_choose_gender;
                }
                break;
            case -1571087196:
                if (tag.equals("layout/item_in_setting_list_switch_0")) {
                    return R.layout.item_in_setting_list_switch;
                }
                break;
            case -1508187980:
                // Only the exact tag for activity_filter returns this id. The activity_filter_item
                // tag has its own hash and its own case further down.
                if (tag.equals("layout/activity_filter_0")) {
                    return R.layout.activity_filter;
                }
                break;
            case -1492983751:
                if (tag.equals("layout/item_product_0")) {
                    return R.layout.item_product;
                }
                break;
            case -1458518523:
                if (tag.equals("layout/item_search_suggestion_0")) {
                    return R.layout.item_search_suggestion;
                }
                break;
            case -1433287465:
                if (tag.equals("layout/activity_site_maintenance_0")) {
                    return R.layout.activity_site_maintenance;
                }
                break;
            case -1392017027:
                if (tag.equals("layout/layout_no_internet_warning_0")) {
                    return R.layout.layout_no_internet_warning;
                }
                break;
            case -1188516498:
                if (tag.equals("layout/fragment_we_chat_bind_0")) {
                    return R.layout.fragment_we_chat_bind;
                }
                break;
            case -1140631980:
                if (tag.equals("layout/fragment_we_chat_register_0")) {
                    return R.layout.fragment_we_chat_register;
                }
                break;
            case -1047152956:
                if (tag.equals("layout/fragment_brandlist_page_0")) {
                    return R.layout.fragment_brandlist_page;
                }
                break;
            case -974608965:
                if (tag.equals("layout/fragment_privilege_details_0")) {
                    return R.layout.fragment_privilege_details;
                }
                break;
            case -962223686:
                if (tag.equals("layout/layout_on_country_change_0")) {
                    return R.layout.layout_on_country_change;
                }
                break;
            case -926862851:
                if (tag.equals("layout/fragment_main_web_view_0")) {
                    return R.layout.fragment_main_web_view;
                }
                break;
            case -915378110:
                if (tag.equals("layout/activity_checkout_0")) {
                    return R.layout.activity_checkout;
                }
                break;
            case -820200371:
                if (tag.equals("layout/fragment_stores_0")) {
                    return R.layout.fragment_stores;
                }
                break;
            case -748217218:
                if (tag.equals("layout/fragment_register_0")) {
                    return R.layout.fragment_register;
                }
                break;
            case -453608542:
                if (tag.equals("layout/item_sort_by_0")) {
                    return R.layout.item_sort_by;
                }
                break;
            case -424257658:
                if (tag.equals("layout/fragment_free_text_search_pager_0")) {
                    return R.layout.fragment_free_text_search_pager;
                }
                break;
            case -381867190:
                if (tag.equals("layout/activity_qrcode_0")) {
                    return R.layout.activity_qrcode;
                }
                break;
            case -277886802:
                if (tag.equals("layout/fragment_sign_in_0")) {
                    return R.layout.fragment_sign_in;
                }
                break;
            case -223354880:
                if (tag.equals("layout/activity_filter_item_0")) {
                    return R.layout.activity_filter_item;
                }
                break;
            case -128926531:
                if (tag.equals("layout/fragment_setting_item_0")) {
                    return R.layout.fragment_setting_item;
                }
                break;
            case -48117337:
                if (tag.equals("layout/fragment_brand_category_tab_0")) {
                    return R.layout.fragment_brand_category_tab;
                }
                break;
            case -35562687:
                if (tag.equals("layout/dialog_tutorial_0")) {
                    return R.layout.dialog_tutorial;
                }
                break;
            case 19025913:
                if (tag.equals("layout/layout_brand_list_store_0")) {
                    return R.layout.layout_brand_list_store;
                }
                break;
            case 80336636:
                if (tag.equals("layout/layout_app_rating_0")) {
                    return R.layout.layout_app_rating;
                }
                break;
            case 112059339:
                if (tag.equals("layout/activity_permission_0")) {
                    return R.layout.activity_permission;
                }
                break;
            case 174604759:
                // fragment_setting is resolved here and fragment_setting_item in an earlier case.
                // Both strings are tested in full, so neither can return the other's id.
                if (tag.equals("layout/fragment_setting_0")) {
                    return R.layout.fragment_setting;
                }
                break;
            case 190073965:
                if (tag.equals("layout/activity_sign_in_or_register_0")) {
                    return R.layout.activity_sign_in_or_register;
                }
                break;
            case 192892142:
                if (tag.equals("layout/item_my_account_menu_0")) {
                    return R.layout.item_my_account_menu;
                }
                break;
            case 196597911:
                if (tag.equals("layout/item_in_list_filter_0")) {
                    return R.layout.item_in_list_filter;
                }
                break;
            case 242027560:
                if (tag.equals("layout/layout_brand_list_category_0")) {
                    return R.layout.layout_brand_list_category;
                }
                break;
            case 254961115:
                if (tag.equals("layout/activity_gdpr_0")) {
                    return R.layout.activity_gdpr;
                }
                break;
            case 423753077:
                // Worked trace: BindingUtils.bind on a view tagged layout/activity_main_0 finds no
                // existing binding and reaches this case. The equals test passes and
                // R.layout.activity_main is returned. createBinding then builds an
                // ActivityMainBinding for that same view.
                if (tag.equals("layout/activity_main_0")) {
                    return R.layout.activity_main;
                }
                break;
            case 495597340:
                if (tag.equals("layout/item_bottom_tabs_0")) {
                    return R.layout.item_bottom_tabs;
                }
                break;
            case 533219196:
                if (tag.equals("layout/fragment_full_screen_tutorial_0")) {
                    return R.layout.fragment_full_screen_tutorial;
                }
                break;
            case 557152297:
                if (tag.equals("layout/activity_terms_condition_0")) {
                    return R.layout.activity_terms_condition;
                }
                break;
            case 715359786:
                if (tag.equals("layout/fragment_permission_0")) {
                    return R.layout.fragment_permission;
                }
                break;
            case 759727407:
                // This is the longest of the three carousel tags. A shorter carousel tag never
                // reaches this return, because its hash lands on its own case and equals would
                // reject it here anyway.
                if (tag.equals("layout/item_in_flowlayout_carousel_vp_rv_0")) {
                    return R.layout.item_in_flowlayout_carousel_vp_rv;
                }
                break;
            case 762418932:
                if (tag.equals("layout/item_inspiration_0")) {
                    return R.layout.item_inspiration;
                }
                break;
            case 818766460:
                if (tag.equals("layout/layout_sign_in_register_0")) {
                    return R.layout.layout_sign_in_register;
                }
                break;
            case 820311447:
                if (tag.equals("layout/fragment_sub_new_list_0")) {
                    return R.layout.fragment_sub_new_list;
                }
                break;
            case 919796151:
                if (tag.equals("layout/item_subcategory_list_0")) {
                    return R.layout.item_subcategory_list;
                }
                break;
            case 957486406:
                if (tag.equals("layout/item_loading_0")) {
                    return R.layout.item_loading;
                }
                break;
            case 1021650989:
                if (tag.equals("layout/activity_we_chat_verification_0")) {
                    return R.layout.activity_we_chat_verification;
                }
                break;
            case 1087372726:
                if (tag.equals("layout/item_submenu_list_0")) {
                    return R.layout.item_submenu_list;
                }
                break;
            case 1118648948:
                if (tag.equals("layout/fragment_account_0")) {
                    return R.layout.fragment_account;
                }
                break;
            case 1141606419:
                if (tag.equals("layout/fragment_mega_menu_0")) {
                    return R.layout.fragment_mega_menu;
                }
                break;
            case 1166982062:
                if (tag.equals("layout/layout_staff_info_0")) {
                    return R.layout.layout_staff_info;
                }
                break;
            case 1195110121:
                if (tag.equals("layout/fragment_sub_categories_list_0")) {
                    return R.layout.fragment_sub_categories_list;
                }
                break;
            case 1276261521:
                if (tag.equals("layout/item_brand_list_category_0")) {
                    return R.layout.item_brand_list_category;
                }
                break;
            case 1301808369:
                if (tag.equals("layout/fragment_inspiration_0")) {
                    return R.layout.fragment_inspiration;
                }
                break;
            case 1439061934:
                if (tag.equals("layout/item_in_store_filter_menu_item_0")) {
                    return R.layout.item_in_store_filter_menu_item;
                }
                break;
            // toolbar_main is one of the few tags with no layout_, item_, fragment_, activity_ or
            // dialog_ prefix. The same layout/<name>_0 form still applies.
            case 1472312819:
                if (tag.equals("layout/toolbar_main_0")) {
                    return R.layout.toolbar_main;
                }
                break;
            case 1511332873:
                if (tag.equals("layout/fragment_product_list_0")) {
                    return R.layout.fragment_product_list;
                }
                break;
            case 1573928931:
                if (tag.equals("layout/activity_splash_0")) {
                    return R.layout.activity_splash;
                }
                break;
            case 1659251780:
                if (tag.equals("layout/fragment_discover_0")) {
                    return R.layout.fragment_discover;
                }
                break;
            case 1735078991:
                if (tag.equals("layout/item_total_items_0")) {
                    return R.layout.item_total_items;
                }
                break;
            case 1772431584:
                if (tag.equals("layout/fragment_feedback_0")) {
                    return R.layout.fragment_feedback;
                }
                break;
            case 1775435517:
                if (tag.equals("layout/activity_forgot_password_0")) {
                    return R.layout.activity_forgot_password;
                }
                break;
            case 1807163946:
                if (tag.equals("layout/activity_choose_country_0")) {
                    return R.layout.activity_choose_country;
                }
                break;
            case 1828068668:
                if (tag.equals("layout/layout_refresh_0")) {
                    return R.layout.layout_refresh;
                }
                break;
            // The largest label. A tag whose hash matches none of the labels, above or below,
            // skips every case and goes straight to the final return.
            case 2073052645:
                if (tag.equals("layout/layout_alert_dialog_title_0")) {
                    return R.layout.layout_alert_dialog_title;
                }
                break;
        }
        // Reached for unknown tags and for hash matches whose equals test failed. Android never
        // uses 0 as a resource id, which is why BindingUtils.bind can treat it as the not-found
        // signal.
        return 0;
    }
}
