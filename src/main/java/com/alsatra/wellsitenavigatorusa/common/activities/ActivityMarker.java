/*
 * Empty marker interface with no members; it only tags implementing types.
 */
package com.alsatra.wellsitenavigatorusa.common.activities;

public abstract interface ActivityMarker
{
}
