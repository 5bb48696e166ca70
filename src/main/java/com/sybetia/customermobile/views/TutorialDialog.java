package com.sybetia.customermobile.views;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.databinding.DialogTutorialBinding;

/**
 * Full screen coach mark of a tutorial page (1 search, 2 swipe, 4 member scan); Close dismisses it.
 */
public class TutorialDialog extends Dialog {

    private TutorialDialog(Activity activity, int page) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        DialogTutorialBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_tutorial, null, false);
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // the wallet and barcode images belong to the member scan page only
        binding.ivWallet.setVisibility(page == 4 ? View.VISIBLE : View.GONE);
        binding.ivBarcode.setVisibility(page == 4 ? View.VISIBLE : View.GONE);
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static TutorialDialog newInstance(Activity activity, int page) {
        return new TutorialDialog(activity, page);
    }
}
