package com.peltavan.pcg.ui.treasure.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.treasure.bean.BuildRecordDetailBean;

/**
 * 我的建造记录详情
 */
public interface BuildRecordDetailContract {
  /**
   * Views that show one build record in detail.
   */
  interface DetailView extends MvpView {

    /**
     * 显示详细信息
     *
     * @param detailBean 详情bean
     */
    void showDetail(BuildRecordDetailBean detailBean);

    /**
     * 显示错误提示信息
     */
    void showError(String msg);

    void hideLoading();
  }

  /**
   * Loads the build record detail for the given id.
   */
  interface Presenter {
    void loadDetail(String iceHouseId);
  }
}
