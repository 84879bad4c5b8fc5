/*
 * Checks that the settings screen reached from the home screen starts each checkbox from
 * SettingHelper's stored values, writes every toggle straight back, and closes from its action
 * icon.
 */
package live.face.beauty.activities;

import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import live.face.beauty.R;
import live.face.beauty.helpers.SettingHelper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void checkboxesStartFromSettingsAndPersistEachChange() {
        // Crop is forced off so its starting state is known; the other two are checked at the
        // values they hold in a new test environment.
        SettingHelper.setCropPhotoCut(false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btSettings).performClick();
        // The settings intent is taken from the home screen's click, so the test also confirms
        // that this button opens the screen.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        CheckBox load = setting.findViewById(R.id.cbLoadFromGallery);
        CheckBox crop = setting.findViewById(R.id.cbCropBeforeCut);
        CheckBox delete = setting.findViewById(R.id.cbGalleryDeleteWithoutConfirm);
        assertTrue(load.isChecked());
        assertFalse(crop.isChecked());
        assertFalse(delete.isChecked());

        load.performClick();
        crop.performClick();
        delete.performClick();
        // Each click flips its setting at once, with no separate save step.
        assertFalse(SettingHelper.isLoadFromGallery());
        assertTrue(SettingHelper.isCropPhotoCut());
        assertTrue(SettingHelper.isGalleryDeleteWithoutConfirm());

        setting.findViewById(R.id.ivAction).performClick();
        assertTrue(setting.isFinishing());
    }
}
