/*
 * Pages through a list of image paths, showing each in a zoomable PhotoView loaded by Glide. Items
 * start empty and are replaced as a whole by setItems. A click delivered through onItemClick
 * records that page's path as the selected one and passes it to OnPhotoClickListener.
 */
package com.welvetra.transition.b;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.view.photoview.PhotoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.welvetra.transition.R;
import com.welvetra.transition.view.wallpaper.WallpaperAdapterBase;

import java.util.ArrayList;
import java.util.List;

public class PhotoPagerAdapter extends WallpaperAdapterBase<PhotoPagerAdapter.PhotoViewHolder> {
    private final Context context;
    private final List<String> items;
    /**
     * Null until the first click; afterwards holds the path of the last clicked page.
     */
    private String selectedItem;

    public interface OnPhotoClickListener {
        void onPhotoClick(String path);
    }

    private OnPhotoClickListener listener;

    public PhotoPagerAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public void onItemClick(int position, View view) {
        selectedItem = items.get(position);
        if (listener != null) {
            listener.onPhotoClick(selectedItem);
        }
    }

    public String getSelectedItem() {
        return selectedItem;
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        // DATA puts the original fetched bytes in the disk cache rather than resized results, so
        // the same image can be decoded again at other sizes without fetching it anew.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context)
                .load(items.get(position))
                .apply(options)
                .into(holder.photoView);
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row its layout params while
        // leaving attachment to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_details, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the new list into the adapter's own list and redraws everything; an empty list clears
     * the pager.
     */
    public void setItems(List<String> newItems) {
        this.items.clear();
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public PhotoView photoView;

        PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.photo_view);
        }
    }
}
