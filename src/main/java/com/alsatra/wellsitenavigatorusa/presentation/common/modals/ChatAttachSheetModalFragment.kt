/*
 * Shows a bottom sheet where the user picks a chat attachment: opening the pin or favorites lists,
 * taking a photo, or choosing a gallery image. The camera and gallery paths first call
 * ensurePermission. When it returns false, the matching permission launcher's callback either
 * continues to the launch or sets the shared ChatViewModel's loadingState to true, and the
 * observer in onViewCreated turns that into an alert dialog. An image result goes to
 * chatViewModel.uploadImage and then the sheet closes. The ViewModel's LiveData drives the sheet's
 * loading, error and dismissal states.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.alsatra.wellsitenavigatorusa.common.utils.ChatAttachDialogListener
import com.alsatra.wellsitenavigatorusa.common.utils.TempFileCopier
import app.databinding.ChatAttachSheetModalFragmentBinding
import com.alsatra.wellsitenavigatorusa.presentation.chat.ChatViewModel
import com.alsatra.wellsitenavigatorusa.presentation.chat.ImageCaptureContract
import java.io.IOException
import kotlin.io.NoSuchFileException
import logging.ExceptionLogger
import permissions.ensurePermission

/**
 * Bottom-sheet UI for attaching content in the chat:
 * - My pins
 * - Favorites
 * - Take photo
 * - Choose from gallery
 * Handles required runtime permissions and shows loading and error states.
 */
class ChatAttachSheetModalFragment : BottomSheetModalFragment<ChatAttachSheetModalFragmentBinding>() {

    /**
     * Obtained from the host activity's ViewModelProvider, so this sheet shares one instance with
     * anything else that asks the same activity for ChatViewModel.
     */
    private lateinit var chatViewModel: ChatViewModel
    /**
     * Built in onAttach, so it is ready before any launcher callback uses it to create or copy
     * files.
     */
    private lateinit var fileUtils: TempFileCopier

    /**
     * Launchers are registered as property initializers because the Activity Result API requires
     * registration before the fragment is created.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onCameraPermissionResult)

    /**
     * Launched with a FileProvider Uri; the callback receives a nullable Uri.
     */
    private val openCameraLauncher =
        registerForActivityResult(ImageCaptureContract(), ::onCameraImageResult)

    private val galleryPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onGalleryPermissionResult)

    /**
     * GetContent hands back null when the user cancels the picker.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), ::onGalleryResult)

    override val bindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> ChatAttachSheetModalFragmentBinding
        get() = ChatAttachSheetModalFragmentBinding::inflate

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fileUtils = TempFileCopier(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatViewModel = ViewModelProvider(requireActivity())[ChatViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            myPinsButton.setOnClickListener { onMyPinsClicked() }
            favoritesButton.setOnClickListener { onFavoritesClicked() }
            cameraButton.setOnClickListener { onCameraClicked() }
            galleryButton.setOnClickListener { onGalleryClicked() }
            closeButton.setOnClickListener { dismiss() }
            cancelButton.setOnClickListener { dismiss() }

            // Comparing with true makes a null value count as not loading.
            chatViewModel.uploadingEvent.observe(viewLifecycleOwner) { showLoading(it == true) }
            // Any emitted value closes the sheet, whatever its content.
            chatViewModel.locationState.observe(viewLifecycleOwner) { dismiss() }
            // showError ignores blank strings, so a blank value leaves the current views as they
            // are.
            chatViewModel.selectedLayerState.observe(viewLifecycleOwner) { showError(it) }
            // Set after a permission request was denied
            chatViewModel.loadingState.observe(viewLifecycleOwner) { denied ->
                if (denied) {
                    // The dialog's positive button is handled by ChatAttachDialogListener, which
                    // receives both this fragment and the activity.
                    val activity = requireActivity()
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(getString(2132083564))
                    builder.setMessage(getString(2132082724))
                    builder.setPositiveButton(
                        getString(2132082723),
                        ChatAttachDialogListener(this@ChatAttachSheetModalFragment, activity)
                    )
                    builder.show()
                }
            }
        }
    }

    private fun onMyPinsClicked() {
        launchPins()
    }

    private fun onFavoritesClicked() {
        launchFavorites()
    }

    private fun onGalleryClicked() {
        // When ensurePermission returns false, the gallery opens only if onGalleryPermissionResult
        // later receives a grant.
        if (ensurePermission(GALLERY_PERMISSIONS, galleryPermissionLauncher)) {
            launchGallery()
        }
    }

    private fun onCameraClicked() {
        if (ensurePermission(CAMERA_PERMISSIONS, cameraPermissionLauncher)) {
            launchCamera()
        }
    }

    private fun onCameraPermissionResult(granted: Boolean) {
        if (granted) {
            launchCamera()
        } else {
            // Reports the denial through loadingState, which makes the observer in onViewCreated
            // show the dialog.
            chatViewModel.loadingState.value = true
        }
    }

    private fun onCameraImageResult(imageUri: Uri?) {
        // A null Uri leaves the sheet open and uploads nothing.
        imageUri?.let {
            Log.d("ChatFragment", "CAMERA - $it")
            chatViewModel.uploadImage(imageUri)
            dismiss()
        }
    }

    private fun onGalleryPermissionResult(granted: Boolean) {
        if (granted) {
            launchGallery()
        } else {
            chatViewModel.loadingState.value = true
        }
    }

    private fun onGalleryResult(imageUri: Uri?) {
        imageUri?.let { uri ->
            try {
                // The upload gets the copied temp file rather than the picked content Uri. If
                // either catch below runs, nothing is uploaded and the sheet stays open.
                val imageFile = fileUtils.copyToTempFile(uri)

                chatViewModel.uploadImage(imageFile)
                dismiss()
            } catch (e: NoSuchFileException) {
                ExceptionLogger.log("GalleryLauncher", e)
                e.printStackTrace()
            } catch (e: IOException) {
                ExceptionLogger.log("", e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Both branches hide the error view, so any change in loading state clears an error that was
     * shown earlier.
     */
    private fun showLoading(show: Boolean) {
        with(binding) {
            if (show) {
                contentContainer.visibility = View.GONE
                loadingContainer.visibility = View.VISIBLE
                errorContainer.visibility = View.GONE
            } else {
                contentContainer.visibility = View.VISIBLE
                loadingContainer.visibility = View.GONE
                errorContainer.visibility = View.GONE
            }
        }
    }

    /**
     * A blank message does not restore the content view. It changes nothing.
     */
    private fun showError(message: String) {
        with(binding) {
            if (message.isNotBlank()) {
                contentContainer.visibility = View.GONE
                loadingContainer.visibility = View.GONE
                errorContainer.visibility = View.VISIBLE
                errorText.text = message
            }
        }
    }

    private fun launchCamera() {
        try {
            // The file is created before the Uri is built. The authority must match a FileProvider
            // declared in the manifest, or getUriForFile throws. Any exception is logged and the
            // camera does not open.
            val photoFile = fileUtils.createTimestampedFile()
            val photoUri = FileProvider.getUriForFile(fileUtils.appContext, "com.alsatra.wellsitenavigatorusa.provider", photoFile)

            openCameraLauncher.launch(photoUri)
        } catch (e: Exception) {
            ExceptionLogger.log("Permission", e)
            e.printStackTrace()
        }
    }

    private fun launchGallery() {
        // The MIME filter limits the picker to images.
        galleryLauncher.launch("image/*")
    }

    private fun launchPins(){
        // The true argument goes to the destination; this code does not use it.
        val action = ChatAttachSheetModalFragmentDirections.actionChatFragmentToMyMarkersFragment(true)
        findNavController().navigate(action)
    }

    private fun launchFavorites(){
        val action = ChatAttachSheetModalFragmentDirections.actionChatFragmentToFavoritesFragment(true)
        findNavController().navigate(action)
    }

    companion object {
        /**
         * Each constant holds a single permission string for ensurePermission.
         */
        private val CAMERA_PERMISSIONS: String = Manifest.permission.CAMERA
        private val GALLERY_PERMISSIONS: String =Manifest.permission.READ_EXTERNAL_STORAGE
    }
}
