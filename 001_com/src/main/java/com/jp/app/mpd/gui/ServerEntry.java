package com.jp.app.mpd.gui;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * One server endpoint: protocol, host and port (host "localhost" and port 8080 for HTTP, 8443 for HTTPS
 * unless the preferences say otherwise), and whether it is the one selected.
 * <p>
 * Requests are HTTP POSTs of form fields to {@code <protocol>://<host>:<port>/<command>}; the reply is text,
 * either "OK" followed by the reply lines, or "ERROR &lt;message&gt;".
 */
public class ServerEntry {
	protected Protocol protocol;
	protected boolean selected;
	protected String host = "localhost";
	protected int port;

	public ServerEntry(Protocol protocol, boolean selected){
		this.protocol = protocol;
		this.selected = selected;
		// Default port per protocol; setPort and ServerStore.load may replace it.
		this.port = protocol == Protocol.HTTPS ? 8443 : 8080;
	}

	public ServerEntry(Protocol protocol){
		this(protocol, false);
	}

	public Protocol getProtocol(){
		return protocol;
	}

	public boolean isSelected(){
		return selected;
	}

	public String getHost(){
		return host;
	}

	public void setHost(String host){
		this.host = host;
	}

	public int getPort(){
		return port;
	}

	public void setPort(int port){
		this.port = port;
	}

	public URL getUrl(String command) throws IOException {
		return new URL(protocol.name().toLowerCase(), host, port, "/" + command);
	}

	/**
	 * Posts the fields (null values left out) to the command and returns the reply after its "OK" line.
	 * @throws ServiceException when the server replies with an error
	 */
	public String post(String command, Map<String, String> fields) throws IOException, ServiceException {
		StringBuilder body = new StringBuilder();
		for(Map.Entry<String, String> field : fields.entrySet()){
			// A null value leaves out the whole field, key and '=' alike.
			if(field.getValue() != null){
				// Keys and values are form-encoded in UTF-8, e.g. {a="x y", b=null} gives the body
				// a=x+y.
				body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(field.getKey(), "UTF-8"))
					.append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
			}
		}
		HttpURLConnection connection = (HttpURLConnection) getUrl(command).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = connection.getOutputStream();
		try {
			out.write(body.toString().getBytes("UTF-8"));
		} finally {
			out.close();
		}
		int code = connection.getResponseCode();
		// At status 400 and up the error stream is read; it may be null, and then the reply stays
		// empty.
		InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
		String reply = "";
		if(in != null){
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try {
				byte[] buffer = new byte[4096];
				for(int n; (n = in.read(buffer)) > 0; ){
					bytes.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			// Trimmed, so trailing blanks and newlines don't spoil the OK check.
			reply = new String(bytes.toByteArray(), "UTF-8").trim();
		}
		// Only a bare OK or an OK alone on the first line counts; "OKAY" does not.
		if(code < 400 && (reply.equals("OK") || reply.startsWith("OK\n"))){
			// Drops the two OK characters, e.g. "OK\n1.2" gives "1.2" and a bare "OK" gives "".
			return reply.substring(2).trim();
		}
		// An ERROR reply gives its message; anything else, even OK with status 400 or more,
		// reports the status and the raw reply.
		throw new ServiceException(reply.startsWith("ERROR") ? reply.substring(5).trim() : "HTTP " + code + " " + reply);
	}
}
