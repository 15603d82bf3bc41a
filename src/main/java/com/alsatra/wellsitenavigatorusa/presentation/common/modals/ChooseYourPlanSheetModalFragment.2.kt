package com.alsatra.wellsitenavigatorusa.presentation.common.modals

/**
 * These keys name the quote body, user name and role entries in the fragment's argument Bundle.
 */
private const val ARG_QUOTE_BODY = "quote_body"
private const val ARG_QUOTE_USER_NAME = "user_name"
private const val ARG_QUOTE_USER_ROLE = "user_role"
