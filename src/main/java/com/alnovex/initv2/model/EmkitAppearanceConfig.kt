/*
 * Serializable bag of display settings whose nullable strings default to null; only the promo-text
 * flag has a non-null default, false.
 */
package com.alnovex.initv2.model

import java.io.Serializable

class EmkitAppearanceConfig : Serializable{
    var backButtonImage: String? = null
    var navBarImage: String? = null
    var tournamentID: String? = null
    /**
     * Java serialization of a non-null value needs NavBarFontStyle to be Serializable too.
     */
    var fontStyle: NavBarFontStyle? = null
    var backButtonColor: String? = null
    var primaryColor: String? = null
    var primaryTextColor: String? = null
    var secondaryColor: String? = null
    var secondaryTextColor: String? = null
    var promoCardType: String? = null
    var isDisplayCCPromoText: Boolean = false
    var promoCardDiscountPercentage: String? = null
    var walletConfigDescription: String? = null
}
