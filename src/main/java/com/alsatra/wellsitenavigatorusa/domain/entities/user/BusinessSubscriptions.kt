/*
 * Holds a subscription's id and name, plus a company that may be null.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

data class BusinessSubscriptions(val id: String, val name: String, val company: Company?)
