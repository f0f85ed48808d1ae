/*
 * Dagger factory that builds the tickets carousel presenter by delegating to the module's
 * providePresenter method. The constructor, or create, stores the module and one provider per
 * dependency. get then pulls a value from each provider and passes them, in the module method's
 * parameter order, to the static providePresenter, which rejects a null result. No presenter is
 * cached here, so each get call reaches the module again, and any sharing between calls depends on
 * the providers and the module.
 */
package com.galrotro.android.dayofevent.ticketscarousel.mvp;

import com.galrotro.android.dayofevent.repository.eventtickets.EventTicketsRepository;
import com.galrotro.android.dayofevent.repository.pdf.PdfRepository;
import com.galrotro.android.dayofevent.ui.DayOfEventNavigator;
import com.galrotro.android.dayofevent.ui.util.ScheduleBrightnessHelper;
import com.galrotro.android.rx.scheduler.RxSchedulerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TicketsCarouselMvpModule_ProvidePresenterFactory implements Factory<TicketsCarouselPresenter> {
  /**
   * Module instance whose providePresenter method actually constructs the presenter.
   */
  private final TicketsCarouselMvpModule module;

  private final Provider<EventTicketsRepository> eventTicketsRepositoryProvider;

  private final Provider<PdfRepository> pdfRepositoryProvider;

  private final Provider<DayOfEventNavigator> dayOfEventNavigatorProvider;

  /**
   * Supplies the ScheduleBrightnessHelper that is passed as the screenBrightnessHelper argument.
   */
  private final Provider<ScheduleBrightnessHelper> screenBrightnessHelperProvider;

  private final Provider<RxSchedulerFactory> rxSchedulerFactoryProvider;

  public TicketsCarouselMvpModule_ProvidePresenterFactory(TicketsCarouselMvpModule module,
      Provider<EventTicketsRepository> eventTicketsRepositoryProvider,
      Provider<PdfRepository> pdfRepositoryProvider,
      Provider<DayOfEventNavigator> dayOfEventNavigatorProvider,
      Provider<ScheduleBrightnessHelper> screenBrightnessHelperProvider,
      Provider<RxSchedulerFactory> rxSchedulerFactoryProvider) {
    this.module = module;
    this.eventTicketsRepositoryProvider = eventTicketsRepositoryProvider;
    this.pdfRepositoryProvider = pdfRepositoryProvider;
    this.dayOfEventNavigatorProvider = dayOfEventNavigatorProvider;
    this.screenBrightnessHelperProvider = screenBrightnessHelperProvider;
    this.rxSchedulerFactoryProvider = rxSchedulerFactoryProvider;
  }

  @Override
  public TicketsCarouselPresenter get() {
    // Calls get on every provider at each invocation, in the order repository, PDF repository,
    // navigator, brightness helper, scheduler factory, so provider-side scoping decides whether
    // dependency instances are reused.
    return providePresenter(module, eventTicketsRepositoryProvider.get(), pdfRepositoryProvider.get(), dayOfEventNavigatorProvider.get(), screenBrightnessHelperProvider.get(), rxSchedulerFactoryProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor; it calls no provider.
   */
  public static TicketsCarouselMvpModule_ProvidePresenterFactory create(TicketsCarouselMvpModule module,
      Provider<EventTicketsRepository> eventTicketsRepositoryProvider,
      Provider<PdfRepository> pdfRepositoryProvider,
      Provider<DayOfEventNavigator> dayOfEventNavigatorProvider,
      Provider<ScheduleBrightnessHelper> screenBrightnessHelperProvider,
      Provider<RxSchedulerFactory> rxSchedulerFactoryProvider) {
    return new TicketsCarouselMvpModule_ProvidePresenterFactory(module, eventTicketsRepositoryProvider, pdfRepositoryProvider, dayOfEventNavigatorProvider, screenBrightnessHelperProvider, rxSchedulerFactoryProvider);
  }

  /**
   * Can be used without a factory instance when the dependencies are already resolved.
   */
  public static TicketsCarouselPresenter providePresenter(TicketsCarouselMvpModule instance,
      EventTicketsRepository eventTicketsRepository, PdfRepository pdfRepository,
      DayOfEventNavigator dayOfEventNavigator, ScheduleBrightnessHelper screenBrightnessHelper,
      RxSchedulerFactory rxSchedulerFactory) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers of get never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(eventTicketsRepository, pdfRepository, dayOfEventNavigator, screenBrightnessHelper, rxSchedulerFactory));
  }
}
