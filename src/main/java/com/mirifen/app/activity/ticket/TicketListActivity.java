/*
 * Shows the ticket list by placing a TicketListFragment in the content container under a white
 * light status bar and a titled header. It uses the same layout as the ticket detail screen and
 * skips adding the fragment when one was restored after recreation.
 */
package com.mirifen.app.activity.ticket;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.fragment.ticket.TicketListFragment;

@Route(path = "/ticket/list")
public class TicketListActivity extends BaseActivity {
    @Override
    public void initView(View rootView) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("卡券");

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Without this check, restored fragments would be doubled in the container after a
        // configuration change.
        if (fragmentManager.findFragmentById(R.id.content) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.content, TicketListFragment.getInstance());
        fragmentTransaction.commitNow();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_list_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

}
