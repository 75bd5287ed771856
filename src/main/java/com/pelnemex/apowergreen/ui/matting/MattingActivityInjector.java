package com.pelnemex.apowergreen.ui.matting;

//Injector for MattingActivity.
public interface MattingActivityInjector {
	/**
	 * The result of generatedComponent() is cast to this interface, so it must implement it or injection throws.
	 */
	void injectMattingActivity(MattingActivity activity);
}
