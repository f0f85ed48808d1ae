/*
 * Connects marketing push messages and REST calls for marketplace listings to the rest of the app.
 * initialize subscribes to four message streams. Sale messages are turned into full sale records,
 * shown as a notification, and then trigger a ticket refresh; listing create, close and update
 * messages only trigger the refresh. Each request method first waits for a connected network, for
 * up to 5 seconds, through connectedNetworkWithTimeout. It then makes one API call, extracts one
 * field from the response, and delivers the result on the main scheduler. Calls that change
 * listings also refresh day-of-event ticket data.
 */
package com.galrotro.android.sdk.sale;

import android.app.Application;

import com.galrotro.android.contract.CoreGalroTroApi;
import com.galrotro.android.contract.Logger;
import com.galrotro.android.contract.NetworkStatus;
import com.galrotro.android.contract.NetworkStatusService;
import com.galrotro.android.dayofevent.repository.DayOfEventUpdateNotifier;
import com.galrotro.android.rx.RxLoggerTransformer;
import com.galrotro.android.rx.observer.EmptySubscriber;
import com.galrotro.android.rx.scheduler.RxSchedulerFactory;
import com.galrotro.android.rx.util.KotlinRxUtilsKt;
import com.galrotro.api.model.request.MarketplacesUpdateRequest;
import com.galrotro.api.model.response.MarketplacesUpdateResponse;
import com.galrotro.api.model.sales.MarketplaceListing;
import com.galrotro.api.model.sales.MarketplaceListingRequest;
import com.galrotro.api.model.sales.PreTransferInfo;
import com.galrotro.api.model.sales.PrelistInfo;
import com.galrotro.api.model.sales.PricingStrategy;
import com.galrotro.api.model.sales.PricingStrategyRequest;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MarketplaceControllerImpl implements MarketplaceController {

    /**
     * Uses the interface's name; each stream in initialize appends its own suffix so log lines can
     * be told apart.
     */
    private static final String TAG = MarketplaceController.class.getSimpleName();

    private Logger logger;
    private MarketplaceNotifier marketplaceNotifier;
    private MarketingMessageRouter messagingRouter;
    private NetworkStatusService networkStatus;
    private RxSchedulerFactory rxSchedulerFactory;
    private CoreGalroTroApi coreGalroTroApi;
    /**
     * Its update is called for every incoming marketplace message and after every listing change
     * made through this class.
     */
    private DayOfEventUpdateNotifier ticketUpdateNotifier;

    public MarketplaceControllerImpl(
            Logger logger,
            MarketplaceNotifier marketplaceNotifier,
            MarketingMessageRouter messagingRouter,
            NetworkStatusService networkStatus,
            RxSchedulerFactory rxSchedulerFactory,
            CoreGalroTroApi coreGalroTroApi,
            DayOfEventUpdateNotifier ticketUpdateNotifier
    ) {
        this.logger = logger;
        this.marketplaceNotifier = marketplaceNotifier;
        this.messagingRouter = messagingRouter;
        this.networkStatus = networkStatus;
        this.rxSchedulerFactory = rxSchedulerFactory;
        this.coreGalroTroApi = coreGalroTroApi;
        this.ticketUpdateNotifier = ticketUpdateNotifier;
    }

    /**
     * Each call adds four new subscriptions and keeps none of their handles, so every message is
     * handled once per call. In the sale stream, a failed sale lookup is replaced with an empty
     * observable. A bad sale id therefore drops only that message and does not terminate the
     * stream. Lookups run on the api scheduler.
     */
    @Override
    public void initialize(Application application) {
        // Handle marketplace updates for sale
        messagingRouter.observeMarketplaceSales()
            .map(message -> message.marketplaceSaleId)
            .compose(new RxLoggerTransformer<>(TAG + "Sale", logger))
            .observeOn(rxSchedulerFactory.api())
            .flatMap(marketplaceSaleId -> coreGalroTroApi.marketplaceSale(marketplaceSaleId).toObservable()
                .onErrorResumeNext(Observable.empty()))
            .map(response -> response.sale)
            .doOnNext(marketplaceNotifier::publishMarketplaceSaleNotification)
            .map(sale -> sale.event.id)
            .doOnNext(it -> ticketUpdateNotifier.update())
            .subscribe(new EmptySubscriber<>());

        // Marketing message for listing created
        messagingRouter.observeListingCreates()
            .doOnNext(it -> ticketUpdateNotifier.update())
            .compose(new RxLoggerTransformer<>(TAG + "Create", logger))
            .subscribe(new EmptySubscriber<>());

        // Marketing message for listing closed
        messagingRouter.observeListingCloses()
            .doOnNext(it -> ticketUpdateNotifier.update())
            .compose(new RxLoggerTransformer<>(TAG + "Close", logger))
            .subscribe(new EmptySubscriber<>());

        // Marketing message for listing updated
        messagingRouter.observeListingUpdates()
            .doOnNext(it -> ticketUpdateNotifier.update())
            .compose(new RxLoggerTransformer<>(TAG + "Updated", logger))
            .subscribe(new EmptySubscriber<>());
    }

    @Override
    public Observable<List<MarketplaceListing>> listings(int perPage, int page) {
        // The API call is made only after connectedNetworkWithTimeout emits. The listings are then
        // moved to the main scheduler for UI subscribers.
        return connectedNetworkWithTimeout()
            .flatMap(networkStatus -> coreGalroTroApi.marketplaceListings(perPage, page).toObservable())
            .map(response -> response.listings)
            .observeOn(rxSchedulerFactory.main());
    }

    @Override
    public Observable<PrelistInfo> prelistInfo(
        String ticketGroupId,
        Integer quantity,
        BigDecimal pricePerTicket,
        String listingId,
        String payoutMethodId
    ) {
        // The boxed and string arguments are forwarded unchanged, so nulls reach the API call as
        // they are.
        return connectedNetworkWithTimeout()
            .flatMap(
                __ -> coreGalroTroApi.prelistInfo(
                    ticketGroupId,
                    quantity,
                    pricePerTicket,
                    listingId,
                    payoutMethodId
                ).toObservable()
            )
            .map(response -> response.prelistInfo)
            .observeOn(rxSchedulerFactory.main());
    }

    @Override
    public Observable<PreTransferInfo> preTransferInfo(String ticketGroupId, int quantity) {
        return connectedNetworkWithTimeout()
            .flatMap(networkStatus -> coreGalroTroApi.preTransferInfo(ticketGroupId, quantity).toObservable())
            .map(response -> response.preTransferInfo)
            .observeOn(rxSchedulerFactory.main());
    }

    @Override
    public Observable<MarketplaceListing> createListing(MarketplaceListingRequest request) {
        // doOnNext refreshes tickets only when a listing is returned; a failed create does not
        // trigger a refresh.
        return connectedNetworkWithTimeout()
            .flatMap(networkStatus -> coreGalroTroApi.createMarketplaceListing(request).toObservable())
            .map(response -> response.listing)
            .doOnNext(it -> ticketUpdateNotifier.update())
            .observeOn(rxSchedulerFactory.main());
    }

    @Override
    public Observable<PricingStrategy> changeListingPricing(String listingId, PricingStrategyRequest request) {
        // doOnTerminate runs the refresh on both completion and error, unlike createListing.
        return connectedNetworkWithTimeout()
            .flatMap(networkStatus -> coreGalroTroApi.changeMarketplaceListingPricing(listingId, request).toObservable())
            .map(response -> response.pricingStrategy)
            .doOnTerminate(ticketUpdateNotifier::update)
            .observeOn(rxSchedulerFactory.main());
    }

    @Override
    public Observable<MarketplaceListing> closeListing(String listingId) {
        // Same refresh rule as changeListingPricing: tickets are refreshed whether the close
        // succeeds or fails.
        return connectedNetworkWithTimeout()
            .flatMap(networkStatus -> coreGalroTroApi.closeMarketplaceListing(listingId).toObservable())
            .map(response -> response.listing)
            .doOnTerminate(ticketUpdateNotifier::update)
            .observeOn(rxSchedulerFactory.main());
    }

    @Override
    public Observable<MarketplacesUpdateResponse> updateListingMarketplaces(
        final String listingId,
        MarketplacesUpdateRequest request
    ) {
        // Passes the whole response through instead of extracting one field, and refreshes tickets
        // on completion or error.
        return connectedNetworkWithTimeout()
            .flatMap(
                networkStatus -> coreGalroTroApi.updateMarketplacesForListing(
                    listingId,
                    request
                ).toObservable()
            )
            .doOnTerminate(ticketUpdateNotifier::update)
            .observeOn(rxSchedulerFactory.main());
    }

    private Observable<NetworkStatus> connectedNetworkWithTimeout() {
        // Waits at most 5 seconds for a connected network. toV1 adapts the service's reactive type
        // to RxJava 1 so it can start the rx.Observable chains above.
        return KotlinRxUtilsKt.toV1(networkStatus.connectedWithTimeout(5L, TimeUnit.SECONDS)).toObservable();
    }
}
