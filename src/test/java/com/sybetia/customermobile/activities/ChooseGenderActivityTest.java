package com.sybetia.customermobile.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.AppPrefs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The guest's gender choice.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ChooseGenderActivityTest {

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    @Test
    public void menIsStoredThenMainOpens() throws Exception {
        ChooseGenderActivity activity = AppRun.launch(ChooseGenderActivity.class);
        ImageView female = activity.findViewById(R.id.iv_female);
        // the picture from the media host replaces the placeholder colour
        AppRun.until(() -> !(female.getDrawable() instanceof ColorDrawable));
        AppRun.shot(activity, "choose-gender");
        activity.findViewById(R.id.btn_men).performClick();
        assertEquals(0, AppPrefs.getInstance().getGender());
        // The start is read from the application's queue, where the screen's startActivity is
        // recorded.
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
