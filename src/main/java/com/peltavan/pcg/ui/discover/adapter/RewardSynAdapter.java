/*
 * Shows the user's prizes with a check box each and keeps the checked state in a SparseArray keyed
 * by data position, which the host can replace through setCheckedStates. A row tap flips that
 * position's state, unless checking it would pass the limit set by setCombineCondition, then sends
 * the ascending list of checked positions to the SynthesisView host. setCombineCondition has to be
 * called before taps can check anything: while the limit is 0 every attempt to check is refused,
 * though unchecking still works.
 */
package com.peltavan.pcg.ui.discover.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.discover.bean.SynPrizeDetailBean;
import com.peltavan.pcg.ui.discover.contract.SynthesisContract;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * The user's prizes with a check box each. A tap toggles the prize; at most combineCondition can be
 * checked. Every change is reported to the hosting screen through showSelectedIds.
 */
public class RewardSynAdapter extends BaseQuickAdapter<SynPrizeDetailBean.UserProdsBean, BaseViewHolder> {

    /**
     * Set only when the constructing Context implements SynthesisView; otherwise taps still toggle
     * but nothing is reported.
     */
    private SynthesisContract.SynthesisView synthesisView;
    /**
     * Keyed by position in the data list (the header is not counted).
     */
    private SparseArray<Boolean> checkedStates = new SparseArray<>();
    private int combineCondition;

    public RewardSynAdapter(Context context) {
        super(R.layout.list_item_reward_syn);
        if (context instanceof SynthesisContract.SynthesisView) {
            synthesisView = (SynthesisContract.SynthesisView) context;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SynPrizeDetailBean.UserProdsBean item) {
        // indexOf finds the first equal item, so the key is the data position, not the adapter
        // position that counts the header; an item listed twice shares the key of its first
        // occurrence.
        final int position = getData().indexOf(item);
        Glide.with(mContext)
                .load(item.getProductImg())
                .placeholder(R.mipmap.home_img_default)
                .error(R.mipmap.home_img_default)
                .into((ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_name, item.getProductName());
        final CheckBox checkBox = helper.getView(R.id.cb_select);
        // Recycled holders keep the previous row's box state, so the box is reset from
        // checkedStates on every bind; a missing key counts as unchecked.
        checkBox.setChecked(checkedStates.get(position, false));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean checked = checkedStates.get(position, false);
                // Checking is refused once as many boxes are checked as combineCondition allows.
                // For example, with a limit of 3 and positions 0, 2 and 5 checked, a tap on 7 does
                // nothing, while a tap on 2 still unchecks it.
                if (!checked && getSelectedIds().size() >= combineCondition) {
                    return;
                }
                // The box is set directly instead of through a notify call, so only this row
                // changes.
                checkedStates.put(position, !checked);
                checkBox.setChecked(!checked);
                if (synthesisView != null) {
                    synthesisView.showSelectedIds(getSelectedIds());
                }
            }
        });
    }

    /**
     * Positions of the checked prizes, in ascending order.
     */
    public ArrayList<Integer> getSelectedIds() {
        // SparseArray keeps its keys sorted, so walking by index yields positions in ascending
        // order; for example {0:true, 1:false, 4:true} gives [0, 4].
        ArrayList<Integer> selectedIds = new ArrayList<>();
        for (int i = 0; i < checkedStates.size(); i++) {
            if (checkedStates.valueAt(i)) {
                selectedIds.add(checkedStates.keyAt(i));
            }
        }
        return selectedIds;
    }

    public void setCheckedStates(SparseArray<Boolean> checkedStates) {
        // The array is stored, not copied, so later toggles by the adapter also show through the
        // caller's reference.
        this.checkedStates = checkedStates;
    }

    public void setCombineCondition(int combineCondition) {
        this.combineCondition = combineCondition;
    }
}
