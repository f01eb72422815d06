/*
 * Sets the prize screen's title from a string resource and puts a single FragmentSwitching into
 * the fragment_switching container.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseActivity;
import com.peltavan.pcg.ui.my.fragment.FragmentSwitching;

public class MyPrizeActivity extends BaseActivity {

    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_prize;
    }

    @Override
    protected void initData() {
        pageHelper.setTitleRes(R.string.my_prize);
        fragmentManager = getSupportFragmentManager();
        // The fragment is added only when none is there; a recreated activity keeps the one the
        // system restored.
        if (fragmentManager.findFragmentById(R.id.fragment_switching) != null) return;
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_switching, new FragmentSwitching());
        // commit only schedules the transaction; the fragment is attached when the transaction
        // runs later on the main thread.
        fragmentTransaction.commit();
    }


}
