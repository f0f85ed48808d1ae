/*
 * Shows a list of upcoming events so the user can pick which ones to transfer a discount or
 * benefit for, then opens the next step with those picks. onCreateView wires the views, reads the
 * config, appearance id and benefit list from the arguments, and calls fetchTransferDiscountList.
 * That method builds a URL from the config and loads events through VenueWalletManager. It marks
 * an event disabled when enough benefit shares already fall on its date, then hands a copy of the
 * list to the adapter. The adapter reports picks back through selectedTd, which keeps
 * selectedTdList and shows the bottom button, and tapping that button opens the transfer-benefits
 * screen in suite mode or the add-recipient screen otherwise, both built from eventList and
 * selectedTdList.
 */
package com.alnovex.venuewallet.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnovex.initv2.utility.InitV2Utility;
import com.alnovex.venuewallet.R;
import com.alnovex.venuewallet.VenueWalletManager;
import com.alnovex.venuewallet.adapter.EcommerceTransferDiscountListAdapter;
import com.alnovex.venuewallet.model.BenefitCardData;
import com.alnovex.venuewallet.model.EcommerceConfigData;
import com.alnovex.venuewallet.model.EcommerceEventList;
import com.alnovex.venuewallet.model.EcommerceEvents;
import com.alnovex.venuewallet.model.EcommerceSelectedEvent;
import com.alnovex.venuewallet.model.EcommerceSelectedEventObject;
import com.alnovex.venuewallet.model.EcommerceSharesIn;
import com.alnovex.venuewallet.model.VenueWalletCardsData;
import com.alnovex.venuewallet.notifiers.EcommerceTDSelectedNotifier;
import com.alnovex.venuewallet.notifiers.EcommerceTdItemClickListener;
import com.alnovex.venuewallet.notifiers.GetEventsListNotifier;
import com.alnovex.venuewallet.utils.EcommerceWalletUtility;
import com.lanmefen.utils.analytics.VzAnalyticsManager;
import com.lanmefen.utils.analytics.model.LogEvent;
import com.lanmefen.utils.logs.Logger;
import com.lanmefen.utils.utils.VzCalendar;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Acts as its own click listener and as the adapter's selection callback; the transfer suite flag
 * from VenueWalletManager decides the button text, whether one or many events can be picked, and
 * which screen comes next.
 */
public class EcommerceTransferDiscountFragment extends Fragment implements View.OnClickListener, EcommerceTDSelectedNotifier , EcommerceTdItemClickListener {


    private View view;
    private ImageView closeImage;
    private String appearanceId = "";
    RelativeLayout screenHeaderLayout;
    /**
     * Parent container from onCreateView; its id is where the next screen is placed, so both
     * navigation methods need it non-null.
     */
    private ViewGroup container = null;
    /**
     * Created fresh on each successful fetch, over a copy of the events rather than eventList
     * itself.
     */
    private EcommerceTransferDiscountListAdapter adapter;
    private RelativeLayout transferDiscountBtn;
    private RecyclerView recyclerView;
    private TextView noEventsTxt;
    private TextView selectTitleText;
    private ShimmerFrameLayout shimmerLayout;
    private RecyclerView.LayoutManager mLayoutManager;
    private EcommerceConfigData configResponse;
    private TextView transferText;
    /**
     * Ids of picked events in pick order; onCreateView resets it, so a rebuilt view starts with
     * nothing picked.
     */
    private ArrayList<String> selectedTdList = new ArrayList<>();
    /**
     * Passed through unchanged from the arguments to the next screen; it may be null when that
     * argument was absent.
     */
    private ArrayList<String> benefitApplicableList = new ArrayList<>();
    /**
     * Events from the last successful fetch with their disabled flags set; the selection is
     * matched against these objects, not the adapter's copy.
     */
    private ArrayList<EcommerceEvents> eventList = new ArrayList<>();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ecom_transferdiscount_list_layout, container, false);
        this.container = container;
        selectedTdList = null;
        selectedTdList =   new ArrayList<String>();
        closeImage = view.findViewById(R.id.ecomm_close_btn);
        closeImage.setOnClickListener(this);
        shimmerLayout = view.findViewById(R.id.shimmer_view_container);
        shimmerLayout.startShimmer();
        recyclerView = view.findViewById(R.id.recycler_view);
        transferDiscountBtn = view.findViewById(R.id.bottom_layout);
        noEventsTxt = view.findViewById(R.id.no_events_txt);
        selectTitleText = view.findViewById(R.id.select_text);
        transferText = view.findViewById(R.id.tdrecipient_complete_transfer_btn);
        transferDiscountBtn.setOnClickListener(this);
        // Stays hidden until selectedTd reports at least one pick.
        transferDiscountBtn.setVisibility(View.GONE);

        // Suite mode only changes the label here; the same flag is read again on each pick and on
        // the button tap.
        if (VenueWalletManager.getInstance(getActivity()).isTransferSuiteFlag()) {
            transferText.setText(getResources().getText(R.string.ecomm_transferdiscount_screen_btn_suite));

        } else {
            transferText.setText(getResources().getText(R.string.ecomm_transferdiscount_screen_btn_hint));
        }
        screenHeaderLayout = view.findViewById(R.id.header_layout);

        mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);


        // Without arguments configResponse stays null, so no API path is found and no events are
        // requested.
        if (getArguments() != null  ) {
            configResponse = (EcommerceConfigData) (getArguments().getSerializable("configResponse"));

            appearanceId = getArguments().getString("appearanceId", null);
            benefitApplicableList = getArguments().getStringArrayList("benefitApplicableList");
            // A missing appearanceId becomes an empty string so it can still be put into the next
            // screen's bundle.
            if (appearanceId == null) {
                appearanceId = "";
            }
        }

        // When the hosting activity has its own main header, that header is hidden; otherwise this
        // screen's own header is hidden instead.
        RelativeLayout headerLayout= getActivity().findViewById(R.id.main_header_layout);
        if(headerLayout!=null){

            headerHandling();
        }
        else{
            screenHeaderLayout.setVisibility(View.GONE);
        }





        fetchTransferDiscountList();
        return view;
    }



    private void fetchTransferDiscountList() {


        // Stays empty unless the config has at least one app-specific API; an empty path skips the
        // request, so the shimmer keeps running and no list or empty message appears.
        String apipath="";
        if(configResponse!=null && configResponse.getConfigDict() != null && configResponse.getConfigDict().getAppSpecificAPI() != null && configResponse.getConfigDict().getAppSpecificAPI().size() > 0){
            for (int j = 0; j < configResponse.getConfigDict().getAppSpecificAPI().size(); j++) {
                apipath= configResponse.getConfigDict().getAppSpecificAPI().get(0).getApiPath();

            }}

        if (!apipath.equalsIgnoreCase("")) {
            // start_date is today's date as MM/dd/yyyy with the time fixed at 00:00:00, joined
            // with & as an extra query parameter on the configured path.
            String url = apipath + "&start_date=" + EcommerceWalletUtility.getCurrentDateTime("MM/dd/yyyy 00:00:00");

            VenueWalletManager.getInstance(getActivity()).getEventsList(url, new GetEventsListNotifier() {
                @Override
                public void onEventsListSuccess(EcommerceEventList eventsList) {
                    // A null or empty list takes the same route as a failure: the title is hidden
                    // and the no-events text is shown.
                    if(eventsList!=null && eventsList.getEventList() != null && eventsList.getEventList().size()>0) {


                        eventList = eventsList.getEventList();
                        // Seconds passed along with each share's start date to
                        // changeEventDateFormat; it stays 0 when the config has no event section.
                        int offsetTimeInSecond = 0;
                        if(configResponse!=null && configResponse.getConfigDict() != null &&  configResponse.getConfigDict().getEvent()!=null) {
                            offsetTimeInSecond = configResponse.getConfigDict().getEvent().getEventStartOffsetTime();
                        }
                        for(int k=0;k<eventList.size();k++){

                            // sold counts shares out whose adjusted start date falls on the same
                            // yyyy-MM-dd day as this event. Example: with getTicketsCount() of 2
                            // and two matching shares, sold is 2, so the event is disabled; with
                            // one match it stays enabled.
                            int sold=0;
                            ArrayList<BenefitCardData> benefitsList = VenueWalletManager.getInstance(getActivity()).getBenefitsList();
                            if(benefitsList!=null && benefitsList.size()>0){
                                for(BenefitCardData benefitModel :benefitsList){
                                    if(benefitModel!=null){						if(benefitModel.getSharesOut()!=null && benefitModel.getSharesOut().size() > 0) {
                                        for (EcommerceSharesIn item : benefitModel.getSharesOut()) {
                                            String dateAndTimeStr=EcommerceWalletUtility.changeEventDateFormat(item.getStartDate(),offsetTimeInSecond);
                                            if (EcommerceWalletUtility.changeDate(dateAndTimeStr,"yyyy-MM-dd").equalsIgnoreCase(EcommerceWalletUtility.changeDate(eventList.get(k).getEventStartDate(),"yyyy-MM-dd"))) {
                                                sold=sold+1;
                                            }
                                        }
                                        // only the first benefit that has shares out is counted
                                        break;
                                    }
                                    }
                                }
                                if(sold>=eventList.get(k).getTicketsCount()){
                                    eventList.get(k).setDisabled(true);
                                }else{
                                    eventList.get(k).setDisabled(false);

                                }
                            }else {
                                // Without any benefits, every event stays selectable.
                                eventList.get(k).setDisabled(false);

                            }
                        }



                        // Round-tripping the list through JSON gives the adapter new
                        // EcommerceEvents objects, so the adapter's items and eventList do not
                        // share instances.
                        Gson gson = new Gson();
                        String jsonEcommerceEventModelString = gson.toJson(eventList);
                        Type type = new TypeToken<ArrayList<EcommerceEvents>>() {
                        }.getType();
                        ArrayList<EcommerceEvents> adapterList = new Gson().fromJson(jsonEcommerceEventModelString, type);


                        adapter = new EcommerceTransferDiscountListAdapter(getActivity(), EcommerceTransferDiscountFragment.this, adapterList);
                        recyclerView.setAdapter(adapter);
                        recyclerView.setVisibility(View.VISIBLE);
                    }else {

                        selectTitleText.setVisibility(View.GONE);
                        noEventsTxt.setVisibility(View.VISIBLE);


                    }
                    // The shimmer is stopped in both success outcomes, after either the list or
                    // the empty message has been set.
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                }

                @Override
                public void onEventsListFailure() {

                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    noEventsTxt.setVisibility(View.VISIBLE);
                    selectTitleText.setVisibility(View.GONE);


                }

            });

        }

    }

    public void onClick(View v){
        int id = v.getId();
        if (id == R.id.ecomm_close_btn) {
            logFwkEvents(getActivity(), "BUTTON_CLICK", "Wallet", "Transfer discount  screen back pressed");
            // Leaves the screen through the activity's normal back handling.
            getActivity().onBackPressed();
        } else if (id == R.id.bottom_layout) {
            logFwkEvents(getActivity(), "BUTTON_CLICK", "Wallet", "Transfer discount buttom up  screen ");
            // Suite mode replaces this screen with the transfer-benefits screen; otherwise the
            // add-recipient screen is added on top of this one.
            if (VenueWalletManager.getInstance(getActivity()).isTransferSuiteFlag()) {

                displayTransferBenefits();
               } else {

                openAddRecipientFragment();

            }
        }
    }

    /**
     * Assumes the activity has main_header_layout; onCreateView calls this only after finding that
     * view.
     */
    void headerHandling(){

        RelativeLayout headerLayout= getActivity().findViewById(R.id.main_header_layout);
        headerLayout.setVisibility(View.GONE);
    }

    @Override
    public void selectedTd(String id, boolean state) {
        // In suite mode each new pick replaces the whole list, so at most one event stays
        // selected; otherwise picks accumulate. Unchecking removes the first matching id in both
        // modes.
        if (state) {
            if (VenueWalletManager.getInstance(getActivity()).isTransferSuiteFlag()) {
                selectedTdList = new ArrayList<String>();
                selectedTdList.add(id);

            } else {
                selectedTdList.add(id);
            }

        } else {
            selectedTdList.remove(id);
        }
        displayPayButton();
    }

    /**
     * Shows the bottom button while at least one event is picked and hides it when none is.
     */
    public void displayPayButton(){
        if (selectedTdList != null && selectedTdList.size() > 0) {
            transferDiscountBtn.setVisibility(View.VISIBLE);
        } else {
            transferDiscountBtn.setVisibility(View.GONE);
        }
    }

    private void openAddRecipientFragment() {
        EcommerceTDAddRecipientFragment addRecipientObj = new EcommerceTDAddRecipientFragment();
        Bundle bundle = new Bundle();

        EcommerceSelectedEvent ecommerceSelectedEventModel = new EcommerceSelectedEvent();
        EcommerceSelectedEventObject obj;
        ArrayList<EcommerceSelectedEventObject> arrayList = new ArrayList<>();
        // Walks eventList rather than the picks, so the result follows list order; each event
        // joins once, at its first id match ignoring case, and unpicked events add nothing.
        for (int i = 0; i < eventList.size(); i++) {
            obj = new EcommerceSelectedEventObject();
            for (int j = 0; j < selectedTdList.size(); j++) {
                if (eventList.get(i).getEventId().equalsIgnoreCase(selectedTdList.get(j))) {
                    obj.setEndDate(eventList.get(i).getEventEndDate());
                    obj.setStartDate(eventList.get(i).getEventStartDate());
                    obj.setEventName(eventList.get(i).getEventTitle());
                    obj.setId(selectedTdList.get(j));
                    obj.setImageURL(eventList.get(i).getEventImage1());
                    arrayList.add(obj);
                    break;
                }
            }
            ecommerceSelectedEventModel.setSelectedEventItem(arrayList);
        }
        // The next screen gets the same config, appearance id and benefit list this one received,
        // plus the picked events under selectedTDList.
        bundle.putSerializable("configResponse", configResponse);

        bundle.putString("appearanceId", appearanceId);
        bundle.putStringArrayList("benefitApplicableList", benefitApplicableList);
        bundle.putSerializable("selectedTDList",ecommerceSelectedEventModel);



        addRecipientObj.setArguments(bundle);
        // If the fragment has been detached by this point, navigation is skipped.
        if (getActivity() == null)
            return;
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.popup_animation, 0, 0, R.anim.slide_down);
        // add keeps this fragment beneath the new one in the same container, and the back-stack
        // entry lets Back return here.
        fragmentTransaction.add(container.getId(), addRecipientObj);
        fragmentTransaction.addToBackStack("addrecipientFragment");
        fragmentTransaction.commit();

    }
    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view each time the fragment resumes.
        EcommerceWalletUtility.logScreenViewEvent(getActivity(), "Transfer Benefits");
    }


    @Override
    public void onTdItemClick(EcommerceEventList item, int pos) {

    }


    private void displayTransferBenefits() {


        EcommerceTransferBenefitsFragment transferBenefitsObj = new EcommerceTransferBenefitsFragment();
        Bundle bundle = new Bundle();

        bundle.putSerializable("configResponse", configResponse);
        List<Date> dateList = new ArrayList<>();
        HashMap<String, Object> dateObjMap = new HashMap<>();
        // Each card is keyed by its start date formatted as yyyy-MM-dd'T'HH:mm:ss, and its parsed
        // start date goes into dateList for the nearest-date search; a card whose key repeats
        // another's overwrites it in the map.
        ArrayList<VenueWalletCardsData> transferableSVCardLists = VenueWalletManager.getInstance(getActivity()).getTransferableSVCardList();
        // With no card list, the tap does nothing and no screen opens.
        if (transferableSVCardLists != null) {
            for (int i = 0; i < transferableSVCardLists.size(); i++) {
                String dateStr = EcommerceWalletUtility.changeDate(transferableSVCardLists.get(i).getStartDate(), "yyyy-MM-dd'T'HH:mm:ss");
                dateObjMap.put(dateStr, transferableSVCardLists.get(i));
                dateList.add(EcommerceWalletUtility.changeDate(transferableSVCardLists.get(i).getStartDate()));
            }
            // The current time is formatted and parsed back with the same pattern to get the Date
            // that getNearestDate compares against.
            VzCalendar cal = new VzCalendar();
            String currentDate = cal.toString("yyyy-MM-dd'T'HH:mm:ss'Z'");


            try {
                Date currentDateObj = new VzCalendar("yyyy-MM-dd'T'HH:mm:ss'Z'", currentDate, TimeZone.getDefault()).getTime();

                Date validDate = EcommerceWalletUtility.getNearestDate(dateList, currentDateObj);

                if (transferableSVCardLists != null && transferableSVCardLists.size() > 0) {
                    TimeZone tz = Calendar.getInstance().getTimeZone();
                    // The nearest date is moved by the local zone's offset at that instant before
                    // formatting. A card is found only if the resulting string equals a map key
                    // exactly; with no match, transferableSVCard is stored as null.
                    final Date resultDate = new Date(validDate.getTime() + tz.getOffset(validDate.getTime()));
                    VzCalendar calendar = new VzCalendar();
                    calendar.setTime(resultDate);
                    String dateStr = calendar.toString("yyyy-MM-dd'T'HH:mm:ss");
                    bundle.putSerializable("transferableSVCard", (Serializable) dateObjMap.get(dateStr));
                }


                bundle.putString("appearanceId", appearanceId);


                EcommerceSelectedEvent ecommerceSelectedEventModel = new EcommerceSelectedEvent();
                EcommerceSelectedEventObject obj;
                ArrayList<EcommerceSelectedEventObject> arrayList = new ArrayList<>();
                // Builds the picked events the same way as openAddRecipientFragment: in eventList
                // order, matching ids ignoring case.
                for (int i = 0; i < eventList.size(); i++) {
                    obj = new EcommerceSelectedEventObject();
                    for (int j = 0; j < selectedTdList.size(); j++) {
                        if (eventList.get(i).getEventId().equalsIgnoreCase(selectedTdList.get(j))) {
                            obj.setEndDate(eventList.get(i).getEventEndDate());
                            obj.setStartDate(eventList.get(i).getEventStartDate());
                            obj.setEventName(eventList.get(i).getEventTitle());
                            obj.setId(selectedTdList.get(j));
                            obj.setImageURL(eventList.get(i).getEventImage1());
                            arrayList.add(obj);
                            break;
                        }
                    }
                    ecommerceSelectedEventModel.setSelectedEventItem(arrayList);
                }

                bundle.putSerializable("configResponse", configResponse);
                bundle.putString("appearanceId", appearanceId);
                bundle.putStringArrayList("benefitApplicableList", benefitApplicableList);
                bundle.putSerializable("selectedTDList", ecommerceSelectedEventModel);



                transferBenefitsObj.setArguments(bundle);
                if (getActivity() == null)
                    return;
                transferBenefitsObj.setArguments(bundle);
                if (getActivity() == null)
                    return;
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.popup_animation, 0, 0, R.anim.slide_down);
                // replace takes this fragment out of the container, unlike the add used for the
                // recipient screen; Back restores it through the back-stack entry.
                fragmentTransaction.replace(container.getId(), transferBenefitsObj);
                fragmentTransaction.addToBackStack("transferBenefitsFragment");
                fragmentTransaction.commit();
            } catch (Exception e) {
                Logger.d("","");
            }
        }

    }

    private void logFwkEvents(Context context, String eventType, String eventCat, String value) {
        // A null context, as when the fragment is detached, skips logging; the screen reference
        // and session id are always sent empty.
        if (context != null) {
            LogEvent logEventModel = new LogEvent();
            logEventModel.setEmp2UserId(InitV2Utility.getInstance(context).getEmp2UserId());
            logEventModel.setEventCategory(eventCat);
            logEventModel.setEventType(eventType);
            logEventModel.setEventValue(value);
            logEventModel.setScreenReference("");
            logEventModel.setSessionId("");
            VzAnalyticsManager.logEventFwk(logEventModel);
        }
    }

}
