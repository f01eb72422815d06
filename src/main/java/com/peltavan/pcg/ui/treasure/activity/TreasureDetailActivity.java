/*
 * Shows one ice house's treasure page: its details, a form to donate ice bricks toward it, a
 * winner panel or a bar linking to another house, and three tabs of lists. The page is opened
 * through start, which passes the house id. initView reads that id, then initData builds the title
 * bar and the three tab pages and calls onRefresh, which asks the presenter for the details and
 * reloads only the visible tab. The presenter answers through the show methods, which fill the
 * views and set iceNum, maxIceCount and minIceCount. The text watcher and the click handler use
 * those limits to keep the donation count in range.
 */
package com.peltavan.pcg.ui.treasure.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.my.adapter.TextViewAdapter;
import com.peltavan.pcg.ui.treasure.contract.IceHouseDetailContract;
import com.peltavan.pcg.ui.treasure.presenter.IceHouseDetailsPresenterImpl;
import com.peltavan.pcg.ui.treasure.bean.IceHouseDetailsBean;
import com.peltavan.pcg.ui.treasure.fragment.TreasureDetailFragment;
import com.peltavan.pcg.utils.DeviceUtils;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.utils.StatusBarUtils;
import com.peltavan.pcg.utils.StringUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.WrapContentHeightViewPager;
import com.peltavan.pcg.widgets.glide.GlideCircleTransform;
import com.peltavan.pcg.widgets.glide.GlideRoundTransform;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;
import com.peltavan.pcg.widgets.refresh.base.RefreshListener;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class TreasureDetailActivity extends BaseMvpActivity<IceHouseDetailsPresenterImpl> implements IceHouseDetailContract.DetailPageView, RefreshListener {

    /**
     * Intent key shared by start and initView; both must use the same key or the id arrives as
     * null.
     */
    private static final String EXTRA_ICE_HOUSE_ID = "iceHouseId";

    /**
     * Opens the page for the given house id; the id stays a string and is handed unchanged to the
     * presenter and to the tab pages.
     */
    public static void start(Context context, String iceHouseId) {
        Intent intent = new Intent(context, TreasureDetailActivity.class);
        intent.putExtra(EXTRA_ICE_HOUSE_ID, iceHouseId);
        context.startActivity(intent);
    }

    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;

    @BindView(R.id.iv_img)
    ImageView ivImg;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.btn_min)
    Button btnMin;

    @BindView(R.id.ibt_reduce)
    ImageButton ibtReduce;

    @BindView(R.id.btn_max)
    Button btnMax;

    @BindView(R.id.ibt_add)
    ImageButton ibtAdd;

    @BindView(R.id.et_input)
    AppCompatEditText etInput;

    @BindView(R.id.btn_ok)
    Button btnOk;

    @BindView(R.id.tv_number_all)
    TextView tvNumberAll;

    @BindView(R.id.tv_completed_cream)
    TextView tvCompletedCream;

    @BindView(R.id.layout_treasure_input)
    LinearLayout layoutTreasureInput;

    @BindView(R.id.iv_lucky_pic)
    ImageView ivLuckyPic;

    @BindView(R.id.tv_lucky_name)
    TextView tvLuckyName;

    @BindView(R.id.tv_lucky_number)
    TextView tvLuckyNumber;

    @BindView(R.id.tv_lottery_time)
    TextView tvLotteryTime;

    @BindView(R.id.layout_treasure_user)
    RelativeLayout layoutTreasureUser;

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.view_pager)
    WrapContentHeightViewPager viewPager;

    @BindView(R.id.iv_bottom_pic)
    ImageView ivBottomPic;

    @BindView(R.id.tv_bottom_content)
    TextView tvBottomContent;

    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;

    @BindView(R.id.top_content_layout)
    LinearLayout topContentLayout;

    @BindView(R.id.tv_iceHouseNumber)
    TextView tvIceHouseNumber;

    @BindView(R.id.tv_all_build)
    TextView tvAllBuild;

    @BindView(R.id.tv_reward)
    TextView tvReward;

    /**
     * Tab labels in page order; position i here matches the type index passed to newInstance in
     * initFragments and the case numbers in refreshCurrentFragment.
     */
    private String[] tabTitles = {"参与建设", "奖品详情", "已竣工冰屋"};
    private TreasureDetailFragment buildFragment, prizeFragment, completedFragment;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Id of the house shown in the bottom bar, set by showJoinInfo; -1 means none has been
     * received yet, so the bottom go button does nothing.
     */
    private int linkedIceHouseId = -1;


    @Override
    protected void initView() {
        // Must be set before initFragments and onRefresh run, since both pass this id on.
        iceHouseId = getIntent().getStringExtra(EXTRA_ICE_HOUSE_ID);
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_treasure_detail;
    }

    @Override
    protected void initData() {

        StatusBarUtils.setTransparent(this);

        initTitleBar();

        initFragments();

        mRefresh.setOnRefreshListener(this);

        // A limit of 3 keeps all three tab pages created while the user switches tabs, so each one
        // keeps its loaded list.
        viewPager.setOffscreenPageLimit(3);

        // The dialog is dismissed in hideLoading; calling onRefresh here makes the first load take
        // the same path as a pull to refresh.
        DeviceUtils.showLoading(activity, "加载中");
        onRefresh();
    }

    private void initTitleBar() {

        // The right text shows iceNum, which is still 0 at this point; showRules replaces it once
        // the details arrive.
        pageHelper.setTitle("冰屋寻宝").setLeftIcon(R.mipmap.black_arrow).setRightText(iceNum + "").setRightIcon(R.mipmap.ice_number_icon)
                .setRightBackground(R.drawable.selector_ice_bg).setRightPaddings(DensityUtils.dpToPx(context, 5), 0, DensityUtils.dpToPx(context, 10), 0)
                .setRightSize(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(context, 28)).setRightIconPadding(DensityUtils.dpToPx(context, 6))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.finish();
                    }
                })
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        pageHelper.setTitleColor(getResources().getColor(R.color.black));
        pageHelper.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * 初始化Tab栏
     */
    private void initFragments() {
        // Each page, restored or new, is handed the pager, so a page restored after recreation is
        // wired to this new pager too.
        buildFragment = restoredOr(0, TreasureDetailFragment.newInstance(iceHouseId, 0));
        buildFragment.setViewPager(viewPager);
        prizeFragment = restoredOr(1, TreasureDetailFragment.newInstance(iceHouseId, 1));
        prizeFragment.setViewPager(viewPager);
        completedFragment = restoredOr(2, TreasureDetailFragment.newInstance(iceHouseId, 2));
        completedFragment.setViewPager(viewPager);
        fragments.add(buildFragment);
        fragments.add(prizeFragment);
        fragments.add(completedFragment);
        tabLayout.setViewPager(viewPager, tabTitles, this, fragments);
    }

    /**
     * The tab page the system restored at this position when the screen was recreated (the pager
     * finds it by its tag and does not ask for the new one), else the new one.
     */
    private TreasureDetailFragment restoredOr(int position, TreasureDetailFragment created) {
        // The tag is built from the pager's view id and the position, in the form
        // FragmentPagerAdapter gives its pages. When a restored page is found, the newly created
        // one passed in is discarded.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        return restored != null ? (TreasureDetailFragment) restored : created;
    }

    @Override
    protected void initListener() {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // currentPage decides which tab reloads on refresh; the pager is resized to the
                // selected page's own height because it wraps its content.
                currentPage = position;
                viewPager.updateHeightForPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field counts as 0. Any other text is parsed directly; the field takes
                // digits only, at most six (its layout), so the parse cannot overflow.
                inputCount = editable.toString().length() > 0 ? Integer.parseInt(editable.toString()) : 0;
                // The cap is the smaller of the user's bricks and the bricks still missing.
                // Clamping calls setText, which runs this watcher again; the nested run sets
                // inputCount to the cap, so this run goes on with the cap. Example: iceNum 5,
                // maxIceCount 20, typing 8 gives cap 5, the field becomes 5, add and max are
                // disabled, minus and min enabled.
                if (inputCount > Math.min(iceNum, maxIceCount)) {
                    setInputCount(Math.min(iceNum, maxIceCount));
                }
                // At 0 or 1 only increasing is allowed, at the cap only decreasing. This test
                // comes first, so when the cap is 0 or 1 the increase buttons stay enabled here;
                // showDetail disables them afterwards when nothing is left to donate.
                if (inputCount <= 1) {
                    setIncreaseEnabled(true);
                    setDecreaseEnabled(false);
                } else if (inputCount >= Math.min(iceNum, maxIceCount)) {
                    setIncreaseEnabled(false);
                    setDecreaseEnabled(true);
                } else {
                    setIncreaseEnabled(true);
                    setDecreaseEnabled(true);
                }

            }
        });

    }

    /**
     * The max button and the plus button are always enabled or disabled together.
     */
    private void setIncreaseEnabled(boolean enabled) {
        btnMax.setEnabled(enabled);
        ibtAdd.setEnabled(enabled);
    }

    /**
     * The min button and the minus button are always enabled or disabled together.
     */
    private void setDecreaseEnabled(boolean enabled) {
        btnMin.setEnabled(enabled);
        ibtReduce.setEnabled(enabled);
    }

    /**
     * This holds the last parsed or computed field value. It is sent to donate on confirm.
     */
    private int inputCount;

    /**
     * Fast-click checks guard only the two actions that open a new page or send a request; the
     * count buttons change the field directly.
     */
    @OnClick({R.id.tv_bottom_go, R.id.btn_ok, R.id.btn_min, R.id.ibt_reduce, R.id.btn_max, R.id.ibt_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom_go:
                if (DeviceUtils.isFastClick()) return;
                // Opens the linked house and finishes this page, so pressing back skips it.
                if (linkedIceHouseId != -1) {
                    start(context, String.valueOf(linkedIceHouseId));
                    finish();
                }
                break;
            case R.id.btn_ok:
                if (DeviceUtils.isFastClick()) return;
                if (checkInput()) {
                    DeviceUtils.showLoading(activity, "请求中");
                    // inputCount has already been clamped by the watcher; the loading dialog stays
                    // until hideLoading.
                    presenter.donate(iceHouseId, inputCount);
                }
                break;
            case R.id.btn_min:
                // Sets the field to 1; when minIceCount is higher, checkInput rejects this value
                // on confirm.
                setInputCount(1);
                break;
            case R.id.ibt_reduce:
                // Reads the field text rather than inputCount and subtracts 1; an empty field
                // gives 0, and setInputCount turns -1 into 0. Example: text 0 gives -1, shown as
                // 0.
                inputCount = etInput.getText().toString().length() > 0 ? Integer.parseInt(etInput.getText().toString()) - 1 : 0;
                setInputCount(inputCount);
                break;
            case R.id.btn_max:
                setInputCount(Math.min(iceNum, maxIceCount));
                break;
            case R.id.ibt_add:
                // An empty field becomes 1; going past the cap is undone by the watcher. Example:
                // cap 5 and text 5 gives 6, which the watcher resets to 5.
                inputCount = etInput.getText().toString().length() > 0 ? Integer.parseInt(etInput.getText().toString()) + 1 : 1;
                setInputCount(inputCount);
                break;
        }
    }

    private boolean checkInput() {
        boolean result = true;
        // Example: minIceCount 3 and inputCount 2 fails with a toast naming 3. The test against 1
        // also stops a donation of 0 when minIceCount is 0.
        if (inputCount < 1 || inputCount < minIceCount) {
            ToastUtils.show("至少需要捐赠" + minIceCount + "块冰砖");
            result = false;
        }
        return result;
    }

    private void setInputCount(int count) {
        // Negative values become 0. setText fires the watcher, which re-parses the text, clamps it
        // to the cap and sets the button states; the cursor then moves to the end so typing
        // continues after the number.
        count = count < 0 ? 0 : count;
        etInput.setText(String.valueOf(count));
        etInput.setSelection(etInput.getText().length());
    }

    /**
     * Bricks still missing to finish the house, computed in showDetail; together with iceNum it
     * caps the input.
     */
    private int maxIceCount;
    /**
     * Smallest donation checkInput accepts, never above maxIceCount.
     */
    private int minIceCount;

    @Override
    public void showDetail(IceHouseDetailsBean bean) {
        // Example: 100 bricks in all, 95 done and a house minimum of 10 give maxIceCount 5 and
        // minIceCount 5, so the minimum never asks for more than is left.
        maxIceCount = bean.getIceHouseDetail().getIceHouseAll() - bean.getIceHouseDetail().getCompletedCream();
        minIceCount = Math.min(bean.getIceHouseDetail().getIceHouseMin(), maxIceCount);
        setInputCount(minIceCount);
        // The input panel replaces the winner panel and the bottom bar is hidden, so the top
        // content gets no bottom margin.
        layoutTreasureInput.setVisibility(View.VISIBLE);
        layoutTreasureUser.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.bottomMargin = DensityUtils.dpToPx(context, 0);
        topContentLayout.setLayoutParams(lp);

        // This runs after setInputCount, whose watcher run may have enabled the increase buttons;
        // disabling them here last makes it stick when nothing is left.
        if (maxIceCount != 0) {
            btnOk.setEnabled(true);
        } else {
            btnOk.setEnabled(false);
            setIncreaseEnabled(false);
            etInput.setEnabled(false);
        }
    }

    @Override
    public void showWinner(IceHouseDetailsBean.WinnerBean bean) {
        // Swaps the donation panel for the winner panel; the avatar is cropped round and falls
        // back to the default image while loading or on failure.
        layoutTreasureInput.setVisibility(View.GONE);
        layoutTreasureUser.setVisibility(View.VISIBLE);
        Glide.with(context).load(bean.getUserImg())
                .placeholder(R.mipmap.home_img_default)
                .error(R.mipmap.home_img_default)
                .transform(new GlideCircleTransform(context))
                .into(ivLuckyPic);
        tvLuckyName.setText(StringUtils.safeString(bean.getUserName()));
        tvLuckyNumber.setText(StringUtils.safeString(bean.getLuckNumber()));
        tvLotteryTime.setText(StringUtils.safeString(bean.getOpeningTime()));
    }

    @Override
    public void showJoinInfo(IceHouseDetailsBean bean) {
        // Stores the linked house for the go button and gives the top content a 60dp bottom margin
        // so the bar does not cover it; showDetail hides the bar and sets the margin back to 0.
        bottomLayout.setVisibility(View.VISIBLE);
        Glide.with(context).load(bean.getIcePic()).into(ivBottomPic);
        tvBottomContent.setText(bean.getBuilding());
        linkedIceHouseId = bean.getIceHousesId();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.bottomMargin = DensityUtils.dpToPx(context, 60);
        topContentLayout.setLayoutParams(lp);
    }

    private int iceNum;

    @Override
    public void showRules(IceHouseDetailsBean bean) {
        // iceNum is the user's brick count; it replaces the 0 shown by initTitleBar and caps the
        // donation input.
        iceNum = bean.getIceNum();
        pageHelper.setRightText(String.valueOf(iceNum));

        Glide.with(context).load(bean.getIceHouseDetail().getIceHouseImg())
                .placeholder(R.mipmap.home_img_default)
                .error(R.mipmap.home_img_default)
                .transform(new GlideRoundTransform(context, 10))
                .into(ivImg);
        tvName.setText(StringUtils.safeString(bean.getIceHouseDetail().getName()));
        tvContent.setText(StringUtils.safeString(bean.getIceHouseDetail().getDesc()));
        // The bar's maximum is the total number of bricks and its progress the completed ones,
        // matching the completed and total text below it.
        progressBar.setMax(bean.getIceHouseDetail().getIceHouseAll());
        progressBar.setProgress(bean.getIceHouseDetail().getCompletedCream());


        tvNumberAll.setText("/" + bean.getIceHouseDetail().getIceHouseAll());
        tvCompletedCream.setText(String.valueOf(bean.getIceHouseDetail().getCompletedCream()));

        TextViewAdapter textViewAdapter = new TextViewAdapter(R.layout.list_item_award_textview);
        if (bean.getIceHouseDetail().getPropertyJson() != null)
            textViewAdapter.setNewData(bean.getIceHouseDetail().getPropertyJson());

        tvIceHouseNumber.setText("冰屋门牌号：" + StringUtils.safeString(bean.getIceHouseDetail().getIceHouseNumber()));
        tvAllBuild.setText("参建人数：" + bean.getIceHouseDetail().getAllBuild());
        tvReward.setText("竣工奖品：" + StringUtils.safeString(bean.getCompletedPrizes()));
    }

    @Override
    public void showDonationSuccess() {
        // Resets the field to the minimum, then reloads the details and the visible tab; the
        // participation tab is reloaded as well, whichever tab is showing.
        setInputCount(minIceCount);
        ToastUtils.show("捐赠成功！");
        DeviceUtils.showLoading(activity, "加载中");
        onRefresh();
        buildFragment.loadData();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    @Override
    public void hideLoading() {
        // Ends both kinds of loading: the dialog opened by initData, onClick or
        // showDonationSuccess, and the pull-to-refresh spinner when it is running.
        DeviceUtils.dismissLoading();
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    /*刷新相关*/

    private String iceHouseId;
    /**
     * Index of the selected tab, 0 to 2, kept up to date by onPageSelected.
     */
    private int currentPage = 0;

    @Override
    public void onRefresh() {
        // Runs on a pull of mRefresh as well as from initData and showDonationSuccess.
        presenter.loadDetail(iceHouseId);
        refreshCurrentFragment();
    }

    private void refreshCurrentFragment() {
        // Only the tab at currentPage reloads; a value outside 0 to 2 reloads none.
        switch (currentPage) {
            case 0:
                buildFragment.loadData();
                break;
            case 1:
                prizeFragment.loadData();
                break;
            case 2:
                completedFragment.loadData();
                break;
        }
    }
}
