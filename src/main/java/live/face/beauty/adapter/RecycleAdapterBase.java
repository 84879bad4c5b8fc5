/*
 * Adapter base whose members do nothing: no holders, zero items, and an empty selection hook for
 * subclasses to override.
 */
package live.face.beauty.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RecycleAdapterBase<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returning null means a subclass must override this before the adapter is given any
        // items.
        return null;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public void setSelectedPositinVoid(){

    }
}
