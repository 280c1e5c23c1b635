/*
 * Rewrites the host of whitelisted links to pro.site.example. The full URI string is tested
 * against each regex in order, and on the first match only the authority is replaced, so scheme,
 * path and query are kept. The chain is returned whether or not it changed.
 */
package com.galnera.component.router.interceptors

import java.util.regex.Pattern

/**
 * 目标域名重写：将白名单正则匹配的链接域名重写为 pro 域名
 */
class ProHostRewriteInterceptor : cn.refactor.columbus.Interceptor {

    override fun intercept(chain: cn.refactor.columbus.Chain): cn.refactor.columbus.Chain {
        rewriteIfWhitelisted(chain)
        return chain
    }

    private fun rewriteIfWhitelisted(chain: cn.refactor.columbus.Chain?) {
        chain ?: return
        for (pattern in WHITELIST) {
            if (Pattern.matches(pattern, chain.getUri().toString())) {
                val newAuthority = "pro.site.example"
                chain.setUri(chain.getUri().buildUpon().authority(newAuthority).build())
                break
            }
        }
    }

    private companion object {
        const val HOST_REGEX_PREFIX = "(http|https)://(m.site.example|t-m.site.example|www.site.example|t-www.site.example)"

        val WHITELIST = arrayOf(
            "$HOST_REGEX_PREFIX/article/.*(?:|(.(htm|html)))(?:|(\\?.*))",
            "$HOST_REGEX_PREFIX/live/.*(?:|(.(htm|html)))(?:|(\\?.*))",
            "$HOST_REGEX_PREFIX/live_room/.*(?:|(.(htm|html)))(?:|(\\?.*))"
        )
    }
}
