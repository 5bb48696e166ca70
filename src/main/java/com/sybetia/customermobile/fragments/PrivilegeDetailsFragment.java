/*
 * Shows the privilege details of an account profile through a VipDetailsPresenter bound to the
 * layout. newInstance wraps the profile with Parceler into the arguments, and onCreate unwraps it
 * to build the presenter, so the presenter exists before onCreateView binds it. Every expandable
 * section starts collapsed. Links inside the expanded texts open in a MainWebViewFragment that
 * replaces this one in the parent HostFragment.
 */
package com.sybetia.customermobile.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.databinding.PrivilegeDetailsFragmentBinding;
import com.sybetia.customermobile.models.pojo.account.AccountProfile;
import com.sybetia.customermobile.utils.helpers.LinkClickListener;
import com.sybetia.customermobile.viewmodel.VipDetailsPresenter;

import org.parceler.Parcels;

public class PrivilegeDetailsFragment extends BaseFragment {
    private PrivilegeDetailsFragmentBinding binding;
    private VipDetailsPresenter presenter;

    public static PrivilegeDetailsFragment newInstance(AccountProfile accountProfile) {
        PrivilegeDetailsFragment fragment = new PrivilegeDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.sybetia.customermobile.extra.ACCOUNT_PROFILE", Parcels.wrap(accountProfile));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            Parcelable parcelable = args.getParcelable("com.sybetia.customermobile.extra.ACCOUNT_PROFILE");
            // If the arguments or the profile are missing, presenter stays null and the binding
            // receives null.
            if (parcelable != null) {
                AccountProfile accountProfile = Parcels.unwrap(parcelable);
                presenter = new VipDetailsPresenter(this, accountProfile);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before inflation, marking this screen as visible under the name
        // "UserProfile_PrivilegeDetails".
        screenName = "UserProfile_PrivilegeDetails";
        visibleToUser = true;

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_privilege_details, container, false);
        binding.setPrivilegeDetails(presenter);

        // Each of the six expandable sections starts collapsed, whatever state the layout
        // declares.
        binding.tierLayout.collapse();
        binding.bonusPointsLayout.collapse();
        binding.rewardsLayout.collapse();
        binding.accumulatedSpendLayout.collapse();
        binding.tierQualificationLayout.collapse();
        binding.qualificationPeriodLayout.collapse();

        // A single listener serves all six texts; the parent fragment must be a HostFragment,
        // because of the cast.
        final LinkClickListener listener = new LinkClickListener() {
            @Override
            public void onLinkClick(String link) {
                ((HostFragment) getParentFragment()).replaceFragment(MainWebViewFragment.newInstance(link));
            }
        };

        // Used as each text's movement method, so taps on links in these texts reach onLinkClick
        // instead of default link handling.
        binding.tierExpandText.setMovementMethod(listener);
        binding.bonusPointsExpandText.setMovementMethod(listener);
        binding.currentRewardExpandText.setMovementMethod(listener);

        binding.expirationDateExpandText.setMovementMethod(listener);
        binding.spendTotalExpandText.setMovementMethod(listener);
        binding.qualificationPeriodExpandText.setMovementMethod(listener);

        return binding.getRoot();
    }
}
