/*
 * Reuses the layout and flow of the recipient step, adding only the amount field and two entries
 * in the body. super.onCreateView must run first, since it inflates the layout into view and reads
 * the arguments.
 */
package com.alnovex.venuewallet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alnovex.venuewallet.R;

import java.util.Map;

/**
 * The benefits-transfer step of the transfer suite, opened by EcommerceTransferDiscountFragment
 * with configResponse, appearanceId, benefitApplicableList, selectedTDList and transferableSVCard:
 * the recipient step that also moves the stored-value card, with the amount the user gives.
 */
public class EcommerceTransferBenefitsFragment extends EcommerceTDAddRecipientFragment {

    private EditText amountText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        amountText = view.findViewById(R.id.tdrecipient_amount);
        // Both steps use the same layout, and only this subclass makes the amount field visible.
        amountText.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    protected Map<String, Object> transferRequest() {
        Map<String, Object> request = super.transferRequest();
        // Example: typing " 25 " sends the amount "25" as a string; svCard is null when no card
        // was passed.
        request.put("svCard", getArguments() != null ? getArguments().getSerializable("transferableSVCard") : null);
        request.put("amount", amountText.getText().toString().trim());
        return request;
    }
}
