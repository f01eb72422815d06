/*
 * Shows product detail images in a list at the full width of the image view, with heights that
 * follow each image's aspect ratio. Glide delivers the drawable to a custom view target; the
 * target posts to the view, reads its measured width, sets layout params sized by
 * computeScaledSize, and only then sets the drawable.
 */
package com.peltavan.pcg.ui.home.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.home.bean.ProductInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 商品图片列表Adapter
 */

public class ProductPicListAdapter extends BaseQuickAdapter<ProductInfoBean.ImagesBean, BaseViewHolder> {

    public ProductPicListAdapter() {
        super(R.layout.list_item_product_detail);
    }

    @Override
    protected void convert(final BaseViewHolder holder, ProductInfoBean.ImagesBean item) {


        // The image is loaded into a custom target rather than straight into the view, so the view
        // can be resized to the image's aspect ratio first. The target is bound to the view, so a
        // rebound row's earlier load is cancelled and cannot land in it.
        Glide.with(mContext)
                .load(item.getImgUrl())
                .placeholder(R.mipmap.home_img_default)
                .error(R.mipmap.home_img_default)
                .into(new ViewTarget<ImageView, GlideDrawable>((ImageView) holder.getView(R.id.iv_product_pic)) {

                    @Override
                    public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // Posting defers the sizing to a later main-thread message so the width is
                        // read after measuring; a measured width of 0 would make both computed
                        // sides 0.
                        holder.getView(R.id.iv_product_pic).post(new Runnable() {

                            @Override
                            public void run() {
                                float[] scale = computeScaledSize(resource,
                                        holder.getView(R.id.iv_product_pic).getMeasuredWidth());
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) scale[0], (int) scale[1]);
                                // The new params replace any previous ones, so a recycled row
                                // takes the height of the image now bound rather than the last one
                                // shown in it.
                                holder.getView(R.id.iv_product_pic).setLayoutParams(params);
                                ((ImageView) (holder.getView(R.id.iv_product_pic))).setImageDrawable(resource);
                            }
                        });
                    }
                });
    }

    private float[] computeScaledSize(GlideDrawable drawable, int measureWidth) {

        float[] scaleSize = new float[2];
        scaleSize[0] = measureWidth;
        // Multiplying by 1.0 makes the division floating-point; e.g. an 800x600 image in a
        // 1080-wide view gets height round(600*1080/800) = 810.
        scaleSize[1] = Math.round(drawable.getIntrinsicHeight() * measureWidth * 1.0 / drawable.getIntrinsicWidth());

        return scaleSize;
    }


}
