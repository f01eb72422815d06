/*
 * Shows a web page in a WebView and lets that page call a small set of native actions. Static
 * `openUrl*` helpers put the url and optional title into the Intent. `initData()` configures the
 * WebView, attaches the JavaScript bridge and three callback clients, and loads the url with a
 * user-token header. The page client routes non-http links and records in `bridgeOpen` whether the
 * page's host matches the starting url's host. Every bridge method except the empty `jumpNative`
 * checks that flag before acting. The title bar's back, close and right buttons follow navigation
 * state and bridge calls.
 */
package com.peltavan.pcg.ui.main.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseActivity;
import com.peltavan.pcg.base.ShareResultListener;
import com.peltavan.pcg.bean.CopyTextBean;
import com.peltavan.pcg.bean.WebShareBean;
import com.peltavan.pcg.user.SessionManager;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.utils.LogUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Des:H5显示
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;

    /**
     * Starts as the "title" extra; `onPageFinished` replaces it with the document title when no
     * extra was given.
     */
    private String pageTitle; // 页面标题
    /**
     * Starts as the "url" extra and is overwritten with each finished page's url.
     */
    private String pageUrl; // 页面链接
    /**
     * Written on the UI thread in `onPageStarted` and read on the JavaScript bridge thread, hence
     * volatile.
     */
    private volatile boolean bridgeOpen = true; // 当前页面与打开的链接同域时，h5才可调用native

    public static void openUrl(Context context, String url) {
        openUrlWithTitle(context, url, "");
    }

    /**
     * Puts no title extra, so the title bar takes the page's own title once it loads.
     */
    public static void openUrlForResult(Activity activity, String url, int requestCode) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openUrlWithTitle(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initData() {
        // On API 21 and lower the bound WebView is replaced by one built on the application
        // context. It keeps the same id and layout params. Inserting it at index 0 keeps it the
        // first child of the RelativeLayout, drawn below later siblings such as the progress bar.
        if (Build.VERSION.SDK_INT <= 21) {
            RelativeLayout parent = (RelativeLayout) mWebView.getParent();
            RelativeLayout.LayoutParams layParams = (RelativeLayout.LayoutParams) mWebView.getLayoutParams();
            final int id = mWebView.getId();
            parent.removeView(mWebView);
            mWebView = new WebView(this.getApplicationContext());
            mWebView.setLayoutParams(layParams);
            mWebView.setId(id);
            parent.addView(mWebView, 0);
        }

        // Both fields stay null when the extras are absent; a null or empty url skips the load and
        // the title bar setup below.
        if (getIntent() != null) {
            pageTitle = getIntent().getStringExtra("title");
            pageUrl = getIntent().getStringExtra("url");
        }

        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); //Default缓存模式
        settings.setDomStorageEnabled(true); // 开启DOM存储，鉴于它带来的安全影响，此举谨慎使用
        settings.setUseWideViewPort(true); // 使得图片尺寸和屏幕一致，可能会导致打开缓慢
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 这个属性设置页面在webview的缩放方式
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 设置js可以直接打开窗口
        settings.setDatabaseEnabled(true);// 开启数据库存储

        // MIXED_CONTENT_NEVER_ALLOW exists only from Lollipop on, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);  //Android5以上系统，https网页不加载http资源
        }

        // Page scripts reach `JsBridge` as `window.native`; its methods run on a WebView
        // background thread, not the UI thread.
        mWebView.addJavascriptInterface(new JsBridge(), "native");
        mWebView.setDownloadListener(new DownloadStarter(this));
        mWebView.setWebViewClient(new PageClient(this));
        mWebView.setWebChromeClient(new ProgressChromeClient(this));
        if (!TextUtils.isEmpty(pageUrl)) {
            // The extra headers go only with this first request, so later navigations inside the
            // page carry no userToken.
            mWebView.loadUrl(pageUrl, buildExtraHeaders());
            pageHelper
                    .setTitle(pageTitle == null ? "" : pageTitle)
                    .setLeftIcon(R.mipmap.icon_white_back)
                    .setLeftText("返回")
                    .setLeftClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The title-bar back arrow steps back through page history and only
                            // finishes the activity once there is none.
                            if (mWebView.canGoBack()) {
                                mWebView.goBack();
                            } else {
                                finish();
                            }
                        }
                    });
        }
    }

    /**
     * 初始化请求头参数
     */
    public HashMap<String, String> buildExtraHeaders() {
        // Returns an empty map when no user is logged in, so the page loads without the header.
        HashMap<String, String> extraHeaders = new HashMap<>();
        if (SessionManager.getInstance().getUserInfo() != null) {
            extraHeaders.put("userToken", SessionManager.getInstance().getUserInfo().getUserToken());
        }
        return extraHeaders;
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before `super.onDestroy()`, then the share library releases its
        // hold on this activity.
        releaseWebView();
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarded so the share library can keep its state across recreation.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    public void releaseWebView() {
        // The null check makes a second call a no-op, since the field is cleared after
        // `destroy()`.
        if (mWebView != null) {
            mWebView.stopLoading();
            WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(false);
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the share targets' screens come back here and must reach the share library
        // for its callbacks to fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void handleBackPressed() {
        // Hardware back works like the title-bar back arrow: history first, then the base
        // behaviour.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.handleBackPressed();
        }
    }

    private static class ProgressChromeClient extends WebChromeClient {

        /**
         * A weak reference, so the WebView's client does not keep a destroyed activity reachable.
         */
        private WeakReference<WebViewActivity> activityRef;

        public ProgressChromeClient(WebViewActivity activity) {
            activityRef = new WeakReference<WebViewActivity>(activity);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (activityRef.get() != null && activityRef.get().mProgressBar != null) {
                // `newProgress` runs from 0 to 100 and goes straight to the bar.
                activityRef.get().mProgressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    private static class DownloadStarter implements DownloadListener {

        private WeakReference<WebViewActivity> activityRef;

        public DownloadStarter(WebViewActivity activity) {
            activityRef = new WeakReference<WebViewActivity>(activity);
        }

        // Opens the download url in an external app, usually the browser
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // When no app can handle the url, the download is silently dropped.
            try {
                activityRef.get().startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                // Do nothing.
            }
        }
    }

    private static class PageClient extends WebViewClient {

        private WeakReference<WebViewActivity> activityRef;

        public PageClient(WebViewActivity activity) {
            activityRef = new WeakReference<WebViewActivity>(activity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any url not starting with "http:" or "https:" returns true and is not loaded in the
            // WebView. A "tel:" link, for example, is neither loaded nor launched. Only the
            // alipays and weixin schemes are then handed to an external app via ACTION_VIEW.
            boolean result = false;
            Uri uri = Uri.parse(url);// 将URL转换成URI
            if (url.startsWith("http:") || url.startsWith("https:")) {
                result = false;
            } else {
                result = true;
            }
            // Checked after the http test, so these two schemes always return true whether or not
            // an app accepted the intent.
            if ("alipays".equals(uri.getScheme()) || "weixin".equals(uri.getScheme())) {
                result = true;
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activityRef.get().startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // Do nothing.
                }
            }
            return result;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时不继续加载
            handler.cancel();
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (activityRef.get() != null) {
                // The check runs for every page start, including redirects. A page on host a
                // opened from a starting url on host b gets `bridgeOpen` false, and every bridge
                // call except `jumpNative` returns at once until a page on the starting host loads
                // again.
                activityRef.get().bridgeOpen = TextUtils.equals(Uri.parse(url).getHost(),
                        Uri.parse(activityRef.get().getIntent().getStringExtra("url")).getHost());
            }
            if (activityRef.get() != null && activityRef.get().mProgressBar != null) {
                activityRef.get().mProgressBar.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (activityRef.get() != null && activityRef.get().mProgressBar != null) {
                // All title and button updates below run only while the progress bar is still
                // bound.
                activityRef.get().pageUrl = url;
                LogUtils.logVerbose(activityRef.get().pageUrl);
                // An explicit title from the Intent wins over the document title for every page.
                String title = activityRef.get().getIntent().getStringExtra("title"); // 若intent有title,显示intent自带的title
                if (TextUtils.isEmpty(title)) {
                    activityRef.get().pageTitle = view.getTitle();
                    activityRef.get().pageHelper
                            .setTitle(view.getTitle());
                }
                activityRef.get().mProgressBar.setVisibility(View.GONE);
                // A close button appears only when history exists, letting the user leave at once
                // instead of stepping back page by page.
                if (view.canGoBack()) {
                    activityRef.get().pageHelper.setCloseVisible(true).setCloseClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activityRef.get().finish();
                        }
                    });
                } else {
                    activityRef.get().pageHelper.setCloseVisible(false);
                }
            }
        }
    }


    public class JsBridge {
        /**
         * h5跳转，当前不做处理
         */
        @JavascriptInterface
        public void jumpNative(String url) {
        }

        /**
         * h5调用短信
         * 参数：  telId  对方的手机号
         * 参数：  tip   发送短信的内容
         */
        @JavascriptInterface
        public void sendMessage(String telId, String tip) {
            if (!bridgeOpen) return;
            // ACTION_SENDTO with an smsto: uri opens a messaging app with the number and body
            // filled in; nothing is sent without the user.
            Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + telId));
            smsIntent.putExtra("sms_body", tip);
            startActivity(smsIntent);
        }

        /**
         * h5调用拨号
         * 参数：  phone   电话号码
         */
        @JavascriptInterface
        public void callPhoneMethod(final String phone) {
            if (!bridgeOpen) return;
            // Dialogs must be built on the UI thread, so the call is posted there from the bridge
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(context).setTitle("拨号确认")
                            .setMessage(phone)
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Hyphens are removed before dialing, e.g. "12-34 " becomes "1234".
                            // ACTION_DIAL only opens the dialer and does not place the call.
                            String number = phone.replaceAll("-", "").trim();
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
                        }
                    }).create().show();
                }
            });

        }

        /**
         * h5调用复制
         * 参数：  tip   复制成功提示
         * text 复制的内容
         */
        @JavascriptInterface
        public void copyTextMethod(String info) {
            if (!bridgeOpen) return;
            // `info` is a JSON string mapped to `CopyTextBean`; its `text` goes to the clipboard
            // and its `tip` is shown as a toast.
            CopyTextBean copy = DensityUtils.parseJson(info, CopyTextBean.class);
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", copy.getText());
            clipboard.setPrimaryClip(clip);
            ToastUtils.show(copy.getTip());
        }

        /**
         * 友盟分享
         * 参数： title 分享标题
         * body 分享内容
         * logo 图标
         * url 分享链接
         * type 是否右上角有分享图标
         */
        @JavascriptInterface
        public void shareMethod(String info) {
            if (!bridgeOpen) return;
            final WebShareBean shareBean = DensityUtils.parseJson(info, WebShareBean.class);
            // A null parse result ignores the call. Type 1 only installs a "分享" right button that
            // opens the share panel when tapped. Any other type opens the panel immediately.
            if (shareBean != null) {
                if (shareBean.getType() == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pageHelper
                                    .setRightText("分享")
                                    .setRightClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            UMWeb web = new UMWeb(shareBean.getShare_url());
                                            web.setTitle(shareBean.getShare_title());//标题
                                            web.setDescription(shareBean.getShare_body());//描述
                                            web.setThumb(new UMImage(WebViewActivity.this, shareBean.getShare_logo()));  //网络图片
                                            new ShareAction(activity).
                                                    setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                                                    .withMedia(web)
                                                    .setCallback(new ShareResultListener())//回调监听器
                                                    .open();
                                        }
                                    });
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The same page data as the type 1 path: url, title, description and a
                            // thumbnail loaded from the logo url.
                            UMWeb web = new UMWeb(shareBean.getShare_url());
                            web.setTitle(shareBean.getShare_title());//标题
                            web.setDescription(shareBean.getShare_body());//描述
                            web.setThumb(new UMImage(WebViewActivity.this, shareBean.getShare_logo()));  //网络图片
                            new ShareAction(activity).
                                    setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                                    .withMedia(web)
                                    .setCallback(new ShareResultListener())//回调监听器
                                    .open();
                        }
                    });
                }
            }
        }

        /**
         * h5返回提示并finish
         */
        @JavascriptInterface
        public void hintResultAndFinish(String tip) {
            // Shows the page's message, then closes this screen.
            if (!bridgeOpen) return;
            ToastUtils.show(tip);
            finish();
        }

        /**
         * 是否右上角有按钮
         * 参数     tip   按钮文字
         *         ：  url  按钮链接
         */
        @JavascriptInterface
        public void isShowRight(final String tip, final String url) {
            // The right button opens `url` in a new WebViewActivity with no title extra, so that
            // screen shows the page's own title.
            if (!bridgeOpen) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pageHelper
                            .setRightText(tip)
                            .setRightClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    WebViewActivity.openUrl(context, url);
                                }
                            });
                }
            });
        }
    }

}
