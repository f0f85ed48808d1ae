/*
 * Builds a TransferManagerViewModel from a caller-supplied initial State, taking the analytics
 * object from an injected Provider each time create runs.
 */
package com.galrotro.android.transfers.manager;

import javax.inject.Inject;
import javax.inject.Provider;

public final class TransferManagerViewModel_AssistedFactory implements TransferManagerViewModel.Factory {
  private final Provider<TransferManagerViewModel.TransferManagerAnalytics> actionTracker;

  @Inject
  public TransferManagerViewModel_AssistedFactory(
      Provider<TransferManagerViewModel.TransferManagerAnalytics> actionTracker) {
    this.actionTracker = actionTracker;
  }

  @Override
  public TransferManagerViewModel create(TransferManagerViewModel.State initialState) {
    // Calls get on every create, so whether view models share one analytics instance depends on
    // how the provider is bound.
    return new TransferManagerViewModel(initialState, actionTracker.get());
  }
}
