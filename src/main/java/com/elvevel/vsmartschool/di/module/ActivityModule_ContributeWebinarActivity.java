package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.WebinarActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This is a Dagger module. We use this to bind our Activity class with the Subcomponent.
 *
 */
@dagger.Module(subcomponents = ActivityModule_ContributeWebinarActivity.WebinarActivitySubcomponent.class)
public abstract class ActivityModule_ContributeWebinarActivity {
    /**
     * Private constructor, because Dagger only reads this module's annotations and abstract
     * bindings and never creates an instance of it.
     */
    private ActivityModule_ContributeWebinarActivity() {}

    /**
     * Adds this factory to the injector map under WebinarActivity's class key. Dagger rejects a
     * second entry with the same key in that map.
     */
    @Binds
    @IntoMap
    @ClassKey(WebinarActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(WebinarActivitySubcomponent.Factory builder);

  /**
   * This is the webinar activity's subcomponent. Annotate with {@link Subcomponent}.
   * We also want to create a builder for this subcomponent.
   * So define AndroidInjector.Factory.
   */
    @Subcomponent
  public interface WebinarActivitySubcomponent extends AndroidInjector<WebinarActivity> {
    /**
     * Dagger implements this factory. Its create method takes the WebinarActivity instance and
     * returns the subcomponent that injects it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WebinarActivity> {}
  }
}
