/*
 * Adds MyEnrolledLessonFragment to the class-keyed map of AndroidInjector factories. Injecting a
 * MyEnrolledLessonFragment looks up MyEnrolledLessonFragment.class there, creates a
 * MyEnrolledLessonFragmentSubcomponent for that instance through its Factory, and lets it fill the
 * fields.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.myenrolledlesson.MyEnrolledLessonFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the subcomponent with the parent graph; its factory builds the injector for
 * MyEnrolledLessonFragment.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeMyLessonFragment.MyEnrolledLessonFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeMyLessonFragment {
    private FragmentModule_ContributeMyLessonFragment() {}

    /**
     * The Factory itself becomes the map value; a second entry keyed by
     * MyEnrolledLessonFragment.class would be rejected as a duplicate key.
     */
    @Binds
    @IntoMap
    @ClassKey(MyEnrolledLessonFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        MyEnrolledLessonFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface MyEnrolledLessonFragmentSubcomponent extends AndroidInjector<MyEnrolledLessonFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MyEnrolledLessonFragment> {}
    }
}
