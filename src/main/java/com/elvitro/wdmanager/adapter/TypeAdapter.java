/*
 * Binds TypeBagBean items in item_type cells as a picker for colors, icons, weekdays or times. The
 * layout holds a view for each kind, and mode picks which one convert fills and makes visible;
 * convert does not hide the views of other modes. Mode is set only by the four set…Selection
 * methods, each of which stores its selection state and refreshes the whole list, so one of them
 * must be called before the data binds.
 */
package com.elvitro.wdmanager.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.bean.DataBean;
import com.elvitro.wdmanager.bean.TypeBagBean;

/**
 * <pre>
 *     desc   : 类型选择Adapter
 * </pre>
 */
public class TypeAdapter extends BaseQuickAdapter<TypeBagBean, BaseViewHolder> {

    /**
     * 0 颜色选中
     * 1 图标选中
     * 2 星期选取
     * 3 时间选中
     */
    private int mode;

    public TypeAdapter() {
        super(R.layout.item_type);
    }

    /**
     * 图标选中位置
     */
    private int selectedImgPos, selectedImgArrayPos;
    /**
     * 时间选中ID
     */
    private String selectedTimeId;
    /**
     * 选中颜色
     */
    private String selectedColor;

    @Override
    protected void convert(BaseViewHolder holder, final TypeBagBean t) {
        switch (mode) {
            // The color cell is highlighted when its string equals selectedColor exactly, so case
            // counts: #FFFFFF and #ffffff do not match. setColorSelection must have set
            // selectedColor first.
            case 0:                                       //颜色选中
                final FrameLayout layoutColor = holder.getView(R.id.layout_color);
                final ImageView colorView = holder.getView(R.id.image_color);
                layoutColor.setVisibility(View.VISIBLE);
                if (selectedColor.equals(t.getColor())) {
                    layoutColor.setBackgroundResource(R.drawable.openday_chose_background);
                } else {
                    layoutColor.setBackgroundResource(0);
                }
                // The swatch is tinted with the bean's own color; a string Color.parseColor cannot
                // read throws IllegalArgumentException.
                colorView.setColorFilter(Color.parseColor(t.getColor()));
                break;
            case 1:                                        //图标选中
                final FrameLayout layoutImg = holder.getView(R.id.layout_img);
                final ImageView imageView = holder.getView(R.id.image_icon_type);
                final ImageView imageTint = holder.getView(R.id.image_icon_tint);
                layoutImg.setVisibility(View.VISIBLE);
                // An icon counts as selected only when both indexes match; its tint layer takes
                // selectedColor, the rest a fixed #F3F7F8.
                if (t.getImgPos() == selectedImgPos && t.getImgArrayPos() == selectedImgArrayPos) {
                    layoutImg.setBackgroundResource(R.drawable.openday_chose_background);
                    imageTint.setColorFilter(Color.parseColor(selectedColor));
                } else {
                    imageTint.setColorFilter(Color.parseColor("#F3F7F8"));
                    layoutImg.setBackgroundResource(0);
                }

                // Two-level lookup: imgArrayPos picks the group, imgPos the icon inside it.
                imageView.setImageResource(DataBean.imgArray[t.getImgArrayPos()][t.getImgPos()]);

                break;
            case 2:       //星期的选中
                final TextView tvWeek = holder.getView(R.id.tv_week);
                tvWeek.setVisibility(View.VISIBLE);
                tvWeek.setText(t.getWeek());
                // Weekday state lives in each bean's isSelected flag rather than here, so callers
                // change the beans and call setWeekSelection to redraw.
                if (t.isSelected()) {
                    tvWeek.setTextColor(Color.parseColor("#ffffff"));
                    tvWeek.setBackgroundResource(R.drawable.week_choose_select);
                } else {
                    tvWeek.setTextColor(Color.parseColor("#333333"));
                    tvWeek.setBackgroundResource(R.drawable.week_choose_normal);
                }
                break;
            case 3: //时间的选中
                final TextView tvNum = holder.getView(R.id.tv_num);
                tvNum.setVisibility(View.VISIBLE);
                tvNum.setText(t.getName());
                // equals is called on the bean's time id, so a null selectedTimeId matches no
                // cell.
                if (t.getTimeId().equals(selectedTimeId)) {
                    tvNum.setTextColor(Color.parseColor("#ffffff"));
                    tvNum.setBackgroundResource(R.drawable.week_choose_select);
                } else {
                    tvNum.setTextColor(Color.parseColor("#333333"));
                    tvNum.setBackgroundResource(R.drawable.week_choose_normal);
                }
                break;
        }
    }

    /**
     * 选中颜色数据
     *
     * @param selectedColor
     */
    public void setColorSelection(String selectedColor) {
        // Switches to color mode; the string is compared exactly against each bean's color.
        this.selectedColor = selectedColor;
        this.mode = 0;
        notifyDataSetChanged();
    }

    /**
     * 设置选中图标的数据
     *
     * @param posId
     * @param arrayPosId
     */
    public void setImageSelection(final int posId, final int arrayPosId, final String selectedColor) {
        // posId is the icon's index within its group and arrayPosId the group index;
        // TitleTypeAdapter passes its child and group positions here.
        this.selectedImgPos = posId;
        this.selectedImgArrayPos = arrayPosId;
        this.selectedColor = selectedColor;
        this.mode = 1;
        notifyDataSetChanged();
    }

    /**
     * 设置选中时间的数据
     *
     * @param selectedTimeId
     */
    public void setTimeSelection(final String selectedTimeId) {
        // Switches to time mode; the cell whose getTimeId equals this id is drawn selected.
        this.selectedTimeId = selectedTimeId;
        this.mode = 3;
        notifyDataSetChanged();
    }

    /**
     * 设置选中星期的数据
     */
    public void setWeekSelection() {
        // Switches to weekday mode without storing any selection, since each bean carries its own
        // flag.
        this.mode = 2;
        notifyDataSetChanged();
    }


}
