/*
 * Shows a full-screen notice with scrollable text and, on continue, records in AppPrefs that it
 * has been shown before closing.
 */
package com.sybetia.customermobile.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.databinding.GdprBinding;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.utils.AppPrefs;

public class GdprActivity extends BaseActivity {

    private GdprBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gdpr);
        // Makes the window fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Lets the text view scroll its own content when the text is longer than the view.
        binding.contentText.setMovementMethod(new ScrollingMovementMethod());
    }

    public void onClickContinue(View view) {
        Logger.getInstance().error("GDPR Activity!!!!! onClickContinue");
        // The flag is stored before finish, so it is kept even though the screen closes right
        // after.
        AppPrefs.getInstance().markGdprShown();
        finish();
    }
}
