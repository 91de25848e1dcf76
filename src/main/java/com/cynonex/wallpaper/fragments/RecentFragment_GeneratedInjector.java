package com.cynonex.wallpaper.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * InstallIn merges this entry point into the fragment component that performs RecentFragment's
 * injection.
 */
@OriginatingElement(
    topLevelClass = RecentFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RecentFragment_GeneratedInjector {
  void injectRecentFragment(RecentFragment recentFragment);
}
