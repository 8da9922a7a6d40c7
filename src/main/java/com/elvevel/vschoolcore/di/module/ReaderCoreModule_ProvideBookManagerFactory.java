/*
 * Supplies a BookManager by passing an EpubServer and a ReaderRepository to
 * ReaderCoreModule.provideBookManager. Both are fetched from providers on each get(). Both inputs
 * are types that other ReaderCoreModule factories in this package produce. When the component
 * wires those in, asking for a BookManager also pulls the server and the repository, and behind
 * the repository a VTBookDatabase and a PreferenceManager, through their own providers.
 */
package com.elvevel.vschoolcore.di.module;

import com.elvevel.vtreader.core.repository.ReaderRepository;
import com.elvevel.vtreader.core.util.BookManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.readium.r2_streamer.server.EpubServer;

public final class ReaderCoreModule_ProvideBookManagerFactory implements Factory<BookManager> {
  private final ReaderCoreModule module;

  private final Provider<EpubServer> epubServerProvider;

  private final Provider<ReaderRepository> repositoryProvider;

  public ReaderCoreModule_ProvideBookManagerFactory(ReaderCoreModule module,
      Provider<EpubServer> epubServerProvider, Provider<ReaderRepository> repositoryProvider) {
    this.module = module;
    this.epubServerProvider = epubServerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BookManager get() {
    // The EpubServer provider is resolved before the repository provider, following Java's
    // left-to-right argument evaluation.
    return provideBookManager(module, epubServerProvider.get(), repositoryProvider.get());
  }

  public static ReaderCoreModule_ProvideBookManagerFactory create(ReaderCoreModule module,
      Provider<EpubServer> epubServerProvider, Provider<ReaderRepository> repositoryProvider) {
    return new ReaderCoreModule_ProvideBookManagerFactory(module, epubServerProvider, repositoryProvider);
  }

  public static BookManager provideBookManager(ReaderCoreModule instance,
      EpubServer epubServer, ReaderRepository repository) {
    return Preconditions.checkNotNull(instance.provideBookManager(epubServer, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
