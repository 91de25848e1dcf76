package com.cynonex.wallpaper.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RandomFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RandomFragment_GeneratedInjector {
  void injectRandomFragment(RandomFragment randomFragment);
}
