/*
 * An X509TrustManager that hands each check to the platform's default trust manager. That manager
 * comes from TrustManagerFactory with its default algorithm and a null KeyStore, which selects the
 * system certificate store.
 */
package cn.com.evteria.basetool.io;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 使用系统默认证书库校验https证书的接口实现
 * 
 */
final class TrustAllCertificates implements X509TrustManager {
    final DatabaseHelper.Owner owner;
    TrustAllCertificates(DatabaseHelper.Owner owner) { this.owner = owner; }

    /**
     * Looked up again on every call, using the first X509TrustManager in the factory's list. A
     * GeneralSecurityException is wrapped in CertificateException, and a factory with no such
     * manager throws too.
     */
    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No system X509TrustManager");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] arg0, String arg1)
            throws CertificateException {
        systemTrustManager().checkClientTrusted(arg0, arg1);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] arg0, String arg1)
            throws CertificateException {
        systemTrustManager().checkServerTrusted(arg0, arg1);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // getAcceptedIssuers cannot throw a checked exception, so a failed lookup yields an empty
        // array instead.
        try {
            return systemTrustManager().getAcceptedIssuers();
        } catch (CertificateException e) {
            return new X509Certificate[0];
        }
    }
}
