/*
 * Menu screen that links the day-count section to its tool screens. initView adds a click listener
 * to each of four rows: the back row finishes this activity, and the other three start the
 * milestone, day calculator and app lock activities without finishing this menu.
 */
package com.elvitro.wdmanager.module.fragment;

import android.content.Intent;
import android.view.View;

import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.base.BaseActivity;
import com.elvitro.wdmanager.module.DayCalculatorActivity;
import com.elvitro.wdmanager.module.LockActivity;
import com.elvitro.wdmanager.module.MilestoneActivity;

public class DayMenuActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_day_menu;
    }

    @Override
    protected void initView() {
        // The base class setup runs first; the rows below are found by id and used at once, so the
        // layout must contain all four.
        super.initView();

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //返回
                finish();
            }
        });

        findViewById(R.id.ll_milestone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //里程碑
                Intent intent = new Intent(DayMenuActivity.this, MilestoneActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.ll_calculator).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //计算器
                Intent intent = new Intent(DayMenuActivity.this, DayCalculatorActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.ll_lock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //应用锁
                Intent intent = new Intent(DayMenuActivity.this, LockActivity.class);
                startActivity(intent);
            }
        });
    }

}
