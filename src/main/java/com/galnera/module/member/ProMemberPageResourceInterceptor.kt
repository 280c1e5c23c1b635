/*
 * Serves a web page's stylesheets, images and scripts from files packaged in the app's assets
 * instead of letting them load over the network. The single method turns the request URI into a
 * full URL string and compares it with a fixed, ordered list of URL fragments. On the first match
 * it opens the paired asset and wraps it in a WebResourceResponse whose MIME type is set in that
 * branch. No state is kept between calls, so each call opens a new asset stream for the WebView to
 * read.
 */
package com.galnera.module.member

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceResponse

/**
 * Has no fields or constructor arguments, so any instance behaves the same as any other.
 */
internal class ProMemberPageResourceInterceptor {

    // Serves known page resources from bundled assets; null lets the WebView load the rest itself.
    fun loadNativeResource(context: Context, uri: Uri): WebResourceResponse? {
        // toString keeps the scheme, host and query, so matching runs on the whole URL and ignores
        // the host. A fragment with a "?v=" part matches only when that exact query text follows
        // the path. For example, "pro_global.css?v=202206291811&x=1" still matches, but the same
        // file with any other v value falls through to null.
        val path = uri.toString()
        // Branches are tested from top to bottom and the first contains hit wins. A new fragment
        // that is a substring of a later one would hide that later entry.
        return when {
            // This fragment has no query, so swiper.min.css matches whatever version parameter the
            // page adds. It does not clash with swiper.min.js further down, because the two differ
            // in their extensions.
            path.contains("/common/Swiper5/swiper.min.css") -> {
                // AssetManager.open throws IOException when no asset of that name is packaged.
                // That exception leaves this method instead of becoming a null result.
                WebResourceResponse("text/css", "UTF-8", context.assets.open("css/swiper.min.css"))
            }

            // The version query is part of the fragment, so only this exact stylesheet version is
            // served from assets.
            path.contains("/pro_web_m/css/pro_global.css?v=202206291811") -> {
                WebResourceResponse(
                    "text/css",
                    "UTF-8",
                    context.assets.open("css/pro_global.css")
                )
            }

            // Same exact-version rule as pro_global.css, with its own version value.
            path.contains("/pro_web_m/css/pro_vip.css?v=202209162214") -> {
                WebResourceResponse(
                    "text/css",
                    "UTF-8",
                    context.assets.open("css/pro_vip.css")
                )
            }

            // The user_icon fragments carry no query, so they match any version. Because ".png"
            // directly follows the digit, a request for user_icon10.png would not match
            // user_icon1.
            path.contains("/pro_web_m/image/vip/user_icon1.png") -> {
                WebResourceResponse(
                    "image/png",
                    "UTF-8",
                    context.assets.open("img/user_icon1.png")
                )
            }

            path.contains("/pro_web_m/image/vip/user_icon2.png") -> {
                WebResourceResponse(
                    "image/png",
                    "UTF-8",
                    context.assets.open("img/user_icon2.png")
                )
            }

            path.contains("/pro_web_m/image/vip/user_icon3.png") -> {
                WebResourceResponse(
                    "image/png",
                    "UTF-8",
                    context.assets.open("img/user_icon3.png")
                )
            }

            path.contains("/pro_web_m/image/vip/user_icon4.png") -> {
                WebResourceResponse(
                    "image/png",
                    "UTF-8",
                    context.assets.open("img/user_icon4.png")
                )
            }

            // The leading "/pro_web_m/image/vip/" prefix keeps this fragment from matching
            // vip_icon13. The string "/vip/vip_icon13.png" does not contain "/vip/vip_icon3.png",
            // so each numbered icon reaches only its own branch.
            path.contains("/pro_web_m/image/vip/vip_icon3.png?v=202207131425") -> {
                WebResourceResponse(
                    "image/png",
                    "UTF-8",
                    context.assets.open("img/vip_icon3.png")
                )
            }

            path.contains("/pro_web_m/image/vip/vip_icon4.png?v=202207131425") -> {
                WebResourceResponse(
                    "image/png",
                    "UTF-8",
                    context.assets.open("img/vip_icon4.png")
                )
            }

            path.contains("/pro_web_m/image/vip/vip_icon5.png?v=202207131425") -> {
                WebResourceResponse(
                    "image/png",
                    "UTF-8",
                    context.assets.open("img/vip_icon5.png")
                )
            }

            path.contains("/pro_web_m/image/vip/vip_icon6.png?v=202207131425") -> {
                WebResourceResponse(
                    "image/png",
                    "UTF-8",
                    context.assets.open("img/vip_icon6.png")
                )
            }

            path.contains("/pro_web_m/image/vip/vip_icon7.png?v=202207131425") -> {
                WebResourceResponse(
                    "image/png",
                    "UTF-8",
                    context.assets.open("img/vip_icon7.png")
                )
            }

            // vip_icon12 through vip_icon15 share the same version value as vip_icon3 through
            // vip_icon7. A page that changes that value for one icon stops local serving for that
            // icon only.
            path.contains("/pro_web_m/image/vip/vip_icon12.png?v=202207131425") -> {
                WebResourceResponse(
                    "image/png",
                    "UTF-8",
                    context.assets.open("img/vip_icon12.png")
                )
            }

            path.contains("/pro_web_m/image/vip/vip_icon13.png?v=202207131425") -> {
                WebResourceResponse(
                    "image/png",
                    "UTF-8",
                    context.assets.open("img/vip_icon13.png")
                )
            }

            path.contains("/pro_web_m/image/vip/vip_icon14.png?v=202207131425") -> {
                WebResourceResponse(
                    "image/png",
                    "UTF-8",
                    context.assets.open("img/vip_icon14.png")
                )
            }

            path.contains("/pro_web_m/image/vip/vip_icon15.png?v=202207131425") -> {
                WebResourceResponse(
                    "image/png",
                    "UTF-8",
                    context.assets.open("img/vip_icon15.png")
                )
            }

            // From here on, every branch returns application/javascript with the asset taken from
            // the js folder.
            path.contains("/common/fastclick/fastclick.js?v=202108101049") -> {
                WebResourceResponse(
                    "application/javascript",
                    "UTF-8",
                    context.assets.open("js/fastclick.js")
                )
            }

            // init.js needs the exact version shown. Any other value is loaded normally by the
            // WebView.
            path.contains("/pro_web_m/js/module/init.js?v=202211021840") -> {
                WebResourceResponse("application/javascript", "UTF-8", context.assets.open("js/init.js"))
            }

            // The jquery plugin fragments below have no query, so they match regardless of
            // version.
            path.contains("/common/jquery-qrcode/jquery-qrcode.min.js") -> {
                WebResourceResponse(
                    "application/javascript",
                    "UTF-8",
                    context.assets.open("js/jquery-qrcode.min.js")
                )
            }

            path.contains("/common/jquery.cookie/jquery.cookie.js") -> {
                WebResourceResponse(
                    "application/javascript",
                    "UTF-8",
                    context.assets.open("js/jquery.cookie.js")
                )
            }

            path.contains("/common/jquery_lazyload/jquery.lazyload.js") -> {
                WebResourceResponse(
                    "application/javascript",
                    "UTF-8",
                    context.assets.open("js/jquery.lazyload.js")
                )
            }

            // The "modal_" name directly after "module/" keeps this fragment distinct from
            // modal_m_global_basic.js. "/module/modal_global_basic.js" is not a substring of
            // "/module/modal_m_global_basic.js".
            path.contains("/pro_web_m/js/module/modal_global_basic.js?v=202203102050") -> {
                WebResourceResponse(
                    "application/javascript",
                    "UTF-8",
                    context.assets.open("js/modal_global_basic.js")
                )
            }

            // There is no version query here, unlike the neighbouring modal_global_basic.js, so
            // any version of this script is served locally.
            path.contains("/pro_web_m/js/module/modal_global_hmt.js") -> {
                WebResourceResponse(
                    "application/javascript",
                    "UTF-8",
                    context.assets.open("js/modal_global_hmt.js")
                )
            }

            // The log scripts each pin their own version. modal_log_exposure.js uses a different
            // value from the other log scripts, so its fragment has to be updated separately.
            path.contains("/common/log/modal_log_basic.js?v=202207051415") -> {
                WebResourceResponse(
                    "application/javascript",
                    "UTF-8",
                    context.assets.open("js/modal_log_basic.js")
                )
            }

            path.contains("/common/log/modal_log_event.js?v=202207051415") -> {
                WebResourceResponse(
                    "application/javascript",
                    "UTF-8",
                    context.assets.open("js/modal_log_event.js")
                )
            }

            path.contains("/common/log/modal_log_exposure.js?v=202110181140") -> {
                WebResourceResponse(
                    "application/javascript",
                    "UTF-8",
                    context.assets.open("js/modal_log_exposure.js")
                )
            }

            path.contains("/common/log/modal_log_heartbeat.js?v=202207051415") -> {
                WebResourceResponse(
                    "application/javascript",
                    "UTF-8",
                    context.assets.open("js/modal_log_heartbeat.js")
                )
            }

            path.contains("/common/log/modal_log_swiper.js?v=202211021840") -> {
                WebResourceResponse(
                    "application/javascript",
                    "UTF-8",
                    context.assets.open("js/modal_log_swiper.js")
                )
            }

            // This branch is tested after modal_global_basic.js, but the two fragments cannot both
            // match one URL, so their order has no effect.
            path.contains("/pro_web_m/js/module/modal_m_global_basic.js?v=202205131440") -> {
                WebResourceResponse(
                    "application/javascript",
                    "UTF-8",
                    context.assets.open("js/modal_m_global_basic.js")
                )
            }

            // The login and vip_introduce scripts share the version value used by init.js and
            // modal_log_swiper.js.
            path.contains("/pro_web_m/js/module/modal_m_login.js?v=202211021840") -> {
                WebResourceResponse(
                    "application/javascript",
                    "UTF-8",
                    context.assets.open("js/modal_m_login.js")
                )
            }

            path.contains("/pro_web_m/js/module/modal_vip_introduce_m_v2.js?v=202211021840") -> {
                WebResourceResponse(
                    "application/javascript",
                    "UTF-8",
                    context.assets.open("js/modal_vip_introduce_m_v2.js")
                )
            }

            // "/common/sea/sea.js" is not contained in "/common/sea/seajs_css.js", so the
            // seajs_css request is not taken by this earlier branch.
            path.contains("/common/sea/sea.js") -> {
                WebResourceResponse("application/javascript", "UTF-8", context.assets.open("js/sea.js"))
            }

            path.contains("/common/sea/seajs_css.js") -> {
                WebResourceResponse(
                    "application/javascript",
                    "UTF-8",
                    context.assets.open("js/seajs_css.js")
                )
            }

            // This branch has no version query, like the other /common library fragments without
            // "?v=".
            path.contains("/common/sha1/sha1.js") -> {
                WebResourceResponse("application/javascript", "UTF-8", context.assets.open("js/sha1.js"))
            }

            // This is the last fragment. A URL that matches none of the fragments returns null,
            // and the WebView then fetches it itself.
            path.contains("/common/Swiper5/swiper.min.js") -> {
                WebResourceResponse(
                    "application/javascript",
                    "UTF-8",
                    context.assets.open("js/swiper.min.js")
                )
            }

            else -> null
        }
    }
}
