/*
 * Bottom sheet that lets the user pick one of three installed navigation apps and hands the
 * destination to it through AmapUtil. onCreate asks AmapUtil for the installed map package names
 * and makes visible only the rows whose package matches one of three fixed strings. It then wires
 * each row to launch its app and close the sheet.
 */
package com.mirifen.app.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mirifen.app.R;
import com.mirifen.app.utils.AmapUtil;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

/**
 * @desc 导航方式的弹框
 */
public class NavigationPopup extends BottomPopupView {


    private Context context;
    private String endName;

    /**
     * Destination and origin latitude and longitude. Only the baiduLayout launch uses the origin
     * values.
     */
    private double deslat;
    private double deslng;
    private double originlat;
    private double originlng;

    public NavigationPopup(Context context, String endName, double originlat, double originlng,
                           double deslat, double deslng) {
        super(context);
        this.context = context;
        this.endName = endName;
        this.originlat = originlat;
        this.originlng = originlng;
        this.deslat = deslat;
        this.deslng = deslng;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.navigation_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        View baiduLayout = findViewById(R.id.baiduLayout);
        View gaodeLayout = findViewById(R.id.gaodeLayout);
        View tencentLayout = findViewById(R.id.tencentLayout);
        TextView dismiss = findViewById(R.id.dismiss);

        List<String> mapTypes = AmapUtil.isAvilibleList(context);
        // With no installed map app, a toast is shown and onCreate returns before any click
        // listener is set, including the one on the dismiss text.
        if (mapTypes.size() == 0) {
            Toast.makeText(context, "请安装导航地图软件", Toast.LENGTH_LONG).show();
            return;
        }
        // Package names are compared exactly, and unmatched entries are ignored. Rows are only
        // ever set visible here, never hidden.
        for (String maptype : mapTypes) {
            if (maptype.equals("com.baidu.BaiduMap")) {
                baiduLayout.setVisibility(View.VISIBLE);
            } else if (maptype.equals("com.autonavi.minimap")) {
                gaodeLayout.setVisibility(View.VISIBLE);
            } else if (maptype.equals("com.tencent.map")) {
                tencentLayout.setVisibility(View.VISIBLE);
            }
        }
        baiduLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AmapUtil.goToBaiduNaviActivity(context, originlat, originlng, deslat, deslng, "driving");
                dismiss();
            }
        });

        gaodeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the destination is passed, turned into strings by concatenation; for
                // example, deslat 31.2 becomes "31.2".
                AmapUtil.goToGaodeNaviActivity(context, "yxbl", "", deslat + "", deslng + "", "0", "0");
                dismiss();
            }
        });
        tencentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The destination is joined as "lat,lng", so 31.2 and 121.5 give "31.2,121.5", and
                // endName is passed as its label.
                String endpoint = deslat + "," + deslng;
                AmapUtil.invokeNavi(context, "drive", null, null, null, endName, endpoint, null, "textApp");
                dismiss();
            }
        });
        dismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }
}
