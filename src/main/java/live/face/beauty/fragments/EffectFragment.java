package live.face.beauty.fragments;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;

import live.face.beauty.objects.FilterParamObject;
import live.face.beauty.utils.Parameter;

public class EffectFragment extends Fragment {
    public EffectEditorFragment effectEditorFragment;
    public boolean isFromEffectEditor;
    public boolean isOut, isOutFilter;
    public ArrayList<FilterParamObject> listFilterParam;
    public Parameter parameterGlobal;

    public interface BitmapReadyListener {
        void onBitmapReady(Bitmap bitmap);
    }

    public void setBitmapReadyListener(BitmapReadyListener listener) {
    }

    public void setBitmap(Bitmap bitmap) {
    }

    public void setBitmapAndResetBlur(Bitmap bitmap) {
    }

    public void setParameters(Parameter parameter) {
    }

    public void setFilterMode(boolean filterMode) {
    }

    public void resetParametersWithoutChange() {
    }

    public void myClickHandler(int id) {
    }

    public void updateFilterType() {
    }

    public void onFilterClick(File file) {
    }

    public void onFilterClick(String path) {
    }

    public void onFilterSelected(String name, String data, String data2, String data3, int index, PorterDuff.Mode mode) {
    }

    public Bitmap setFilterCopy(int index, Bitmap bitmap) {
        return bitmap;
    }

    public Bitmap setBorderCopy(Bitmap bitmap, int index) {
        return bitmap;
    }

    public Bitmap pipelineCopy(Bitmap bitmap, int index) {
        return bitmap;
    }

    public Bitmap filterMultiplyCopy(Bitmap bitmap, int index) {
        return bitmap;
    }
}
