/*
 * Builds OkGo POST requests for the user login and logout endpoints and returns them as RxJava
 * Observables of the raw Response. Every method adds RequestParams.buildCommonParams() and then
 * its own fields. The body is parsed by a JsonResponseConverter into an HttpResponse wrapper.
 * Nothing is sent until the caller subscribes to the returned Observable.
 */
package com.galnera.component.user;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import netparams.RequestParams;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.User;
import com.galnera.component.user.model.QuickLoginAuth;
import com.galnera.component.video.VideoInfo2;
import com.galnera.utils.CommonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import rx.Observable;

public class UserApi {

	/**
	 * Returns a new instance on each call. The class keeps no state.
	 */
	public static UserApi create() {
		return new UserApi();
	}

	public Observable<Response<HttpResponse<User>>> loginByPhone(@NonNull String phone, @NonNull String country, Activity activity) {
		HttpParams params = new HttpParams();
		// The phone goes through CommonUtils.encodeWithPrefix, while the country is sent as given.
		params.put("username", CommonUtils.encodeWithPrefix(phone));
		params.put("country", country);
		return OkGo.<HttpResponse<User>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getUserInfo()))
				.params(RequestParams.buildCommonParams())
				.params(params)
				.converter(new JsonResponseConverter<HttpResponse<User>>(activity) {})
				.adapt(new com.lzy.okrx.adapter.ObservableResponse<>());
	}

	public Observable<Response<HttpResponse<VideoInfo2>>> fetchUserVideo(@NonNull String phone, @NonNull String country, Activity activity) {
		HttpParams params = new HttpParams();
		// Sends the same encoded phone and country as loginByPhone, but to the captcha endpoint,
		// and parses the reply as VideoInfo2.
		params.put("username", CommonUtils.encodeWithPrefix(phone));
		params.put("country", country);
		return OkGo.<HttpResponse<VideoInfo2>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getLoginCaptcha()))
				.params(RequestParams.buildCommonParams())
				.params(params)
				.converter(new JsonResponseConverter<HttpResponse<VideoInfo2>>(activity) {})
				.adapt(new com.lzy.okrx.adapter.ObservableResponse<>());
	}

	public Observable<Response<HttpResponse<User>>> loginWithCaptcha(@NonNull String phone, @NonNull String country, @NonNull String captcha, int flag) {
		String url = ApiEndpoints.getLoginSms();
		HttpParams params = new HttpParams();
		params.put("username", CommonUtils.encodeWithPrefix(phone));
		params.put("country", country);
		// The captcha is sent unencoded. Unlike the activity-taking calls, the converter here
		// receives no activity.
		params.put("captcha", captcha);
		return OkGo.<HttpResponse<User>>post(UrlBuilder.buildRequestUrl(url))
				.params(RequestParams.buildCommonParams())
				.params(params)
				.converter(new JsonResponseConverter<HttpResponse<User>>() {})
				.adapt(new com.lzy.okrx.adapter.ObservableResponse<>());
	}

	public Observable<Response<HttpResponse<User>>> loginWithPassword(@NonNull String phone, @NonNull String pass, @NonNull String country, Activity activity) {
		HttpParams params = new HttpParams();
		params.put("username", CommonUtils.encodeWithPrefix(phone));
		// Both the username and the password pass through encodeWithPrefix.
		params.put("password", CommonUtils.encodeWithPrefix(pass));
		params.put("country", country);
		return OkGo.<HttpResponse<User>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getLogin()))
				.params(RequestParams.buildCommonParams())
				.params(params)
				.converter(new JsonResponseConverter<HttpResponse<User>>(activity) {})
				.adapt(new com.lzy.okrx.adapter.ObservableResponse<>());
	}

	public Observable<Response<HttpResponse<Object>>> logout() {
		// Sends only the common parameters. The converter is built with true in place of an
		// activity.
		return OkGo.<HttpResponse<Object>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getLogout()))
				.params(RequestParams.buildCommonParams())
				.converter(new JsonResponseConverter<HttpResponse<Object>>(true) {})
				.adapt(new com.lzy.okrx.adapter.ObservableResponse<>());
	}

	public Observable<Response<HttpResponse<User>>> loginWithQuickAuth(@NonNull QuickLoginAuth loginAuth) {
		HttpParams params = new HttpParams();
		// Sends the three QuickLoginAuth values as given and parses a User, with no activity
		// passed to the converter.
		params.put("process_id", loginAuth.processId);
		params.put("geetest_token", loginAuth.token);
		params.put("authcode", loginAuth.authcode);
		return OkGo.<HttpResponse<User>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getLoginOne()))
				.params(RequestParams.buildCommonParams())
				.params(params)
				.converter(new JsonResponseConverter<HttpResponse<User>>() {})
				.adapt(new com.lzy.okrx.adapter.ObservableResponse<>());
	}

}
