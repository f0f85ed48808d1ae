/*
 * Marker interface that declares no members at all.
 */
package com.lanmefen.fcc.network

interface SearchCore
