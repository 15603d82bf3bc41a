// Stand-in for Firebase In-App Messaging's display callbacks, because no registry serves Firebase: how a display reports what became of a message.
package com.google.firebase.inappmessaging;

import com.google.android.gms.tasks.Task;

public interface FirebaseInAppMessagingDisplayCallbacks {
    Task<Void> messageDismissed(InAppMessagingDismissType dismissType);

    Task<Void> displayErrorEncountered(InAppMessagingErrorReason errorReason);

    enum InAppMessagingDismissType {
        CLICK
    }

    enum InAppMessagingErrorReason {
        UNSPECIFIED_RENDER_ERROR
    }
}
