/*
 * Declares an abstract base that implements Apollo's HttpInterceptor; it adds no members and
 * leaves interception to subclasses.
 */
package com.alsatra.wellsitenavigatorusa.core.network.interceptors;

public abstract class NetworkInterceptorBase implements com.apollographql.apollo.network.http.HttpInterceptor {
}
