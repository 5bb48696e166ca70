/*
 * Pops one entry off the deepest nested child back stack that can take it, walking down through
 * child fragment managers. hasVisibleChildFragment asks each visible child BackStackFragment to
 * pop first. popChildBackStack pops its own stack only when no such child did.
 */
package com.sybetia.customermobile.fragments;

import android.support.v4.app.FragmentManager;

public abstract class BackStackFragment extends BaseFragment {

    public static boolean hasVisibleChildFragment(FragmentManager manager) {
        if (manager.getFragments() != null) {
            for (android.support.v4.app.Fragment fragment : manager.getFragments()) {
                // Returns true only after a child has actually popped, so the method changes the
                // stack and does not just inspect it.
                if (fragment != null
                        && fragment.isVisible()
                        && fragment.getUserVisibleHint()
                        && fragment instanceof BackStackFragment
                        && ((BackStackFragment)fragment).popChildBackStack())
                    return true;
            }
        }
        return false;
    }

    public static boolean isPageVisible(HostFragment hostFragment) {
        boolean visible = hostFragment != null && hostFragment.popChildBackStack();
        return visible;
    }

    protected boolean popChildBackStack() {
        FragmentManager fm = getChildFragmentManager();
        boolean inBackStack = true;
        if (!hasVisibleChildFragment(fm)) {
            // Pops only while this fragment is user-visible and has entries; returning false lets
            // the caller handle back itself.
            if (getUserVisibleHint() && fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
            } else {
                inBackStack = false;
            }
        }
        return inBackStack;
    }

}
