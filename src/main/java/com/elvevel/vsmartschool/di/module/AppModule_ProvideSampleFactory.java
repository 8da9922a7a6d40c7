/*
 * Supplies a Sample instance from AppModule.provideSample. The module is called again on every
 * get, because this class keeps no cached value.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vschoolcore.Sample;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSampleFactory implements Factory<Sample> {
    private final AppModule module;

    public AppModule_ProvideSampleFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Sample get() {
        return provideSample(this.module);
    }

    public static AppModule_ProvideSampleFactory create(AppModule module) {
        return new AppModule_ProvideSampleFactory(module);
    }

    public static Sample provideSample(AppModule instance) {
        // A null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideSample(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
