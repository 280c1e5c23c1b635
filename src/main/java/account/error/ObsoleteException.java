/*
 * Deprecated checked exception that stores nothing but its message string.
 */
package account.error;

@Deprecated
public class ObsoleteException extends Exception {

    public ObsoleteException(String msg) {
        super(msg);
    }
}
