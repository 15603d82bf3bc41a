/*
 * Turns semantic media path strings into MediaPath values and acts on them: it deletes local
 * files, compares two paths by file name, and produces Base64 text for images and local audio.
 * Deleting, comparing and local conversion run inside runCatchingOnIO. The image conversion first
 * checks whether the path may be used. It then either downloads a CDN image through FileService or
 * reads a local file, and both routes share the EXIF-aware bitmap encoder.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.files

import android.graphics.BitmapFactory
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnIO
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.network.FileService
import java.io.File
import java.util.Base64

/**
 * Implementation of [FileRepository] responsible for file-based utility operations.
 *
 * This class handles:
 * - Deleting local files referenced by semantic file paths (CDN paths are skipped)
 * - Converting image paths (local or remote) and local audio files to Base64 strings
 * - Checking whether two semantic file paths refer to the same local file name
 *
 * Deleting, comparing and the local conversions run through runCatchingOnIO, which logs failures
 * and yields no value instead of throwing.
 */
class FilesRepositoryImpl(
    private val mediaRetrofitSource: FileService,
    private val dispatcherProvider: DefaultDispatcherProvider,
) : FileRepository {

    /**
     * Paths are handled in list order. An exception stops the loop, which leaves the later files
     * in place, and the method then returns without reporting anything.
     */
    override suspend fun deleteFiles(semanticFilePathList: List<String>) {
        return dispatcherProvider.runCatchingOnIO {
            return@runCatchingOnIO semanticFilePathList.forEach { semanticFilePath ->
                when (MediaPath.parse(semanticFilePath)) {
                    is MediaPath.CDN -> {
                        // A CDN path names no local file, so it is skipped and the next path is
                        // processed.
                        return@forEach
                    }

                    is MediaPath.Local -> {
                        // The string is parsed a second time here and cast, which only works
                        // because this branch matched Local. The Boolean result of delete is
                        // ignored.
                        val file = File((MediaPath.parse(semanticFilePath) as MediaPath.Local).localFilePath)
                        if (file.exists()) file.delete()
                    }
                }
            }
        }.value ?: return
    }

    /**
     * Returns true only when both paths are Local with equal fileName values, whatever their
     * directories. For example, two Local paths whose fileName is a.jpg give true, while a Local
     * and a CDN path give false. A failure also gives false.
     */
    override suspend fun areFilePathsSame(semanticFilePath1: String, semanticFilePath2: String): Boolean {
        return dispatcherProvider.runCatchingOnIO {
            // Rule: only compare if both are Local and have same filename
            val mediaPath1 = MediaPath.parse(semanticFilePath1)
            val mediaPath2 = MediaPath.parse(semanticFilePath2)
            if (mediaPath1 is MediaPath.Local && mediaPath2 is MediaPath.Local) {
                return@runCatchingOnIO mediaPath1.fileName == mediaPath2.fileName
            }

            false
        }.value ?: false
    }

    /**
     * Runs on the default dispatcher. Only the local route is wrapped in runCatchingOnIO, so an
     * exception from the CDN download or decoding reaches the caller.
     */
    override suspend fun convertToBase64(semanticFilePath: MediaPath ?, isProfileImage: Boolean): String? {
        return withContext(dispatcherProvider.defaultDispatcher) {
            if (semanticFilePath == null) return@withContext DescriptiveStrings.EMPTY

            // A Local path may be used when its file exists and its name contains neither of two
            // fixed identifiers. A CDN path is checked only against those identifiers and is not
            // looked up remotely first.
            val isMediaPathExists = when (semanticFilePath) {
                is MediaPath.Local -> {
                    val isNotJunkPhotosLocal = !semanticFilePath.fileName.contains("99a30f9b-c1bd-4c22-88d8-66c071da44b5") &&
                            !semanticFilePath.fileName.contains("a80abd5f-5ce8-4829-92c5-2afaba359195")
                    val fileExists = File(semanticFilePath.localFilePath).exists()
                    (isNotJunkPhotosLocal && fileExists)
                }

                is MediaPath.CDN -> {
                    val isNotJunkPhotosLocal = !semanticFilePath.relativeCdnPath.contains("99a30f9b-c1bd-4c22-88d8-66c071da44b5") &&
                            !semanticFilePath.relativeCdnPath.contains("a80abd5f-5ce8-4829-92c5-2afaba359195")
                    isNotJunkPhotosLocal
                }

            }

            if (isMediaPathExists) {
                when (semanticFilePath) {
                    is MediaPath.CDN -> {
                        // Request fields, in order, are the fixed values photos and text, the
                        // lowercased CDN folder name, the relative path, and the version as a
                        // string.
                        val downloadMediaParams =
                            FileParams(
                                "photos", // type
                                "text",
                                semanticFilePath.cdnFolder.name.lowercase(),
                                semanticFilePath.relativeCdnPath,
                                semanticFilePath.cdnVersion.toString(),
                                null,
                            )

                        val fileResponse = mediaRetrofitSource.downloadMedia(downloadMediaParams)
                        // The response body is asserted non-null and its stream is decoded
                        // directly into a bitmap.
                        val bitmap = BitmapFactory.decodeStream(fileResponse.body()!!.byteStream())

                        // Convert to Base64 with EXIF processing
                        return@withContext bitmapToBase64WithExifProcessed(
                            bitmap,
                            semanticFilePath.relativeCdnPath
                        )
                    }

                    is MediaPath.Local -> {
                        return@withContext convertLocalImageToBase64(isProfileImage, semanticFilePath)
                    }

                }
            } else {
                // A path that fails the check gives the dummy profile photo's encoded resource for
                // profile images and the empty constant otherwise.
                return@withContext if (isProfileImage) {
                    runBlocking {
                        return@runBlocking Drawable.copyToString(ImageSelectionSource.DUMMY_PROFILE_PHOTO.resourceID)
                    }
                } else { return@withContext DescriptiveStrings.EMPTY }
            }
        }
    }

    /**
     * Encodes the file bytes with java.util.Base64 and builds a String in the default charset.
     * That string is then passed on to Utils.audioFileToBase64.
     */
    private suspend fun convertLocalAudioToBase64(semanticFilePath: String): String? {
        return dispatcherProvider.runCatchingOnIO {
            return@runCatchingOnIO Utils.audioFileToBase64(String(Base64.getEncoder().encode(File((MediaPath.parse(semanticFilePath) as MediaPath.Local).localFilePath).readBytes())))
        }.value
    }

    private suspend fun convertLocalImageToBase64(isProfileImage: Boolean, localMediaPath: MediaPath.Local): String? {
        return dispatcherProvider.runCatchingOnIO {
            // BitmapFactory.decodeFile gives null for a file it cannot decode. The fileName is
            // passed alongside the bitmap, just as the CDN route passes relativeCdnPath.
            return@runCatchingOnIO bitmapToBase64WithExifProcessed(BitmapFactory.decodeFile(localMediaPath.localFilePath), localMediaPath.fileName)
        }.value
    }
}
