/*
 * Confirms attaching a folder in chat from a bottom sheet, with two paths chosen by the
 * customFolder navigation argument. A custom folder sends a broadcast and closes at once.
 * Otherwise, the favorite folder's layer id goes to the activity-scoped ChatViewModel, and
 * layerExistState decides between an attach broadcast and an error toast. Every outcome pops the
 * back stack.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteFolderData
import app.databinding.ChatAttachFolderFragmentBinding
import com.alsatra.wellsitenavigatorusa.presentation.chat.ChatViewModel

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

class ChatAttachFolderFragment : BottomSheetModalFragment<ChatAttachFolderFragmentBinding>() {

    override val bindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> ChatAttachFolderFragmentBinding = ChatAttachFolderFragmentBinding::inflate

    private val args: ChatAttachFolderFragmentArgs by navArgs()

    private lateinit var viewModel: ChatViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so this sheet shares the view model instance with other
        // fragments of the same activity.
        viewModel = ViewModelProvider(requireActivity())[ChatViewModel::class]
        // Observers are registered before the buttons are wired, so a result from
        // checkIfLayerExist always has a listener.
        setupObservers()

        if (args.customFolder != null) {
            binding.tvText.text = getString(R.string.attach_folder_custom_text)
            binding.ivLogo.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_custom_folder))
        }

        binding.btnAttach.setOnClickListener(::onAttachClick)
        binding.btnCancel.setOnClickListener(::onCancelClick)
    }

    /**
     * Read from the raw arguments under the key "folder" and cast to FavoriteFolderData, so the
     * argument must be present or the cast throws.
     */
    private val folderData
        get() = requireArguments().get("folder") as FavoriteFolderData

    private fun onCancelClick(@Suppress("UNUSED_PARAMETER") v: View) = findNavController().popBackStack()

    private fun onAttachClick(@Suppress("UNUSED_PARAMETER") v: View) {
        when {
            args.customFolder != null -> addCustomFolder()
            else -> checkIfLayerExist()
        }
    }

    private fun addCustomFolder() {
        // The action name and the extra key are the same string, and the extra is always true.
        requireActivity().sendBroadcast(Intent("BROADCAST_ATTACH_CUSTOM_FOLDER").apply {
            putExtra("BROADCAST_ATTACH_CUSTOM_FOLDER", true)
        })
        findNavController().popBackStack()
    }

    private fun checkIfLayerExist() {
        // A null layer id is passed to the existence check as an empty string.
        val layerId = folderData.layerId ?: ""
        viewModel.checkIfLayerExist(layerId)
    }

    private fun setupObservers() {
        // Bound to the view lifecycle, so results stop arriving once this view is destroyed.
        viewModel.layerExistState.observe(viewLifecycleOwner) { layerExists ->
            if (layerExists) addFolder() else showLayerNotDownloadedError()
        }
    }

    private fun addFolder() {
        requireActivity().sendBroadcast(Intent("BROADCAST_ATTACH_FOLDER").apply {
            putExtra("BROADCAST_ATTACH_FOLDER", true)
        })
        findNavController().popBackStack()
    }

    private fun showLayerNotDownloadedError() {
        val message = getString(R.string.attach_folder_layer_not_downloaded)
        val context: Context = requireActivity()
        // Below Android P the toast is shown directly; either way the sheet closes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The toast is posted through the activity's main executor.
            context.mainExecutor.execute { Toast.makeText(context, message, Toast.LENGTH_LONG).show() }
        } else {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
        findNavController().popBackStack()
    }
}
