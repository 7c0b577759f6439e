/*
 * Shows a two-column grid of training items built by TitleAdapter, and plays a bundled mp3 for the
 * tapped item through one reused MediaPlayer. The tapped position indexes DataUtil.getData(), and
 * that entry names the file under voice/ in the assets. The list must therefore line up with the
 * adapter's items in order. Banner ads come from the inherited showBannerAdIfDue, and onDestroy
 * stops and releases the player.
 */
package com.welvetra.transition.activty;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvetra.transition.R;
import com.welvetra.transition.ad.BaseAdActivity;
import com.welvetra.transition.b.TitleAdapter;
import com.welvetra.transition.database.DataUtil;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.IOException;
import java.util.HashMap;

public final class MmxlActivity extends BaseAdActivity {
    /**
     * Created eagerly and reused for every tap. playVoiceFile builds a new one only if this field
     * is null, and onDestroy releases it without clearing the field.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private HashMap<Integer, View> viewCache;

    /**
     * Switches playback to another clip. Any current clip is stopped, then reset returns the
     * player to the idle state, where setDataSource is allowed. For an entry "x" the file read is
     * voice/x.mp3 in the assets.
     */
    private void playVoiceFile(String url) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }

        try {
            mediaPlayer.reset();
            AssetFileDescriptor assetFileDescriptor = getAssets().openFd("voice/" + url + ".mp3");
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            // The descriptor can be closed once setDataSource has returned, since the player no
            // longer needs the caller's copy.
            assetFileDescriptor.close();
            // Preparation runs in the background. Playback starts only in onPrepared, which also
            // tells the user to raise the volume.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public final void onPrepared(MediaPlayer it) {
                    it.start();
                    Toast.makeText(activity, "请调大手机音量播放声音开始训练吧~", Toast.LENGTH_LONG).show();
                }
            });
            // Completion and buffering events are deliberately ignored through shared no-op
            // listeners.
            mediaPlayer.setOnCompletionListener(NoOpCompletionListener.INSTANCE);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnBufferingUpdateListener(NoOpBufferingListener.INSTANCE);
        } catch (IOException e1) {
            e1.printStackTrace();
            Toast.makeText(activity, "播放失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mmxl;
    }

    @Override
    protected void initData() {
        ((QMUITopBarLayout) this.findCachedView(R.id.topBar)).setTitle("猫咪训练")
                .setTextColor(getResources().getColor(R.color.white));
        ((QMUITopBarLayout) this.findCachedView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });

        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 2));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new TitleAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter passed in is not used; the file name comes from DataUtil.getData()
                // at the tapped position.
                playVoiceFile(DataUtil.getData().get(position));
            }
        });
        showBannerAdIfDue((FrameLayout) findCachedView(R.id.adContainer), (FrameLayout) findCachedView(R.id.adContainer2));
    }

    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A player that is still playing is stopped before release, so audio ends together with
        // the screen.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
    }
}
