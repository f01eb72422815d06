/*
 * Builds the six cells of a login sign-in reward list, one per reward amount in the data list, and
 * styles each cell by its position against the number of days already signed. Positions 0–2 show
 * days 1–3 while positions 3–5 show days 6, 5 and 4, so day order runs backwards through the
 * second half, and most of convert translates between that day order and adapter position. Each
 * cell gets a tick, three extra views coloured with the theme colour or grey, and reduced alpha
 * for days not yet reached.
 */
package com.peltavan.pcg.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltavan.pcg.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 登录签到奖励列表Adapter
 */

public class LoginRewardListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Only the first three entries are used, as the cell background for positions 0–2; later
     * positions leave that background untouched.
     */
    private int[] currencyIcons = new int[]{
            R.mipmap.game_currency_1,
            R.mipmap.game_currency_2,
            R.mipmap.game_currency_3,
            R.mipmap.game_currency_4,
            R.mipmap.game_currency_5,
            R.mipmap.game_currency_6};

    private int signedDays;//已签到天数减一

    public LoginRewardListAdapter( List<String> data,int signedDays) {
        super(R.layout.list_item_login_reward, data);
        // Stored minus one so it compares directly with zero-based positions in the first half; an
        // argument of 0 gives -1, which every position exceeds, so all six cells are dimmed.
        this.signedDays = signedDays-1;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String item) {
        TextView days = (TextView) (viewHolder.getView(R.id.tv_day));
        TextView currency = (TextView) (viewHolder.getView(R.id.tv_game_currency));
        RelativeLayout rl = (RelativeLayout) (viewHolder.getView(R.id.rl_day));
        ImageView select = (ImageView) (viewHolder.getView(R.id.iv_select));

        View view_1 = viewHolder.getView(R.id.view_1);
        View view_2 = viewHolder.getView(R.id.view_2);
        View view_3 = viewHolder.getView(R.id.view_3);

        int position = viewHolder.getLayoutPosition();

        // These three visibility checks depend only on position, not on signing progress: view_1
        // shows at 1, 2, 4 and 5, view_2 only at 5, and view_3 at 0, 1, 3 and 4.
        if (position == 1 || position == 2 || position == 4 || position == 5) {
            view_1.setVisibility(View.VISIBLE);
        } else {
            view_1.setVisibility(View.INVISIBLE);
        }

        if (position == 0 || position == 1 || position == 2 || position == 3 || position == 4) {
            view_2.setVisibility(View.INVISIBLE);
        } else {
            view_2.setVisibility(View.VISIBLE);
        }

        if (position == 0 || position == 1 || position == 3 || position == 4) {
            view_3.setVisibility(View.VISIBLE);
        } else {
            view_3.setVisibility(View.INVISIBLE);
        }

        // General rule for the first half: cells past the last signed index lose their tick and
        // grey their view_3. For signedDays 0 or 1 the last signed cell keeps its tick but its
        // view_3 stays grey, e.g. signedDays 1 gives position 0 a theme view_3 and position 1 a
        // grey one.
        if (position > signedDays && signedDays < 3) {
            select.setVisibility(View.INVISIBLE);
            view_3.setBackgroundResource(R.color.black_e5);
        } else {
            select.setVisibility(View.VISIBLE);
            if (signedDays == 0 && position == 0 || signedDays == 1 && position == 1) {
                view_3.setBackgroundResource(R.color.black_e5);
            } else {
                view_3.setBackgroundResource(R.color.theme_color);
            }
        }

        // Day 4 sits at position 5, so with signedDays 3 positions 3 and 4 (days 6 and 5) are
        // still unsigned although signedDays is not below them; with signedDays 4 only position 3
        // (day 6) is.
        if (signedDays == 3 && position > 3 ) {
            select.setVisibility(View.INVISIBLE);
            view_3.setBackgroundResource(R.color.black_e5);
        }else if((signedDays == 4 ) && position == 3){
            select.setVisibility(View.INVISIBLE);
            view_3.setBackgroundResource(R.color.black_e5);
        }
        if (signedDays < position && signedDays < 3) {
            viewHolder.itemView.setAlpha(0.7f);
            select.setVisibility(View.INVISIBLE);
            view_1.setBackgroundResource(R.color.black_e5);
            view_3.setBackgroundResource(R.color.black_e5);
            view_2.setBackgroundResource(R.color.black_e5);
        }

        // Full styling for the second half, where position order and day order disagree:
        // signedDays 3 ticks position 5 and dims 3–4, signedDays 4 dims position 3 and keeps 4
        // ticked with a theme view_3, and 5 or more turns view_3 of position 3 and view_1 of
        // position 4 to the theme colour.
        if (signedDays == 3 && position >= 3) {
            if (position == 5) {
                view_1.setBackgroundResource(R.color.black_e5);
                select.setVisibility(View.VISIBLE);
            }else{
                viewHolder.itemView.setAlpha(0.7f);
                select.setVisibility(View.INVISIBLE);
                view_1.setBackgroundResource(R.color.black_e5);
                view_3.setBackgroundResource(R.color.black_e5);
                view_2.setBackgroundResource(R.color.black_e5);
            }
        }else if(signedDays == 4 && ((position == 3) ||
                (position == 4))){
             if (position == 3) {
                 viewHolder.itemView.setAlpha(0.7f);
                 select.setVisibility(View.INVISIBLE);
                 view_1.setBackgroundResource(R.color.black_e5);
                 view_3.setBackgroundResource(R.color.black_e5);
                 view_2.setBackgroundResource(R.color.black_e5);
                 }else{
                 view_1.setBackgroundResource(R.color.black_e5);
                 view_3.setBackgroundResource(R.color.theme_color);
             }
        }else if(signedDays >= 5){
            if (position == 3){
                view_3.setBackgroundResource(R.color.theme_color);
            }else if(position == 4){
                view_1.setBackgroundResource(R.color.theme_color);
            }
        }

        // Labels map position to day as 0→1, 1→2, 2→3, then 9 minus position gives 3→6, 4→5, 5→4;
        // positions above 5 get no text.
        if (position <= 2) {
            days.setText("第" + (position + 1) + "天");
            currency.setText("游戏币+ " + item);
            rl.setBackgroundResource(currencyIcons[position]);
        } else if (3 <= position && position <= 5) {
            days.setText("第" + (9 - position) + "天");
            currency.setText("游戏币+ " + item);
        }
    }
}
