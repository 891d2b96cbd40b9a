package com.lanvelor.evdevan.tool.fnpopweb;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * A dialog showing only a loading spinner; what back does is left to the caller.
 */
public abstract class FNLoadingDialog extends FNDialog {

    public FNLoadingDialog(Context context) {
        super(context);
    }

    /**
     * Returns 0 because inflate builds the spinner in code, not from a layout.
     */
    @Override
    protected int getResId() {
        return 0;
    }

    @Override
    protected void inflate() {
        view = new ProgressBar(context);
    }
}
