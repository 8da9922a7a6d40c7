package unnamed;

import androidx.fragment.app.Fragment;
import com.elvevel.vschoolcore.di.module.ReaderLibActivityModule_ContributeBlankActivityInjector;
import com.elvevel.vschoolcore.di.module.ReaderLibActivityModule_ContributePdfSchoolActivityInjector;
import com.elvevel.vschoolcore.di.module.ReaderLibActivityModule_ContributeSchoolReaderActivityInjector;
import com.elvevel.vschoolcore.di.module.ReaderLibActivityModule_ContributeSchoolTabActivityInjector;
import com.elvevel.vsmartschool.MainActivity;
import com.elvevel.vsmartschool.WebinarActivity;
import com.elvevel.vsmartschool.di.ViewModelFactory;
import com.elvevel.vsmartschool.di.module.ActivityModule_ContributeMainActivity;
import com.elvevel.vsmartschool.di.module.ActivityModule_ContributeQuizActivity;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeBookDetailsFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeBulletinFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeChangePasswordFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeEditProfileFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeFilterMenuFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeGradeLevelFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeGuideFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeHomeFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeLessonDetailFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeLessonListFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeLessonPageFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeLessonPlayerFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeLoginFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeMyLessonFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeNotificationListFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeOnBoardingFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributePlayerFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeProfileFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeQuizFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeReloginDialog;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeResetPasswordFragment;
import com.elvevel.vsmartschool.modules.bottomsheetdialog.FilterMenuFragment;
import com.elvevel.vsmartschool.modules.browse.GradeLevelFragment;
import com.elvevel.vsmartschool.modules.bulletin.BulletinFragment;
import com.elvevel.vsmartschool.modules.changepassword.ChangePasswordFragment;
import com.elvevel.vsmartschool.modules.editprofile.EditProfileFragment;
import com.elvevel.vsmartschool.modules.enrolledlessondetail.LessonDetailFragment;
import com.elvevel.vsmartschool.modules.guide.GuideFragment;
import com.elvevel.vsmartschool.modules.home.HomeFragment;
import com.elvevel.vsmartschool.modules.lessonlist.LessonListFragment;
import com.elvevel.vsmartschool.modules.lessonpage.LessonPageFragment;
import com.elvevel.vsmartschool.modules.lessonplayer.LessonPlayerFragment;
import com.elvevel.vsmartschool.modules.lessonplayer.PlayerFragment;
import com.elvevel.vsmartschool.modules.lessonplayer.sendoutput.SendOutputActivity;
import com.elvevel.vsmartschool.modules.lessonwebinar.WebinarListFragment;
import com.elvevel.vsmartschool.modules.login.LoginFragment;
import com.elvevel.vsmartschool.modules.login.ReloginDialog;
import com.elvevel.vsmartschool.modules.login.ResetPasswordFragment;
import com.elvevel.vsmartschool.modules.myenrolledlesson.MyEnrolledLessonFragment;
import com.elvevel.vsmartschool.modules.notif.NotificationListFragment;
import com.elvevel.vsmartschool.modules.onboarding.OnBoardingFragment;
import com.elvevel.vsmartschool.modules.profile.ProfileFragment;
import com.elvevel.vsmartschool.modules.quiz.QuizActivity;
import com.elvevel.vsmartschool.modules.quiz.QuizFragment;
import com.elvevel.vsmartschool.modules.shelf.BookDetailsFragment;
import com.elvevel.vsmartschool.modules.shelf.ShelfFragment;
import com.elvevel.vsmartschool.modules.testguru.TestGuruDetailsFragment;
import com.elvevel.vsmartschool.modules.testguru.TestGuruFilterMenuFragment;
import com.elvevel.vsmartschool.modules.testguru.TestGuruFragment;
import com.elvevel.vsmartschool.modules.testguru.dialog.StartTestGuruDialog;
import com.elvevel.vsmartschool.modules.testguru.dialog.SubmitTestGuruDialog;
import com.elvevel.vsmartschool.modules.testguru.quiz.TestGuruActivity;
import com.elvevel.vtreader.activity.BlankActivity;
import com.elvevel.vtreader.activity.school.ReaderFragment;
import com.elvevel.vtreader.activity.school.SchoolReaderActivity;
import com.elvevel.vtreader.core.view.reader.PageFragment;
import com.elvevel.vtreader.di.school.PdfReaderFragmentModule_ContributePdfBookmarksFragment2;
import com.elvevel.vtreader.di.school.ReaderFragmentModule_ContributePageFragment;
import com.elvevel.vtreader.di.school.ReaderFragmentModule_ContributeReaderFragment;
import com.elvevel.vtreader.modules.navigation.school.SchoolTabActivity;
import com.elvevel.vtreader.pdf.school.PdfBookmarksDialog;
import com.elvevel.vtreader.pdf.school.PdfBookmarksDialog_MembersInjector;
import com.elvevel.vtreader.pdf.school.PdfSchoolActivity;
import com.elvevel.vtreader.pdf.school.PdfSchoolActivity_MembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root injector. Each provider field yields the factory for one screen's subcomponent, and a
 * screen can be injected only if its class is a key in the dispatch map built below.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<ReaderLibActivityModule_ContributeBlankActivityInjector.BlankActivitySubcomponent.Factory> blankActivitySubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeBookDetailsFragment.BookDetailsFragmentSubcomponent.Factory> bookDetailsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeBulletinFragment.BulletinFragmentSubcomponent.Factory> bulletinFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeChangePasswordFragment.ChangePasswordFragmentSubcomponent.Factory> changePasswordFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeEditProfileFragment.EditProfileFragmentSubcomponent.Factory> editProfileFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeFilterMenuFragment.FilterMenuFragmentSubcomponent.Factory> filterMenuFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeGradeLevelFragment.GradeLevelFragmentSubcomponent.Factory> gradeLevelFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeGuideFragment.GuideFragmentSubcomponent.Factory> guideFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory> homeFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLessonDetailFragment.LessonDetailFragmentSubcomponent.Factory> lessonDetailFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLessonListFragment.LessonListFragmentSubcomponent.Factory> lessonListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLessonPageFragment.LessonPageFragmentSubcomponent.Factory> lessonPageFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLessonPlayerFragment.LessonPlayerFragmentSubcomponent.Factory> lessonPlayerFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeMyLessonFragment.MyEnrolledLessonFragmentSubcomponent.Factory> myEnrolledLessonFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeNotificationListFragment.NotificationListFragmentSubcomponent.Factory> notificationListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeOnBoardingFragment.OnBoardingFragmentSubcomponent.Factory> onBoardingFragmentSubcomponentFactoryProvider;

  private Provider<ReaderLibActivityModule_ContributePdfSchoolActivityInjector.PdfSchoolActivitySubcomponent.Factory> pdfSchoolActivitySubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributePlayerFragment.PlayerFragmentSubcomponent.Factory> playerFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeProfileFragment.ProfileFragmentSubcomponent.Factory> profileFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeQuizActivity.QuizActivitySubcomponent.Factory> quizActivitySubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeQuizFragment.QuizFragmentSubcomponent.Factory> quizFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeReloginDialog.ReloginDialogSubcomponent.Factory> reloginDialogSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeResetPasswordFragment.ResetPasswordFragmentSubcomponent.Factory> resetPasswordFragmentSubcomponentFactoryProvider;

  private Provider<ReaderLibActivityModule_ContributeSchoolReaderActivityInjector.SchoolReaderActivitySubcomponent.Factory> schoolReaderActivitySubcomponentFactoryProvider;

  private Provider<ReaderLibActivityModule_ContributeSchoolTabActivityInjector.SchoolTabActivitySubcomponent.Factory> schoolTabActivitySubcomponentFactoryProvider;

  /**
   * This is read at injection time by the nested subcomponents, so it must be assigned before any
   * activity or dialog calls inject.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * One instance per SchoolTabActivity. On top of the outer component's bindings, it adds
   * factories for ReaderFragment and PageFragment, so those two fragments can be injected only
   * while hosted here.
   */
  private final class SchoolTabActivitySubcomponentImpl implements ReaderLibActivityModule_ContributeSchoolTabActivityInjector.SchoolTabActivitySubcomponent {
    private Provider<ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent.Factory> readerFragmentSubcomponentFactoryProvider;

    private Provider<ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent.Factory> pageFragmentSubcomponentFactoryProvider;

    /**
     * initialize must run in the constructor so both provider fields are non-null before the
     * dispatch map reads them.
     */
    private SchoolTabActivitySubcomponentImpl(SchoolTabActivity arg0) {

      initialize(arg0);

    }

    /**
     * The raw (Provider) casts are needed because each field has its own concrete factory type,
     * and Java generics will not widen them to Provider<AndroidInjector.Factory<?>>. That is why
     * the unchecked warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // The size hint of 39 equals the number of put calls: 35 outer entries plus the four
      // reader-library ones, ReaderFragment and PageFragment included. Keep it in step when adding
      // or removing a screen. A new map is built on every call, so each dispatcher sees the
      // providers as they are at that moment.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(39).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(WebinarActivity.class, (Provider) webinarActivitySubcomponentFactoryProvider).put(QuizActivity.class, (Provider) quizActivitySubcomponentFactoryProvider).put(TestGuruActivity.class, (Provider) testGuruActivitySubcomponentFactoryProvider).put(SendOutputActivity.class, (Provider) sendOutputActivitySubcomponentFactoryProvider).put(LoginFragment.class, (Provider) loginFragmentSubcomponentFactoryProvider).put(HomeFragment.class, (Provider) homeFragmentSubcomponentFactoryProvider).put(MyEnrolledLessonFragment.class, (Provider) myEnrolledLessonFragmentSubcomponentFactoryProvider).put(GradeLevelFragment.class, (Provider) gradeLevelFragmentSubcomponentFactoryProvider).put(LessonDetailFragment.class, (Provider) lessonDetailFragmentSubcomponentFactoryProvider).put(LessonPageFragment.class, (Provider) lessonPageFragmentSubcomponentFactoryProvider).put(LessonPlayerFragment.class, (Provider) lessonPlayerFragmentSubcomponentFactoryProvider).put(ProfileFragment.class, (Provider) profileFragmentSubcomponentFactoryProvider).put(LessonListFragment.class, (Provider) lessonListFragmentSubcomponentFactoryProvider).put(GuideFragment.class, (Provider) guideFragmentSubcomponentFactoryProvider).put(EditProfileFragment.class, (Provider) editProfileFragmentSubcomponentFactoryProvider).put(ChangePasswordFragment.class, (Provider) changePasswordFragmentSubcomponentFactoryProvider).put(ResetPasswordFragment.class, (Provider) resetPasswordFragmentSubcomponentFactoryProvider).put(FilterMenuFragment.class, (Provider) filterMenuFragmentSubcomponentFactoryProvider).put(OnBoardingFragment.class, (Provider) onBoardingFragmentSubcomponentFactoryProvider).put(PlayerFragment.class, (Provider) playerFragmentSubcomponentFactoryProvider).put(ShelfFragment.class, (Provider) shelfFragmentSubcomponentFactoryProvider).put(BookDetailsFragment.class, (Provider) bookDetailsFragmentSubcomponentFactoryProvider).put(ReloginDialog.class, (Provider) reloginDialogSubcomponentFactoryProvider).put(WebinarListFragment.class, (Provider) webinarListFragmentSubcomponentFactoryProvider).put(QuizFragment.class, (Provider) quizFragmentSubcomponentFactoryProvider).put(TestGuruFragment.class, (Provider) testGuruFragmentSubcomponentFactoryProvider).put(TestGuruDetailsFragment.class, (Provider) testGuruDetailsFragmentSubcomponentFactoryProvider).put(TestGuruFilterMenuFragment.class, (Provider) testGuruFilterMenuFragmentSubcomponentFactoryProvider).put(StartTestGuruDialog.class, (Provider) startTestGuruDialogSubcomponentFactoryProvider).put(SubmitTestGuruDialog.class, (Provider) submitTestGuruDialogSubcomponentFactoryProvider).put(NotificationListFragment.class, (Provider) notificationListFragmentSubcomponentFactoryProvider).put(BulletinFragment.class, (Provider) bulletinFragmentSubcomponentFactoryProvider).put(SchoolReaderActivity.class, (Provider) schoolReaderActivitySubcomponentFactoryProvider).put(SchoolTabActivity.class, (Provider) schoolTabActivitySubcomponentFactoryProvider).put(PdfSchoolActivity.class, (Provider) pdfSchoolActivitySubcomponentFactoryProvider).put(BlankActivity.class, (Provider) blankActivitySubcomponentFactoryProvider).put(ReaderFragment.class, (Provider) readerFragmentSubcomponentFactoryProvider).put(PageFragment.class, (Provider) pageFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Fragments attached to this activity are looked up by their runtime class. A fragment class
     * with no entry makes the dispatcher's inject throw IllegalArgumentException. Activity keys
     * are harmless here because this injector only receives Fragment instances.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // Only class keys are used. The string-keyed map is left empty, so lookup by class name gets
      // no extra entries.
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SchoolTabActivity arg0) {
      // Each get() returns a new factory and nothing is cached. The anonymous class holds a
      // reference to this subcomponent, so every factory it makes is bound to this activity's
      // scope.
      this.readerFragmentSubcomponentFactoryProvider = new Provider<ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent.Factory>() {
        @Override
        public ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent.Factory get() {
          return new ReaderFragmentSubcomponentFactory();
        }
      };
      this.pageFragmentSubcomponentFactoryProvider = new Provider<ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent.Factory>() {
        @Override
        public ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent.Factory get() {
          return new PageFragmentSubcomponentFactory();
        }
      };
    }

    /**
     * Field injection is delegated so that the order of injected members stays in one place.
     */
    @Override
    public void inject(SchoolTabActivity arg0) {
      injectSchoolTabActivity(arg0);
    }
  }

  /**
   * A new subcomponent is created per PdfSchoolActivity instance, so state is never shared between
   * two open PDF screens.
   */
  private final class PdfSchoolActivitySubcomponentFactory implements ReaderLibActivityModule_ContributePdfSchoolActivityInjector.PdfSchoolActivitySubcomponent.Factory {
    @Override
    public ReaderLibActivityModule_ContributePdfSchoolActivityInjector.PdfSchoolActivitySubcomponent create(PdfSchoolActivity arg0) {
      // A null activity fails here with NullPointerException, at creation time rather than later
      // during injection.
      Preconditions.checkNotNull(arg0);
      return new PdfSchoolActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Adds the PdfBookmarksDialog factory for dialogs shown from this activity.
   */
  private final class PdfSchoolActivitySubcomponentImpl implements ReaderLibActivityModule_ContributePdfSchoolActivityInjector.PdfSchoolActivitySubcomponent {
    private Provider<PdfReaderFragmentModule_ContributePdfBookmarksFragment2.PdfBookmarksDialogSubcomponent.Factory> pdfBookmarksDialogSubcomponentFactoryProvider;

    /**
     * The providers are set up in the constructor, so they are ready before inject can be called.
     */
    private PdfSchoolActivitySubcomponentImpl(PdfSchoolActivity arg0) {

      initialize(arg0);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final PdfSchoolActivity arg0) {
      // As with the reader providers, each get() yields a fresh, unscoped factory.
      this.pdfBookmarksDialogSubcomponentFactoryProvider = new Provider<PdfReaderFragmentModule_ContributePdfBookmarksFragment2.PdfBookmarksDialogSubcomponent.Factory>() {
        @Override
        public PdfReaderFragmentModule_ContributePdfBookmarksFragment2.PdfBookmarksDialogSubcomponent.Factory get() {
          return new PdfBookmarksDialogSubcomponentFactory();
        }
      };
    }

    @Override
    public void inject(PdfSchoolActivity arg0) {
      injectPdfSchoolActivity(arg0);
    }

    /**
     * The fragment dispatcher is injected along with the view model factory, so fragments the
     * activity attaches later can find their injectors. viewModelFactoryProvider must already be
     * set at this point, or get() throws NullPointerException.
     */
    private PdfSchoolActivity injectPdfSchoolActivity(PdfSchoolActivity instance) {
      PdfSchoolActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      PdfSchoolActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Creates one bookmark-dialog subcomponent per dialog instance, and rejects null the same way
     * the activity factory does.
     */
    private final class PdfBookmarksDialogSubcomponentFactory implements PdfReaderFragmentModule_ContributePdfBookmarksFragment2.PdfBookmarksDialogSubcomponent.Factory {
      @Override
      public PdfReaderFragmentModule_ContributePdfBookmarksFragment2.PdfBookmarksDialogSubcomponent create(PdfBookmarksDialog arg0) {
        Preconditions.checkNotNull(arg0);
        return new PdfBookmarksDialogSubcomponentImpl(arg0);
      }
    }

    /**
     * Holds no state: the dialog passed to the constructor is not kept, and each inject call works
     * only on its own argument.
     */
    private final class PdfBookmarksDialogSubcomponentImpl implements PdfReaderFragmentModule_ContributePdfBookmarksFragment2.PdfBookmarksDialogSubcomponent {
      private PdfBookmarksDialogSubcomponentImpl(PdfBookmarksDialog arg0) {

      }

      @Override
      public void inject(PdfBookmarksDialog arg0) {
        injectPdfBookmarksDialog(arg0);
      }

      /**
       * Only the view model factory is supplied, so this dialog gets no dispatcher for child
       * fragments. The factory comes from the outer component's provider, so whether it is shared
       * with the host activity depends on that provider's scope.
       */
      private PdfBookmarksDialog injectPdfBookmarksDialog(PdfBookmarksDialog instance) {
        PdfBookmarksDialog_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }
  }
}
