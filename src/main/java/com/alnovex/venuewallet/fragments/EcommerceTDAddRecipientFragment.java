/*
 * Builds the transfer body from the opening arguments and the typed e-mail and sends it through
 * VenueWalletManager. It then either moves on to confirmation or shows an error and lets the user
 * retry. transferRequest is the hook for the body: EcommerceTransferBenefitsFragment overrides it,
 * and view is protected so that subclass can find its extra field after super.onCreateView. The
 * transfer button stays disabled while a request is in flight.
 */
package com.alnovex.venuewallet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alnovex.venuewallet.R;
import com.alnovex.venuewallet.VenueWalletManager;
import com.alnovex.venuewallet.model.EcommerceConfigData;
import com.alnovex.venuewallet.model.EcommerceSelectedEvent;
import com.alnovex.venuewallet.model.EcommerceTransferBenefitsResponse;
import com.alnovex.venuewallet.notifiers.TransferBenefitsNotifier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The recipient step of a transfer discount, opened by EcommerceTransferDiscountFragment with
 * configResponse, appearanceId, benefitApplicableList and selectedTDList: the recipient's e-mail,
 * then the transfer is sent to the wallet service (VenueWalletManager.transferBenefits) and its
 * answer opens EcommerceBenefitsConfirmationFragment; the service's error is shown on the step.
 */
public class EcommerceTDAddRecipientFragment extends Fragment implements View.OnClickListener {

    protected View view;
    private EcommerceConfigData configResponse;
    private String appearanceId = "";
    private ArrayList<String> benefitApplicableList;
    private EcommerceSelectedEvent selectedTDList;
    private EditText emailText;
    private TextView errorText;
    private Button transferBtn;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ecom_tdadd_recipient_layout, container, false);
        emailText = view.findViewById(R.id.tdrecipient_email);
        errorText = view.findViewById(R.id.tdrecipient_error);
        transferBtn = view.findViewById(R.id.tdrecipient_transfer_btn);
        transferBtn.setOnClickListener(this);
        // Without arguments every field keeps its default, appearanceId "" and the others null,
        // and the transfer still goes out with those values.
        if (getArguments() != null) {
            configResponse = (EcommerceConfigData) getArguments().getSerializable("configResponse");
            appearanceId = getArguments().getString("appearanceId", "");
            benefitApplicableList = getArguments().getStringArrayList("benefitApplicableList");
            selectedTDList = (EcommerceSelectedEvent) getArguments().getSerializable("selectedTDList");
        }
        return view;
    }

    /** The transfer sent to the wallet service (see the wallet stand-in's protocol). */
    protected Map<String, Object> transferRequest() {
        // A LinkedHashMap keeps insertion order, so Gson writes the keys in this order and any
        // keys a subclass adds come last.
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("appearanceId", appearanceId);
        request.put("recipientEmail", emailText.getText().toString().trim());
        request.put("benefitApplicableList", benefitApplicableList);
        // The selected events, or null if no selection was passed.
        request.put("events", selectedTDList != null ? selectedTDList.getSelectedEventItem() : null);
        return request;
    }

    @Override
    public void onClick(View v) {
        // The same events feed URL the list was loaded from; without one the transfer fails.
        String apipath = "";
        // Only the first appSpecificAPI entry is used; if any level is missing, apipath stays ""
        // and goes to transferBenefits as it is.
        if (configResponse != null && configResponse.getConfigDict() != null && configResponse.getConfigDict().getAppSpecificAPI() != null
                && configResponse.getConfigDict().getAppSpecificAPI().size() > 0 && configResponse.getConfigDict().getAppSpecificAPI().get(0).getApiPath() != null) {
            apipath = configResponse.getConfigDict().getAppSpecificAPI().get(0).getApiPath();
        }
        // Blocks a second tap from sending the transfer twice. Only a failure turns the button
        // back on, since success leaves this step.
        transferBtn.setEnabled(false);
        errorText.setVisibility(View.GONE);
        VenueWalletManager.getInstance(getActivity()).transferBenefits(apipath, transferRequest(), new TransferBenefitsNotifier() {
            @Override
            public void onTransferBenefitsSuccess(EcommerceTransferBenefitsResponse response) {
                // getView is null once the view is destroyed, for example after the user has left,
                // so a late answer neither navigates nor touches dead views.
                if (getView() != null) openConfirmation(response);
            }

            @Override
            public void onTransferBenefitsFailure(String error) {
                if (getView() == null) return;
                transferBtn.setEnabled(true);
                // The service's text is shown when there is one; null, which comes from a network,
                // URL or parse failure, falls back to the generic string.
                errorText.setText(error != null ? error : getString(R.string.ecomm_tdrecipient_failed));
                errorText.setVisibility(View.VISIBLE);
            }
        });
    }

    private void openConfirmation(EcommerceTransferBenefitsResponse response) {
        EcommerceBenefitsConfirmationFragment confirmation = new EcommerceBenefitsConfirmationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("configResponse", configResponse);
        bundle.putString("appearanceId", appearanceId);
        bundle.putSerializable("transferBenefitsResponse", response);
        bundle.putSerializable("selectedEvents", selectedTDList);
        confirmation.setArguments(bundle);
        // The confirmation takes this fragment's container (getId()), and this step is kept on the
        // back stack, so Back returns here.
        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
        // Enter plays popup_animation and pop exit plays slide_down; exit and pop enter have no
        // animation.
        fragmentTransaction.setCustomAnimations(R.anim.popup_animation, 0, 0, R.anim.slide_down);
        fragmentTransaction.replace(getId(), confirmation);
        fragmentTransaction.addToBackStack("benefitsConfirmationFragment");
        fragmentTransaction.commit();
    }
}
