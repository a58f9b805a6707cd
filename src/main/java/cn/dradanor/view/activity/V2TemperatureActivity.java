/*
 * Displays one day's temperature readings from V2TemperatureVM and lets the user move between
 * days, start or stop a measurement, and share a screenshot. The view model pushes readings, test
 * status and the selected day through three LiveData fields. setData gives each reading list to a
 * horizontal top adapter in its given order and to a vertical list adapter reversed, then fills
 * the min/max cards. The start button's label, set by the status observer, decides whether a click
 * sends 1 or 0 to sendStartCmd, and pressing back sends 0. The app bar's collapse offset blends
 * the time bar's background between two colours.
 */
package cn.dradanor.view.activity;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.k6_wrist_android.activity.history_gps.ScreenShot;
import cn.k6_wrist_android.data.sql.entity.Temperature;
import cn.k6_wrist_android.util.TimeUtil;
import cn.k6_wrist_android.util.UnitUtil;
import cn.k6_wrist_android.view.recycleviewdivider.RecyclerViewDivider;
import cn.dradanor.utils.share.ShareBuilder;
import cn.dradanor.utils.share.UriUtils;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.adapter.TemperatureAdatper;
import cn.dradanor.view.adapter.V2TemperatureTopAdapter;
import cn.dradanor.vm.V2TemperatureVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityTemperatureBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class V2TemperatureActivity extends BaseActivity<V2TemperatureVM, V2ActivityTemperatureBinding> implements View.OnClickListener {
    V2TemperatureTopAdapter topAdapter;
    List<Temperature> temperatureList;
    TemperatureAdatper adapter;
    TextView minTimeView;
    TextView minValueView;
    TextView maxTimeView;
    TextView maxValueView;
    TextView minTitleView;
    TextView maxTitleView;
    /**
     * These hold the extreme readings of the last non-empty list given to setData; an empty list
     * does not clear them.
     */
    Temperature minTemperature;
    Temperature maxTemperature;
    @SuppressLint("RestrictedApi")
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();


    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_temperature);

        initImmersionBar();
        setTitle(R.string.temperature);

        temperatureList = new ArrayList<>();
        setImgBtn();
        ImageButton leftBtn = (ImageButton) findViewById(R.id.base_left_imgBtn);

        TextView title_one = (TextView) findViewById(R.id.tv_temperature_range_one);
        TextView title_two = (TextView) findViewById(R.id.tv_temperature_range_two);
        TextView title_three = (TextView) findViewById(R.id.tv_temperature_range_three);
        TextView title_four = (TextView) findViewById(R.id.tv_temperature_range_four);
        TextView title_five = (TextView) findViewById(R.id.tv_temperature_range_five);
        minTimeView = (TextView) findViewById(R.id.tv_min_time);
        minValueView = (TextView) findViewById(R.id.tv_min_value);
        maxTimeView = (TextView) findViewById(R.id.tv_max_time);
        maxValueView = (TextView) findViewById(R.id.tv_max_value);
        minTitleView = (TextView) findViewById(R.id.tv_min_title);
        maxTitleView = (TextView) findViewById(R.id.tv_max_title);
        leftBtn.setImageResource(R.drawable.ic_back);
        // These are axis labels for 45 down to 25 in steps of 5, each passed through
        // UnitUtil.getTempratra before display.
        title_one.setText(UnitUtil.getTempratra(45));
        title_two.setText(UnitUtil.getTempratra(40));
        title_three.setText(UnitUtil.getTempratra(35));
        title_four.setText(UnitUtil.getTempratra(30));
        title_five.setText(UnitUtil.getTempratra(25));
        minTitleView.setText(R.string.temperature_value_min);
        maxTitleView.setText(R.string.temperature_value_max);

        topAdapter = new V2TemperatureTopAdapter();
        bindingView.topRecycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bindingView.topRecycleview.setAdapter(topAdapter);

        adapter = new TemperatureAdatper(temperatureList);
        Log.d("devtag", "TemperaturePressureAdatper list =" + temperatureList);
        bindingView.sportRecordRecyView.setLayoutManager(new LinearLayoutManager(this));
        bindingView.sportRecordRecyView
                .addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 10, ContextCompat.getColor(this, android.R.color.white)));
        bindingView.sportRecordRecyView.setAdapter(adapter);
        bindingView.xtvStart.setOnClickListener(this);
        // Called with the still-empty list so the min/max cards start with their "--" placeholders
        // and both adapters start empty before any data arrives.
        setData(temperatureList);

        viewModel.mArrayListMutableLiveData.observe(this, new Observer<List<Temperature>>() {
            @Override
            public void onChanged(@Nullable List<Temperature> temperatures) {
                setData(temperatures);
            }
        });

        // The bar is made visible first, so only STATUS_BLUE_FAILED hides it. STATUS_READY shows
        // "begin", STATUS_TESTING shows "end", and any other value leaves the bar visible with its
        // current text.
        viewModel.testStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer status) {
                bindingView.llTvStart.setVisibility(View.VISIBLE);
                if (status == V2TemperatureVM.STATUS_BLUE_FAILED){
                    bindingView.xtvStart.setText(R.string.begin_test);
                    bindingView.llTvStart.setVisibility(View.GONE);
                }else if (status == V2TemperatureVM.STATUS_READY){
                    bindingView.xtvStart.setText(R.string.begin_test);
                }else if (status == V2TemperatureVM.STATUS_TESTING){
                    bindingView.xtvStart.setText(R.string.end_test);
                }
            }
        });

        viewModel.choiceTimeLiveData.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long timeLong) {
                // The time is in seconds and is multiplied by 1000 to get milliseconds, so 1
                // becomes 1000. Zero or negative values leave the title unchanged.
                if (timeLong > 0) {
                    bindingView.tvTimeTitle.setText(TimeUtil.areaDateFormat(timeLong * 1000));
                }
            }
        });
        bindingView.ivPreDay.setOnClickListener(this);
        bindingView.ivAnextDay.setOnClickListener(this);

        bindingView.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The fraction runs from 1 when fully expanded (offset 0) down to 0 when the
                // offset's size equals the root view's height; for example, height 400 and offset
                // -100 give 0.75. ArgbEvaluator returns its first colour at 0 and its second at 1,
                // so the bar is home_temperature_color_top_bg when expanded and fades toward
                // homebg as it collapses.
                float percentage = 1.0f - (Math.abs(verticalOffset) * 1.0f) / bindingView.flRootview.getHeight();
                Integer color = (Integer) argbEvaluator.evaluate(percentage,
                        getResources().getColor(R.color.homebg),
                        getResources().getColor(R.color.home_temperature_color_top_bg));
                bindingView.llTime.setBackgroundColor(color);
            }
        });
    }

    @Override
    protected void onRightImageBtnClick() {
        super.onRightImageBtnClick();
        share();
    }

    private void share() {
        // The screenshot file is turned into a Uri and shared as a one-item list with share type
        // 2.
        File file = ScreenShot.shoot(this);
        Uri uri = UriUtils.getUriFromFile(this, file);
        new ShareBuilder()
                .setChooserTitle("选择框标题")
                .setShareType(2)
                .setShareFiles(Arrays.asList(uri))
                .build()
                .share(this);
    }

    public void setData(List<Temperature> data){
        if (data != null && data.size()!=0) {
            // The list adapter gets a reversed copy, so its first row is the last element of data,
            // while the top adapter keeps the original order.
            adapter.setSportTypeList(reversalList(data));
            topAdapter.refresh(data);
            setMinAndMaxTemperature(data);
        }else {
            // For null or empty data, the cards show placeholders and both adapters get a fresh
            // empty list rather than the argument, which may be null.
            minTimeView.setText("00:00");
            minValueView.setText("--");
            maxTimeView.setText("00:00");
            maxValueView.setText("--");
            ArrayList<Temperature> list = new ArrayList<>();
            adapter.setSportTypeList(list);
            topAdapter.refresh(list);

        }
    }

    /**
     * Builds a new list and leaves the input untouched: [a, b, c] becomes [c, b, a], and an empty
     * list gives an empty list.
     */
    public ArrayList<Temperature> reversalList(List<Temperature> list) {
        ArrayList<Temperature> elements = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            elements.add(list.get(i));
        }
        return elements;
    }

    private void setMinAndMaxTemperature(List<Temperature> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        minTemperature = list.get(0);
        maxTemperature = list.get(0);

        for (Temperature temperature : list) {
            // getTem returns a string that is parsed on every comparison, so a value that is not a
            // number throws NumberFormatException. The comparisons are strict, so ties keep the
            // earliest entry: readings 36.5, 37.0, 37.0 pick the first 37.0 as the maximum.
            if (Double.parseDouble(temperature.getTem()) < Double.parseDouble(minTemperature.getTem())) {
                minTemperature = temperature;
            }
            if (Double.parseDouble(temperature.getTem()) > Double.parseDouble(maxTemperature.getTem())) {
                maxTemperature = temperature;
            }
        }

        // Times are in seconds, widened to milliseconds with 1000L and shown as hour:minute.
        minTimeView.setText(TimeUtil.long2String(minTemperature.getTime() * 1000L, "HH:mm"));
        double minValue = UnitUtil.getTempratra(Double.parseDouble(minTemperature.getTem()));
        // "#0.0" gives exactly one decimal and keeps a leading zero, so 36 prints "36.0" and 0.5
        // prints "0.5", followed by the unit string from UnitUtil.getTempratraUnit.
        String strMin = new DecimalFormat("#0.0").format(minValue);
        minValueView.setText(String.format("%s%s", strMin, UnitUtil.getTempratraUnit()));
        maxTimeView.setText(TimeUtil.long2String(maxTemperature.getTime() * 1000L, "HH:mm"));
        double maxValue = UnitUtil.getTempratra(Double.parseDouble(maxTemperature.getTem()));
        String strMax = new DecimalFormat("#0.0").format(maxValue);
        maxValueView.setText(String.format("%s%s", strMax, UnitUtil.getTempratraUnit()));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sends the same 0 command as the end-test button, after the base class has handled the
        // back press.
        viewModel.sendStartCmd(0, false);
    }

    @Override
    public void onClick(View v) {
        if (v == bindingView.ivAnextDay) {
            viewModel.nextDay();
        } else if (v == bindingView.ivPreDay) {
            viewModel.preDay();
        } else {
            // The choice depends only on the button text, which the testStatus observer sets. Text
            // equal to begin_test sends 1, and any other text sends 0.
            if (bindingView.xtvStart.getText().toString().equals(getString(R.string.begin_test))) {
                viewModel.sendStartCmd(1, false);
            } else {
                viewModel.sendStartCmd(0, false);
            }
        }
    }

}
