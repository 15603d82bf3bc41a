/*
 * Holds string keys for quote arguments, private and so visible only within this file.
 */
@file:JvmName("ChooseYourPlanFragmentKt")

package com.alsatra.wellsitenavigatorusa.presentation.common.modals

private val ARG_QUOTE_USER_NAME =
    "user_name"

private val ARG_QUOTE_USER_ROLE =
    "user_role"

private val ARG_QUOTE_BODY =
    "quote_body"
