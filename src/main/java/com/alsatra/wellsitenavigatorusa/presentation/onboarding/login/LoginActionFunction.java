/*
 * A no-argument callback whose behaviour is chosen by caseIndex: 0 resets the loading state of a
 * LoginFragmentV2 target, and any other value posts a navigation event to the add-site home screen
 * on a LoginViewModelV2 target.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.login;

import com.alsatra.wellsitenavigatorusa.R;

import helpers.FragmentHelper;

import navigation.ResourceEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginActionFunction implements Function0 {
    public final int caseIndex;
    public final Object target;

    public LoginActionFunction( Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // target must be the type each case casts to; a mismatch throws ClassCastException.
        switch (caseIndex) {
            case 0:
                return FragmentHelper.resetLoadingState((LoginFragmentV2) this.target);
            default:
                ((LoginViewModelV2) this.target).navigationEvents.i(new ResourceEvent(R.id.action_loginFragment_to_addSiteHomeFragment));
                return Unit.a;
        }
    }
}
