/*
 * Supplies spinner rows that show each font name drawn in its own typeface. The closed spinner and
 * its drop-down list use the same row builder, matching names and typefaces by index.
 */
package live.face.beauty.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import live.face.beauty.R;

public class SpinnerFontAdapter extends ArrayAdapter<String> {

    private ArrayList<String> mData;
    private Context mContext;
    ArrayList<Typeface> listTypeface;

    public SpinnerFontAdapter(Context context, int resource, int textViewResourceId, ArrayList<String> objects, ArrayList<Typeface> listTypeface) {
        super(context, resource, textViewResourceId, objects);
        this.mContext = context;
        this.mData = objects;
        this.listTypeface = listTypeface;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new row is inflated on every call.
        return getCustomView(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position);
    }

    View getCustomView(int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the inflater does not apply the layout root's layout parameters to
        // the row.
        View row = inflater.inflate(R.layout.item_spinner_font, null);
        TextView tvFontName = row.findViewById(R.id.tvFontName);
        tvFontName.setText(mData.get(position));
        // listTypeface must hold at least as many entries as mData, or this index throws for the
        // last rows.
        tvFontName.setTypeface(this.listTypeface.get(position));
        return row;
    }
}
