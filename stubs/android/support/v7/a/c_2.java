// Stand-in for the support library's AlertDialog and its Builder under the short names the project
// calls; hands on to android.support.v7.app.AlertDialog.
package android.support.v7.a;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

public class c_2 {
    private final AlertDialog dialog;

    c_2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class a_2 {
        private final AlertDialog.Builder builder;

        public a_2(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public a_2(Context context, int theme) {
            builder = new AlertDialog.Builder(context, theme);
        }

        /** setTitle */
        public a_2 a(int title) {
            builder.setTitle(title);
            return this;
        }

        /** setMessage */
        public a_2 b(int message) {
            builder.setMessage(message);
            return this;
        }

        /** setView */
        public a_2 b(View view) {
            builder.setView(view);
            return this;
        }

        /** setPositiveButton */
        public a_2 a(int text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /** setNegativeButton */
        public a_2 b(int text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /** setCancelable */
        public a_2 a(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        /** setOnCancelListener */
        public a_2 a(DialogInterface.OnCancelListener listener) {
            builder.setOnCancelListener(listener);
            return this;
        }

        /** create */
        public c_2 b() {
            return new c_2(builder.create());
        }

        /** show */
        public c_2 c() {
            return new c_2(builder.show());
        }
    }
}
