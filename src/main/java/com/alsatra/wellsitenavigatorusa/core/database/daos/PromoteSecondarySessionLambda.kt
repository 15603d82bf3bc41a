/*
 * Defers the DAO's promoteSecondarySessionToPrimary call into an argument-less suspend function.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

private class PromoteSecondarySessionLambda(
    private val dao: NavigationSessionDaoImpl,
) : suspend () -> Unit {
    override suspend fun invoke() {
        dao.promoteSecondarySessionToPrimary()
    }
}
