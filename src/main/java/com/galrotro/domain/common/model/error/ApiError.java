/*
 * Holds one error's code and message. The no-argument constructor leaves the code at 0 and the
 * message null, and there are no setters to change them later.
 */
package com.galrotro.domain.common.model.error;

/** One error of an API error body: its code and message. */
public class ApiError {

    private int code;

    private String message;

    public ApiError() {
    }

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
