package com.alnovex.venuewallet.fragments;

import androidx.fragment.app.Fragment;

/**
 * The benefits-transfer step of the transfer suite, opened by EcommerceTransferDiscountFragment
 * with configResponse, appearanceId, benefitApplicableList, selectedTDList and transferableSVCard.
 * Its transfer form is not part of this code.
 */
public class EcommerceTransferBenefitsFragment extends Fragment {
}
