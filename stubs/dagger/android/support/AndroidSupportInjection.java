// Stand-in for dagger-android-support's dagger.android.support.AndroidSupportInjection, over
// androidx.fragment.app.Fragment (see HasSupportFragmentInjector). It injects a fragment with
// the injector of the nearest parent fragment, else its activity, else the application that
// implements HasSupportFragmentInjector.
package dagger.android.support;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

public final class AndroidSupportInjection {

    private AndroidSupportInjection() {
    }

    public static void inject(Fragment fragment) {
        if (fragment == null) {
            throw new NullPointerException("fragment");
        }
        HasSupportFragmentInjector holder = findHasSupportFragmentInjector(fragment);
        AndroidInjector<Fragment> injector = holder.supportFragmentInjector();
        if (injector == null) {
            throw new NullPointerException(holder.getClass() + ".supportFragmentInjector() returned null");
        }
        injector.inject(fragment);
    }

    private static HasSupportFragmentInjector findHasSupportFragmentInjector(Fragment fragment) {
        Fragment parent = fragment;
        while ((parent = parent.getParentFragment()) != null) {
            if (parent instanceof HasSupportFragmentInjector) {
                return (HasSupportFragmentInjector) parent;
            }
        }
        Activity activity = fragment.getActivity();
        if (activity instanceof HasSupportFragmentInjector) {
            return (HasSupportFragmentInjector) activity;
        }
        // A fragment with no activity gets IllegalArgumentException here; dagger-android calls
        // getApplication() on it unchecked and so throws NullPointerException.
        if (activity != null) {
            Application application = activity.getApplication();
            if (application instanceof HasSupportFragmentInjector) {
                return (HasSupportFragmentInjector) application;
            }
        }
        throw new IllegalArgumentException("No injector was found for " + fragment.getClass().getCanonicalName());
    }
}
