/*
 * Provides a base RxJava Observer for network calls that turns failures into user-facing text.
 * onError sorts each failure by type and HTTP status and sends the text through showErrorMessage,
 * which subclasses override to display it. A 400 response has its error body parsed back into T
 * and delivered through onNext, so subclasses handle it like a normal result. A 401 shows a toast,
 * logs the user out and posts event 1001.
 */
package braneto.com.sighome.sigguanjia.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.LogX;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

/**
 * Subclasses override onNext, showErrorMessage and showSubscribe; the defaults here only log.
 */
public class BaseHttpSubscriber<T> implements Observer<T> {
    private static final String NO_PERMISSION_MESSAGE = "您没有访问权限，请联系管理员！";

    @Override
    public void onSubscribe(Disposable d) {
        showSubscribe(d);
    }


    /**
     * handleRequestFail also routes parsed 400 bodies here, so overriders should expect error
     * payloads as well as successes.
     */
    @Override
    public void onNext(T t) {
        LogX.d("");
    }

    @Override
    public void onComplete() {
        LogX.d("");
    }

    /**
     * The target type is read from the runtime class's generic superclass, so the subscriber must
     * be a subclass (often anonymous) with a concrete T. Otherwise getGenericSuperclass returns a
     * plain Class and the ParameterizedType cast throws.
     */
    void handleRequestFail(HttpException error) {
        ResponseBody errorBody = error.response().errorBody();
        if (null != errorBody) {
            try {
                // The body is read fully into a string; OkHttp response bodies can be consumed
                // only once.
                String responseStr = errorBody.string();
                LogX.e("error response body = %s", responseStr);
                T errorResponse = (T)new Gson().fromJson(responseStr,
                        ((ParameterizedType) getClass().getGenericSuperclass())
                                .getActualTypeArguments()[0]
                );
                // Gson returns null for an empty body, in which case nothing is delivered.
                if (null != errorResponse) {
                    onNext(errorResponse);
                }
            } catch (IOException e) {
                LogX.d(e.getMessage());
            } catch (JsonParseException e) {
                LogX.d(e.getMessage());
                showErrorMessage(new Throwable("网络异常"));
            }
        }
    }

    /**
     * HTTP status codes checked in onError; only 400, 401 and 405 get their own handling.
     */
    private static final int BAD_REQUEST = 400; // error

    private static final int UNAUTHORIZED = 401; // token错误
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int NO_PERMISSION = 405;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    @Override
    public void onError(Throwable e) {
        // This check runs first, so any throwable with a null or empty message, even an
        // HttpException, bypasses the status-code mapping.
        if (TextUtils.isEmpty(e.getMessage())) {
            showErrorMessage(e);
            return;
        } else if (e instanceof HttpException) {
            HttpException error = (HttpException) e;
            int statusCode = error.code();
            switch (statusCode) {
                case BAD_REQUEST: {
                    handleRequestFail(error);
                    break;
                }
                // Clears the session through UserInfoManager and broadcasts event code 1001 so
                // that listeners can react to the logout.
                case UNAUTHORIZED: {
                    ToastUtils.showToast("操作超时，请重新登录!");
                    UserInfoManager.shareInst.logout();
                    EventBusUtils.sendEvent(1001, null);
                    break;
                }
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case NO_PERMISSION:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                default: {
                    // Among the grouped codes, only 405 gets the permission text; all the others,
                    // and any unlisted code, fall back to "网络异常".
                    String error_msg = error.code()==NO_PERMISSION?NO_PERMISSION_MESSAGE:"网络异常";
                    showErrorMessage(new Throwable(error_msg));
                    break;
                }
            }
        } else if (e instanceof SocketTimeoutException) {
            showErrorMessage(new Throwable("请求超时"));
        } else if (e instanceof ConnectException) {
            showErrorMessage(new Throwable("连接失败"));
        } else {
            String value = TextUtils.isEmpty(e.getMessage()) ? "请求异常" : e.getMessage();
            showErrorMessage(new Throwable(value));
        }

    }

    /**
     * Override to present errors; the default only logs the message.
     */
    public void showErrorMessage(Throwable e) {
        LogX.d(e.getMessage());
    }

    /**
     * Receives the Disposable from onSubscribe, so subclasses can keep it for later disposal.
     */
    public void showSubscribe(Disposable d) {
        LogX.d(d.isDisposed());
    }

}
