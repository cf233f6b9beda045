/*
 * Shows a data board web page in a DSBridge WebView and keeps it current. initViews builds the URL
 * with the login token, enables JavaScript, registers the native bridge object and loads the page.
 * Tapping refresh, a login event or a return to the foreground reloads the stored URL, and each
 * onResume calls a page-side handler.
 */
package braneto.com.sighome.sigguanjia.data.fragment;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import braneto.com.sighome.sigguanjia.BaseFragment;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.network.EnvirmentConfig;
import braneto.com.sighome.sigguanjia.utils.DataBoardJSApi;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.LogX;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

import wendu.dsbridge.DWebView;

public class H5DataFragment extends BaseFragment {
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.dwv_webview)
    DWebView dwvWebview;

    /**
     * Stays empty until initViews runs, so an earlier refresh would load an empty URL.
     */
    String url = "";

    @Override
    public void initViews() {
        // The token is appended unencoded and read when the URL is built, so a new login needs
        // refresh to rebuild the page with the current token.
        url = EnvirmentConfig.getUrl() + "/jj_apartment/databoard/?isMobile=1&token=" + UserInfoManager.shareInst.getToken();

        // The page and the DSBridge calls both need JavaScript on.
        dwvWebview.getSettings().setJavaScriptEnabled(true);
        // Passing true also deletes disk-cached files, so each load fetches the board fresh.
        dwvWebview.clearCache(true);
        // A null namespace makes the bridge object's methods callable from the page without a
        // prefix.
        dwvWebview.addJavascriptObject(new DataBoardJSApi(), null);
        dwvWebview.loadUrl(url);
        dwvWebview.setWebViewClient(new WebViewClient() {
        });
        dwvWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.i("", "");
            }
        });
        tvRefresh.setOnClickListener(v -> refresh());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_h5_data;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogX.d("databoard fragment onResume");
        // Sends an empty argument list to the page's dataTabActived handler. Its reply is only
        // logged.
        dwvWebview.callHandler("dataTabActived", new Object[]{}, (res) -> {
                    LogX.d("android native tabActive, call h5 return = " + res);
                }
        );
    }

    /**
     * Reloads the stored URL, so the token is not refreshed here.
     */
    void refresh() {
        dwvWebview.clearCache(true);
        dwvWebview.loadUrl(url);
    }

    @Override
    public void onAppEvent(EventBusUtils.AppEvent event) {
        super.onAppEvent(event);
        // Code 1000 rebuilds the URL first so that the reload carries the new token. Code 101
        // keeps the old one. Other codes do nothing more here.
        if(event.getEventCode()==1000){
            LogX.d("login recv in h5datafragment");
            url = EnvirmentConfig.getUrl() + "/jj_apartment/databoard/?isMobile=1&token=" + UserInfoManager.shareInst.getToken();
            refresh();
        }else if(event.getEventCode() == 101){
            //从后台切到前台，刷新下页面
            LogX.d("APP_ENTERFOREGROUND recved in h5datafragment");
            refresh();
        }
    }
}
