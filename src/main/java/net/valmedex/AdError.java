package net.valmedex;

/**
 * Why the IronSource layer (IronSourceAds) could not load or show an ad: a code and a message.
 */
public class AdError {

	private final int code;
	private final String message;

	public AdError(final int code, final String message) {
		this.code = code;
		this.message = message;
	}

	@Override
	public String toString() {
		// For example, code 3 with message "no fill" gives "3 no fill".
		return code + " " + message;
	}
}
