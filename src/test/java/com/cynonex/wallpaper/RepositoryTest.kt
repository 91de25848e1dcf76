/*
 * Checks under Robolectric that WallRepositoryImpl, built on the database and DAO that AppModule
 * provides, keeps a wallpaper added twice as a single entry. The first list the getAllWallpaper
 * flow emits must equal exactly one Wall with that URL, and the database is closed at the end.
 */
package com.cynonex.wallpaper

import com.cynonex.wallpaper.data.repository.WallRepositoryImpl
import com.cynonex.wallpaper.di.AppModule
import com.cynonex.wallpaper.domain.model.Wall
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    @Test
    fun anAddedWallComesBackFromTheFlowOnce() = runBlocking {
        val database = AppModule.provideDatabaseInstance(RuntimeEnvironment.getApplication())
        val repository = WallRepositoryImpl(AppModule.provideDao(database))
        repository.addWallpaper(Wall("http://127.0.0.1/a.png"))
        repository.addWallpaper(Wall("http://127.0.0.1/a.png"))
        assertEquals(listOf(Wall("http://127.0.0.1/a.png")), repository.getAllWallpaper().first())
        database.close()
    }
}
