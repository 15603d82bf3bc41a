package com.alsatra.wellsitenavigatorusa.core.repository.files

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.core.net.toUri
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnIO
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaType
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.withContext
import logging.AppLog
import app.network.FileService
import app.util.holder.AppResult

class FilesRepositoryImpl(
    private val mediaRetrofitSource: FileService,
    private val dispatcherProvider: DispatcherProvider,

    ) : FileRepository {

    /**
     * Downloads audioUrl through the file service and returns the body as single-line Base64; a
     * failed HTTP status, a Content-Type outside audio/, or a missing body each end as a success
     * holding null, which getOrNull then turns into a plain null for the caller.
     */
    suspend fun convertRemoteAudioToBase64(audioUrl: String): String? {
        return dispatcherProvider
            .runCatchingOnIO {

                val response = mediaRetrofitSource.download(audioUrl)
                if (!response.raw().isSuccessful) {
                    AppLog.logDebug(
                        "FilesRepositoryImpl",
                        "Failed to download audio file: ${response.raw().code}"
                    )
                    return@runCatchingOnIO AppResult.Success(null)
                }

                // A response with no Content-Type header becomes the empty string, which then
                // fails the audio/ prefix check below.
                val contentType = response.raw().headers["Content-Type"] ?: ""
                if (!contentType.startsWith("audio/")) {
                    AppLog.logDebug(
                        "FilesRepositoryImpl",
                        "Invalid content type for audio: $contentType"
                    )
                    return@runCatchingOnIO AppResult.Success(null)
                }

                // use closes the body stream after it is fully read; the whole file sits in memory
                // before it is encoded.
                val audioBytes = response.body()?.byteStream()?.use { it.readBytes() }
                    ?: return@runCatchingOnIO AppResult.Success(null)
                // NO_WRAP keeps the Base64 text on one line with no inserted line breaks.
                return@runCatchingOnIO AppResult.Success(Base64.encodeToString(audioBytes, Base64.NO_WRAP))
            }.getOrNull()
    }

    // Optionally scales the local image down to fit within 1920x1920, keeping the aspect ratio and the original image type
    private suspend fun convertLocalImageToBase64(
        compress: Boolean,
        media: MediaPath.Local
    ): AppResult<String?> {
        return dispatcherProvider
            .runCatchingOnIO {
                val originalFile = File(media.filePath)
                // When compress is false the stored bytes are encoded as they are, with no
                // decoding, resizing or type check.
                val bytes = if (compress) {
                    // decodeFile gives null for a file it can't read as an image, so that case
                    // ends as a success holding null rather than as an error.
                    val originalBitmap = BitmapFactory.decodeFile(originalFile.absolutePath)
                        ?: return@runCatchingOnIO AppResult.Success(null)

                    val maxWidth = 1920
                    val maxHeight = 1920

                    val width = originalBitmap.width
                    val height = originalBitmap.height

                    // For a 4000x3000 image, min(0.48, 0.64, 1.0) is 0.48, giving 1920x1440; the
                    // 1.0 cap keeps an 800x600 image at its own size, so nothing is enlarged.
                    val scale = minOf((maxWidth.toFloat() / width), (maxHeight.toFloat() / height), 1.0f)

                    // toInt drops the fraction, so a scaled side of 639.8 becomes 639.
                    val newWidth = (width * scale).toInt()
                    val newHeight = (height * scale).toInt()

                    val scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true)
                    val outputStream = ByteArrayOutputStream()

                    // The type is checked only after decoding and scaling, so an unsupported type
                    // still costs a full decode before this throws.
                    val compressFormat = when (media.type) {
                        MediaType.ImagePng -> Bitmap.CompressFormat.PNG
                        MediaType.ImageJpeg -> Bitmap.CompressFormat.JPEG
                        else -> throw IllegalArgumentException("Unsupported media type: ${media.type}. Only PNG and JPEG are supported.")
                    }

                    // Quality 60 affects JPEG output; PNG is lossless, and Android ignores the
                    // quality value for it.
                    scaledBitmap.compress(compressFormat, 60, outputStream)

                    outputStream.toByteArray()
                } else {
                    originalFile.readBytes()
                }

                AppResult.Success(Base64.encodeToString(bytes, Base64.NO_WRAP))
            }
    }

    /**
     * Reads the whole file into memory and encodes it in one call, with no size limit or format
     * check.
     */
    private suspend fun convertLocalAudioToBase64(filePath: String): AppResult<String?> {
        return dispatcherProvider
            .runCatchingOnIO {
                val originalFile = File(filePath)
                return@runCatchingOnIO AppResult.Success(Base64.encodeToString(originalFile.readBytes(), Base64.NO_WRAP))
            }
    }

    suspend fun convertToBase64(
        mediaPath: MediaPath,
        compress: Boolean
    ): String? {

        // The whole dispatch runs on the io dispatcher, and the helpers it calls also go through
        // runCatchingOnIO.
        return withContext(dispatcherProvider.io) {
            when (mediaPath) {
                is MediaPath.Remote -> {
                    AppLog.logDebug(
                        "FilesRepositoryImpl",
                        "convertToBase64: remote media not supported",
                    )
                    null
                }

                is MediaPath.Local -> {
                    // This when is used as an expression, so it must cover every MediaType case; a
                    // new type added there needs its own branch here.
                    when (mediaPath.type) {
                        MediaType.AudioMp4 -> convertLocalAudioToBase64(mediaPath.filePath).getOrNull()
                        MediaType.ImagePng,
                        MediaType.ImageJpeg,
                        -> {
                            convertLocalImageToBase64(compress, mediaPath)
                                .getOrNull()
                        }

                        is MediaType.Raw -> {
                            AppLog.logDebug(
                                "FilesRepositoryImpl",
                                "convertToBase64: raw media of type ${mediaPath.type} not supported",
                            )
                            null
                        }
                    }
                }
            }
        }
    }

    /**
     * Uploading here means producing the compressed Base64 string; this method makes no network
     * call itself.
     */
    override suspend fun uploadFile(mediaPath: MediaPath): String? = convertToBase64(mediaPath, compress = true)

    override suspend fun areFilePathsSame(path1: String, path2: String): AppResult<Boolean> =
        dispatcherProvider
            .runCatchingOnIO {
                // canonicalPath resolves "." and ".." segments and symbolic links, so "/a/b/../c"
                // and "/a/c" compare equal; it reads the file system and can throw IOException.
                AppResult.Success(
                    (File(path1).canonicalPath == File(path2).canonicalPath),
                )
            }

    override suspend fun deleteFiles(filePaths: List<String>): AppResult<Unit> =
        dispatcherProvider
            .runCatchingOnIO {
                // Paths are deleted in list order; an empty list goes straight to the success
                // result.
                filePaths
                    .map(::File)
                    .forEach {
                        it.delete()

                        it.absolutePath
                    }

                AppResult.Success(Unit)
            }

    /**
     * Decodes the Base64 with DEFAULT flags, which also accept line-wrapped input, re-encodes the
     * image as JPEG at quality 100, writes it to a new temp file and returns that file's Uri.
     */
    suspend fun convertBase64ToImage(base64: String): Uri {
        val decodedBytes = android.util.Base64.decode(base64, android.util.Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(
            decodedBytes,
            0,
            decodedBytes.size,
        )

        val tempFile = withContext(dispatcherProvider.io) {
            // createTempFile puts a unique part between the prefix and the .jpg suffix in the
            // default temp directory, so repeated calls don't overwrite each other.
            File.createTempFile("image-", ".jpg")
        }
        val outputStream = ByteArrayOutputStream()
        // This encoding runs on the caller's dispatcher, and only file creation and writing move
        // to io; JPEG has no alpha channel, so any transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        val byteArray = outputStream.toByteArray()
        withContext(dispatcherProvider.io) {
            // The bytes are written, flushed and closed inside the io block, before the Uri is
            // built from the file.
            FileOutputStream(tempFile).apply {
                write(byteArray)
                flush()
                close()
            }
        }
        return tempFile.toUri()
    }
}
