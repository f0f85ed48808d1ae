/*
 * Account record whose fields all default to null, so callers can build it with named arguments
 * and fill in only what they know.
 */
package com.alnovex.initv2.model

/**
 * Generated equals and hashCode compare emailArray by identity, so accounts with equal emails in
 * different arrays are unequal.
 */
data class EmIDSAccount(var firstName: String? = null ,
                          var lastName: String? = null ,
                          var email: String? = null ,
                          var photoUrl: String? = null ,
                          var emailArray: Array<String>? = null ,
                          var memberSince: String? = null ,
                          var ticketAccountID: String? = null ,
                          var memberType: String? = null ,
                          var postalCode: String? = null ,
                          var gender: String? = null ,
                          var uuid: String? = null,
                          var userName: String? = null,
                          var customProperties: HashMap<String, String>? = null,
                          var dob: String? = null)
