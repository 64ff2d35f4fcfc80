/*
 * Passes hostname checks to the JDK's default HTTPS hostname verifier, captured once when the
 * class loads.
 */
package com.jp.app.mpd;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class PlatformHostnameVerifier implements HostnameVerifier {
	/**
	 * A later setDefaultHostnameVerifier call does not change this captured reference.
	 */
	private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

	@Override
	public boolean verify(String hostname, SSLSession session) {
		return PLATFORM_VERIFIER.verify(hostname, session);
	}
}
