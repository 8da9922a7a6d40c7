/*
 * Fills the four injectable fields of a SendOutputActivity. The constructor stores one Provider
 * per field. injectMembers asks each provider for a value and hands it to the matching static
 * setter, which writes it straight into the activity's field. The static setters can also be
 * called on their own to set a single field without building the whole injector, for example when
 * a test supplies its own objects.
 */
package com.elvevel.vsmartschool.modules.lessonplayer.sendoutput;

import androidx.fragment.app.Fragment;

import com.elvevel.vschoolcore.module.lessonpage.LessonPageViewModel;
import com.elvevel.vschoolcore.util.ConnectionUtility;
import com.elvevel.vschoolcore.util.FolderManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SendOutputActivity_MembersInjector implements MembersInjector<SendOutputActivity> {

    /**
     * The providers are kept rather than their values, so each injectMembers call fetches values
     * again through get(). Whether that gives a new object or a shared one is decided by the
     * provider, not here.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;
    private final Provider<ConnectionUtility> connectionUtilityProvider;
    private final Provider<FolderManager> folderManagerProvider;
    private final Provider<LessonPageViewModel> lessonPageViewModelProvider;

    public SendOutputActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
            Provider<ConnectionUtility> connectionUtilityProvider,
            Provider<FolderManager> folderManagerProvider,
            Provider<LessonPageViewModel> lessonPageViewModelProvider) {
        this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
        this.connectionUtilityProvider = connectionUtilityProvider;
        this.folderManagerProvider = folderManagerProvider;
        this.lessonPageViewModelProvider = lessonPageViewModelProvider;
    }

    /**
     * Returns the injector as the MembersInjector interface, so the caller does not depend on this
     * concrete class. Apart from that it does only what the constructor does.
     */
    public static MembersInjector<SendOutputActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
            Provider<ConnectionUtility> connectionUtilityProvider,
            Provider<FolderManager> folderManagerProvider,
            Provider<LessonPageViewModel> lessonPageViewModelProvider) {
        return new SendOutputActivity_MembersInjector(
                dispatchingAndroidInjectorProvider,
                connectionUtilityProvider,
                folderManagerProvider,
                lessonPageViewModelProvider);
    }

    @Override
    public void injectMembers(SendOutputActivity instance) {
        // Fields are set one at a time in this order. If the instance is null, the first provider
        // has already been asked for its value before the first setter fails with a
        // NullPointerException, and no field is set.
        injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        injectConnectionUtility(instance, connectionUtilityProvider.get());
        injectFolderManager(instance, folderManagerProvider.get());
        injectLessonPageViewModel(instance, lessonPageViewModelProvider.get());
    }

    public static void injectDispatchingAndroidInjector(SendOutputActivity instance,
                                                        DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
        // The setter writes the field directly, so this field and the other three must not be
        // private and must be reachable from this package, or this class stops compiling.
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }

    public static void injectConnectionUtility(SendOutputActivity instance,
                                               ConnectionUtility connectionUtility) {
        instance.connectionUtility = connectionUtility;
    }

    public static void injectFolderManager(SendOutputActivity instance, FolderManager folderManager) {
        instance.folderManager = folderManager;
    }

    public static void injectLessonPageViewModel(SendOutputActivity instance,
                                                 LessonPageViewModel lessonPageViewModel) {
        instance.lessonPageViewModel = lessonPageViewModel;
    }
}
