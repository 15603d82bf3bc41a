// Stand-in for Firebase In-App Messaging's button, because no registry serves Firebase: a button and its text.
package com.google.firebase.inappmessaging.model;

public class Button {
    private final Text text;

    public Button(Text text) {
        this.text = text;
    }

    public Text getText() {
        return text;
    }
}
