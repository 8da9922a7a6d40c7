/*
 * Lets dagger.android inject PdfBookmarksDialog: the nested subcomponent's factory is bound into
 * the class-keyed map of injector factories, where a DispatchingAndroidInjector looks up the
 * dialog's class and builds a subcomponent that fills its members.
 */
package com.elvevel.vtreader.di.school;

import com.elvevel.vtreader.pdf.school.PdfBookmarksDialog;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      PdfReaderFragmentModule_ContributePdfBookmarksFragment2.PdfBookmarksDialogSubcomponent.class
)
public abstract class PdfReaderFragmentModule_ContributePdfBookmarksFragment2 {
  /**
   * The private constructor means the module is never instantiated and serves only as a holder of
   * abstract bindings.
   */
  private PdfReaderFragmentModule_ContributePdfBookmarksFragment2() {}

  /**
   * Without this map entry, a dispatching injector finds no factory for PdfBookmarksDialog and
   * cannot inject it.
   */
  @Binds
  @IntoMap
  @ClassKey(PdfBookmarksDialog.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PdfBookmarksDialogSubcomponent.Factory builder);

  @Subcomponent
  public interface PdfBookmarksDialogSubcomponent extends AndroidInjector<PdfBookmarksDialog> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<PdfBookmarksDialog> {}
  }
}
