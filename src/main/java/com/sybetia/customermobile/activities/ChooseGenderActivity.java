/*
 * Shows the guest gender choice with two remote images loaded by Glide. On a tap, it stores the
 * choice in AppPrefs and starts MainActivity as a fresh task.
 */
package com.sybetia.customermobile.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.databinding.ChooseGenderBinding;
import com.sybetia.customermobile.utils.AppPrefs;

public class ChooseGenderActivity extends BaseActivity {
    private ChooseGenderBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        screenName = "Guest_Gender";
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_gender);
        loadImage("http://media.retailer.example/feature/img_gender_female@3x.png", binding.femaleIcon);
        loadImage("http://media.retailer.example/feature/img_gender_male@3x.png", binding.maleIcon);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Overrides the default exit animation with the left_in/right_out pair.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    public void chooseGender(View view) {
        Intent intent = new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // finish() only schedules the close, so the rest of the method still runs. The preferences
        // are therefore written before MainActivity starts, and the flags clear the old task.
        finish();
        // 0 = men, 1 = women
        int gender = 1;
        // Any view other than btn_men counts as women.
        if (view.getId() == R.id.btn_men) {
            gender = 0;
            AnalyticsTracker.getInstance().trackEvent(this, R.string.ga_category_guest, R.string.ga_action_selected, "Men");
        } else {
            AnalyticsTracker.getInstance().trackEvent(this, R.string.ga_category_guest, R.string.ga_action_selected, "Women");
        }
        // setGender and setSelectedGender both receive the same value.
        AppPrefs.getInstance().setGender(gender);
        AppPrefs.getInstance().setSelectedGender(gender);
        startActivity(intent);
    }

    /**
     * Click handler for the layout's back control; it takes the same path, animation included, as
     * the back key.
     */
    public void goBack(View view) {
        onBackPressed();
    }

    private void loadImage(String url, ImageView picView) {
        // The placeholder colour shows until the image arrives; the image is then center-cropped
        // and faded in.
        Glide.with(this)
                .load(url)
                .placeholder(R.color.imagePlaceHolder)
                .centerCrop()
                .crossFade()
                .into(picView);
    }
}
