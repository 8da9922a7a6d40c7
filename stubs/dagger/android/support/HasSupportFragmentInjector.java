// Stand-in for dagger-android-support's dagger.android.support.HasSupportFragmentInjector. The
// published 2.23.2 jar is typed on the pre-AndroidX android.support.v4.app.Fragment, and Maven
// has no Jetifier to rewrite it, so this is the same interface over androidx.fragment.app.Fragment.
package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

public interface HasSupportFragmentInjector {

    /** The injector for the fragments this activity (or fragment, or application) hosts. */
    AndroidInjector<Fragment> supportFragmentInjector();
}
