/*
 * A plain mutable holder with no checks: every field starts null and stays so until it is set, so
 * code that reads it must allow for missing values.
 */
package com.lanmefen.fcc.model.login

/**
 * Sign-up form data, filled step by step and sent by IdentityCore.callSignUp. The GalroTro
 * credentials are optional and only decide whether the skip warning shows.
 */
class RegisterUserModel {
    var firstName: String? = null
    var lastName: String? = null
    var emailAddress: String? = null
    var password: String? = null
    var zipCode: String? = null
    var birthDate: String? = null
    var galroTroUserName: String? = null
    var galroTroPassword: String? = null
}
