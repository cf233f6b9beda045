/*
 * Screen that shows the page named by the "url" extra in a DWebView with JavaScript on, and takes
 * its title from the "title" extra.
 */
package braneto.com.sighome.sigguanjia;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;

import wendu.dsbridge.DWebView;

public class WebviewActivity extends AbstractBaseActivity {

    @BindView(R.id.dwv_webview)
    DWebView dwvWebview;


    @Override
    public void initViews() {
        String url = getIntent().getStringExtra("url");
        setTitle(getIntent().getStringExtra("title"));
        // The title is set first, so a missing or empty url leaves a screen that has a title but
        // shows nothing.
        if(StringUtils.isEmpty(url)){
            return;
        }
        WebSettings webSettings = dwvWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Passing true also drops disk-cached files, so each opening of the screen fetches the
        // page again.
        dwvWebview.clearCache(true);
        dwvWebview.loadUrl(url);
        dwvWebview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.i("","");
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }
}
