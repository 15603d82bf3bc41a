/*
 * Navigates up through the given fragment's NavController when invoked, serving as a Function0 for
 * dialog buttons.
 */
package com.alsatra.wellsitenavigatorusa.common.archbridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.navigation.fragment.NavHostFragment;

public final class DismissDialogAction implements Function0 {

    public final int kind;

    public final DeepLinkErrorDialogFragment fragment;

    public DismissDialogAction(DeepLinkErrorDialogFragment deepLinkErrorDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = deepLinkErrorDialogFragment;
    }

    @Override
    public final Object invoke() {
        // Both kinds make the same navigateUp call, so kind only separates the two instances
        // DeepLinkErrorComposable creates. findNavController throws IllegalStateException if the
        // fragment has no NavController.
        switch (this.kind) {
            case 0:
                NavHostFragment.findNavController(this.fragment).navigateUp();
                return Unit.INSTANCE;
            default:
                NavHostFragment.findNavController(this.fragment).navigateUp();
                return Unit.INSTANCE;
        }
    }
}
