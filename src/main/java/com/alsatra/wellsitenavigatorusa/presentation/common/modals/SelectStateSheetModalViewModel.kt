/*
 * Loads the user's saved state codes from shared preferences and every folder from the database,
 * then publishes both together as one pair in allStates. The preference JSON is parsed on the
 * constructing thread inside init. The database read and the TX grouping run in a coroutine on the
 * IO dispatcher, so allStates is delivered later, not during construction. Meanwhile initialState
 * is set at once from the constructor argument.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.repositories.FolderRepository
import com.alsatra.wellsitenavigatorusa.domain.entities.state.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectStateSheetModalViewModel(val app: Application, initialState: State?) : ViewModel() {

    private val dbStatesRepositoryImpl = FolderRepository(WellsiteDatabase.getInstance(app.applicationContext))
    private val sharedPreferences = WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)

    private val _initialState: MutableLiveData<State?> = MutableLiveData()
    val initialState: LiveData<State?> get() = _initialState

    private val _statesToShow: MutableLiveData<List<String>> = MutableLiveData()
    val statesToShow: LiveData<List<String>> get() = _statesToShow

    private val _allStates: MutableLiveData<Pair<List<State>, List<String>>> = MutableLiveData()
    val allStates: LiveData<Pair<List<State>, List<String>>> get() = _allStates

    init {
        val type = object : TypeToken<List<String>>() {}.type
        // A missing key becomes an empty string. Gson returns null for empty input, and the elvis
        // turns that null into an empty list.
        val sharedPrefsStates: String = sharedPreferences.getString(PreferenceHelper.Key.USER_STATES.key, null) ?: ""
        val statesListAux : List<String> = Gson().fromJson(sharedPrefsStates, type) ?: emptyList()

        viewModelScope.launch(Dispatchers.IO) {
            // Each folder's id and name become a State, which fills the first half of the pair.
            val folders = ArrayList(dbStatesRepositoryImpl.getAllFolders().map { State(it.id, it.name) })

            // TXW, TXE, TXS and TXN are grouped under TX
            val allStates = statesListAux.map {
                // For example, ["TXW", "TXE", "OK"] maps to ["TX", "TX", "OK"], and distinct keeps
                // first occurrences to give ["TX", "OK"].
                when(it) {
                    in listOf("TXW", "TXE", "TXS", "TXN") -> {
                        "TX"
                    }
                    else -> {
                        it
                    }
                }
            }.distinct()
            // postValue is needed here because this runs off the main thread.
            _allStates.postValue(Pair(folders, allStates))
        }

        // setValue needs the main thread, so the view model must be built there.
        _initialState.value = initialState
    }
}
