package dev.util;

public class InvalidFormatException extends java.lang.Exception {

	// Reasons - can be added to
	public static final int REASON_NONE = 0;
	protected int fReason = REASON_NONE;

	public InvalidFormatException() {
		super();
	}
	/**
	 * @param message String detailed message
	 */
	public InvalidFormatException(String message) {
		this(message, REASON_NONE);
	}
	/**
	 * A detailed message may be associated with the exception, together with a reason code.
	 *
	 * @param message String detailed message
	 * @param reason int value
	 */

	public InvalidFormatException(String message, int reason) {
		super(message);
		fReason = reason;
	}
	/**
	 * Return the reason.
	 *
	 * @return int value
	 */

	public int getReason() {
		return fReason;
	}
}
