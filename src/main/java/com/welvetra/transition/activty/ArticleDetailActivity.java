/*
 * Shows an article passed in as a SkillModel: its title goes in the top bar, and its url string is
 * turned into edited HTML on a worker thread and then loaded into the WebView on the main thread.
 * A loading indicator covers the wait, and a banner ad is shown through the base class. Callers
 * open the screen with start, which stores the model under the key skillModel.
 */
package com.welvetra.transition.activty;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.welvetra.transition.R;
import com.welvetra.transition.ad.BaseAdActivity;
import com.welvetra.transition.entity.SkillModel;
import com.welvetra.transition.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends BaseAdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initData() {
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The intent must carry a non-null SkillModel under skillModel; without it the next line
        // throws.
        SkillModel skillModel = (SkillModel) getIntent().getSerializableExtra("skillModel");
        topBar.setTitle(skillModel.title).setTextColor(getResources().getColor(R.color.white));
        loadArticle(skillModel.url);
        showBannerAdIfDue(bannerView, (ViewGroup) findViewById(R.id.bannerView2));
    }

    /**
     * 在后台线程解析文章 HTML，处理后显示到 WebView
     */
    private void loadArticle(final String url) {
        showLoading("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Jsoup parses the given string as HTML markup into a document tree that the steps
                // below edit in place.
                Document doc = Jsoup.parse(url);
                Elements mContentTxtEles = doc.getElementsByClass("entry-content");//目标正文内容

                Elements imgs = doc.getElementsByTag("img");/** 获取图片标签 */
                for (Element ele : imgs) {
                    // Images are stretched to full width with automatic height so they fit the
                    // WebView, and data-original is copied into src whenever it is non-empty.
                    ele.attr("width", "100%").attr("height", "auto");

                    if (!ele.attr("data-original").isEmpty()) {
                        ele.attr("src", ele.attr("data-original"));
                    }
                }

                Elements linkList = doc.getElementsByTag("a");/* 去掉所有a标签中的url  */
                for (Element ele : linkList) {
                    // Removing href leaves the link text visible but not clickable.
                    ele.removeAttr("href");
                }

                // Only the entry-content elements themselves lose the wpcom_keyword_link class;
                // their descendants are left as they are.
                mContentTxtEles.removeClass("wpcom_keyword_link");/* 去除样式 */

                Elements paragraphs_last = doc.getElementsByClass("entry-copyright");
                if (paragraphs_last != null) {
                    paragraphs_last.remove();/* 去版权 */
                }
                final String html = doc.html();

                Log.i("8899", "run: ");
                // Posting through the top bar moves the view update back to the main thread, which
                // views require.
                topBar.post(new Runnable() {
                    @Override
                    public void run() {/** 刷新在主线程 */
                        dismissLoading();
                        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    }
                });
            }
        }.start();

    }

    public static void start(Context context, SkillModel skillModel) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("skillModel", skillModel);
        context.startActivity(intent);
    }
}
