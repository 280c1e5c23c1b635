/*
 * Builds the login-related HTTP calls: SMS and password login, captcha requests, logout and
 * one-key login. Each method posts to a URL from NetworkConstants passed through UrlLoader.load,
 * adds RequestParams.buildCommonParams() first and its own fields after, parses the body with a
 * JsonConverter into an HttpResponse of the expected model, and returns an Rx Observable of the
 * OkGo Response for the caller to subscribe to. No method keeps state, so newInstance only returns
 * a new object.
 */
package com.galnera.component.user;

import android.app.Activity;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.User;
import netparams.RequestParams;
import com.galnera.component.user.model.QuickLoginAuth;
import com.galnera.component.video.SimpleResponse;
import com.galnera.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;

public class LoginModel {

    public static LoginModel newInstance() {
        return new LoginModel();
    }

    /**
     * SMS login: the account goes through Utils.base64EncodeAddSalt, while country and captcha are
     * sent to the SMS login URL as given.
     */
    public Observable<Response<HttpResponse<User>>> login( String account, String countryCode, String verifyCode, int loginType ) {
        final String url = NetworkConstants.getLoginSmsUrl();
        final HttpParams params = new HttpParams();
        params.put( "username", Utils.base64EncodeAddSalt( account ) );
        params.put( "country", countryCode );
        params.put( "captcha", verifyCode );

        return OkGo.<HttpResponse<User>>post( UrlLoader.load( url ) )
                .params( RequestParams.buildCommonParams() )
                .params( params )
                .converter( new JsonConverter<HttpResponse<User>>() {
                } )
                .adapt( new ObservableResponse<HttpResponse<User>>() );
    }

    /**
     * 获取huxiu pro 自己的登录验证码
     *
     * @param account     用户名
     * @param countryCode 国家代码
     * @param activity    当前 Activity
     * @return Observable
     */
    public Observable<Response<HttpResponse<SimpleResponse>>> getProDengLuVerifyCode( String account, String countryCode, Activity activity ) {
        final HttpParams params = new HttpParams();
        params.put( "username", Utils.base64EncodeAddSalt( account ) );
        params.put( "country", countryCode );

        // Same URL and same fields as getDengLuVerifyCode; only the model the response is parsed
        // into differs.
        return OkGo.<HttpResponse<SimpleResponse>>post( UrlLoader.load( NetworkConstants.getLoginCaptchaUrl() ) )
                .params( RequestParams.buildCommonParams() )
                .params( params )
                .converter( new JsonConverter<HttpResponse<SimpleResponse>>( activity ) {
                } )
                .adapt( new ObservableResponse<HttpResponse<SimpleResponse>>() );
    }

    /**
     * 获取验证码
     *
     * @param account     用户名
     * @param countryCode 国籍
     * @param activity    当前 Activity
     * @return Observable
     */
    public Observable<Response<HttpResponse<User>>> getDengLuVerifyCode( String account, String countryCode, Activity activity ) {
        final HttpParams params = new HttpParams();
        params.put( "username", Utils.base64EncodeAddSalt( account ) );
        params.put( "country", countryCode );
        return OkGo.<HttpResponse<User>>post( UrlLoader.load( NetworkConstants.getLoginCaptchaUrl() ) )
                .params( RequestParams.buildCommonParams() )
                .params( params )
                .converter( new JsonConverter<HttpResponse<User>>( activity ) {
                } )
                .adapt( new ObservableResponse<HttpResponse<User>>() );
    }


    /**
     * 帐号密码登录
     *
     * @param account     用户名
     * @param password    密码
     * @param countryCode 国籍
     * @param activity    当前 Activity
     * @return Observable
     */
    public Observable<Response<HttpResponse<User>>> login( String account, String password, String countryCode, Activity activity ) {
        // Password login: both account and password go through Utils.base64EncodeAddSalt, and only
        // the country is sent unchanged.
        final HttpParams params = new HttpParams();
        params.put( "username", Utils.base64EncodeAddSalt( account ) );
        params.put( "password", Utils.base64EncodeAddSalt( password ) );
        params.put( "country", countryCode );
        return OkGo.<HttpResponse<User>>post( UrlLoader.load( NetworkConstants.getUserLoginUrl() ) )
                .params( RequestParams.buildCommonParams() )
                .params( params )
                .converter( new JsonConverter<HttpResponse<User>>( activity ) {
                } )
                .adapt( new ObservableResponse<HttpResponse<User>>() );
    }

    /**
     * Sends only the common parameters; its converter gets the boolean constructor argument
     * instead of an Activity.
     */
    public Observable<Response<HttpResponse<Object>>> loginOut() {
        return OkGo.<HttpResponse<Object>>post( UrlLoader.load( NetworkConstants.getUserLogout() ) )
                .params( RequestParams.buildCommonParams() )
                .converter( new JsonConverter<HttpResponse<Object>>( true ) {
                } )
                .adapt( new ObservableResponse<HttpResponse<Object>>() );
    }


    /**
     * Forwards processId, token and authcode from the quick-login result as process_id,
     * geetest_token and authcode; quickLoginAuth must not be null.
     */
    public Observable<Response<HttpResponse<User>>> oneKeyLogin( QuickLoginAuth quickLoginAuth ) {
        final HttpParams params = new HttpParams();
        params.put( "process_id", quickLoginAuth.processId );
        params.put( "geetest_token", quickLoginAuth.token );
        params.put( "authcode", quickLoginAuth.authcode );
        return OkGo.<HttpResponse<User>>post( UrlLoader.load( NetworkConstants.getOneKeyLoginUrl() ) )
                .params( RequestParams.buildCommonParams() )
                .params( params )
                .converter( new JsonConverter<HttpResponse<User>>() {
                } )
                .adapt( new ObservableResponse<HttpResponse<User>>() );
    }
}
