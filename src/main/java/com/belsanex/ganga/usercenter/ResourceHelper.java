/*
 * Resolves the host app's resource ids at run time by name and type, through getIdentifier in the
 * app's own package. getString also returns the resolved text.
 */
package com.belsanex.ganga.usercenter;

import android.content.Context;

/** Finds the app's resources by name, so the SDK needs no R of its own. */
public final class ResourceHelper {
    /**
     * getIdentifier returns 0 when no resource of that name and type exists.
     */
    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getStyleId(Context context, String name) {
        return getId(context, name, "style");
    }

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name, "id");
    }

    public static String getString(Context context, String name) {
        return context.getString(getId(context, name, "string"));
    }
}
