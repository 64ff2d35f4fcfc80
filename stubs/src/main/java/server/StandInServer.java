/*
 * Stands in for the program's server, which is outside this code and can't be had.
 * Written from the program's callers (ServerEntry, the login, logout and send tasks,
 * UpdateService, dev.ServiceStatus): an HTTP server on the loopback address only.
 * Requests are form fields (POST body or query) to /<command>; replies are text,
 * "OK" and reply lines, or "ERROR <message>".
 *   login (user, token): a new session password, then the display name if there is one
 *   logout (user, password): ends the session
 *   text, file, secondaryfile, url (user, password, and the item's fields): kept in memory
 *   status: 200 and the status message, or 503 and the message while unavailable
 *   version, update: the server's version
 * Start: java -cp stubs/target/classes server.StandInServer [port [user:token[:name] ...]]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StandInServer implements HttpHandler {
	private final HttpServer http;
	private final Map<String, String> tokens = new HashMap<String, String>();
	private final Map<String, String> names = new HashMap<String, String>();
	private final Map<String, String> sessions = new HashMap<String, String>();
	private final List<Map<String, String>> received = new ArrayList<Map<String, String>>();
	private boolean available = true;
	private String statusMessage = "OK";
	private String version = "1.0";
	private boolean print;

	/** Starts listening on 127.0.0.1 at the port (0: any free port). */
	public StandInServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this);
		http.start();
	}

	public int getPort(){
		return http.getAddress().getPort();
	}

	public void stop(){
		http.stop(0);
	}

	/** Lets the user log in with the token; name (may be null) is replied as the display name. */
	public synchronized void addAccount(String user, String token, String name){
		tokens.put(user, token);
		names.put(user, name);
	}

	/** The session password of a logged in user, else null. */
	public synchronized String getSession(String user){
		return sessions.get(user);
	}

	/** The items sent so far, oldest first: their fields and "command". */
	public synchronized List<Map<String, String>> getReceived(){
		return new ArrayList<Map<String, String>>(received);
	}

	/** While unavailable, status and every command answer 503 with the message. */
	public synchronized void setStatus(boolean available, String message){
		this.available = available;
		this.statusMessage = message;
	}

	public synchronized void setVersion(String version){
		this.version = version;
	}

	public void handle(HttpExchange exchange) throws IOException {
		String command = exchange.getRequestURI().getPath().substring(1);
		Map<String, String> fields = new LinkedHashMap<String, String>();
		parse(exchange.getRequestURI().getRawQuery(), fields);
		parse(new String(read(exchange.getRequestBody()), "UTF-8"), fields);
		int code = 200;
		String reply;
		synchronized(this){
			if(!available){
				code = 503;
				reply = command.equals("status") ? statusMessage : "ERROR " + statusMessage;
			} else {
				reply = answer(command, fields);
				if(reply == null){
					code = 404;
					reply = "ERROR unknown command " + command;
				}
			}
		}
		byte[] bytes = reply.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(code, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private String answer(String command, Map<String, String> fields){
		String user = fields.get("user");
		if(command.equals("status")){
			return statusMessage;
		} else if(command.equals("version") || command.equals("update")){
			return "OK\n" + version;
		} else if(command.equals("login")){
			String token = tokens.get(user);
			if(token == null || !token.equals(fields.get("token"))){
				return "ERROR wrong user or token";
			}
			String session = UUID.randomUUID().toString();
			sessions.put(user, session);
			log("login " + user);
			return "OK\n" + session + (names.get(user) != null ? "\n" + names.get(user) : "");
		} else if(!command.matches("logout|text|file|secondaryfile|url")){
			return null;
		}
		String session = sessions.get(user);
		if(session == null || !session.equals(fields.get("password"))){
			return "ERROR not logged in";
		}
		if(command.equals("logout")){
			sessions.remove(user);
			log("logout " + user);
			return "OK";
		}
		if(command.endsWith("file")){
			if(fields.get("data") == null){
				return "ERROR no file data";
			}
			try {
				log(command + " from " + user + ": " + fields.get("file") + " (" + Base64.getDecoder().decode(fields.get("data")).length + " bytes) " + fields.get("text"));
			} catch(IllegalArgumentException e){
				return "ERROR bad file data";
			}
		} else {
			log(command + " from " + user + ": " + fields.get("name") + ": " + fields.get("text"));
		}
		fields.put("command", command);
		received.add(fields);
		return "OK";
	}

	private void log(String line){
		if(print){
			System.out.println(line);
		}
	}

	private static void parse(String form, Map<String, String> fields) throws IOException {
		if(form == null || form.isEmpty()){
			return;
		}
		for(String pair : form.split("&")){
			String[] field = pair.split("=", 2);
			fields.put(URLDecoder.decode(field[0], "UTF-8"), field.length > 1 ? URLDecoder.decode(field[1], "UTF-8") : "");
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for(int n; (n = in.read(buffer)) > 0; ){
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}

	public static void main(String[] args) throws IOException {
		StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		server.print = true;
		for(int i = 1; i < args.length; i++){
			String[] account = args[i].split(":", 3);
			server.addAccount(account[0], account.length > 1 ? account[1] : "", account.length > 2 ? account[2] : null);
		}
		System.out.println("server stand-in on http://127.0.0.1:" + server.getPort() + "/");
	}
}
