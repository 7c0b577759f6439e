package com.welvetra.transition;

/**
 * 通过 findViewById 查找的控件 id
 */
public final class ViewIds {
    public static final int topBar = R.id.topBar;
    public static final int top_bar = R.id.top_bar;
    public static final int submit = R.id.submit;
    public static final int backButton = R.id.backButton;
    public static final int imageList = R.id.imageList;
    public static final int downloadButton = R.id.downloadButton;
    public static final int bannerView = R.id.bannerView;
    public static final int bannerView2 = R.id.bannerView2;
    public static final int blurImage = R.id.blurImage;
    public static final int content = R.id.content;
    public static final int adContainer = R.id.adContainer;
    public static final int adContainer2 = R.id.adContainer2;
    public static final int list = R.id.list;
    public static final int recycler_picker_media = R.id.recycler_picker_media;
    public static final int empty_view = R.id.empty_view;

    private ViewIds() {
    }
}
