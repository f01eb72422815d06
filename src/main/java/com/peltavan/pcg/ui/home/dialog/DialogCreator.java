/*
 * Abstract factory whose subclasses' createDialog builds and returns one BaseDialogFragment.
 */
package com.peltavan.pcg.ui.home.dialog;

import com.peltavan.pcg.base.BaseDialogFragment;

public abstract class DialogCreator {
    /**
     * 创建对应的Dialog
     */
    public abstract BaseDialogFragment createDialog();
}
