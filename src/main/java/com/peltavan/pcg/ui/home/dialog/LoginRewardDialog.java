/*
 * Shows a centered login-reward dialog listing daily coin amounts in a three-column grid, with the
 * last entry drawn separately as a day-seven footer. LoginRewardDialogBuilder packs the login day,
 * medal image, cancelability, coin list and week login count into the argument Bundle. onCreate
 * copies the count and list into fields, onCreateView binds the views, and populateViews reorders
 * the list and builds the adapter and footer. onStart applies cancelability and centering. The
 * enter button notifies the listener, records a click event and dismisses.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;
import com.peltavan.pcg.buriedPoint.BuriedPointManager;
import com.peltavan.pcg.ui.home.adapter.LoginRewardListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 登录奖励对话窗
 */

public class LoginRewardDialog extends BaseDialogFragment {

    @BindView(R.id.rv_day_reward)
    RecyclerView mRvDayReward;

    private LoginRewardListener listener;

    /**
     * Replaced in onCreate by a copy of the arguments' list; populateViews needs it to hold at
     * least four entries.
     */
    private List<String> dayCoins = new ArrayList<>();
    /**
     * Days logged in this week; passed to the adapter and compared with 7 to mark the footer day.
     */
    private int weekLoginDays;
    private LoginRewardListAdapter rewardAdapter;

    private static LoginRewardDialog newInstance(){
        return new LoginRewardDialog();
    }

    public void setListener(LoginRewardListener listener) {
        this.listener = listener;
    }

    public interface LoginRewardListener{
        void onConfirm(LoginRewardDialog dialog);
    }

    public static class LoginRewardDialogBuilder extends DialogCreator{

        private int loginDay;
        private String medalImg;
        private boolean cancelable;
        private LoginRewardListener listener;
        private List<String> dayCoins;
        private int weekLoginDays;
        private String title;

        /**
         * 创建弹框fragment
         */
        @Override
        public BaseDialogFragment createDialog() {
            return this.create();
        }

        public LoginRewardDialogBuilder setListener(LoginRewardListener listener) {
            this.listener = listener;
            return this;
        }

        public LoginRewardDialogBuilder setMedalImg(String medalImg) {
            this.medalImg = medalImg;
            return this;
        }

        public int getWeekLoginDays() {
            return weekLoginDays;
        }

        public LoginRewardDialog.LoginRewardDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public int getLoginDay() {
            return loginDay;
        }

        public LoginRewardDialog.LoginRewardDialogBuilder setLoginDay(int loginDay) {
            this.loginDay = loginDay;
            return this;
        }

        public LoginRewardDialogBuilder setWeekLoginDays(int weekLoginDays) {
            this.weekLoginDays = weekLoginDays;
            return this;
        }

        public LoginRewardDialogBuilder setDayCoins(List<String> dayCoins) {
            this.dayCoins = dayCoins;
            return this;
        }

        public LoginRewardDialog create(){
            LoginRewardDialog fragment = LoginRewardDialog.newInstance();
            Bundle arguments = new Bundle();
            arguments.putInt("loginDay", loginDay);
            arguments.putString("medalImg", medalImg);
            arguments.putBoolean("isCancel", cancelable);
            // The cast requires the list given to setDayCoins to be an ArrayList or null,
            // otherwise create() throws ClassCastException. A null list makes the copy in onCreate
            // throw.
            arguments.putStringArrayList("dayCoins", (ArrayList<String>) dayCoins);
            arguments.putInt("weekLoginDays", weekLoginDays);
            fragment.setListener(listener);
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weekLoginDays = getArguments().getInt("weekLoginDays");
        // A copy: populateViews reorders it in place, and the arguments' list must keep its order.
        dayCoins = new ArrayList<>(getArguments().getStringArrayList("dayCoins"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;      //设置对话框样式
        View view = inflater.inflate(R.layout.dialog_login_reward, container, false);
        unbinder = ButterKnife.bind(this, view);
        populateViews();
        return view;
    }

    private void populateViews() {
        mRvDayReward.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Reverses the three entries before the last. With seven coins c1..c7 the list becomes c1
        // c2 c3 c6 c5 c4 c7, so the grid's second row reads c6 c5 c4. Fewer than four entries make
        // subList throw IndexOutOfBoundsException.
        Collections.reverse(dayCoins.subList(dayCoins.size()-4, dayCoins.size()-1));

        // The adapter gets a view of all entries but the last, which is six for a seven-entry
        // list; the last goes to the footer below. This sublist is backed by dayCoins rather than
        // copied.
        rewardAdapter = new LoginRewardListAdapter(dayCoins.subList(0, dayCoins.size()-1), weekLoginDays);

        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.login_reward_footview, null);
        RelativeLayout rlBgview = (RelativeLayout) footerView.findViewById(R.id.rl_bgview);
        View view1 = footerView.findViewById(R.id.view_1);
        ImageView ivSelect = (ImageView) footerView.findViewById(R.id.iv_select);
        TextView tvGameCurrency = (TextView) footerView.findViewById(R.id.tv_game_currency);
        TextView tvDay = (TextView) footerView.findViewById(R.id.tv_day);
        // The footer always takes the list's last amount and a fixed day-seven label, whatever the
        // list length.
        tvGameCurrency.setText("游戏币+"+dayCoins.get(dayCoins.size()-1));
        tvDay.setText("第7天");
        // At seven or more login days the check mark shows. Below that it stays INVISIBLE and
        // keeps its space, the footer fades to 70% opacity, and view_1 takes the black_e5 colour.
        if (weekLoginDays >= 7){
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.INVISIBLE);
            rlBgview.setAlpha(0.7f);
            view1.setBackgroundResource(R.color.black_e5);
        }
        rewardAdapter.setFooterView(footerView);
        mRvDayReward.setAdapter(rewardAdapter);
    }


    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCancelable(getArguments().getBoolean("isCancel", true));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Centered, unlike the top-offset placement of the other dialogs in this package.
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.btn_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_enter:
                // The click is recorded only when a listener is present, right after the listener
                // runs; the dialog is dismissed either way.
                if (listener != null) {
                    listener.onConfirm(LoginRewardDialog.this);
                    BuriedPointManager.getInstance().recordClick("e_roomSelect_firstLoginPrice");
                }
                this.dismiss();
                break;
        }
    }

}
