/*
 * Registers WallViewModel with Hilt in two parts. BindsModule, installed in the view-model
 * component, adds the instance to the class-keyed ViewModel map marked with HiltViewModelMap.
 * KeyModule, installed in the activity-retained component, adds the same class key to the
 * HiltViewModelMap.KeySet map. Both use LazyClassKey, so the class is named in the annotation
 * rather than loaded as a map key.
 */
package com.cynonex.wallpaper;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WallViewModel_HiltModules {

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Exposes the injected WallViewModel as a plain ViewModel under its class key.
         */
        @Binds
        @HiltViewModelMap
        @LazyClassKey(WallViewModel.class)
        @IntoMap
        public abstract ViewModel binds(WallViewModel wallViewModel);
    }

    private WallViewModel_HiltModules() {
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @LazyClassKey(WallViewModel.class)
        @Provides
        @HiltViewModelMap.KeySet
        @IntoMap
        public static boolean provide() {
            return true;
        }
    }
}
