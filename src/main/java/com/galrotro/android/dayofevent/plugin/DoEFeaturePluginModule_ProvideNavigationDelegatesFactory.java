/*
 * Gives Dagger the set of navigation delegates by passing the injected plugin set to
 * DoEFeaturePluginModule.INSTANCE.provideNavigationDelegates. get() reads the plugins from its
 * provider and runs that method on each call, and create and the static method let callers skip
 * building the factory by hand.
 */
package com.galrotro.android.dayofevent.plugin;

import com.galrotro.android.dayofevent.ui.DayOfEventNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DoEFeaturePluginModule_ProvideNavigationDelegatesFactory implements Factory<Set<DayOfEventNavigator.NavigationDelegate>> {
  private final Provider<Set<DoEFeaturePlugin>> pluginsProvider;

  public DoEFeaturePluginModule_ProvideNavigationDelegatesFactory(
      Provider<Set<DoEFeaturePlugin>> pluginsProvider) {
    this.pluginsProvider = pluginsProvider;
  }

  @Override
  public Set<DayOfEventNavigator.NavigationDelegate> get() {
    // The plugin set is fetched anew on each call, so the delegates are rebuilt every time.
    return provideNavigationDelegates(pluginsProvider.get());
  }

  public static DoEFeaturePluginModule_ProvideNavigationDelegatesFactory create(
      Provider<Set<DoEFeaturePlugin>> pluginsProvider) {
    return new DoEFeaturePluginModule_ProvideNavigationDelegatesFactory(pluginsProvider);
  }

  public static Set<DayOfEventNavigator.NavigationDelegate> provideNavigationDelegates(
      Set<DoEFeaturePlugin> plugins) {
    // Throws a NullPointerException if the module method returns null, rather than letting a null
    // set reach the navigator.
    return Preconditions.checkNotNullFromProvides(DoEFeaturePluginModule.INSTANCE.provideNavigationDelegates(plugins));
  }
}
