/*
 * Inflates dlg_cancellation in onCreate and wires its two buttons. Cancel only dismisses the
 * dialog, while confirm dismisses it and then calls the listener.
 */
package com.miriria.base_self_innovate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.miriria.base_self_innovate.R;

/**
 * Asks whether to cancel the account; confirm is told only when the user agrees.
 */
public class CancellationDlg extends Dialog {

    public interface OnClickListener {
        void confirm();
    }

    private final OnClickListener listener;

    public CancellationDlg(Context context, OnClickListener listener) {
        super(context);
        // The listener is stored without a null check, so it must be non-null for confirm to work.
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_cancellation);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Because the dialog is dismissed first, the listener runs with the dialog already
            // closed.
            dismiss();
            listener.confirm();
        });
    }
}
