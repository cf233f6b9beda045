/*
 * Pairs a phone number with an access token in public fields, set through the two-argument
 * constructor or directly.
 */
package braneto.com.sighomesdk.entity.req;

/**
 * 账号信息
 */

public class AccountInfo {

    public String phoneNum;
    public String accessToken;


    public AccountInfo(String phone, String accesstoken){
        this.phoneNum = phone;
        this.accessToken = accesstoken;
    }

    public AccountInfo() {
    }
}
