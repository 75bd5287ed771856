package com.pelnemex.apowergreen.ui.matting;

//Injector for MattingActivity.
public interface MattingActivityInjector {
	/**
	 * The result of a() is cast to this interface, so it must implement it or injection throws.
	 */
	void injectMattingActivity(MattingActivity activity);
}
