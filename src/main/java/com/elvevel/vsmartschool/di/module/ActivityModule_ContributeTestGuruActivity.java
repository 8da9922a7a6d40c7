package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.testguru.quiz.TestGuruActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This is a Dagger module. We use this to bind our Activity class with the Subcomponent.
 *
 */
@dagger.Module(subcomponents = ActivityModule_ContributeTestGuruActivity.TestGuruActivitySubcomponent.class)
public abstract class ActivityModule_ContributeTestGuruActivity {
    /**
     * Private constructor, because Dagger only reads this module's annotations and abstract
     * bindings and never creates an instance of it.
     */
    private ActivityModule_ContributeTestGuruActivity() {}

    /**
     * Adds this factory to the injector map under TestGuruActivity's class key. Dagger rejects a
     * second entry with the same key in that map.
     */
    @Binds
    @IntoMap
    @ClassKey(TestGuruActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(TestGuruActivitySubcomponent.Factory builder);

    /**
     * This is the TestGuru activity's subcomponent. Annotate with {@link Subcomponent}.
     * We also want to create a builder for this subcomponent.
     * So define AndroidInjector.Factory.
     */
    @Subcomponent
    public interface TestGuruActivitySubcomponent extends AndroidInjector<TestGuruActivity> {
      /**
       * Dagger implements this factory. Its create method takes the TestGuruActivity instance and
       * returns the subcomponent that injects it into that activity.
       */
      @Subcomponent.Factory
      interface Factory extends AndroidInjector.Factory<TestGuruActivity> {}
    }
}
