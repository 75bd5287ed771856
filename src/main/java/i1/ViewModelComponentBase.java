package i1;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The ViewModel component (Hilt's {@code _HiltComponents.ViewModelC}); its
 * {@code getHiltViewModelMap()} maps each ViewModel class name to its provider.
 */
public abstract class ViewModelComponentBase implements ViewModelComponent, GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {
}
