package com.pelnemex.apowergreen.base;

/**
 * Marks the generated ViewModel key providers (Hilt's {@code X_HiltModules_KeyModule_ProvideFactory},
 * a {@code dagger.internal.Factory<String>}); they are only read through their static accessors.
 */
public interface ViewModelKeyFactory {
}
