/*
 * Names the keys under which the interceptor passes request and response values to
 * HttpLogger.appendField.
 */
package com.ralletia.apm

enum class Fields {
    URL,
    METHOD,
    PROTOCOL,
    USER_AGENT,
    CONTENT_TYPE,
    CONTENT_LENGTH,
    REQUEST_START_TIME,
    REQUEST_END_TIME,
    RESPONSE_START_TIME,
    RESPONSE_END_TIME,
    DURATION,
    FORM_DATA,
    CODE,
    MESSAGE,
    SUCCESS,
    ERROR_CODE,
    ERROR_MESSAGE
}
