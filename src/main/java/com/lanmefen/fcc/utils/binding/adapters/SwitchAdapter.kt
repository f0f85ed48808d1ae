/*
 * Binding adapters that set a CustomSwitch's checked state from layout attributes, always passing
 * false as the second setChecked argument.
 */
package com.lanmefen.fcc.utils.binding.adapters

import androidx.databinding.BindingAdapter
import com.lanmefen.fcc.utils.helpers.biometric.BiometricHelper
import com.lanmefen.fcc.widgets.CustomSwitch

object SwitchAdapter {
    @BindingAdapter("settingsSwitchChecked")
    @JvmStatic fun setSwitchValue(cs: CustomSwitch, text: String) {
        when {
            // The match ignores case, so fingerprint also matches; any other text leaves the
            // switch unchanged.
            text.contains("FINGERPRINT", true) -> {
                cs.setChecked(BiometricHelper(cs.context, null).isBiometricBlocked(), false)
            }
        }
    }

    @BindingAdapter("initValue")
    @JvmStatic fun setSwitchValue(cs: CustomSwitch, initValue: Boolean) {
        cs.setChecked(initValue, false)
    }
}
