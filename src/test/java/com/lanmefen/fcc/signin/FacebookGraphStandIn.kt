/*
 * Serves the Facebook SDK's Graph "me" request inside this test JVM by installing a process-wide
 * https handler. Any graph.* host with a path ending in /me gets a fixed JSON body carrying email,
 * and every other https URL fails with IOException.
 */
package com.lanmefen.fcc.signin

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler

/**
 * Plays Facebook's Graph service for the Facebook SDK in this test process: "me" answers with
 * the e-mail [email]; every other https address is unreachable, as it is on this machine.
 */
object FacebookGraphStandIn {
    @Volatile var email = "fan@facebook.example"
    /**
     * Guards the single install: URL.setURLStreamHandlerFactory throws an Error if a factory is
     * set twice in one JVM.
     */
    private var installed = false

    @Synchronized
    fun install() {
        if (installed) return
        installed = true
        URL.setURLStreamHandlerFactory { protocol ->
            if (protocol != "https") null else object : URLStreamHandler() {
                override fun openConnection(u: URL): URLConnection {
                    if (!u.host.startsWith("graph.") || !u.path.endsWith("/me")) throw IOException("no network: $u")
                    return Answer(u, """{"id":"10001","email":"$email"}""")
                }
            }
        }
    }

    /**
     * A connection that never reaches the network: connect does nothing and every read returns the
     * fixed body with status 200.
     */
    private class Answer(url: URL, private val body: String) : HttpURLConnection(url) {
        override fun connect() {}
        override fun disconnect() {}
        override fun usingProxy() = false
        override fun getResponseCode() = 200
        override fun getInputStream(): InputStream = ByteArrayInputStream(body.toByteArray())
        override fun getOutputStream(): OutputStream = ByteArrayOutputStream()
        override fun getContentType() = "application/json"
    }
}
