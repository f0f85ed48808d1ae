/*
 * Dagger factory that produces TransferManagerViewModel_AssistedFactory instances. The static
 * create wraps an analytics provider in this factory, and get calls newInstance with that
 * provider. The provider itself is handed over rather than a resolved analytics object, so
 * resolution waits until the assisted factory's create is called.
 */
package com.galrotro.android.transfers.manager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferManagerViewModel_AssistedFactory_Factory implements Factory<TransferManagerViewModel_AssistedFactory> {
  private final Provider<TransferManagerViewModel.TransferManagerAnalytics> actionTrackerProvider;

  public TransferManagerViewModel_AssistedFactory_Factory(
      Provider<TransferManagerViewModel.TransferManagerAnalytics> actionTrackerProvider) {
    this.actionTrackerProvider = actionTrackerProvider;
  }

  @Override
  public TransferManagerViewModel_AssistedFactory get() {
    // Each get builds a new assisted factory around the same stored provider.
    return newInstance(actionTrackerProvider);
  }

  public static TransferManagerViewModel_AssistedFactory_Factory create(
      Provider<TransferManagerViewModel.TransferManagerAnalytics> actionTrackerProvider) {
    return new TransferManagerViewModel_AssistedFactory_Factory(actionTrackerProvider);
  }

  public static TransferManagerViewModel_AssistedFactory newInstance(
      Provider<TransferManagerViewModel.TransferManagerAnalytics> actionTracker) {
    return new TransferManagerViewModel_AssistedFactory(actionTracker);
  }
}
