/*
 * An annotation holding two int login-type constants, 0 for default and 1 for alternate.
 */
package com.galnera.component.user;

/**
 * Description: 一些常量
 */
public @interface LoginType {
	int TYPE_DEFAULT = 0;
	int TYPE_ALTERNATE = 1;
}
