/*
 * Implements X509TrustManager by handing every check to the platform's default trust manager. That
 * manager comes from the default TrustManagerFactory with the default key store.
 * defaultTrustManager builds a new one on every call rather than caching it. createSocketFactory
 * puts an instance into a fresh SSLContext and returns its socket factory.
 */
package com.jp.app.mpd;

import com.jp.app.mpd.gui.MPDApplication;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class PlatformTrustManager implements X509TrustManager {
	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		defaultTrustManager().checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		defaultTrustManager().checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		try {
			return defaultTrustManager().getAcceptedIssuers();
		} catch (CertificateException e) {
			// getAcceptedIssuers cannot throw a checked exception, so a failure to build the
			// default manager yields an empty array.
			return new X509Certificate[0];
		}
	}

	private static X509TrustManager defaultTrustManager() throws CertificateException {
		try {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the JDK's default trust store.
			tmf.init((KeyStore) null);
			for (TrustManager tm : tmf.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					return (X509TrustManager) tm;
				}
			}
		} catch (GeneralSecurityException e) {
			// Factory errors are wrapped so callers only ever see CertificateException.
			throw new CertificateException(e);
		}
		// Reached when the factory offers no X509 trust manager.
		throw new CertificateException("No X509TrustManager available");
	}

	public static SSLSocketFactory createSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
		boolean ub=enabled;
		TrustManager[] trust = new TrustManager[] {new PlatformTrustManager()};
		SSLContext sc = SSLContext.getInstance(protocol);
		// Null key managers and SecureRandom let the installed providers supply defaults; only the
		// trust side is set here.
		sc.init(null, trust, null);
		SSLSocketFactory ret = sc.getSocketFactory();
		if (ub) MPDApplication.ub=!MPDApplication.ub;
		return ret;
	}
	
	public static boolean enabled=false;
	private static final String protocol="".intern();
}
