/*
 * Runs a WeChat account flow with register and bind tabs over a non-swipeable pager, reading the
 * starting tab and the union and open ids from the launching intent's extras. Tab labels are
 * restyled on every selection change: bold or normal system type in a Chinese locale, and a bold
 * or regular named font otherwise. A ConnectivityWatcher, started in onStart and stopped in
 * onStop, forwards each connectivity change to every ScrollStateListener added through
 * addListener, and onDestroy clears that list. switchLocale fetches the account profile, saves
 * gender, user id and profile into AppPrefs, builds the success title and reveals the success
 * panel. From that panel, the close and start-shopping handlers finish the activity.
 */
package com.sybetia.customermobile.activities

import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sybetia.customermobile.R
import com.sybetia.customermobile.adapters.WeChatPagerAdapter
import com.sybetia.customermobile.analytics.AnalyticsTracker
import com.sybetia.customermobile.databinding.WeChatVerificationBinding
import com.sybetia.customermobile.fragments.BaseFragment
import com.sybetia.customermobile.models.pojo.account.AccountProfile
import com.sybetia.customermobile.network.ApiCallback
import com.sybetia.customermobile.network.NetworkChangeReceiver
import com.sybetia.customermobile.utils.AppPrefs
import com.sybetia.customermobile.utils.CommonUtils
import com.sybetia.customermobile.utils.FontManager
import com.sybetia.customermobile.utils.common.ConnectivityWatcher
import com.sybetia.customermobile.utils.logging.Logger
import com.sybetia.customermobile.views.NonSwipeableViewPager
import com.sybetia.customermobile.views.ScrollStateListener
import com.squareup.phrase.Phrase
import retrofit2.Call
import retrofit2.Response
import java.util.regex.Pattern

class WeChatVerificationActivity : BaseActivity(), BaseFragment.OnFragmentInteractionListener {
    private lateinit var binding: WeChatVerificationBinding
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: NonSwipeableViewPager
    private lateinit var pagerAdapter: WeChatPagerAdapter
    private var statusHelper: ConnectivityWatcher? = null
    /**
     * Receives connectivity changes relayed from statusHelper; entries only ever accumulate
     * through addListener until onDestroy drops them all at once.
     */
    private val listeners: MutableList<ScrollStateListener> = ArrayList()

    /**
     * Set from the launching intent in onCreate; stays null when the intent has no extras or lacks
     * the key.
     */
    var unionId : String? = null
    var openId : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_we_chat_verification)

        tabLayout = binding.tlWechatVerification
        viewPager = binding.vpWechatVerification
        pagerAdapter = WeChatPagerAdapter(supportFragmentManager, this)

        // Tabs come from pagerAdapter's page titles, so tab 0 is register and tab 1 is bind, the
        // same order the analytics labels below assume.
        tabLayout.setupWithViewPager(viewPager)
        viewPager.adapter = pagerAdapter
        // Runs after the adapter is attached so the tabs exist to be styled. Every tab starts in
        // the unselected style, except the currently selected tab.
        initTabStyles()
        // selectedTabPosition is -1 when no tab is selected, in which case every tab keeps the
        // unselected style.
        if (tabLayout.selectedTabPosition >= 0) {
            setTabStyle(tabLayout.selectedTabPosition, true)
        }

        AnalyticsTracker.getInstance().trackScreen("WechatBinding")

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The event label follows the adapter's page order: position 0 logs register, any
                // other position logs bind.
                AnalyticsTracker.getInstance().trackEvent(
                        this@WeChatVerificationActivity,
                        R.string.ga_category_wechatbinding,
                        R.string.ga_action_clicked,
                        if (tab.position == 0) "register" else "bind")
                setTabStyle(tab.position, true)
                CommonUtils.hideKeyboard(this@WeChatVerificationActivity)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabStyle(tab.position, false)
            }

            // Reselecting keeps the tab's current style, so nothing is done here.
            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        // Each change is passed to the listeners in the order they were added.
        statusHelper = ConnectivityWatcher(this, object : NetworkChangeReceiver.NetworkChangeListener {
            override fun onConnectivityChanged(isConnected: Boolean) {
                for (listener in listeners) {
                    listener.onStateChanged(isConnected)
                }
            }
        })

        val extras = intent.extras
        if (extras != null) {
            // A missing key falls back to tab 0; getTabAt gives null for an index outside the tab
            // count, which leaves the selection unchanged. Selecting goes through the listener
            // registered above, so it restyles the tabs and also logs a click event.
            val tabIndex = extras.getInt("signInOrRegister", 0)
            unionId = extras.getString(".extraUnionID")
            openId = extras.getString(".extraOpenID")
            val tab = tabLayout.getTabAt(tabIndex)
            tab?.select()
        }
    }

    override fun onStart() {
        super.onStart()
        if (statusHelper != null) {
            statusHelper!!.start()
        }
    }

    override fun onResume() {
        super.onResume()
        // Replays a click on whichever view holds focus as the activity comes back; nothing
        // happens when no view has focus.
        val focusView = currentFocus
        focusView?.callOnClick()
    }

    override fun onStop() {
        super.onStop()
        if (statusHelper != null) {
            statusHelper!!.stop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        listeners.clear()
    }

    private fun initTabStyles() {
        for (i in 0..tabLayout.tabCount - 1) {
            setTabStyle(i, false)
        }
    }

    private fun setTabStyle(index: Int, selected: Boolean) {
        // Relies on TabLayout's view tree: child 0 is the strip of tab views, and each tab view's
        // TextView children are its labels. index must be below the strip's child count.
        val tabStrip = tabLayout.getChildAt(0) as ViewGroup
        val tab = tabStrip.getChildAt(index) as ViewGroup
        val kids = (0 until tab.childCount).map { tab.getChildAt(it) }
        kids.filterIsInstance<TextView>().forEach {
            // Both branches set black text; only the typeface differs. For example, a selected tab
            // in a Chinese locale gets the default family in bold, and otherwise it gets the bold
            // named font at NORMAL style.
            if (AppPrefs.isChineseLocale()) {
                it.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
                it.setTextColor(Color.BLACK)
            } else {
                val fontID = if (selected) "Lane_Crawford_bld" else "Lane_Crawford_reg"
                val typeface = FontManager.getInstance().getTypeface(fontID)
                it.setTypeface(typeface, Typeface.NORMAL)
                it.setTextColor(Color.BLACK)
            }
        }
    }

    fun setLoadingVisible(visible: Boolean) {
        binding.llMask.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Reached from switchLocale's success path. It hides the loading mask and the keyboard before
     * the success panel appears.
     */
    fun showBindSuccess() {
        AnalyticsTracker.getInstance().trackScreen("bind success")
        setLoadingVisible(false)
        CommonUtils.hideKeyboard(this)
        binding.clVerificationSuccess.visibility = View.VISIBLE
    }

    fun onClickStartShopping(view: View) {
        AnalyticsTracker.getInstance().trackEvent(this, R.string.ga_category_bind_success, R.string.ga_action_clicked, "shop")
        // Finishing before starting MainActivity takes this screen off the back stack.
        finish()
        val i = Intent(this@WeChatVerificationActivity, MainActivity::class.java)
        startActivity(i)
    }

    fun onClickClose(view: View) {
        finish()
    }

    /**
     * Loads the account profile, stores it and shows the bind success screen
     */
    fun switchLocale(agreeMarketing: String) {
        // The request uses the API base URL stored in AppPrefs. Both outcomes arrive in the
        // callback below.
        apiService.getAccountProfile(AppPrefs.getInstance().apiUrl).enqueue(object : ApiCallback<AccountProfile>() {

            override fun onResponse(call: Call<AccountProfile>?, response: Response<AccountProfile>?) {
                if (response != null && response.isSuccessful) {
                    val profile = response.body()
                    Logger.getInstance().info(profile!!.toString())
                    val profileId = profile.profile.vipNumber
                    var salutation = profile.profile.salutation
                    val appPrefs = AppPrefs.getInstance()
                    // Gender 0 is set only for the salutations Mr or 先生, compared ignoring case;
                    // an empty or any other salutation gives 1. BuTypePagerAdapter checks for
                    // gender 0 to order brands men first.
                    if (!TextUtils.isEmpty(salutation) && (salutation.equals("Mr", true) || salutation.equals("先生", true))) {
                        appPrefs.setGender(0)
                    } else {
                        appPrefs.setGender(1)
                    }
                    appPrefs.setUserId(profileId)
                    appPrefs.setAccountProfile(profile)

                    // For example, vip number 123 with agreeMarketing Y gives the label
                    // marketing_123_Y. An empty agreeMarketing skips the event.
                    if (!TextUtils.isEmpty(agreeMarketing)) {
                        val label = Phrase.from("marketing_{vip_no}_{agree}")
                                .put("vip_no", profileId)
                                .put("agree", agreeMarketing)
                                .format().toString()
                        AnalyticsTracker.getInstance().trackEvent(this@WeChatVerificationActivity,
                                R.string.ga_category_wechatbinding,
                                R.string.ga_action_register, label)
                    }

                    // The launch footprint is cleared only when a previous rating user is
                    // recorded, differs from the current profile id and is not guest, all compared
                    // ignoring case.
                    if (!TextUtils.isEmpty(appPrefs.lastAppRatingUser) &&
                            !appPrefs.lastAppRatingUser.equals(appPrefs.profileId, ignoreCase = true) &&
                            !appPrefs.lastAppRatingUser.equals("guest", ignoreCase = true)) {

                        appPrefs.clearLaunchFootprint()

                    }
                    // One or more ASCII letters or digits must make up the whole trimmed
                    // salutation. Mr matches and 先生 does not. An empty salutation is turned into
                    // "" so the matcher gets a string, and since the pattern needs at least one
                    // character it falls to the second branch.
                    val nameReg = "[A-Za-z0-9]+"
                    if (TextUtils.isEmpty(salutation)) {
                        salutation = ""
                    }
                    val p = Pattern.compile(nameReg)
                    val m = p.matcher(salutation.trim())
                    // Latin salutations go before the last name, others after it
                    if (m.matches()) {
                        binding.tvTitle.text =
                                getString(R.string.bind_success_title, salutation, profile.profile.lastName)
                    } else {
                        binding.tvTitle.text =
                                getString(R.string.bind_success_title, profile.profile.lastName, salutation)
                    }
                    showBindSuccess()
                } else {
                    // A null or unsuccessful response goes to the same onFailure as a network
                    // error, which only logs the message.
                    onFailure(call, Throwable("get profile failed"))
                }
            }

            override fun onFailure(call: Call<AccountProfile>?, t: Throwable?) {
                Logger.getInstance().error(t!!.localizedMessage)
            }
        })
    }

    fun addListener(listener: ScrollStateListener) {
        listeners.add(listener)
    }

    companion object

}
