/*
 * Lazily creates two shared OkHttp clients. The API client adds header, logging and cache
 * interceptors, timeouts and a disk cache. The download client uses OkHttp defaults with no
 * interceptors. RetrofitUitls uses get() for every Retrofit instance, so all API calls share one
 * connection pool and cache.
 */
package braneto.com.sighome.sigguanjia.network;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import braneto.com.sighome.sigguanjia.SigApplication;
import braneto.com.sighome.sigguanjia.network.interceptor.CacheInterceptor;
import braneto.com.sighome.sigguanjia.network.interceptor.HeadInterceptor;
import braneto.com.sighome.sigguanjia.network.interceptor.LoggingInterceptor;

/**
 * 封装OkHttpClient
 */
public class OKHttpClient {
    /**
     * Built on first get() and reused afterwards; it is never rebuilt when the server changes,
     * because the base URL lives in Retrofit.
     */
    private static OkHttpClient mOkHttpClient;
    private static OkHttpClient mOkHttpDownloadClient;

    private OKHttpClient() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * 用来单例网络客户端
     */
    public static OkHttpClient get() {
        // The null check makes creation lazy, so SigApplication must already exist when get() is
        // first called, because the cache directory comes from it.
        if (null == mOkHttpClient) {
            // Application interceptors run in the order added: headers, then logging, then cache.
            // CacheInterceptor is registered at both levels, so it sees requests before caching
            // and the network responses. The cache holds 10 * 1024 * 1024 = 10,485,760 bytes.
            mOkHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new HeadInterceptor())
                    .addInterceptor(new LoggingInterceptor())
                    .addNetworkInterceptor(new CacheInterceptor())
                    .addInterceptor(new CacheInterceptor())
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .cache(new Cache(SigApplication.getInstance().getCacheDir(), 10 * 1024 * 1024))
                    .build();

        }
        return mOkHttpClient;

    }

    /**
     * 下载专用
     */
    public static OkHttpClient getDownLoad() {
        // Has no header or logging interceptors, no cache and no custom timeouts, so downloads use
        // OkHttp's default timeouts.
        if (null == mOkHttpDownloadClient) {
            mOkHttpDownloadClient = new OkHttpClient.Builder().build();

        }
        return mOkHttpDownloadClient;

    }
}
