package com.pelnemex.apowergreen.ui.matting;

//Injector for MattingChooseActivity.
public interface MattingChooseActivityInjector {
	/**
	 * The result of generatedComponent() is cast to this interface, so it must implement it or injection throws.
	 */
	void injectMattingChooseActivity(MattingChooseActivity activity);
}
