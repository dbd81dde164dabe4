/*
 * Sends the account session requests for the app: logins by key, user and password, phone code,
 * visitor and third-party platforms, plus WeChat binding, FCM push-token binding, logout and
 * server token clearing. Each login reply with code 200 stores the returned token in SPUtils under
 * SP_LOGIN_TOKEN_KEY and copies the user profile into the shared AppStatus state through initUser.
 * All of them except bindWechat then run onLoginSuccess, which loads gift data and binds FCM.
 * Callers reach the single instance through getLogOutManager and learn results through
 * LoginCallBack, or through toasts for the variants that take no callback.
 */
package com.zennolio.usee.module_work.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.line.Line;
import cn.sharesdk.wechat.friends.Wechat;

import com.ixderen.module.lib.base.BaseActivityManager;
import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.ToastUtil;
import com.google.firebase.iid.FirebaseInstanceId;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.BaseEntity;
import com.zennolio.usee.module_work.GsonEntity.LoginInfo;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.activity.login.LoginActivity;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.SPUtils;

public class LogManagerUtil {
    /**
     * Held in a volatile field so the double-checked locking in getLogOutManager hands other
     * threads a fully constructed instance.
     */
    private static volatile LogManagerUtil logOutManager;
    /**
     * Preference key under which each successful login stores the server token and doLogOut writes
     * an empty string; the key text differs from the constant name, so stored data must be read
     * through this constant.
     */
    public static final String SP_LOGIN_TOKEN_KEY = "SP_LOGIN_PALT_URL_KEY";
    /**
     * Preference key set to false by initUser, together with AppStatus.firstDownLoad, once a login
     * succeeds.
     */
    public static final String SP_FIRST_DOWNLOAD = "SP_FIRST_DOWNLOAD";
    public static final String TAG = "LogManagerUtil";
     /**
      * Shared slot overwritten by loginByphone, loginByVisitor, bindWechat and
      * loginByVisitorBindSuccess each time they build a request; nothing in this class reads it
      * back after enqueuing, and the other request methods use local variables instead.
      */
     private RequestParam requestParam;

    /**
     * Private so instances come only from getLogOutManager.
     */
    private LogManagerUtil() {
    }

    /**
     * Returns the lazily created singleton; the first check avoids locking once the instance
     * exists, and the second check inside the lock stops two threads that both saw null from each
     * creating one.
     */
    public static LogManagerUtil getLogOutManager() {
        if (logOutManager == null) {
            synchronized (LogManagerUtil.class) {
                if (logOutManager == null) {
                    logOutManager = new LogManagerUtil();
                }
            }
        }
        return logOutManager;
    }

    /**
     * Reads the current FCM registration token and forwards it to bindFCM; TextUtils.isEmpty
     * treats both null and an empty string as absent, so no bind request is sent until a token
     * exists.
     */
    public void initFCM() {
        String token = FirebaseInstanceId.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            DebugLog.e("google FCM", " token:" + token);
            getLogOutManager().bindFCM(token);
        }
    }

    /**
     * Registers the push token with the server only when AppStatus holds a positive user id; with
     * an id of 0 or below nothing is sent. A code-200 reply is only logged and any other reply is
     * ignored.
     */
    public void bindFCM(final String token) {
        final int userId = AppStatus.ownUserInfo.getUserId();
        if (userId > 0) {
            RequestParam param = new RequestParam(HttpAPI.bindFCM());
            param.put("token", token);
            // No onFailure override is given here, so network errors go only to JsonCallback's own
            // handling.
            HttpSender.enqueuePost(param, new JsonCallback<BaseEntity>() {
                @Override
                public void onSuccess(BaseEntity t) {
                    if (t != null) {
                        if (t.getCode() == 200) {
                            DebugLog.e("bindFCM", "账号：" + "<" + userId + ">" + "的token:" + token);
                            DebugLog.e("bindFCM", "账号：" + "<" + userId + ">" + "绑定成功");
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends a login request with no parameters of its own. If the parsed response is null, neither
     * callback method runs, so a caller waiting on LoginCallBack gets no answer in that case.
     */
    public void loginByKey(final LoginCallBack callBack) {
        RequestParam requestParam = new RequestParam(HttpAPI.loginByKey());
        HttpSender.enqueuePost(requestParam, new JsonCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo respone) {
                if (respone != null) {
                    if (respone.getCode() == 200) {
                        // The token is saved before initUser and onLoginSuccess run, the same
                        // order every login path in this class uses.
                        SPUtils.getInstance().put(SP_LOGIN_TOKEN_KEY, respone.getData().getToken());
                        initUser(respone);
                        // onLoginSuccess must follow initUser: its FCM bind checks
                        // AppStatus.ownUserInfo.getUserId() > 0, which initUser sets, so swapping
                        // the two would skip the bind for a fresh session.
                        onLoginSuccess();
                        callBack.onSuccess("登錄成功");
                    } else {
                        callBack.onFaulure(respone.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                callBack.onFaulure(error);
            }
        });
    }

    /**
     * Sends the user name as "id" and the password as "pass", then follows the same sequence of
     * token store, initUser, onLoginSuccess and callback on code 200.
     */
    public void loginByUser(String userName, String userPwd, final LoginCallBack callBack) {
        RequestParam requestParam = new RequestParam(HttpAPI.loginByUser());
        requestParam.put("id", userName);
        requestParam.put("pass", userPwd);
        HttpSender.enqueuePost(requestParam, new JsonCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo respone) {
                if (respone.getCode() == 200) {
                    DebugLog.d("Splash111", "onSuccess: key received");
                    SPUtils.getInstance().put(SP_LOGIN_TOKEN_KEY, respone.getData().getToken());
                    initUser(respone);
                    onLoginSuccess();
                    callBack.onSuccess("登錄成功");
                } else {
                    callBack.onFaulure(respone.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                callBack.onFaulure(error);
            }
        });
    }


    /**
     * Chooses the endpoint by comparing platName with each ShareSDK platform's NAME constant; any
     * unmatched name, null included, falls through to the Google endpoint. Every platform sends
     * the access token, and only WeChat also sends userId, as "openid".
     */
    public void loginByOther(String platName, String accessToken, String userId, final LoginCallBack callBack) {
        RequestParam requestParam;
        if (Facebook.NAME.equals(platName)) {
            requestParam = new RequestParam(HttpAPI.loginByFacebook());
        } else if (Line.NAME.equals(platName)) {
            requestParam = new RequestParam(HttpAPI.loginByLine());
        } else if (Instagram.NAME.equals(platName)) {
            requestParam = new RequestParam(HttpAPI.loginByInstagram());
        } else if (GooglePlus.NAME.equals(platName)) {
            requestParam = new RequestParam(HttpAPI.loginByGoogle());
        } else if (Wechat.NAME.equals(platName)) {
            requestParam = new RequestParam(HttpAPI.loginByWeChat());
            requestParam.put("openid", userId);
        } else {
            requestParam = new RequestParam(HttpAPI.loginByGoogle());
        }
        requestParam.put("accessToken", accessToken);
        HttpSender.enqueuePost(requestParam, new JsonCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo respone) {
                if (respone.getCode() == 200) {
                    SPUtils.getInstance().put(SP_LOGIN_TOKEN_KEY, respone.getData().getToken());
                    initUser(respone);
                    onLoginSuccess();
                    callBack.onSuccess("登錄成功");
                } else {
                    callBack.onFaulure(respone.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                callBack.onFaulure(error);
            }
        });
    }

    /**
     * Posts displayName and userId as parameters, then handles the reply the same way as the other
     * logins.
     */
    public void loginByLine(String userId, String displayName, final LoginCallBack callBack) {
        RequestParam requestParam = new RequestParam(HttpAPI.loginByFacebook());
        requestParam.put("displayName", displayName);
        requestParam.put("userId", userId);
        HttpSender.enqueuePost(requestParam, new JsonCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo t) {
                if (t.getCode() == 200) {
                    SPUtils.getInstance().put(SP_LOGIN_TOKEN_KEY, t.getData().getToken());
                    initUser(t);
                    onLoginSuccess();
                    callBack.onSuccess("登錄成功");
                } else {
                    callBack.onFaulure(t.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                callBack.onFaulure(error);

            }
        });
    }

    /**
     * Copies the profile from the login response into AppStatus.ownUserInfo field by field and
     * then persists it, so later code reading AppStatus sees the new account. It also clears the
     * first-download flag in memory and in preferences.
     */
    private void initUser(LoginInfo loginInfo) {
        AppStatus.firstDownLoad = false;
        SPUtils.getInstance().put(SP_FIRST_DOWNLOAD, false);
        AppStatus.token = loginInfo.getData().getToken();
        AppStatus.ownUserInfo.setUserId(loginInfo.getData().getUserInfo().getId());
        AppStatus.ownUserInfo.setNickName(loginInfo.getData().getUserInfo().getNickName());
        AppStatus.ownUserInfo.setHeadImage(loginInfo.getData().getUserInfo().getSmallImage());
        AppStatus.ownUserInfo.setUserBgImage(loginInfo.getData().getUserInfo().getBigImage());
        AppStatus.ownUserInfo.setUserCash(loginInfo.getData().getUserInfo().getGoldCoin());
        AppStatus.ownUserInfo.setBaseLevel(loginInfo.getData().getUserInfo().getLevel());
        AppStatus.ownUserInfo.setFans(loginInfo.getData().getUserInfo().getFansQuantity());
        AppStatus.ownUserInfo.setChatPrice(loginInfo.getData().getUserInfo().getChatPrice());
        AppStatus.ownUserInfo.setAnchor(loginInfo.getData().getUserInfo().isAnchor());
        AppStatus.ownUserInfo.setFollow(loginInfo.getData().getUserInfo().getFollowsQuantity());
        AppStatus.ownUserInfo.setUserSex(loginInfo.getData().getUserInfo().getSex());
        AppStatus.ownUserInfo.setBirthDay(loginInfo.getData().getUserInfo().getBirthday());
        AppStatus.ownUserInfo.setHeight(loginInfo.getData().getUserInfo().getHeight());
        AppStatus.ownUserInfo.setCountry(loginInfo.getData().getUserInfo().getCountry());
        AppStatus.ownUserInfo.setSignatures(loginInfo.getData().getUserInfo().getAutograph());
        AppStatus.ownUserInfo.setAnchorTags(loginInfo.getData().getUserInfo().getAnchorTags());
        AppStatus.ownUserInfo.setPwd(loginInfo.getData().getUserInfo().getPassword());
        AppStatus.ownUserInfo.setNewer(loginInfo.getData().getUserInfo().isNewer());
        AppStatus.ownUserInfo.setFirstLogintoday(loginInfo.getData().getUserInfo().isFirstLoginToday());
        AppStatus.ownUserInfo.setInviteCode(loginInfo.getData().getUserInfo().getInviteCode());
        AppStatus.ownUserInfo.setVip(loginInfo.getData().getUserInfo().isVip());
        AppStatus.ownUserInfo.setVipExpirationTime(loginInfo.getData().getUserInfo().getVipExpirationTime());
        AppStatus.ownUserInfo.setOccupation(loginInfo.getData().getUserInfo().getOccupation());
        AppStatus.ownUserInfo.setEmotionally(loginInfo.getData().getUserInfo().getEmotionally());
        AppStatus.ownUserInfo.setBust(loginInfo.getData().getUserInfo().getBust());
        AppStatus.ownUserInfo.setWaistline(loginInfo.getData().getUserInfo().getWaistline());
        AppStatus.ownUserInfo.setHip(loginInfo.getData().getUserInfo().getHip());
        AppStatus.ownUserInfo.setGuestBind(loginInfo.getData().getUserInfo().isGuestBind());
        AppStatus.ownUserInfo.setMobileBind(loginInfo.getData().getUserInfo().isMobileBind());
        // A port of 0 is treated as absent: for example, a reply with port 0 leaves whatever value
        // AppStatus.prot held before.
        if (loginInfo.getData().getUserInfo().getSocketPort() != 0) {
            AppStatus.prot = loginInfo.getData().getUserInfo().getSocketPort();
        }
        // In the same way, an empty parse IP leaves AppStatus.host unchanged.
        if (!loginInfo.getData().getUserInfo().getParseIp().equals("")) {
            AppStatus.host = loginInfo.getData().getUserInfo().getParseIp();
        }
        // Host and port are written after the conditional updates, so the stored values are the
        // ones now in AppStatus, whether replaced or kept.
        SPUtils.getInstance().setObject("OWNUSERINFO_KEY", AppStatus.ownUserInfo);
        SPUtils.getInstance().put("KEY_HOST", AppStatus.host);
        SPUtils.getInstance().put("KEY_PROT", AppStatus.prot);
    }

    /**
     * Post-login work shared by the full login paths. It loads gift data and then pushes the FCM
     * token, and by this point the bind sees the user id that initUser set.
     */
    private void onLoginSuccess() {

        initGiftInfo();
         initFCM();

    }


    /**
     * Phone-code login that sends the verification code, mobile number and prefix as "code",
     * "mobile" and "mobilePrefix". The request is kept in the shared requestParam field.
     */
    public void loginByphone(String mobileNumber, String phonePrefix, String sendCode, final LoginCallBack callBack) {
        DebugLog.d("loginByphone", "调用");
        requestParam = new RequestParam(HttpAPI.loginByPhone());
        requestParam.put("code", sendCode);
        requestParam.put("mobile", mobileNumber);
        requestParam.put("mobilePrefix", phonePrefix);
        HttpSender.enqueuePost(requestParam, new JsonCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo respone) {
                if (respone.getCode() == 200) {
                    SPUtils.getInstance().put(SP_LOGIN_TOKEN_KEY, respone.getData().getToken());
                    initUser(respone);
                    onLoginSuccess();
                    callBack.onSuccess("登錄成功");

                } else {
                    callBack.onFaulure(respone.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                callBack.onFaulure(error);
            }
        });


    }

    /**
     * Visitor login with no parameters; success and failure reach the callback in the same way as
     * in the other login methods.
     */
    public void loginByVisitor(final LoginCallBack callBack) {
        requestParam = new RequestParam(HttpAPI.loginByVisitor());
        HttpSender.enqueuePost(requestParam, new JsonCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo respone) {
                if (respone.getCode() == 200) {
                    SPUtils.getInstance().put(SP_LOGIN_TOKEN_KEY, respone.getData().getToken());
                    initUser(respone);
                    onLoginSuccess();
                    callBack.onSuccess("登錄成功");

                } else {
                    callBack.onFaulure(respone.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                callBack.onFaulure(error);
            }
        });


    }

    /**
     * Sends the WeChat access token and openid to the bind endpoint. A 200 reply refreshes the
     * token and profile like a login but skips onLoginSuccess, so gift data is not reloaded and
     * FCM is not rebound here.
     */
    public void bindWechat(String token,String userId,final LoginCallBack callBack){
        requestParam = new RequestParam(HttpAPI.bindWechat());
        requestParam.put("accessToken",token);
        requestParam.put("openid",userId);
        HttpSender.enqueuePost(requestParam, new JsonCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo respone) {
                if (respone.getCode() == 200) {
                    SPUtils.getInstance().put(SP_LOGIN_TOKEN_KEY, respone.getData().getToken());
                    initUser(respone);
                    callBack.onSuccess("登錄成功");

                } else {
                    callBack.onFaulure(respone.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                callBack.onFaulure(error);
            }
        });

    }

    /**
     * Repeats the visitor login without a caller callback. Failures, whether a non-200 reply or a
     * network error, are shown as a toast, and success runs the full initUser and onLoginSuccess
     * sequence.
     */
    public void loginByVisitorBindSuccess() {
        requestParam = new RequestParam(HttpAPI.loginByVisitor());
        HttpSender.enqueuePost(requestParam, new JsonCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo respone) {
                if (respone.getCode() == 200) {
                    SPUtils.getInstance().put(SP_LOGIN_TOKEN_KEY, respone.getData().getToken());
                    initUser(respone);
                    onLoginSuccess();
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                ToastUtil.showToast(error);
            }
        });
    }

    /**
     * Logs out on the server. Only a code-200 reply blanks the stored token, closes activities and
     * releases connections; a non-200 reply just shows its message, and a network failure reaches
     * only the base callback.
     */
    public void doLogOut(final Context context) {
        RequestParam param = new RequestParam(HttpAPI.doLogOut());
        HttpSender.enqueuePost(param, new JsonCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity t) {
                if (t.getCode() == 200) {
                    SPUtils.getInstance().put(SP_LOGIN_TOKEN_KEY, "");
                    // Closes every tracked activity except LoginActivity, then MainActivity
                    // explicitly, before starting LoginActivity from the given context. That
                    // context must still be usable when the response arrives.
                    BaseActivityManager.getInstance().finishAllActivityWithOutThis(LoginActivity.class);
                    BaseActivityManager.getInstance().finishActivity(MainActivity.class);
                    LoginActivity.startThisActivity(context);
                    // Each release is guarded separately against a missing application instance.
                    if (ChatApplication.getInstance() != null) {
                        ChatApplication.getInstance().socketRelese();
                    }
                    if (ChatApplication.getInstance() != null) {
                        ChatApplication.getInstance().xmppRelese();
                    }
                } else {
                    ToastUtil.showToast(t.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * Asks the server to clear the token for the current user id, passing AppStatus.token in the
     * "XX-ONEVIDOE-TOKEN" header. The reply is only logged, with the same action for success and
     * failure codes, and local state is left untouched.
     */
    public void clearToken(Context context) {
        RequestParam param = new RequestParam(HttpAPI.clearToken());
        param.put("userId", AppStatus.ownUserInfo.getUserId());
        param.addHeader("XX-ONEVIDOE-TOKEN", AppStatus.token);
        HttpSender.enqueuePost(param, new JsonCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity t) {
                if (t.getCode() == 200) {
                    DebugLog.e(TAG, t.getMsg());
                } else {
                    DebugLog.e(TAG, t.getMsg());
                }

            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * Gets the GiftManager from the application context and starts its gift data load;
     * onLoginSuccess calls this after each full login.
     */
    public void initGiftInfo() {
        GiftManager manager = GiftManager.getGiftManager(ApplicationUtils.getContext());
        manager.initGiftData();
    }


    /**
     * Result channel for the login and bind methods. onSuccess receives a fixed success text,
     * while onFaulure receives either the server's message for a non-200 code or the error string
     * from a failed request.
     */
    public interface LoginCallBack {
        void onSuccess(String msg);

        void onFaulure(String msg);
    }
}
