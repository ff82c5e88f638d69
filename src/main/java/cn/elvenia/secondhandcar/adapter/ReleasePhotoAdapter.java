/*
 * Shows the photos picked for a car listing as thumbnails followed by an "add photo" tile. Both
 * the constructor and updateList append an empty string, which bindInfo renders as the add tile
 * with no delete icon; other entries are local file paths or http URLs. Tapping a tile reports its
 * path and position to ReleaseCarClickListener. Tapping a tile's delete icon removes that entry
 * and redraws the whole list.
 */
package cn.elvenia.secondhandcar.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.ustcar.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//ReleasePhotoAdapter 发布车的图集
public class ReleasePhotoAdapter extends RecyclerView.Adapter<ReleasePhotoAdapter.ViewHolder> {
    /**
     * The constructor stores the caller's list itself and getShowPhotoList returns it, so changes
     * on either side show up on the other, trailing empty entry included.
     */
    private List<String> showPhotos = new ArrayList<>();

    /**
     * The list passed in is modified: an empty entry is appended to it for the add tile.
     */
    public ReleasePhotoAdapter(ArrayList<String> list) {
        this.showPhotos = list;
        showPhotos.add("");
    }

    /**
     * Returns the live list including the trailing empty entry, so callers wanting only photos
     * have to skip it.
     */
    public List<String> getShowPhotoList() {
        return showPhotos;
    }

    /**
     * Replaces the content in place and re-adds the empty entry. It does not notify the adapter,
     * so callers must call notifyDataSetChanged afterwards for the grid to change.
     */
    public void updateList(List<String> list) {
        this.showPhotos.clear();
        this.showPhotos.addAll(list);
        this.showPhotos.add("");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_release_photo, parent, false);
        return new ViewHolder(view);
    }

    private ReleaseCarClickListener clickListener;

    public void setClickListener(ReleaseCarClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The listeners below capture position. Because removal calls notifyDataSetChanged, every
        // row is rebound and its captured position is refreshed.
        String path = showPhotos.get(position);
        holder.bindInfo(path);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener == null) {
                    return;
                }
                // The path is looked up again at click time rather than reusing the one that was
                // bound.
                String path = showPhotos.get(position);
                clickListener.onClick(path, position);
            }
        });
        holder.imgQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal needs a valid position and at least two entries, so a lone remaining
                // entry is never removed. notifyDataSetChanged then rebinds all rows so their
                // captured positions match the shorter list.
                if ((showPhotos.size() > position) && showPhotos.size() > 1) {
                    showPhotos.remove(position);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return showPhotos.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.sdv_car)
        SimpleDraweeView sdvCar;
        @Bind(R.id.img_quxiao)
        ImageView imgQuxiao;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindInfo(String path) {
            if (path.isEmpty()) {
                //add pic
                sdvCar.setImageURI(Uri.parse("res://cn.elvenia.ustcar/" + R.drawable.ic_add_photo));
                imgQuxiao.setVisibility(View.GONE);
            } else {
                Uri uri;
                // Strings starting with http are loaded as URLs; anything else is treated as a
                // local path and turned into a file URI.
                if (path.startsWith("http")) {
                    uri = Uri.parse(path);
                } else {
                    uri = Uri.fromFile(new File(path));
                }
                // The resize options make the pipeline decode to about 140dp square instead of the
                // full picture, which keeps memory low for large photos.
                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(Tools.dip2px(sdvCar.getContext(), 140), Tools.dip2px(sdvCar.getContext(), 140)))
                        .build();

                // Passing the view's current controller lets Fresco reuse it for the recycled
                // view.
                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setOldController(sdvCar.getController());

                AbstractDraweeController controller = builder.
                        setImageRequest(request)
                        .build();
                sdvCar.setController(controller);
                imgQuxiao.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * info is the entry's string: empty for the add tile, otherwise the path or URL.
     */
    public interface ReleaseCarClickListener {
        void onClick(Object info, int position);
    }
}
