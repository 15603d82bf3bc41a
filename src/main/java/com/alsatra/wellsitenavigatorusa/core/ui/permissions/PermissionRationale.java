/*
 * An empty abstract base type that declares no members or behaviour.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.permissions;

public abstract class PermissionRationale {
}
