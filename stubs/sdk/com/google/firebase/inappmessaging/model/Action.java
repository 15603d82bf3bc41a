// Stand-in for Firebase In-App Messaging's action, because no registry serves Firebase: the button that triggers a message's action.
package com.google.firebase.inappmessaging.model;

public class Action {
    private final Button button;

    public Action(Button button) {
        this.button = button;
    }

    public Button getButton() {
        return button;
    }
}
