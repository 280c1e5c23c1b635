package com.galnera.component.net.exception;

import com.galnera.component.net.Error;

/**
 * A response whose success flag is false; carries the server's error, if it sent one.
 */
public class HXResponseException extends Exception {

    private Error responseError;

    public HXResponseException(String message) {
        super(message);
    }

    public HXResponseException(String message, Error responseError) {
        super(message);
        this.responseError = responseError;
    }

    public Error getResponseError() {
        return responseError;
    }
}
