/*
 * Tells Hilt how to build a single app-wide Room database and how to reach its DAO, so WallDao can
 * be injected wherever it is needed.
 */
package com.cynonex.wallpaper.di

import android.app.Application
import androidx.room.Room
import com.cynonex.wallpaper.domain.WallDao
import com.cynonex.wallpaper.domain.WallDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideDatabaseInstance(application: Application): WallDatabase {
        return Room.databaseBuilder(
            application,
            WallDatabase::class.java,
            "wallpaper_database"
        ).build()
    }

    @Provides
    fun provideDao(database: WallDatabase): WallDao {
        return database.wallDao
    }
}
