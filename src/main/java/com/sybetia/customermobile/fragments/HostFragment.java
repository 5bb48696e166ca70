/*
 * Hosts a stack of child fragments inside the R.id.fragment_host container, using this fragment's
 * child FragmentManager. newInstance stores a root fragment, and onCreateView shows it on first
 * launch without a back stack entry. After that, showFragment swaps the content, while
 * replaceFragment stacks a new child over a hidden previous one. A back stack listener keeps the
 * activity's back or home button in step with isBackInterceptEnabled, and popChildBackStack and
 * popToRoot unwind the stack. Resume and visibility events are forwarded to the topmost visible
 * child found by getVisibleChildFragment.
 */
package com.sybetia.customermobile.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.BaseActivity;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.utils.logging.Logger;

import java.util.List;

/**
 * The fragment that host other child fragment
 * With backpress interceptor to pop child backstack
 */
public class HostFragment extends BackStackFragment implements VisibilityListener {

    /**
     * Set only through newInstance; when the view is rebuilt from saved state it is reassigned to
     * whichever child is currently visible.
     */
    private Fragment initialFragment;

    private FragmentManager.OnBackStackChangedListener backStackListener;

    public HostFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_host, container, false);


        // Whenever the child back stack changes, the activity's home button is updated to match
        // isBackInterceptEnabled().
        backStackListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Logger.getInstance().trace("onBackStackChanged");
                boolean visible = isBackInterceptEnabled();
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).setShowBackButton(HostFragment.this, visible);
                } else if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).setHomeButtonEnabled(visible);
                }

            }
        };
        // Registered on every onCreateView and removed in onDestroyView, so at most one listener
        // is attached per view lifetime.
        getChildFragmentManager().addOnBackStackChangedListener(backStackListener);
        //initialize the fragment on first launch
        if (savedInstanceState == null && initialFragment != null) {
            // The root goes in without a back stack entry, so it cannot be popped and the back
            // stack count stays 0 until something is pushed over it.
            showFragment(initialFragment, false);
        } else {
            // On restore, the child manager recreates its own fragments, so the root is not added
            // again.
            initialFragment = getVisibleChildFragment();
        }

        return view;
    }

    /**
     * A normal commit throws IllegalStateException once the host's state has been saved, so the
     * same transaction is retried allowing state loss.
     */
    public void showFragment(Fragment fragment, boolean addBackStack) {
        try {
            commitFragment(fragment, addBackStack, false);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            commitFragment(fragment, addBackStack, true);
        }
    }

    /**
     * replace removes whatever is in the container; with addBackStack true, popping the entry
     * brings the removed fragment back.
     */
    public void commitFragment(Fragment fragment, boolean addBackStack, boolean allowingStateLoss) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setReorderingAllowed(true);
        if (addBackStack) {
            if(allowingStateLoss)
                transaction.replace(R.id.fragment_host, fragment).addToBackStack(null).commitAllowingStateLoss();
            else
                transaction.replace(R.id.fragment_host, fragment).addToBackStack(null).commit();
        } else {
            if(allowingStateLoss)
                transaction.replace(R.id.fragment_host, fragment).commitAllowingStateLoss();
            else
                transaction.replace(R.id.fragment_host, fragment).commit();
        }
    }

    /**
     * Shows the fragment over the currently visible one, retrying with state loss allowed on failure.
     */
    public synchronized void replaceFragment(Fragment fragment) {
        try {
            doReplaceFragment(fragment, false);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            doReplaceFragment(fragment, true);
        }
    }

    /**
     * Unlike commitFragment, this adds and hides instead of replacing, so the previous child keeps
     * its view and state; popping the entry, which is named after the previous child's class,
     * reverses both the add and the hide. If no child is visible, no entry is recorded and the new
     * fragment cannot be popped. If the host is detached, nothing is committed and only a warning
     * is logged.
     */
    public synchronized void doReplaceFragment(Fragment fragment,boolean allowingStateLoss) {
        if (getActivity() != null && isAdded()) {

            FragmentManager nestedFragMgr = getChildFragmentManager();
            FragmentTransaction transaction = nestedFragMgr.beginTransaction();
            transaction.setReorderingAllowed(true);
            transaction.add(R.id.fragment_host, fragment);

            //hide the previous showing fragment to avoid visual overlapping
            Fragment previousFragment = getVisibleChildFragment();
            if (previousFragment != null) {
                transaction.hide(previousFragment);
                transaction.addToBackStack(previousFragment.getClass().getName());
            }

            if(allowingStateLoss)
                transaction.commitAllowingStateLoss();
            else
                transaction.commit();
        } else {
            Logger.getInstance().warn("null activity or not added");
        }
    }

    public static HostFragment newInstance(Fragment fragment,String tag){
        HostFragment hostFragment = new HostFragment();
        hostFragment.initialFragment = fragment;
        hostFragment.setPendingTitle(tag);
        return hostFragment;
    }

    /**
     * Walks the child list from the end backward and returns the first child that is visible and
     * has its menu visible, or null if none is.
     */
    public Fragment getVisibleChildFragment() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if (fragment != null && fragment.isVisible() && fragment.isMenuVisible()) {
                    return fragment;
                }
            }
        }
        return null;
    }

    @Override
    public void popToRoot() {
        super.popToRoot();

        // If the pop fails because state was already saved, the method returns without refreshing
        // the remaining child.
        try {
            // clear the whole child back stack
            getChildFragmentManager().popBackStack(null, 1);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return;
        }

        // After the stack is cleared, the remaining root child is asked to refresh its content.
        Fragment last = getVisibleChildFragment();
        if (last instanceof BaseFragment) {
            ((BaseFragment) last).onRefresh();
        }
    }

    @Override
    public boolean isBackInterceptEnabled() {
        // True when the child stack has entries or when the visible child itself wants to handle
        // back; for example, with 0 entries and a child that returns false, the home button is
        // hidden.
        boolean enabled = getChildFragmentManager().getBackStackEntryCount() > 0;
        Fragment fragment = getVisibleChildFragment();
        if (fragment != null && fragment instanceof BaseFragment) {
            BaseFragment childFragment = (BaseFragment) fragment;
            enabled = enabled || (childFragment.isBackInterceptEnabled());
        }

        return enabled;
    }

    @Override
    public void onResume() {
        super.onResume();

        Fragment last = getVisibleChildFragment();
        if (last != null) {
            // Child fragments are resumed again here so the visible child runs its resume logic
            // whenever the host resumes.
            last.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        if (backStackListener != null) {
            getChildFragmentManager().removeOnBackStackChangedListener(backStackListener);
            backStackListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The hidden flag is inverted into a visibility flag for onVisibilityChanged.
        onVisibilityChanged(!hidden);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        //propagate down to child fragments
        Fragment visibleFragment = getVisibleChildFragment();
        if (visibleFragment != null) {
            // The visibility flag is turned back into a hidden flag so the child receives the same
            // hide or show callback as its host.
            visibleFragment.onHiddenChanged(!visible);
        }
    }

    @Override
    protected boolean popChildBackStack() {
        boolean handled = false;
        FragmentManager childFragmentManager = getChildFragmentManager();
        // Pops only one entry per back press and reports false when there is nothing to pop.
        if (childFragmentManager.getBackStackEntryCount() > 0) {
            //pop child fragment
            childFragmentManager.popBackStack();
            handled = true;
        }
        return handled;
    }


}
