/*
 * Shows a list of key and value pairs, one item_detail row each, with the key and value texts
 * filled from a DetailsInfoData. It keeps the list it is given, so the row count follows that
 * list's current size.
 */
package midevo.alexey.carscatalog.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import midevo.alexey.carscatalog.R;
import midevo.alexey.carscatalog.data.DetailsInfoData;

import java.util.List;

public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.ViewHolder> {
    private final List<DetailsInfoData> mDetails;

    public DetailsAdapter(List<DetailsInfoData> details) {
        mDetails = details;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Views are recycled, so both texts are set on every bind. This replaces whatever an
        // earlier item left in the holder.
        DetailsInfoData detail = mDetails.get(position);
        holder.mKey.setText(detail.getKey());
        holder.mValue.setText(detail.getValue());
    }

    @Override
    public int getItemCount() {
        return mDetails.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.key)
        TextView mKey;
        @BindView(R.id.value)
        TextView mValue;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
