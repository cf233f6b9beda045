package braneto.com.sighome.sigguanjia;

import braneto.com.sighome.sigguanjia.network.EnvirmentConfig;
import braneto.com.sighome.sigguanjia.utils.DataBoardJSApi;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

/**
 * The Anyuan H5 page of the mine tab: a web page on the current server, opened with the login token like the data
 * board, whose scripts reach the app through DataBoardJSApi.
 */
public class AnyuanH5Activity extends WebviewActivity {

    @Override
    public void initViews() {
        // Set on the intent before super.initViews runs. The login token travels in the URL query
        // string.
        getIntent().putExtra("url", EnvirmentConfig.getUrl() + "/jj_apartment/anyuan/?isMobile=1&token="
                + UserInfoManager.shareInst.getToken());
        getIntent().putExtra("title", "安园");
        super.initViews();
        dwvWebview.addJavascriptObject(new DataBoardJSApi(), null);
    }
}
