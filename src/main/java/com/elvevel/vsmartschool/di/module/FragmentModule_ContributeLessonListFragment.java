/*
 * Adds LessonListFragment to the class-keyed map of AndroidInjector factories. Injecting a
 * LessonListFragment looks up LessonListFragment.class there, creates a
 * LessonListFragmentSubcomponent for that instance through its Factory, and lets it fill the
 * fields.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.lessonlist.LessonListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the subcomponent with the parent graph; its factory builds the injector for
 * LessonListFragment.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeLessonListFragment.LessonListFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeLessonListFragment {
    private FragmentModule_ContributeLessonListFragment() {}

    /**
     * The Factory itself becomes the map value; a second entry keyed by LessonListFragment.class
     * would be rejected as a duplicate key.
     */
    @Binds
    @IntoMap
    @ClassKey(LessonListFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        LessonListFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface LessonListFragmentSubcomponent extends AndroidInjector<LessonListFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LessonListFragment> {}
    }
}
