/*
 * Shows the prize's pictures as the first page of the detail pager. The product id comes from the
 * arguments bundle. initViews registers this page's root view with the pager as index 0, sets up a
 * vertical list and asks the presenter for the images. The presenter answers through showImages or
 * showError, which fill the adapter or put a 500dp empty or error placeholder in its place.
 * Tapping a picture opens a viewer over the full list of image URLs, starting at the tapped one.
 */
package com.peltavan.pcg.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.buriedPoint.BuriedPointManager;
import com.peltavan.pcg.ui.home.activity.ShowPictureActivity;
import com.peltavan.pcg.ui.home.adapter.ProductPicListAdapter;
import com.peltavan.pcg.ui.home.bean.ProductInfoBean;
import com.peltavan.pcg.ui.home.contract.ProductContract;
import com.peltavan.pcg.ui.home.presenter.ProductPresenter;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.widgets.WrapContentHeightViewPager;
import com.peltavan.pcg.widgets.loading.LoadingLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CraneGameIntroFragment extends BaseMvpFragment<ProductPresenter> implements ProductContract.ProductView {

    @BindView(R.id.rv_product_pic)
    RecyclerView mRvProductPic;

    /**
     * Created in initViews; showImages and showError use it, so they must not run before
     * initViews.
     */
    private ProductPicListAdapter adapter;

    /**
     * Defaults to 0 when no arguments were supplied.
     */
    private int productId;

    /**
     * Set by the detail fragment when it builds the page, or looked up from the activity after a
     * re-creation.
     */
    private WrapContentHeightViewPager viewPager;

    public void setViewPager(WrapContentHeightViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Only the product id is stored, in a Bundle, so it survives the system re-creating the
     * fragment.
     */
    public static CraneGameIntroFragment newInstance(int productId) {
        CraneGameIntroFragment fragment = new CraneGameIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("productId", productId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            productId =  getArguments().getInt("productId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_crane_game_intro;
    }

    @Override
    protected void initInjector() {
        // Fills the injected presenter used by initViews.
        getFragmentComponent().injectCraneGameIntroFragment(this);
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);

        // Index 0 matches this fragment's place in the detail tab list. A page the system
        // re-created has no pager set, and takes the detail page's pager that it is shown in.
        if (viewPager == null) {
            viewPager = (WrapContentHeightViewPager) getActivity().findViewById(R.id.view_pager);
        }
        viewPager.setViewForPosition(rootView, 0);

        // Auto-measure lets the list report its full content height. The wrap-content pager sizes
        // itself from that height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRvProductPic.setLayoutManager(linearLayoutManager);

        // Nested scrolling is off, so scroll gestures are left to an enclosing scroller instead of
        // this list.
        mRvProductPic.setHasFixedSize(true);
        mRvProductPic.setNestedScrollingEnabled(false);

        //添加适配器
        adapter = new ProductPicListAdapter();
        mRvProductPic.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter helper, View view, int position) {
                BuriedPointManager.getInstance().recordClick("e_room_introductionPicToEnlarge");
                // URLs are collected in adapter order, so position still points at the tapped
                // image in the list the viewer gets; for example, tapping the third item passes
                // position 2 with all URLs.
                List<ProductInfoBean.ImagesBean> data = CraneGameIntroFragment.this.adapter.getData();
                ArrayList<String> imgUrls = new ArrayList<>();
                for (int index = 0; index<data.size();index++){
                    imgUrls.add(data.get(index).getImgUrl());
                }
                ShowPictureActivity.start(context, view, imgUrls, position);
            }
        });

        //加载商品图片
        presenter.loadProductImages(productId);
    }

    @Override
    public void showImages(List<ProductInfoBean.ImagesBean> result) {
        // Replaces whatever the list showed before, including a previous error placeholder's data.
        adapter.setNewData(result);

        // Null and empty both get the placeholder; 500dp is converted to pixels for the current
        // screen density.
        if (result == null || result.size() == 0){
            LoadingLayout loadingLayout = new LoadingLayout(context);
            loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 500.0F)));
            // empty page
            loadingLayout.setStatus(LoadingLayout.EMPTY);
            loadingLayout.setEmptyPageColor(R.color.white);

            adapter.setEmptyView(loadingLayout);
        }
    }

    /**
     * The message is not shown; the error layout only appears while the adapter has no data.
     */
    @Override
    public void showError(String string) {
        LoadingLayout loadingLayout = new LoadingLayout(context);
        loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 500.0F)));
        // error page
        loadingLayout.setStatus(LoadingLayout.ERROR);
        loadingLayout.setErrorPageColor(R.color.white);
        adapter.setEmptyView(loadingLayout);
    }
}
