/*
 * Builds an X509 trust manager from the certificates in a JKS keystore file opened by relative
 * path from the working directory. It then forwards every client check, server check and issuer
 * query to the first X509TrustManager that the SunJSSE factory produces.
 */
package com.mi.milink.sdk.base.os;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CustomTrustManager implements X509TrustManager {

	X509TrustManager delegate;

	CustomTrustManager() throws Exception {
		KeyStore ks = KeyStore.getInstance("JKS");
		FileInputStream fis = new FileInputStream("trustedCerts");
		// The stream is closed in finally so it is released even when load throws on a bad
		// password or format.
		try {
			ks.load(fis, "passphrase".toCharArray());
		} finally {
			fis.close();
		}
		TrustManagerFactory tmf = TrustManagerFactory.getInstance("SunX509",
				"SunJSSE");
		tmf.init(ks);

		TrustManager tms[] = tmf.getTrustManagers();
		// The index is declared outside the loop so the check below can tell a break from running
		// off the end; reaching tms.length means no X509 manager was found, and construction
		// fails.
		int i = 0;
		for (; i < tms.length; i++) {
			if (tms[i] instanceof X509TrustManager) {
				delegate = (X509TrustManager) tms[i];
				break;
			}
		}
		if (i >= tms.length) {
			throw new Exception("Couldn't initialize");
		}
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {

		delegate.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {

		delegate.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return delegate.getAcceptedIssuers();
	}
}
