package braneto.com.sighome.sigguanjia.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

/**
 * Adds the login token to every request, once the user is logged in.
 */
public class HeadInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Requests sent while logged out carry no token header.
        if (UserInfoManager.shareInst.isLogin()) {
            // header() replaces any token header already on the request instead of adding a second
            // one.
            builder.header("token", UserInfoManager.shareInst.getToken());
        }
        return chain.proceed(builder.build());
    }
}
