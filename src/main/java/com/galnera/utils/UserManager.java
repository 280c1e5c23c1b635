package com.galnera.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.galnera.component.net.model.BindInfoData;
import com.galnera.component.net.model.User;
import com.galnera.component.user.UserSession;

import java.util.List;

/**
 * Description：用户信息管理库
 */
public class UserManager {

    /**
     * volatile lets the double-checked locking in getInstance see a fully constructed instance.
     */
    private static volatile com.galnera.utils.UserManager instance;

    public static com.galnera.utils.UserManager getInstance() {
        if (instance == null) {
            synchronized (com.galnera.utils.UserManager.class) {
                if (instance == null) {
                    instance = new com.galnera.utils.UserManager();
                }
            }
        }
        return instance;
    }

    public boolean isRewardOpen() {
        // Requires a logged-in user, and is_open_reward must be exactly 1.
        return isLoggedIn() && 1 == AppState.currentUser.is_open_reward;
    }

    public boolean isNonZero(int value) {
        return value != 0;
    }

    public boolean isValidValue(String value) {
        // Null, empty and "0" all count as having no value.
        return !TextUtils.isEmpty(value) && !"0".equals(value);
    }

    public boolean isTrialVip() {
        return AppState.currentUser != null && AppState.currentUser.is_trial_vip;
    }

    public boolean isTeam() {
        return AppState.currentUser != null && AppState.currentUser.is_team == 1;
    }

    public boolean isVip() {
        return AppState.currentUser != null && AppState.currentUser.isVip();
    }

    /**
     * This only calls UserSession.logout with the given activity.
     */
    public void launchLogin(Activity activity) {
        UserSession.logout(activity);
    }

    public void setAvatar(String avatar) {
        if (isLoggedIn()) {
            AppState.currentUser.avatar = avatar;
            // Each setter mutates the in-memory user and then rewrites the whole stored profile
            // from toString(). When logged out, it does nothing at all.
            PreferenceStore.setProfile(AppState.currentUser.toString());
        }
    }

    public void setContact(String contact) {
        if (isLoggedIn()) {
            AppState.currentUser.contact = contact;
            PreferenceStore.setProfile(AppState.currentUser.toString());
        }
    }

    public void setInterestTagIds(List<String> interest_tag_ids) {
        if (isLoggedIn()) {
            AppState.currentUser.interest_tag_ids = interest_tag_ids;
            PreferenceStore.setProfile(AppState.currentUser.toString());
        }
    }

    public void setMobile(String mobile) {
        if (isLoggedIn()) {
            AppState.currentUser.mobile = mobile;
            PreferenceStore.setProfile(AppState.currentUser.toString());
        }
    }

    public void setRewardOpen(boolean isRewardOpen) {
        if (isLoggedIn()) {
            // Only the in-memory user changes here; the stored profile is not rewritten.
            AppState.currentUser.is_open_reward = isRewardOpen ? 1 : 0;
        }
    }

    public void setUsername(String username) {
        if (isLoggedIn()) {
            AppState.currentUser.username = username;
            PreferenceStore.setProfile(AppState.currentUser.toString());
        }
    }

    public String getAvatar() {
        if (isLoggedIn()) {
            return AppState.currentUser.avatar;
        }
        return null;
    }

    @Nullable
    public String getCompany() {
        return isLoggedIn() ? AppState.currentUser.company : null;
    }

    public String getContact() {
        if (isLoggedIn()) {
            return AppState.currentUser.contact;
        }
        return null;
    }

    public User.Cookie getCookie() {
        // Returns null when there is no user. The user may exist without a token, since this
        // checks only for a non-null user.
        return getUser() == null ? null : getUser().getCookie();
    }

    public String getCountry() {
        if (AppState.currentUser == null) {
            return null;
        }
        return AppState.currentUser.country;
    }

    @Nullable
    public User getUser() {
        return AppState.currentUser;
    }

    /**
     * 获取绑定的微信账号昵称
     */
    @Nullable
    public String getWeixinNickname() {
        // The first non-null binding whose source is "weixin" wins. Null entries are skipped.
        if (getUser() != null && com.blankj.utilcode.util.ObjectUtils.isNotEmpty(getUser().bindinfo)) {
            for (BindInfoData.BindInfo bindInfo : getUser().bindinfo) {
                if (null == bindInfo) {
                    continue;
                }
                if ("weixin".equals(bindInfo.from)) {
                    return bindInfo.nickname;
                }
            }
        }
        return null;
    }

    public int getDiamondVipStatus() {
        // Requires AppState.currentUser to be non-null. A null diamond_vip_status reads as 0.
        User.Vip vip = AppState.currentUser.diamond_vip_status;
        return vip == null ? 0 : vip.vip_status_int;
    }

    public List<String> getInterestTagIds() {
        if (isLoggedIn()) {
            return AppState.currentUser.interest_tag_ids;
        }
        return null;
    }

    @Nullable
    public String getSlogan() {
        // Returns the same field as getMotto.
        return isLoggedIn() ? AppState.currentUser.yijuhua : null;
    }

    @Nullable
    public String getMobile() {
        return isLoggedIn() ? AppState.currentUser.mobile : null;
    }

    public boolean isMember() {
        // A member is anyone who is either a VIP or a diamond VIP.
        return isVip() || isDiamondVip();
    }

    @Nullable
    public String getPosition() {
        return isLoggedIn() ? AppState.currentUser.position : null;
    }

    @Nullable
    public String getToken() {
        return isLoggedIn() ? AppState.currentUser.token : null;
    }

    @Nullable
    public String getUid() {
        return isLoggedIn() ? AppState.currentUser.uid : null;
    }

    @Nullable
    public String getUsername() {
        return isLoggedIn() ? AppState.currentUser.username : null;
    }

    public int getVipStatus() {
        // Reads 0 when there is no user or no vip object.
        return AppState.currentUser == null ? 0 : (AppState.currentUser.vip == null ? 0 : AppState.currentUser.vip.vip_status_int);
    }

    @Nullable
    public String getMotto() {
        return isLoggedIn() ? AppState.currentUser.yijuhua : null;
    }

    public boolean isSeniorAuthor() {
        // author_level 2 or higher counts as senior.
        return AppState.currentUser != null && AppState.currentUser.author_level >= 2;
    }

    public boolean isVipPaymentRecorded() {
        return AppState.currentUser != null && AppState.currentUser.vip_payment_record == 1;
    }

    public boolean isAuthor() {
        return AppState.currentUser != null && AppState.currentUser.is_author == 1;
    }

    public boolean isDiamondVip() {
        boolean result = false;
        // A NullPointerException while reading the flag is swallowed and treated as not diamond.
        try {
            if (isLoggedIn()) {
                result = AppState.currentUser.is_diamond_vip;
            }
        } catch (NullPointerException e) {

        }

        return result;
    }

    public boolean isLoggedIn() {
        // Logged in means a current user with a non-empty token. A user object without a token
        // counts as logged out here, though getters that check only for a non-null user still read
        // it.
        return AppState.currentUser != null && !TextUtils.isEmpty(AppState.currentUser.token);
    }

    public boolean isCurrentUser(String uid) {
        final com.galnera.component.net.model.User user = getUser();
        // A null uid always gives false, because String.equals(null) is false.
        return null != user && null != user.uid && user.uid.equals(uid);
    }

    public boolean isBoundToXiaomi() {
        if (AppState.currentUser != null && !com.blankj.utilcode.util.ObjectUtils.isEmpty(AppState.currentUser.bindinfo)) {
            for (BindInfoData.BindInfo bindInfo : AppState.currentUser.bindinfo) {
                // True when any non-null binding has source "mi". Null entries are skipped.
                if (null != bindInfo && "mi".equals(bindInfo.from)) {
                    return true;
                }
            }
        }
        return false;
    }
}
