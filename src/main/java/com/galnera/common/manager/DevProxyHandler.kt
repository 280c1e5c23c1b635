/*
 * Dev-tools listener that switches the proxy of OkGo's shared OkHttpClient. It records the on/off
 * state in Global, rebuilds the client from the current one with either an HTTP proxy or NO_PROXY,
 * and installs the new client.
 */
package com.galnera.common.manager

import com.galnera.common.Toasts
import com.galnera.devtools.interfaces.DevProxyChangeListener
import com.galnera.utils.Global
import com.lzy.okgo.OkGo

import java.net.InetSocketAddress
import java.net.Proxy

class DevProxyHandler : DevProxyChangeListener {

    override fun proxyChange(isOpen: Boolean, proxy: String) {
        Global.isOpenDevProxy = isOpen

        val builder = OkGo.getInstance().okHttpClient.newBuilder()
        val httpProxy: Proxy
        if (isOpen) {
            // proxy is expected as host:port; for example, "proxyhost:8888" gives host proxyhost
            // and port 8888. Without a ':' or with a non-numeric port this throws, after
            // Global.isOpenDevProxy has already been set.
            val sp = proxy.split(":")
            httpProxy = Proxy(
                Proxy.Type.HTTP,
                InetSocketAddress(sp[0], sp[1].toInt())
            )
            Toasts.showShort("已开启代理 APP")
        } else {
            httpProxy = Proxy.NO_PROXY
            Toasts.showShort("已关闭代理 APP")
        }
        builder
            .proxy(httpProxy)
        // newBuilder keeps the old client's settings, so only the proxy changes, and requests made
        // through OkGo afterwards use the new client.
        OkGo.getInstance().setOkHttpClient(builder.build())
    }
}
