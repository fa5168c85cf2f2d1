/*
 * Carries one of two EventMessage commands, SHOW_ENTER_BUTTON or FINISH, in a public final field
 * set at construction.
 */
package com.cyroto.mapcloud3.event;

public class UpdateSplashActivityEvent {
    public final EventMessage msg;

    public UpdateSplashActivityEvent(EventMessage msg) {
        this.msg = msg;
    }

    public enum EventMessage {
        /**
         * Show EnterMainActivityButton
         */
        SHOW_ENTER_BUTTON,
        /**
         * Finish this activity
         */
        FINISH

    }
}
