/*
 * An immutable notice sent over EventBus; subscribers read code, status and id to decide how to
 * react. For example, status 2001 with id 15 means User row 15 holds a fresh result.
 */
package com.example.light_year.eventbus;

/**
 * Posted by ProcessManager once a processing request has ended, whatever the outcome.
 * code 1002 is photo processing; status 2001 is success, 2003 no face found, anything else a
 * failure; id is the User row that holds the result, or, when no row was written, the id the
 * run was started with (-1 for a new run).
 */
public class ProcessImageEvent {

    private final int code;
    private final int status;
    private final long id;

    public ProcessImageEvent(int code, int status, long id) {
        this.code = code;
        this.status = status;
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public long getId() {
        return id;
    }
}
