/*
 * Inflates, under Robolectric, each layout in R.layout that the data-binding mapper maps back to
 * its own id. For each, it checks that a binding comes back and that DataBindingUtil finds that
 * same binding again from the root view. The number of such layouts must be exactly 72.
 */
package android.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.hardware.Camera;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.sybetia.customermobile.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

/**
 * Every layout the mapper knows by its tag inflates through DataBindingUtil into its binding class.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBinderMapperTest {

    @Test
    public void everyBindingLayoutInflatesIntoItsBinding() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // the QR code layout holds a camera view, which needs a camera
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // Adds a camera with id 0 to go with the camera feature flag.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        LayoutInflater inflater = activity.getLayoutInflater();
        LayoutBinderMapper mapper = new LayoutBinderMapper();
        int bindings = 0;
        for (Field field : R.layout.class.getFields()) {
            int id = field.getInt(null);
            // The tag is the layout's field name with a "layout/" prefix and a "_0" suffix.
            // Layouts the mapper does not map to the same id are skipped and not counted.
            if (mapper.getLayoutId("layout/" + field.getName() + "_0") != id) {
                continue;
            }
            // The new parent only supplies layout params; the view is not attached to it.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, new FrameLayout(activity), false);
            assertNotNull(field.getName(), binding);
            assertEquals(field.getName(), binding, DataBindingUtil.getBinding(binding.getRoot()));
            bindings++;
        }
        // Any change in the set of binding layouts changes this count and fails the test.
        assertEquals(72, bindings);
    }
}
