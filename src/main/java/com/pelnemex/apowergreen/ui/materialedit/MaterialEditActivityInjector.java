package com.pelnemex.apowergreen.ui.materialedit;

//Injector for MaterialEditActivity.
public interface MaterialEditActivityInjector {
	/**
	 * The result of generatedComponent() is cast to this interface, so it must implement it or injection throws.
	 */
	void injectMaterialEditActivity(MaterialEditActivity activity);
}
