/*
 * Shows the detail page for one SortBean passed in the launching Intent. initView reads the bean
 * and wires the back, edit and state-row clicks, then showSortBean fills in the name, image, day
 * count, status label, date line and colours from the bean's flags. When an UpdateDayDetBean event
 * arrives on the main thread, the held bean is replaced, the shared dateUtil display mode is reset
 * and the page is redrawn. The state row hands two dates to dateUtil so it can change what tvMale
 * shows.
 */
package com.elvitro.wdmanager.module;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.base.BaseActivity;
import com.elvitro.wdmanager.bean.SortBean;
import com.elvitro.wdmanager.bean.UpdateDayDetBean;
import com.elvitro.wdmanager.manager.ZodiacData;
import com.elvitro.wdmanager.utils.DateUtils;
import com.elvitro.wdmanager.utils.StatusBarUtils;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DayDetActivity extends BaseActivity {



    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;
    @BindView(R.id.tvSortName)
    TextView tvSortName;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvMale)
    TextView tvMale;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.llBag)
    LinearLayout llBag;
    @BindView(R.id.rlBar)
    RelativeLayout rlBar;
    @BindView(R.id.llState)
    LinearLayout llState;

    @BindView(R.id.vBar)
    View vBar;
    @BindView(R.id.llTailor)
    LinearLayout llTailor;
    @BindView(R.id.llDownload)
    LinearLayout llDownload;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.llItemBag)
    LinearLayout llItemBag;
    @BindView(R.id.ivBag)
    ImageView ivBag;
    @BindView(R.id.ivBagColor)
    ImageView ivBagColor;
    @BindView(R.id.llDateBag)
    LinearLayout llDateBag;


    /**
     * The item on screen. It is set from the Intent extra "data" in initView and replaced by
     * refreshData, and a null value makes the page finish instead of drawing.
     */
    SortBean sortBean;
    int mode = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_day_det;
    }

    /**
     * Puts dateUtil back to display mode 1 before redrawing, so a refreshed item does not keep the
     * mode the state-row click last switched to.
     */
    private void reloadSort() {
        Log.e("onNewIntent", "进来了");
        dateUtil.displayMode = 1;
        if (sortBean != null) {
            showSortBean(sortBean);
        } else {
            finish();
        }
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        sortBean = (SortBean) getIntent().getSerializableExtra("data");
        // The edit button stays visible unless the caller passes isEdit false, because a missing
        // extra defaults to true.
        boolean isEdit = getIntent().getBooleanExtra("isEdit",true);
        if (!isEdit){
            ivEdit.setVisibility(View.GONE);
        }
        resumed = false;
        StatusBarUtils.setViewHeightToStatusBar(this, vBar);
        StatusBarUtils.setTransparentStatusBar(this, rlBar, R.color.day_full_bg, false);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DayDetActivity.this, AddSortActivity.class);
                intent.putExtra("data", sortBean);
                startActivity(intent);
            }
        });
        llState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the switch as user-driven before asking dateUtil to change tvMale. For a
                // date range the pair is start and end date; otherwise it is
                // ZodiacData.getDefaultBagName() and the item's date. In both cases, when
                // getAddDay() is 1, the first value is moved one day away from the second through
                // DateUtils.addTime, so the span is the "+1" count that showSortBean shows: a
                // range's start (never after its end) and today before a target date go back a
                // day, today after a past date goes forward a day.
                dateUtil.userSwitched = true;
                if (sortBean.isOpenEndDate()) {//显示时间段
                    String maleDate = sortBean.getAddDay() == 1 ? DateUtils.addTime(sortBean.getMaleDate(), -1, "天") : sortBean.getMaleDate();
                    dateUtil.switchDisplay(maleDate, sortBean.getEndMaleDate(), tvMale);
                } else {
                    String maleDate = sortBean.getAddDay() == 1 ? DateUtils.addTime(ZodiacData.getDefaultBagName(), sortBean.isMemorialDay() ? 1 : -1, "天") : ZodiacData.getDefaultBagName();
                    dateUtil.switchDisplay(maleDate, sortBean.getMaleDate(), tvMale);
                }

            }
        });
        showSortBean(sortBean);
    }

    /**
     * 收到消息
     *
     * @param consumeBean 具体消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(UpdateDayDetBean consumeBean) {
        // Takes the bean carried by the event and redraws through reloadSort, which closes the
        // page if that bean is null.
        sortBean = consumeBean.getSortBean();
        reloadSort();
    }


    /**
     * 显示事项详情
     *
     * @param sortBean 事项数据，为空时关闭页面
     */
    public void showSortBean(SortBean sortBean) {
        if (sortBean == null){
            finish();
            return;
        }
        Log.e("setSortBean", new Gson().toJson(sortBean));
        // For getVersionCode() 1, a custom image file is used when its path is non-empty and the
        // file exists; otherwise getSortBagImg() is an index into ZodiacData.sortBagIds. For any
        // other version, getSortBagImg() is handed straight to Glide.
        if (sortBean.getVersionCode() == 1) {
            if (!TextUtils.isEmpty(sortBean.getBagImage()) && new File(sortBean.getBagImage()).exists()) {
                Glide.with(this).load(new File(sortBean.getBagImage())).into(ivBag);
            } else {
                Glide.with(this).load(ZodiacData.sortBagIds[sortBean.getSortBagImg()]).into(ivBag);
            }
        } else {
            Glide.with(this).load(sortBean.getSortBagImg()).into(ivBag);
        }
        tvSortName.setText(sortBean.getName());
        // The count is the absolute difference, plus one when getAddDay() is 1. The int addition
        // runs before string concatenation, so a difference of -5 shows as 6 followed by a small
        // 天, not as 51.
        if (sortBean.getAddDay() == 1) {
            tvMale.setText(Html.fromHtml(Math.abs(sortBean.getDifference()) + 1 + "<font><small>天</small></font>"));
        } else {
            tvMale.setText(Html.fromHtml(Math.abs(sortBean.getDifference()) + "<font><small>天</small></font>"));

        }
        tvSortName.setText(sortBean.getName());

        // A date range ignores the count set above and overwrites tvMale with the span length. If
        // daysBetween returns 10 or -10, tvMale shows 10, or 11 with getAddDay() 1. With getMale()
        // 1 the date line shows both male dates with their tags; otherwise it shows the
        // getFarmersDate pair.
        if (sortBean.isOpenEndDate()) {
            tvSortName.setBackgroundResource(R.color.bg_memorial);
            if (sortBean.getMale() == 1) {
                tvDate.setText(sortBean.getMaleDate() + " " + DateUtils.getDateTag(sortBean.getMaleDate()) + " ~ " + sortBean.getEndMaleDate() + " " + DateUtils.getDateTag(sortBean.getEndMaleDate()));
            } else {
                tvDate.setText(sortBean.getFarmersDate() + " ~ " + sortBean.getEndFarmersDate());
            }
            int difference = DateUtils.daysBetween(sortBean.getMaleDate(), sortBean.getEndMaleDate());
            if (sortBean.getAddDay() == 1) {
                tvMale.setText(Html.fromHtml(Math.abs(difference) + 1 + "<font><small>天</small></font>"));
            } else {
                tvMale.setText(Html.fromHtml(Math.abs(difference) + "<font><small>天</small></font>"));
            }
            tvState.setText("共");
            tvDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        } else {
            tvDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            // Memorial days count up from a start date. The label is 第 when getAddDay() is 1 and
            // 已经 otherwise, and the date line is prefixed 起始日:.
            if (sortBean.isMemorialDay()) {//纪念日
                tvSortName.setBackgroundResource(R.color.bg_memorial);
                if (sortBean.getAddDay() == 1) {
                    tvState.setText("第");
                } else {
                    tvState.setText("已经");
                }
                if (sortBean.getMale() == 1) {//显示公历
                    tvDate.setText("起始日:" + sortBean.getMaleDate() + " " + DateUtils.getDateTag(sortBean.getMaleDate()));
                } else {
                    tvDate.setText("起始日:" + sortBean.getFarmersDate());
                }
            } else {
                // Other items count toward a target date. A zero difference shows 第 and switches
                // the name background when getAddDay() is 1 (the count then reads 1); otherwise it
                // shows 就是今天. Any non-zero difference shows 还有.
                tvSortName.setBackgroundResource(R.color.bg_countdown);
                if (sortBean.getDifference() == 0) {
                    if (sortBean.getAddDay() == 1) {
                        tvSortName.setBackgroundResource(R.color.bg_memorial);
                        tvState.setText("第");
                    } else {
                        tvState.setText("就是今天");
                    }
                } else {
                    tvState.setText("还有");
                }
                if (sortBean.getMale() == 1) {
                    tvDate.setText("目标日:" + sortBean.getMaleDate() + " " + DateUtils.getDateTag(sortBean.getMaleDate()));
                } else {
                    tvDate.setText("目标日:" + sortBean.getFarmersDate());
                }
            }
        }
        // Colours run last, so full-screen mode overrides every background set above, including
        // the per-branch name background. Otherwise the name keeps its branch background.
        if (sortBean.isFullScreen()) {
            tvDate.setBackgroundResource(R.color.day_full_bg);
            tvSortName.setBackgroundResource(R.color.day_full_bg);
            llDateBag.setBackgroundResource(R.color.day_full_bg);
            tvSortName.setTextColor(getResources().getColor(R.color.white));
            tvState.setTextColor(getResources().getColor(R.color.white));
            tvDate.setTextColor(getResources().getColor(R.color.white));
            tvMale.setTextColor(getResources().getColor(R.color.white));
            ivBagColor.setVisibility(View.VISIBLE);
        } else {
            tvDate.setBackgroundResource(R.color.day_date_bg);
            llDateBag.setBackgroundResource(R.color.white);
            tvSortName.setTextColor(getResources().getColor(R.color.white));
            tvState.setTextColor(getResources().getColor(R.color.text_dark));
            tvMale.setTextColor(getResources().getColor(R.color.text_dark));
            tvDate.setTextColor(getResources().getColor(R.color.text_gray));
            ivBagColor.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the state-row click and reloadSort. Its displayMode and userSwitched fields carry
     * the display state between clicks and redraws.
     */
    DateUtils dateUtil = new DateUtils();


}
