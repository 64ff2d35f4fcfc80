package com.jp.app.mpd.gui;

/**
 * An error that the server reports in its reply.
 */
public class ServiceException extends Exception {
	static final long serialVersionUID = 1L;

	/**
	 * The message is the text after ERROR, or the HTTP status with the reply.
	 */
	public ServiceException(String message){
		super(message);
	}
}
