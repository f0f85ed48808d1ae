/*
 * Sealed result type returned by the suspend calls; out T makes it covariant.
 */
package com.lanmefen.fcc.network

sealed class Response<out T>
