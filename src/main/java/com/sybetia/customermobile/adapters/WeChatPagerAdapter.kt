/*
 * Supplies the two WeChat pages, register at index 0 and bind at index 1, with titles taken from
 * string resources in the same order. Any other position yields no fragment.
 */
package com.sybetia.customermobile.adapters

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import com.sybetia.customermobile.R
import com.sybetia.customermobile.fragments.BaseFragment
import com.sybetia.customermobile.fragments.WeChatBindFragment
import com.sybetia.customermobile.fragments.WeChatRegisterFragment

class WeChatPagerAdapter(fragmentManager: FragmentManager, private val mContext: Context) : CachingFragmentPagerAdapter<BaseFragment>(fragmentManager) {

    /**
     * Its size is the page count, so its order must stay in step with registerIndex and bindIndex.
     */
    private val mTitles = intArrayOf(R.string.tab_wechat_register, R.string.tab_wechat_bind)

    override fun getItem(position: Int): Fragment? {
        return when (position) {
            registerIndex -> WeChatRegisterFragment.newInstance()
            bindIndex -> WeChatBindFragment.newInstance()
            else -> null
        }
    }

    override fun getCount(): Int {
        return mTitles.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return mContext.getString(mTitles[position])
    }

    companion object {

        val registerIndex = 0
        var bindIndex = 1
            private set
    }
}
