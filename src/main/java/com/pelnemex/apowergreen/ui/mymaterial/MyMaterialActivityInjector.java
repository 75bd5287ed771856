package com.pelnemex.apowergreen.ui.mymaterial;

//Injector for MyMaterialActivity.
public interface MyMaterialActivityInjector {
	/**
	 * The result of generatedComponent() is cast to this interface, so it must implement it or injection throws.
	 */
	void injectMyMaterialActivity(MyMaterialActivity activity);
}
