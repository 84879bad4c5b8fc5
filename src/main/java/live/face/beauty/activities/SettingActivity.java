/*
 * Shows three checkboxes, each bound to a getter and setter pair in SettingHelper. Each box starts
 * from its stored value and writes every later change straight back, and the action icon closes
 * the screen.
 */
package live.face.beauty.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import live.face.beauty.R;
import live.face.beauty.helpers.SettingHelper;

public class SettingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        ((TextView) findViewById(R.id.tvTitle)).setText("Setting");
        final CheckBox cbLoadFromGallery = findViewById(R.id.cbLoadFromGallery);
        // The stored value is applied before the listener is attached, so this initial setChecked
        // doesn't write the preference back.
        cbLoadFromGallery.setChecked(SettingHelper.isLoadFromGallery());
        cbLoadFromGallery.setOnCheckedChangeListener((buttonView, isChecked) -> SettingHelper.setLoadFromGallery(cbLoadFromGallery.isChecked()));

        final CheckBox cbCropBeforeCut = findViewById(R.id.cbCropBeforeCut);
        cbCropBeforeCut.setChecked(SettingHelper.isCropPhotoCut());
        cbCropBeforeCut.setOnCheckedChangeListener((buttonView, isChecked) -> SettingHelper.setCropPhotoCut(cbCropBeforeCut.isChecked()));


        final CheckBox cbGalleryDeleteWithoutConfirm = findViewById(R.id.cbGalleryDeleteWithoutConfirm);
        cbGalleryDeleteWithoutConfirm.setChecked(SettingHelper.isGalleryDeleteWithoutConfirm());
        cbGalleryDeleteWithoutConfirm.setOnCheckedChangeListener((buttonView, isChecked) -> SettingHelper.setGalleryDeleteWithoutConfirm(cbGalleryDeleteWithoutConfirm.isChecked()));
    }
    /**
     * Only the ivAction view finishes the activity; other ids are ignored.
     */
    public void onAction(View v) {
        int viewID = v.getId();
        if(viewID==R.id.ivAction){
            this.finish();
        }
    }
}
