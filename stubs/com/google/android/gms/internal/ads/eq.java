// Stand-in for an ads SDK helper that CropHolder builds and never calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class eq
{
    public eq(final Context context) {
    }
}
