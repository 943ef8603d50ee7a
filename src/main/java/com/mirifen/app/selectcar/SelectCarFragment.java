/*
 * One page of SelectCarActivity's pager. getInstance stores psid, mode and a list in the fragment
 * arguments, and initView reads them back and sets up a vertical RecyclerView. The background
 * colour is chosen from psid.
 */
package com.mirifen.app.selectcar;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.base.BaseFragment;
import com.mirifen.app.bean.selectcar.SelectCarBean;

import java.io.Serializable;
import java.util.List;

public class SelectCarFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private List<SelectCarBean.ModelListBean> list;

    /**
     * Keeping the values in the arguments Bundle lets Android restore them when it recreates the
     * fragment. A null list is stored as null, and an ArrayList can be cast to Serializable.
     */
    public static SelectCarFragment getInstance(String psid, String mode, List<SelectCarBean.ModelListBean> list) {
        SelectCarFragment sf = new SelectCarFragment();
        Bundle bundle = new Bundle();
        bundle.putString("psid", psid);
        bundle.putString("mode", mode);
        bundle.putSerializable("list", (Serializable) list);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_car;
    }

    @Override
    public void initData() {

    }

    private String psid;
    private String mode;


    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Bundle bundle = getArguments();
        psid = bundle.getString("psid");
        mode = bundle.getString("mode");
        list = (List<SelectCarBean.ModelListBean>) bundle.getSerializable("list");
        // A psid of "2", "3" or "4" gives a fixed background colour, while "0" or any other value
        // keeps the layout's own background.
        if (TextUtils.equals(psid, "2")) {
            recyclerView.setBackgroundColor(Color.parseColor("#EE3394"));
        } else if (TextUtils.equals(psid, "3")) {
            recyclerView.setBackgroundColor(Color.parseColor("#FFC107"));
        } else if (TextUtils.equals(psid, "4")) {
            recyclerView.setBackgroundColor(Color.parseColor("#673AB7"));
        }

    }

    @Override
    public void initListener() {

    }
}
