/*
 * An exception that carries an int error code and an optional wrapped exception. The int and
 * String constructors build the message "JPOS Exception=" plus the code, and every constructor
 * ends in the three-argument one.
 */
package com.prilabex.cup001.cup001;

public class CommPortException extends Exception {
    protected int errorCode = 0;
    private Exception wrapped = null;

    public CommPortException(int code) {
        this(code, new StringBuilder().append("JPOS Exception=").append(Integer.toString(code)).toString());
    }

    /**
     * Integer.parseInt throws NumberFormatException unless code is a decimal integer; "106" gives
     * error code 106.
     */
    public CommPortException(String code) {
        this(Integer.parseInt(code), new StringBuilder().append("JPOS Exception=").append(code).toString());
    }

    public CommPortException(int code, String message) {
        this(code, message, null);
    }

    public CommPortException(int code, String message, Exception cause) {
        super(message);
        this.errorCode = code;
        this.wrapped = cause;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public Exception getWrappedException() {
        return this.wrapped;
    }
}
