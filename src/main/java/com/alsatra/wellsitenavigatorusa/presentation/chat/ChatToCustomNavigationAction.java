/*
 * Navigation action from the chat screen to the custom navigation screen that always passes
 * navigationOnGoing as false.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat;

import android.os.Bundle;

import com.alsatra.wellsitenavigatorusa.R;

public final class ChatToCustomNavigationAction implements androidx.navigation.NavDirections {
    @Override
    public final int getActionId() {
        return R.id.action_chatFragment_to_customNavigationFragment;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on every call, so a caller that changes it does not affect later
        // calls.
        Bundle result = new Bundle();
        result.putBoolean("navigationOnGoing", false);
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // The class has no state, so any two instances are equal, which matches the constant hash
        // code.
        if (!(o instanceof ChatToCustomNavigationAction)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        return "ActionChatFragmentToCustomNavigationFragment(navigationOnGoing=false)";
    }
}
