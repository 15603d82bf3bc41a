/*
 * Pairs a list of updated ids with a list of deleted ids; neither list has a typed element.
 */
package folder

data class UpdatedAndDeletedFolderIds(val updatedIds: List<*>, val deletedIds: List<*>)
