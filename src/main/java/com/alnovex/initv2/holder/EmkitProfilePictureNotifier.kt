/*
 * Reports a picture upload: success gets the parsed user data, failure a message.
 */
package com.alnovex.initv2.holder

import com.alnovex.initv2.model.UserAppData

interface EmkitProfilePictureNotifier {
    fun pictureUploadSuccess(userResponse: UserAppData)
    fun pictureUploadFailure(message:String)
}
