/*
 * Sets out the calls between the treasure list screen and its presenter. The presenter loads a
 * product's detail by id, plus donations and build records page by page using page and size. The
 * view receives images, each list, page state as total pages and current page, errors and the end
 * of loading.
 */
package com.peltavan.pcg.ui.treasure.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.home.bean.ProductInfoBean;
import com.peltavan.pcg.ui.treasure.bean.BuildListBean;
import com.peltavan.pcg.ui.treasure.bean.DonationListBean;

import java.util.List;

/**
 * 紫宝头数列表
 */
public interface TreasureListContract {
    interface ListView extends MvpView {
        void showImages(List<ProductInfoBean.ImagesBean> mImagesBeen);

        void showDonations(List<DonationListBean.RecordListBean> mList);

        void showBuildRecords(List<BuildListBean.RecordListBean> mList);

        void showError(String msg);

        void showPageState(int pages, int pageNum);

        void hideLoading();
    }

    interface Presenter {
        /**
         * 加载详情，图片，描述
         * @param id 产品id
         */
        void loadDetail(String id);

        void loadDonations(String id, int page, int size);

        void loadBuildRecords(String id, int page, int size);
    }
}
