/*
 * Fetches the market list through the core API and exposes it as a RequestHolder wrapping a
 * RequestImpl that runs on the API scheduler and delivers on the main one. The first getHolder
 * call starts the fetch. Later calls return the same holder, and request() runs the fetch again.
 */
package com.galrotro.android.sdk.listing;

import android.app.Application;

import com.galrotro.android.contract.CoreGalroTroApi;
import com.galrotro.android.rx.Request;
import com.galrotro.android.rx.RequestHolder;
import com.galrotro.android.rx.RequestImpl;
import com.galrotro.android.rx.scheduler.RxSchedulerFactory;
import com.galrotro.api.model.markets.Market;

import java.util.List;

import rx.Single;

public class MarketsControllerImpl implements MarketsController {

    public static final String TAG = MarketsController.class.getSimpleName();

    private boolean hasMadeInitialRequest;
    private Request<List<Market>> request;
    private RequestHolder<List<Market>> requestHolder;

    public MarketsControllerImpl(CoreGalroTroApi coreGalroTroApi, RxSchedulerFactory rxSchedulerFactory) {
        // defer builds the API call anew at each subscription rather than once in the constructor.
        final Single<List<Market>> marketSingle =
            Single.defer(() -> coreGalroTroApi.markets(true, false, true).map(marketsResponse -> marketsResponse.markets));
        request = new RequestImpl<>(marketSingle, rxSchedulerFactory.api(), rxSchedulerFactory.main());
        requestHolder = new RequestHolder<>(request);
    }

    @Override
    public RequestHolder<List<Market>> getHolder() {
        if (!hasMadeInitialRequest) {
            request();
            // Set after request(), so if request() throws, the next getHolder call tries again.
            hasMadeInitialRequest = true;
        }
        return requestHolder;
    }

    @Override
    public void initialize(Application application) {

    }

    @Override
    public void request() {
        request.execute();
    }
}
