/*
 * Maps numeric review-status codes to constants, and getByStatus turns a code back into a constant
 * by linear search, falling back to WAIT; for example, 5 gives WAIT.
 */
package braneto.com.sighome.sigguanjia.verify.adapter;

/**
 * @Description: 审核状态
 */
public enum VerifyStatus {
    SUBMIT(-2),
    WAIT(0),
    PASS(1),
    REJECT(2),
    CANCEL(3);

    private int code;
    VerifyStatus(int code){
        this.code = code;
    }

    public int getCode(){
        return code;
    }

    public static VerifyStatus getByStatus(int status){

        for (VerifyStatus type : VerifyStatus.values()) {
            if (type.getCode() == status){
                return type;
            }
        }

        return WAIT;
    }
}
