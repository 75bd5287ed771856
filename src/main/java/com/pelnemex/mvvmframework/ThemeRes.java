package com.pelnemex.mvvmframework;

/**
 * Resource id of the dialog theme.
 */
public final class ThemeRes {
    public static final int dialogTheme;

    static {
        dialogTheme = 2131886373;
    }
}
