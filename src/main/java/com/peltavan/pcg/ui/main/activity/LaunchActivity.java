/*
 * Splash screen that makes app start depend on two permissions before handing control to
 * LaunchPresenter. onResume requests phone-state and storage access once, guarded by
 * permissionRequested; a grant triggers loadAdvertisement, while a denial shows a dialog that
 * either asks again or, after a permanent denial, opens the app's system settings page. The
 * presenter answers through showAdvertisement, showNetworkError, navigateToMain or
 * navigateToLogin, and onAdvertisementFinished starts the login check. navigateToMain makes sure
 * the IM SDK has a logged-in user before it opens MainActivity and forwards any deep link.
 */
package com.peltavan.pcg.ui.main.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.app.App;
import com.peltavan.pcg.user.SessionManager;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.base.PermissionCallback;
import com.peltavan.pcg.im.IMLoginManager;
import com.peltavan.pcg.ui.login.activity.LoginActivity;
import com.peltavan.pcg.ui.main.presenter.LaunchPresenter;
import com.peltavan.pcg.ui.main.bean.AdvertisementBean;
import com.peltavan.pcg.ui.main.contract.LaunchContract;
import com.peltavan.pcg.ui.main.fragment.AdvertisementFragment;
import com.tencent.imsdk.TIMCallBack;

import java.util.List;

/**
 * 闪屏页面，开机app显示
 *
 */
public class LaunchActivity extends BaseMvpActivity<LaunchPresenter> implements LaunchContract.LaunchView {
    // 权限请求
    private String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Kept only for the advertisement commit; each showAdvertisement call starts a new
     * transaction.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Stops onResume from requesting again while a request or dialog is in progress; the settings
     * buttons reset it so the request repeats when the user comes back.
     */
    private boolean permissionRequested;
    // 权限申请回调
    private PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onGranted() {
            presenter.loadAdvertisement();
        }

        @Override
        public void onDenied(List<String> deniedList, boolean forever) {
            // Not permanent: the Grant button simply asks the system again with the same callback.
            // The dialog cannot be cancelled, so the user must pick Grant or Exit.
            if (!forever) {
                new AlertDialog.Builder(context)
                        .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setMessage("为了能正常使用应用，请授予\"" + App.getAPPName() + "\"以下权限：" + buildPermissionMessage(deniedList))
                        .setPositiveButton("授权", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                requestPermissions(permissions, permissionCallback);
                            }
                        }).setCancelable(false)
                        .create()
                        .show();
            } else {
                // Permanent denial means the system will not show its prompt again, so Grant opens
                // this app's details page in Settings instead.
                new AlertDialog.Builder(context)
                        .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setMessage("\"" + App.getAPPName() + "\"缺少必要权限，请手动授予以下权限：" + buildPermissionMessage(deniedList))
                        .setPositiveButton("授权", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                                // Cleared so that the onResume after returning from Settings
                                // requests the permissions again and checks what the user changed.
                                permissionRequested = false;
                            }
                        }).setCancelable(false)
                        .create()
                        .show();
            }
        }
    };

    /**
     * 获取布局文件
     *
     * @return 布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    /**
     * 初始化Dagger
     */
    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after every dialog or Settings return, so the flag makes sure only
        // one request is made per visit.
        if (!permissionRequested) {
            permissionRequested = true;
            requestPermissions(permissions, permissionCallback);
        }
    }

    /**
     * 网络故障提示
     */
    private void showNetworkErrorDialog() {
        // Cannot be cancelled; Exit finishes the splash screen, while Settings opens the system
        // settings and clears permissionRequested so the permission request, and through it the
        // advertisement load, runs again on return.
        new AlertDialog.Builder(context)
                .setMessage("网络不可用,请检查您的网络")
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                permissionRequested = false;
            }
        })
                .setCancelable(false)
                .create()
                .show();

    }

    /**
     * Two independent sources are checked, so both can open a page: an extras "url" with an
     * optional "title", and a "url" query parameter on the intent's data URI.
     */
    private void handleDeepLink() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle && bundle.containsKey("url")) {
            WebViewActivity.openUrlWithTitle(this, bundle.getString("url"), bundle.getString("title"));
        }
        if (getIntent() != null && getIntent().getData() != null) {
            String url = getIntent().getData()
                    .getQueryParameter("url");
            // An empty or missing query parameter opens nothing.
            if (!TextUtils.isEmpty(url))
                WebViewActivity.openUrl(this, url);
        }
    }

    /**
     * 构建申请权限提示语句
     *
     * @param deniedList 被拒绝权限列表
     * @return 权限请求提示语
     */
    private String buildPermissionMessage(List<String> deniedList) {
        // An empty list gives null, and string concatenation then writes the word null into the
        // dialog text.
        if (deniedList.isEmpty()) {
            return null;
        }
        String seperator = "\n";
        StringBuilder builder = new StringBuilder();
        // Each known permission adds a newline and its label, so denying phone state and storage
        // gives two lines after the prompt; permissions not listed here add nothing.
        for (int i = 0; i < deniedList.size(); i++) {
            String denied = deniedList.get(i);
            if (denied.equals(Manifest.permission.READ_PHONE_STATE)) {
                builder.append(seperator).append("获取手机信息");
            } else if (denied.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                builder.append(seperator).append("读写手机存储");
            } else if (denied.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                builder.append(seperator).append("获取位置信息");
            } else if (denied.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                builder.append(seperator).append("获取悬浮框显示");
            }
        }
        return builder.toString();
    }

    @Override
    public void showNetworkError() {
        showNetworkErrorDialog();
    }

    @Override
    public void navigateToMain() {
        // An empty IM login user means the IM SDK is not signed in yet, so it logs in first with
        // the identifier and signature from the session's UserInfo.
        if (TextUtils.isEmpty(IMLoginManager.getLoginUser())) {
            IMLoginManager.login(SessionManager.getInstance().getUserInfo().getIdentifier(), SessionManager.getInstance().getUserInfo().getImUserSign(), new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    //错误码code和错误描述desc，可用于定位请求失败原因
                    openActivity(LoginActivity.class);
                    finish();
                }

                @Override
                public void onSuccess() {
                    openActivity(MainActivity.class);
                    // The deep link is handled after MainActivity is started and before this
                    // activity finishes, because it still reads this activity's intent.
                    handleDeepLink();
                    finish();
                }
            });
        } else {
            openActivity(MainActivity.class);
            handleDeepLink();
            finish();
        }
    }

    @Override
    public void navigateToLogin() {
        openActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void showAdvertisement(AdvertisementBean advertisement) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_content, AdvertisementFragment.newInstance(advertisement));
        // Allowing state loss lets the commit go through even after the activity has saved its
        // state, where a plain commit would throw.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Leaves the advertisement stage by asking the presenter to check the login state, which then
     * calls navigateToMain or navigateToLogin.
     */
    public void onAdvertisementFinished() {
        presenter.checkLogin();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is treated as the end of the advertisement, whatever the result code is.
        if (requestCode == 1) {
            onAdvertisementFinished();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
