/*
 * Success case of Response, wrapping the returned value as responseData.
 */
package com.lanmefen.fcc.network

data class SuccessResponse<out T>(val responseData: T) : Response<T>()
