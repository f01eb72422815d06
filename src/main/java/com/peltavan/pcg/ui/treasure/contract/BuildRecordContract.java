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
         * Called with the total page count and the current page so the list can stop or go on
         * loading more.
         */
        void showPageState(int pages, int pageNum);
    }

  /**
   * Implemented by the presenter; the view calls it with the page to load, starting at 1.
   */
  interface Presenter {

    void loadRecords(int pageIndex, int pageSize);
  }
}
