/*
 * Failure case of Response, carrying only an error message string.
 */
package com.lanmefen.fcc.network

data class ErrorResponse<out T>(val message: String) : Response<T>()
