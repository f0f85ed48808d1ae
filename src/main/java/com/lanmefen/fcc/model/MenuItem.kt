/*
 * A menu entry built from a venue sub-menu record or a top-level menu record, or restored from a
 * Parcel, and listed under its sub-menu id. Top-level records get empty strings, false and zero
 * for the fields they lack, including the schedule times. The deep-link helper rewrites web links
 * so they carry the web URL. The range check parses the start and end times in two formats to
 * decide whether the entry is active now. Parcel reads and writes share one fixed field order.
 */
package com.lanmefen.fcc.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.alnovex.emvenue.model.EmVenueMenuList
import com.alnovex.emvenue.model.EmVenueSubMenuList
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class MenuItem(
    var subMenuId: String,
    var title: String?,
    var key: String?,
    var deepLink: String?,
    var webUrl: String?,
    var iconUrl: String?,
    var icon2XUrl: String?,
    var iconSelectedUrl: String?,
    var isSignUpRequired: Boolean,
    var width: String,
    var height: String,
    var sortOrder: Int,
    val startTime: String,
    val endTime: String
) : Parcelable, IListItem {

    constructor(menuItem: EmVenueSubMenuList) : this(
        menuItem.menuId,
        menuItem.value,
        menuItem.key,
        menuItem.deepLink,
        menuItem.webUrl,
        menuItem.icon,
        menuItem.icon2X,
        menuItem.selectedIcon,
        menuItem.isSignUpRequired,
        menuItem.width,
        menuItem.height,
        menuItem.sortOrderId,
        "",
        ""
    )

    /**
     * Top-level menus supply no deep link, web URL, sizes or times. Their empty start and end
     * times fail both date formats, so checkTodayInRange returns false for them.
     */
    constructor(menuItem: EmVenueMenuList) : this(
        menuItem.menuId,
        menuItem.value,
        menuItem.key,
        "",
        "",
        menuItem.icon,
        "",
        menuItem.selectedIcon,
        false,
        "",
        "",
        0,
        "",
        ""
    )

    /**
     * A null read for a non-null field becomes an empty string. The boolean is stored as one byte,
     * and any nonzero byte means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subMenuId)
        parcel.writeString(title)
        parcel.writeString(key)
        parcel.writeString(deepLink)
        parcel.writeString(webUrl)
        parcel.writeString(iconUrl)
        parcel.writeString(icon2XUrl)
        parcel.writeString(iconSelectedUrl)
        parcel.writeByte(if (isSignUpRequired) 1 else 0)
        parcel.writeString(width)
        parcel.writeString(height)
        parcel.writeInt(sortOrder)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    override val itemId: String
        get() = subMenuId

    // Web links get the web URL appended as the "url" query parameter
    fun getCheckedDeepLink(): String {
        val link = deepLink
        if (link != null && !link.isBlank() &&
            link.indexOfAny(listOf("weburl", "webview"), 0, true) >= 0
        ) {
            val urlForWebView = Uri.parse(link).buildUpon().appendQueryParameter(
                "url",
                webUrl
            ).toString()
            return urlForWebView
        }
        // Other links pass through unchanged, and a null link becomes an empty string.
        return deepLink ?: ""
    }

    fun checkTodayInRange(): Boolean {
        // Each time is tried first as "yyyy-MM-d HH:mm:ss.S" and then as "MM/dd/yyyy HH:mm:ss". If
        // both parses fail, the date stays null and the method returns false.
        var startDate: Date? = try {
            val sdf = SimpleDateFormat(
                "yyyy-MM-d HH:mm:ss.S",
                Locale.getDefault()
            )
            // The time is read as UTC whatever the device's time zone is.
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            sdf.parse(startTime)
        } catch (e: Exception) {
            null
        }

        if (null == startDate) {
            startDate = try {
                val sdf = SimpleDateFormat(
                    "MM/dd/yyyy HH:mm:ss",
                    Locale.getDefault()
                )
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                sdf.parse(startTime)
            } catch (e: Exception) {
                null
            }
        }
        // End time follows the same two-format fallback as the start time.
        var endDate: Date? = try {
            val sdf = SimpleDateFormat(
                "yyyy-MM-d HH:mm:ss.S",
                Locale.getDefault()
            )
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            sdf.parse(endTime)
        } catch (e: Exception) {
            null
        }
        if (null == endDate) {
            endDate = try {
                val sdf = SimpleDateFormat(
                    "MM/dd/yyyy HH:mm:ss",
                    Locale.getDefault()
                )
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                sdf.parse(endTime)
            } catch (e: Exception) {
                null
            }
        }

        val now = Date()
        // Both bounds are exclusive, so a current time equal to the start or the end gives false.
        // An end time earlier than the start time also gives false.
        return null != endDate && null != startDate && now.after(startDate) && now.before(endDate)
    }

    /**
     * Android uses this CREATOR with the Parcel constructor to restore items.
     */
    companion object CREATOR : Parcelable.Creator<MenuItem> {
        override fun createFromParcel(parcel: Parcel): MenuItem = MenuItem(parcel)
        override fun newArray(size: Int): Array<MenuItem?> = arrayOfNulls(size)
    }
}
