package com.pelnemex.apowergreen.ui.materiallib.mymat;

//Injector for MaterialLibActivity.
public interface MaterialLibActivityInjector {
	/**
	 * The result of generatedComponent() is cast to this interface, so it must implement it or injection throws.
	 */
	void injectMaterialLibActivity(MaterialLibActivity activity);
}
