package midevo.alexey.carscatalog.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import midevo.alexey.carscatalog.R;
import midevo.alexey.carscatalog.data.ImagesInfoData;
import midevo.alexey.carscatalog.utils.ImageUtils;

import java.util.List;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ViewHolder> {
    private final List<ImagesInfoData> mImages;

    public ImagesAdapter(List<ImagesInfoData> images) {
        mImages = images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImagesInfoData image = mImages.get(position);
        // The small name is turned into a full URL first. For example, red.png becomes the server
        // setting followed by images/red.png. Picasso then fetches it in the background and sets
        // it on the ImageView when it arrives.
        Picasso.with(holder.itemView.getContext()).load(ImageUtils.generateImageUrlModel(image.getSmall())).into(holder.mImage);
        holder.mCopyRight.setText(image.getCopyRight());
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView mImage;
        @BindView(R.id.copyRight)
        TextView mCopyRight;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
