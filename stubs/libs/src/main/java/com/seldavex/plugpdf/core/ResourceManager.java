/* Stand-in for the PDF engine (com.seldavex.plugpdf.core), written from the app's calls; see viewer/ReaderView. Finds the app's resources by name. */
package com.seldavex.plugpdf.core;

import android.content.Context;

public final class ResourceManager {
    private ResourceManager() {
    }

    /** The id of the string resource with that name, 0 when there is none. */
    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
