/*
 * A two-argument function that takes an n_2 and an Integer of change bits, and whose kind picks
 * one of two bodies. Kind 0 makes a single call to sidesheet a_2.i with text looked up by a
 * numeric resource id. Any other kind shows SSOBottomSheetUI with a fixed "Error message" text and
 * two do-nothing SsoNoOpLambda callbacks. Both bodies skip the content and call R instead when
 * s_2.O returns false.
 */
package com.alsatra.wellsitenavigatorusa.sso.ui;

import androidx.compose.runtime.i0_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.s_2;

import com.alsatra.wellsitenavigatorusa.core.common.text.SimpleTextResource;
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import sso.TextResourceCompanion;

public final class SsoScreenLambda implements Function2 {

    public final int kind;

    public SsoScreenLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                n_2 composer = (n_2) obj;
                int changed = (Integer) obj2;
                // This checks the low two bits. A changed value of 2 gives shouldRun false and
                // flags 0, while 3 gives shouldRun true and flags 1, and 0 gives shouldRun true
                // and flags 0.
                boolean shouldRun = (changed & 3) != 2;
                int flags = changed & 1;
                s_2 composerImpl = (s_2) composer;
                if (composerImpl.O(flags, shouldRun)) {
                    com.google.android.material.sidesheet.a_2.i(com.google.android.material.sidesheet.a_2.U(composerImpl,
                            2132083879), null, 0, 0, null, com.google.firebase.b_2.x(16), null, z8.a_2.Q, 0, 0L,
                            null, composerImpl, 196608, 0, 1886);
                } else {
                    composerImpl.R();
                }
                return Unit.a;
            }
            default: {
                n_2 composer = (n_2) obj;
                int changed = (Integer) obj2;
                boolean shouldRun = (changed & 3) != 2;
                int flags = changed & 1;
                s_2 composerImpl = (s_2) composer;
                if (composerImpl.O(flags, shouldRun)) {
                    TextResource.Companion.getClass();
                    SimpleTextResource resource = TextResourceCompanion.simple("Error message");
                    Object objL = composerImpl.L();
                    i0_2 empty = m_2.a;
                    // The callback is created and handed to j0 only when L returns the m_2.a value
                    // held in empty. Otherwise whatever L returned is cast and reused rather than
                    // building a new SsoNoOpLambda.
                    if (objL == empty) {
                        objL = new SsoNoOpLambda(0);
                        composerImpl.j0(objL);
                    }
                    Function0 function0 = (Function0) objL;
                    Object objL2 = composerImpl.L();
                    if (objL2 == empty) {
                        objL2 = new SsoNoOpLambda(1);
                        composerImpl.j0(objL2);
                    }
                    SSOBottomSheetKt.SSOBottomSheetUI(null, true, "", resource, function0, null, (Function0) objL2, composerImpl, 1597872, 33);
                } else {
                    composerImpl.R();
                }
                return Unit.a;
            }
        }
    }
}
