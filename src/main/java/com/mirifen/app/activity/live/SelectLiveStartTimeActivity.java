/*
 * Two-step picker for a live start time, opened for a result with an optional "timeStamp" extra.
 * Step one shows a date wheel preselected from the incoming timestamp. Next builds the time list
 * for the chosen date and shows the second wheel, and Up returns to step one. Sure joins the
 * chosen date and time, converts them through DateUtils into a display string and a timestamp, and
 * returns both as "selectTime" and "timeStamp". The wheel listeners and the buttons share the two
 * selection indices.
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
import com.mirifen.app.utils.DateUtils;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class SelectLiveStartTimeActivity extends BaseActivity {
    private TextView mCancle, mTvTitle;
    private TextView mSure;
    private TextView mNext,mUp;
    private LoopView loopView;
    private LoopView loopView2;
    private String selectTime;
    private String selectData;
    /**
     * This index is picked on the label wheel but reads yearMonthDays, so the label and value
     * lists must have the same order and length.
     */
    private int selectMonthDayIndex = 0;
    /**
     * Index into hourMinStrs, reset to 0 each time Next rebuilds the time list.
     */
    private int selectTimeIndex = 0;

    /**
     * The date values used for conversion; yearMonthDayStrs holds the matching labels shown on the
     * wheel.
     */
    List<String> yearMonthDays = new ArrayList<>();
    List<String> yearMonthDayStrs = new ArrayList<>();
    List<String> hourMinStrs = new ArrayList<>();

    /**
     * Used only to preselect the date wheel; null when the caller passed no extra.
     */
    private String timeStamp;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SysUtils.fullScreenAndTransparentStatusBar(this);
        // Keeps the display on while the picker is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initData() {
        timeStamp =getIntent().getStringExtra("timeStamp");
    }

    @Override
    public void initView(View mRootView) {
        findViewById(R.id.bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle = findViewById(R.id.tv_title);
        loopView =  findViewById(R.id.loopView);
        loopView2 = findViewById(R.id.loopView2);

        yearMonthDays= DateUtils.getYearMonthDay();
        yearMonthDayStrs = DateUtils.getSevendate();
        // Maps the incoming timestamp to a position in yearMonthDays, so the wheel opens on that
        // date.
        selectMonthDayIndex = DateUtils.getIndex(timeStamp,yearMonthDays);
        setLoopView(yearMonthDayStrs, selectMonthDayIndex);


        mCancle = findViewById(R.id.tv_cancle);
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });


         mUp = findViewById(R.id.tv_up);
        mUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//上一步
                // Back to step one. The date wheel keeps its position; the time choice is dropped
                // when Next rebuilds the list.
                mUp.setVisibility(View.GONE);
                mSure.setVisibility(View.GONE);
                mCancle.setVisibility(View.VISIBLE);
                mNext.setVisibility(View.VISIBLE);
                loopView .setVisibility(View.VISIBLE);
                loopView2 .setVisibility(View.GONE);
                mTvTitle.setText("选择日期");
            }
        });



        mNext = findViewById(R.id.tv_next);

        mNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {//下一步
                mCancle.setVisibility(View.GONE);
                mNext.setVisibility(View.GONE);
                mUp.setVisibility(View.VISIBLE);
                mSure.setVisibility(View.VISIBLE);
                loopView .setVisibility(View.GONE);
                loopView2 .setVisibility(View.VISIBLE);
                // The time list is rebuilt for the chosen date and may differ in length, so a
                // leftover index could point past its end.
                selectTimeIndex = 0;
                mTvTitle.setText("选择时间");
                hourMinStrs =DateUtils.getTimeStr(yearMonthDays.get(selectMonthDayIndex));
                setLoopView2(hourMinStrs, selectTimeIndex);
            }
        });

        mSure = findViewById(R.id.tv_sure);
        mSure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {//确认
                // Both lists are read by the indices the wheel listeners last stored.
                String selectDate = yearMonthDays.get(selectMonthDayIndex);
                String selectTimeDay = hourMinStrs.get(selectTimeIndex);

                String tempTimeStamp =DateUtils.date2TimeStamp(selectDate+" "+selectTimeDay);
                String stampToDate = DateUtils.stampToDate(selectDate, selectTimeDay)   ;

                // If either conversion returns an empty string, a toast is shown and the picker
                // stays open with no result set.
                if (TextUtils.isEmpty(stampToDate)||TextUtils.isEmpty(tempTimeStamp)){
                    BaseToast.showRoundRectToast("日期格式不正确");
                    return;
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("selectTime", stampToDate);
                    intent.putExtra("timeStamp",tempTimeStamp);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * The listener only records the index; the buttons read it later.
     */
    private void setLoopView(List<String> infoList, int selectIndex) {
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectMonthDayIndex = index;
            }
        });
        loopView.setItems(infoList);
        loopView.setInitPosition(selectIndex);
    }

    private void setLoopView2(List<String> infoList, int selectIndex) {
        loopView2.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectTimeIndex = index;
            }
        });
        loopView2.setItems(infoList);
        loopView2.setInitPosition(selectIndex);
    }



    @Override
    public void finish() {
        super.finish();
        // Every exit, including background tap, cancel and confirm, plays the slide-down
        // animation.
        this.overridePendingTransition(R.anim.hold, R.anim.push_bottom_out);
    }


    @Override
    public int getLayoutId() {
        return R.layout.pop_choose_live_start_time_comment;
    }
}
