/*
 * Checked exception for a restricted user, with a default message or a custom one.
 */
package account.error;

public class UserRestrictedException extends Exception {

    public UserRestrictedException(){
        super("User has been restricted by server");
    }

    public UserRestrictedException(String s){
        super(s);
    }
}
