/*
 * Shows the confirmation screen after a benefits transfer: recipient email, amount, transfer time,
 * and either the first selected event's name, date and image or the target's start date.
 * Everything is read from the fragment arguments once in onCreateView, which also hides the
 * activity's main header. The close button logs an event and goes back, and each resume logs a
 * screen view.
 */
package com.alnovex.venuewallet.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnovex.initv2.utility.InitV2Utility;
import com.alnovex.venuewallet.R;
import com.alnovex.venuewallet.VenueWalletManager;
import com.alnovex.venuewallet.model.EcommerceConfigData;
import com.alnovex.venuewallet.model.EcommerceSelectedEvent;
import com.alnovex.venuewallet.model.EcommerceSelectedEventObject;
import com.alnovex.venuewallet.model.EcommerceTransferBenefitsResponse;
import com.alnovex.venuewallet.utils.EcommerceWalletUtility;
import com.lanmefen.utils.analytics.VzAnalyticsManager;
import com.lanmefen.utils.analytics.model.LogEvent;
import com.lanmefen.utils.network.images.ImageLoader;

public class EcommerceBenefitsConfirmationFragment extends Fragment implements View.OnClickListener {

    private EcommerceConfigData configResponse;
    private View view;
    private String appearanceId = "";
    private ImageView closeImage;
    RelativeLayout screenHeaderLayout;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private TextView recipientIdTxt, transferredDateTxt,transferAmountTxt,transferBenefitsTxt,discountItemName,discountItemValidity,eventDateText,transferBenefitsTitle;
    private EcommerceTransferBenefitsResponse transferBenefitsResponse;
    private EcommerceSelectedEvent selectedEvents;
    private ImageView discountItemImage;
    private View recyclerDivider;
    private LinearLayout itemsParentLayout;

    public EcommerceBenefitsConfirmationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ecom_benefits_confirmation_layout, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recipientIdTxt = (TextView) view.findViewById(R.id.transferto_value);
        transferredDateTxt = (TextView) view.findViewById(R.id.transferdate_value);
        transferAmountTxt = (TextView) view.findViewById(R.id.transferto_amount_value);
        transferBenefitsTxt = (TextView) view.findViewById(R.id.transferto_benefits_value);
        transferBenefitsTitle = (TextView) view.findViewById(R.id.transferto_benefits);
        eventDateText = (TextView) view.findViewById(R.id.sub_title_txt);
        discountItemImage = (ImageView)view.findViewById(R.id.discountitem_image);
        discountItemName = (TextView) view.findViewById(R.id.discountitem_name);
        discountItemValidity = (TextView) view.findViewById(R.id.discountitem_validity);
        // The recycler view is configured but kept hidden along with its divider; selected items
        // appear through itemsParentLayout instead.
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        closeImage = (ImageView) view.findViewById(R.id.ecomm_close_btn);
        screenHeaderLayout = (RelativeLayout)view. findViewById(R.id.header_layout);

        closeImage.setOnClickListener(this);
        recyclerView.setVisibility(View.GONE);
        recyclerDivider  = view .findViewById(R.id.recycler_divider);
        recyclerDivider.setVisibility(View.GONE);
        itemsParentLayout = (LinearLayout)view.findViewById(R.id.items_parent_layout);

        // This initial visibility comes from the transfer suite flag and is overridden below
        // whenever arguments exist, by whether any event was selected.
        if(VenueWalletManager.getInstance(getActivity()).isTransferSuiteFlag()) {
            itemsParentLayout.setVisibility(View.VISIBLE);
        }else itemsParentLayout.setVisibility(View.GONE);

        // Reads the keys configResponse, appearanceId, transferBenefitsResponse and
        // selectedEvents; without arguments every text field keeps its layout value.
        if (getArguments() != null) {
            configResponse = (EcommerceConfigData) getArguments().getSerializable("configResponse");
            appearanceId = getArguments().getString("appearanceId", null);
            transferBenefitsResponse= (EcommerceTransferBenefitsResponse)getArguments().getSerializable("transferBenefitsResponse");
            selectedEvents = (EcommerceSelectedEvent) getArguments().getSerializable("selectedEvents");
            if(transferBenefitsResponse != null) {
                // Each link in the target chain is null-checked, so a missing recipient leaves the
                // email field at its layout text.
                if(transferBenefitsResponse.getTargetSv()!=null && transferBenefitsResponse.getTargetSv().getAppUser()!=null && transferBenefitsResponse.getTargetSv().getAppUser().getEmail() != null) {
                    recipientIdTxt.setText(transferBenefitsResponse.getTargetSv().getAppUser().getEmail());
                }
                // Formats two decimals with a dollar prefix in the default locale, so 12.5 becomes
                // $12.50.
                transferAmountTxt.setText("$" + String.format("%.2f",transferBenefitsResponse.getTransactionAmount()) );
                // Always Yes once a response exists; this row is visible only when events were
                // selected.
                transferBenefitsTxt.setText("Yes");
                if(transferBenefitsResponse.getTargetSv()!=null && transferBenefitsResponse.getTargetSv().getStartDate()!=null){
                    eventDateText.setText(EcommerceWalletUtility.changeDate(transferBenefitsResponse.getTargetSv().getStartDate(), "EEE, MMM dd, yyyy hh:mmaa"));
                }

            }
            // Only the first selected event is shown, even when the list holds several; the
            // subtitle date is hidden because the item block carries its own date.
            if (selectedEvents != null && selectedEvents.getSelectedEventItem() != null && selectedEvents.getSelectedEventItem().size() > 0) {
                itemsParentLayout.setVisibility(View.VISIBLE);
                eventDateText.setVisibility(View.GONE);
                transferBenefitsTxt.setVisibility(View.VISIBLE);
                transferBenefitsTitle.setVisibility(View.VISIBLE);
                EcommerceSelectedEventObject selectedEventObject = selectedEvents.getSelectedEventItem().get(0);
                if (selectedEventObject != null && selectedEventObject.getEventName() != null) {
                    discountItemName.setText(selectedEventObject.getEventName());
                }
                if (selectedEventObject !=null && selectedEventObject.getStartDate() != null) {
                    discountItemValidity.setText(EcommerceWalletUtility.changeDate(selectedEventObject.getStartDate(), "EEE, MMM dd, yyyy hh:mmaa"));
                }
                if (selectedEventObject !=null && selectedEventObject.getImageURL() != null) {
                    ImageLoader.load(selectedEventObject.getImageURL()).into(discountItemImage);
                }

            }else {
                // With no selected events, the target start date shows in the subtitle and the
                // benefits row and item block are hidden.
                eventDateText.setVisibility(View.VISIBLE);
                transferBenefitsTxt.setVisibility(View.GONE);
                transferBenefitsTitle.setVisibility(View.GONE);
                itemsParentLayout.setVisibility(View.GONE);
            }
            // The transfer time shown is the device clock when the view is created, not a value
            // from the response, so recreating the view shows a new time.
            String date = EcommerceWalletUtility.getCurrentDateTime("EEE, MMM dd, hh:mmaa");
            transferredDateTxt.setText(date);
            // getString with a null default returns null for a missing key; this keeps
            // appearanceId non-null.
            if (appearanceId == null) appearanceId = "";
        }
        // The header is hidden only when the activity has one; headerHandling looks it up again
        // without a null check, so it depends on this guard.
        RelativeLayout relativeLayout = getActivity().findViewById(R.id.main_header_layout);
        if (relativeLayout != null) {
            headerHandling();
        }
        return view;
    }

    /**
     * Hides the host activity's main header; nothing in this fragment shows it again.
     */
    void headerHandling(){
        RelativeLayout screenHeaderLayout = getActivity().findViewById(R.id.main_header_layout);
        screenHeaderLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the close image is registered with this listener; the event is logged before
        // navigating back.
        if (v.getId() == R.id.ecomm_close_btn) {
            logFwkEvents(getActivity(),"BUTTON_CLICK", "Wallet", "Benefits confirmation screen back pressed");
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen logs another screen view.
        EcommerceWalletUtility.logScreenViewEvent(getActivity(),"Transfer benefits confirmation");
    }

    /**
     * Sends a framework analytics event with the current user id and a blank screen reference and
     * session id; nothing is sent when context is null.
     */
    private void logFwkEvents(Context context, String eventType, String eventCategory, String eventValue) {
        if (context != null) {
            LogEvent logEvent = new LogEvent(); //Analytics
            logEvent.setEmp2UserId(InitV2Utility.getInstance(context).getEmp2UserId());
            logEvent.setEventCategory(eventCategory);
            logEvent.setEventType(eventType);
            logEvent.setEventValue(eventValue);
            logEvent.setScreenReference("");
            logEvent.setSessionId("");
            VzAnalyticsManager.logEventFwk(logEvent);
        }
    }
}
