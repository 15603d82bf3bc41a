/*
 * Adapts two onCreate callbacks to Kotlin's Function1 by kind. Kind 0 casts the argument to
 * CustomerInfo and calls onCustomerInfoUpdated; any other kind casts it to T_2 and calls
 * onSubscriptionCheck. An argument of the wrong type throws ClassCastException.
 */
package com.alsatra.wellsitenavigatorusa.common.application;

import com.revenuecat.purchases.CustomerInfo;

import kotlin.jvm.functions.Function1;

import retrofit2.T_2;

public final class WellsiteOnCreateFunction implements Function1 {

    public final int kind;

    public WellsiteOnCreateFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                CustomerInfo customerInfo = (CustomerInfo) argument;
                return WellsiteApplication$onCreate$1.onCustomerInfoUpdated(customerInfo);
            default:
                T_2 result = (T_2) argument;
                return WellsiteApplication$onCreate$1.onSubscriptionCheck(result);
        }
    }
}
