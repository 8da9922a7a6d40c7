/*
 * Registers each listed activity with Dagger-Android. For every abstract method, the processor
 * generates a subcomponent and an injector factory keyed by the returned activity class, and the
 * application's dispatching injector uses these.
 */
package com.elvevel.vsmartschool.di.module

import com.elvevel.vsmartschool.MainActivity
import com.elvevel.vsmartschool.WebinarActivity
import com.elvevel.vsmartschool.modules.lessonplayer.sendoutput.SendOutputActivity
import com.elvevel.vsmartschool.modules.quiz.QuizActivity
import com.elvevel.vsmartschool.modules.testguru.quiz.TestGuruActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Add here All Activities to be dagger aware
 */
@Suppress("unused")
@Module
abstract class ActivityModule {

    /**
     * Never called; only the return type matters. An activity left out here fails when it is
     * injected at runtime, not at compile time.
     */
    @ContributesAndroidInjector
    abstract fun contributeMainActivity(): MainActivity

    @ContributesAndroidInjector
    abstract fun contributeWebinarActivity(): WebinarActivity

    @ContributesAndroidInjector
    abstract fun contributeSendOutputActivity(): SendOutputActivity

    @ContributesAndroidInjector
    abstract fun contributeQuizActivity(): QuizActivity

    @ContributesAndroidInjector
    abstract fun contributeTestGuruActivity(): TestGuruActivity
}
