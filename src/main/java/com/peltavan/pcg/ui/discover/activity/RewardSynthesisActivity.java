/*
 * Shows one reward product that can be made either by combining selected user products or by
 * spending pieces, and lets the user start either synthesis. The product id and a background
 * resource come from the intent extras. Each onResume shows a loading dialog and asks the
 * presenter for details, which come back through the view callbacks: the piece count, the combine
 * info for the list header, and the user products for the list. A suspension bar with a copy of
 * the selected count appears once the header scrolls up to it. Selection counts arrive through
 * showSelectedIds and decide whether the combine button is enabled.
 */
package com.peltavan.pcg.ui.discover.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.buriedPoint.BuriedPointManager;
import com.peltavan.pcg.ui.discover.adapter.RewardPicAdapter;
import com.peltavan.pcg.ui.discover.adapter.RewardSynAdapter;
import com.peltavan.pcg.ui.discover.bean.SynPrizeDetailBean;
import com.peltavan.pcg.ui.discover.bean.SynthesisBean;
import com.peltavan.pcg.ui.discover.contract.SynthesisContract;
import com.peltavan.pcg.ui.discover.presenter.SynthesisPresenter;
import com.peltavan.pcg.utils.DeviceUtils;
import com.peltavan.pcg.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖品合成页面
 */

public class RewardSynthesisActivity extends BaseMvpActivity<SynthesisPresenter> implements SynthesisContract.SynthesisView {
    @BindView(R.id.tv_fragment_number)
    TextView tvFragmentNumber;
    @BindView(R.id.btn_synthesis)
    Button btnSynthesis;
    @BindView(R.id.btn_piece_synthesis)
    Button btnPieceSynthesis;
    @BindView(R.id.rv_synthesis)
    RecyclerView rvSynthesis;
    private LinearLayoutManager layoutManager;
    private RewardPicAdapter pictureAdapter;
    private RewardSynAdapter synthesisAdapter;

    /**
     * Starts at 0, so if combine info arrives before showPieceCount, the piece button stays
     * disabled.
     */
    private int fragmentCount;
    /**
     * This is the exact number of selected items that enables btnSynthesis. It is 0 until combine
     * info arrives, and 0 never enables the button.
     */
    private int combineCondition;
    /**
     * The number of pieces piece synthesis needs; it is sent to synthesizePiece and compared with
     * fragmentCount.
     */
    private int pieceNum;
    /**
     * Read from the extras and only passed on to the success page; a missing key reads as 0.
     */
    private int backgroundRes;

    private String productId;
    private RecyclerView headRecycler;
    private RelativeLayout suspensionBar;
    /**
     * Mirrors the bar's visibility so setVisibility runs only when the state flips, not on every
     * scroll event.
     */
    private boolean suspensionVisible;
    private TextView suspensionNumber;
    private TextView numberText;

    private TextView nameText;
    private TextView sizeText;
    private TextView materialText;
    private TextView fillerText;
    private TextView numberHintText;
    /**
     * Checked states built by the presenter from the user product list and shared with
     * synthesisAdapter.
     */
    private SparseArray<Boolean> selectedMap;

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_synthesis;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        productId = bundle.getString("productId");
        backgroundRes = bundle.getInt("backgroundRes");
    }

    @Override
    protected void initView() {
        super.initView();
        toolbarHelper.setTitle("奖励合成");
        suspensionBar = findViewById(R.id.suspension_bar);
        suspensionNumber = suspensionBar.findViewById(R.id.tv_number);

        pictureAdapter = new RewardPicAdapter();
        synthesisAdapter = new RewardSynAdapter(this);
        layoutManager = new LinearLayoutManager(context, OrientationHelper.VERTICAL, false);
        rvSynthesis.setLayoutManager(layoutManager);
        View topView = LayoutInflater.from(context).inflate(R.layout.list_head_reward_syn, null);
        headRecycler = topView.findViewById(R.id.rv_head_synthesis);
        nameText = topView.findViewById(R.id.tv_name);
        sizeText = topView.findViewById(R.id.tv_size);
        materialText = topView.findViewById(R.id.tv_material);
        fillerText = topView.findViewById(R.id.tv_filler);
        numberHintText = topView.findViewById(R.id.tv_number_hint);
        numberText = topView.findViewById(R.id.tv_number);
        headRecycler.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false));
        headRecycler.setAdapter(pictureAdapter);
        // The header is added at index 0, so it is list position 0, which is the position the
        // scroll listener checks.
        synthesisAdapter.addHeaderView(topView, 0, StaggeredGridLayoutManager.VERTICAL);
        rvSynthesis.setAdapter(synthesisAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //加载数据
        loadData();
    }

    private void loadData() {
        DeviceUtils.showLoading(this, "");
        presenter.fetchDetail(productId);
    }

    @Override
    protected void initListener() {
        super.initListener();
        rvSynthesis.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                            @Override
                                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                                super.onScrollStateChanged(recyclerView, newState);
                                            }

                                            @Override
                                            public void onScrolled(RecyclerView recyclerView,
                                                                   int dx, int dy) {
                                                super.onScrolled(recyclerView, dx, dy);
                                                // When the header has scrolled out of the layout,
                                                // findViewByPosition returns null and the bar keeps
                                                // its current state.
                                                View view = layoutManager.findViewByPosition(0);
                                                if (view != null) {
                                                    // Example: a header bottom at 120 and a bar bottom
                                                    // at 150 gives 120 <= 150, so the bar is shown. Once
                                                    // scrolling back pushes the header bottom past 150,
                                                    // the bar is hidden.
                                                    if (view.getBottom() <= suspensionBar.getBottom()) {
                                                        if (!suspensionVisible) {
                                                            suspensionVisible = true;
                                                            suspensionBar.setVisibility(View.VISIBLE);
                                                        }
                                                    } else {
                                                        if (suspensionVisible) {
                                                            suspensionVisible = false;
                                                            // INVISIBLE, unlike GONE, keeps the bar's layout
                                                            // space, so showing and hiding it causes no relayout
                                                            // around it.
                                                            suspensionBar.setVisibility(View.INVISIBLE);
                                                        }
                                                    }
                                                }
                                            }
                                        }
        );
    }


    @Override
    public void showSelectedIds(ArrayList<Integer> selectedIds) {
        int count = selectedIds.size();
        numberText.setText(String.valueOf(count));
        suspensionNumber.setText(String.valueOf(count));
        // Example: with combineCondition 3, selecting 2 or 4 items leaves btnSynthesis disabled,
        // and only exactly 3 enables it.
        if (combineCondition > 0 && (count == combineCondition)) {
            btnSynthesis.setEnabled(true);
        } else {
            btnSynthesis.setEnabled(false);
        }
    }

    @Override
    public void showError(String msg) {
        // Closes the loading dialog opened by loadData or by a click before the toast appears.
        DeviceUtils.dismissLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void showSynthesisSuccess(SynthesisBean synthesisBean) {
        // Resets the button and both counters; the list itself is fetched again on the next
        // onResume.
        btnSynthesis.setEnabled(false);
        numberText.setText("0");
        suspensionNumber.setText("0");
        // The keys name, img and backgroundRes match the ones
        // SyntheticSuccessActivity.readIntentData reads.
        Bundle bundle = new Bundle();
        bundle.putString("name", synthesisBean.getProduct().getName());
        bundle.putString("img", synthesisBean.getProduct().getImg());
        bundle.putInt("backgroundRes", backgroundRes);
        gotoActivity(SyntheticSuccessActivity.class, bundle);
    }


    @Override
    public void hideDialog() {
        DeviceUtils.dismissLoading();
    }

    @OnClick({R.id.btn_synthesis, R.id.btn_piece_synthesis})
    public void onViewClicked(View view) {
        // A click that isFastClick rejects does nothing at all: no tracking event and no loading
        // dialog.
        if (!DeviceUtils.isFastClick()) {
            BuriedPointManager.getInstance().recordClickAt("e_find_exchange", productId);
            // The dialog is shown for both buttons before dispatch; the error, hideDialog or
            // hideProgress callbacks close it.
            DeviceUtils.showLoading(this, "合成中");
            switch (view.getId()) {
                case R.id.btn_synthesis:
                    presenter.synthesize(productId, synthesisAdapter.getData(), synthesisAdapter.getSelectedIds());
                    break;
                case R.id.btn_piece_synthesis:
                    presenter.synthesizePiece(productId, pieceNum);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showPieceCount(int pieceCount) {
        // Stored for the piece-button check, which only runs when showCombineInfo is called.
        fragmentCount = pieceCount;
        tvFragmentNumber.setText(String.valueOf(pieceCount));
    }

    @Override
    public void showCombineInfo(SynPrizeDetailBean.CombineProdBean combineProdBean) {
        pictureAdapter.setNewData(combineProdBean.getImgs());
        // combineCondition and pieceNum are stored here before the button check below and the
        // later showSelectedIds calls read them.
        combineCondition = combineProdBean.getCombineCondition();
        pieceNum = combineProdBean.getPieceNum();
        synthesisAdapter.setCombineCondition(combineCondition);
        nameText.setText(combineProdBean.getName());
        List<String> properties = combineProdBean.getProperties();
        // The specs are filled only when at least three properties exist, with the first three
        // going to size, material and filler; shorter lists leave the previous texts unchanged.
        if (properties != null && properties.size() >= 3) {
            sizeText.setText(properties.get(0));
            materialText.setText(properties.get(1));
            fillerText.setText(properties.get(2));
        }
        numberHintText.setText(combineProdBean.getCombineMsg());
        // Example: 5 pieces with pieceNum 3 enables the piece button, while 0 pieces disables it
        // even if pieceNum is 0.
        if (fragmentCount != 0 && fragmentCount >= pieceNum) {
            btnPieceSynthesis.setEnabled(true);
        } else {
            btnPieceSynthesis.setEnabled(false);
        }
    }

    @Override
    public void showUserProds(List<SynPrizeDetailBean.UserProdsBean> userProdsBeans) {
        // The checked states are set before the new data so the adapter binds the new rows against
        // matching states.
        selectedMap = presenter.createCheckedStates(userProdsBeans);
        synthesisAdapter.setCheckedStates(selectedMap);
        synthesisAdapter.setNewData(userProdsBeans);
    }

    @Override
    public void showSynthesisError(String msg) {
        DeviceUtils.dismissLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void hideProgress() {
        DeviceUtils.dismissLoading();
    }
}
