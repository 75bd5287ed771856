package com.pelnemex.mvvmframework;

/**
 * Layout resource id of the loading dialog.
 */
public final class LayoutRes {
    public static final int loadingDialogLayout;

    static {
        loadingDialogLayout = 2131493049;
    }
}
