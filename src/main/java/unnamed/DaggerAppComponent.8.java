package unnamed;
import com.elvevel.vschoolcore.di.module.ReaderLibActivityModule_ContributeSchoolReaderActivityInjector;
import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.ConnectionUtility;
import com.elvevel.vschoolcore.util.FolderManager;
import com.elvevel.vsmartschool.di.ViewModelFactory;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeBookDetailsFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeBulletinFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeNotificationListFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeQuizFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeReloginDialog;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeShelfFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeStartTestGuruDialog;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeSubmitTestGuruDialog;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeTestGuruDetailsFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeTestGuruFilterMenuFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeTestGuruFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeWebinarListFragment;
import com.elvevel.vsmartschool.modules.bulletin.BulletinFragment;
import com.elvevel.vsmartschool.modules.bulletin.BulletinFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.lessonwebinar.WebinarListFragment;
import com.elvevel.vsmartschool.modules.lessonwebinar.WebinarListFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.login.ReloginDialog;
import com.elvevel.vsmartschool.modules.login.ReloginDialog_MembersInjector;
import com.elvevel.vsmartschool.modules.notif.NotificationListFragment;
import com.elvevel.vsmartschool.modules.notif.NotificationListFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.quiz.QuizFragment;
import com.elvevel.vsmartschool.modules.quiz.QuizFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.shelf.BookDetailsFragment;
import com.elvevel.vsmartschool.modules.shelf.BookDetailsFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.shelf.ShelfFragment;
import com.elvevel.vsmartschool.modules.testguru.TestGuruDetailsFragment;
import com.elvevel.vsmartschool.modules.testguru.TestGuruDetailsFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.testguru.TestGuruFilterMenuFragment;
import com.elvevel.vsmartschool.modules.testguru.TestGuruFilterMenuFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.testguru.TestGuruFragment;
import com.elvevel.vsmartschool.modules.testguru.TestGuruFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.testguru.dialog.StartTestGuruDialog;
import com.elvevel.vsmartschool.modules.testguru.dialog.StartTestGuruDialog_MembersInjector;
import com.elvevel.vsmartschool.modules.testguru.dialog.SubmitTestGuruDialog;
import com.elvevel.vsmartschool.modules.testguru.dialog.SubmitTestGuruDialog_MembersInjector;
import com.elvevel.vtreader.activity.school.ReaderFragment;
import com.elvevel.vtreader.activity.school.ReaderFragment_MembersInjector;
import com.elvevel.vtreader.activity.school.SchoolReaderActivity;
import com.elvevel.vtreader.activity.school.SchoolReaderActivity_MembersInjector;
import com.elvevel.vtreader.core.view.reader.PageFragment;
import com.elvevel.vtreader.core.view.reader.PageFragment_MembersInjector;
import com.elvevel.vtreader.di.school.ReaderFragmentModule_ContributePageFragment;
import com.elvevel.vtreader.di.school.ReaderFragmentModule_ContributeReaderFragment;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component behind AppComponent. Every subcomponent below is a non-static inner class, so all
 * of them read the same four provider fields of this one enclosing instance. A binding changed
 * here reaches every screen and dialog at once.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Read with get() on every injection and never cached by a subcomponent, so each target receives
   * whatever this provider yields at the moment its inject call runs. Every injected screen in
   * this file takes it.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Injected only into TestGuruDetailsFragment, QuizFragment, ReloginDialog and
   * BookDetailsFragment.
   */
  private Provider<ConnectionUtility> provideConnectionUtilityProvider;

  /**
   * Injected only into WebinarListFragment and BookDetailsFragment.
   */
  private Provider<AppPreference> provideAppPreferenceProvider;

  /**
   * Injected only into BookDetailsFragment.
   */
  private Provider<FolderManager> provideFolderManagerProvider;

  /**
   * All factories follow one rule: create rejects a null target, then builds a new subcomponent on
   * each call. The same target must be passed again to inject, because create does not keep it.
   */
  private final class SchoolReaderActivitySubcomponentFactory implements ReaderLibActivityModule_ContributeSchoolReaderActivityInjector.SchoolReaderActivitySubcomponent.Factory {
    @Override
    public ReaderLibActivityModule_ContributeSchoolReaderActivityInjector.SchoolReaderActivitySubcomponent create(SchoolReaderActivity arg0) {
      // Preconditions.checkNotNull throws NullPointerException on null, so no subcomponent is ever
      // built for a missing activity.
      Preconditions.checkNotNull(arg0);
      return new SchoolReaderActivitySubcomponentImpl(arg0);
    }
  }

  private final class BulletinFragmentSubcomponentFactory implements FragmentModule_ContributeBulletinFragment.BulletinFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeBulletinFragment.BulletinFragmentSubcomponent create(BulletinFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new BulletinFragmentSubcomponentImpl(arg0);
    }
  }

  private final class NotificationListFragmentSubcomponentFactory implements FragmentModule_ContributeNotificationListFragment.NotificationListFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeNotificationListFragment.NotificationListFragmentSubcomponent create(NotificationListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new NotificationListFragmentSubcomponentImpl(arg0);
    }
  }

  private final class SubmitTestGuruDialogSubcomponentFactory implements FragmentModule_ContributeSubmitTestGuruDialog.SubmitTestGuruDialogSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeSubmitTestGuruDialog.SubmitTestGuruDialogSubcomponent create(SubmitTestGuruDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new SubmitTestGuruDialogSubcomponentImpl(arg0);
    }
  }

  private final class StartTestGuruDialogSubcomponentFactory implements FragmentModule_ContributeStartTestGuruDialog.StartTestGuruDialogSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeStartTestGuruDialog.StartTestGuruDialogSubcomponent create(StartTestGuruDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new StartTestGuruDialogSubcomponentImpl(arg0);
    }
  }

  private final class TestGuruFilterMenuFragmentSubcomponentFactory implements FragmentModule_ContributeTestGuruFilterMenuFragment.TestGuruFilterMenuFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeTestGuruFilterMenuFragment.TestGuruFilterMenuFragmentSubcomponent create(TestGuruFilterMenuFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TestGuruFilterMenuFragmentSubcomponentImpl(arg0);
    }
  }

  private final class TestGuruDetailsFragmentSubcomponentFactory implements FragmentModule_ContributeTestGuruDetailsFragment.TestGuruDetailsFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeTestGuruDetailsFragment.TestGuruDetailsFragmentSubcomponent create(TestGuruDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TestGuruDetailsFragmentSubcomponentImpl(arg0);
    }
  }

  private final class TestGuruFragmentSubcomponentFactory implements FragmentModule_ContributeTestGuruFragment.TestGuruFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeTestGuruFragment.TestGuruFragmentSubcomponent create(TestGuruFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TestGuruFragmentSubcomponentImpl(arg0);
    }
  }

  private final class QuizFragmentSubcomponentFactory implements FragmentModule_ContributeQuizFragment.QuizFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeQuizFragment.QuizFragmentSubcomponent create(QuizFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new QuizFragmentSubcomponentImpl(arg0);
    }
  }

  private final class WebinarListFragmentSubcomponentFactory implements FragmentModule_ContributeWebinarListFragment.WebinarListFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeWebinarListFragment.WebinarListFragmentSubcomponent create(WebinarListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new WebinarListFragmentSubcomponentImpl(arg0);
    }
  }

  private final class ReloginDialogSubcomponentFactory implements FragmentModule_ContributeReloginDialog.ReloginDialogSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeReloginDialog.ReloginDialogSubcomponent create(ReloginDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new ReloginDialogSubcomponentImpl(arg0);
    }
  }

  private final class BookDetailsFragmentSubcomponentFactory implements FragmentModule_ContributeBookDetailsFragment.BookDetailsFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeBookDetailsFragment.BookDetailsFragmentSubcomponent create(BookDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new BookDetailsFragmentSubcomponentImpl(arg0);
    }
  }

  private final class SchoolReaderActivitySubcomponentImpl implements ReaderLibActivityModule_ContributeSchoolReaderActivityInjector.SchoolReaderActivitySubcomponent {
    /**
     * The activity argument is dropped. Only the object later given to inject gets its fields set,
     * so this subcomponent holds no reference to any activity.
     */
    private SchoolReaderActivitySubcomponentImpl(SchoolReaderActivity arg0) {
    }

    /**
     * Only this activity receives a fragment injector, and the page and reader fragment factories
     * are nested inside this subcomponent rather than the root. The fragment injector is set
     * before the view-model factory. If getting it throws, the view-model factory is never set.
     */
    private SchoolReaderActivity injectSchoolReaderActivity(SchoolReaderActivity instance) {
      SchoolReaderActivity_MembersInjector.injectDispatchingAndroidFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      SchoolReaderActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * The instance returned by the helper is discarded. Fields are set on the caller's object in
     * place.
     */
    @Override
    public void inject(SchoolReaderActivity arg0) {
      injectSchoolReaderActivity(arg0);
    }

    /**
     * Nested inside the activity subcomponent, so a page subcomponent can be built only through an
     * existing SchoolReaderActivitySubcomponentImpl. It still resolves viewModelFactoryProvider
     * from the root.
     */
    private final class PageFragmentSubcomponentFactory implements ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent.Factory {
      @Override
      public ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent create(PageFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new PageFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Same nesting as the page factory: reader fragments are tied to an activity subcomponent
     * instance, not to the root.
     */
    private final class ReaderFragmentSubcomponentFactory implements ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent.Factory {
      @Override
      public ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent create(ReaderFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new ReaderFragmentSubcomponentImpl(arg0);
      }
    }

    private final class PageFragmentSubcomponentImpl implements ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent {
      /**
       * The page fragment argument is not stored. inject must receive the instance to fill.
       */
      private PageFragmentSubcomponentImpl(PageFragment arg0) {
      }

      private PageFragment injectPageFragment(PageFragment instance) {
        PageFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }

      @Override
      public void inject(PageFragment arg0) {
        injectPageFragment(arg0);
      }
    }

    private final class ReaderFragmentSubcomponentImpl implements ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent {
      private ReaderFragmentSubcomponentImpl(ReaderFragment arg0) {
      }

      private ReaderFragment injectReaderFragment(ReaderFragment instance) {
        ReaderFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }

      @Override
      public void inject(ReaderFragment arg0) {
        injectReaderFragment(arg0);
      }
    }
  }

  /**
   * Takes only the view-model factory. NotificationListFragment, both TestGuru dialogs, the filter
   * menu, TestGuruFragment, PageFragment and ReaderFragment share this shape. A new injected field
   * on one of those classes needs its own setter call in the matching helper.
   */
  private final class BulletinFragmentSubcomponentImpl implements FragmentModule_ContributeBulletinFragment.BulletinFragmentSubcomponent {
    private BulletinFragmentSubcomponentImpl(BulletinFragment arg0) {
    }

    private BulletinFragment injectBulletinFragment(BulletinFragment instance) {
      BulletinFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(BulletinFragment arg0) {
      injectBulletinFragment(arg0);
    }
  }

  private final class NotificationListFragmentSubcomponentImpl implements FragmentModule_ContributeNotificationListFragment.NotificationListFragmentSubcomponent {
    private NotificationListFragmentSubcomponentImpl(NotificationListFragment arg0) {
    }

    private NotificationListFragment injectNotificationListFragment(NotificationListFragment instance) {
      NotificationListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(NotificationListFragment arg0) {
      injectNotificationListFragment(arg0);
    }
  }

  private final class SubmitTestGuruDialogSubcomponentImpl implements FragmentModule_ContributeSubmitTestGuruDialog.SubmitTestGuruDialogSubcomponent {
    private SubmitTestGuruDialogSubcomponentImpl(SubmitTestGuruDialog arg0) {
    }

    private SubmitTestGuruDialog injectSubmitTestGuruDialog(SubmitTestGuruDialog instance) {
      SubmitTestGuruDialog_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SubmitTestGuruDialog arg0) {
      injectSubmitTestGuruDialog(arg0);
    }
  }

  private final class StartTestGuruDialogSubcomponentImpl implements FragmentModule_ContributeStartTestGuruDialog.StartTestGuruDialogSubcomponent {
    private StartTestGuruDialogSubcomponentImpl(StartTestGuruDialog arg0) {
    }

    private StartTestGuruDialog injectStartTestGuruDialog(StartTestGuruDialog instance) {
      StartTestGuruDialog_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(StartTestGuruDialog arg0) {
      injectStartTestGuruDialog(arg0);
    }
  }

  private final class TestGuruFilterMenuFragmentSubcomponentImpl implements FragmentModule_ContributeTestGuruFilterMenuFragment.TestGuruFilterMenuFragmentSubcomponent {
    private TestGuruFilterMenuFragmentSubcomponentImpl(TestGuruFilterMenuFragment arg0) {
    }

    private TestGuruFilterMenuFragment injectTestGuruFilterMenuFragment(TestGuruFilterMenuFragment instance) {
      TestGuruFilterMenuFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(TestGuruFilterMenuFragment arg0) {
      injectTestGuruFilterMenuFragment(arg0);
    }
  }

  private final class TestGuruDetailsFragmentSubcomponentImpl implements FragmentModule_ContributeTestGuruDetailsFragment.TestGuruDetailsFragmentSubcomponent {
    private TestGuruDetailsFragmentSubcomponentImpl(TestGuruDetailsFragment arg0) {
    }

    /**
     * Fields are set in order: view-model factory, then connection utility. An exception from
     * either get() propagates out of inject and leaves the later field unset.
     */
    private TestGuruDetailsFragment injectTestGuruDetailsFragment(TestGuruDetailsFragment instance) {
      TestGuruDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      TestGuruDetailsFragment_MembersInjector.injectConnectionUtility(instance, provideConnectionUtilityProvider.get());
      return instance;
    }

    @Override
    public void inject(TestGuruDetailsFragment arg0) {
      injectTestGuruDetailsFragment(arg0);
    }
  }

  private final class TestGuruFragmentSubcomponentImpl implements FragmentModule_ContributeTestGuruFragment.TestGuruFragmentSubcomponent {
    private TestGuruFragmentSubcomponentImpl(TestGuruFragment arg0) {
    }

    private TestGuruFragment injectTestGuruFragment(TestGuruFragment instance) {
      TestGuruFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(TestGuruFragment arg0) {
      injectTestGuruFragment(arg0);
    }
  }

  private final class QuizFragmentSubcomponentImpl implements FragmentModule_ContributeQuizFragment.QuizFragmentSubcomponent {
    private QuizFragmentSubcomponentImpl(QuizFragment arg0) {
    }

    /**
     * The view-model factory is set before the connection utility. A failing provider stops
     * injection partway, with the earlier field already set.
     */
    private QuizFragment injectQuizFragment(QuizFragment instance) {
      QuizFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      QuizFragment_MembersInjector.injectConnectionUtility(instance, provideConnectionUtilityProvider.get());
      return instance;
    }

    @Override
    public void inject(QuizFragment arg0) {
      injectQuizFragment(arg0);
    }
  }

  private final class WebinarListFragmentSubcomponentImpl implements FragmentModule_ContributeWebinarListFragment.WebinarListFragmentSubcomponent {
    private WebinarListFragmentSubcomponentImpl(WebinarListFragment arg0) {
    }

    /**
     * Three fields are set in order. The webinar view model comes from this component's
     * getWebinarViewModel() call, made on every injection, instead of from a stored provider
     * field. A failure at any step leaves the later fields unset.
     */
    private WebinarListFragment injectWebinarListFragment(WebinarListFragment instance) {
      WebinarListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      WebinarListFragment_MembersInjector.injectWebinarViewModel(instance, getWebinarViewModel());
      WebinarListFragment_MembersInjector.injectAppPreference(instance, provideAppPreferenceProvider.get());
      return instance;
    }

    @Override
    public void inject(WebinarListFragment arg0) {
      injectWebinarListFragment(arg0);
    }
  }

  private final class ReloginDialogSubcomponentImpl implements FragmentModule_ContributeReloginDialog.ReloginDialogSubcomponent {
    private ReloginDialogSubcomponentImpl(ReloginDialog arg0) {
    }

    /**
     * The dialog gets the view-model factory and then the connection utility, in that order. A
     * throw from the second get() leaves the first already set.
     */
    private ReloginDialog injectReloginDialog(ReloginDialog instance) {
      ReloginDialog_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      ReloginDialog_MembersInjector.injectConnectionUtility(instance, provideConnectionUtilityProvider.get());
      return instance;
    }

    @Override
    public void inject(ReloginDialog arg0) {
      injectReloginDialog(arg0);
    }
  }

  private final class BookDetailsFragmentSubcomponentImpl implements FragmentModule_ContributeBookDetailsFragment.BookDetailsFragmentSubcomponent {
    private BookDetailsFragmentSubcomponentImpl(BookDetailsFragment arg0) {
    }

    /**
     * Takes the most dependencies in this file, four, read in this order. Any get() that throws
     * stops injection, and the fields after it stay unset on the fragment.
     */
    private BookDetailsFragment injectBookDetailsFragment(BookDetailsFragment instance) {
      BookDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BookDetailsFragment_MembersInjector.injectConnectionUtility(instance, provideConnectionUtilityProvider.get());
      BookDetailsFragment_MembersInjector.injectAppPreference(instance, provideAppPreferenceProvider.get());
      BookDetailsFragment_MembersInjector.injectFolderManager(instance, provideFolderManagerProvider.get());
      return instance;
    }

    /**
     * Like every inject here, this fills the given fragment in place and returns nothing to the
     * caller.
     */
    @Override
    public void inject(BookDetailsFragment arg0) {
      injectBookDetailsFragment(arg0);
    }
  }

  private final class ShelfFragmentSubcomponentImpl implements FragmentModule_ContributeShelfFragment.ShelfFragmentSubcomponent {
    private ShelfFragmentSubcomponentImpl(ShelfFragment arg0) {
    }
  }
}
