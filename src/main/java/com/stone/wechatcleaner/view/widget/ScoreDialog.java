/*
 * Wraps a non-cancelable AlertDialog built from a custom layout with two buttons. Listeners given
 * to the setters are stored and attached to the buttons only in show(), so they take effect only
 * if set before it. Back presses and outside taps don't close the dialog; it closes only when
 * dismiss() is called.
 */
package com.stone.wechatcleaner.view.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.stone.wechatcleaner.tangdou.R;

public class ScoreDialog {
    private AlertDialog dialog;
    private View.OnClickListener positiveListener, negativeListener;
    private final Button positiveButton, negativeButton;

    public ScoreDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_score_dialog, null, false);
        positiveButton = view.findViewById(R.id.bt_positive_score_dialog);
        negativeButton = view.findViewById(R.id.bt_negative_score_dialog);
        dialog = new AlertDialog.Builder(context, R.style.WrapperDialogStyle)
                .setView(view)
                .setCancelable(false)
                .create();
    }

    public void show() {
        // A null listener is skipped, so any listener attached in an earlier show() stays on that
        // button.
        if (positiveListener != null) {
            positiveButton.setOnClickListener(positiveListener);
        }
        if (negativeListener != null) {
            negativeButton.setOnClickListener(negativeListener);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }
}
