/*
 * Builds a shareable card for a finished game room and sends a snapshot of it to a social
 * platform. start puts the room id in the intent, initView reads it, and initData asks the
 * presenter for the share info. The presenter answers through showShareSuccess, which fills the
 * card, or showShareResult, which shows an error with a retry. On the first platform click,
 * saveShareImage draws the card into a PNG and records it in shareImagePath and imageSaved, and
 * later clicks reuse that file. The share SDK needs onActivityResult forwarded and release called
 * on destroy.
 */
package com.peltavan.pcg.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.base.ShareResultListener;
import com.peltavan.pcg.ui.home.bean.SuccessShareInfoBean;
import com.peltavan.pcg.ui.home.contract.ShareContract;
import com.peltavan.pcg.ui.home.presenter.ShareInfoPresenter;
import com.peltavan.pcg.user.AppConstants;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.loading.LoadingLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 文件描述：游戏结果分享
 */
public class ShareGameResultActivity extends BaseMvpActivity<ShareInfoPresenter> implements ShareContract.ShareView {

    //商品图片
    @BindView(R.id.iv_shape_pic)
    ImageView mIvShapePic;
    //分享文案首行
    @BindView(R.id.tv_shape_txt)
    TextView mTvShapeTxt;
    //抓取次数
    @BindView(R.id.tv_shape_number_txt)
    TextView tvShapeNumberTxt;
    //分享文案末行
    @BindView(R.id.tv_shape_bottom_txt)
    TextView tvShapeBottomTxt;
    //最终分享的图片区域
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    //二维码
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;

    @BindView(R.id.layout_loading)
    LoadingLayout mLayoutLoading;
    /**
     * Set in initData, so saveShareImage depends on initData having run first.
     */
    private String shareImageDir;
    /**
     * Assigned before the write is attempted, so after a failed save it can name an incomplete
     * file; imageSaved is what shows whether it is usable.
     */
    private String shareImagePath;
    /**
     * Becomes true only after the PNG has been written and closed. It gates every share, and
     * nothing in this class sets it back to false after a success.
     */
    private boolean imageSaved;
    /**
     * Kept so the retry listener can repeat the same request.
     */
    private String roomId;

    /**
     * The "roomId" extra key must match the one read in initView.
     */
    public static void start(Context context, String roomId) {
        Intent intent = new Intent(context, ShareGameResultActivity.class);
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_game_result;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Null if the activity was started without the extra; it is passed on unchanged.
        roomId=getIntent().getStringExtra("roomId");
    }

    @Override
    protected void initData() {
        super.initData();
        pageHelper.setTitle("分享游戏结果");
        shareImageDir = AppConstants.externalDirPath + "/share_image";
        // LOADING shows until showShareSuccess sets SUCCESS or showShareResult sets an error
        // status.
        mLayoutLoading.setStatus(LoadingLayout.LOADING);
        // This is the presenter's network request, not the private shareTo(SHARE_MEDIA) below.
        presenter.shareTo(roomId);
    }

    @OnClick({R.id.tv_share_pengyouquan, R.id.tv_share_wei_xin, R.id.tv_share_weibo, R.id.tv_share_qq, R.id.tv_share_qzone})
    public void onViewClicked(View view) {
        // The snapshot is taken at click time, so it captures whatever the card shows at that
        // moment, and it is not retaken once saved.
        if (!imageSaved) {
            saveShareImage();
            //截图未能保存时不分享
            if (!imageSaved) {
                return;
            }
        }
        switch (view.getId()) {
            case R.id.tv_share_pengyouquan:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_share_wei_xin:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_share_weibo:
                shareTo(SHARE_MEDIA.SINA);
                break;
            case R.id.tv_share_qq:
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_share_qzone:
                shareTo(SHARE_MEDIA.QZONE);
                break;
        }
    }

    /**
     * 分享截图到指定平台
     *
     * @param media 分享平台
     */
    private void shareTo(SHARE_MEDIA media) {
        // Shares the saved PNG at shareImagePath; ShareResultListener receives the platform's
        // outcome.
        new ShareAction(this)
                .setPlatform(media)
                .withMedia(new UMImage(context, new File(shareImagePath)))
                .setCallback(new ShareResultListener())
                .share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result of the platform app's activity to the SDK so it can finish the share
        // and run the callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the SDK state held for this activity.
        UMShareAPI.get(this).release();
    }

    /**
     * 条目生成截图
     */
    private void saveShareImage() {
        // Bitmap.createBitmap throws if the width or height is zero, which is the case before the
        // card has been laid out.
        Bitmap bitmap = Bitmap.createBitmap(mLlShare.getWidth(), mLlShare.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mLlShare.draw(canvas);
        // Without mounted external storage, only a toast appears and imageSaved keeps its value,
        // so the calling click returns without sharing.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File shareImageDirFile = new File(shareImageDir);
            // A millisecond timestamp name means each save creates a new file instead of
            // overwriting an old one.
            shareImagePath = shareImageDir + "/" + System.currentTimeMillis() + ".png";
            File shareImagePathFile = new File(shareImagePath);
            try {
                if (!shareImageDirFile.exists()) {
                    shareImageDirFile.mkdirs();
                }
                if (!shareImagePathFile.exists()) {
                    shareImagePathFile.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(shareImagePathFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                ToastUtils.show("图片生成成功");
                // Reached only after compress, flush and close have all completed without
                // throwing.
                imageSaved = true;
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("Show", e.toString());
                imageSaved = false;
                ToastUtils.show("图片生成失败");
            }
        } else {
            ToastUtils.show("您没有存储卡,暂不能分享");
        }
        // Runs on every path; the pixels are already in the file or are no longer needed.
        bitmap.recycle();
    }

    @Override
    public void showShareSuccess(SuccessShareInfoBean bean) {
        mLayoutLoading.setStatus(LoadingLayout.SUCCESS);
        String content = bean.getContent();
        // The content is expected to hold three lines: headline, count line and bottom line. With
        // fewer lines the text views keep their previous text, but the product image is still
        // loaded. For example, with "a\nCaught 5 times\nb" and catchTimes 5, s[1] is "Caught 5
        // times", startIndex is 7 and endIndex is 8.
        String[] s = content.split("\n");
        if (s != null && s.length > 2) {
            // indexOf takes the first occurrence of the digits, so in "Round 15, caught 5" the 5
            // inside 15 would be the one enlarged.
            int startIndex = s[1].indexOf(String.valueOf(bean.getCatchTimes()));
            int endIndex = startIndex + String.valueOf(bean.getCatchTimes()).length();
            SpannableString msp = new SpannableString(s[1]);
            // AbsoluteSizeSpan with a single int takes pixels, so 42sp is converted to pixels
            // first.
            msp.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(context, 42.0F)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvShapeNumberTxt.setText(msp);
            mTvShapeTxt.setText(s[0]);
            tvShapeBottomTxt.setText(s[2]);
        }
        Glide.with(this).load(bean.getProductImg()).into(mIvShapePic);
    }

    @Override
    public void showShareResult(String message, int code) {
        // The retry listener is installed again on each failure. Retrying shows the loading state
        // again and repeats the same request.
        mLayoutLoading.setRetryListener(new LoadingLayout.RetryListener() {
            @Override
            public void onRetry(View view) {
                mLayoutLoading.setStatus(LoadingLayout.LOADING);
                presenter.shareTo(roomId);
            }
        });
        // Code -4 gets NO_NETWORK without a message; any other code shows the server message with
        // ERROR.
        if (code == -4) {
            mLayoutLoading.setStatus(LoadingLayout.NO_NETWORK);
        }else {
            mLayoutLoading.setMessage(message)
                    .setStatus(LoadingLayout.ERROR);
        }
    }
}
