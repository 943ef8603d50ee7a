/*
 * Shows a ticket's detail form in a TicketDetailFragment under a white light status bar and a
 * titled header, and guards leaving the screen. Both the system back action and the header's left
 * button look the fragment up by TICKET_DETAIL_FRAGMENT_TAG and ask it whether anything was
 * edited. If so, a confirmation dialog warns that the entered information will not be kept, and
 * the screen closes only when the user confirms. The tag given when the fragment is added in
 * initView must equal the tag used in these lookups, or the check finds nothing and the screen
 * closes without asking.
 */
package com.mirifen.app.activity.ticket;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.fragment.ticket.TicketDetailFragment;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.lxj.xpopup.interfaces.OnConfirmListener;

@Route(path = "/ticket/detail")
public class TicketDetailActivity extends BaseActivity {

    /**
     * Must match the tag passed to add in initView, because the unsaved-edit prompt depends on
     * lookups by this tag.
     */
    public static final String TICKET_DETAIL_FRAGMENT_TAG = "TicketDetailFragment";

    /**
     * Route extra named ticket_id, filled by ARouter autowiring and passed to the fragment factory
     * in initView.
     */
    @Autowired
    String ticket_id;

    @Override
    public void onBackPressedSupport() {
        Fragment f = getSupportFragmentManager().findFragmentByTag(TICKET_DETAIL_FRAGMENT_TAG);
        if (f instanceof TicketDetailFragment) {
            if (((TicketDetailFragment) f).isEditSomeThing()) {
                DialogUtils.showNormalDialog(TicketDetailActivity.this,
                        "提示",
                        "返回后已填写的信息将不会保存确定返回吗？",
                        "取消",
                        "我知道了",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The outer class's super is called so that the back action goes
                                // ahead without re-entering this override, which would show the
                                // dialog again.
                                TicketDetailActivity.super.onBackPressedSupport();
                            }
                        },
                        null,
                        false);
            } else {
                super.onBackPressedSupport();
            }
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void initView(View rootView) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("申请提现");
        // Overrides the header back button; unlike the system back action it closes the activity
        // with finish directly.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment f = getSupportFragmentManager().findFragmentByTag(TICKET_DETAIL_FRAGMENT_TAG);
                if (f instanceof TicketDetailFragment) {
                    if (((TicketDetailFragment) f).isEditSomeThing()) {
                        DialogUtils.showNormalDialog(TicketDetailActivity.this,
                                "提示",
                                "返回后已填写的信息将不会保存确定返回吗？",
                                "取消",
                                "我知道了",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        finish();
                                    }
                                },
                                null,
                                false);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }

            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment restored after recreation already sits in the content container, so no second
        // one is added.
        if (fragmentManager.findFragmentById(R.id.content) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.content, TicketDetailFragment.getInstance(ticket_id), TICKET_DETAIL_FRAGMENT_TAG);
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
