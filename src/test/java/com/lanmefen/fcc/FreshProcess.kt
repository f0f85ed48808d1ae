/*
 * Resets the app's process-wide state before each Robolectric test and connects the app to a
 * server on this machine. Robolectric calls onSetupApplicationState before it creates the
 * application. The method first starts the shared StandIn server, which sets the back-end URL
 * property, then sends all non-local traffic to a closed port, then clears the singletons and
 * caches, some by reflection and some by direct assignment. StandIn lives for the whole JVM, so
 * its data folder and the requests it records are shared by every test in the run.
 */
package com.lanmefen.fcc

import com.alnovex.emkitmanager.EmkitMaster
import com.lanmefen.fcc.network.Backend
import com.lanmefen.fcc.network.CoreConfig
import com.lanmefen.fcc.network.menu.MenuManager
import com.lanmefen.fcc.utils.DataCache
import org.greenrobot.eventbus.EventBus
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import standin.EmkitStandInServer
import timber.log.Timber
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs before Robolectric creates the app for each test. It gives every test a new process as
 * Android would (the app's process-wide singletons are cleared), and points the app at the
 * stand-in server that [StandIn] runs on this machine.
 */
class FreshProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // Reading the lazy property starts the server once per JVM and sets Backend.PROPERTY
        // before the application is created.
        StandIn.server
        NoNetwork.install()
        // Nulling the cached static instances keeps a test from reusing the SDK master and
        // EventBus that an earlier test's application built.
        setStatic(EmkitMaster::class.java, "instance", null)
        (getStatic(CoreConfig::class.java, "isInitialized") as AtomicBoolean).set(false)
        setStatic(EventBus::class.java, "defaultInstance", null)
        // Drops any Timber trees left over from a previous application.
        Timber.uprootAll()
        MenuManager.cachedMenuItems = HashMap()
        DataCache.profile = null
        DataCache.anonymousUser = false
        DataCache.loggedInWithFB = false
        DataCache.homeAdList.clear()
        DataCache.homeStoryList.clear()
        DataCache.playerListChangeListeners.clear()
        DataCache.players = ArrayList()
        FCCincinnatiApplication.isPWResetBlocked = false
    }

    /**
     * getDeclaredField finds only fields declared on that exact class, private ones included; if
     * the name is wrong, setup fails with NoSuchFieldException.
     */
    private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
    private fun getStatic(type: Class<*>, name: String): Any? = field(type, name).get(null)
    private fun setStatic(type: Class<*>, name: String, value: Any?) = field(type, name).set(null, value)
}

/** The stand-in back end of the tests: one server for the process, with a data folder tests fill. */
object StandIn {
    /**
     * Created the first time the object is touched; the files written here stay for the rest of
     * the JVM run.
     */
    val dataDir: Path = Files.createTempDirectory("fcc-standin")
    val server: EmkitStandInServer by lazy {
        // Port 0 lets the system pick a free port; the port it picked goes into the URL property.
        EmkitStandInServer.start(0, dataDir).also {
            System.setProperty(Backend.PROPERTY, "http://127.0.0.1:${it.port()}")
        }
    }

    /** Writes a data file of the stand-in (e.g. "menus/314.json"). */
    fun data(name: String, json: String) {
        val file = dataDir.resolve(name)
        Files.createDirectories(file.parent)
        Files.writeString(file, json)
    }
}

/**
 * This machine has no network: a call to an outside host (Firebase installations, Facebook, image
 * hosts) goes to a closed local port and is refused at once, without looking the host up; calls to
 * this machine (the stand-in server) go direct.
 */
object NoNetwork {
    /**
     * Nothing listens on this loopback port, so a connection through this proxy is refused
     * straight away.
     */
    private val closedPort = java.net.Proxy(java.net.Proxy.Type.HTTP, java.net.InetSocketAddress("127.0.0.1", 9))

    fun install() {
        java.net.ProxySelector.setDefault(object : java.net.ProxySelector() {
            override fun select(uri: java.net.URI): List<java.net.Proxy> =
                if (uri.host == "127.0.0.1" || uri.host == "localhost") listOf(java.net.Proxy.NO_PROXY) else listOf(closedPort)

            // Failures are not recorded, so the selector keeps returning the same closed port for
            // that host.
            override fun connectFailed(uri: java.net.URI, address: java.net.SocketAddress, e: java.io.IOException) {}
        })
    }
}
