/*
 * Loads "on this day" history events for the month and day in an intent date string and shows them
 * as a two-column staggered card grid. initView reads the date, calls loadHistory, and wires a
 * back button and a date picker that calls loadHistory again with the chosen date. loadHistory
 * builds a page URL from the month and day and asks HttpRequestHelper for it, cache first. Its
 * callback cuts the returned HTML into entries with the static between helper and fills the shared
 * items list, then installs a fresh adapter. Tapping a card shows that event's summary text.
 */
package com.elvitro.wdmanager.module;

import android.app.DatePickerDialog;
import android.content.Context;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvitro.adtool.http.HttpRequestHelper;
import com.elvitro.adtool.http.RequestConfig;
import com.elvitro.adtool.http.ResultCallback;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.adapter.HistoryAdapter;
import com.elvitro.wdmanager.base.BaseActivity;
import com.elvitro.wdmanager.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class HistoryActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.ivDate)
    ImageView ivDate;
    String date;

    /**
     * The date must split on "-" into at least three parts (year, month, day). Only the month and
     * day are used here.
     */
    private void loadHistory(String date) {
        String[] splits = date.split("-");
        tvDate.setText("当前日期：" + splits[1] + "月" + splits[2] + "日");
        // Zero-pads month and day so the page name always has four digits. For example, month 3
        // and day 5 give "03" and "05", so the page is "0305.html".
        DecimalFormat df = new DecimalFormat("00");
        String url = "http://hao.360.com/histoday/" + df.format(Integer.valueOf(splits[1])) + df.format(Integer.valueOf(splits[2])) + ".html";
        HttpRequestHelper.requestFromCache(this,
                new RequestConfig.Builder()
                        .withUrl(url)
                        .build(), new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // Clearing both list and map first makes a reload for a new date replace
                        // the grid's contents instead of appending to them.
                        item.clear();
                        items.clear();
                        String html = result.toString();
                        // Keeps only the part between the open entry marker and the footer marker.
                        // If either is missing, between gives "", the split yields one empty
                        // entry, and the grid shows a single blank card.
                        String mainHtml = between(HistoryActivity.this, html, "<dl class=\"tih-item open\">", "<div class=\"doc-ft\">");

                        // The first chunk is the entry that was inside the "open" tag, because
                        // mainHtml starts just after it. Every later chunk is one closed entry.
                        String[] entries = mainHtml.split("<dl class=\"tih-item\">");
                        for (String entry : entries) {
                            item = new HashMap<>();
                            item.put("time", between(HistoryActivity.this, entry, "</em>. ", "-"));
                            // The name starts after the time text plus its hyphen. For example,
                            // "</em>. T-Name</dt>" gives time "T" and name "Name".
                            item.put("name", between(HistoryActivity.this, entry, between(HistoryActivity.this, entry, "</em>. ", "-") + "-", "</dt>"));
                            item.put("img", "http:" + between(HistoryActivity.this, entry, "src=\"", "\""));
                            item.put("gk", between(HistoryActivity.this, entry, "<div class=\"desc\">", "</div>"));
                            items.add(item);
                        }
                        // Animates the grid's layout change when the new adapter is attached.
                        Transition transition = new AutoTransition();
                        TransitionManager.beginDelayedTransition(rv, transition);
                        HistoryAdapter adapter = new HistoryAdapter(HistoryActivity.this, items);
                        adapter.setOnItemClickListener((view, position) -> {
                            showEvent(view, position);

                        });
                        // The layout manager and adapter are replaced on every load, so each date
                        // starts with a new two-column grid.
                        rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                        rv.setAdapter(adapter);
                    }

                    private void showEvent(View view, int position) {
                        showCopyDialog(HistoryActivity.this, "事件概况", String.valueOf(items.get(position).get("gk")).trim());
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showShort(message);
                    }
                });

    }

    /**
     * item is reassigned for each entry, while items is the single list that every adapter is
     * given.
     */
    private HashMap<String, Object> item = new HashMap<>();
    private final ArrayList<HashMap<String, Object>> items = new ArrayList<>();

    // Returns the text between the first occurrence of pre and the next occurrence of end, or "" if not found
    public static String between(Context context, String content, String pre, String end) {
        if (content.contains(pre) && content.contains(end)) {
            String strOne = content.substring(content.indexOf(pre) + pre.length());
            int endIndex = strOne.indexOf(end);
            return endIndex >= 0 ? strOne.substring(0, endIndex) : "";
        } else {
            return "";
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);

        date = getIntent().getStringExtra("date");
        loadHistory(date);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePickerDialog months are zero-based, so the stored month is lowered by one
                // here and raised by one in onDateSet.
                String[] split = date.split("-");
                DatePickerDialog mDatePicker = new DatePickerDialog(HistoryActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // "%d" adds no padding, so month 3 is stored as "3". loadHistory pads it
                        // when it builds the URL.
                        date = String.format("%d-%d-%d", year, month + 1, dayOfMonth);
                        tvDate.setText("" + date);
                        // loadHistory then overwrites tvDate with its labelled month and day text.
                        loadHistory(date);
                    }
                }, Integer.valueOf(split[0]), Integer.valueOf(split[1]) - 1, Integer.valueOf(split[2]));
                mDatePicker.show();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }
}
