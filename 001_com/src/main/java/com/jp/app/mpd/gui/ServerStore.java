package com.jp.app.mpd.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * The server list, kept in java.util.prefs: "servers" gives the count, and for entry i
 * "protocol"+i, "host"+i, "port"+i and "selected"+i.
 */
public class ServerStore {
	/**
	 * The live list: what callers change here is what save writes.
	 */
	protected final List<ServerEntry> servers = new ArrayList<ServerEntry>();

	public List<ServerEntry> getServers(){
		return servers;
	}

	/** The selected server, else the first one, or null when there is none. */
	public ServerEntry getSelected(){
		for(ServerEntry server : servers){
			if(server.isSelected()){
				return server;
			}
		}
		// Without a selected entry the first one stands in as selected.
		return servers.isEmpty() ? null : servers.get(0);
	}

	public void load(Preferences node){
		// Loading replaces the list; a missing or zero count leaves it empty.
		servers.clear();
		int count = node.getInt("servers", 0);
		for(int i = 0; i < count; i++){
			// A missing protocol means HTTP and a missing flag means unselected; a stored name
			// that is no Protocol constant makes valueOf throw.
			ServerEntry server = new ServerEntry(Protocol.valueOf(node.get("protocol" + i, Protocol.HTTP.name())), node.getBoolean("selected" + i, false));
			// A missing host or port keeps the protocol's default.
			server.setHost(node.get("host" + i, server.getHost()));
			server.setPort(node.getInt("port" + i, server.getPort()));
			servers.add(server);
		}
	}

	public void save(Preferences node){
		// Keys of entries past the new count stay in the node; load ignores them.
		node.putInt("servers", servers.size());
		for(int i = 0; i < servers.size(); i++){
			ServerEntry server = servers.get(i);
			node.put("protocol" + i, server.getProtocol().name());
			node.putBoolean("selected" + i, server.isSelected());
			node.put("host" + i, server.getHost());
			node.putInt("port" + i, server.getPort());
		}
		try {
			node.flush();
		} catch(BackingStoreException e){
			// A failed flush is only printed, not passed to the caller.
			e.printStackTrace();
		}
	}
}
