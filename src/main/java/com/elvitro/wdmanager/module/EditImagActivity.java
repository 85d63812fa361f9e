/*
 * Lets the user pick a colour and an icon, previewing the icon over a background tinted with that
 * colour. initView binds the views and reads the starting imgArrayPos, imgPos and color from the
 * intent. loadData creates both adapters and marks the initial choice, and setListeners wires
 * their callbacks, so it must run after loadData. Confirm starts AddXiGuanActivity with the three
 * chosen values and finishes this screen.
 */
package com.elvitro.wdmanager.module;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvitro.wdmanager.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.wdmanager.adapter.TitleTypeAdapter;
import com.elvitro.wdmanager.adapter.TypeAdapter;
import com.elvitro.wdmanager.base.BaseActivity;
import com.elvitro.wdmanager.bean.DataBean;
import com.elvitro.wdmanager.bean.TypeBagBean;

public class EditImagActivity extends BaseActivity {

    /**
     * imgArrayPos picks a row of DataBean.imgArray and imgPos a position within that row; together
     * they index the preview image.
     */
    int imgPos,imgArrayPos;
    /**
     * Colour string given to Color.parseColor, which throws IllegalArgumentException for a value
     * it cannot parse.
     */
    String color;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_color_bag)
    ImageView ivColorBag;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.rv_color)
    RecyclerView rvColor;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    TypeAdapter colorAdapter;
    TitleTypeAdapter imgAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.add_xiguan_edit_activity;
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        colorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped colour becomes current and is pushed to both adapters, so the icon
                // list reflects it before the preview is redrawn.
                color = ((TypeBagBean) colorAdapter.getData().get(position)).getColor();
                colorAdapter.setColorSelection(color);
                imgAdapter.setSelection(imgPos,imgArrayPos,color);
                //刷新图
                ivColorBag.setColorFilter(Color.parseColor(color));
                ivImg.setImageResource(DataBean.imgArray[imgArrayPos][imgPos]);
            }
        });
        imgAdapter.setOnCallListener(new TitleTypeAdapter.OnCallListener() {
            @Override
            public void onCall() {
                // The icon list reports its selection as a group and child position, which are
                // read back here into imgArrayPos and imgPos.
                imgArrayPos = imgAdapter.getGroupPosition();
                imgPos = imgAdapter.getChildPosition();
                //刷新图
                ivColorBag.setColorFilter(Color.parseColor(color));
                ivImg.setImageResource(DataBean.imgArray[imgArrayPos][imgPos]);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        colorAdapter = new TypeAdapter();
        // Colours are shown in a vertical grid of eight columns.
        rvColor.setLayoutManager(new GridLayoutManager(this, 8, RecyclerView.VERTICAL, false));
        rvColor.setAdapter(colorAdapter);
        imgAdapter = new TitleTypeAdapter();
        rvImg.setLayoutManager(new LinearLayoutManager(this));
        rvImg.setAdapter(imgAdapter);

        colorAdapter.setNewData(DataBean.getColorArray());
        imgAdapter.setNewData(DataBean.getImageArray());

        //初始color
        colorAdapter.setColorSelection(color);
        imgAdapter.setSelection(imgPos,imgArrayPos,color);
    }

    @Override
    protected void initView() {
        super.initView();
        // ButterKnife.bind fills the @BindView fields, so it must come before the view accesses
        // below.
        ButterKnife.bind(this);
        imgArrayPos = getIntent().getIntExtra("imgArrayPos", 0);
        imgPos = getIntent().getIntExtra("imgPos", 0);
        color = getIntent().getStringExtra("color");
        ivColorBag.setColorFilter(Color.parseColor(color));
        ivImg.setImageResource(DataBean.imgArray[imgArrayPos][imgPos]);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Instead of returning a result, a new AddXiGuanActivity is started with the
                // choices as extras, and this screen then finishes.
                Intent intent = new Intent(EditImagActivity.this, AddXiGuanActivity.class);
                intent.putExtra("imgPos", imgPos);
                intent.putExtra("imgArrayPos", imgArrayPos);
                intent.putExtra("color", color);
                Log.e("EditImagActivity", imgArrayPos+"----"+imgPos+"======"+color);
                startActivity(intent);
                finish();
            }
        });
    }
}
