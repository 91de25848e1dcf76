package com.cynonex.wallpaper;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WallViewModel_HiltModules {

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Puts WallViewModel into the ViewModel map under its class key, so Hilt can create it on
         * request.
         */
        @Binds
        @LazyClassKey(WallViewModel.class)
        @IntoMap
        public abstract ViewModel binds(WallViewModel wallViewModel);
    }

    private WallViewModel_HiltModules() {
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * The value is always true; only the entry's presence under this key matters.
         */
        @LazyClassKey(WallViewModel.class)
        @Provides
        @IntoMap
        public static boolean provide() {
            return true;
        }
    }
}
