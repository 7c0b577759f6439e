/*
 * Shows the privacy policy when type is 0 and the user agreement otherwise, inside a WebView. Each
 * document's URL is requested from getPolicyInfo with its own umengid key and the channel id. On a
 * success code it loads baseUrl plus the returned page URL; on another code or a network error it
 * loads a bundled HTML file from the assets. After every page finishes loading, two JavaScript
 * calls pass in the company name and the app name, so both the remote and the bundled pages need
 * setCompany and textModify defined. A loading indicator is shown before the request and dismissed
 * on error or completion.
 */
package com.welvetra.transition.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.welvetra.transition.R;
import com.welvetra.transition.base.BaseActivity;
import com.welvetra.transition.entity.ApiConfig;
import com.welvetra.transition.entity.ChannelIdConfig;
import com.welvetra.transition.entity.PolicyInfoModel;
import com.welvetra.transition.entity.PolicyModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;

public class PrivacyActivity extends BaseActivity {

    /**
     * The caller supplies the context. The type travels as the "type" extra that initData reads
     * back.
     */
    public static void startPrivacyActivity(Context context, int type) {
        // 打开隐私政策（type 为 0）或用户协议页面
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initData() {
        // A missing extra defaults to 0, which opens the privacy policy.
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript must be enabled for the injected setCompany and textModify calls to run page
        // functions.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDefaultTextEncodingName("UTF-8");
        this.webView.setWebViewClient(new WebViewClient() {
            // Runs after each load, including the bundled fallback pages, so the names are applied
            // whichever source was shown. The results of both scripts are ignored.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });
        // Only the title and the request differ between the two documents; the WebView setup above
        // is shared.
        if (type == 0) {
            topBar.setTitle("隐私政策");
            this.loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            this.loadUserAgreement();
        }

        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    /**
     * Requests the policy URL under the package-name key. RxLife.toMain delivers callbacks on the
     * main thread, bound to this activity's lifecycle.
     */
    private void loadPrivacyPolicy() {
        showLoading("加载中...");
        RxHttp request = RxHttp.postForm(ApiConfig.getPolicyInfo);
        request.add("umengid", "com.welvetra.transition");
        request.add("channelId", ChannelIdConfig.getValue());

        request.asClass(PolicyInfoModel.class).to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel result) {
                        System.out.println("onNext: " + result);
                        if (result.getCode() == PolicyModel.SUCCESSCODE) {
                            // The success URL is baseUrl joined directly to the returned page
                            // path.
                            webView.loadUrl(ApiConfig.baseUrl + result.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        dismissLoading();
                    }
                });
    }

    /**
     * Same flow as loadPrivacyPolicy, but with the package name plus ".UserRule" as the key and
     * user_agreement.html as the fallback.
     */
    private void loadUserAgreement() {
        showLoading("加载中...");
        RxHttp request = RxHttp.postForm(ApiConfig.getPolicyInfo);
        request.add("umengid", "com.welvetra.transition.UserRule");
        request.add("channelId", ChannelIdConfig.getValue());

        request.asClass(PolicyInfoModel.class).to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel result) {
                        System.out.println("onNext: " + result);
                        if (result.getCode() == PolicyModel.SUCCESSCODE) {
                            webView.loadUrl(ApiConfig.baseUrl + result.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        dismissLoading();
                    }
                });
    }
    /**
     * Used as the top bar back button's click handler.
     */
    private void onBackClick(View it) {
        finish();
    }
}
