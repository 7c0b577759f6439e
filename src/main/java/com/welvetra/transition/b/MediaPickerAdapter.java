/*
 * Grid adapter for picking media: each row shows a thumbnail or an audio icon, a checkbox and, for
 * non-image items, a duration, and tapping a row toggles its selection. The adapter registers
 * itself as its own click listener, keeps the chosen models in selectedItems and redraws only the
 * rows whose checked state changed. A cap of one makes it single choice, where a new tap replaces
 * the old pick. Any larger cap is enforced by refusing the tap and calling OnSelectLimitListener.
 */
package com.welvetra.transition.b;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvetra.transition.R;
import com.welvetra.transition.entity.MediaModel;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.ArrayList;
import java.util.List;

/**
 * select media
 */
public class MediaPickerAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> implements OnItemClickListener {
    private final int maxSelectCount;
    /**
     * Checked state comes only from this list, looked up with contains, so matching depends on
     * MediaModel equality.
     */
    private final ArrayList<MediaModel> selectedItems = new ArrayList<>();

    public interface OnSelectLimitListener {
        void onLimitReached();
    }

    private OnSelectLimitListener listener;

    public MediaPickerAdapter(List<MediaModel> data, int maxSelectCount) {
        super(R.layout.item_picker_media, data);
        setOnItemClickListener(this);
        this.maxSelectCount = maxSelectCount;
    }

    /**
     * Copies the given selection into this adapter's own list, so later edits to the caller's list
     * are not seen here.
     */
    public MediaPickerAdapter(List<MediaModel> data, int maxSelectCount, ArrayList<MediaModel> selectedItems) {
        super(R.layout.item_picker_media, data);
        setOnItemClickListener(this);
        this.maxSelectCount = maxSelectCount;
        this.selectedItems.clear();
        this.selectedItems.addAll(selectedItems);
    }

    @Override
    protected void convert(BaseViewHolder helper, @NonNull MediaModel item) {
        QMUIRadiusImageView2 imageView = helper.getView(R.id.qiv2_item);
        // Flag 1 marks audio, which has no picture, so a fixed icon is centred instead of loading
        // the path.
        if (item.getFlag() == 1) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(R.drawable.icon_audio);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this.getContext()).load(item.getPath()).into(imageView);
        }

        CheckBox checkbox = helper.getView(R.id.cb_item);
        checkbox.clearFocus();
        checkbox.setChecked(selectedItems.contains(item));

        TextView textView = helper.getView(R.id.tv_item);
        // Flag 0 marks images, which have no duration to show.
        if (item.getFlag() == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getDuration());
        }
    }

    /**
     * Returns the live list, not a copy; changes made by the caller alter what the rows show after
     * their next bind.
     */
    public ArrayList<MediaModel> getSelectedItems() {
        return selectedItems;
    }

    public void setOnSelectLimitListener(OnSelectLimitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        MediaModel item = this.getItem(position);

        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            // Single choice: drop the previous pick and redraw its row before adding the new one,
            // e.g. with a cap of 1 and A picked, tapping B unchecks A's row and checks B.
            if (maxSelectCount == 1 && selectedItems.size() == maxSelectCount) {
                int index = getItemPosition(selectedItems.get(0));
                selectedItems.clear();
                notifyItemChanged(index);
            } else if (selectedItems.size() == maxSelectCount) {
                if (listener != null) {
                    listener.onLimitReached();
                }
                return;
            }
            selectedItems.add(item);
        }
        notifyItemChanged(position);
    }
}
