package com.cynonex.wallpaper;

import dagger.internal.Factory;

public final class WallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static WallViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return WallViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * Holder idiom: the stateless singleton is created on first create() call, and class
     * initialization makes that thread-safe.
     */
    private static final class InstanceHolder {
        private static final WallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WallViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
