/*
 * Builds FolderManager objects from a Context provider, one String provider and an AppPreference
 * provider. get() resolves them and calls newInstance, which passes four values to the
 * FolderManager constructor, because the single string provider feeds both folder-name parameters.
 */
package com.elvevel.vschoolcore.util;

import android.content.Context;

import com.elvevel.vschoolcore.pref.AppPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FolderManager_Factory implements Factory<FolderManager> {
  private final Provider<Context> contextProvider;

  private final Provider<String> mainFolderSchoolAndMainFolderSumProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  public FolderManager_Factory(Provider<Context> contextProvider,
      Provider<String> mainFolderSchoolAndMainFolderSumProvider,
      Provider<AppPreference> appPreferenceProvider) {
    this.contextProvider = contextProvider;
    this.mainFolderSchoolAndMainFolderSumProvider = mainFolderSchoolAndMainFolderSumProvider;
    this.appPreferenceProvider = appPreferenceProvider;
  }

  @Override
  public FolderManager get() {
    // The string provider is called twice: its first result becomes mainFolderSchool and its
    // second becomes mainFolderSum. Both therefore hold the same text unless that provider returns
    // different values on successive calls.
    return newInstance(contextProvider.get(), mainFolderSchoolAndMainFolderSumProvider.get(), mainFolderSchoolAndMainFolderSumProvider.get(), appPreferenceProvider.get());
  }

  public static FolderManager_Factory create(Provider<Context> contextProvider,
      Provider<String> mainFolderSchoolAndMainFolderSumProvider,
      Provider<AppPreference> appPreferenceProvider) {
    return new FolderManager_Factory(contextProvider, mainFolderSchoolAndMainFolderSumProvider, appPreferenceProvider);
  }

  public static FolderManager newInstance(Context context, String mainFolderSchool,
      String mainFolderSum, AppPreference appPreference) {
    return new FolderManager(context, mainFolderSchool, mainFolderSum, appPreference);
  }
}
