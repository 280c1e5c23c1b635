package com.galnera.module.choicev2.event.bean;

/**
 * Reply to an event sign-up: the message the server asks to show.
 */
public class SignUp {
    public String message;
}
