package com.zalmeto.datastudio.sdk.testframework.exception;

/**
 * SDKTestException is the base class for exceptions thrown by the SDK test framework.
 */
public class SDKTestException extends RuntimeException {

    /**
     * This value is fixed so serialized instances stay readable. Changing it makes earlier
     * serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 2018011000000L;

    /**
     * Default constructor. It is recommended that you use the constructor with an error message.
     */
    public SDKTestException() {
        // Message and cause are both left null.
        super();
    }

    /**
     * Constructor that can be used anywhere in your test to throw an exception with a user friendly error message.
     *
     * @param message the message to include with the exception.
     */
    public SDKTestException(String message) {
        super(message);
    }

    /**
     * Constructor that can be used anywhere in your test to throw an exception with a message and cause exception.
     *
     * @param message the message to include with the exception.
     * @param cause   the exception that caused this exception to be thrown.
     */
    public SDKTestException(String message, Throwable cause) {
        // The cause is kept for getCause and is printed as "Caused by" in the stack trace.
        super(message, cause);
    }

    /**
     * Constructor that can be used anywhere in your test to throw an exception with a cause exception.
     *
     * @param cause the exception that caused this exception to be thrown.
     */
    public SDKTestException(Throwable cause) {
        super(cause);
    }

    /**
     * Constructor that can be used anywhere in your test to throw an exception with a cause exception, message, and
     * user configured handling of suppression and stack traces.
     *
     * @param message            the message to include with the exception.
     * @param cause              the exception that caused this exception to be thrown.
     * @param enableSuppression  whether suppression is enabled.
     * @param writableStackTrace whether the stack trace should be writable.
     */
    public SDKTestException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        // With enableSuppression false, addSuppressed does nothing. With writableStackTrace false,
        // the stack trace stays empty.
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
