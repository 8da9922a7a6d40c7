/*
 * Supplies a BookManager by calling VTReaderCoreModule.provideBookManager with an EpubServer and a
 * ReaderRepository. The constructor and create only store the module and the two providers. get
 * resolves both dependencies on every call and hands them to the static provideBookManager. That
 * method turns a null result from the module into a NullPointerException carrying the message
 * shown there.
 */
package com.elvevel.vtreader.di;

import com.elvevel.vtreader.core.repository.ReaderRepository;
import com.elvevel.vtreader.core.util.BookManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.readium.r2_streamer.server.EpubServer;

public final class VTReaderCoreModule_ProvideBookManagerFactory implements Factory<BookManager> {
  private final VTReaderCoreModule module;

  private final Provider<EpubServer> epubServerProvider;

  private final Provider<ReaderRepository> repositoryProvider;

  public VTReaderCoreModule_ProvideBookManagerFactory(VTReaderCoreModule module,
      Provider<EpubServer> epubServerProvider, Provider<ReaderRepository> repositoryProvider) {
    this.module = module;
    this.epubServerProvider = epubServerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Whether repeated calls return the same BookManager depends on scoping applied outside this
   * class; this method itself always calls the module.
   */
  @Override
  public BookManager get() {
    // Java evaluates arguments left to right, so the EpubServer provider runs before the
    // ReaderRepository provider.
    return provideBookManager(module, epubServerProvider.get(), repositoryProvider.get());
  }

  public static VTReaderCoreModule_ProvideBookManagerFactory create(VTReaderCoreModule module,
      Provider<EpubServer> epubServerProvider, Provider<ReaderRepository> repositoryProvider) {
    return new VTReaderCoreModule_ProvideBookManagerFactory(module, epubServerProvider, repositoryProvider);
  }

  public static BookManager provideBookManager(VTReaderCoreModule instance,
      EpubServer epubServer, ReaderRepository repository) {
    // Preconditions.checkNotNull throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideBookManager(epubServer, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
