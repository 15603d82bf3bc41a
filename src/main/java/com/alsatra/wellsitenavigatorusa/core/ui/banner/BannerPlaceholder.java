/*
 * Declares an empty final class with no fields or methods.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.banner;

public final class BannerPlaceholder {}
