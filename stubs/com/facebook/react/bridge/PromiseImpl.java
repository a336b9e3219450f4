// Stand-in for React Native (react-android): see README, "Stand-ins".
package com.facebook.react.bridge;

/**
 * The promise that the bridge hands to a module; it keeps what it was first settled with (JavaScript
 * sees only the first settlement; later ones are ignored).
 */
public class PromiseImpl implements Promise {
    private boolean settled;
    private Object value;
    private String code;
    private String message;
    private Throwable throwable;

    @Override
    public void resolve(Object value) {
        if (settled) {
            return;
        }
        settled = true;
        this.value = value;
    }

    @Override
    public void reject(String code, String message) {
        reject(code, message, null);
    }

    @Override
    public void reject(String code, Throwable throwable) {
        reject(code, throwable.getMessage(), throwable);
    }

    @Override
    public void reject(Throwable throwable) {
        reject("EUNSPECIFIED", throwable.getMessage(), throwable);
    }

    @Override
    public void reject(String code, String message, Throwable throwable) {
        if (settled) {
            return;
        }
        settled = true;
        this.code = code;
        this.message = message;
        this.throwable = throwable;
    }

    public boolean isSettled() {
        return settled;
    }

    public boolean isRejected() {
        return settled && code != null;
    }

    public Object getValue() {
        return value;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
