/*
 * Helpers shared by the Robolectric tests: starting the manifest's content providers, pumping the
 * main looper until a condition holds, finding the fragment on screen, and reading back an
 * activity's visible texts or a picture of its window. A test calls installManifestProviders
 * before building an activity that needs those providers, then uses waitUntil so asynchronous work
 * can land before it checks currentScreen or visibleTexts.
 */
package com.lanmefen.fcc

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Creates the content providers the manifest declares, as Android does when the process starts
 * (Robolectric leaves them out); the Facebook SDK and the utilities SDK start through theirs.
 */
fun installManifestProviders() {
    val app = RuntimeEnvironment.getApplication()
    val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
    // A package with no providers gives null here, and the empty array turns the loop into a
    // no-op.
    for (provider in info.providers ?: emptyArray()) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(provider.name) as Class<ContentProvider>
        // create with the manifest's authority attaches the provider and runs its onCreate, as
        // happens when the process starts.
        Robolectric.buildContentProvider(type).create(provider.authority)
    }
}

/** Runs the main looper (and lets background calls finish) until [done] holds or time runs out. */
fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
    // The deadline is wall-clock time because background threads, such as calls to the local
    // server, need real time to finish and idling the looper alone would not give it; that is also
    // why the loop sleeps between checks.
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(20)
    }
    // One more idle and check after the deadline, so a result that arrived during the last sleep
    // still counts; a condition that never holds returns false, which callers pass to assertTrue.
    shadowOf(Looper.getMainLooper()).idle()
    return done()
}

/** The fragment shown by the activity's outer NavHostFragment. */
fun FragmentActivity.currentScreen(): Fragment? =
    supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments?.firstOrNull()

/** Visible texts of the window, each with its view id name: "id: text". */
fun Activity.visibleTexts(): List<String> {
    val out = ArrayList<String>()
    fun walk(v: View) {
        // A view that is not VISIBLE (INVISIBLE or GONE) is left out together with its whole
        // subtree.
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotBlank()) {
            // Views without an id are labelled "-" and ids whose name can't be resolved "?";
            // callers split each entry at the first colon to recover the id.
            val id = if (v.id != View.NO_ID) runCatching { resources.getResourceEntryName(v.id) }.getOrDefault("?") else "-"
            out.add("$id: ${v.text}")
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(window.decorView)
    return out
}

/** Writes a PNG of the activity's window. */
fun Activity.writeScreenPng(file: File) {
    val root = window.decorView
    // Before layout the decor view can measure 0 by 0, which createBitmap rejects, so a fixed 1080
    // by 1920 size is used instead.
    val w = if (root.width > 0) root.width else 1080
    val h = if (root.height > 0) root.height else 1920
    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    file.parentFile?.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
