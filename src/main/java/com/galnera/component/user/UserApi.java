package com.galnera.component.user;

import android.app.Activity;

import annotation.NonNull;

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

import rx.g_2;

public class UserApi {

	public static UserApi create() {
		return new UserApi();
	}

	public g_2<Response<HttpResponse<User>>> loginByPhone(@NonNull String phone, @NonNull String country, Activity activity) {
		HttpParams params = new HttpParams();
		params.m("username", CommonUtils.encodeWithPrefix(phone));
		params.m("country", country);
		return OkGo.<HttpResponse<User>>w(UrlBuilder.buildRequestUrl(ApiEndpoints.getUserInfo()))
				.Y(RequestParams.buildCommonParams())
				.Y(params)
				.B(new JsonResponseConverter<HttpResponse<User>>(activity) {})
				.t(new com.lzy.okrx.adapter.d_2<>());
	}

	public g_2<Response<HttpResponse<VideoInfo2>>> fetchUserVideo(@NonNull String phone, @NonNull String country, Activity activity) {
		HttpParams params = new HttpParams();
		params.m("username", CommonUtils.encodeWithPrefix(phone));
		params.m("country", country);
		return OkGo.<HttpResponse<VideoInfo2>>w(UrlBuilder.buildRequestUrl(ApiEndpoints.getUserInfo()))
				.Y(RequestParams.buildCommonParams())
				.Y(params)
				.B(new JsonResponseConverter<HttpResponse<VideoInfo2>>(activity) {})
				.t(new com.lzy.okrx.adapter.d_2<>());
	}

	public g_2<Response<HttpResponse<User>>> loginWithCaptcha(@NonNull String phone, @NonNull String country, @NonNull String captcha, int flag) {
		String url = ApiEndpoints.getLoginSms();
		HttpParams params = new HttpParams();
		params.m("username", CommonUtils.encodeWithPrefix(phone));
		params.m("country", country);
		params.m("captcha", captcha);
		return OkGo.<HttpResponse<User>>w(UrlBuilder.buildRequestUrl(url))
				.Y(RequestParams.buildCommonParams())
				.Y(params)
				.B(new JsonResponseConverter<HttpResponse<User>>() {})
				.t(new com.lzy.okrx.adapter.d_2<>());
	}

	public g_2<Response<HttpResponse<User>>> loginWithPassword(@NonNull String phone, @NonNull String pass, @NonNull String country, Activity activity) {
		HttpParams params = new HttpParams();
		params.m("username", CommonUtils.encodeWithPrefix(phone));
		params.m("password", CommonUtils.encodeWithPrefix(pass));
		params.m("country", country);
		return OkGo.<HttpResponse<User>>w(UrlBuilder.buildRequestUrl(ApiEndpoints.getLogin()))
				.Y(RequestParams.buildCommonParams())
				.Y(params)
				.B(new JsonResponseConverter<HttpResponse<User>>(activity) {})
				.t(new com.lzy.okrx.adapter.d_2<>());
	}

	public g_2<Response<HttpResponse<Object>>> logout() {
		return OkGo.<HttpResponse<Object>>w(UrlBuilder.buildRequestUrl(ApiEndpoints.getLogout()))
				.Y(RequestParams.buildCommonParams())
				.B(new JsonResponseConverter<HttpResponse<Object>>(true) {})
				.t(new com.lzy.okrx.adapter.d_2<>());
	}

	public g_2<Response<HttpResponse<User>>> loginWithQuickAuth(@NonNull QuickLoginAuth loginAuth) {
		HttpParams params = new HttpParams();
		params.m("process_id", loginAuth.processId);
		params.m("geetest_token", loginAuth.token);
		params.m("authcode", loginAuth.authcode);
		return OkGo.<HttpResponse<User>>w(UrlBuilder.buildRequestUrl(ApiEndpoints.getLoginOne()))
				.Y(RequestParams.buildCommonParams())
				.Y(params)
				.B(new JsonResponseConverter<HttpResponse<User>>() {})
				.t(new com.lzy.okrx.adapter.d_2<>());
	}

}
