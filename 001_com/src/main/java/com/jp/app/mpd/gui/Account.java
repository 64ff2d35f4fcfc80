/*
 * Holds one login's values as bean properties that listeners can watch. Each setter stores the new
 * value, then fires a property change named by the matching key constant, so listeners added
 * through addPropertyChangeListener get both the old and new value. getDisplayName prefers the
 * access key when StringUtils.hasValue accepts it, else the user id. toString turns a null display
 * name into an empty string.
 */
package com.jp.app.mpd.gui;

import dev.util.StringUtils;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * One login: the user id and the token kept for it, the password of the running session,
 * the display name (access key) and the protocol of the server it last logged in through.
 */
public class Account {
	/**
	 * AccountStore also uses these names as preference keys with the account's index appended,
	 * e.g. "token0" for the first account.
	 */
	public static final String USER_ID = "userId";
	public static final String TOKEN = "token";
	public static final String PASSWORD = "password";
	public static final String ACCESS_KEY = "accessKey";
	public static final String PROTOCOL = "protocol";

	protected final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	protected String userId;
	protected String token;
	protected String password;
	protected String accessKey;
	protected String protocol;

	/**
	 * The fields are set directly, so no change events fire. Password, access key and protocol
	 * start null.
	 */
	public Account(String userId, String token){
		this.userId = userId;
		this.token = token;
	}

	public String getUserId(){
		return userId;
	}

	public void setUserId(String value){
		String old = userId;
		userId = value;
		// PropertyChangeSupport fires nothing when the old and new values are equal and non-null.
		changeSupport.firePropertyChange(USER_ID, old, value);
	}

	public String getToken(){
		return token;
	}

	public void setToken(String value){
		String old = token;
		token = value;
		changeSupport.firePropertyChange(TOKEN, old, value);
	}

	public String getPassword(){
		return password;
	}

	public void setPassword(String value){
		String old = password;
		password = value;
		changeSupport.firePropertyChange(PASSWORD, old, value);
	}

	public String getAccessKey(){
		return accessKey;
	}

	public void setAccessKey(String value){
		String old = accessKey;
		accessKey = value;
		changeSupport.firePropertyChange(ACCESS_KEY, old, value);
	}

	public String getProtocol(){
		return protocol;
	}

	public void setProtocol(String value){
		String old = protocol;
		protocol = value;
		changeSupport.firePropertyChange(PROTOCOL, old, value);
	}

	public String getDisplayName(){
		return StringUtils.hasValue(accessKey) ? accessKey : userId;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener){
		changeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener){
		changeSupport.removePropertyChangeListener(listener);
	}

	@Override
	public String toString(){
		// The name is null when the access key has no value and the user id is null.
		String name = getDisplayName();
		return name != null ? name : "";
	}
}
