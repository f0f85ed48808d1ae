package com.alnovex.venuewallet.fragments;

import androidx.fragment.app.Fragment;

/**
 * The recipient step of a transfer discount, opened by EcommerceTransferDiscountFragment with
 * configResponse, appearanceId, benefitApplicableList and selectedTDList. Its recipient form is
 * not part of this code.
 */
public class EcommerceTDAddRecipientFragment extends Fragment {
}
