package com.cynonex.wallpaper

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.LocalData
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Helpers the tests share: the app started as a user starts it, the Firebase replacement's data
// file, and images served from this machine.

fun startApp(): MainActivity {
    // An uncaught exception on the main thread fails the test, as it ends the app on a device.
    Thread.currentThread().setUncaughtExceptionHandler { _, e -> throw e }
    return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until [condition] holds, while background work (data, images) goes on. */
fun waitUntil(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(10)
    }
}

/** Points the Firebase replacement at a data file holding [json]. */
fun useData(json: String) {
    val file = File.createTempFile("firebase", ".json").apply { deleteOnExit() }
    file.writeText(json)
    System.setProperty("firebase.data", file.path)
}

/** Holds the Firebase replacement's answers back, as a slow network does; the call returned lets them through and delivers them. */
fun holdData(): () -> Unit {
    val gate = CountDownLatch(1)
    LocalData.executor.execute { gate.await(10, TimeUnit.SECONDS) }
    return { gate.countDown(); LocalData.executor.submit {}.get(); idle() }
}

/** Serves /NAME.png as a small PNG from loopback (any other path is 404); returns the base URL. */
fun serveImages(): String {
    val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    server.createContext("/") { exchange ->
        val body = if (exchange.requestURI.path.endsWith(".png")) png() else null
        exchange.sendResponseHeaders(if (body != null) 200 else 404, body?.size?.toLong() ?: -1)
        body?.let { exchange.responseBody.write(it) }
        exchange.close()
    }
    server.start()
    return "http://127.0.0.1:${server.address.port}/"
}

private fun png(): ByteArray {
    val image = BufferedImage(30, 50, BufferedImage.TYPE_INT_RGB)
    for (x in 0 until 30) for (y in 0 until 50) image.setRGB(x, y, 0x3366CC)
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

/** The screen the nav host shows. */
fun current(activity: MainActivity): Fragment =
    activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

val MainActivity.navController: NavController
    get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
