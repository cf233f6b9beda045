package braneto.com.sighome.sigguanjia.network.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        String cacheControl = request.cacheControl().toString();
        // Empty directives, or a directive string contained in "no-store", are replaced by
        // "no-store".
        if (TextUtils.isEmpty(cacheControl)
                || "no-store".contains(cacheControl)) {
            cacheControl = "no-store";
        }

        Response response = chain.proceed(request);
        return response.newBuilder().header("Cache-Control", cacheControl)
                .removeHeader("Pragma").build();

    }

}
