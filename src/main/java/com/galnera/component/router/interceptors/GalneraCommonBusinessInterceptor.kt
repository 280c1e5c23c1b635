/*
 * Rewrites the authority of a routed URI to one fixed host when the whole URI string matches any
 * pattern in WHITELIST. The path, scheme and query are kept. The interceptor never interrupts the
 * chain and always returns the chain it received.
 */
package com.galnera.component.router.interceptors

import android.net.Uri
import cn.refactor.columbus.Chain
import cn.refactor.columbus.Interceptor
import java.util.regex.Pattern

class GalneraCommonBusinessInterceptor : Interceptor {

    override fun intercept(chain: Chain): Chain {
        handleAuthorityIfNeed(chain)
        return chain
    }

    /**
     * 将白名单内的主站 host 统一修改成 pro 站点 host
     */
    private fun handleAuthorityIfNeed(chain: Chain?) {
        if (chain == null) {
            return
        }
        val uriString = chain.uri.toString()
        val whitelistNum = WHITELIST.size
        // Only the first matching pattern is applied, and break stops the loop after it. Every
        // pattern sets the same authority, so later matches would change nothing.
        for (i in 0 until whitelistNum) {
            var regex = WHITELIST[i]
            if (Pattern.matches(regex, uriString)) {
                // buildUpon keeps everything except the authority. For example, an https article
                // URL on any of the four listed hosts keeps its path and query and gets only the
                // new host.
                val builder: Uri.Builder = chain.uri.buildUpon()
                builder.authority("pro.newsapp.example")
                chain.uri = builder.build()
                break
            }
        }
    }

    private companion object {
        @Deprecated("")
        const val HOST_REGEX_PREFIX = "(http|https)://(m.newsapp.example|t-m.newsapp.example|www.newsapp.example|t-www.newsapp.example)"

        /**
         * Pattern.matches needs the entire URI string to match, not just a prefix, so the host
         * prefix and the trailing parts must all fit.
         */
        @Deprecated("")
        val WHITELIST = arrayOf(
                HOST_REGEX_PREFIX + "/article/.*(?:|(.(htm|html)))(?:|(\\?.*))",
                HOST_REGEX_PREFIX + "/live/.*(?:|(.(htm|html)))(?:|(\\?.*))",
                HOST_REGEX_PREFIX + "/live_room/.*(?:|(.(htm|html)))(?:|(\\?.*))",
        )
    }
}
