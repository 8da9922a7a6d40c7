/*
 * Puts a ViewModelFactory and a ConnectionReceiver into a MyEnrolledLessonFragment. The injector
 * keeps both providers unresolved until injectMembers, which fetches one value from each and
 * passes it to a static inject method that assigns the field. Those static methods can also be
 * called on their own with values already obtained.
 */
package com.elvevel.vsmartschool.modules.myenrolledlesson;

import com.elvevel.vsmartschool.di.ViewModelFactory;
import com.elvevel.vsmartschool.util.ConnectionReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an existing MyEnrolledLessonFragment. The fields are assigned directly, so they
 * must stay visible to this package.
 */
public final class MyEnrolledLessonFragment_MembersInjector implements MembersInjector<MyEnrolledLessonFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ConnectionReceiver> connectionReceiverProvider;

  public MyEnrolledLessonFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ConnectionReceiver> connectionReceiverProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.connectionReceiverProvider = connectionReceiverProvider;
  }

  public static MembersInjector<MyEnrolledLessonFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ConnectionReceiver> connectionReceiverProvider) {
    return new MyEnrolledLessonFragment_MembersInjector(viewModelFactoryProvider, connectionReceiverProvider);
  }

  @Override
  public void injectMembers(MyEnrolledLessonFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The factory is assigned before the receiver, so a failing get() for the factory leaves
    // connectionReceiver unset; every injection asks the providers anew.
    injectConnectionReceiver(instance, connectionReceiverProvider.get());
  }

  public static void injectViewModelFactory(MyEnrolledLessonFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectConnectionReceiver(MyEnrolledLessonFragment instance,
      ConnectionReceiver connectionReceiver) {
    instance.connectionReceiver = connectionReceiver;
  }
}
