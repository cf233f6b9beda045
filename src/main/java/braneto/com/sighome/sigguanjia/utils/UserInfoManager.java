/*
 * Holds the logged-in session as one shared instance: a login bean and a user-info bean live in
 * memory and are mirrored as JSON strings in SPUtils preferences under fixed keys. Setters replace
 * or edit a bean and then re-serialize it at once. After a restart, resumeLogin reloads both beans
 * and the first-launch flag from storage and points EnvirmentConfig at the saved login URL, so it
 * has to run before the getters reflect a saved session. When no bean is loaded, getters fall back
 * to an empty string, 0, false, null or an empty list, and login state is judged only by a
 * non-empty token.
 */
package braneto.com.sighome.sigguanjia.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.login.bean.LoginBean;
import braneto.com.sighome.sigguanjia.login.bean.PrivacyBean;
import braneto.com.sighome.sigguanjia.network.EnvirmentConfig;
import braneto.com.sighome.sigguanjia.user.bean.UserInfoBean;

/**
 * 用户登录信息管理
 */
public class UserInfoManager {
    /**
     * Created eagerly; every caller going through shareInst reads and writes the same session
     * fields.
     */
    public static final UserInfoManager shareInst = new UserInfoManager();
    /**
     * Preference keys; renaming any of them leaves data saved under the old key unreadable by
     * resumeLogin.
     */
    String firstkey = "sighome_first_key";
    String loginkey = "sighome_loginbean";
    String userInfokey = "sighome_userinfobean";
    private LoginBean loginBean;
    private UserInfoBean userInfoBean;
    /**
     * Stays true until setInstalled runs or resumeLogin reads a stored false.
     */
    private boolean isFirst = true;
    /**
     * Kept only in memory and never written to preferences, so it is false again at every process
     * start.
     */
    private boolean isPlatformGraying = false;//平台灰度功能（默认关闭）

    UserInfoManager() {
    }

    /**
     * Returns early on a null bean or empty JSON, so the stored copy keeps its previous value in
     * those cases.
     */
    void saveLoginBean() {
        if (loginBean == null) {
            return;
        }
        String strInfo = JsonUtils.toJson(loginBean, LoginBean.class);
        if (StringUtils.isEmpty(strInfo)) {
            return;
        }
        //保存登录信息
        SPUtils.getInstance().put(loginkey, strInfo);
    }

    /**
     * 设置已安装
     */
    public void setInstalled() {
        // Persisted so that resumeLogin restores false on later starts.
        isFirst = false;
        SPUtils.getInstance().put(firstkey, isFirst);
    }

    public boolean getIsFirst() {
        return isFirst;
    }

    /**
     * 设置登录信息
     */
    public void setLoginBean(LoginBean info) {
        // A null argument is ignored, so this cannot clear the session; logout does that.
        if (info == null) {
            return;
        }
        loginBean = info;
        saveLoginBean();
    }

    void saveUserInfo() {
        String strInfo = JsonUtils.toJson(userInfoBean, UserInfoBean.class);
        if (StringUtils.isEmpty(strInfo)) {
            return;
        }
        //保存用户信息
        SPUtils.getInstance().put(userInfokey, strInfo);
    }

    public void setUserInfo(UserInfoBean info) {
        if (info == null) {
            return;
        }
        userInfoBean = info;
        saveUserInfo();
    }

    public UserInfoBean getUserInfo() {
        return userInfoBean;
    }

    /**
     * 恢复登录状态
     */
    public void resumeLogin() {
        // An empty string, whether nothing was ever saved or logout blanked it, skips restoring
        // the login bean.
        String strInfo = SPUtils.getInstance().getString(loginkey, "");
        if (!StringUtils.isEmpty(strInfo)) {
            loginBean = JsonUtils.fromJson(strInfo, LoginBean.class);
            // Restores the base URL saved with the login so later requests use the same server.
            EnvirmentConfig.setURL(loginBean.getUrl());
        }
        strInfo = SPUtils.getInstance().getString(userInfokey, "");
        if (!StringUtils.isEmpty(strInfo)) {
            userInfoBean = JsonUtils.fromJson(strInfo, UserInfoBean.class);
        }

        // A missing key reads as true, so a fresh install counts as first launch.
        isFirst = SPUtils.getInstance().getBoolean(firstkey, true);
    }

    /**
     * 清除登录缓存
     */
    public void logout() {
        loginBean = null;
        // Writes an empty string rather than removing the key; resumeLogin treats empty as no
        // saved login.
        SPUtils.getInstance().put(loginkey, "");
        ShopManager.shareInst.dataClear();
    }

    /**
     * 是否已登录
     */
    public boolean isLogin() {
        // getToken turns a null token into "", so null and empty both mean not logged in.
        return !TextUtils.isEmpty(getToken());
    }

    public int getUserId() {
        return loginBean != null ? loginBean.getId() : 0;
    }

    public String getName() {
        return userInfoBean != null ? userInfoBean.getName() : "";
    }

    public String getToken() {
        String token = "";
        if (loginBean != null) {
            token = loginBean.getToken();
            if (token == null || token.length() == 0) {
                token = "";
            }
        }
        return token;
    }

    public String getRealName() {
        String name = "";
        if (loginBean != null) {
            name = loginBean.getRealName();
            if (name == null || name.length() == 0) {
                name = "";
            }
        }
        return name;
    }

    /**
     * 是否开启合并支付
     */
    public boolean getPayMerge() {
        if (loginBean == null) {
            return false;
        }
        // Only the first entry whose function is "multiPaySwitch" decides; its status must equal
        // "on" exactly, e.g. "off" returns false without checking later entries, and no matching
        // entry also gives false.
        for (LoginBean.SwitchBOList swi : loginBean.getSwitchBOList()) {
            if ("multiPaySwitch".equals(swi.getFunction())) {
                return "on".equals(swi.getSwitchStatus());
            }
        }
        return false;
    }

    /**
     * 是否开启payPic开关
     */
    public boolean getPayPic() {
        if (loginBean == null) {
            return false;
        }
        for (LoginBean.SwitchBOList swi : loginBean.getSwitchBOList()) {
            if ("payPic".equals(swi.getFunction())) {
                return "on".equals(swi.getSwitchStatus());
            }
        }
        return false;
    }

    /**
     * 是否开启refundPic开关
     */
    public boolean getRefundPic() {
        if (loginBean == null) {
            return false;
        }
        for (LoginBean.SwitchBOList swi : loginBean.getSwitchBOList()) {
            if ("refundPic".equals(swi.getFunction())) {
                return "on".equals(swi.getSwitchStatus());
            }
        }
        return false;
    }

    public String getPhone() {
        String phone = "";
        if (loginBean != null) {
            phone = loginBean.getPhone();
            if (phone == null || phone.length() == 0) {
                phone = "";
            }
        }
        return phone;
    }

    /**
     * 设置手机号
     */
    public void setPhone(String phone) {
        // Each bean that is present gets the new phone and is re-saved; either may be absent and
        // is then skipped.
        if (loginBean != null) {
            loginBean.setPhone(phone);
            saveLoginBean();
        }

        if (userInfoBean != null) {
            userInfoBean.setPhone(phone);
            saveUserInfo();
        }
    }

    /**
     * 获取头像
     */
    public String getAvatar() {
        String avatar = "";
        if (userInfoBean != null) {
            avatar = userInfoBean.getAvatar();
            if (StringUtils.isEmpty(avatar)) {
                avatar = "";
            }
        }
        return avatar;
    }

    /**
     * 设置头像
     */
    public void setAvatar(String avatar) {
        // Does nothing when no user info is loaded, so the avatar is not stored anywhere in that
        // case.
        if (userInfoBean != null) {
            userInfoBean.setAvatar(avatar);
            saveUserInfo();
        }
    }

    /**
     * 获取菜单功能列表
     */
    public List<LoginBean.FunctionBean> getFunctionList() {
        if (loginBean != null) {
            return loginBean.getFunctionList();
        }
        // A new empty list on each call, so changes to it affect nothing stored.
        return new ArrayList<>();
    }

    /**
     * 获取账户类型
     */
    public Integer getAccountType() {
        if (loginBean != null) {
            return loginBean.getAccountType();
        }
        // Null rather than 0, so callers can tell that no login is loaded.
        return null;
    }

    /**
     * 获取按钮权限列表
     */
    public List<PrivacyBean> getButtonFunctionList() {
        if (loginBean != null) {
            return loginBean.getRoleFunctionList();
        }
        return new ArrayList<>();
    }

    /**
     * 获取计费模式
     */
    public int getPriceType() {
        return loginBean.getPriceType();
    }

    /**
     * 获取提成比例
     */
    public int getPriceRate() {
        return loginBean.getPriceRate();
    }

    public boolean isPlatformGraying() {
        return isPlatformGraying;
    }

    public void setPlatformGraying(boolean platformGraying) {
        isPlatformGraying = platformGraying;
    }
}
