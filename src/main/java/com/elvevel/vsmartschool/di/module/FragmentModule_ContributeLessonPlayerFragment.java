/*
 * Adds LessonPlayerFragment to the class-keyed map of AndroidInjector factories. Injecting a
 * LessonPlayerFragment looks up LessonPlayerFragment.class there, creates a
 * LessonPlayerFragmentSubcomponent for that instance through its Factory, and lets it fill the
 * fields.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.lessonplayer.LessonPlayerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the subcomponent with the parent graph; its factory builds the injector for
 * LessonPlayerFragment.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeLessonPlayerFragment.LessonPlayerFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeLessonPlayerFragment {
    private FragmentModule_ContributeLessonPlayerFragment() {}

    /**
     * The Factory itself becomes the map value; a second entry keyed by LessonPlayerFragment.class
     * would be rejected as a duplicate key.
     */
    @Binds
    @IntoMap
    @ClassKey(LessonPlayerFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        LessonPlayerFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface LessonPlayerFragmentSubcomponent extends AndroidInjector<LessonPlayerFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LessonPlayerFragment> {}
    }
}
