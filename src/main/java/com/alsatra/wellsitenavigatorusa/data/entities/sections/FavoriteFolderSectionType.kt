/*
 * Tells favorites sections apart: folder, favorite or add-folder entry.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.sections

enum class FavoriteFolderSectionType {
    FOLDER,
    FAVORITE,
    ADD_FOLDER
}
