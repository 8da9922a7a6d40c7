/*
 * Creates a FolderManager from a Context, two folder strings and an AppPreference. All four are
 * requested from their providers when get is called and passed to AppModule.provideFolderManager.
 * Each get call repeats the lookups and the module call, and a null FolderManager is rejected.
 */
package com.elvevel.vsmartschool.di.module;

import android.content.Context;

import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.FolderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFolderManagerFactory implements Factory<FolderManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Like mainFolderSumProvider below, this is a plain Provider<String>, so the two folder values
   * are told apart only by parameter position. Passing them in the other order to the constructor
   * or to create compiles and exchanges the school and sum folders.
   */
  private final Provider<String> mainFolderSchoolProvider;

  private final Provider<String> mainFolderSumProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  public AppModule_ProvideFolderManagerFactory(AppModule module,
      Provider<Context> contextProvider, Provider<String> mainFolderSchoolProvider,
      Provider<String> mainFolderSumProvider, Provider<AppPreference> appPreferenceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mainFolderSchoolProvider = mainFolderSchoolProvider;
    this.mainFolderSumProvider = mainFolderSumProvider;
    this.appPreferenceProvider = appPreferenceProvider;
  }

  @Override
  public FolderManager get() {
    // The school folder string is fetched before the sum folder string, and both after the
    // Context, matching the parameter order of provideFolderManager.
    return provideFolderManager(module, contextProvider.get(), mainFolderSchoolProvider.get(), mainFolderSumProvider.get(), appPreferenceProvider.get());
  }

  public static AppModule_ProvideFolderManagerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<String> mainFolderSchoolProvider,
      Provider<String> mainFolderSumProvider, Provider<AppPreference> appPreferenceProvider) {
    return new AppModule_ProvideFolderManagerFactory(module, contextProvider, mainFolderSchoolProvider, mainFolderSumProvider, appPreferenceProvider);
  }

  public static FolderManager provideFolderManager(AppModule instance, Context context,
      String mainFolderSchool, String mainFolderSum, AppPreference appPreference) {
    // A null FolderManager from the module is turned into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideFolderManager(context, mainFolderSchool, mainFolderSum, appPreference), "Cannot return null from a non-@Nullable @Provides method");
  }
}
