/*
 * Logs each HTTP exchange that passes through the OkHttp chain. Before the request is sent, it
 * logs the method, URL, headers and a small body. Afterwards it logs the status, the elapsed
 * milliseconds and, for successful calls only, the response body. The response goes on unchanged
 * after its body has been buffered and copied for logging.
 */
package braneto.com.sighome.sigguanjia.network.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import braneto.com.sighome.sigguanjia.utils.LogX;

public class LoggingInterceptor implements Interceptor {

    private static final Charset UTF8 = StandardCharsets.UTF_8;

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        String requestBodyString = "";
        RequestBody requestBody = request.body();
        // Bodies under 500 bytes are copied for logging; a body of unknown length reports -1 and
        // so is copied too.
        if (requestBody != null && requestBody.contentLength() < 500) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            //模拟请求body
            requestBodyString = buffer.readString(charset);
        }

        LogX.i("发送请求\nmethod：%s\nurl：%s\nheaders: %sbody：%s", request.method(), request.url(), request.headers(), requestBodyString);

        // Timing covers only the downstream chain, not the logging work above it.
        long t1 = System.nanoTime();
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();

        //获取从请求开始到结束总共花费了多少毫秒
        long tookMs = TimeUnit.NANOSECONDS.toMillis(t2 - t1);

        ResponseBody responseBody = response.body();
        // Stays null for unsuccessful responses, whose bodies are never read here.
        String responseBodyString = null;
        //根据请求是否成功获取请求的数据
        if (response.isSuccessful()) {
            // Requesting Long.MAX_VALUE pulls the whole body into the source's buffer. Reading a
            // clone of that buffer later leaves the original bytes intact for whoever consumes the
            // returned response.
            BufferedSource source = responseBody.source();
            // Buffer the entire body.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                // An unsupported charset is only logged, and decoding stays with UTF-8.
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    LogX.i(e.getLocalizedMessage());
                }
            }

            //获取请求得到的数据
            responseBodyString = buffer.clone().readString(charset);
        }
        //打印请求
        LogX.i("收到响应 %s%s %ss\n请求url：%s\n请求body：%s\n响应body：%s", response.code(), response.message(), tookMs, response.request().url(), requestBodyString, responseBodyString);
        return response;

    }


}
