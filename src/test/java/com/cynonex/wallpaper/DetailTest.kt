/*
 * Robolectric tests of the detail screen and the screens that reach it: favourites, arrows,
 * download, share and setting a wallpaper, including from a locally picked image. Most tests begin
 * with openDetail, which serves images, feeds them to the app as one document, starts it, waits
 * for the Wallpaper tab's grid, records its order in feed and taps the first item. Results are
 * read outside the UI. stored() reads the favourites table from the database file, counters()
 * reads two ad counters from the "store" preferences, and shadows expose the content resolver,
 * wallpaper manager, dialogs and toasts. Native graphics mode gives real bitmaps, so the tests can
 * check pixel sizes such as the served a.png's 30 × 50.
 */
package com.cynonex.wallpaper

import android.app.AlertDialog
import android.app.WallpaperManager
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cynonex.wallpaper.fragments.DetailFragment
import com.cynonex.wallpaper.fragments.FavoriteFragment
import com.cynonex.wallpaper.fragments.LocalImageFragment
import com.cynonex.wallpaper.fragments.MainFragmentDirections
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetailTest {
    /**
     * Set by openDetail, or directly by a test, before any helper here uses it. screen(), stored()
     * and counters() all go through it.
     */
    private lateinit var activity: MainActivity
    /** The Wallpaper tab's URLs in the order the grid shows them. */
    private lateinit var feed: List<String>

    @Test
    fun heartStoresTheWallAndTheFavouritesScreenListsOpensAndRemovesIt() {
        val detail = openDetail("a.png", "b.png")
        detail.menuClick(R.id.heart_toggle)
        // The stored URL and the menu icon both settle only later, so the wait checks them
        // together.
        waitUntil("a stored favourite") { stored() == listOf(feed[0]) && detail.heartIcon() == R.drawable.favorite_ }
        detail.menuClick(R.id.heart_toggle)
        waitUntil("the favourite removed") { stored().isEmpty() && detail.heartIcon() == R.drawable.un_favorite_ }
        // Hearts page 0 again, then moves right. The next page must start unhearted, and hearting
        // it makes both feed URLs stored.
        detail.menuClick(R.id.heart_toggle)
        detail.requireView().find<View>(R.id.right).performClick()
        waitUntil("the icon of the next page") { detail.heartIcon() == R.drawable.un_favorite_ }
        detail.menuClick(R.id.heart_toggle)
        waitUntil("two favourites") { stored().toSet() == feed.toSet() }

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // The lookup goes through drawer_side because favorite_icon is also the id of the remove
        // button inside each favourites grid item.
        activity.find<View>(R.id.drawer_side).find<View>(R.id.favorite_icon).performClick()
        idle()
        val favourites = screen<FavoriteFragment>().requireView()
        val grid = favourites.find<RecyclerView>(R.id.favorite_recycler_view)
        // Waiting for the view holder at position 1 as well makes sure that item is laid out
        // before grid.click(1).
        waitUntil("the favourites") { grid.adapter!!.itemCount == 2 && grid.findViewHolderForAdapterPosition(1) != null }
        assertEquals(View.GONE, favourites.find<View>(R.id.no_favorite).visibility)
        // The favourites grid may list in another order than the feed, so later checks use this
        // order.
        val listed = grid.shown()
        grid.click(1)
        waitUntil("the detail of the second favourite") { shownUrl(screen()) == listed[1] }

        activity.onBackPressedDispatcher.onBackPressed()
        // After back, the favourites view is looked up afresh instead of reusing the earlier
        // references.
        waitUntil("the favourites again") { screen<Fragment>() is FavoriteFragment }
        val again = screen<FavoriteFragment>().requireView()
        val grid2 = again.find<RecyclerView>(R.id.favorite_recycler_view)
        waitUntil("the favourites listed") { grid2.findViewHolderForAdapterPosition(0) != null }
        // Removing the favourite at position 0 leaves only listed[1] stored and one item in the
        // grid. The next tap empties both.
        grid2.findViewHolderForAdapterPosition(0)!!.itemView.find<View>(R.id.favorite_icon).performClick()
        waitUntil("one removed") { stored() == listOf(listed[1]) && grid2.adapter!!.itemCount == 1 }
        grid2.findViewHolderForAdapterPosition(0)!!.itemView.find<View>(R.id.favorite_icon).performClick()
        // The adapter diffs off the main thread, so its count can follow the empty view a moment later.
        waitUntil("the empty view") { again.find<View>(R.id.no_favorite).visibility == View.VISIBLE && grid2.adapter!!.itemCount == 0 }
    }

    @Test
    fun arrowsMoveThePagerAndHideAtTheEnds() {
        val view = openDetail("a.png", "b.png", "c.png").requireView()
        val pager = view.find<ViewPager2>(R.id.pager)
        val arrows = listOf(view.find<View>(R.id.left), view.find(R.id.right))
        // On page 0 of three only the right arrow shows. On the last page only the left one shows,
        // and in between both show.
        assertEquals(listOf(View.GONE, View.VISIBLE), arrows.map { it.visibility })
        arrows[1].performClick()
        arrows[1].performClick()
        idle()
        assertEquals(2, pager.currentItem)
        assertEquals(listOf(View.VISIBLE, View.GONE), arrows.map { it.visibility })
        arrows[0].performClick()
        idle()
        assertEquals(1, pager.currentItem)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), arrows.map { it.visibility })
    }

    @Test
    fun downloadAsksForTheAdFirstThenSavesJpegsThroughMediaStore() {
        val detail = openDetail("a.png")
        // Streams registered at folder/1 and folder/2 capture the bytes of the first two inserted
        // images, matching the ids the shadow resolver appends in order.
        val folder = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val resolver = shadowOf(activity.contentResolver)
        val files = (1..2).map { ByteArrayOutputStream().also { s -> resolver.registerOutputStream(Uri.parse("$folder/$it"), s) } }

        // The first download shows the ask dialog, whose title and message come from
        // R.array.download. Its positive button goes through the ad before saving.
        detail.menuClick(R.id.download)
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.resources.getStringArray(R.array.download).toList(),
            listOf(shadowOf(ask).title.toString(), shadowOf(ask).message.toString()))
        pressOk()
        waitUntil("the download after the ad") { resolver.insertStatements.size == 1 && successShown() }
        // counters() pairs add_showed_number with ad_requested_number. One saved download leaves
        // both at 1.
        assertEquals(1 to 1, counters())

        // Dismisses the success dialog. The next download then saves without asking, and both
        // counters reach 2.
        pressOk()
        detail.menuClick(R.id.download)
        waitUntil("a second download without asking") { resolver.insertStatements.size == 2 && successShown() }
        assertEquals(2 to 2, counters())
        // The shown ad was used up and no page change has loaded another: asking again refuses.
        pressOk()
        detail.menuClick(R.id.download)
        pressOk()
        assertEquals("Something Went wrong, Try another", ShadowToast.getTextOfLatestToast())
        assertEquals(2 to 2, counters())
        // Every insert goes to the primary external images collection as a JPEG named .jpg,
        // keeping the 30-pixel width of the served a.png.
        resolver.insertStatements.forEach {
            assertEquals(folder, it.uri)
            assertEquals("image/jpeg", it.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
            assertTrue(it.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME).endsWith(".jpg"))
            assertEquals(30, it.contentValues.getAsInteger(MediaStore.Images.Media.WIDTH))
        }
        files.forEach { assertArrayEquals(byteArrayOf(-1, -40), it.toByteArray().copyOf(2)) }
    }

    @Test
    fun shareSendsTheCachedPngThroughTheFileProvider() {
        openDetail("a.png").menuClick(R.id.share)
        waitUntil("the chooser") { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared URI names the file the app wrote under the cache's images folder, served
        // through the FileProvider.
        assertEquals(Uri.parse("content://com.cynonex.wallpaper.fileprovider/images/sharable_image.png"),
            send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // Decoding that cache file proves the bitmap was written at its served size of 30 × 50.
        val shared = File(activity.cacheDir, "images/sharable_image.png").inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(30 to 50, shared.width to shared.height)
        // Sharing moves both ad counters too. The test only waits for each of them to read 3.
        waitUntil("the counters") { counters() == 3 to 3 }
    }

    @Test
    fun setWallpaperAppliesEachChoiceToItsScreens() {
        val view = openDetail("a.png").requireView()
        // 30 is the pixel width of the served a.png, which the wallpaper set from it must keep.
        assertEachChoiceSetsItsScreens(view.find(R.id.set_wall_paper), 30)
    }

    @Test
    fun localImageSetsThePickedImageAsWallpaper() {
        activity = startApp()
        // Writes a 48 × 48 PNG to the cache and opens the local-image screen on its file URI, as a
        // photo pick would.
        val picked = Uri.fromFile(File(activity.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        })
        activity.navController.navigate(MainFragmentDirections.actionMainFragmentToLocalImageFragment(picked.toString()))
        idle()
        val view = screen<LocalImageFragment>().requireView()
        assertTrue(view.find<ImageView>(R.id.image).drawable != null)
        val choices = assertEachChoiceSetsItsScreens(view.find(R.id.set_wall_paper), 48)
        // The dialog's labels must be exactly the wallpaperMessage strings, in order.
        assertEquals(activity.resources.getStringArray(R.array.wallpaperMessage).toList(), choices)
    }

    @Test
    fun anUnreadableImageTellsTheUserToCheckTheInternet() {
        val detail = openDetail("missing.jpg")
        // With add_showed_number at 0 beforehand, the check at the end shows that the failed
        // download used nothing up.
        activity.getSharedPreferences("store", 0).edit().putInt("add_showed_number", 0).commit()
        detail.menuClick(R.id.download)
        // missing.jpg cannot be read, so the download stops with this toast and inserts nothing.
        waitUntil("the message") { ShadowToast.getTextOfLatestToast() == "Check you internet" }
        assertEquals(0, shadowOf(activity.contentResolver).insertStatements.size)
        assertEquals(0, activity.getSharedPreferences("store", 0).getInt("add_showed_number", -1))
    }

    @Test
    fun aPickedFileThatIsNoImageEndsTheWaitWithAMessage() {
        activity = startApp()
        val picked = Uri.fromFile(File(activity.cacheDir, "picked.txt").apply { writeText("not an image") })
        activity.navController.navigate(MainFragmentDirections.actionMainFragmentToLocalImageFragment(picked.toString()))
        idle()
        val local = screen<LocalImageFragment>()
        local.requireView().find<View>(R.id.set_wall_paper).performClick()
        // Picking a choice makes the app decode the text file, which fails.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        waitUntil("the message") { ShadowToast.getTextOfLatestToast() == "Something went wrong" }
        // The failure must also dismiss the progress dialog rather than leave it showing.
        assertFalse(local.progressDialog.isShowing)
    }

    /** Starts the app on a feed of [names] served here, waits for the Wallpaper tab's grid and taps its first item. */
    private fun openDetail(vararg names: String): DetailFragment {
        val base = serveImages()
        data(mapOf("krishn_ji" to listOf(names.map { base + it })))
        activity = startApp()
        // "f1" is the tag ViewPager2's fragment adapter gives the page with id 1, which is the
        // Wallpaper tab.
        val grid = screen<Fragment>().childFragmentManager.findFragmentByTag("f1")!!.list()
        // Waiting for both the item count and the first view holder lets click(0) find a laid-out
        // item.
        waitUntil("the feed") { grid.adapter!!.itemCount == names.size && grid.findViewHolderForAdapterPosition(0) != null }
        feed = grid.shown()
        grid.click(0)
        idle()
        // shownUrl confirms that the pager opened on the tapped wallpaper.
        return screen<DetailFragment>().also { assertEquals(feed[0], shownUrl(it)) }
    }

    /** Picks each choice of the set-wallpaper dialog in turn; returns the choices' labels. */
    private fun assertEachChoiceSetsItsScreens(button: View, width: Int): List<String> {
        // The shadow keeps one bitmap per flag, so identity checks on those bitmaps tell which
        // screens each choice replaced.
        val manager = shadowOf(WallpaperManager.getInstance(activity))
        fun choose(which: Int): AlertDialog {
            // Counting toasts before the click lets the wait end on this choice's own success
            // toast, not on one left by an earlier choice.
            val toasts = ShadowToast.shownToastCount()
            button.performClick()
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            shadowOf(dialog).clickOnItem(which)
            waitUntil("the wallpaper set") { ShadowToast.shownToastCount() == toasts + 1 }
            assertEquals("successful", ShadowToast.getTextOfLatestToast())
            return dialog
        }
        // Choice 0 sets one bitmap on both screens. Choice 1 replaces only the system (home)
        // bitmap, and choice 2 replaces only the lock bitmap.
        val dialog = choose(0)
        val both = manager.getBitmap(WallpaperManager.FLAG_SYSTEM)!!
        assertEquals(width, both.width)
        assertSame(both, manager.getBitmap(WallpaperManager.FLAG_LOCK))
        choose(1)
        assertNotSame(both, manager.getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertSame(both, manager.getBitmap(WallpaperManager.FLAG_LOCK))
        val home = manager.getBitmap(WallpaperManager.FLAG_SYSTEM)
        choose(2)
        assertSame(home, manager.getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertNotSame(both, manager.getBitmap(WallpaperManager.FLAG_LOCK))
        return shadowOf(dialog).items.map { it.toString() }
    }

    /**
     * The cast is unchecked, so a wrong type argument fails only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> screen(): T = current(activity) as T

    /** The URL of the page the detail screen shows. */
    private fun shownUrl(detail: DetailFragment): String? {
        // Returns null until the detail view exists, so waitUntil can poll it safely.
        val pager = detail.view?.findViewById<ViewPager2>(R.id.pager) ?: return null
        // The page fragment for the current item, tagged f<position> by the pager's adapter,
        // carries its URL in the "object" argument.
        return detail.childFragmentManager.findFragmentByTag("f${pager.currentItem}")?.arguments?.getString("object")
    }

    private fun Fragment.menuClick(id: Int) {
        // Runs the toolbar menu action as a tap on the item would, then idles so its effects can
        // start.
        requireView().find<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        idle()
    }

    /**
     * createdFromResId names the drawable the heart icon was built from: favorite_ when stored,
     * un_favorite_ when not.
     */
    private fun DetailFragment.heartIcon() =
        shadowOf(requireView().find<Toolbar>(R.id.toolbar).menu.findItem(R.id.heart_toggle).icon).createdFromResId

    /** The URLs in the app's Room table of favourites. */
    private fun stored(): List<String> =
        SQLiteDatabase.openDatabase(activity.getDatabasePath("wallpaper_database").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT wallpaperUrl FROM favorite_wallpaper_table", null).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }
        }

    /** Presses the positive button ("Watch", "ok") of the dialog shown last. */
    private fun pressOk() {
        // Fails with a null error if no dialog has been shown yet.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * True only while the latest dialog is still open with the success message, so a dismissed
     * dialog from an earlier save does not count.
     */
    private fun successShown() = ShadowAlertDialog.getLatestAlertDialog().let {
        it.isShowing && shadowOf(it).message == "Successfully save to gallery"
    }

    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    private fun <T : View> MainActivity.find(id: Int): T = findViewById<T>(id)!!

    /**
     * A value of -1 means the app never wrote that counter.
     */
    private fun counters() = activity.getSharedPreferences("store", 0)
        .let { it.getInt("add_showed_number", -1) to it.getInt("ad_requested_number", -1) }
}
