/*
 * Fills the three injectable fields of a WebinarListFragment: a view-model factory, a
 * WebinarViewModel and an AppPreference. injectMembers pulls one value from each stored Provider
 * and passes it to the matching static setter, which assigns the fragment's field. The setters can
 * also be used alone to set one field.
 */
package com.elvevel.vsmartschool.modules.lessonwebinar;

import com.elvevel.vschoolcore.module.webinar.WebinarViewModel;
import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vsmartschool.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebinarListFragment_MembersInjector implements MembersInjector<WebinarListFragment> {

    /**
     * Providers are held instead of values, so every injectMembers call asks each one afresh
     * through get().
     */
    private final Provider<ViewModelFactory> viewModelFactoryProvider;
    private final Provider<WebinarViewModel> webinarViewModelProvider;
    private final Provider<AppPreference> appPreferenceProvider;

    public WebinarListFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
            Provider<WebinarViewModel> webinarViewModelProvider,
            Provider<AppPreference> appPreferenceProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.webinarViewModelProvider = webinarViewModelProvider;
        this.appPreferenceProvider = appPreferenceProvider;
    }

    public static MembersInjector<WebinarListFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider,
            Provider<WebinarViewModel> webinarViewModelProvider,
            Provider<AppPreference> appPreferenceProvider) {
        return new WebinarListFragment_MembersInjector(viewModelFactoryProvider, webinarViewModelProvider,
                appPreferenceProvider);
    }

    @Override
    public void injectMembers(WebinarListFragment instance) {
        // The three fields are filled in this fixed order, with one get() call per provider. The
        // fragment also receives a WebinarViewModel directly, next to the factory, and whichever
        // provider serves it decides whether that object is shared.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectWebinarViewModel(instance, webinarViewModelProvider.get());
        injectAppPreference(instance, appPreferenceProvider.get());
    }

    public static void injectViewModelFactory(WebinarListFragment instance, ViewModelFactory viewModelFactory) {
        // This is a direct field write, so the three target fields must stay non-private and
        // visible from this package.
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectWebinarViewModel(WebinarListFragment instance,
            WebinarViewModel webinarViewModel) {
        instance.webinarViewModel = webinarViewModel;
    }

    public static void injectAppPreference(WebinarListFragment instance, AppPreference appPreference) {
        instance.appPreference = appPreference;
    }
}
