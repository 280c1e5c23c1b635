/*
 * Sends an HttpRequest either over the MilinkManager transfer channel or as a plain
 * HttpURLConnection request, and returns a response only when the status is 200. execute checks
 * the active network first. doRequest then tries the transfer channel for urls that MilinkCommands
 * maps to a command. When that path gives no answer it falls back to HTTP and sets the shared
 * MilinkManager.useHttpOnly flag, so later requests skip the channel. For HTTP, openConnection
 * rewrites the url or picks a proxy on non-WIFI carrier networks, applyRequestHeaders sets
 * timeouts and headers, and doRequest reads the body; failures return null and leave a code in
 * lastErrorCode.
 */
package cn.com.evteria.basetool.io;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.galnera.component.net.interceptor.ApiStubInterceptor;
import com.mi.milink.sdk.aidl.PacketData;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.milink.MilinkCommands;
import com.xiaomi.gamecenter.sdk.milink.MilinkManager;
import com.xiaomi.gamecenter.sdk.utils.Reporter;

import org.belnora.gamecenter.milink.msg.HttpLogProto;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Map;

import log.Logger;
import utils.NameValuePair;
import utils.NetworkUtils2;

public final class HttpUtils {
    /**
     * Code of the last failure, shared by every caller; execute resets it to -1. It becomes 59
     * with no active network, 60 when the network is not connected, 55 or 56 when connect throws,
     * 56 on a transfer or read IOException, and 57 on any other exception. It holds the HTTP
     * status when that is not 200. A transfer response with a non-200 code leaves it at -1.
     */
    public static int lastErrorCode = -1;

    /**
     * Same as requestWithEntry with no app entry. The entry is passed only to sendTransfer and
     * TransferFailureThread.
     */
    public static HttpResponse2 request(Context context, HttpRequest request) {
        return execute(context, request, null);
    }
    
    
    public static HttpResponse2 requestWithEntry(Context context, HttpRequest request, MiAppEntry  miAppEntry) {
        return execute(context, request, miAppEntry);
    }

    /**
     * 创建并配置http链接
     */
    private static HttpURLConnection openConnection(Context context,
            HttpRequest request, boolean needGateway, boolean needProxy,
            boolean checkMnc) {
        // 创建HTTPcon
        HttpURLConnection con = null;
        // Any exception below is logged and swallowed. The caller may therefore get null, or a
        // connection whose setup or body write did not finish.
        try {
            // Stays null unless the url is rewritten; applyRequestHeaders then uses it for
            // X-Online-Host.
            String onlineHost = null;
            // 代理及gateway设定，如果需要gateway，则进行url重定向
            if (needProxy && !request.url.startsWith("https")
                    && (NetworkUtils2.isCmwap(context) || NetworkUtils2.isUniwap(context))
                    && needGateway) {
                String url = request.url;
                // This check keeps a url already aimed at the gateway from being rewritten a
                // second time.
                if (url.indexOf("http://10.0.0.172") < 0) {
                    StringBuffer strBuf = new StringBuffer();
                    strBuf.append("http://10.0.0.172");
                    URI uri = URI.create(url);
                    onlineHost = uri.getHost();
                    if (uri.getPort() != -1) {
                        strBuf.append(":" + uri.getPort());
                    }
                    strBuf.append(uri.getPath());
                    if (uri.getQuery() != null) {
                        strBuf.append('?');
                        strBuf.append(uri.getQuery());
                    }
                    url = strBuf.toString();
                }
                // The rewrite is written back into the request, so the caller's HttpRequest keeps
                // the gateway url after this call.
                request.url = url;
            }
            // 代理
            Proxy proxy = null;
            // On a ctwap network the connection goes through a fixed HTTP proxy on port 80;
            // needProxy is true only off WIFI.
            if (needProxy && NetworkUtils2.isCtwap(context)) {
                InetSocketAddress addr = new InetSocketAddress(
                        "10.0.0.200", 80);
                proxy = new Proxy(Proxy.Type.HTTP, addr);
            }
            // With the galnera.api.stub setting the request goes straight to the local API stand-in,
            // never to a carrier gateway or proxy.
            String target = ApiStubInterceptor.toStub(request.url);
            if (!target.equals(request.url)) {
                proxy = null;
            }
            // POST or GET is chosen from a non-empty body, not from request.method. An empty body
            // array is sent as GET, and so is a HEAD request without a body.
            if (request.body != null && request.body.length > 0) {
                con = (HttpURLConnection) (proxy == null ? new URL(target)
                        .openConnection() : new URL(target)
                        .openConnection(proxy));
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", request.contentType);
                con.setRequestProperty("Content-Encoding", "");
                // Fixed-length streaming must be set before getOutputStream; the body is then
                // streamed with a Content-Length instead of being buffered first.
                con.setFixedLengthStreamingMode(request.body.length);
                // Headers are applied before getOutputStream because that call opens the
                // connection, after which request properties can no longer be set.
                con.setDoOutput(true);
                // header
                applyRequestHeaders(needGateway, onlineHost, request, con);
                // body
                BufferedOutputStream os = new BufferedOutputStream(
                        con.getOutputStream());
                // Closing the stream here completes the body before doRequest asks for the
                // response.
                os.write(request.body);
                os.flush();
                os.close();
            } else {
                con = (HttpURLConnection) (proxy == null ? new URL(target)
                        .openConnection() : new URL(target)
                        .openConnection(proxy));
                // Without a body nothing has been sent yet; the connect call in doRequest opens
                // this connection.
                con.setRequestMethod("GET");
                // header
                applyRequestHeaders(needGateway, onlineHost, request, con);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log(Log.getStackTraceString(e));
        }
        return con;
    }

    /**
     * 测试milink网络状态，并上报耗时
     */
    static void testMilinkNetworkStatus(String requestUrl) {
        Log.e("SDK-HttpUtils", "begin test milink network status");
        long startTime = System.currentTimeMillis();
        HttpURLConnection con = null;
        BufferedReader reader = null;
        // 1: 可用, 2: 返回内容不正确, 3: 请求失败
        int status;
        long timeConsume;
        try {
            // A timestamp query plus disabled caches make each probe reach the network rather than
            // a cached copy. Connect may take up to 3 s and read up to 5 s.
            con = (HttpURLConnection) new URL(ApiStubInterceptor.toStub("http://netcheck.example/t.html?time="
                    + System.currentTimeMillis())).openConnection();
            con.setConnectTimeout(3000);
            con.setReadTimeout(5000);
            con.setRequestMethod("GET");
            con.addRequestProperty("Cache-Control", "no-cache");
            con.setUseCaches(false);
            con.setDefaultUseCaches(false);
            // Status starts at 1. It drops to 2 if the body lacks the marker text, or to 3 if any
            // step throws.
            status = 1;
            con.setDoInput(true);
            con.connect();
            reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
            StringBuilder builder = new StringBuilder();
            for (String line = null; (line = reader.readLine()) != null;) {
                builder.append(line);
            }
            Log.e("SDK-HttpUtils", "isInternetAvailable result=" + builder.toString());
            // The check runs on all lines joined without separators, so the marker only has to
            // appear somewhere in the body.
            if (!builder.toString().contains("milink.test")) {
                status = 2;
            }
            timeConsume = System.currentTimeMillis() - startTime;
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("SDK-HttpUtils", "isInternetAvailable error");
            // A failed probe is reported with this fixed time rather than the elapsed one.
            timeConsume = 100000000L;
            status = 3;
        } finally {
            // Both resources are checked for null because an early exception can leave either one
            // unset.
            if (con != null) {
                con.disconnect();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.e("SDK-HttpUtils", "test milink network status:" + status);
        // Only the elapsed time and requestUrl are reported; status goes only to the log.
        Reporter.getInstance().report(timeConsume, 7514, requestUrl);
    }

    /**
     * 配置http请求head
     */
    private static void applyRequestHeaders(boolean needGateway, String onlineHost,
            HttpRequest request, HttpURLConnection con) {
        // A request moved to the API stand-in names its original host.
        if (ApiStubInterceptor.stubUrl() != null) {
            con.setRequestProperty(ApiStubInterceptor.HEADER_ORIGINAL_HOST, URI.create(request.url).getHost());
        }
        // 设置超时时间
        con.setConnectTimeout(15000);
        // Connect timeout is fixed at 15 seconds. The read timeout follows the request: 20000 ms
        // by default, or 5000 after useShortTimeout.
        con.setReadTimeout(request.getTimeoutMillis());
        // 如果需要Gateway则设置Header
        if (needGateway) {
            // needGateway alone adds this header, even when openConnection did not rewrite the
            // url; a rewritten url names the host it was moved from (onlineHost).
            con.setRequestProperty("X-Online-Host", onlineHost != null ? onlineHost
                    : URI.create(request.url).getHost());
        }
        // 添加自定义http Head配置
        if (request.headers != null) {
            // Custom headers are set after the built-in ones, so a header with the same name
            // replaces the earlier value. This includes Content-Type, set in openConnection, and
            // X-Online-Host.
            for (NameValuePair<String, String> h : request.headers) {
                con.setRequestProperty(h.getKey(), h.getValue());
            }
        }
        // Set last, so a custom Connection header cannot keep the connection open.
        con.setRequestProperty("Connection", "close");
    }

    /**
     * 执行http请求
     */
    private static HttpResponse2 execute(Context context, HttpRequest request,
            MiAppEntry miAppEntry) {
        // Reset first so a code left from an earlier call is not reported for this one.
        lastErrorCode = -1;
        // 判断网络状态
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        HttpResponse2 httpRsp;
        // Gives 59 when there is no active network and 60 when one exists but is not connected. In
        // both cases null is returned without sending anything.
        if (connectivityManager.getActiveNetworkInfo() == null) {
            lastErrorCode = 59;
        } else if (connectivityManager.getActiveNetworkInfo().isConnected()) {
            // 执行http请求
            httpRsp = doRequest(context, request, miAppEntry);
            if (null == httpRsp) {
                NetworkUtils2.isNetworkAvailable(context);
            }
            // Only a 200 response reaches the caller. A transfer response with another code is
            // dropped here even though doRequest returned it.
            if ((httpRsp != null) && (httpRsp.statusCode == 200)) {
                return httpRsp;
            }
        } else {
            lastErrorCode = 60;
        }
        return null;
    }

    /**
     * 执行http请求
     */
    private static HttpResponse2 doRequest(Context context,
            HttpRequest request, MiAppEntry miAppEntry) {
        // 是否需要gateway
        boolean needGateway = NetworkUtils2.needGateway(context);
        // 连接网络
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Read again here because its type later decides needProxy. A null result returns before
        // any response object is used.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return null;
        }
        HttpResponse2 httpRsp = new HttpResponse2();
        // Keeps the url before openConnection can rewrite request.url for a gateway; the report
        // after a successful fallback uses this copy.
        String requestUrl = request.url;
        // Set once the url has a transfer command. From then on, a missing transfer answer falls
        // through to HTTP and switches all later requests to HTTP.
        boolean useHttp = false;

        // milink-----
        if (Logger.isDebug) {
            Logger.debug("HttpUtils reuqest only use http:"
                    + MilinkManager.useHttpOnly);
        }
        // A url with a transfer command is reported before any path is chosen.
        if (!TextUtils.isEmpty(MilinkCommands
                .getCommand(requestUrl))) {
            Reporter.getInstance().report(0L, 7541,
                    requestUrl);
        }
        // 先确认能否使用传输层
        if (MilinkManager.useHttpOnly
                && request.allowHttp) {
            Logger.log("HttpUtils requestUrl:" + requestUrl);
        } else {
            try {
                // A url with no command calls client.connect and then continues to the HTTP code
                // below, with useHttp still false.
                if (TextUtils.isEmpty(MilinkCommands
                        .getCommand(requestUrl))) {
                    MilinkManager.getInstance().client.connect();
                    Logger.log("HttpUtils requestUrl:" + requestUrl);
                } else {
                    Reporter.getInstance().report(0L, 7538, requestUrl);
                    // 传输层未返回结果时改走http
                    useHttp = true;
                    // 传输层逻辑接口
                    Logger.log("HttpUtils Transfer requestUrl:" + requestUrl);
                    // If the channel is not connected, the else branch calls connect and this
                    // request falls through to HTTP.
                    if (MilinkManager.getInstance().isConnected()) {
                        long startTime = System.currentTimeMillis();
                        // milink传输
                        PacketData packetData = MilinkManager.getInstance()
                                .sendTransfer(requestUrl, request,
                                        false, miAppEntry);
                        long endTime = System.currentTimeMillis();
                        // networkType only decides whether an unavailable network is logged; it is
                        // not reported.
                        int networkType;
                        if (NetworkUtils2.isNetworkAvailable(context)) {
                            networkType = 1;
                        } else {
                            networkType = 2;
                        }
                        long timeConsume = endTime - startTime;
                        if (networkType == 2) {
                            Log.e("SDK-HttpUtils", "network status unavailable!");
                        }
                        if (packetData != null) {
                            // busCode is the packet's flags and mnsCode its error code; both only
                            // go to logs and reports.
                            int busCode = packetData.getFlags();
                            int mnsCode = packetData.getErrorCode();
                            // These three flag values are reported as transfer failures without
                            // parsing the payload, and the request falls through to HTTP.
                            if (busCode == 515
                                    || busCode == 519
                                    || busCode == 520) {
                                Logger.debug("transfer busCode:" + busCode
                                        + ",mnsCode:" + mnsCode);
                                Logger.log("HttpUtils transfer busCode:" + busCode
                                        + ",mnsCode:" + mnsCode);
                                Reporter.getInstance().report(0, 7534,
                                        requestUrl + " busCode:"
                                                + busCode + ",mnsCode:"
                                                + mnsCode);
                            } else {
                                byte[] transferPayload = packetData.getPayload();
                                HttpLogProto.HttpResponse2 httpResponse = HttpLogProto.HttpResponse2
                                        .parseFrom(transferPayload);
                                // A parsed response is returned whatever its code, with content
                                // only for 200. For example, a 404 returns statusCode 404 with
                                // null content, which execute turns into null.
                                if (httpResponse != null) {
                                    int responseCode = httpResponse.getCode();
                                    httpRsp.statusCode = responseCode;
                                    Logger.log("HttpUtils transfer response code:"
                                            + responseCode
                                            + ",busCode:"
                                            + busCode
                                            + ",mnsCode:"
                                            + mnsCode);
                                    if (responseCode == 200) {
                                        // 成功
                                        if (Logger.isVerbose) {
                                            Logger.verbose("milink_ret.url====",
                                                    requestUrl);
                                            Logger.verbose("milink_ret.data====",
                                                    httpResponse.getBody());
                                        }
                                        httpRsp.content = httpResponse.getBodyBytes()
                                                .toByteArray();
                                    } else {
                                        Log.e("SDK-HttpUtils",
                                                "milink responseCode:"
                                                        + responseCode);
                                        Reporter.getInstance().report(timeConsume,
                                                7511, requestUrl);
                                    }
                                    return httpRsp;
                                } else {
                                    Logger.debug("transfer busCode:"
                                            + packetData.getFlags()
                                            + ",mnsCode:"
                                            + packetData.getErrorCode());
                                    Logger.log("HttpUtils transfer busCode:"
                                            + packetData.getFlags()
                                            + ",mnsCode:"
                                            + packetData.getErrorCode());
                                    Reporter.getInstance().report(timeConsume,
                                            7500, requestUrl
                                                    + " busCode:"
                                                    + packetData.getFlags()
                                                    + ",mnsCode:"
                                                    + packetData
                                                            .getErrorCode());
                                    Reporter.getInstance().report(timeConsume,
                                            7534, requestUrl
                                                    + " busCode:"
                                                    + packetData.getFlags()
                                                    + ",mnsCode:"
                                                    + packetData
                                                            .getErrorCode());
                                    // An empty parse result is reported twice and starts a
                                    // TransferFailureThread with the url and entry. The request
                                    // then falls through to HTTP.
                                    new TransferFailureThread(requestUrl, miAppEntry).start();
                                }
                            }
                        } else {
                            Logger.log("HttpUtils transfer packetData is null");
                        }
                    } else {
                        MilinkManager.getInstance().client.connect();
                    }
                }
            }
            catch (IOException e) {
                e.printStackTrace();
                // An IOException here, including a payload that parseFrom cannot decode, sets 56
                // but does not end the request. The code below still decides on the HTTP fallback.
                lastErrorCode = 56;
                Logger.log(Log.getStackTraceString(e));
            }
            // 如果milink通路有问题，需要走http，则后续的所有请求都不再使用MILINK
            if (useHttp) {
                // The switch is global: once it is set, later requests whose allowHttp is true
                // skip the transfer channel entirely.
                MilinkManager.useHttpOnly = true;
                boolean allowHttp = request.allowHttp;
                Logger.debug("Milink Transfer need http request:"
                        + allowHttp);
                Logger.log("HttpUtils Transfer need http request:"
                        + allowHttp);
                Reporter.getInstance().report(0, 7529, request.url);
                // A request that forbids HTTP ends here with null, after the global switch has
                // already been made.
                if (!allowHttp) {
                    Logger.log(">>>>>MILINK TRANSFER REQUEST ERROR, NOT USE HTTP REQUEST<<<<<");
                    return null;
                }
                Reporter.getInstance().report(0, 7540, request.url);
                Logger.log(">>>>>MILINK TRANSFER REQUEST ERROR, USE HTTP REQUEST<<<<<");
            }
        }
        // milink-----

        HttpURLConnection con = null;
        InputStream is = null;
        boolean needProxy = false;
        // 非WIFI网络设置执行使用代理
        if (networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
            needProxy = true;
        }
        try {
            // 初始化http连接参数
            con = openConnection(context, request, needGateway, needProxy, false);
            try {
                // 建立http连接
                long startMills = System.currentTimeMillis();
                // For POST the body has already been written in openConnection.
                con.connect();
                long timeConsume = System.currentTimeMillis() - startMills;
            } catch (ProtocolException e1) {
                e1.printStackTrace();
                Logger.log(Log.getStackTraceString(e1));
                lastErrorCode = 55;
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                Logger.log(Log.getStackTraceString(e));
                lastErrorCode = 56;
                return null;
            }
            // 直接响应结果
            int responseCode = con.getResponseCode();
            // Any status other than 200 is kept in lastErrorCode. Only 400 and 403 get the extra
            // read below before null is returned.
            if (responseCode != 200) {
                lastErrorCode = con.getResponseCode();
                Logger.log("HttpUtils response code:" + lastErrorCode);
            } else {
                Logger.log("HttpUtils http Response Code:" + responseCode);
                httpRsp.statusCode = con.getResponseCode();
                String str = "";
                try {
                    is = con.getInputStream();
                    BufferedReader reader2 = new BufferedReader(
                            new InputStreamReader(is));
                    // Each line, including the last, is followed by "\n", so the lines a and b
                    // become "a\nb\n". The text is decoded and re-encoded with the platform
                    // default charset.
                    for (String line = null; (line = reader2.readLine()) != null;) {
                        str += line + "\n";
                    }
                    reader2.close();
                    httpRsp.content = str.getBytes();
                } catch (IOException e) {
                    lastErrorCode = 56;
                    e.printStackTrace();
                    return null;
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                            is = null;
                            // A failure to close is rethrown to the outer catch, which sets 57 and
                            // returns null even though the content was read.
                            throw e;
                        }
                    }
                }
                // milink
                if (useHttp) {
                    // Reported only when this HTTP success follows a transfer fallback.
                    Reporter.getInstance().report(0, 7539, requestUrl);
                }
                return httpRsp;
            }
            // The error body and header values read here are not stored in httpRsp; the method
            // returns null below whatever this block reads.
            if ((responseCode == 403) || (responseCode == 400)) {
                is = null;
                try {
                    String str = "";
                    // If getContent or getInputStream throws for the error status, the IOException
                    // is only printed.
                    if (con.getContent() != null) {
                        is = con.getInputStream();
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(is));
                        for (String line = null; (line = reader.readLine()) != null;) {
                            str = str + line + "\n";
                        }
                        reader.close();
                    }
                    Map<String, List<String>> headers = con.getHeaderFields();
                    if ((headers != null) && (headers.size() > 0)) {
                        for (Map.Entry<String, List<String>> entry : headers
                                .entrySet()) {
                            entry.getValue().toString();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                            is = null;
                            throw e;
                        }
                    }
                }
            }
            Logger.debug("Http Response Code:" + responseCode);
            Logger.log("HttpUtils http Response Code:" + responseCode);
            return null;
        } catch (Exception e) {
            lastErrorCode = 57;
            e.printStackTrace();
            Logger.log(request.url + "\n" + Log.getStackTraceString(e));
            return null;
        } finally {
            // Runs on every return once openConnection has been called, on success or failure.
            if (con != null) {
                con.disconnect();
            }
        }
    }
}
