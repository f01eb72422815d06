/*
 * Gives every screen a fixed startup and teardown path. onCreate records the entry time, sets the
 * layout from getLayoutId, binds views, wraps the content in a TitleBar and then calls the init
 * hooks, whose empty defaults subclasses override. The back key passes from onBackPressed to
 * handleBackPressed to handleBack, so a subclass can intercept it at either level. A runtime
 * permission request keeps one pending callback, which onRequestPermissionsResult takes and
 * clears. onDestroy records the exit time, unbinds the views and unregisters the activity from
 * App.
 */
package com.peltavan.pcg.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.peltavan.pcg.R;
import com.peltavan.pcg.app.App;
import com.peltavan.pcg.utils.TitleBar;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基类Activity
 * onCreate中依次：setContentView、ButterKnife绑定、标题栏、readIntentData、initView、initViews、initData、initListener
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Marks permission results as coming from requestPermissions; onRequestPermissionsResult
     * ignores results with any other code.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 0x100;

    protected Context context;
    /**
     * Same object as context and activity: three names for this activity, all set at the start of
     * onCreate before any init hook runs.
     */
    protected Context mContext;
    protected Activity activity;
    // 标题栏(布局中包含R.id.toolbar时可用)
    protected TitleBar pageHelper;
    /**
     * Holds the same TitleBar as pageHelper, so either name reaches it.
     */
    protected TitleBar toolbarHelper;
    // 页面进入、退出时间(秒)，用于埋点
    protected String startTime;
    /**
     * Seconds as a string, set in onDestroy; for example 5250 ms gives "5" because integer
     * division drops the remainder.
     */
    protected String destroyTime;

    private Unbinder unbinder;
    /**
     * Callback of the request still waiting for its result; null when none is pending.
     */
    private PermissionCallback permissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Integer division makes whole seconds before the value is turned into a string.
        startTime = System.currentTimeMillis() / 1000 + "";
        context = this;
        mContext = this;
        activity = this;
        App.getInstance().registerActivity(this);
        // The layout must be set before ButterKnife binds, because binding looks up the views by
        // id in the content set here.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // The TitleBar is built over the root content view, so it exists even when the layout has
        // no toolbar.
        View content = findViewById(android.R.id.content);
        pageHelper = new TitleBar(this, content);
        toolbarHelper = pageHelper;
        // The back click is wired only when the layout has both a toolbar and a left button; it
        // goes through onBackPressed, so a subclass override of handleBackPressed also catches it.
        if (content.findViewById(R.id.toolbar) != null && content.findViewById(R.id.tv_left) != null) {
            // 默认左侧按钮返回
            pageHelper.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // The hooks run after binding, so bound fields are ready in all of them.
        readIntentData();
        initView();
        initViews();
        initData();
        initListener();
    }

    /**
     * 布局文件
     */
    protected abstract int getLayoutId();

    protected void readIntentData() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    /**
     * Routes the system back key through handleBackPressed so subclasses can intercept it without
     * overriding this method.
     */
    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /**
     * 返回键处理，子类可拦截
     */
    public void handleBackPressed() {
        handleBack();
    }

    /**
     * 返回：默认关闭页面
     */
    public void handleBack() {
        // Calls the framework back behaviour directly, bypassing this class's onBackPressed so the
        // chain does not loop.
        super.onBackPressed();
    }

    public void openActivity(Class<?> cls) {
        openActivityWithBundle(cls, null);
    }

    public void openActivityWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Same as openActivity; both overloads forward to openActivityWithBundle.
     */
    public void gotoActivity(Class<?> cls) {
        openActivityWithBundle(cls, null);
    }

    public void gotoActivity(Class<?> cls, Bundle bundle) {
        openActivityWithBundle(cls, bundle);
    }

    /**
     * 结束下拉刷新
     */
    public void finishRefreshOrLoad(SwipeToLoadLayout refreshLayout) {
        // Only stops a refresh in progress; a null or idle layout is left as it is.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    public void finishRefresh(SwipeToLoadLayout refreshLayout) {
        finishRefreshOrLoad(refreshLayout);
    }

    public void stopRefresh(SwipeToLoadLayout refreshLayout) {
        finishRefreshOrLoad(refreshLayout);
    }

    /**
     * 申请运行时权限，全部授予回调onGranted，否则回调onDenied(被拒绝的权限, 是否已被永久拒绝)
     */
    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        // Keeps only the permissions not yet granted, so a result covers just those.
        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needRequest.add(permission);
            }
        }
        // When all are already granted, onGranted runs at once and no system dialog appears; an
        // empty array also ends here.
        if (needRequest.isEmpty()) {
            callback.onGranted();
            return;
        }
        // Only one callback is kept: a second call before the result arrives replaces it, and the
        // first callback is never invoked.
        permissionCallback = callback;
        ActivityCompat.requestPermissions(this, needRequest.toArray(new String[needRequest.size()]), REQUEST_CODE_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores results for other request codes and results that arrive with no pending
        // callback.
        if (requestCode != REQUEST_CODE_PERMISSIONS || permissionCallback == null) {
            return;
        }
        // The field is cleared before the callback runs, so the callback can start a new request
        // without that request's callback being wiped afterwards.
        PermissionCallback callback = permissionCallback;
        permissionCallback = null;
        List<String> deniedList = new ArrayList<>();
        boolean forever = false;
        // With an interrupted request the loop below does nothing, so every permission is reported
        // denied and forever stays false.
        if (grantResults.length == 0) {
            // 请求被中断，视为全部拒绝
            deniedList.addAll(Arrays.asList(permissions));
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permissions[i]);
                // After a denial, no rationale usually means the user chose not to be asked again;
                // forever becomes true if this holds for any denied permission.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    forever = true;
                }
            }
        }
        // For example, asking for two permissions where only the second is denied calls onDenied
        // with a one-item list.
        if (deniedList.isEmpty()) {
            callback.onGranted();
        } else {
            callback.onDenied(deniedList, forever);
        }
    }

    @Override
    protected void onDestroy() {
        // Same whole-seconds format as startTime.
        destroyTime = System.currentTimeMillis() / 1000 + "";
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Unregisters before super.onDestroy, mirroring the registration made before the layout
        // was set.
        App.getInstance().unregisterActivity(this);
        super.onDestroy();
    }
}
