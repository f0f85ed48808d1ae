package com.alnovex.initv2.model

import java.io.Serializable

/**
 * Font style of the SDK screens' navigation bar.
 */
class NavBarFontStyle : Serializable
