/*
 * Compound item view that inflates view_item_build_item into itself and exposes a background
 * image, a user picture and a shadow image. A click anywhere on the view is passed to an optional
 * OnItemClickListener.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.glide.GlideCircleTransform;

public class IceItemView extends LinearLayout {

    /**
     * Kept so that setUserPic can pass it to Glide.
     */
    private Context context;
    private OnItemClickListener itemClickListener;
    private ImageView backgroundImage;
    private ImageView userPicView;
    private ImageView shadowView;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public IceItemView(Context context) {
        super(context);
        init(context);
    }

    public IceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // With attachToRoot set to true, the inflated layout becomes a child of this LinearLayout,
        // so the findViewById calls below search inside it.
        LayoutInflater.from(context).inflate(R.layout.view_item_build_item, this, true);
        backgroundImage = findViewById(R.id.img);
        userPicView = findViewById(R.id.pic);
        shadowView = findViewById(R.id.pic_bottom);

        // The listener field is read when the click happens, so setOnItemClickListener can be
        // called at any time; without a listener, clicks do nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick();
                }
            }
        });

    }

    public void setBackgroundRes(int resId) {
        backgroundImage.setImageResource(resId);
    }

    /**
     * Makes the picture view visible before loading, undoing an earlier
     * setUserPicVisibility(GONE); Glide loads uriPath asynchronously and applies
     * GlideCircleTransform.
     */
    public void setUserPic(String uriPath) {
        userPicView.setVisibility(VISIBLE);
        Glide.with(context).load(uriPath)
                .transform(new GlideCircleTransform(context))
                .into(userPicView);
    }

    public void setUserPicVisibility(int visibility) {
        userPicView.setVisibility(visibility);
    }

    public void setShadowVisibility(int visibility){
        shadowView.setVisibility(visibility);
    }



    public interface OnItemClickListener {
        void onItemClick();
    }
}
