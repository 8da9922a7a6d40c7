/*
 * Registers a Dagger subcomponent that injects BookDetailsFragment and binds its factory into the
 * map that dagger.android uses to look up injectors by class.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.shelf.BookDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeBookDetailsFragment.BookDetailsFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeBookDetailsFragment {

  @Subcomponent
  public interface BookDetailsFragmentSubcomponent extends AndroidInjector<BookDetailsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BookDetailsFragment> {}
  }

  /**
   * The private constructor keeps this abstract module from being instantiated or subclassed
   * outside the class. Dagger reads only its annotations.
   */
  private FragmentModule_ContributeBookDetailsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(BookDetailsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BookDetailsFragmentSubcomponent.Factory factory);
}
