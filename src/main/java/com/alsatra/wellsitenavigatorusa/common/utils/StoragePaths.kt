package com.alsatra.wellsitenavigatorusa.common.utils

import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import java.io.File

/**
 * Where layer downloads are unpacked and where Room keeps the layer databases.
 */
object StoragePaths {
    /** Downloaded layer archives are unpacked here, and the layer files are read from here. */
    val layersPath: String
        get() = File(WellsiteApplication.instance.filesDir, "layers").path

    val unzipDirectory: String
        get() = layersPath

    /** The app's database directory. */
    val databasesPath: String
        get() = WellsiteApplication.instance.getDatabasePath("wellsite_database").parent!!
}
