// Test-only placeholder: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, which the
// SDK 35 android-all lacks, so WallpaperManager cannot load without it (robolectric/robolectric#11520).
package android.app.wallpaper;

public final class WallpaperDescription {}
