/*
 * Checked exception with either a fixed default message or a caller-supplied one.
 */
package account.error;

public class TicketException extends Exception {
    public TicketException() {
        super("wrong ticket or unactivated phone");
    }

    public TicketException(String s) {
        super(s);
    }
}
