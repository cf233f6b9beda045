package braneto.com.sighome.sigguanjia;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.login.bean.LoginBean;
import braneto.com.sighome.sigguanjia.network.EnvirmentConfig;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.service.bean.ShopBean;
import braneto.com.sighome.sigguanjia.utils.SHA256Util;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;
import stubserver.StubServer;

/**
 * Base of the app's tests: a fresh stand-in server for each test, the app pointed at it as the server chooser does,
 * and nobody logged in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "abc12345";
    protected StubServer server;
    /** What the app's streams failed with during this test (the app would crash on them). */
    private final List<Throwable> crashes = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The utility library keeps its list of open screens statically; a test starts with its own application's.
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
        // So does the event bus: screens of earlier tests must not receive this test's events.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the static instance cleared, the next EventBus.getDefault() builds a fresh bus.
        bus.set(null, null);
        // Stream errors are recorded instead of crashing the run, and stopServer fails the test on
        // the first one.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(e -> {
            e.printStackTrace();
            synchronized (crashes) {
                crashes.add(e);
            }
        });
        // Port 0 takes any free port, so tests never clash over a fixed one.
        server = new StubServer().start(0);
        EnvirmentConfig.setURL(server.url());
        // Clears any login left over from an earlier test.
        UserInfoManager.shareInst.logout();
    }

    @After
    public void stopServer() {
        // The server stops before the handler is swapped, so late errors are only printed.
        server.stop();
        // Replies to screens of this test may land after it ends, even in the next test's start: they are only printed,
        // rather than handed to the crash reporter, which would end the whole test run.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        synchronized (crashes) {
            // The first crash becomes the cause of the failure.
            if (!crashes.isEmpty()) throw new AssertionError("the app crashed", crashes.get(0));
        }
    }

    /** Logs in, then opens the tab host as the login screen does. */
    protected MainActivity openMain() {
        login();
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the first loads of the tabs time to finish.
        Ui.idle(300);
        return main;
    }

    /** Logs in as the seeded user the way LoginActivity does: login, then the shop list. */
    protected void login() {
        Map<String, String> params = new HashMap<>();
        // Hashed with SHA-256, as the login screen sends it.
        params.put("password", SHA256Util.getSHA256String(PASSWORD));
        params.put("phone", PHONE);
        // blockingFirst makes the login finish before the shop list is fetched, since that request
        // needs the login.
        BaseResponse<LoginBean> login = RetrofitUitls.getApi().login(params).blockingFirst();
        login.getData().setUrl(EnvirmentConfig.getUrl());
        UserInfoManager.shareInst.setLoginBean(login.getData());
        BaseResponse<List<ShopBean>> shops = RetrofitUitls.getApi().getShopList().blockingFirst();
        ShopManager.shareInst.saveShopList(shops.getData());
    }
}
