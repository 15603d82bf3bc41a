/*
 * Empty marker interface that declares no members.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

interface ActivityHook
