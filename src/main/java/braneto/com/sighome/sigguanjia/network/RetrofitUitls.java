/*
 * Builds and caches two Retrofit instances from EnvirmentConfig. One targets the "/bapp" base and
 * the other the bare server address. Both share OKHttpClient.get(), the response converter and the
 * RxJava2 call adapter. getApi and getV3Api build on first use, and reset rebuilds both after
 * EnvirmentConfig.setURL changes the server.
 */
package braneto.com.sighome.sigguanjia.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitUitls {

    private static Retrofit mRetrofit;

    private static Retrofit mV3Retrofit;

    private RetrofitUitls() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Rebuilds both instances eagerly from the current config, so the next getApi or getV3Api call
     * targets the new server.
     */
    public static void reset() {
        // A "/" is appended because Retrofit rejects a base URL that does not end in a slash.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(EnvirmentConfig.getBaseUrl() + "/")
                .client(OKHttpClient.get())
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        mV3Retrofit = new Retrofit.Builder()
                .baseUrl(EnvirmentConfig.getBaseUrlV3() + "/")
                .client(OKHttpClient.get())
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

    }

    /**
     * Retrofit.create returns a new Api proxy on each call, so callers can fetch one per request
     * or keep one. A kept proxy still points at the old server after reset.
     */
    public static Api getApi() {
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(EnvirmentConfig.getBaseUrl() + "/")
                    .client(OKHttpClient.get())
                    .addConverterFactory(ResponseConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        }
        return mRetrofit.create(Api.class);
    }

    /**
     * Uses the same Api interface but resolves relative paths against the server root instead of
     * "/bapp".
     */
    public static Api getV3Api() {
        if (mV3Retrofit == null) {
            mV3Retrofit = new Retrofit.Builder()
                    .baseUrl(EnvirmentConfig.getBaseUrlV3() + "/")
                    .client(OKHttpClient.get())
                    .addConverterFactory(ResponseConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        }
        return mV3Retrofit.create(Api.class);
    }
}
