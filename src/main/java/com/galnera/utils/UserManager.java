/*
 * Singleton facade over the user held in UserCache.currentUser. It has checks for login, VIP,
 * author and binding state, getters that return null when logged out, and setters that change the
 * cached User. "Logged in" means a current user with a non-empty token, while several checks only
 * need a non-null user. Most setters save the user's toString() through PreferenceStore.setProfile
 * after the change. The class also starts a user refresh through NetworkChecker and opens a user's
 * home page by class name.
 */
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
     * volatile makes a thread that reads a non-null instance outside the lock see it fully built.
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
        // Needs a logged-in user whose is_open_reward is exactly 1.
        return isLoggedIn() && 1 == UserCache.currentUser.is_open_reward;
    }

    public boolean isNonZero(int value) {
        return value != 0;
    }

    public boolean isValidValue(String value) {
        // Empty text and exactly "0" are invalid, so "00" and "-1" count as valid.
        return !TextUtils.isEmpty(value) && !"0".equals(value);
    }

    public boolean isTrialVip() {
        // Needs only a non-null user, not a token, like the team, VIP and author checks below.
        return UserCache.currentUser != null && UserCache.currentUser.is_trial_vip;
    }

    public boolean isTeam() {
        return UserCache.currentUser != null && UserCache.currentUser.is_team == 1;
    }

    public boolean isVip() {
        return UserCache.currentUser != null && UserCache.currentUser.isVip();
    }

    public void launchLogin(Activity activity) {
        // Only calls UserSession.logout with the activity.
        UserSession.logout(activity);
    }

    public void setAvatar(String avatar) {
        if (isLoggedIn()) {
            // Each profile setter acts only when logged in, changes the cached user, then saves
            // it, so a logged-out call does nothing.
            UserCache.currentUser.avatar = avatar;
            PreferenceStore.setProfile(UserCache.currentUser.toString());
        }
    }

    public void setContact(String contact) {
        if (isLoggedIn()) {
            UserCache.currentUser.contact = contact;
            PreferenceStore.setProfile(UserCache.currentUser.toString());
        }
    }

    public void setInterestTagIds(List<String> interest_tag_ids) {
        // Stores the caller's list itself, so later edits to that list show in the cached user but
        // are saved only on the next setProfile call.
        if (isLoggedIn()) {
            UserCache.currentUser.interest_tag_ids = interest_tag_ids;
            PreferenceStore.setProfile(UserCache.currentUser.toString());
        }
    }

    public void setMobile(String mobile) {
        if (isLoggedIn()) {
            UserCache.currentUser.mobile = mobile;
            PreferenceStore.setProfile(UserCache.currentUser.toString());
        }
    }

    public void setRewardOpen(boolean isRewardOpen) {
        if (isLoggedIn()) {
            // Unlike the other setters this does not call PreferenceStore.setProfile, so the
            // change stays in the in-memory user.
            UserCache.currentUser.is_open_reward = isRewardOpen ? 1 : 0;
        }
    }

    public void setUsername(String username) {
        if (isLoggedIn()) {
            UserCache.currentUser.username = username;
            PreferenceStore.setProfile(UserCache.currentUser.toString());
        }
    }

    public String getAvatar() {
        if (isLoggedIn()) {
            return UserCache.currentUser.avatar;
        }
        return null;
    }

    @Nullable
    public String getCompany() {
        return isLoggedIn() ? UserCache.currentUser.company : null;
    }

    public String getContact() {
        if (isLoggedIn()) {
            return UserCache.currentUser.contact;
        }
        return null;
    }

    public User.Cookie getCookie() {
        // Needs only a non-null user, not a token.
        return getUser() == null ? null : getUser().getCookie();
    }

    public String getCountry() {
        if (UserCache.currentUser == null) {
            return null;
        }
        return UserCache.currentUser.country;
    }

    @Nullable
    public User getUser() {
        return UserCache.currentUser;
    }

    /**
     * 获取绑定的微信账号昵称
     */
    @Nullable
    public String getWeixinNickname() {
        // The first non-null binding from "weixin" wins, even when its nickname is null.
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
        // Requires UserCache.currentUser to be non-null. A null diamond_vip_status reads as 0.
        User.Vip vip = UserCache.currentUser.diamond_vip_status;
        return vip == null ? 0 : vip.vip_status_int;
    }

    public List<String> getInterestTagIds() {
        if (isLoggedIn()) {
            return UserCache.currentUser.interest_tag_ids;
        }
        return null;
    }

    @Nullable
    public String getSlogan() {
        // Reads yijuhua, the same field that getMotto returns.
        return isLoggedIn() ? UserCache.currentUser.yijuhua : null;
    }

    @Nullable
    public String getMobile() {
        return isLoggedIn() ? UserCache.currentUser.mobile : null;
    }

    public boolean isMember() {
        // isVip needs only a user, while isDiamondVip needs a logged-in user.
        return isVip() || isDiamondVip();
    }

    @Nullable
    public String getPosition() {
        return isLoggedIn() ? UserCache.currentUser.position : null;
    }

    @Nullable
    public String getToken() {
        return isLoggedIn() ? UserCache.currentUser.token : null;
    }

    @Nullable
    public String getUid() {
        return isLoggedIn() ? UserCache.currentUser.uid : null;
    }

    @Nullable
    public String getUsername() {
        return isLoggedIn() ? UserCache.currentUser.username : null;
    }

    public int getVipStatus() {
        // Gives 0 when there is no user or the user has no vip object.
        return UserCache.currentUser == null ? 0 : (UserCache.currentUser.vip == null ? 0 : UserCache.currentUser.vip.vip_status_int);
    }

    @Nullable
    public String getMotto() {
        return isLoggedIn() ? UserCache.currentUser.yijuhua : null;
    }

    public boolean isSeniorAuthor() {
        // Author level 2 or higher counts as senior.
        return UserCache.currentUser != null && UserCache.currentUser.author_level >= 2;
    }

    public boolean isVipPaymentRecorded() {
        return UserCache.currentUser != null && UserCache.currentUser.vip_payment_record == 1;
    }

    public boolean isAuthor() {
        return UserCache.currentUser != null && UserCache.currentUser.is_author == 1;
    }

    public boolean isDiamondVip() {
        boolean result = false;
        try {
            if (isLoggedIn()) {
                // Any NullPointerException while reading the flag leaves the result false.
                result = UserCache.currentUser.is_diamond_vip;
            }
        } catch (NullPointerException e) {

        }

        return result;
    }

    public boolean isLoggedIn() {
        return UserCache.currentUser != null && !TextUtils.isEmpty(UserCache.currentUser.token);
    }

    public boolean isCurrentUser(String uid) {
        final com.galnera.component.net.model.User user = getUser();
        // A null uid argument, a missing user or a user without a uid gives false. No token is
        // needed.
        return null != user && null != user.uid && user.uid.equals(uid);
    }

    public boolean isBoundToXiaomi() {
        if (UserCache.currentUser != null && !com.blankj.utilcode.util.ObjectUtils.isEmpty(UserCache.currentUser.bindinfo)) {
            for (BindInfoData.BindInfo bindInfo : UserCache.currentUser.bindinfo) {
                // Looks for any non-null binding whose source is "mi".
                if (null != bindInfo && "mi".equals(bindInfo.from)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fetches the user again, so VIP and payment flags are current.
     */
    public void refreshUserStatus() {
        // Both callbacks are empty, so errors are swallowed and the returned Subscription is not
        // kept.
        NetworkChecker.observeUser(null).subscribe(user -> { }, error -> { });
    }

    /**
     * Opens the home page of the user with the id.
     */
    public void openUserHomePage(String userId) {
        android.content.Context context = com.galnera.base.App.getInstance();
        // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK. The class is
        // resolved by name at run time and gets the id under the com.galnera.arg_id extra.
        context.startActivity(new android.content.Intent()
                .setClassName(context, "com.galnera.pro.module.usercenter.ProUserCenterActivity")
                .putExtra("com.galnera.arg_id", userId)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
