/*
 * Fetches product information by id and shows its images in the ProductContract view. Request
 * failures reach showError, while a response without images passes without any message.
 */
package com.peltavan.pcg.ui.home.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.home.bean.ProductInfoBean;
import com.peltavan.pcg.ui.home.contract.ProductContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class ProductPresenter extends RxPresenter<ProductContract.ProductView> implements ProductContract.ProductPresenter {

    @Inject
    public ProductPresenter() {
    }

    @Override
    public void loadProductImages(int id) {
        RetrofitHelper.getHttpApis()
                .productInfo(id)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The body is read as a ProductInfoBean; a different type would throw at
                        // this cast.
                        handleProductInfo((ProductInfoBean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showError(errorBean.getMessage());
                    }

                    // Completion sends nothing to the view, so the view gets no end signal for
                    // this request.
                    @Override
                    protected void onCompleted() {

                    }

                    private void handleProductInfo(ProductInfoBean productInfoBean) {
                        // If the bean or its image list is null, showImages is never called and no
                        // error is reported. An empty list still reaches the view.
                        if (productInfoBean != null && productInfoBean.getImages() != null) {
                            mView.showImages(productInfoBean.getImages());
                        }
                    }
                });
    }
}
