/*
 * Adds LessonPageFragment to the class-keyed map of AndroidInjector factories. Injecting a
 * LessonPageFragment looks up LessonPageFragment.class there, creates a
 * LessonPageFragmentSubcomponent for that instance through its Factory, and lets it fill the
 * fields.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.lessonpage.LessonPageFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the subcomponent with the parent graph; its factory builds the injector for
 * LessonPageFragment.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeLessonPageFragment.LessonPageFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeLessonPageFragment {
    private FragmentModule_ContributeLessonPageFragment() {}

    /**
     * The Factory itself becomes the map value; a second entry keyed by LessonPageFragment.class
     * would be rejected as a duplicate key.
     */
    @Binds
    @IntoMap
    @ClassKey(LessonPageFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        LessonPageFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface LessonPageFragmentSubcomponent extends AndroidInjector<LessonPageFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LessonPageFragment> {}
    }
}
