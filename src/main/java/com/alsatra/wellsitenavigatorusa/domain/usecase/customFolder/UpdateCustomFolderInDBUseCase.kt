/*
 * Saves the folders from a fetched folder response that are not yet stored locally for the current
 * user. On the default dispatcher it reads the user id and collects the onlineId of each stored
 * folder. It drops every response folder whose id is already among them, converts the rest with
 * toDatabaseCustom and adds them in one call. It returns Success(Unit), and exceptions are not
 * caught here, so they reach the caller.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.customFolder

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.data.repositories.CustomFolderRepository2
import com.alsatra.wellsitenavigatorusa.data.repositories.PreferenceValueReader
import com.alsatra.wellsitenavigatorusa.domain.entities.custom_folder.GetCustomFolder
import com.alsatra.wellsitenavigatorusa.domain.entities.custom_folder.toDatabaseCustom

class UpdateCustomFolderInDBUseCase(
    private val folderRepository: CustomFolderRepository2,
    private val sharedPreferencesRepository: PreferenceValueReader,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    suspend fun invoke(
        response: GetCustomFolder
    ): AppResult<*> {
        return dispatcherProvider.runOnDefault {
            run {
                val folders = response.data
                // With no stored user id, 0 is used both to read existing folders and to tag new
                // ones.
                val userId = sharedPreferencesRepository.getUserId() ?: 0
                val existingIds = folderRepository.getAll(userId).mapNotNull {
                    it?.onlineId
                }
                // With stored onlineIds [3, 5] and response ids [3, 4, 5], only the folder with id
                // 4 is added. Null rows and null onlineIds are skipped, so they never block a
                // folder.
                val newItems = folders
                    .filterNot { folder -> folder.id in existingIds }
                val recordToAdd = newItems.toDatabaseCustom(userId)
                folderRepository.addAll(recordToAdd)
                  AppResult.Success(Unit)
            }
        }
    }
}
