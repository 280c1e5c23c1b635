/*
 * Callback that receives a login result flag and an error code and returns a boolean.
 */
package com.galnera.component.user;

public interface ILoginInterface {

    public boolean call( boolean isLogin, int errorCode );

}
