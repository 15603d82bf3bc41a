package com.alsatra.wellsitenavigatorusa.common.activities

/**
 * Entry point through which the resume dialogs reach the application component's session
 * repositories.
 */
interface RepositoryEntryPoint
