/*
 * Stand-in for Google Play services, which no registry serves: whether a call succeeded, and why
 * not.
 */
package com.google.android.gms.common.api;

public final class Status {

    private final boolean success;
    private final String message;

    public Status(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "Status{success=" + success + ", message=" + message + "}";
    }
}
