package com.pelnemex.apowergreen.ui.materiallib;

//Injector for MaterialLibCateDetailActivity.
public interface MaterialLibCateDetailActivityInjector {
	/**
	 * The result of generatedComponent() is cast to this interface, so it must implement it or injection throws.
	 */
	void injectMaterialLibCateDetailActivity(MaterialLibCateDetailActivity activity);
}
