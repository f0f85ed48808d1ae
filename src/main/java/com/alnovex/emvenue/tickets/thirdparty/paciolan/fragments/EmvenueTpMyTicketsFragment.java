/*
 * Shows the user's tickets one month at a time. A looping horizontal month strip (a
 * GalleryLayoutManager with a ScaleTransformer over EmvenueTpMonthAdapter) chooses which tickets
 * appear in a vertical list below it. Ticket data comes from the EmvenueExternalTicketMaster cache
 * or is fetched through EmvenueTpAPIService. On a successful fetch, each ticket is tagged with a
 * short month name, the list is cached, and the screen can be redrawn. The selected month index
 * lives in scroll_month and is mirrored in the static EmvenueTpTicketsActivity.scrollMonth, where
 * -1 means no month has been chosen yet. init must run from onCreateView before any other method,
 * because it binds every view those methods touch.
 */
package com.alnovex.emvenue.tickets.thirdparty.paciolan.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.alnovex.emvenue.R;
import com.alnovex.emvenue.tickets.EmvenueExternalTicketMaster;
import com.alnovex.emvenue.tickets.thirdparty.paciolan.EmvenueTpMyTicketsScanActivity;
import com.alnovex.emvenue.tickets.thirdparty.paciolan.EmvenueTpTicketsActivity;
import com.alnovex.emvenue.tickets.thirdparty.paciolan.adapter.EmvenueTpMonthAdapter;
import com.alnovex.emvenue.tickets.thirdparty.paciolan.adapter.EmvenueTpMyTicketsListCartAdapter;
import com.alnovex.emvenue.tickets.thirdparty.paciolan.holder.EmvenueTpMyTickets;
import com.alnovex.emvenue.tickets.thirdparty.paciolan.holder.EmvenueTpMyTransfers;
import com.alnovex.emvenue.tickets.thirdparty.paciolan.holder.EmvenueTpmyTicketsList;
import com.alnovex.emvenue.tickets.thirdparty.paciolan.notifier.EmvenueTpMyTicketsListNotifier;
import com.alnovex.emvenue.tickets.thirdparty.paciolan.notifier.EmvenueTpReceivedTransfersNotifier;
import com.alnovex.emvenue.tickets.thirdparty.paciolan.utils.EmvenueTpAPIService;
import com.alnovex.emvenue.tickets.thirdparty.paciolan.utils.EmvenueTpUtility;
import com.alnovex.emvenue.tickets.thirdparty.paciolan.widget.GalleryLayoutManager;
import com.alnovex.emvenue.tickets.thirdparty.paciolan.widget.ScaleTransformer;
import com.alnovex.emvenue.utils.EmvenueUtility;
import com.lanmefen.utils.logs.Logger;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

public class EmvenueTpMyTicketsFragment extends Fragment {

    /**
     * Root view inflated in onCreateView; init finds every child view through it, so it must be
     * set before init runs.
     */
    View v;
    RecyclerView monthRecycler, verticalTicketRecycler;
    SwipeRefreshLayout swipeRefreshLayout;
    FrameLayout monthFrame;
    /**
     * Full ticket list, taken from the cache or the last successful response. Null means no data
     * has arrived yet, and the empty-state methods then offer the refresh button.
     */
    ArrayList<EmvenueTpMyTickets> ticketsListResponse = null;
    EmvenueTpMyTicketsListCartAdapter recycleAdapter;
    /**
     * Tickets of the currently selected month, rebuilt by setListRecyclerItems. The detail
     * listener serializes this same list, so a clicked row's position indexes into it.
     */
    ArrayList<EmvenueTpMyTickets> res = null;
    /**
     * Locale short month names at indexes 0 to 11. They serve as the strip's data and as the key
     * compared against each ticket's month name.
     */
    private String[] monthNames;
    /**
     * Index 0 to 11 of the selected month, or -1 until one is picked; each place that finds -1
     * replaces it with the current calendar month.
     */
    private int scroll_month = -1;
    private GalleryLayoutManager galleryLayoutManager;
    TextView myTicketsEmpty;
    RelativeLayout refreshTicketsBottomLayout;
    ProgressBar emvenueTpProgressBar;
    private static final String MY_PATRON_ID = "patronId";
    int checkCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.mytickets_fragment, container, false);
        init();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws only when the cache already holds tickets; otherwise the fetch started in init
        // updates the screen when it answers.
        if (EmvenueExternalTicketMaster.getInstance(getContext()).getTicketsList() != null) {

            ticketsListResponse = EmvenueExternalTicketMaster.getInstance(getContext()).getTicketsList().getMyTickets();
            //current month
            if (scroll_month == -1) {
                scroll_month = getCurrentMonth();
                EmvenueTpTicketsActivity.scrollMonth = scroll_month;
            }

            // For January a fresh adapter is set on the month strip rather than the strip being
            // scrolled to position 0.
            if (scroll_month == 0) {
                setListRecyclerItems(scroll_month);
                EmvenueTpMonthAdapter mMonthAdapter = new EmvenueTpMonthAdapter(getActivity(), monthNames, onItemClick);
                monthRecycler.setAdapter(mMonthAdapter);

            } else {
                setListRecyclerItems(scroll_month);
                // Positions here are 0 to 11 inside the nearly endless month adapter, so the strip
                // lands on the first cycle of months; the jump places it at once and the smooth
                // scroll then animates it into place.
                monthRecycler.scrollToPosition(scroll_month);
                monthRecycler.smoothScrollToPosition(scroll_month);
            }
            emvenueTpProgressBar.setVisibility(View.GONE);
            Logger.i("", "current month is" + scroll_month);
        }
    }

    /**
     * The position comes from the view tag, which the month adapter sets to the wrapped index, so
     * it is always 0 to 11 and safe for monthNames.
     */
    private EmvenueTpMonthAdapter.onItemClick onItemClick = new EmvenueTpMonthAdapter.onItemClick() {
        @Override
        public void onClick(int position) {
            monthRecycler.smoothScrollToPosition(position);
            scroll_month = position;

            EmvenueTpTicketsActivity.scrollMonth = scroll_month;
            setListRecyclerItems(position);
        }
    };

    /**
     * Passes the whole filtered month list as JSON together with the clicked index, so the scan
     * screen can rebuild the list and open the matching ticket.
     */
    EmvenueTpMyTicketsListCartAdapter.OnSelectedItemListener listner = new EmvenueTpMyTicketsListCartAdapter.OnSelectedItemListener() {
        @Override
        public void ondetailClick(int position) {

            Intent intent = new Intent(getActivity(), EmvenueTpMyTicketsScanActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("tickets_details", new Gson().toJson(res));
            bundle.putInt("clicked_position", position);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    void init() {

        // Restores the month chosen by an earlier instance through the activity's static field, so
        // recreating the view keeps the same month.
        scroll_month = EmvenueTpTicketsActivity.scrollMonth;

        myTicketsEmpty = (TextView) v.findViewById(R.id.emptymytickets_txt);
        monthRecycler = (RecyclerView) v.findViewById(R.id.filter_month);
        emvenueTpProgressBar = (ProgressBar) v.findViewById(R.id.emvenuetp_progressbar);
        monthFrame = (FrameLayout) v.findViewById(R.id.month_frame);
        refreshTicketsBottomLayout = (RelativeLayout) v.findViewById(R.id.refresh_tickets_bottom_layout);

        //show  pull  to refresh swipe layout.
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_to_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The swipe spinner is stopped at once and the fragment's own progress bar is
                // shown instead; the fetch is asked to redraw the list.
                swipeRefreshLayout.setRefreshing(false);
                emvenueTpProgressBar.setVisibility(View.VISIBLE);
                callMyTicketsListAPI(true);
            }
        });
        monthNames = new DateFormatSymbols().getShortMonths();


        // horizontal orientation
        galleryLayoutManager = new GalleryLayoutManager(0);
        // The gallery manager is attached before the adapter is set and the listener is
        // registered.
        galleryLayoutManager.attach(monthRecycler, 0);

        galleryLayoutManager.setItemTransformer(new ScaleTransformer());

        EmvenueTpMonthAdapter mMonthAdapter = new EmvenueTpMonthAdapter(getActivity(), monthNames, onItemClick);
        monthRecycler.setAdapter(mMonthAdapter);

        // Adapter positions keep growing as the strip loops, so they are wrapped: for example,
        // position 25 gives 25 % 12 = 1, the second month.
        galleryLayoutManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position) {
                int dataSize = monthNames.length;
                position = position % dataSize;
                setListRecyclerItems(position);


            }
        });

        verticalTicketRecycler = (RecyclerView) v.findViewById(R.id.vertical_recycler);

        verticalTicketRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // Clears the cached list first, so a later resume cannot redraw stale tickets, then
        // fetches with a redraw.
        refreshTicketsBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emvenueTpProgressBar.setVisibility(View.VISIBLE);
                EmvenueExternalTicketMaster.getInstance(getContext()).setTicketsList(null);
                callMyTicketsListAPI(true);
            }
        });

        //header handling

        headerHandling();

        //mytickets list
        myTicketsList();

        // With nothing cached, a fetch is needed. A list still held by this instance makes it
        // silent, because that list stays usable; otherwise the fetch redraws the screen.
        if (EmvenueExternalTicketMaster.getInstance(getContext()).getTicketsList() == null) {
            if (ticketsListResponse != null) {
                callMyTicketsListAPI(false);
            } else {
                callMyTicketsListAPI(true);
            }
        } else {
            ticketsListResponse = EmvenueExternalTicketMaster.getInstance(getContext()).getTicketsList().getMyTickets();

            //current month
            if (scroll_month == -1) {
                scroll_month = getCurrentMonth();
                EmvenueTpTicketsActivity.scrollMonth = scroll_month;
            }

            // Cached tickets are shown at once; the silent fetch below only refreshes the data and
            // cache, and the list on screen changes on the next month change or resume.
            setListRecyclerItems(scroll_month);

            //alway  calling ticket list  silently.
            callMyTicketsListAPI(false);


            monthRecycler.scrollToPosition(scroll_month);
            monthRecycler.smoothScrollToPosition(scroll_month);
            emvenueTpProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Calendar.MONTH is zero-based (January is 0), matching the monthNames index.
     */
    private int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.get(Calendar.YEAR);
        return calendar.get(Calendar.MONTH);
    }

    /**
     * Keeps tickets whose month name equals monthNames[position]; tickets with no month name never
     * match. When no ticket data exists, nothing changes, not even the stored month.
     */
    public void setListRecyclerItems(int position) {

        res = new ArrayList<EmvenueTpMyTickets>();
        if (ticketsListResponse != null) {
            for (int i = 0; i < ticketsListResponse.size(); i++) {

                if (ticketsListResponse.get(i).getItemMonthName() != null &&
                        ticketsListResponse.get(i).getItemMonthName().equals(monthNames[position])) {
                    res.add(ticketsListResponse.get(i));
                }
            }

            // A non-empty month gets a new list adapter each time; an empty one shows the
            // per-month empty message. Both branches record the month in the field and the static
            // copy.
            if (res != null && res.size() > 0) {
                myTicketsList();
                recycleAdapter = new EmvenueTpMyTicketsListCartAdapter(getActivity(), listner, res);
                verticalTicketRecycler.setAdapter(recycleAdapter);
                this.scroll_month = position;
                EmvenueTpTicketsActivity.scrollMonth = position;

            } else {
                this.scroll_month = position;
                EmvenueTpTicketsActivity.scrollMonth = position;
                emptyMyTickets();
            }
        }
    }

    /**
     * The month strip stays visible so the user can pick another month; only the ticket list is
     * hidden.
     */
    public void emptyMyTickets() {
        monthFrame.setVisibility(View.VISIBLE);
        verticalTicketRecycler.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        myTicketsEmpty.setVisibility(View.VISIBLE);
        myTicketsEmpty.setText(R.string.emvenue_tp_my_tickets_selected_month_empty);
        if (ticketsListResponse == null) {
            refreshTicketsBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the strip and list entirely. With no ticket data, it offers the refresh button;
     * otherwise it shows the overall no-tickets message.
     */
    public void emptyMyTicketsMonth() {

        emvenueTpProgressBar.setVisibility(View.GONE);

        if (ticketsListResponse == null) {
            refreshTicketsBottomLayout.setVisibility(View.VISIBLE);
        } else {
            myTicketsEmpty.setVisibility(View.VISIBLE);
            myTicketsEmpty.setText(R.string.emvenue_tp_my_tickets_empty);
        }
        monthFrame.setVisibility(View.GONE);
        verticalTicketRecycler.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * Normal state: strip, list and swipe layout visible, with the empty message and refresh
     * button hidden.
     */
    public void myTicketsList() {
        monthFrame.setVisibility(View.VISIBLE);
        verticalTicketRecycler.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        myTicketsEmpty.setVisibility(View.GONE);
        refreshTicketsBottomLayout.setVisibility(View.GONE);
    }

    /**
     * Only logs the outcome; its result is not stored or shown.
     */
    void callReceivedTransfersAPI() {
        new EmvenueTpAPIService(getActivity()).receivedTransfers("", new EmvenueTpReceivedTransfersNotifier() {
            @Override
            public void onResponseSuccess(EmvenueTpMyTransfers cartEvents) {

                if (cartEvents != null) {
                    Logger.i("", "ReceivedTransfersSuccess:::" + cartEvents);
                }
            }

            @Override
            public void onResponseFailure(String failureMessage) {
                Logger.i("", "ReceivedTransfersFailed:::");
            }
        });
    }

    /**
     * isDisplayUI chooses whether a successful response also redraws the screen; a failure always
     * updates it.
     */
    void callMyTicketsListAPI(boolean isDisplayUI) {
        String patronID = EmvenueUtility.getInstance(getContext()).getMyPatronId();
        new EmvenueTpAPIService(getActivity()).getMyTicketsList(patronID, new EmvenueTpMyTicketsListNotifier() {
            @Override
            public void getMyTicketsListSuccess(EmvenueTpmyTicketsList cartEvents) {

                Logger.i("", "response is success" + cartEvents);

                String response = (new Gson()).toJson(cartEvents);

                if (cartEvents != null && cartEvents.getMyTickets() != null) {
                    ticketsListResponse = cartEvents.getMyTickets();

                    for (int i = 0; i < ticketsListResponse.size(); i++) {

                        // Each dated ticket is tagged with the first short month name that matches
                        // either format returned by EmvenueTpUtility. Tickets without a date, or
                        // with no match, keep their previous month name.
                        if (ticketsListResponse.get(i).getItemDateTime() != null) {
                            for (int j = 0; j < monthNames.length; j++) {
                                if (EmvenueTpUtility.getDateMonth(ticketsListResponse.get(i).getItemDateTime()).equals(monthNames[j]) ||
                                        EmvenueTpUtility.getMonth(ticketsListResponse.get(i).getItemDateTime()).equals(monthNames[j])) {
                                    ticketsListResponse.get(i).setItemMonthName(monthNames[j]);
                                    break;
                                }
                            }
                        }
                    }
                    // The tagged list is wrapped in a new holder and cached, so onResume and later
                    // init calls can use it without fetching.
                    EmvenueTpmyTicketsList list = new EmvenueTpmyTicketsList();
                    list.setMyTickets(ticketsListResponse);

                    EmvenueExternalTicketMaster.getInstance(getContext()).setTicketsList(list);
                    // A silent call stops here, having updated only the field and the cache.
                    if (isDisplayUI) {
                        //current month
                        if (scroll_month == -1) {
                            scroll_month = getCurrentMonth();
                            EmvenueTpTicketsActivity.scrollMonth = scroll_month;
                        }

                        setListRecyclerItems(scroll_month);
                        monthRecycler.scrollToPosition(scroll_month);
                        monthRecycler.smoothScrollToPosition(scroll_month);
                        emvenueTpProgressBar.setVisibility(View.GONE);
                        Logger.i("", "current month is" + scroll_month);
                    }
                }

                else {
                    // A null response or a null ticket list counts as having no tickets at all.
                    emptyMyTicketsMonth();
                }
            }

            @Override
            public void getMyTicketsListFailure(String failureMessage) {

                // On failure, falls back to tickets already loaded, if any, so a failed refresh
                // still leaves the last list on screen.
                if (ticketsListResponse != null) {

                    //current month
                    if (scroll_month == -1) {
                        scroll_month = getCurrentMonth();

                        EmvenueTpTicketsActivity.scrollMonth = scroll_month;
                    }
                    setListRecyclerItems(scroll_month);
                } else {
                    emptyMyTicketsMonth();
                }
                // The progress bar is hidden in both branches, so neither a failure nor an empty
                // result leaves it spinning.
                emvenueTpProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Looks up views in the hosting activity's layout rather than the fragment's, so the activity
     * must be attached and contain these ids. It shows the tab bar and toolbar and sets the
     * tickets title.
     */
    void headerHandling() {
        TableLayout tabLayout = (TableLayout) getActivity().findViewById(R.id.tab_layout);
        tabLayout.setVisibility(View.VISIBLE);
        LinearLayout emvenueTpToolBar = (LinearLayout) getActivity().findViewById(R.id.emvenue_tp_toolbar);
        emvenueTpToolBar.setVisibility(View.VISIBLE);
        TextView my_ticket_title = (TextView) getActivity().findViewById(R.id.my_ticket_title);
        my_ticket_title.setText(getResources().getString(R.string.emvenue_tp_fragment_tickets_segmented_title_Tickets));

    }
}
