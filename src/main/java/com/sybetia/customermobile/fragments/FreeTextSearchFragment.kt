/*
 * Shows free-text search results as tabs in a view pager. The query arrives in the arguments
 * bundle built by newInstance and is read in onCreate. onCreateView binds the layout, creates the
 * pager adapter and starts loadSearchResults, which subscribes to BrandSearch.search and hands
 * each emitted list to handleResults. The view model's visibility and loading flags follow the
 * request's subscribe, terminate and error events. The title shows the shortened query while the
 * fragment is visible, and a fixed resource when it is hidden or its view is destroyed.
 */
package com.sybetia.customermobile.fragments

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.sybetia.customermobile.R
import com.sybetia.customermobile.activities.MainActivity
import com.sybetia.customermobile.adapters.BuTypePagerAdapter
import com.sybetia.customermobile.analytics.AnalyticsTracker
import com.sybetia.customermobile.databinding.FreeTextSearchPagerBinding
import com.sybetia.customermobile.utils.BrandSearch
import com.sybetia.customermobile.utils.AppPrefs
import com.sybetia.customermobile.utils.logging.Logger
import com.sybetia.customermobile.viewmodel.FreeTextSearchViewModel
import rx.Subscriber
import rx.Subscription

class FreeTextSearchFragment : BaseTabbedFragment() {

    /**
     * Set only from the arguments in onCreate, and empty when that argument is absent. It is both
     * the search text and the adapter's selectedType.
     */
    var query: String = ""
        private set
    private var binding: FreeTextSearchPagerBinding? = null
    private var viewModel: FreeTextSearchViewModel? = null
    private var subscription: Subscription? = null

    override fun hasCustomTitle(): Boolean {
        return true
    }

    companion object {
        val EXTRA_FREE_TEXT_SEARCH_QUERY = "com.sybetia.customermobile.extra.FREE_TEXT_SEARCH_QUERY"

        /**
         * Keeps the query in the arguments bundle, which the framework keeps when it recreates the
         * fragment, so readArguments can read it back in onCreate.
         */
        fun newInstance(query:String): FreeTextSearchFragment {
            val f = FreeTextSearchFragment()

            with(Bundle()) {
                putString(EXTRA_FREE_TEXT_SEARCH_QUERY, query)
                f.arguments = this
            }

            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate so it exists before onCreateView binds it to the layout.
        viewModel = FreeTextSearchViewModel(this)
        arguments?.let { readArguments(it) }
    }

    private fun readArguments(args: Bundle) {
        query = args.getString(EXTRA_FREE_TEXT_SEARCH_QUERY) ?: ""
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateTitle(hidden)
    }

    /**
     * Does nothing unless the host activity is a MainActivity.
     */
    fun updateTitle(hidden: Boolean) {
        if(activity != null && activity is MainActivity) {
            if(hidden) {
                (activity as MainActivity).setTitleResource(R.string.hide_title)
            } else {
                // Queries over 9 characters keep only their first 8 characters. For example,
                // "evening dresses" (15) is shown as "evening...".
                var title = query.trim()
                if(title.length > 9) {
                    title = "${title.take(8).trim()}..."
                }
                (activity as MainActivity).showTitle("\"${title}\"")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<FreeTextSearchPagerBinding>(inflater!!, R.layout.fragment_free_text_search_pager, container, false)
        binding!!.setViewModel(viewModel)

        tabLayout = binding!!.tabLayout
        viewPager = binding!!.viewPager
        // The pager, tab layout and adapter are assigned, and the search is started, before
        // super.onCreateView runs.
        pagerAdapter = BuTypePagerAdapter<Fragment>(childFragmentManager)

        viewPager.adapter = pagerAdapter
        loadSearchResults()
        super.onCreateView(inflater, container, savedInstanceState)

        updateTitle(false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // loadSearchResults either assigns a subscription or throws, and it has run in
        // onCreateView, so this call stops a request that is still pending.
        subscription!!.unsubscribe()

        updateTitle(true)
    }

    /**
     * Returns the type code of the selected tab. onCompleted sends it as the analytics label
     * through currentQuery.
     */
    override fun getCurrentQuery(): String {
        return (pagerAdapter as BuTypePagerAdapter<Fragment>).getTypeCodeAt( viewPager.currentItem)
    }

    /**
     * The custom getter builds a new Subscriber on each read, so each subscribe in
     * loadSearchResults gets a fresh one.
     */
    private val subscriber:Subscriber<List<HashMap<BrandSearch.Brand, String>>>
        get() = object : Subscriber<List<HashMap<BrandSearch.Brand,String>>>() {

        override fun onNext(responseHashMaps: List<HashMap<BrandSearch.Brand, String>>) {
            handleResults(responseHashMaps)
        }

        override fun onCompleted() {
            Logger.instance.debug("onCompleted")
            hideProgress()
            setContentVisible(contentView, true)
            AnalyticsTracker.getInstance().trackEvent(
                    context,
                    R.string.ga_category_search_result,
                    R.string.ga_action_clicked,
                    currentQuery)
        }

        // Shows the error text as a long toast and sets the view model's loading flag to true.
        override fun onError(e: Throwable) {
            e.printStackTrace()
            Logger.instance.error(e.message)
            Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
            viewModel!!.setLoading(true)
        }
    }

    /**
     * Any earlier subscription is dropped first, so only the newest request can feed the pager.
     * doOnSubscribe shows the view model's content, and doAfterTerminate hides it again after
     * completion or an error, but not after an unsubscribe.
     */
    fun loadSearchResults() {
        viewModel?.setLoading(false)
        if (subscription != null) subscription!!.unsubscribe()
        subscription = BrandSearch
                .search(query, categoryManager)
                ?.doOnSubscribe {
                    Logger.instance.debug("doOnSubscribe")
                    viewModel!!.setVisible(true)
                }!!
                .doAfterTerminate {
                    Logger.instance.debug("doAfterTerminate")
                    viewModel!!.setVisible(false)
                }
                .doOnUnsubscribe(DoOnUnsubscribeAction)
                .subscribe(subscriber)
    }

    /**
     * The tab selected is the last entry whose first map key equals gender, or tab 0 if none does.
     * For example, with [MEN, WOMEN] and selectedGender 1 the pager opens on index 1.
     */
    private fun handleResults(list: List<HashMap<BrandSearch.Brand, String>>) {
        Logger.instance.debug(list.toString())
        with(pagerAdapter as BuTypePagerAdapter<Fragment>) {
            selectedType = query
            mList = list
            var selectedIndex = 0
            mList.forEachIndexed { i, hashMap ->
                kotlin.run {
                    val brand = hashMap.keys.first()
                    if(brand == gender) {
                        selectedIndex = i
                    }
                }
            }
            viewPager.currentItem = selectedIndex
        }

        // Setting the limit to the number of results keeps every result page alive off screen.
        viewPager.offscreenPageLimit = list.size
    }

    fun setSearchBarVisible(visible: Boolean) {
        viewModel?.setVisible(visible)
    }

    /**
     * A selectedGender of 1 maps to WOMEN, and any other value maps to MEN.
     */
    val gender: BrandSearch.Brand
        get() = if (AppPrefs.getInstance().selectedGender == 1) BrandSearch.Brand.WOMEN else BrandSearch.Brand.MEN
}
