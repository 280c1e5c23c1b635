/*
 * Checked exception built with either no message or a given message string.
 */
package account.error;

public class ProtocolException2 extends Exception {
    public ProtocolException2() {
    }

    public ProtocolException2(String s){
        super(s);
    }
}
