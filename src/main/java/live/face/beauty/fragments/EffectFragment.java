/*
 * Renders a photo through a fixed chain: an FX colour matrix chosen by index, then every filter
 * pack layer in listFilterParam, then texture, overlay and border assets, and hands each result to
 * the BitmapReadyListener. parameterGlobal.selectedIndex holds one chosen index per tab; the four
 * EffectAdapters write it, and applyEffects and updateAdapters read it. setBitmap or
 * setBitmapAndResetBlur must supply sourceBitmap before any choice starts a render. showList
 * switches the single RecyclerView between the outer menu and an inner list and sets which tabs
 * and buttons are visible.
 */
package live.face.beauty.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import live.face.beauty.R;
import live.face.beauty.adapter.EffectAdapter;
import live.face.beauty.adapter.FilterAdapter;
import live.face.beauty.adapter.FilterTypeAdapter;
import live.face.beauty.helpers.AssetsHelper;
import live.face.beauty.helpers.ResourceHelper;
import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.objects.FilterParamObject;
import live.face.beauty.objects.ResFilterObject;
import live.face.beauty.utils.Parameter;

/**
 * Effect mode: four tabs (FX, Border, Overlay, Texture), each opening an EffectAdapter list.
 * Filter mode: the list of filter packs, each opening a FilterAdapter. Every choice renders the
 * photo again and hands the result to the BitmapReadyListener.
 */
public class EffectFragment extends Fragment {
    /**
     * Indices into parameterGlobal.selectedIndex and effectAdapters; onCreateView pairs TAB_IDS[i]
     * with the i-th TypeAdapter value.
     */
    private static final int FX = 0, BORDER = 1, OVERLAY = 2, TEXTURE = 3;
    private static final int[] TAB_IDS = {R.id.buttonFx, R.id.buttonBorder, R.id.buttonOverlay, R.id.buttonTexture};

    // The FX colour filters 1..22: saturation, red, green and blue scale, then an offset added to
    // the three colours.
    private static final float[][] FX_FILTERS = {
            {0, 1, 1, 1, 0}, {0, 1.2f, 1, 0.8f, 0}, {1, 1.2f, 1, 0.8f, 0}, {1, 0.8f, 1, 1.2f, 0},
            {1.8f, 1, 1, 1, 0}, {0.5f, 1, 1, 1, 0}, {1, 1, 1, 1, 40}, {1, 1, 1, 1, -40},
            {0.7f, 0.9f, 0.9f, 0.9f, 30}, {1, 1.2f, 0.9f, 1, 0}, {1, 0.9f, 1.2f, 0.9f, 0},
            {0, 0.9f, 1, 1.2f, 0}, {1, 1.1f, 1.1f, 0.7f, 0}, {1, 1.1f, 0.8f, 1.2f, 0},
            {1.5f, 1.1f, 1, 0.9f, 0}, {0, 1, 1, 1, -30}, {0, 1, 1, 1, 30}, {1, 0.7f, 1, 1, 0},
            {1, 1, 0.7f, 1, 0}, {1, 1, 1, 0.7f, 0}, {1.2f, 1.2f, 0.9f, 0.7f, 10},
            {0.6f, 0.8f, 0.9f, 1.2f, -20}};

    public EffectEditorFragment effectEditorFragment;
    public boolean isFromEffectEditor;
    /**
     * Both are true at the outer menu and false inside a list; showList always sets them together.
     */
    public boolean isOut = true, isOutFilter = true;
    /**
     * One entry per filter pack name, in first-use order, which is also the order in which their
     * layers are blended.
     */
    public ArrayList<FilterParamObject> listFilterParam = new ArrayList<>();
    /**
     * setParameters passes new values through its set method, so this same object is kept.
     */
    public Parameter parameterGlobal = new Parameter();

    boolean filterMode;
    Bitmap sourceBitmap;
    // The photo with its FX filter, kept while the same photo is edited.
    Bitmap fxBitmap;
    /**
     * The FX index that fxBitmap was made with; a different selection rebuilds it.
     */
    int fxIndex;
    BitmapReadyListener bitmapReadyListener;

    View llEffectTabs, llEffectList, buttonOk, buttonBackOK;
    RecyclerView recyclerView;
    /**
     * One adapter per tab, created in onCreateView; until then they are null, which updateAdapters
     * checks through the first slot.
     */
    EffectAdapter[] effectAdapters = new EffectAdapter[4];
    FilterTypeAdapter filterTypeAdapter;

    public interface BitmapReadyListener {
        void onBitmapReady(Bitmap bitmap);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_effect, container, false);
        llEffectTabs = view.findViewById(R.id.llEffectTabs);
        llEffectList = view.findViewById(R.id.llEffectList);
        buttonOk = view.findViewById(R.id.buttonOk);
        buttonBackOK = view.findViewById(R.id.buttonBackOK);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        buttonOk.setOnClickListener(v -> myClickHandler(v.getId()));
        buttonBackOK.setOnClickListener(v -> myClickHandler(v.getId()));
        EffectAdapter.TypeAdapter[] types = EffectAdapter.TypeAdapter.values();
        for (int i = 0; i < types.length; i++) {
            // A copy of i for the lambda below, which needs an effectively final value.
            int type = i;
            view.findViewById(TAB_IDS[i]).setOnClickListener(v -> myClickHandler(v.getId()));
            // Any choice in a tab's list renders the photo again at once.
            effectAdapters[i] = new EffectAdapter(true, types[i], this, position -> applyEffects(),
                    R.color.bar_dark, R.color.primary, 100);
            // Each adapter writes its selection into its own slot of parameterGlobal.
            effectAdapters[i].setSelectedIndexChangedListener(position -> parameterGlobal.selectedIndex[type] = position);
        }
        filterTypeAdapter = new FilterTypeAdapter(getActivity(), this, new ArrayList<>(), new ArrayList<>());
        // These run only after all views and adapters exist, since they touch recyclerView and the
        // adapters.
        updateFilterType();
        updateAdapters();
        showMenu();
        return view;
    }

    public void setBitmapReadyListener(BitmapReadyListener listener) {
        bitmapReadyListener = listener;
    }

    public void setBitmap(Bitmap bitmap) {
        // Keeps the cached fxBitmap, so it is reused; setBitmapAndResetBlur is the entry for a
        // different photo.
        sourceBitmap = bitmap;
    }

    public void setBitmapAndResetBlur(Bitmap bitmap) {
        sourceBitmap = bitmap;
        // Dropping fxBitmap makes the next render rebuild the FX layer from the new photo.
        fxBitmap = null;
    }

    public void setParameters(Parameter parameter) {
        // Renders at once, so sourceBitmap must already be set; before the view exists,
        // updateAdapters does nothing.
        parameterGlobal.set(parameter);
        updateAdapters();
        applyEffects();
    }

    public void resetParametersWithoutChange() {
        // Resets the choices and the lists' highlights without rendering or calling the listener.
        parameterGlobal.reset();
        updateAdapters();
    }

    public void setFilterMode(boolean filterMode) {
        this.filterMode = filterMode;
        // Before the view exists, showMenu would touch unset views; onCreateView shows the menu
        // itself later.
        if (getView() != null) {
            showMenu();
        }
    }

    public void myClickHandler(int id) {
        // OK and back both return to the outer menu; a tab id opens that tab's list.
        if (id == R.id.buttonOk || id == R.id.buttonBackOK) {
            showMenu();
        }
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (id == TAB_IDS[i]) {
                showList(effectAdapters[i], false);
            }
        }
    }

    public void updateFilterType() {
        // Downloaded filter packs come from the resource folder and built-in ones from the filters
        // asset folder; both lists go to the adapter.
        Context context = SingletonHelper.getInstance().context;
        File folder = ResourceHelper.getResourcePath(context, ResFilterObject.getTypeNameStatic());
        filterTypeAdapter.update(ResourceHelper.getResFiles(folder.getPath()),
                AssetsHelper.getListFilesAndFolders(context, "filters"));
    }

    public void onFilterClick(File file) {
        // In getFilterParam, a downloaded pack is keyed by its file name and an asset pack by its
        // path.
        showList(new FilterAdapter(getActivity(), this, file, getFilterParam(file.getName())), false);
    }

    public void onFilterClick(String path) {
        showList(new FilterAdapter(getActivity(), this, path, getFilterParam(path)), false);
    }

    public void onFilterSelected(String name, String data, String data2, String data3, int index, PorterDuff.Mode mode) {
        FilterParamObject filterParam = getFilterParam(name);
        // The pack's value is kept; only its files, index and mode change.
        filterParam.update(data, data2, data3, index, filterParam.getValue(), mode);
        applyEffects();
    }

    public Bitmap setFilterCopy(int index, Bitmap bitmap) {
        // Index 0 means no FX and returns the same bitmap, not a copy.
        if (index == 0) {
            return bitmap;
        }
        // Index n uses row n - 1, so indices 1 to 22 are valid.
        float[] f = FX_FILTERS[index - 1];
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation comes first, then a per-channel scale plus offset. For example, row {1, 1, 1,
        // 1, 40} keeps the colours and adds 40 to red, green and blue, capped at 255.
        colorMatrix.setSaturation(f[0]);
        colorMatrix.postConcat(new ColorMatrix(new float[]{f[1], 0, 0, 0, f[4], 0, f[2], 0, 0, f[4],
                0, 0, f[3], 0, f[4], 0, 0, 0, 1, 0}));
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // Drawn into a new bitmap, so the input stays unchanged.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    public Bitmap setBorderCopy(Bitmap bitmap, int index) {
        // The asset at the index is drawn over at full alpha; if it comes back null, blend returns
        // the input unchanged.
        return blend(bitmap, getAsset(SingletonHelper.getInstance().getListBordersAsset().get(index)), PorterDuff.Mode.SRC_OVER, 255);
    }

    public Bitmap pipelineCopy(Bitmap bitmap, int index) {
        return blend(bitmap, getAsset(SingletonHelper.getInstance().getListOverlaysAsset().get(index)), PorterDuff.Mode.SRC_OVER, 255);
    }

    public Bitmap filterMultiplyCopy(Bitmap bitmap, int index) {
        // The texture path list and the mode list are read at the same index, so they must line
        // up.
        String path = SingletonHelper.getInstance().getListTexturesAsset().get(index);
        int textureMode = SingletonHelper.getInstance().getListTexturesModeAsset().get(index);
        // Any other mode value draws the texture normally over the photo.
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_OVER;
        if (textureMode == SingletonHelper.MODE_MULTIPLY) {
            mode = PorterDuff.Mode.MULTIPLY;
        } else if (textureMode == SingletonHelper.MODE_OVERLAY) {
            mode = PorterDuff.Mode.OVERLAY;
        } else if (textureMode == SingletonHelper.MODE_SCREEN) {
            mode = PorterDuff.Mode.SCREEN;
        }
        return blend(bitmap, getAsset(path), mode, 255);
    }

    /**
     * The photo with its FX filter, the chosen filter packs, then the texture, overlay and border.
     */
    private void applyEffects() {
        Bitmap bitmap = sourceBitmap;
        // FX 0 skips the colour filter and starts from the photo itself.
        if (parameterGlobal.selectedIndex[FX] != 0) {
            // Reused while the FX index is unchanged, so other choices redo only the later layers.
            if (fxBitmap == null || fxIndex != parameterGlobal.selectedIndex[FX]) {
                fxIndex = parameterGlobal.selectedIndex[FX];
                fxBitmap = setFilterCopy(fxIndex, sourceBitmap);
            }
            bitmap = fxBitmap;
        }
        for (FilterParamObject filterParam : listFilterParam) {
            // Up to three layer files per pack. A null or missing file name goes to getAsset, and
            // a null layer is skipped by blend.
            for (String fileName : new String[]{filterParam.getFileName(), filterParam.getFileName2(), filterParam.getFileName3()}) {
                // A downloaded pack names files, an asset pack names assets.
                Bitmap layer = fileName != null && new File(fileName).exists() ? BitmapFactory.decodeFile(fileName)
                        : getAsset(fileName);
                // Each layer blends with its pack's own mode, and the pack's value serves as
                // alpha; the defaults are OVERLAY at 255.
                bitmap = blend(bitmap, layer, filterParam.getMode(), filterParam.getValue());
            }
        }
        // The order is fixed: texture, then overlay, then border last, so the border sits on top
        // of everything.
        bitmap = filterMultiplyCopy(bitmap, parameterGlobal.selectedIndex[TEXTURE]);
        bitmap = pipelineCopy(bitmap, parameterGlobal.selectedIndex[OVERLAY]);
        bitmap = setBorderCopy(bitmap, parameterGlobal.selectedIndex[BORDER]);
        if (bitmapReadyListener != null) {
            bitmapReadyListener.onBitmapReady(bitmap);
        }
    }

    /**
     * A copy of bitmap with layer stretched over it in the given mode; no layer gives bitmap back.
     */
    private Bitmap blend(Bitmap bitmap, Bitmap layer, PorterDuff.Mode mode, int alpha) {
        if (layer == null) {
            return bitmap;
        }
        // A mutable ARGB copy, so the input, which may be sourceBitmap or the cached fxBitmap,
        // stays unchanged.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(alpha);
        paint.setXfermode(new PorterDuffXfermode(mode));
        // A null source rect takes the whole layer and stretches it to the result, e.g. a 500x500
        // border over a 1000x800 photo becomes 1000x800.
        new Canvas(result).drawBitmap(layer, null, new Rect(0, 0, result.getWidth(), result.getHeight()), paint);
        return result;
    }

    private Bitmap getAsset(String path) {
        return AssetsHelper.getBitmapFromAsset(SingletonHelper.getInstance().context, path);
    }

    private FilterParamObject getFilterParam(String name) {
        for (FilterParamObject filterParam : listFilterParam) {
            if (filterParam.getFilterName().equals(name)) {
                return filterParam;
            }
        }
        // An unknown name gets a new entry with no files, index 0, value 255 and OVERLAY; it is
        // appended, so it blends after earlier packs.
        FilterParamObject filterParam = new FilterParamObject(name, null, null, null, 0, 255, PorterDuff.Mode.OVERLAY);
        listFilterParam.add(filterParam);
        return filterParam;
    }

    private void updateAdapters() {
        // Before onCreateView the adapters don't exist, and the values wait in parameterGlobal.
        if (effectAdapters[0] == null) {
            return;
        }
        for (int i = 0; i < effectAdapters.length; i++) {
            effectAdapters[i].setSelectedIndex(parameterGlobal.selectedIndex[i]);
            effectAdapters[i].notifyDataSetChanged();
        }
    }

    private void showMenu() {
        // Filter mode shows the pack list; effect mode shows the tabs with an empty list.
        showList(filterMode ? filterTypeAdapter : null, true);
    }

    /**
     * out is the outer level: the tabs in effect mode, the list of packs in filter mode.
     */
    private void showList(RecyclerView.Adapter adapter, boolean out) {
        isOut = out;
        isOutFilter = out;
        recyclerView.setAdapter(adapter);
        // Tabs show only at the outer level of effect mode, and the list box otherwise. OK shows
        // in effect mode, and the back-OK button only inside a filter pack.
        llEffectTabs.setVisibility(out && !filterMode ? View.VISIBLE : View.GONE);
        llEffectList.setVisibility(out && !filterMode ? View.GONE : View.VISIBLE);
        buttonOk.setVisibility(filterMode ? View.GONE : View.VISIBLE);
        buttonBackOK.setVisibility(filterMode && !out ? View.VISIBLE : View.GONE);
    }
}
