/*
 * Binds a list of cars to RecyclerView rows built from item_car, each showing a name and a years
 * text. A tap on a row passes its car to one optional listener. The adapter keeps the list it is
 * given rather than a copy, so it reads the caller's current contents on every bind and count.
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
import midevo.alexey.carscatalog.data.CarListInfoData;

import java.util.List;

public class CarsAdapter extends RecyclerView.Adapter<CarsAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(CarListInfoData car);
    }

    private final List<CarListInfoData> mCars;
    /**
     * Null until setOnItemClickListener is called, and taps are ignored while it stays null.
     */
    private OnItemClickListener mListener;

    public CarsAdapter(List<CarListInfoData> cars) {
        mCars = cars;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CarListInfoData car = mCars.get(position);
        holder.mName.setText(car.getName());
        holder.mYears.setText(car.getYears());
        // The listener and position are read when the click happens, not at bind time. A listener
        // set after binding still gets taps, and the car matches the holder's current position
        // even if items moved.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(mCars.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCars.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.years)
        TextView mYears;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
