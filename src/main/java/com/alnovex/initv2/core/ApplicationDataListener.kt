/*
 * Callback for the application-data request: success with data, or an error message; either value
 * may be null.
 */
package com.alnovex.initv2.core

import com.alnovex.initv2.new_model.ApplicationData

interface ApplicationDataListener {
    fun onSuccess(applicationData: ApplicationData?)
    fun onFailure(errorMessage: String?)
}
