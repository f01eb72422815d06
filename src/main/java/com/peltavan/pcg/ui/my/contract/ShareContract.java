/*
 * Contract for sharing: the model requests share info with no arguments, and the view shows it or
 * an error message.
 */
package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.my.bean.ShareInfoBean;

public interface ShareContract {
    interface View extends MvpView {

        void showShareInfo(ShareInfoBean info);

        void showShareError(String errorMessage);
    }

    interface Model {
        void requestShare();
    }
}
