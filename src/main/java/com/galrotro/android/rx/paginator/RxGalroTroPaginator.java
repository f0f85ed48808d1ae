/*
 * Loads pages one after another and republishes the converted, accumulated result through a
 * PaginatedHolder's relays. Public calls only push an Action onto a relay, and a subscriber set up
 * in the constructor runs the actions in order. That subscriber drops LOAD_MORE while a page
 * request is in flight. Each load asks observableGenerator for the next Single, given the
 * responses so far and the current content; null means no more pages. The response is then
 * appended to the shared responses list, and the whole list is converted with resultConverter and
 * published along with RequestState transitions. clear, reload, refreshContent and hasContent all
 * work on that same list.
 */
package com.galrotro.android.rx.paginator;

import android.os.Parcel;
import android.os.Parcelable;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.galrotro.android.contract.Paginator;
import com.galrotro.android.rx.RxUtils;
import com.galrotro.android.rx.observer.EmptySubscriber;
import com.galrotro.api.model.helper.ParcelableHelper;
import com.galrotro.api.model.request.RequestState;
import com.galrotro.api.model.response.GalroTroResponse;
import com.galrotro.api.model.response.meta.PaginatedMeta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Scheduler;
import rx.Single;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Produces paginated responses.
 * <p>
 * To manipulate the paginator, call one of the following methods.
 * <p>
 * - {@link #clear()} paginator cancels ongoing requests & clears responses
 * - {@link #reload()} paginator clears its state & loads first page
 * - {@link #loadMore()} paginator loads next page, if able.
 */
@Deprecated
public class RxGalroTroPaginator<ResponseType extends GalroTroResponse<? extends PaginatedMeta>, ResultType> implements Paginator {

    private final static String TAG = "RxGalroTroPaginator";

    private final PaginatedState<ResponseType> state = new DefaultPaginatedState<>();

    private final PaginatedHolder<ResultType> paginatedHolder;

    private final Scheduler subscribe;

    private final Scheduler observe;

    /**
     * A {@link Func2} responsible for returning the next page to be shown, given current {@link GalroTroResponse}s
     * and the current content. Returns null if no more pages exist.
     */
    private final Func2<List<ResponseType>, ResultType, Single<ResponseType>> observableGenerator;

    /**
     * Turns the full list of responses so far into the value published as content; clearing calls
     * it with an empty list.
     */
    private final Func1<List<ResponseType>, Single<ResultType>> resultConverter;

    /**
     * Non-null while a page request runs; it guards against overlapping loads and is cancelled by
     * clear and reload.
     */
    private Subscription subscription;

    /**
     * Every public command goes through this relay so that commands run one at a time in the
     * subscriber below.
     */
    private final PublishRelay<Action> actionRelay = PublishRelay.create();

    public RxGalroTroPaginator(
            final PaginatedHolder<ResultType> paginatedHolder,
            Scheduler subscribe,
            Scheduler observe,
            Func2<List<ResponseType>, ResultType, Single<ResponseType>> next,
            Func1<List<ResponseType>, Single<ResultType>> conversionFunction
    ) {
        this.paginatedHolder = paginatedHolder;
        this.subscribe = subscribe;
        this.observe = observe;

        this.observableGenerator = next;
        this.resultConverter = conversionFunction;

        actionRelay
                .filter(action -> {
                    // Only LOAD_MORE is dropped during a running request; CLEAR and RELOAD always
                    // pass, because they cancel that request.
                    if (action == Action.LOAD_MORE && RxUtils.isSubscribed(subscription)) {
                        return false;
                    }
                    return true;
                })
                .onBackpressureBuffer()
                .subscribe(action -> {
                    switch (action) {
                        case CLEAR:
                            internalClear(true);
                            break;
                        case LOAD_MORE:
                            internalLoadMore();
                            break;
                        // Clears without publishing empty content; since responses is now empty,
                        // the load that follows fetches the first page.
                        case RELOAD:
                            internalClear(false);
                            internalLoadMore();
                            break;
                    }
                });
    }

    private void internalLoadMore() {
        // Checked again because internalLoadMore is reached from RELOAD as well as LOAD_MORE.
        if (RxUtils.isSubscribed(subscription)) {
            return;
        }

        Single<ResponseType> next = observableGenerator.call(state.responses, paginatedHolder.content.getValue());
        // No next page: returns without any state change.
        if (next == null) {
            return;
        }

        // doAfterTerminate resets subscription to null, so the next LOAD_MORE passes the guard.
        subscription = next
                .subscribeOn(subscribe)
                .observeOn(observe)
                .doOnSubscribe(() -> {
                    // Next Loading state
                    paginatedHolder.state.call(RequestState.PENDING);
                    // PENDING is emitted just before IN_FLIGHT, so state observers see both on
                    // every load.
                    paginatedHolder.state.call(RequestState.IN_FLIGHT);
                })
                .map(next1 -> {
                            // The same shared list is appended to and passed on, so the converter
                            // receives every page loaded so far, not just this one.
                            state.responses.add(next1);
                            return state.responses;
                        }
                )
                .flatMap(resultConverter::call)
                .doOnSuccess(paginatedHolder.content)
                .doOnSuccess(result -> {
                    // The generator is asked again with the updated list. For example, after the
                    // last page it returns null, so state goes COMPLETE and then NO_MORE_DATA. The
                    // generator thus runs twice per successful page.
                    paginatedHolder.state.call(RequestState.COMPLETE);
                    // Next Loading state
                    if (observableGenerator.call(state.responses, paginatedHolder.content.getValue()) == null) {
                        paginatedHolder.state.call(RequestState.NO_MORE_DATA);
                    }
                })
                // Next Error state
                .doOnError(paginatedHolder.errors)
                .doOnError(result -> {
                    // The error goes to the errors relay first, then state becomes ERROR. If the
                    // request itself failed, nothing was appended, so a later loadMore asks for
                    // the same page again.
                    paginatedHolder.state.call(RequestState.ERROR);
                })
                .doAfterTerminate(() -> subscription = null)
                .subscribe(new EmptySubscriber<>());
    }

    private void internalClear(boolean notify) {
        // Cancelling first ensures that a response arriving late is not appended after the list is
        // cleared.
        RxUtils.safeUnsubscribe(subscription);
        subscription = null;

        state.responses.clear();

        // Only when notify is set and content already holds a value is an empty result published
        // and state reset to NONE. Otherwise content keeps its last value.
        if (notify && paginatedHolder.content.hasValue()) {
            resultConverter
                    .call(Collections.emptyList())
                    .observeOn(observe)
                    .doOnSuccess(paginatedHolder.content)
                    .subscribe(
                            final_ -> paginatedHolder.state.call(RequestState.NONE),
                            paginatedHolder.errors
                    );
        }
    }

    @Override
    public void loadMore() {
        actionRelay.call(Action.LOAD_MORE);
    }

    @Override
    public void clear() {
        actionRelay.call(Action.CLEAR);
    }

    @Override
    public void reload() {
        actionRelay.call(Action.RELOAD);
    }

    @Override
    public void refreshContent() {
        // Reconverts the current responses without applying schedulers and without changing state.
        resultConverter
                .call(state.responses)
                .subscribe(paginatedHolder.content, paginatedHolder.errors);
    }

    @Override
    public boolean hasContent() {
        // Based on the loaded responses, not on the content relay, so a seeded default value does
        // not count.
        return !state.responses.isEmpty();
    }

    /**
     * Holds the relays a view observes: content replays the latest result, state replays the
     * latest RequestState, and errors are delivered only to current subscribers.
     */
    public static class PaginatedHolder<ResultType> {

        public final BehaviorRelay<ResultType> content = BehaviorRelay.create();

        public final BehaviorRelay<RequestState> state;

        public final PublishRelay<Throwable> errors = PublishRelay.create();

        public PaginatedHolder() {
            this.state = BehaviorRelay.create(RequestState.NONE);
        }

        public PaginatedHolder(RequestState state) {
            this.state = BehaviorRelay.create(state);
        }

        /**
         * Seeding content makes hasValue true from the start, so a clear then publishes the empty
         * conversion.
         */
        public PaginatedHolder(ResultType defaultValue) {
            this();
            content.call(defaultValue);
        }
    }

    /**
     * Parcelable wrapper around the response list; the list is written and read with the same
     * ParcelableHelper polymorphic-list format.
     */
    public static abstract class PaginatedState<ResponseType extends Parcelable> implements Parcelable {

        public List<ResponseType> responses = new ArrayList<>();

        public PaginatedState() {
        }

        protected PaginatedState(Parcel in) {
            this.responses = ParcelableHelper.createPolymorphicList(in);
        }

        /**
         * A null source leaves the list empty.
         */
        public PaginatedState(PaginatedState<ResponseType> copyFrom) {
            if (copyFrom != null) {
                copyFrom.copyTo(this);
            }
        }

        /**
         * Replaces the target's contents in place, keeping its list instance. Called with itself
         * as target, clear runs first and leaves the list empty.
         */
        public void copyTo(PaginatedState<ResponseType> copyTo) {
            copyTo.responses.clear();
            copyTo.responses.addAll(responses);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            ParcelableHelper.writePolymorphicList(dest, this.responses);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static class DefaultPaginatedState<ResponseType extends Parcelable> extends PaginatedState<ResponseType> {

        public DefaultPaginatedState() {
        }

        protected DefaultPaginatedState(Parcel in) {
            super(in);
        }

        /**
         * Creator with raw types, so restored instances carry no element type.
         */
        public static final Creator<DefaultPaginatedState> CREATOR = new Creator<DefaultPaginatedState>() {
            public DefaultPaginatedState createFromParcel(Parcel source) {
                return new DefaultPaginatedState(source);
            }

            public DefaultPaginatedState[] newArray(int size) {
                return new DefaultPaginatedState[size];
            }
        };
    }

    /**
     * Commands queued on actionRelay; RELOAD is a clear without notification followed by a load.
     */
    private enum Action {
        CLEAR,
        LOAD_MORE,
        RELOAD
    }

}
