/*
 * Empty abstract class; subclasses inherit no fields or methods from it.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.subscription;

public abstract class SubscriptionUseCase {
}
