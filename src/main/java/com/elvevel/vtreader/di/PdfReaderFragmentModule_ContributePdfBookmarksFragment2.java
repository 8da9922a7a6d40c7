/*
 * Registers a Dagger subcomponent for the PdfBookmarksDialog in the pdf.school package. The map
 * key is the Class object itself, so this entry stays distinct from the same-named dialog in the
 * pdf package. dagger.android resolves each dialog's injector through its own key.
 */
package com.elvevel.vtreader.di;

import com.elvevel.vtreader.pdf.school.PdfBookmarksDialog;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = PdfReaderFragmentModule_ContributePdfBookmarksFragment2.PdfBookmarksDialogSubcomponent.class)
public abstract class PdfReaderFragmentModule_ContributePdfBookmarksFragment2 {
  private PdfReaderFragmentModule_ContributePdfBookmarksFragment2() {}

  /**
   * Registering a second factory under the same class key in one component would be a duplicate
   * map key, which Dagger rejects.
   */
  @Binds
  @IntoMap
  @ClassKey(PdfBookmarksDialog.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PdfBookmarksDialogSubcomponent.Factory builder);

  @Subcomponent
  public interface PdfBookmarksDialogSubcomponent extends AndroidInjector<PdfBookmarksDialog> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PdfBookmarksDialog> {}
  }
}
