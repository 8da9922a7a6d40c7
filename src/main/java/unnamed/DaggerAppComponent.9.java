package unnamed;
import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.ConnectionUtility;
import com.elvevel.vschoolcore.util.FolderManager;
import com.elvevel.vsmartschool.di.ViewModelFactory;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeChangePasswordFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeEditProfileFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeFilterMenuFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeGradeLevelFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeGuideFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeLessonDetailFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeLessonListFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeLessonPageFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeLessonPlayerFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeOnBoardingFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributePlayerFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeProfileFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeResetPasswordFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeShelfFragment;
import com.elvevel.vsmartschool.modules.bottomsheetdialog.FilterMenuFragment;
import com.elvevel.vsmartschool.modules.bottomsheetdialog.FilterMenuFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.browse.GradeLevelFragment;
import com.elvevel.vsmartschool.modules.browse.GradeLevelFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.changepassword.ChangePasswordFragment;
import com.elvevel.vsmartschool.modules.changepassword.ChangePasswordFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.editprofile.EditProfileFragment;
import com.elvevel.vsmartschool.modules.editprofile.EditProfileFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.enrolledlessondetail.LessonDetailFragment;
import com.elvevel.vsmartschool.modules.enrolledlessondetail.LessonDetailFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.guide.GuideFragment;
import com.elvevel.vsmartschool.modules.guide.GuideFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.lessonlist.LessonListFragment;
import com.elvevel.vsmartschool.modules.lessonlist.LessonListFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.lessonpage.LessonPageFragment;
import com.elvevel.vsmartschool.modules.lessonpage.LessonPageFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.lessonplayer.LessonPlayerFragment;
import com.elvevel.vsmartschool.modules.lessonplayer.LessonPlayerFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.lessonplayer.PlayerFragment;
import com.elvevel.vsmartschool.modules.lessonplayer.PlayerFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.login.ResetPasswordFragment;
import com.elvevel.vsmartschool.modules.login.ResetPasswordFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.onboarding.OnBoardingFragment;
import com.elvevel.vsmartschool.modules.onboarding.OnBoardingFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.profile.ProfileFragment;
import com.elvevel.vsmartschool.modules.profile.ProfileFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.shelf.ShelfFragment;
import com.elvevel.vsmartschool.modules.shelf.ShelfFragment_MembersInjector;
import com.elvevel.vsmartschool.util.ConnectionReceiver;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component that fills the injectable fields of each fragment type. Each fragment type has a pair
 * of inner classes: a factory that checks the fragment is non-null, and a subcomponent whose
 * inject() copies values from this component's providers into the fragment. The inner classes are
 * non-static, so each one holds a reference to this component and reads its provider fields when
 * inject() runs, not when it is created.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The values here are read through get() on every inject call. Whether two fragments share one
   * ConnectionUtility or each get a new one depends on how the provider is bound, not on anything
   * in this class.
   */
  private Provider<ConnectionUtility> provideConnectionUtilityProvider;

  private Provider<AppPreference> provideAppPreferenceProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private Provider<FolderManager> provideFolderManagerProvider;

  /**
   * Only GradeLevelFragment receives a ConnectionReceiver. The other fragments that need
   * connectivity receive ConnectionUtility instead.
   */
  private Provider<ConnectionReceiver> provideConnectionReceiverProvider;

  private final class ShelfFragmentSubcomponentImpl
      implements FragmentModule_ContributeShelfFragment.ShelfFragmentSubcomponent {
    /**
     * The fragment argument is not stored. The subcomponent keeps no state of its own, so inject()
     * works on whatever instance it is passed, even if that is not the fragment given to create().
     */
    private ShelfFragmentSubcomponentImpl(ShelfFragment shelfFragment) {
    }

    @Override
    public void inject(ShelfFragment shelfFragment) {
      // The fragment's injected fields stay unset until this call returns. Code in the fragment
      // that reads them must run after injection.
      injectShelfFragment(shelfFragment);
    }

    /**
     * Sets each member through its MembersInjector, one provider get() per field. If a new
     * injectable field is added to ShelfFragment, it needs a matching call here, or it stays null
     * after injection. The returned instance is the same object that was passed in.
     */
    private ShelfFragment injectShelfFragment(ShelfFragment instance) {
      // Each call fetches its own value from the provider. An unscoped binding therefore gives
      // this fragment an instance separate from those handed to other fragments.
      ShelfFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      ShelfFragment_MembersInjector.injectConnectionUtility(instance, provideConnectionUtilityProvider.get());
      ShelfFragment_MembersInjector.injectFolderManager(instance, provideFolderManagerProvider.get());
      ShelfFragment_MembersInjector.injectAppPreference(instance, provideAppPreferenceProvider.get());
      return instance;
    }
  }

  /**
   * Called once per ShelfFragment to build the subcomponent that injects it.
   */
  private final class ShelfFragmentSubcomponentFactory
      implements FragmentModule_ContributeShelfFragment.ShelfFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeShelfFragment.ShelfFragmentSubcomponent create(ShelfFragment shelfFragment) {
      // Fails fast with a NullPointerException when passed null, before any subcomponent is built.
      // inject() itself does no such check.
      Preconditions.checkNotNull(shelfFragment);
      return new ShelfFragmentSubcomponentImpl(shelfFragment);
    }
  }

  /**
   * PlayerFragment receives the view-model factory, ConnectionUtility and AppPreference, but no
   * FolderManager, unlike ShelfFragment.
   */
  private final class PlayerFragmentSubcomponentImpl
      implements FragmentModule_ContributePlayerFragment.PlayerFragmentSubcomponent {
    private PlayerFragmentSubcomponentImpl(PlayerFragment playerFragment) {
    }

    @Override
    public void inject(PlayerFragment playerFragment) {
      injectPlayerFragment(playerFragment);
    }

    /**
     * The three members are set in this order. Each one is fetched fresh from its provider on
     * every inject call.
     */
    private PlayerFragment injectPlayerFragment(PlayerFragment instance) {
      PlayerFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      PlayerFragment_MembersInjector.injectConnectionUtility(instance, provideConnectionUtilityProvider.get());
      PlayerFragment_MembersInjector.injectAppPreference(instance, provideAppPreferenceProvider.get());
      return instance;
    }
  }

  private final class PlayerFragmentSubcomponentFactory
      implements FragmentModule_ContributePlayerFragment.PlayerFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributePlayerFragment.PlayerFragmentSubcomponent create(PlayerFragment playerFragment) {
      // Rejects a null fragment with a NullPointerException before anything is built.
      Preconditions.checkNotNull(playerFragment);
      return new PlayerFragmentSubcomponentImpl(playerFragment);
    }
  }

  /**
   * OnBoardingFragment needs only the view-model factory. The same single-field pattern is used
   * for the filter menu, password, profile, guide and lesson detail fragments.
   */
  private final class OnBoardingFragmentSubcomponentImpl
      implements FragmentModule_ContributeOnBoardingFragment.OnBoardingFragmentSubcomponent {
    private OnBoardingFragmentSubcomponentImpl(OnBoardingFragment onBoardingFragment) {
    }

    @Override
    public void inject(OnBoardingFragment onBoardingFragment) {
      injectOnBoardingFragment(onBoardingFragment);
    }

    /**
     * A single member is set here, so any other injectable field on OnBoardingFragment would be
     * left null.
     */
    private OnBoardingFragment injectOnBoardingFragment(OnBoardingFragment instance) {
      OnBoardingFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class OnBoardingFragmentSubcomponentFactory
      implements FragmentModule_ContributeOnBoardingFragment.OnBoardingFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeOnBoardingFragment.OnBoardingFragmentSubcomponent create(OnBoardingFragment onBoardingFragment) {
      Preconditions.checkNotNull(onBoardingFragment);
      return new OnBoardingFragmentSubcomponentImpl(onBoardingFragment);
    }
  }

  /**
   * The filter menu receives only the view-model factory, like the other single-dependency
   * fragments.
   */
  private final class FilterMenuFragmentSubcomponentImpl
      implements FragmentModule_ContributeFilterMenuFragment.FilterMenuFragmentSubcomponent {
    private FilterMenuFragmentSubcomponentImpl(FilterMenuFragment filterMenuFragment) {
    }

    @Override
    public void inject(FilterMenuFragment filterMenuFragment) {
      injectFilterMenuFragment(filterMenuFragment);
    }

    private FilterMenuFragment injectFilterMenuFragment(FilterMenuFragment instance) {
      FilterMenuFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class FilterMenuFragmentSubcomponentFactory
      implements FragmentModule_ContributeFilterMenuFragment.FilterMenuFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeFilterMenuFragment.FilterMenuFragmentSubcomponent create(FilterMenuFragment filterMenuFragment) {
      Preconditions.checkNotNull(filterMenuFragment);
      return new FilterMenuFragmentSubcomponentImpl(filterMenuFragment);
    }
  }

  /**
   * ResetPasswordFragment and ChangePasswordFragment each get their own subcomponent, even though
   * both inject only the view-model factory.
   */
  private final class ResetPasswordFragmentSubcomponentImpl
      implements FragmentModule_ContributeResetPasswordFragment.ResetPasswordFragmentSubcomponent {
    private ResetPasswordFragmentSubcomponentImpl(ResetPasswordFragment resetPasswordFragment) {
    }

    @Override
    public void inject(ResetPasswordFragment resetPasswordFragment) {
      injectResetPasswordFragment(resetPasswordFragment);
    }

    private ResetPasswordFragment injectResetPasswordFragment(ResetPasswordFragment instance) {
      ResetPasswordFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ResetPasswordFragmentSubcomponentFactory
      implements FragmentModule_ContributeResetPasswordFragment.ResetPasswordFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeResetPasswordFragment.ResetPasswordFragmentSubcomponent create(ResetPasswordFragment resetPasswordFragment) {
      Preconditions.checkNotNull(resetPasswordFragment);
      return new ResetPasswordFragmentSubcomponentImpl(resetPasswordFragment);
    }
  }

  private final class ChangePasswordFragmentSubcomponentImpl
      implements FragmentModule_ContributeChangePasswordFragment.ChangePasswordFragmentSubcomponent {
    private ChangePasswordFragmentSubcomponentImpl(ChangePasswordFragment changePasswordFragment) {
    }

    @Override
    public void inject(ChangePasswordFragment changePasswordFragment) {
      injectChangePasswordFragment(changePasswordFragment);
    }

    private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
      ChangePasswordFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ChangePasswordFragmentSubcomponentFactory
      implements FragmentModule_ContributeChangePasswordFragment.ChangePasswordFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeChangePasswordFragment.ChangePasswordFragmentSubcomponent create(ChangePasswordFragment changePasswordFragment) {
      Preconditions.checkNotNull(changePasswordFragment);
      return new ChangePasswordFragmentSubcomponentImpl(changePasswordFragment);
    }
  }

  /**
   * EditProfileFragment and ProfileFragment are injected separately, and each receives only the
   * view-model factory.
   */
  private final class EditProfileFragmentSubcomponentImpl
      implements FragmentModule_ContributeEditProfileFragment.EditProfileFragmentSubcomponent {
    private EditProfileFragmentSubcomponentImpl(EditProfileFragment editProfileFragment) {
    }

    @Override
    public void inject(EditProfileFragment editProfileFragment) {
      injectEditProfileFragment(editProfileFragment);
    }

    private EditProfileFragment injectEditProfileFragment(EditProfileFragment instance) {
      EditProfileFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class EditProfileFragmentSubcomponentFactory
      implements FragmentModule_ContributeEditProfileFragment.EditProfileFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeEditProfileFragment.EditProfileFragmentSubcomponent create(EditProfileFragment editProfileFragment) {
      Preconditions.checkNotNull(editProfileFragment);
      return new EditProfileFragmentSubcomponentImpl(editProfileFragment);
    }
  }

  private final class GuideFragmentSubcomponentImpl
      implements FragmentModule_ContributeGuideFragment.GuideFragmentSubcomponent {
    private GuideFragmentSubcomponentImpl(GuideFragment guideFragment) {
    }

    @Override
    public void inject(GuideFragment guideFragment) {
      injectGuideFragment(guideFragment);
    }

    private GuideFragment injectGuideFragment(GuideFragment instance) {
      GuideFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class GuideFragmentSubcomponentFactory
      implements FragmentModule_ContributeGuideFragment.GuideFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeGuideFragment.GuideFragmentSubcomponent create(GuideFragment guideFragment) {
      Preconditions.checkNotNull(guideFragment);
      return new GuideFragmentSubcomponentImpl(guideFragment);
    }
  }

  /**
   * LessonListFragment receives the view-model factory and AppPreference, but no connectivity
   * helper.
   */
  private final class LessonListFragmentSubcomponentImpl
      implements FragmentModule_ContributeLessonListFragment.LessonListFragmentSubcomponent {
    private LessonListFragmentSubcomponentImpl(LessonListFragment lessonListFragment) {
    }

    @Override
    public void inject(LessonListFragment lessonListFragment) {
      injectLessonListFragment(lessonListFragment);
    }

    /**
     * Both members come from their providers at injection time. An AppPreference bound without a
     * scope would be a new object for each list fragment.
     */
    private LessonListFragment injectLessonListFragment(LessonListFragment instance) {
      LessonListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      LessonListFragment_MembersInjector.injectAppPreference(instance, provideAppPreferenceProvider.get());
      return instance;
    }
  }

  private final class LessonListFragmentSubcomponentFactory
      implements FragmentModule_ContributeLessonListFragment.LessonListFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeLessonListFragment.LessonListFragmentSubcomponent create(LessonListFragment lessonListFragment) {
      Preconditions.checkNotNull(lessonListFragment);
      return new LessonListFragmentSubcomponentImpl(lessonListFragment);
    }
  }

  private final class ProfileFragmentSubcomponentImpl
      implements FragmentModule_ContributeProfileFragment.ProfileFragmentSubcomponent {
    private ProfileFragmentSubcomponentImpl(ProfileFragment profileFragment) {
    }

    @Override
    public void inject(ProfileFragment profileFragment) {
      injectProfileFragment(profileFragment);
    }

    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      ProfileFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ProfileFragmentSubcomponentFactory
      implements FragmentModule_ContributeProfileFragment.ProfileFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeProfileFragment.ProfileFragmentSubcomponent create(ProfileFragment profileFragment) {
      Preconditions.checkNotNull(profileFragment);
      return new ProfileFragmentSubcomponentImpl(profileFragment);
    }
  }

  /**
   * LessonPlayerFragment has the same three dependencies as PlayerFragment. If either fragment's
   * fields change, both injection methods need the matching edit.
   */
  private final class LessonPlayerFragmentSubcomponentImpl
      implements FragmentModule_ContributeLessonPlayerFragment.LessonPlayerFragmentSubcomponent {
    private LessonPlayerFragmentSubcomponentImpl(LessonPlayerFragment lessonPlayerFragment) {
    }

    @Override
    public void inject(LessonPlayerFragment lessonPlayerFragment) {
      injectLessonPlayerFragment(lessonPlayerFragment);
    }

    private LessonPlayerFragment injectLessonPlayerFragment(LessonPlayerFragment instance) {
      LessonPlayerFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      LessonPlayerFragment_MembersInjector.injectConnectionUtility(instance, provideConnectionUtilityProvider.get());
      LessonPlayerFragment_MembersInjector.injectAppPreference(instance, provideAppPreferenceProvider.get());
      return instance;
    }
  }

  private final class LessonPlayerFragmentSubcomponentFactory
      implements FragmentModule_ContributeLessonPlayerFragment.LessonPlayerFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeLessonPlayerFragment.LessonPlayerFragmentSubcomponent create(LessonPlayerFragment lessonPlayerFragment) {
      Preconditions.checkNotNull(lessonPlayerFragment);
      return new LessonPlayerFragmentSubcomponentImpl(lessonPlayerFragment);
    }
  }

  /**
   * LessonPageFragment receives the view-model factory and ConnectionUtility, but no
   * AppPreference.
   */
  private final class LessonPageFragmentSubcomponentImpl
      implements FragmentModule_ContributeLessonPageFragment.LessonPageFragmentSubcomponent {
    private LessonPageFragmentSubcomponentImpl(LessonPageFragment lessonPageFragment) {
    }

    @Override
    public void inject(LessonPageFragment lessonPageFragment) {
      injectLessonPageFragment(lessonPageFragment);
    }

    private LessonPageFragment injectLessonPageFragment(LessonPageFragment instance) {
      LessonPageFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      LessonPageFragment_MembersInjector.injectConnectionUtility(instance, provideConnectionUtilityProvider.get());
      return instance;
    }
  }

  private final class LessonPageFragmentSubcomponentFactory
      implements FragmentModule_ContributeLessonPageFragment.LessonPageFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeLessonPageFragment.LessonPageFragmentSubcomponent create(LessonPageFragment lessonPageFragment) {
      Preconditions.checkNotNull(lessonPageFragment);
      return new LessonPageFragmentSubcomponentImpl(lessonPageFragment);
    }
  }

  /**
   * LessonDetailFragment receives only the view-model factory.
   */
  private final class LessonDetailFragmentSubcomponentImpl
      implements FragmentModule_ContributeLessonDetailFragment.LessonDetailFragmentSubcomponent {
    private LessonDetailFragmentSubcomponentImpl(LessonDetailFragment lessonDetailFragment) {
    }

    @Override
    public void inject(LessonDetailFragment lessonDetailFragment) {
      injectLessonDetailFragment(lessonDetailFragment);
    }

    private LessonDetailFragment injectLessonDetailFragment(LessonDetailFragment instance) {
      LessonDetailFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class LessonDetailFragmentSubcomponentFactory
      implements FragmentModule_ContributeLessonDetailFragment.LessonDetailFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeLessonDetailFragment.LessonDetailFragmentSubcomponent create(LessonDetailFragment lessonDetailFragment) {
      Preconditions.checkNotNull(lessonDetailFragment);
      return new LessonDetailFragmentSubcomponentImpl(lessonDetailFragment);
    }
  }

  /**
   * GradeLevelFragment is the only fragment wired to ConnectionReceiver, alongside the view-model
   * factory and AppPreference.
   */
  private final class GradeLevelFragmentSubcomponentImpl
      implements FragmentModule_ContributeGradeLevelFragment.GradeLevelFragmentSubcomponent {
    private GradeLevelFragmentSubcomponentImpl(GradeLevelFragment gradeLevelFragment) {
    }

    @Override
    public void inject(GradeLevelFragment gradeLevelFragment) {
      injectGradeLevelFragment(gradeLevelFragment);
    }

    private GradeLevelFragment injectGradeLevelFragment(GradeLevelFragment instance) {
      GradeLevelFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      // The receiver is taken from the component's ConnectionReceiver provider. Whether it is
      // shared with other users depends on the provider's binding.
      GradeLevelFragment_MembersInjector.injectConnectionReceiver(instance, provideConnectionReceiverProvider.get());
      GradeLevelFragment_MembersInjector.injectAppPreference(instance, provideAppPreferenceProvider.get());
      return instance;
    }
  }

  private final class GradeLevelFragmentSubcomponentFactory
      implements FragmentModule_ContributeGradeLevelFragment.GradeLevelFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeGradeLevelFragment.GradeLevelFragmentSubcomponent create(GradeLevelFragment gradeLevelFragment) {
      // A null fragment stops here with a NullPointerException, the same as in every other factory
      // in this component.
      Preconditions.checkNotNull(gradeLevelFragment);
      return new GradeLevelFragmentSubcomponentImpl(gradeLevelFragment);
    }
  }
}
