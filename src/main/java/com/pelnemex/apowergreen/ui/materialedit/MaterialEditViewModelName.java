package com.pelnemex.apowergreen.ui.materialedit;

//The qualified name of the view model class.
public final class MaterialEditViewModelName {
	/**
	 * This must match the view model's real class name, since its key derives from it.
	 */
	public static String getClassName() {
		return "com.pelnemex.apowergreen.ui.materialedit.MaterialEditViewModel";
	}
}
