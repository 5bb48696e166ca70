/*
 * Supplies the two pages of the authentication pager: position 0 builds a register fragment and
 * position 1 a sign-in fragment. Each tab title comes from a string resource, looked up through
 * the Context kept at construction, in the same order as the pages. The parent adapter keeps a map
 * of the live fragments by position.
 */
package com.sybetia.customermobile.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.fragments.BaseFragment;
import com.sybetia.customermobile.fragments.RegisterFragment;
import com.sybetia.customermobile.fragments.SignInFragment;

public class AuthPagerAdapter extends CachingFragmentPagerAdapter {

    /**
     * The order must match getItem(int): register at 0, sign-in at 1.
     */
    private int[] titleIds = new int[]{R.string.register, R.string.sign_in};
    private Context context;

    public AuthPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // Only positions 0 and 1 build a fragment, and any other position returns null. getCount
        // keeps the pager within these two.
        switch (position) {
            case 0:
                fragment = new RegisterFragment();
                break;
            case 1:
                fragment = SignInFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must equal the length of titleIds, or getPageTitle(int) goes out of bounds.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(titleIds[position]);
    }
}
