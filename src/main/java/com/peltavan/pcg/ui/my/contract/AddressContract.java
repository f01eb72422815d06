/*
 * Contract between the address screen and its presenter: the model loads the address, and the view
 * gets it or an error message.
 */
package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.my.bean.AddressInfoBean;

public interface AddressContract {

    interface View extends MvpView {

        void showAddress(AddressInfoBean addressInfoBean);

        void onAddressError(String message);
    }

    interface Model {
        void loadAddress();
    }
}
