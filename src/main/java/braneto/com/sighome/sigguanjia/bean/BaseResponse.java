package braneto.com.sighome.sigguanjia.bean;

import java.io.Serializable;

/**
 * Envelope of every server reply: a status code (200 = success), a message for the user and the
 * payload in data.
 */
public class BaseResponse<T> implements Serializable {

    /** Status code the server answers with when the request succeeded. */
    public static final int CODE_SUCCESS = 200;

    private int code;          //状态码, 200 表示成功
    private String message;    //提示信息
    private T data;            //数据
    /**
     * Boxed so a reply without a "success" flag can be told apart from one that says false; in
     * that case success is decided by the code.
     */
    private Boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * This can be null even when isSuccess() is true, so callers check it before use.
     */
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * An explicit success flag overrides the code. A reply with code 200 and success false counts
     * as a failure. A reply with no flag and code 500 also fails.
     */
    public boolean isSuccess() {
        if (success != null) {
            return success;
        }
        return code == CODE_SUCCESS;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
