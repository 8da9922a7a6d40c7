/*
 * Adds QuizFragment to the class-keyed map of AndroidInjector factories. Injecting a QuizFragment
 * looks up QuizFragment.class there, creates a QuizFragmentSubcomponent for that instance through
 * its Factory, and lets it fill the fields.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.quiz.QuizFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the subcomponent with the parent graph; its factory builds the injector for
 * QuizFragment.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeQuizFragment.QuizFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeQuizFragment {
    private FragmentModule_ContributeQuizFragment() {}

    /**
     * The Factory itself becomes the map value; a second entry keyed by QuizFragment.class would
     * be rejected as a duplicate key.
     */
    @Binds
    @IntoMap
    @ClassKey(QuizFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        QuizFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface QuizFragmentSubcomponent extends AndroidInjector<QuizFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<QuizFragment> {}
    }
}
