package com.lanlatro.epark.publics.view.loading;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lanlatro.epark.R;

/**
 * Loading dialog: a spinning progress bar over the screen while a request runs. A touch outside
 * leaves it up; its owner dismisses it.
 */
public class ProgressDialogBar extends Dialog {

    public ProgressDialogBar(Context context) {
        super(context, R.style.CustomProgressDialog);
        FrameLayout root = new FrameLayout(context);
        // Converts 16 dp to pixels, truncated. Density 3 gives 48, and density 1.5 gives 24.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(context));
        setContentView(root);
        // Back can still cancel the dialog, since setCancelable is left at its default.
        setCanceledOnTouchOutside(false);
    }
}
