/*
 * A banner adapter that shows each RecommendApp as a full-size, center-cropped image loaded by
 * Glide from its image URL. Holders are plain ImageViews built in code, and refreshData swaps the
 * whole list in place and redraws every page.
 */
package galbedex.lib.ui.recommendapp;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import galbedex.lib.entity.RecommendApp;

public class ImageAdapter extends BannerAdapter<RecommendApp, ImageHolder> {

    public ImageAdapter(@NonNull List<RecommendApp> datas) {
        super(datas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // 当前没有xml作为子项的布局，所以自行new
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshData(@NonNull List<RecommendApp> dataList) {
        // Refills the adapter's own list rather than replacing it. If dataList is that same list,
        // clear empties it first and the banner ends up empty.
        mDatas.clear();
        mDatas.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindView(ImageHolder holder, RecommendApp data, int position, int size) {
        // Glide.with on the view's context ties the request to that context's lifecycle, and
        // centerCrop matches the view's scale type.
        Glide.with(holder.imageView.getContext())
                .load(data.getImageUrl())
                .apply(new RequestOptions().centerCrop())
                .into(holder.imageView);
    }
}
