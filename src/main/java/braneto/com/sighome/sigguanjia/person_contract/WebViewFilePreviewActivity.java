package braneto.com.sighome.sigguanjia.person_contract;

import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import java.util.Locale;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * 文件预览: shows one uploaded contract / bill / audit file given by the "path" extra (an http(s)
 * url). Pictures are wrapped in a small page that fits them to the screen width; every other file
 * (pdf, office documents) is loaded by its url as it is.
 */
public class WebViewFilePreviewActivity extends AbstractBaseActivity {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view_file_preview_screen;
    }

    @Override
    public void initViews() {
        setTitle("文件预览");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Wide viewport with overview mode opens a wide page zoomed out to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays on, but the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        // Links inside the file stay in this view instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        String path = getIntent().getStringExtra("path");
        // A missing or empty path shows a toast and closes the screen.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast("文件地址为空");
            finish();
            return;
        }
        if (isImage(path)) {
            String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/></head>"
                    + "<body style=\"margin:0;background:#F6F7F8;\"><img src=\"" + TextUtils.htmlEncode(path)
                    + "\" style=\"width:100%;height:auto;\"/></body></html>";
            // The img src is the full URL, so no base URL is needed to load the picture.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(path);
        }
    }

    /**
     * Case-insensitive check of the picture extensions the upload screens accept.
     */
    static boolean isImage(String path) {
        // Locale.ROOT keeps lowercasing the same on every device locale; in a Turkish locale an
        // "I" would otherwise become a dotless ı.
        String lower = path.toLowerCase(Locale.ROOT);
        // The query is cut off before the extension is tested, so "a.PNG?x=1" still counts as a
        // picture.
        int query = lower.indexOf('?');
        if (query >= 0) {
            lower = lower.substring(0, query);
        }
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".bmp") || lower.endsWith(".gif") || lower.endsWith(".webp");
    }

    @Override
    public void back() {
        // Back first walks back through pages opened inside the view, and leaves the screen only
        // when there are none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.back();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading stops and the client is dropped before super.onDestroy, so no page callbacks
            // reach the finished screen.
            webView.stopLoading();
            webView.setWebViewClient(null);
        }
        super.onDestroy();
    }
}
