package com.peltavan.pcg.ui.treasure.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.treasure.bean.BuildRecordBean;

import java.util.List;

/**
 * 我的建造记录
 */
public interface BuildRecordContract {
    interface RecordView extends MvpView {

        /**
         * 显示记录
         * @param recordListBeanList 记录列表
         */
        void showRecords(List<BuildRecordBean.RecordListBean> recordListBeanList);

        /**
         * 显示错误提示信息
         */
        void showError(String msg);

        /**
         * 刷新完成
         */
        void hideRefresh();

        /**
         * Called with the current page and the total page count so the list can stop or go on
         * loading more.
         */
        void showPageState(int page, int totalPage);
    }

  /**
   * Implemented by the presenter; the view calls it with the page to load, starting at 1.
   */
  interface Presenter {

    void loadRecords(int pageIndex, int pageSize);
  }
}
