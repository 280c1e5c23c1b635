/*
 * Builds an SslConfig, a TLS socket factory paired with the X509TrustManager it was made with. Its
 * inputs are an optional BKS client key store, optional X.509 certificate streams and an optional
 * trust manager. Every public create method funnels into buildConfig. The trust manager comes
 * from, in order: the one passed in, one made from the given certificates, or the system default.
 * The static trustAllManager and allowAllHostnames delegate each check to the platform default
 * trust manager and hostname verifier.
 */
package com.galnera.lib.base.imageloader;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {
    public static class SslConfig {
        /**
         * Built from an SSLContext initialised with trustManager, so the two fields belong
         * together.
         */
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    public static X509TrustManager trustAllManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // A new platform trust manager is built on each check. If none can be found,
            // CertificateException is thrown and the check fails.
            platformTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                // If the platform manager cannot be built, no issuers are reported.
                return new X509Certificate[0];
            }
        }
    };

    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);
            X509TrustManager manager = findX509TrustManager(factory.getTrustManagers());
            if (manager == null) {
                throw new CertificateException("No X509TrustManager available");
            }
            return manager;
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new CertificateException(e);
        }
    }

    public static HostnameVerifier allowAllHostnames = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Defers to the JDK default verifier, so the hostname must still match the
            // certificate.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        // Returns the first X509TrustManager in array order, or null when there is none.
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager)trustManager;
            }
        }
        return null;
    }

    public static SslConfig createDefault() {
        return buildConfig(null, null, null);
    }

    public static SslConfig createWithKeyStore(InputStream bksFile, String pass, X509TrustManager trustManager) {
        return buildConfig(trustManager, bksFile, pass);
    }

    public static SslConfig createWithKeyStoreAndCertificates(InputStream bksFile, String pass, InputStream... certificates) {
        return buildConfig(null, bksFile, pass, certificates);
    }

    public static SslConfig createWithTrustManager(X509TrustManager trustManager) {
        return buildConfig(trustManager,null, null);
    }

    public static SslConfig createWithCertificates(InputStream... certificates) {
        return buildConfig(null, null, null, certificates);
    }

    private static SslConfig buildConfig(X509TrustManager trustManager, InputStream bksFile, String pass, InputStream... certificates) {
        SslConfig config = new SslConfig();
        try {
            KeyManager[] keyManagers = loadKeyManagers(bksFile, pass);
            TrustManager[] trustManagers = loadTrustManagers(certificates);

            // A trust manager passed in is used as it is, and any certificate-based managers are
            // then ignored.
            if (trustManager == null) {
                // loadTrustManagers also returns null when parsing fails, so a bad certificate
                // stream leads to the system default below.
                if (trustManagers != null) {
                    trustManager = findX509TrustManager(trustManagers);
                } else {
                    // 未指定证书时使用系统默认的信任管理器
                    TrustManagerFactory defaultFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    defaultFactory.init((KeyStore) null);
                    trustManager = findX509TrustManager(defaultFactory.getTrustManagers());
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // The key managers can be null, either when no key store was given or when loading it
            // failed.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            config.socketFactory = sslSocketFactory;
            config.trustManager = trustManager;
        } catch (NoSuchAlgorithmException e) {
            // Algorithm and key store errors are rethrown unchecked as AssertionError, so callers
            // see no checked exceptions.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
        return config;
    }

    private static KeyManager[] loadKeyManagers(InputStream bksFile, String pass) {
        // A key store needs both the stream and the password. If either is null, no key managers
        // are built.
        if (bksFile == null || pass == null) {
            return null;
        }

        try {
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            // The same password opens the store and unlocks its keys.
            clientKeyStore.load(bksFile, pass.toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory
                    .getDefaultAlgorithm());
            factory.init(clientKeyStore, pass.toCharArray());
            return factory.getKeyManagers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null or empty array gives null. Otherwise the trust store starts empty and holds only the
     * given certificates, under aliases "0", "1" and so on. Every stream is closed here, even when
     * parsing fails.
     */
    private static TrustManager[] loadTrustManagers(InputStream... certificates) {
        if (certificates == null || certificates.length == 0) {
            return null;
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty store, so only the certificates added below are trusted.
            trustStore.load(null);

            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases follow the stream order. For example, three streams get "0", "1" and
                // "2".
                trustStore.setCertificateEntry(Integer.toString(index++),
                        certificateFactory.generateCertificate(certificate));
            }

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(trustStore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after success and after failure, so the caller's streams are always closed.
            for (InputStream certificate : certificates) {
                try {
                    if (certificate != null) {
                        certificate.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
