package net.valmedex;

/** A failure to read or write a message's wire form. */
public class ProtocolException extends ValidationException {
    /**
     * Fixed so that serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public ProtocolException(String message) {
        super(message);
    }
}
