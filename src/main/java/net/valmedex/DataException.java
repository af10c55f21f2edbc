/*
 * Checked exception for data errors; the Throwable constructor copies only the message and
 * attaches no cause.
 */
package net.valmedex;

public class DataException extends Exception {
	private static final long serialVersionUID = 1L;

	public DataException() {
		super();
	}

	public DataException(String message) {
		super(message);
	}
	
	public DataException(Throwable e) {
		super(e.getMessage());
	}
}
