/*
 * Holds one user's profile as fixed name, postal code, email and id fields plus a mutable string
 * map of extra properties, built either from a VzUserProfile or empty. The name and postal-code
 * getters prefer a map entry over the matching field, and the other getters read only the map. The
 * object crosses process boundaries through Parcelable, so writeToParcel and CREATOR must read and
 * write the same fields in the same order.
 */
package com.lanmefen.fcc.model.user

import android.os.Parcel
import android.os.Parcelable
import android.util.ArrayMap

import com.alnovex.venueidentity.model.VzUserProfile

data class IdentityUserObjectLocal(
    var emails: Array<String>,
    private var firstName: String,
    private var lastName: String,
    private var postalCode: String,
    val id: String,
    val userName: String,
    var externalUserIds: MutableMap<String, String>
) : Parcelable {

    /**
     * A null email or uuid throws NullPointerException here, while other missing strings become
     * "". Each profile property is copied into the map, and a repeated property name keeps its
     * last value.
     */
    constructor(user: VzUserProfile) : this(
        arrayOf(user.email!!), user.firstName ?: "", user.lastName ?: "", user.postalCode ?: "", user.uuid!!,user.username ?: "", ArrayMap()) {
        user.profileProperties.forEach { property ->
            externalUserIds[property.propertyName] = property.propertyValue
        }
    }

    /**
     * The result has a single empty email and an empty map.
     */
    constructor() : this(
        arrayOf(""), "", "", "", "", "",  ArrayMap<String, String>()
    )

    fun getPhotoUrl(): String? {
        return externalUserIds[PHOTO_URL]
    }

    /**
     * A map entry under "firstName" wins over the field: with field "Ann" and map value "Anna"
     * this returns "Anna". The field is non-null, so the fallback is never null.
     */
    val getFirstName: String?
        get() = externalUserIds["firstName"] ?: firstName

    val getLastName: String?
        get() = externalUserIds["lastName"] ?: lastName

    val getPostalCode: String?
        get() = externalUserIds["postalCode"] ?: postalCode

    val address: String?
        get() = externalUserIds["streetAddress"]

    val state: String?
        get() = externalUserIds["stateOrProvince"]

    val birthDate: String?
        get() = externalUserIds["dob"]

    val city: String?
        get() = externalUserIds["city"]

    val favPlayer: String?
        get() = externalUserIds["favPlayer"]

    val facebookEmail: String?
        get() = externalUserIds[FB_EMAIL]

    /**
     * Existing keys are overwritten; entries with a null value are skipped.
     */
    fun updateExternalIds(dataToAdd: Map<String, String?>) {
        // With {"city" to "Oslo", "dob" to null}, only "city" is stored or overwritten and any
        // existing "dob" stays.
        dataToAdd.forEach { (key, value) -> if (value != null) externalUserIds[key] = value }
    }

    /**
     * The layout is the emails array, five strings, the entry count, then alternating keys and
     * values. CREATOR depends on this exact sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeStringArray(emails)
            writeString(firstName)
            writeString(lastName)
            writeString(postalCode)
            writeString(id)
            writeString(userName)
            writeInt(externalUserIds.size)
            externalUserIds.forEach {
                writeString(it.key)
                writeString(it.value)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<IdentityUserObjectLocal> {
            // The map is rebuilt with mutableMapOf rather than ArrayMap, reading the count first
            // and then that many key and value pairs.
            override fun createFromParcel(parcel: Parcel) = IdentityUserObjectLocal(parcel.createStringArray(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(),  parcel.readInt().let { mutableMapOf<String, String>().apply {
                    repeat(it) {
                        this[parcel.readString()] = parcel.readString()
                    }
                }
                }
            )

            override fun newArray(size: Int): Array<IdentityUserObjectLocal?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * These keys match the literals used by the getters above, so renaming one means renaming
         * both.
         */
        const val FIRST_NAME = "firstName"
        const val LAST_NAME = "lastName"
        const val POSTAL_CODE = "postalCode"
        private const val USERNAME = "userName"

        //DynamicProperties.
        private var PHOTO_URL = "UserProfile_Photo_URL"
        private const val MEMBER_SINCE = "memberSince"
        private const val SINCE_DATE_FORMAT = "dd/MM/yy"
        private const val MEMBER_TYPE = "memberType"
        const val STREET_ADDRESS = "streetAddress"
        const val CITY = "city"
        const val STATE = "stateOrProvince"
        const val BIRTH_DATE = "dob"
        const val REPRESENTATIVE = "customerRep"
        const val EMAIL = "Email"
        const val FB_EMAIL = "FacebookEmail"
        const val FAVOURITE_PLAYER = "favPlayer"

    }


}
