package com.galrotro.android.utilities

import kotlin.math.abs

/** The number of decimal digits in the whole part of the number (0 has one digit). */
fun getDigitCount(number: Number): Int = abs(number.toLong()).toString().length

/** The largest multiple of [multiple] that is not above this number. */
fun Int.roundDownToNearestMultiple(multiple: Long): Long = Math.floorDiv(toLong(), multiple) * multiple

/** The smallest multiple of [multiple] that is not below this number. */
fun Int.roundUpToNearestMultiple(multiple: Long): Long = -Math.floorDiv(-toLong(), multiple) * multiple
