/*
 * Extracts zip archives into the shared unzip directory and reads zip contents as text. unzip
 * copies each entry to disk through a 4096-byte buffer and checks every output path with
 * requireInside, which throws IOException for any entry whose canonical path falls outside that
 * directory. It then deletes the source archive and returns the file of the last entry.
 * readZipText joins all non-directory entries of a stream into one string.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object ZipUtils {

    @Throws(IOException::class)
    fun unzip(zipPath: String, zipName: String): File {
        val destinationDir = StoragePaths.unzipDirectory

        // Create the destination directory if it doesn't exist
        val destDir = File(destinationDir)
        if (!destDir.exists()) {
            destDir.mkdirs()
        }

        // Open the zip file
        val fis = FileInputStream(File("$zipPath/$zipName"))
        val bis = BufferedInputStream(fis)
        val zis = ZipInputStream(bis)

        // Loop through all the entries in the zip file
        val buffer = ByteArray(4096)
        var entry: ZipEntry?
        var extractedFileName: String? = null

        while (zis.nextEntry.also { entry = it } != null) {
            val fileName = entry!!.name
            // This is overwritten for each entry, so after the loop it holds the last entry's
            // name; an archive with no entries leaves it null, and the final !! throws.
            extractedFileName = fileName

            // If the entry is a directory, create it
            if (entry!!.isDirectory) {
                val directory = requireInside(File("$destinationDir/"), File(destinationDir, fileName))
                directory.mkdirs()
            } else {
                // If the entry is a file, write it to disk
                val outputFile = requireInside(File("$destinationDir/"), File("$destinationDir/$fileName"))
                val fos = FileOutputStream(outputFile)

                var count: Int
                // read returns -1 at the end of the current entry, not the whole archive, so each
                // file receives only its own bytes.
                while (zis.read(buffer).also { count = it } != -1) {
                    fos.write(buffer, 0, count)
                }

                fos.close()
                zis.closeEntry()
            }
        }

        // Close the streams
        zis.close()
        // Deletion runs only after every entry is written, so an exception partway through keeps
        // the archive.
        File("$zipPath/$zipName").delete()

        // Return the file object of the last entry in the zip file
        return File(destinationDir, extractedFileName!!)
    }

    @Throws(IOException::class)
    private fun requireInside(baseDir: File, target: File): File {
        val basePath = baseDir.canonicalPath
        val targetPath = target.canonicalPath
        // The separator stops a sibling from passing: with base /data/unzip, the path
        // /data/unzipped/a fails the prefix test, while the base itself is accepted.
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        if (targetPath != basePath && !targetPath.startsWith(prefix)) {
            throw IOException("Zip entry is outside of the target directory: ${target.path}")
        }
        return target
    }

    fun readZipText(inputStream: InputStream): String {
        var outputString = ""
        val bufferedInputStream = BufferedInputStream(inputStream)
        val zis = ZipInputStream(bufferedInputStream)
        val buffer = ByteArray(4096)
        var entry: ZipEntry?

        while (zis.nextEntry.also { entry = it } != null) {
            if (entry!!.isDirectory) continue

            var count: Int
            while (zis.read(buffer).also { count = it } != -1) {
                // Each chunk is decoded as UTF-8 and appended, and entries are joined in archive
                // order with no separator.
                outputString += buffer.decodeToString(0, count)
            }
            zis.closeEntry()
        }
        zis.close()
        return outputString
    }
}
