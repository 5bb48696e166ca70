/*
 * Pages product lists by brand type, each page built from a single-entry map of a brand to a JSON
 * product-list page. Assigning mList sorts the maps by the brand order for the stored gender, men
 * first when it is 0, and notifies the pager; reading it never returns null. getItem parses the
 * page's JSON with Gson into a PlpPage for a ProductListFragment. Titles and type codes come from
 * BrandSearch lookups on the same brand key.
 */
package com.sybetia.customermobile.adapters

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.view.PagerAdapter
import com.google.gson.GsonBuilder
import com.sybetia.customermobile.MainApplication
import com.sybetia.customermobile.fragments.ProductListFragment
import com.sybetia.customermobile.models.pojo.plp.PlpPage
import com.sybetia.customermobile.utils.AppPrefs
import com.sybetia.customermobile.utils.BrandSearch

class BuTypePagerAdapter<F : Fragment>(fm: FragmentManager) : CachingFragmentPagerAdapter<F>(fm) {
    /**
     * Handed to each fragment that getItem creates.
     */
    var selectedType: String = ""
    private var list: List<HashMap<BrandSearch.Brand, String>>? = null
    var mList: List<HashMap<BrandSearch.Brand, String>>
        get() {
            // A null backing list is replaced with an empty one, so getCount returns 0 before any
            // assignment.
            if (null == list) {
                list = ArrayList()
            }
            return list!!
        }
        set(value) {
            list = value
            // Order the tabs by the brand order that matches the user's gender
            if (AppPrefs.getInstance().gender == 0) {
                list = list!!.sortedWith(BuTypeComparator(BrandSearch.menFirstBrands))
            } else {
                list = list!!.sortedWith(BuTypeComparator(BrandSearch.womenFirstBrands))
            }

            notifyDataSetChanged()
        }

    /**
     * POSITION_UNCHANGED tells the pager to keep its existing pages after notifyDataSetChanged,
     * even when sorting has moved their brands.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_UNCHANGED
    }

    override fun getItem(position: Int): F? {
        var fragment: F? = null

        // Returns null for a position past the end or for an empty map. Only the first key and
        // first value of each map are used.
        if (position <= mList.size - 1 && mList[position].values.isNotEmpty()) {

            val label = mList[position].keys.iterator().next()

            val jsonStr = mList[position].values.iterator().next()

            val plpPage = GsonBuilder().create().fromJson(jsonStr, PlpPage::class.java)

            fragment = ProductListFragment.newFreeTextSearchInstance(plpPage, selectedType, label) as F
        }

        return fragment
    }


    override fun getCount(): Int {

        return mList.size
    }


    override fun getPageTitle(position: Int): CharSequence {
        val context = MainApplication.getAppComponent().context
        val appPrefs = AppPrefs.getInstance()
        val res = appPrefs.getLocalizedResources(context)
        // Each brand key needs an entry in BU_TYPES_MAP; the !! throws otherwise.
        return res.getString(BrandSearch.BU_TYPES_MAP[mList[position].keys.iterator().next()]!!)
    }

    fun getTypeCodeAt(position: Int): String {
        return BrandSearch.brandLabels[mList[position].keys.iterator().next()]!!
    }

    inner class BuTypeComparator(private val types: Array<BrandSearch.Brand>) : Comparator<HashMap<BrandSearch.Brand, String>> {

        /**
         * A brand missing from types gets index -1 and sorts ahead of the listed ones. For
         * example, with types A, B, maps keyed B, C, A sort to C, A, B.
         */
        override fun compare(o1: HashMap<BrandSearch.Brand, String>, o2: HashMap<BrandSearch.Brand, String>): Int = compareValues(types.indexOf(o1.keys.iterator().next()), types.indexOf(o2.keys.iterator().next()))

    }
}
