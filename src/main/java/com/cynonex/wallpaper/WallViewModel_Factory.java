/*
 * Lets Dagger build WallViewModel objects. Each get call asks the stored provider for a WallDao
 * and hands it to the constructor, so every call returns a new view model.
 */
package com.cynonex.wallpaper;

import com.cynonex.wallpaper.domain.WallDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WallViewModel_Factory implements Factory<WallViewModel> {
    private final Provider<WallDao> wallDaoProvider;

    public WallViewModel_Factory(Provider<WallDao> wallDaoProvider) {
        this.wallDaoProvider = wallDaoProvider;
    }

    @Override
    public WallViewModel get() {
        // The DAO is fetched when get runs, not when the factory is built.
        return newInstance(this.wallDaoProvider.get());
    }

    public static WallViewModel_Factory create(Provider<WallDao> wallDaoProvider) {
        return new WallViewModel_Factory(wallDaoProvider);
    }

    public static WallViewModel newInstance(WallDao wallDao) {
        return new WallViewModel(wallDao);
    }
}
