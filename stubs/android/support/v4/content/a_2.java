// Stand-in for the support library's ContextCompat under the short name the project calls.
package android.support.v4.content;

import android.content.Context;

public class a_2 {
    /** checkSelfPermission */
    public static int b(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
