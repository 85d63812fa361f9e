/*
 * Shows one period's horoscope (today, tomorrow, this week, this month or this year, chosen by the
 * "pos" argument) for the zodiac record returned by ZodiacData.getDefaultZodiac, and lets the user
 * switch zodiac from a grid dialog. bindContent parses the JSON cached on that record and fills
 * the header, the lucky-item rows, the star ratings and a list of text sections. Picking a zodiac
 * in the dialog calls fetchHoroscope, which requests fresh data, writes it and the chosen zodiac
 * back into the same record by id, and posts a XingZuoBean event. refreshXingzuo answers that
 * event by running bindContent again, so the screen always redraws from the stored record.
 */
package com.elvitro.wdmanager.module.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.elvitro.adtool.AdLog;
import com.elvitro.adtool.http.HttpRequestHelper;
import com.elvitro.adtool.http.RequestConfig;
import com.elvitro.adtool.http.ResultCallback;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.adapter.HoroscopeAdapter;
import com.elvitro.wdmanager.adapter.XingZuoAdapter;
import com.elvitro.wdmanager.base.BaseFragment;
import com.elvitro.wdmanager.bean.XingZuoBean;
import com.elvitro.wdmanager.bean.XingZuoListBean;
import com.elvitro.wdmanager.bean.XingzuoDataBean;
import com.elvitro.wdmanager.bean.XingzuoInfoBean;
import com.elvitro.wdmanager.manager.ZodiacData;
import com.elvitro.wdmanager.utils.DateUtils;
import com.elvitro.wdmanager.utils.KeyboardUtils;
import com.elvitro.wdmanager.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XingzuoFragment extends BaseFragment {

    @BindView(R.id.iv_xingzuo_icon)
    AppCompatImageView ivXingzuoIcon;
    @BindView(R.id.tv_xingzuo)
    TextView tvXingzuo;
    @BindView(R.id.iv_switch_xingzuo)
    ImageView ivSwitchXingzuo;
    @BindView(R.id.tv_xingzuo_date)
    TextView tvXingzuoDate;
    @BindView(R.id.xingzuo)
    LinearLayout xingzuo;
    @BindView(R.id.rb_aiqing_exponent)
    RatingBar rbAiqingExponent;
    @BindView(R.id.rb_jiankang_exponent)
    RatingBar rbJiankangExponent;
    @BindView(R.id.rb_shiye_exponent)
    RatingBar rbShiyeExponent;
    @BindView(R.id.rb_caiyun_exponent)
    RatingBar rbCaiyunExponent;
    @BindView(R.id.rb_xingzuo_exponent)
    RatingBar rbXingzuoExponent;
    @BindView(R.id.ll_exponent)
    LinearLayout llExponent;
    @BindView(R.id.ll_xingzuo_color)
    LinearLayout llXingzuoColor;
    @BindView(R.id.tv_xingzuo_color)
    TextView tvXingzuoColor;
    @BindView(R.id.ll_xingzuo_num)
    LinearLayout llXingzuoNum;
    @BindView(R.id.tv_xingzuo_num)
    TextView tvXingzuoNum;
    @BindView(R.id.tv_xingzuo_name)
    TextView tvXingzuoName;
    @BindView(R.id.ll_xingzuo_name)
    LinearLayout llXingzuoName;
    @BindView(R.id.ll_xingyun)
    LinearLayout llXingyun;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_xingzuo_direction)
    LinearLayout llXingzuoDirection;
    @BindView(R.id.tv_xingzuo_direction)
    TextView tvXingzuoDirection;
    /**
     * Period index read from the "pos" argument: 0 day, 1 tomorrow, 2 week, 3 month, 4 year;
     * re-read on every bindContent.
     */
    int position;
    /**
     * Reloaded from ZodiacData at the start of bindContent, fetchHoroscope and the success
     * callback, so each one works on the values currently stored.
     */
    XingZuoBean currentBean;
    /**
     * Only the switch in bindContent assigns this, so it stays null, and nothing below the header
     * is bound, unless pos is between 0 and 4.
     */
    XingzuoInfoBean info;
    XingZuoAdapter adapter;
    /**
     * Rows for rv_list, replaced by a new list on every bindContent.
     */
    private ArrayList<XingZuoListBean> dataList;

    /**
     * Stores pos in the arguments bundle that bindContent reads with getArguments, so instances
     * need to be created through this method.
     */
    public static XingzuoFragment newInstance(int pos) {
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        XingzuoFragment fragment = new XingzuoFragment();
        fragment.setArguments(args);
        return fragment;

    }
    /**
     * Redraws the whole screen from the cached JSON on the stored record. It sets the header,
     * picks the section for this fragment's period, and then shows or hides the lucky rows and
     * ratings. Last, it builds the text list. Any exception from parsing onward, such as
     * unparsable content or a star value that Integer.valueOf rejects, is caught by the handler at
     * the end, and binding stops at that point.
     */
    private void bindContent() {
        currentBean =ZodiacData.getDefaultZodiac();
        position = getArguments().getInt("pos");
        // getIcon is used as an index into the zodiacIconIds array, so it must stay within that
        // array's bounds.
        ivXingzuoIcon.setImageResource(ZodiacData.zodiacIconIds[currentBean.getIcon()]);
        tvXingzuo.setText(currentBean.getName());
        tvXingzuoDate.setText(currentBean.getXingZuodate());
        // The list is reset before parsing, so rows from an earlier bind never carry over.
        dataList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            XingzuoDataBean bean = gson.fromJson(currentBean.getContentData(), XingzuoDataBean.class);
            // A nonzero result code returns early: the header is already updated, but the ratings,
            // lucky rows and list keep whatever they last showed.
            if (bean.getShowapi_res_code() != 0){
                return;
            }
            AdLog.logWithTag("HttpAsyncTaskRequest start", bean.getShowapi_res_body().getStar());
            XingZuoListBean xingZuoListBean = new XingZuoListBean();
            // Each case also sets the title of the first list row; for example, pos 2 reads
            // getWeek and titles the row 本周概述.
            switch (position) {
                case 0:
                    info = bean.getShowapi_res_body().getDay();
                    xingZuoListBean.setTitle("今日概述");
                    break;
                case 1:
                    info = bean.getShowapi_res_body().getTomorrow();
                    xingZuoListBean.setTitle("明日概述");
                    break;
                case 2:
                    info = bean.getShowapi_res_body().getWeek();
                    xingZuoListBean.setTitle("本周概述");
                    break;
                case 3:
                    info = bean.getShowapi_res_body().getMonth();
                    xingZuoListBean.setTitle("本月概述");
                    break;
                case 4:
                    info = bean.getShowapi_res_body().getYear();
                    xingZuoListBean.setTitle("今年概述");
                    break;
            }
            if (info != null) {
                // A null grxz hides the whole lucky block. When grxz is present, each row inside
                // (number, colour, name, direction) shows only if its own value is non-null.
                if (info.getGrxz() != null) {
                    llXingyun.setVisibility(View.VISIBLE);
                    if (info.getLucky_num() == null) {
                        llXingzuoNum.setVisibility(View.GONE);
                    } else {
                        llXingzuoNum.setVisibility(View.VISIBLE);
                        tvXingzuoNum.setText(info.getLucky_num());
                    }
                    if (info.getLucky_color() == null){
                        llXingzuoColor.setVisibility(View.GONE);
                    }else {
                        llXingzuoColor.setVisibility(View.VISIBLE);
                        tvXingzuoColor.setText(info.getLucky_color());
                    }
                    if (info.getGrxz() == null){
                        llXingzuoName.setVisibility(View.GONE);
                    }else {
                        llXingzuoName.setVisibility(View.VISIBLE);
                        tvXingzuoName.setText(info.getGrxz());
                    }
                    if (info.getLucky_direction() == null){
                        llXingzuoDirection.setVisibility(View.GONE);
                    }else {
                        llXingzuoDirection.setVisibility(View.VISIBLE);
                        tvXingzuoDirection.setText(info.getLucky_direction());
                    }
                } else {
                    llXingyun.setVisibility(View.GONE);
                }
                // Only summary_star decides whether the ratings show. The love, work and money
                // values are converted without their own null check, so a missing one throws into
                // the outer catch.
                if (info.getSummary_star() != null){
                    llExponent.setVisibility(View.VISIBLE);
                    rbAiqingExponent.setRating(Integer.valueOf(info.getLove_star()));
                    rbShiyeExponent.setRating(Integer.valueOf(info.getWork_star()));
                    rbCaiyunExponent.setRating(Integer.valueOf(info.getMoney_star()));
                    rbXingzuoExponent.setRating(Integer.valueOf(info.getSummary_star()));
                }else {
                    llExponent.setVisibility(View.GONE);
                }
                // The period overview row is always first and is added even when general_txt is
                // null.
                xingZuoListBean.setContent(info.getGeneral_txt());
                dataList.add(xingZuoListBean);
                // Optional rows follow in a fixed order: love, health, money, work. For example,
                // if only love and work texts exist, the list is overview, 感情运势, 事业运势.
                if (info.getLove_txt() != null) {
                    XingZuoListBean x = new XingZuoListBean();
                    x.setTitle("感情运势");
                    x.setContent(info.getLove_txt());
                    dataList.add(x);
                }
                if (info.getHealth_txt() != null) {
                    XingZuoListBean x = new XingZuoListBean();
                    x.setTitle("健康运势");
                    x.setContent(info.getHealth_txt());
                    dataList.add(x);
                }
                if (info.getMoney_txt() != null) {
                    XingZuoListBean x = new XingZuoListBean();
                    x.setTitle("财富运势");
                    x.setContent(info.getMoney_txt());
                    dataList.add(x);
                }
                if (info.getWork_txt() != null) {
                    XingZuoListBean x = new XingZuoListBean();
                    x.setTitle("事业运势");
                    x.setContent(info.getWork_txt());
                    dataList.add(x);
                }
                // A new adapter and layout manager are installed on each bind, and the freshly
                // built list is handed over.
                adapter = new XingZuoAdapter();
                rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
                rvList.setAdapter(adapter);
                adapter.setNewData(dataList);
            }
        }catch (Exception e){

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xingzuo;
    }

    /**
     * ButterKnife.bind has to run before bindContent, because bindContent writes to the bound view
     * fields.
     */
    @Override
    protected void initViews(View view) {
        ButterKnife.bind(this, view);
        bindContent();
        // Tapping the header opens the zodiac picker.
        xingzuo.setOnClickListener(v -> {
            showHoroscopeDialog();
        });
    }

    /**
     * Requests horoscope data for zodiacParam, or for the stored param when it is null. On success
     * it saves the result, together with the zodiac picked in the dialog, to the default record
     * and posts an event that triggers a rebind. Errors are only shown as a toast, and the stored
     * record is left unchanged.
     */
    public void fetchHoroscope(String zodiacParam) {
        currentBean = ZodiacData.getDefaultZodiac();
        // Cached content from another day is cleared
        if(!DateUtils.formatDate(DateUtils.DATE_FORMAT).equals(currentBean.getDate())){
            // The emptied content is saved before the isOpenXingzuo check, so stale data from an
            // earlier day is cleared even when no request follows.
            currentBean.setContentData("");
            currentBean.saveOrUpdate("id = ?", currentBean.getId() + "");
        }
        // When the record's isOpenXingzuo flag is off, nothing is requested and the cached content
        // stays as it is.
        if (!currentBean.isOpenXingzuo()) return;
        String starParam = zodiacParam != null ? zodiacParam : currentBean.getParam();
        Map<String, Object> params = new HashMap<>();
        // These flags ask for the tomorrow, week, month and year sections that bindContent reads
        // for positions 1 to 4, alongside the day section.
        params.put("needMonth","1");
        params.put("needTomorrow","1");
        params.put("needWeek","1");
        params.put("needYear","1");
        params.put("star", starParam);
        Log.e("HttpAsyncTaskRequest", new Gson().toJson(params));
        // The endpoint and auth code come from the stored record rather than from constants.
        HttpRequestHelper.requestWithAuth(getActivity(), new RequestConfig.Builder().withUrl(currentBean.getApiUrl()).
                        withAuthCode(currentBean.getAppCode()).
                        withParams(params).
                        build(),
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        AdLog.logWithTag("HttpAsyncTaskRequest result", result.toString());
                        if (result.toString() != null) {
                            // The record is reloaded instead of reusing currentBean, so the update
                            // is applied to the latest stored values.
                            currentBean = ZodiacData.getDefaultZodiac();
                            // The result is stamped with today's formatted date; this is what the
                            // date check at the top of the method compares against on later calls.
                            currentBean.setDate(DateUtils.formatDate(DateUtils.DATE_FORMAT));
                            currentBean.setContentData(result.toString());
                            // After a dialog pick, the zodiac's name, param, description, icon
                            // index and date range are copied from the ZodiacData arrays at that
                            // same index, so the saved record describes the fetched zodiac.
                            if (selectedIndex != -1) {
                                currentBean.setName(ZodiacData.zodiacNames[selectedIndex]);
                                currentBean.setParam(ZodiacData.zodiacParams[selectedIndex]);
                                currentBean.setCharacter(ZodiacData.zodiacDescriptions[selectedIndex]);
                                currentBean.setIcon(selectedIndex);
                                currentBean.setXingZuodate(ZodiacData.zodiacDates[selectedIndex]);
                            }
                            currentBean.saveOrUpdate("id = ?", currentBean.getId() + "");
                            // The empty XingZuoBean serves only as a signal; refreshXingzuo
                            // rebinds from the record that was just saved.
                            EventBus.getDefault().post(new XingZuoBean());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showShort(error);
                    }
                });
    }

    /**
     * Index of the last zodiac picked in the dialog; -1 until the first pick, and it keeps the
     * last pick for every later success callback.
     */
    int selectedIndex = -1;
    /**
     * Built on the first showHoroscopeDialog call and reused after that.
     */
    Dialog dialog;
    /**
     * Builds the picker dialog once and then just shows it again. The dialog is cancelable by back
     * or an outside touch, sized to 90% of screen width, and lists every zodiac from ZodiacData in
     * two columns.
     */
    public void showHoroscopeDialog() {
        if (dialog == null) {
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_horoscope, null);
            dialog = new Dialog(getActivity(), R.style.CustomDialog);
            dialog.setContentView(dialogView);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams params =
                    dialog.getWindow().getAttributes();
            // For example, a screen 1080 px wide gives (int)(1080 * 0.9) = 972 px.
            params.width = (int)(KeyboardUtils.getScreenWidth(getActivity())*0.9);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            RecyclerView rvHoroscope = dialogView.findViewById(R.id.rv_horoscope);
            BaseQuickAdapter<XingZuoBean, BaseViewHolder> xingZuoAdapter = new HoroscopeAdapter();
            xingZuoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    dialog.dismiss();
                    // This is recorded before the fetch, so the success callback knows which
                    // zodiac's details to save.
                    selectedIndex = position;
                    fetchHoroscope(ZodiacData.zodiacParams[position]);
                }
            });
            rvHoroscope.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            rvHoroscope.setAdapter(xingZuoAdapter);
            xingZuoAdapter.setNewData(ZodiacData.getAllZodiacs());
        }
        dialog.show();
    }

    /**
     * Delivered on the main thread because bindContent touches views; it rebuilds the screen from
     * the freshly saved record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshXingzuo(XingZuoBean event) {
        bindContent();
    }
}
