/*
 * Holds the server addresses as static fields for the whole app. setURL replaces the three API
 * addresses together and triggers a Retrofit rebuild, while the privacy policy and user agreement
 * addresses stay fixed.
 */
package braneto.com.sighome.sigguanjia.network;

/**
 * 环境配置文件
 */

public class EnvirmentConfig {
    static String baseUrl = "https://www.rental.example:9702/bapp";
    static String baseUrlV3 = "https://www.rental.example:9702";
    static String url = "https://www.rental.example:9702";
    static String pocilyURL = "https://www.rental.example:8081/#/partnerpersonalprivacypolicy";
    static String userAgreementURL = "https://www.rental.example:8081/#/partnerprivacypolicy";

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getBaseUrlV3() {
        return baseUrlV3;
    }
    public static String getPocilyURL() {
        return pocilyURL;
    }
    public static String getUrl() {
        return url;
    }

    public static String getUserAgreementURL() {
        return userAgreementURL;
    }

    /**
     * For an input U, baseUrl becomes U + "/bapp", and baseUrlV3 and url both become U. Then
     * RetrofitUitls.reset rebuilds both Retrofit instances, since they capture their base URL only
     * at build time.
     */
    public static void setURL(String _url) {
        baseUrl = _url+"/bapp";
        baseUrlV3 = _url ;
        url = _url;
        RetrofitUitls.reset();
    }

    private EnvirmentConfig() {
        throw new IllegalStateException("Utility class");
    }
}
