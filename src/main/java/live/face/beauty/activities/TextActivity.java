/*
 * Lets the user type text, style it and turn it into a bitmap. Bold, italic and underline toggles,
 * a font picked from assets, a size slider and a picked color all apply to one EditText. On Done
 * the view is drawn into a bitmap, cropped to its non-transparent area and handed to the editor
 * and mirror activities held in SingletonHelper, and then the screen closes. Bold and italic live
 * in boolean fields and are rebuilt into the typeface after every click, while underline works
 * through paint flags saved at creation.
 */
package live.face.beauty.activities;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.util.ArrayList;

import live.face.beauty.MainBaseApplication;
import live.face.beauty.R;
import live.face.beauty.adapter.SpinnerFontAdapter;
import live.face.beauty.databinding.ActivityTextBinding;
import live.face.beauty.helpers.BitmapHelper;
import live.face.beauty.helpers.DataUtils;
import live.face.beauty.helpers.SingletonHelper;

public class TextActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Last color accepted in the picker; it seeds the next dialog so the dialog opens on the
     * current text color.
     */
    int currentColor = Color.WHITE;
    private ActivityTextBinding binding;
    /**
     * Parallel to the spinner's names: index 0 is null for "None", then one typeface per asset
     * font in the same order.
     */
    ArrayList<Typeface> listTypeface;
    boolean bBold, bItalic, bUnderline;
    /**
     * Paint flags of the EditText before any underline. Underline is toggled by OR-ing onto this
     * base or restoring it, so the other flags stay as they were.
     */
    int iCurrentPaint;

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen as the application's current activity; onPause clears it again.
        MainBaseApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_text);

        binding.tvCancel.setOnClickListener(v -> onBackPressed());
        binding.AviaryAppCompatButtonDone.setOnClickListener(v -> {
            // Empty text closes without producing a bitmap, so the receivers get a result only
            // when something was typed.
            if (binding.editText.getText().length() > 0) {
                // The cursor is hidden first so it is not drawn into the snapshot.
                binding.editText.setCursorVisible(false);
                Bitmap bitmap = BitmapHelper.CropBitmapTransparency(BitmapHelper.getViewBitmap(binding.editText));

                // Each receiver has its own try, so a missing or failing editor reference does not
                // stop delivery to the mirror screen, and the reverse.
                try {
                    SingletonHelper.getInstance().activityEditor.onResultTextBitmap(bitmap);
                } catch (Exception ex){

                }

                try {
                    SingletonHelper.getInstance().activityMirror.onResultTextBitmap(bitmap);
                } catch (Exception ex){

                }
                onBackPressed();
            }
            else {
                onBackPressed();

            }
        });
        binding.ivBold.setOnClickListener(this);
        binding.ivItalic.setOnClickListener(this);
        binding.ivUnderline.setOnClickListener(this);

        binding.ivColor.setOnClickListener(this);
        binding.ivBold.setColorFilter(color(R.color.editor_gray_color));
        binding.ivItalic.setColorFilter(color(R.color.editor_gray_color));
        binding.ivUnderline.setColorFilter(color(R.color.editor_gray_color));
        iCurrentPaint = binding.editText.getPaintFlags();
        // Progress maps straight to text size, from 0 to 100. The value 35 is set before the
        // listener is attached, so it does not resize the text until the user moves the bar.
        binding.textSeekBar.setMax(100);
        binding.textSeekBar.setProgress(35);
        binding.textSeekBar.setOnSeekBarChangeListener(this);

        ArrayList fonts = DataUtils.getListFont(this);
        ArrayList<String> listNameFont = new ArrayList<>();
        listTypeface = new ArrayList<>();

        // Each font file under assets/fonts becomes a typeface. Its display name is the text
        // before the first dot, so "Serif.ttf" shows as "Serif".
        for (int i = 0; i < fonts.size(); i++) {
            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/" + fonts.get(i));
            listTypeface.add(font);
            listNameFont.add(fonts.get(i).toString().substring(0, fonts.get(i).toString().indexOf(".")));
        }

        // Both lists get an entry at index 0, so spinner positions still line up with
        // listTypeface. Choosing that entry passes null, which returns the EditText to the default
        // typeface.
        listNameFont.add(0, "None");
        listTypeface.add(0, null);

        SpinnerFontAdapter adapterFont = new SpinnerFontAdapter(this, R.layout.item_spinner_font, R.id.tvFontName, listNameFont, listTypeface);

        binding.spinner.setAdapter(adapterFont);
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Applies the family with no style argument; bold and italic are reapplied from
                // the flags the next time onClick runs.
                binding.editText.setTypeface(listTypeface.get(position));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Context.getColor exists from API 23; older releases fall back to Resources.getColor.
     */
    public int color(int id) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? getColor(id)
                : getResources().getColor(id);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each toggle flips its flag inside the if condition. The on state shows a gray background
        // with a white icon, and the off state shows no background with a gray icon.
        switch (v.getId()) {
            case R.id.ivBold:
                if (bBold = !bBold) {
                    v.setBackgroundColor(color(R.color.editor_gray_color));
                    binding.ivBold.setColorFilter(Color.WHITE);

                } else {
                    v.setBackgroundResource(0);
                    binding.ivBold.setColorFilter(color(R.color.editor_gray_color));

                }
                break;
            case R.id.ivItalic:
                if (bItalic = !bItalic) {
                    v.setBackgroundColor(color(R.color.editor_gray_color));
                    binding.ivItalic.setColorFilter(Color.WHITE);

                } else {
                    v.setBackgroundResource(0);
                    binding.ivItalic.setColorFilter(color(R.color.editor_gray_color));

                }
                break;
            case R.id.ivUnderline:
                if (bUnderline = !bUnderline) {
                    binding.ivUnderline.setColorFilter(Color.WHITE);
                    v.setBackgroundColor(color(R.color.editor_gray_color));
                    binding.editText.setPaintFlags(iCurrentPaint | Paint.UNDERLINE_TEXT_FLAG);

                } else {
                    v.setBackgroundResource(0);
                    binding.ivUnderline.setColorFilter(color(R.color.editor_gray_color));
                    binding.editText.setPaintFlags(iCurrentPaint);
                }
                break;
            // Only the OK button changes anything; live selection and cancel do nothing.
            case R.id.ivColor:
                ColorPickerDialogBuilder
                        .with(this)
                        .setTitle("Choose color")
                        .initialColor(currentColor)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(8)
                        .setOnColorSelectedListener(selectedColor -> {

                        })
                        .setPositiveButton("ok", (dialog, selectedColor, allColors) -> {
                            currentColor = selectedColor;
                            binding.editText.setTextColor(selectedColor);

                        })
                        .setNegativeButton("cancel", (dialog, which) -> {

                        })
                        .lightnessSliderOnly()
                        .build()
                        .show();
                break;
            default:

                break;
        }

        // Runs after every click, the color button included. Creating a NORMAL typeface from the
        // current one drops its style, so the flags below apply from a plain base; for example,
        // bold on with italic off gives BOLD.
        Typeface typeface = Typeface.create(binding.editText.getTypeface(), Typeface.NORMAL);
        if (bBold && bItalic) {
            binding.editText.setTypeface(typeface, Typeface.BOLD_ITALIC);
        } else if (bBold) {
            binding.editText.setTypeface(typeface, Typeface.BOLD);
        } else if (bItalic) {
            binding.editText.setTypeface(typeface, Typeface.ITALIC);
        } else {
            binding.editText.setTypeface(typeface, Typeface.NORMAL);
        }
        binding.editText.invalidate();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The single-argument setTextSize uses sp, so progress 35 gives 35sp text.
        binding.editText.setTextSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onPause() {
        MainBaseApplication.getInstance().setCurrentActivity(null);
        super.onPause();
    }


}
