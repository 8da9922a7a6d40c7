package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.lessonplayer.sendoutput.SendOutputActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This is a Dagger module. We use this to bind our Activity class with the Subcomponent.
 *
 */
@dagger.Module(subcomponents = ActivityModule_ContributeSendOutputActivity.SendOutputActivitySubcomponent.class)
public abstract class ActivityModule_ContributeSendOutputActivity {
  /**
   * Private constructor, because Dagger only reads this module's annotations and abstract bindings
   * and never creates an instance of it.
   */
  private ActivityModule_ContributeSendOutputActivity() {}

  /**
   * Adds this factory to the injector map under SendOutputActivity's class key. Dagger rejects a
   * second entry with the same key in that map.
   */
  @Binds
  @IntoMap
  @ClassKey(SendOutputActivity.class)
  abstract AndroidInjector.Factory<?>
  bindAndroidInjectorFactory(SendOutputActivitySubcomponent.Factory builder);

  /**
   * This is the sendoutput activity's subcomponent. Annotate with {@link Subcomponent}.
   * We also want to create a builder for this subcomponent.
   * So define AndroidInjector.Factory.
   */
  @Subcomponent
  public interface SendOutputActivitySubcomponent extends AndroidInjector<SendOutputActivity> {
    /**
     * Dagger implements this factory. Its create method takes the SendOutputActivity instance and
     * returns the subcomponent that injects it into that activity.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SendOutputActivity> {}
  }
}
