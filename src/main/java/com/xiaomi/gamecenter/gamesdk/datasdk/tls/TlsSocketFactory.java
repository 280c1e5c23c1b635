/*
 * Wraps another SSLSocketFactory so that every SSLSocket it hands out has only TLSv1.1 and TLSv1.2
 * enabled. Each createSocket overload forwards its arguments unchanged to the delegate and passes
 * the result through enableTls. The cipher-suite queries go straight to the delegate.
 */
package com.xiaomi.gamecenter.gamesdk.datasdk.tls;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * 定义新的socketfactory，强制连接使用TLSv1.1和TLSv1.2
 */
public class TlsSocketFactory extends SSLSocketFactory {
    /**
     * This exact list is handed to setEnabledProtocols, which throws IllegalArgumentException if
     * the underlying provider does not support one of these names.
     */
    private static final String[] protocols = new String[]{"TLSv1.1", "TLSv1.2"};

    /**
     * The wrapped factory does all the real socket creation; this class only adjusts the sockets
     * it returns.
     */
    final SSLSocketFactory delegate;

    public TlsSocketFactory(SSLSocketFactory base) {
        this.delegate = base;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
            throws IOException {
        return enableTls(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(
            InetAddress host, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(delegate.createSocket(host, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException {
        // This overload layers TLS over an already connected socket. autoClose decides whether
        // closing the TLS socket also closes that one, and the same protocol limit applies here.
        return enableTls(delegate.createSocket(socket, host, port, autoClose));
    }

    /**
     * A socket that is not an SSLSocket is returned unchanged. An SSLSocket is changed in place
     * and the same object is returned.
     */
    private static Socket enableTls(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(protocols);
        }
        return socket;
    }
}
