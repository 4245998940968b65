/*
 * Carries one integer code over EventBus; subscribers switch on getCode, and the code cannot
 * change after the event is posted.
 */
package com.example.light_year.eventbus;

/**
 * An app-wide EventBus event named by its code: 102 the cache and the database tables were
 * cleared, 103 the daily task has started (show its entry and guide), 104 show the native-ad
 * dialog.
 */
public class AppEvent {

    private final int code;

    public AppEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
