package com.zennolio.usee.module_work.Event;

/**
 * A third-party sign-in finished; asks the binding screen to show its dialog.
 */
public class showBindDialogEvent {
    private String token;
    private String userId;

    public showBindDialogEvent(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
