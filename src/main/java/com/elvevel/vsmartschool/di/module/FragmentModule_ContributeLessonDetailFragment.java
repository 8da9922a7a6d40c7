/*
 * Adds LessonDetailFragment to the class-keyed map of AndroidInjector factories. Injecting a
 * LessonDetailFragment looks up LessonDetailFragment.class there, creates a
 * LessonDetailFragmentSubcomponent for that instance through its Factory, and lets it fill the
 * fields.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.enrolledlessondetail.LessonDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the subcomponent with the parent graph; its factory builds the injector for
 * LessonDetailFragment.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeLessonDetailFragment.LessonDetailFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeLessonDetailFragment {
    private FragmentModule_ContributeLessonDetailFragment() {}

    /**
     * The Factory itself becomes the map value; a second entry keyed by LessonDetailFragment.class
     * would be rejected as a duplicate key.
     */
    @Binds
    @IntoMap
    @ClassKey(LessonDetailFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        LessonDetailFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface LessonDetailFragmentSubcomponent extends AndroidInjector<LessonDetailFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LessonDetailFragment> {}
    }
}
