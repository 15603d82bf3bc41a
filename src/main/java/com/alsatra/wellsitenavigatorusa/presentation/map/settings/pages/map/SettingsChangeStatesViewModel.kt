/*
 * Holds the state list, the current selection and the UI signals for the change-states screen. On
 * construction it copies the previous selection and, on the IO dispatcher, reads all folders from
 * the database. It maps each folder to a state entity by id and name and posts the list into
 * stateModels. The remaining LiveData fields are set from outside, for example by
 * SettingsClickListener.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.map

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.repositories.FolderRepository as StatesRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.ApiAccountRepositoryImpl as UserRepository
import com.alsatra.wellsitenavigatorusa.domain.entities.state.State as StateEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsChangeStatesViewModel(
    val app: WellsiteApplication,
    previousSelectedStates: List<String>,
): AndroidViewModel(app) {
    val userRepository: UserRepository = UserRepository(
        
    )
    val statesRepository: StatesRepository = StatesRepository(
        WellsiteDatabase.getInstance(app.applicationContext)
    )
    /**
     * ArrayList copies the given list, so later edits to the selection leave the caller's list
     * unchanged.
     */
    var selectedStates: MutableList<String> = ArrayList(previousSelectedStates)
    /**
     * Stays null until the first load in init posts its result.
     */
    val stateModels: MutableLiveData<MutableList<StateEntity>?> = MutableLiveData()
    val isLoading: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val message: SingleLiveEvent<String> = SingleLiveEvent()
    val progress: SingleLiveEvent<String> = SingleLiveEvent()
    val update: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val isSaving: MutableLiveData<Boolean> = MutableLiveData()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs off the main thread, so the result goes out through postValue rather than
            // setValue.
            val stateModels = statesRepository.getAllFolders().map { StateEntity(it.id, it.name) }
            this@SettingsChangeStatesViewModel.stateModels.postValue(stateModels.toMutableList())
        }
    }
}
