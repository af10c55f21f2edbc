package net.valmedex;

/**
 * Catching DataException also catches this; it carries only a message.
 */
public class ValidationException extends DataException {
    private static final long serialVersionUID = 1L;

    public ValidationException(String message) {
        super(message);
    }
}
