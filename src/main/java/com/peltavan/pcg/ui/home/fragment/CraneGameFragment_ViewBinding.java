/*
 * Butter Knife binding for the crane game screen: it looks up 27 views by id and stores them in
 * the fragment's fields. It also attaches click listeners to 11 views. Every listener calls the
 * same target.onViewClicked(v), so that method must branch on the clicked view's id. Eight of the
 * clickable views also fill a field; the catch, next-page and switch-live views are clickable
 * only. unbind reverses all of this: it nulls the fields, removes each listener and drops the
 * target, and it may run only once.
 */
package com.peltavan.pcg.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.StatusVideoLayout;

import master.flame.danmaku.ui.widget.DanmakuView;

public class CraneGameFragment_ViewBinding<T extends CraneGameFragment> implements Unbinder {
    protected T target;

    /**
     * References kept only so unbind can detach each listener; the fragment fields alone would not
     * cover the three views that have no field.
     */
    private View llPlayBtnView;
    private View btnLookatDollView;
    private View btnAgainView;
    private View btnOperationLeftView;
    private View btnOperationUpView;
    private View btnOperationRightView;
    private View btnOperationDownView;
    private View btnDanmuInputView;
    private View btnOperationCatchView;
    private View ivToNextPageView;
    private View ivSwitchLiveView;

    @UiThread
    public CraneGameFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing from the layout or the
        // view is of a different type; the string names the field in that message.
        target.mSvSubVideo = Utils.findRequiredViewAsType(source, R.id.sv_sub_video, "field 'mSvSubVideo'", StatusVideoLayout.class);
        target.mSvVideo = Utils.findRequiredViewAsType(source, R.id.sv_video, "field 'mSvVideo'", StatusVideoLayout.class);
        target.mTvHeadcount = Utils.findRequiredViewAsType(source, R.id.tv_headcount, "field 'mTvHeadcount'", TextView.class);
        target.mRvPeopleList = Utils.findRequiredViewAsType(source, R.id.rv_people_list, "field 'mRvPeopleList'", RecyclerView.class);
        target.mDanmukuView = Utils.findRequiredViewAsType(source, R.id.danmuku_view, "field 'mDanmukuView'", DanmakuView.class);
        target.mTvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'mTvPlay'", TextView.class);
        target.mTvPlayCoin = Utils.findRequiredViewAsType(source, R.id.tv_play_coin, "field 'mTvPlayCoin'", TextView.class);
        // Reused for every clickable view: found once, cast into its field, stored for unbind,
        // then given a listener.
        View view;
        // The message names both the field and the method, since this one view serves both
        // bindings.
        view = Utils.findRequiredView(source, R.id.ll_play_btn, "field 'mLlPlayBtn' and method 'onViewClicked'");
        target.mLlPlayBtn = Utils.castView(view, R.id.ll_play_btn, "field 'mLlPlayBtn'", LinearLayout.class);
        llPlayBtnView = view;
        // DebouncingOnClickListener drops a click that arrives before its posted re-enable runs,
        // so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain lookups with no listener; these views are only shown, hidden or updated by the
        // fragment.
        target.mRlNotPlay = Utils.findRequiredViewAsType(source, R.id.rl_not_play, "field 'mRlNotPlay'", RelativeLayout.class);
        target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
        target.mRlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'mRlPlay'", RelativeLayout.class);
        target.mSwitchDanMu = Utils.findRequiredViewAsType(source, R.id.switch_danmu, "field 'mSwitchDanMu'", SwitchCompat.class);
        target.mTvLineUp = Utils.findRequiredViewAsType(source, R.id.tv_line_up, "field 'mTvLineUp'", TextView.class);
        target.mLlCatchSuccess = Utils.findRequiredViewAsType(source, R.id.ll_catch_success, "field 'mLlCatchSuccess'", LinearLayout.class);
        // The look-at-prize and play-again buttons share onViewClicked with the play button and
        // the joystick.
        view = Utils.findRequiredView(source, R.id.btn_lookat_doll, "field 'mBtnLookatDoll' and method 'onViewClicked'");
        target.mBtnLookatDoll = Utils.castView(view, R.id.btn_lookat_doll, "field 'mBtnLookatDoll'", Button.class);
        btnLookatDollView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_again, "field 'mBtnAgain' and method 'onViewClicked'");
        target.mBtnAgain = Utils.castView(view, R.id.btn_again, "field 'mBtnAgain'", Button.class);
        btnAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRlGameUser = Utils.findRequiredViewAsType(source, R.id.rl_game_user, "field 'mRlGameUser'", RelativeLayout.class);
        target.mIvGameUser = Utils.findRequiredViewAsType(source, R.id.iv_game_user, "field 'mIvGameUser'", ImageView.class);
        target.mTvGameUser = Utils.findRequiredViewAsType(source, R.id.tv_game_user, "field 'mTvGameUser'", TextView.class);
        // The four direction buttons each get their own debounced listener, but all of them end in
        // the same handler.
        view = Utils.findRequiredView(source, R.id.btn_operation_left, "field 'mBtnOperationLeft' and method 'onViewClicked'");
        target.mBtnOperationLeft = Utils.castView(view, R.id.btn_operation_left, "field 'mBtnOperationLeft'", ImageButton.class);
        btnOperationLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_operation_up, "field 'mBtnOperationUp' and method 'onViewClicked'");
        target.mBtnOperationUp = Utils.castView(view, R.id.btn_operation_up, "field 'mBtnOperationUp'", ImageButton.class);
        btnOperationUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_operation_right, "field 'mBtnOperationRight' and method 'onViewClicked'");
        target.mBtnOperationRight = Utils.castView(view, R.id.btn_operation_right, "field 'mBtnOperationRight'", ImageButton.class);
        btnOperationRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_operation_down, "field 'mBtnOperationDown' and method 'onViewClicked'");
        target.mBtnOperationDown = Utils.castView(view, R.id.btn_operation_down, "field 'mBtnOperationDown'", ImageButton.class);
        btnOperationDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Note the id prefix ibtn_ differs from the field name mBtnDanmuInput; the id is what the
        // layout must define.
        view = Utils.findRequiredView(source, R.id.ibtn_danmu_input, "field 'mBtnDanmuInput' and method 'onViewClicked'");
        target.mBtnDanmuInput = Utils.castView(view, R.id.ibtn_danmu_input, "field 'mBtnDanmuInput'", ImageButton.class);
        btnDanmuInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Three more display-only views; the fragment sets their text or visibility.
        target.mTvIceNumber = Utils.findRequiredViewAsType(source, R.id.tv_ice_number, "field 'mTvIceNumber'", TextView.class);
        target.mLlIceHint = Utils.findRequiredViewAsType(source, R.id.ll_ice_hint, "field 'mLlIceHint'", LinearLayout.class);
        target.mTvIceHint = Utils.findRequiredViewAsType(source, R.id.tv_ice_hint, "field 'mTvIceHint'", TextView.class);
        // The catch, next-page and switch-live views have no field, so findRequiredView is used
        // without a cast, and the message mentions only the method.
        view = Utils.findRequiredView(source, R.id.btn_operation_catch, "method 'onViewClicked'");
        btnOperationCatchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only the listener and the stored reference exist for this view, so unbind just detaches
        // it.
        view = Utils.findRequiredView(source, R.id.iv_to_next_page, "method 'onViewClicked'");
        ivToNextPageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the last of the 11 listeners; the count matches the 11 stored view references
        // and the 11 detach steps in unbind.
        view = Utils.findRequiredView(source, R.id.iv_switch_live, "method 'onViewClicked'");
        ivSwitchLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws instead of reaching the listener removal below, where the views are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling fields lets the fragment outlive its view hierarchy without holding it; any
        // fragment code touching these after unbind gets null.
        target.mSvSubVideo = null;
        target.mSvVideo = null;
        target.mTvHeadcount = null;
        target.mRvPeopleList = null;
        target.mDanmukuView = null;
        target.mTvPlay = null;
        target.mTvPlayCoin = null;
        target.mLlPlayBtn = null;
        target.mRlNotPlay = null;
        target.mTvCountDown = null;
        target.mRlPlay = null;
        target.mSwitchDanMu = null;
        target.mTvLineUp = null;
        target.mLlCatchSuccess = null;
        target.mBtnLookatDoll = null;
        target.mBtnAgain = null;
        target.mRlGameUser = null;
        target.mIvGameUser = null;
        target.mTvGameUser = null;
        target.mBtnOperationLeft = null;
        target.mBtnOperationUp = null;
        target.mBtnOperationRight = null;
        target.mBtnOperationDown = null;
        target.mBtnDanmuInput = null;
        target.mTvIceNumber = null;
        target.mLlIceHint = null;
        target.mTvIceHint = null;

        // Removing each listener breaks the listener-to-fragment reference held by the views, then
        // the stored view reference is dropped.
        llPlayBtnView.setOnClickListener(null);
        llPlayBtnView = null;
        btnLookatDollView.setOnClickListener(null);
        btnLookatDollView = null;
        btnAgainView.setOnClickListener(null);
        btnAgainView = null;
        btnOperationLeftView.setOnClickListener(null);
        btnOperationLeftView = null;
        btnOperationUpView.setOnClickListener(null);
        btnOperationUpView = null;
        btnOperationRightView.setOnClickListener(null);
        btnOperationRightView = null;
        btnOperationDownView.setOnClickListener(null);
        btnOperationDownView = null;
        btnDanmuInputView.setOnClickListener(null);
        btnDanmuInputView = null;
        btnOperationCatchView.setOnClickListener(null);
        btnOperationCatchView = null;
        ivToNextPageView.setOnClickListener(null);
        ivToNextPageView = null;
        ivSwitchLiveView.setOnClickListener(null);
        ivSwitchLiveView = null;

        // Cleared last; its null value is what the guard at the top checks on a repeat call.
        this.target = null;
    }
}
