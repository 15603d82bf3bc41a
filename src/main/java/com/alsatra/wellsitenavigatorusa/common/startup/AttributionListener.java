/*
 * Receives AppsFlyer attribution and conversion callbacks and ignores all four of them: conversion
 * data success or failure, app-open attribution and attribution failure each do nothing.
 */
package com.alsatra.wellsitenavigatorusa.common.startup;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

public final class AttributionListener implements AppsFlyerConversionListener {
    @Override // com.appsflyer.AppsFlyerConversionListener
    public final void onAppOpenAttribution(Map map) {
    }

    @Override // com.appsflyer.AppsFlyerConversionListener
    public final void onAttributionFailure(String str) {
    }

    @Override // com.appsflyer.AppsFlyerConversionListener
    public final void onConversionDataFail(String str) {
    }

    @Override // com.appsflyer.AppsFlyerConversionListener
    public final void onConversionDataSuccess(Map map) {
    }
}
