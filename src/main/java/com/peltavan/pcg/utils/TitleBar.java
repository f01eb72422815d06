/*
 * Wraps a layout's toolbar and its text slots (left, close, title, right, sub-right and a divider
 * line) behind a chainable API for an AppCompatActivity. The constructor binds the views, makes
 * the toolbar taller by the status bar height, and installs it as the support action bar with its
 * built-in title hidden. After that, each setter writes directly to one bound view and returns
 * this, so a screen can configure the bar in a single expression. The left, close, right and
 * sub-right slots are CenterTextView, which centers the text and icon together when it draws.
 */
package com.peltavan.pcg.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.CenterTextView;

public class TitleBar {
    private AppCompatActivity activity;
    private Toolbar toolbar;
    private CenterTextView leftText;
    private CenterTextView rightText;
    private CenterTextView subRightText;
    private TextView titleText;
    private View divider;
    private CenterTextView closeText;
    /**
     * Icon used by the showBack helpers; nothing in this class changes it after construction.
     */
    private int backIconRes = R.mipmap.icon_white_back;

    /**
     * The other views and the activity are bound only when toolbarParent contains a view with id
     * toolbar; without one, construction returns early and the setters have nothing to write to.
     */
    public TitleBar(AppCompatActivity activity, View toolbarParent) {
        toolbar = toolbarParent.findViewById(R.id.toolbar);
        if (toolbar == null) return;
        leftText = toolbarParent.findViewById(R.id.tv_left);
        closeText = toolbarParent.findViewById(R.id.tv_close);
        titleText = toolbarParent.findViewById(R.id.tv_title);
        subRightText=toolbarParent.findViewById(R.id.tv_sub_right);
        rightText = toolbarParent.findViewById(R.id.tv_right);


        divider = toolbarParent.findViewById(R.id.view_line);

        this.activity = activity;

        StatusBarUtils.setTransparent(activity);
        ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
        // The height is the status bar height plus the title_height dimension, truncated to whole
        // pixels; for example, 63 plus 140.5 gives 203.
        lp.height = (int) (DeviceUtils.getStatusBarHeight(this.activity)+ this.activity.getResources().getDimension(R.dimen.title_height));
        toolbar.setLayoutParams(lp);
        // setSupportActionBar must come first so that getSupportActionBar returns this toolbar;
        // disabling the default title leaves tv_title as the only title shown.
        this.activity.setSupportActionBar(toolbar);
        this.activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public TitleBar setLeftText(String text) {
        leftText.setText(text);
        return this;
    }


    public TitleBar setLeftIcon(int iconRes) {
        // setCompoundDrawables draws a drawable only within the bounds it already has, so the
        // bounds are set to its minimum size first; the call also clears any top, right or bottom
        // drawable on the left slot.
        Drawable drawable = ContextCompat.getDrawable(activity, iconRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        leftText.setCompoundDrawables(drawable, null, null, null);
        return this;
    }


    public TitleBar setLeftClickListener(View.OnClickListener
                                                 onClickListener) {
        leftText.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Showing the close slot installs a listener that finishes the activity and replaces any
     * listener set through setCloseClickListener, so call that method after this one; hiding the
     * slot removes the listener.
     */
    public TitleBar setCloseVisible(boolean isVisible) {
        closeText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            closeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.finish();
                }
            });
        } else {
            closeText.setOnClickListener(null);
        }
        return this;
    }


    public TitleBar setCloseClickListener(View.OnClickListener
                                                  onClickListener) {
        // Makes the slot visible as a side effect, so a separate setCloseVisible(true) call is not
        // needed.
        closeText.setVisibility(View.VISIBLE);
        closeText.setOnClickListener(onClickListener);
        return this;
    }


    public TitleBar setTitle(String str) {
        titleText.setText(str);
        return this;
    }


    /**
     * Takes a resolved color value, unlike setRightTextColor and setSubRightTextColor, which take
     * a color resource id.
     */
    public TitleBar setTitleColor(int color) {
        titleText.setTextColor(color);
        return this;
    }

    public TitleBar setTitleIcon(int iconRes) {
        Drawable drawable = ContextCompat.getDrawable(activity, iconRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleText.setCompoundDrawables(drawable, null, null, null);
        return this;
    }

    /**
     * Leaves the color of the sub-right slot unchanged.
     */
    public TitleBar setAllTextColor(int color) {
        leftText.setTextColor(color);
        closeText.setTextColor(color);
        titleText.setTextColor(color);
        rightText.setTextColor(color);
        return this;
    }


    /**
     * Passing true sets the divider to GONE, and passing false makes it VISIBLE.
     */
    public TitleBar setLineVisible(boolean isVisible) {
        divider.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        return this;
    }


    public TitleBar setBackgroundRes(int resId) {
        toolbar.setBackgroundResource(resId);
        return this;
    }


    public TitleBar setBackgroundColor(int color) {
        toolbar.setBackgroundColor(color);
        return this;
    }

    /**
     * Overwrites the height computed in the constructor, including the status bar part; the value
     * is in pixels.
     */
    public TitleBar setHeight(int height){
        ViewGroup.LayoutParams params=toolbar.getLayoutParams();
        params.height=height;
        toolbar.setLayoutParams(params);
        return this;
    }

    public TitleBar setTitleRes(int stringRes) {
        titleText.setText(stringRes);
        return this;
    }

    public TitleBar setSubRightText(String text){
        subRightText.setText(text);
        return this;
    }

    public TitleBar setSubRightTextSize(int size){
        // The size is read as sp, as in setRightTextSize.
        subRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
        return this;
    }

    public TitleBar setSubRightDrawablePadding(int padding){
        subRightText.setCompoundDrawablePadding(padding);
        return this;
    }

    public  TitleBar setSubRightTextColor(int color){
        // color is a resource id resolved through ContextCompat, not a color value.
        subRightText.setTextColor(ContextCompat.getColor(activity,color));
        return this;
    }

    /**
     * Puts the icon before the text; like the other icon setters, this replaces all four compound
     * drawables of the slot.
     */
    public TitleBar setSubRightIcon(int icon){
        Drawable drawable = ContextCompat.getDrawable(activity,icon);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        subRightText.setCompoundDrawables(drawable,null,null,null);
        return this;
    }

    /**
     * Puts the icon after the text and removes a left icon set by setRightLeftIcon; use
     * setRightIcons to keep both.
     */
    public TitleBar setRightIcon(int icon) {
        Drawable drawable = ContextCompat.getDrawable(activity, icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightText.setCompoundDrawables(null, null, drawable, null);
        return this;
    }

    public TitleBar setRightIcons(int leftIcon, int rightIcon) {
        Drawable leftIconDrawable = ContextCompat.getDrawable(activity, leftIcon);
        leftIconDrawable.setBounds(0, 0, leftIconDrawable.getMinimumWidth(), leftIconDrawable.getMinimumHeight());
        Drawable rightIconDrawable = ContextCompat.getDrawable(activity, rightIcon);
        rightIconDrawable.setBounds(0, 0, rightIconDrawable.getMinimumWidth(), rightIconDrawable.getMinimumHeight());
        rightText.setCompoundDrawables(leftIconDrawable, null, rightIconDrawable, null);
        return this;
    }

    public TitleBar setSubRightBackground(int background){
        subRightText.setBackgroundResource(background);
        return this;
    }

    public TitleBar setSubRightClickListener(View.OnClickListener listener){
        subRightText.setOnClickListener(listener);
        return this;
    }

    public TitleBar setSubRightPaddings(int left, int top, int right, int bottom) {
        subRightText.setPadding(left, top, right, bottom);
        return this;
    }

    public TitleBar setSubRightSize(int width, int height) {
        // The cast requires the slot to sit in a RelativeLayout and throws ClassCastException
        // otherwise; CENTER_VERTICAL is added so that a fixed size stays vertically centered.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) subRightText.getLayoutParams();
        params.width = width;
        params.height = height;
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        subRightText.setLayoutParams(params);
        return this;
    }

    public TitleBar setRightText(String text) {
        rightText.setText(text);
        return this;
    }


    public TitleBar setRightLeftIcon(int iconRes) {
        Drawable drawable = ContextCompat.getDrawable(activity, iconRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightText.setCompoundDrawables(drawable, null, null, null);
        return this;
    }

    public TitleBar setRightTextColor(int colorId) {
        rightText.setTextColor(ContextCompat.getColor(activity, colorId));
        return this;
    }

    public TitleBar setRightTextSize(int textSize) {
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return this;
    }

    public TitleBar setRightBackground(int background) {
        rightText.setBackgroundResource(background);
        return this;
    }

    public TitleBar setRightDrawablePadding(int padding) {
        rightText.setCompoundDrawablePadding(padding);
        return this;
    }

    public TitleBar setRightIconPadding(int padding) {
        return setRightDrawablePadding(padding);
    }

    public TitleBar setRightPaddings(int left, int top, int right, int bottom) {
        rightText.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * Uses the same layout cast and centering rule as setSubRightSize, applied to the right slot.
     */
    public TitleBar setRightSize(int width, int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightText.getLayoutParams();
        params.width = width;
        params.height = height;
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        rightText.setLayoutParams(params);
        return this;
    }

    /**
     * Only the right margin changes; the width, height and rules keep their current values.
     */
    public TitleBar setRightMargin(int rightMargin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightText.getLayoutParams();
        params.rightMargin = rightMargin;
        rightText.setLayoutParams(params);
        return this;
    }

    public TitleBar setRightClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
        return this;
    }





    /**
     * Sets the back icon, the label and a listener that finishes the activity on the left slot,
     * then sets the title; each step is a plain setter that returns this.
     */
    public TitleBar showBackWithTitle(String title) {
        setLeftIcon(backIconRes).setLeftText("返回").setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        }).setTitle(title);
        return this;
    }


    /**
     * Same as showBackWithTitle, but takes the title from a string resource.
     */
    public TitleBar showBackWithTitleRes(int titleRes) {
        setLeftIcon(backIconRes).setLeftText("返回").setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        }).setTitleRes(titleRes);
        return this;
    }

    /**
     * Gives access to the toolbar for work beyond these setters; it is null if the constructor
     * found no toolbar.
     */
    public Toolbar getToolbar() {
        return toolbar;
    }
}
