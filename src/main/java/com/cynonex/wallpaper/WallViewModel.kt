/*
 * Holds wallpaper screen state: a favorites list mirrored from the WallDao flow, four sets of
 * loaded Wall items and five nullable DocumentSnapshot holders exposed as LiveData. Lists grow
 * only through the add methods, which replace each set with a copy. Favorites change only through
 * the DAO, and the collector started in init pushes each emitted list into the state flow.
 */
package com.cynonex.wallpaper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.firestore.DocumentSnapshot
import com.cynonex.wallpaper.domain.WallDao
import com.cynonex.wallpaper.domain.model.Wall
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WallViewModel @Inject constructor(private val wallDao: WallDao) : ViewModel() {

    private val _allFavoriteWallpaper = MutableStateFlow<List<Wall>>(listOf())
    val allFavoriteWallpaper = _allFavoriteWallpaper.asStateFlow()

    /**
     * A set, so adding a Wall equal to one already held, by Wall's equals, leaves the contents
     * unchanged.
     */
    private val _allWallpapers = MutableStateFlow<MutableSet<Wall>>(mutableSetOf())
    val allWallpapers = _allWallpapers.asStateFlow()

    /**
     * LiveData.value must be assigned on the main thread; null is accepted and stored as is.
     */
    private val _lastVisible = MutableLiveData<DocumentSnapshot?>()
    val lastVisible: LiveData<DocumentSnapshot?> = _lastVisible

    private val _lastVisibleD = MutableLiveData<DocumentSnapshot?>()
    val lastVisibleD: LiveData<DocumentSnapshot?> = _lastVisibleD

    private val _lastVisibleRandom = MutableLiveData<DocumentSnapshot?>()
    val lastVisibleRandom: LiveData<DocumentSnapshot?> = _lastVisibleRandom

    private val _lastVisibleRecent = MutableLiveData<DocumentSnapshot?>()
    val lastVisibleRecent: LiveData<DocumentSnapshot?> = _lastVisibleRecent

    private val _lastVisiblePopular = MutableLiveData<DocumentSnapshot?>()
    val lastVisiblePopular: LiveData<DocumentSnapshot?> = _lastVisiblePopular

    private val _allRandomWallpapers = MutableStateFlow<MutableSet<Wall>>(mutableSetOf())
    val allRandomWallpapers = _allRandomWallpapers.asStateFlow()


    private val _allRecentWallpapers = MutableStateFlow<MutableSet<Wall>>(mutableSetOf())
    val allRecentWallpapers = _allRecentWallpapers.asStateFlow()

    private val _allPopularWallpapers = MutableStateFlow<MutableSet<Wall>>(mutableSetOf())
    val allPopularWallpapers = _allPopularWallpapers.asStateFlow()

    init {
        viewModelScope.launch {
            // collectLatest drops work on a list when a newer one arrives, and collection lasts
            // until viewModelScope is cleared.
            wallDao.getFavoriteWallpaper().collectLatest { walls ->
                _allFavoriteWallpaper.update { walls }
            }
        }
    }

    fun updateLastVisible(documentSnapshot: DocumentSnapshot?) {
        _lastVisible.value = documentSnapshot
    }

    fun updateLastVisibleD(documentSnapshot: DocumentSnapshot?) {
        _lastVisibleD.value = documentSnapshot
    }

    fun updateLastVisiblePopular(documentSnapshot: DocumentSnapshot?) {
        _lastVisiblePopular.value = documentSnapshot
    }

    fun updateLastVisibleRandom(documentSnapshot: DocumentSnapshot?){
        _lastVisibleRandom.value = documentSnapshot
    }

    fun updateLastVisibleRecent(documentSnapshot: DocumentSnapshot?){
        _lastVisibleRecent.value = documentSnapshot
    }

    /**
     * The write runs in viewModelScope, and allFavoriteWallpaper changes only when the DAO next
     * emits.
     */
    fun addWallAsFavorite(wall: Wall) {
        viewModelScope.launch {
            wallDao.addWallpaperAsFavorite(wall)
        }
    }

    fun removeFavoriteWall(wall: Wall) {
        viewModelScope.launch {
            wallDao.removeFavoriteWall(wall)
        }
    }

    fun addWallpaper(wall: Wall) {
        // Copies before adding so the flow gets a new instance, because mutating the held set in
        // place would keep the same reference and StateFlow would not emit. Example: {a} plus b
        // becomes a new {a, b}, but adding a again gives a set equal to {a}, which StateFlow does
        // not re-emit.
        val updatedSet = _allWallpapers.value.toMutableSet().apply { add(wall) }
        _allWallpapers.update { updatedSet }
    }

    fun addRandomWallpaper(wall: Wall) {
        val updatedSet = _allRandomWallpapers.value.toMutableSet().apply { add(wall) }
        _allRandomWallpapers.update { updatedSet }
    }

    fun addRecentWallpaper(wall: Wall) {
        val updatedSet = _allRecentWallpapers.value.toMutableSet().apply { add(wall) }
        _allRecentWallpapers.update { updatedSet }
    }

    fun addPopularWallpaper(wall: Wall) {
        val updatedSet = _allPopularWallpapers.value.toMutableSet().apply { add(wall) }
        _allPopularWallpapers.update { updatedSet }
    }
}
