/*
 * Generic single-wheel chooser opened for a result. The caller passes "title", a string list
 * "list" and an optional "selectIndex". On confirm it returns the chosen index and its string as
 * "selectIndex" and "selectStr". Tapping the background or cancel closes it without setting a
 * result, so the caller receives RESULT_CANCELED.
 */
package com.mirifen.app.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;

public class SelectWheelActivity extends BaseActivity {
    private LoopView loopView;
    private TextView mCancle;
    private TextView mSure;
    private TextView mTitle;
    private int selectIndex = 0;
    /**
     * Kept in step with selectIndex, so the two returned values always describe the same item.
     */
    private String selectStr = "";
    private ArrayList<String> infoList = new ArrayList<>();
    private String title;
    private View bg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SysUtils.fullScreenAndTransparentStatusBar(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initData() {

        title=getIntent().getStringExtra("title");
        // The list must be present and non-empty, because setLoopView reads an item from it right
        // away.
        infoList=getIntent().getStringArrayListExtra("list");
        // Defaults to 0 and must be a valid position in the list.
        selectIndex=getIntent().getIntExtra("selectIndex",0);

    }

    @Override
    public void initView(View mRootView) {
        bg = findViewById(R.id.bg);
        loopView = (LoopView) findViewById(R.id.loopView);
        mCancle = (TextView) findViewById(R.id.tv_cancle);

        mTitle = (TextView) findViewById(R.id.tv_title);
        mSure = (TextView) findViewById(R.id.tv_sure);

        setLoopView( );

        // With no title extra, the layout's own title text stays.
        if (!TextUtils.isEmpty(title)){
            mTitle.setText(title);
        }


    }



    private void setLoopView() {
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectIndex = index;
                selectStr = infoList.get(index);
            }
        });
        loopView.setItems(infoList);

        // Set from the preselected index so that confirming without scrolling returns the initial
        // item rather than an empty string.
        selectStr= infoList.get(selectIndex);
        loopView.setInitPosition(selectIndex);
    }

    @Override
    public void initListener() {
        // Closing here never calls setResult, so the caller sees a cancelled result.
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        mSure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The values come from the latest wheel callback, or from the initial preselection
                // if the wheel was never moved.
                Intent intent = new Intent();
                intent.putExtra("selectIndex", selectIndex);
                intent.putExtra("selectStr", selectStr);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.hold, R.anim.push_bottom_out);
    }


    @Override
    public int getLayoutId() {
        return R.layout.pop_wheel_comment;
    }
}
