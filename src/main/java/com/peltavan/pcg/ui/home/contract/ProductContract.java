package com.peltavan.pcg.ui.home.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.home.bean.ProductInfoBean;

import java.util.List;

/**
 * 功能： 商品图片契约类
 */
public interface ProductContract {
    /**
     * Screen that shows the image list of a product, or an error text.
     */
    interface ProductView extends MvpView {
        /** 显示图片
         * @param images
         */
        void showImages(List<ProductInfoBean.ImagesBean> images);

        /**
         * 显示错误
         * @param e 错误
         */
        void showError(String e);
    }

    /**
     * Loads the images for one product id.
     */
    interface ProductPresenter {
        /**
         * 获取商品图片
         * @param productId
         */
        void loadProductImages(int productId);
    }
}
