/*
 * Full-screen image viewer over the list returned by DataUtil.getImages, opened at a given index
 * through Launcher. A sliding list shows the images; clicking one loads it with Glide, blurs it on
 * a worker thread and sets the result as the blurred background. The download button asks for
 * storage permission, then saves the selected image under the app's Pictures folder and scans it
 * into the media store. Views are found through findCachedView rather than Butter Knife.
 */
package com.welvetra.transition.activty;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvetra.transition.App;
import com.welvetra.transition.R;
import com.welvetra.transition.ad.BaseAdActivity;
import com.welvetra.transition.b.PhotoPagerAdapter;
import com.welvetra.transition.database.BlurUtil;
import com.welvetra.transition.database.DataUtil;
import com.welvetra.transition.database.FileUtil;
import com.welvetra.transition.database.MediaUtil;
import com.welvetra.transition.database.PermissionUtil;
import com.welvetra.transition.view.wallpaper.SlidingRecyclerView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * 图片详情界面
 */
public final class ImageDetailsActivity extends BaseAdActivity {

    /**
     * Single shared entry point; the private constructor makes this the only Launcher instance.
     */
    public static final Launcher launcher = new Launcher();

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Puts the index in the intent extras under the key position; a null context makes the
         * call do nothing.
         */
        public final void start(Context context, int position) {
            if (context != null) {
                AnkoInternals.internalStartActivity(context, ImageDetailsActivity.class, new Pair[]{TuplesKt.to("position", position)});
            }
        }
    }


    private HashMap<Integer, View> viewCache;

    private PhotoPagerAdapter adapter;

    @Override
    protected void initData() {
        ((QMUIAlphaImageButton) findCachedView(R.id.backButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ImageDetailsActivity.this.finish();
            }
        });
        // A null or empty list closes the screen at once, before the adapter is created, so an
        // empty viewer is never shown.
        List<String> imagePaths = DataUtil.getImages();
        // Defaults to 0, the first image, when the caller gives no position.
        int position = getIntent().getIntExtra("position", 0);
        boolean hasImages = true;
        if (imagePaths == null || imagePaths.isEmpty()) {
            hasImages = false;
        }
        if (!hasImages) {
            finish();
            return;
        }
        adapter = new PhotoPagerAdapter(this);
        ((SlidingRecyclerView) findCachedView(R.id.imageList)).setAdapter(adapter);
        // Items are set before setCurrentItem below, so that the index refers to a populated list.
        adapter.setItems(imagePaths);
        adapter.setOnPhotoClickListener(new PhotoPagerAdapter.OnPhotoClickListener() {
            @Override
            public final void onPhotoClick(String path) {
                ImageDetailsActivity.this.loadImage(path);
            }
        });
        ((SlidingRecyclerView) findCachedView(R.id.imageList)).setCurrentItem(position);
        ((QMUIAlphaImageButton) findCachedView(R.id.downloadButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PermissionUtil.requestPermissions(ImageDetailsActivity.this, new PermissionUtil.OnGrantedListener() {
                    @Override
                    public final void onGranted() {
                        // Downloads whichever image the adapter reports as selected at the moment
                        // permission is granted.
                        String path = adapter.getSelectedItem();
                        // The target is the Pictures folder, then the folder named after the app,
                        // then a generated name plus .jpg; getSavePath also creates that folder.
                        String savePath = App.getInstance().getSavePath() + "/" + FileUtil.generateFileName() + ".jpg";
                        // An existing file at that path is treated as already downloaded, and no
                        // request is made.
                        if (new File(savePath).exists()) {
                            ImageDetailsActivity.this.showSuccessTip((QMUIAlphaImageButton) findCachedView(R.id.backButton), "已下载！");
                            return;
                        }
                        ImageDetailsActivity.this.downloadImage(path, savePath);
                    }
                }, "android.permission.MANAGE_EXTERNAL_STORAGE");
            }
        });
        showBannerAdIfDue((FrameLayout) findCachedView(R.id.bannerView), (FrameLayout) findCachedView(R.id.bannerView2));
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_details;
    }

    /**
     * Shows a loading indicator, streams url into savePath through RxHttp, and dismisses the
     * indicator on both success and error. RxLife.toMain delivers the result on the main thread
     * and ties the subscription to this activity's lifecycle.
     */
    private final void downloadImage(String url, final String savePath) {
        showLoading("正在下载...");
        RxHttp.get(url).asDownload(savePath).to(RxLife.toMain(this)).subscribe(new Consumer<String>() {
            @Override
            public final void accept(String path) {
                ImageDetailsActivity.this.dismissLoading();
                ImageDetailsActivity.this.showSuccessTip((QMUIAlphaImageButton) findCachedView(R.id.backButton), "下载成功~");
                // Scanning makes the saved file visible to gallery apps.
                MediaUtil.scanFile(ImageDetailsActivity.this.activity, savePath);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                ImageDetailsActivity.this.dismissLoading();
                th.printStackTrace();
                ImageDetailsActivity.this.showErrorTip((QMUIAlphaImageButton) findCachedView(R.id.backButton), "下载失败！");
            }
        });
    }

    private final void loadImage(String url) {
        RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
        builder.load(url);
        // CustomTarget receives the decoded bitmap without binding it to a view; onLoadCleared has
        // nothing to release because the bitmap is only used to make the blurred copy.
        builder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> transition) {
                // 在后台线程模糊处理，再回到主线程显示
                ThreadsKt.thread(true, false, null, null, -1, () -> {
                    final Bitmap blur = BlurUtil.blur(ImageDetailsActivity.this.context, bitmap);
                    // The ImageView may only be changed on the main thread, so the blurred bitmap
                    // is handed back through runOnUiThread.
                    ImageDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            ((ImageView) ImageDetailsActivity.this.findCachedView(R.id.blurImage)).setImageBitmap(blur);
                        }
                    });
                    return Unit.INSTANCE;
                });
            }
        });
    }

    /**
     * Same lazy id-to-view cache as in the feedback screen: findViewById runs on the first request
     * for each id, and a null result is searched for again on the next request.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
