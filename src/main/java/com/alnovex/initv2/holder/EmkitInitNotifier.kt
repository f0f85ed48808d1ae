/*
 * Reports SDK start-up; success may hand back a null user ID.
 */
package com.alnovex.initv2.holder

interface EmkitInitNotifier {
    fun sdkInitSuccess(emp2UserId:String?)
    fun sdkInitFailure()
}
