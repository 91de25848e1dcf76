package com.cynonex.wallpaper.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CDFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CDFragment_GeneratedInjector {
  void injectCDFragment(CDFragment cDFragment);
}
