/*
 * Holds fixed preset data as static arrays and turns it into lists for pickers: seven habit
 * categories whose icon resource ids and display names are matched by index, a palette of hex
 * colors, weekday labels and a set of quotes. The other methods read and write LitePal tables.
 * They seed and return time slots, filter habits by slot and closed flag, load a habit's logs, and
 * reset weekly or monthly counters once the period has changed. Category order is shared by
 * imgArray, textArray and the name list in getImageArray, so the three must change together.
 */
package com.elvitro.wdmanager.bean;

import android.util.Log;

import com.elvitro.adtool.http.FormatUtils;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.utils.DateUtils;

import java.util.ArrayList;
import java.util.Random;

import org.litepal.LitePal;

/**
 * Every member is static, so the class has no per-instance state and is used only through its
 * static fields and methods.
 */
public class DataBean {

    /**
     * 自律
     */
    public static int[] zilvImgArray = new int[]{
            R.mipmap.zilv_zaocan, R.mipmap.zilv_zaoshuijh, R.mipmap.zilv_zaoping, R.mipmap.zilv_dxhuafang,
            R.mipmap.zilv_shangkewc, R.mipmap.zilv_zsxiaopin, R.mipmap.zilv_shangkexiawc, R.mipmap.zilv_shengri,
            R.mipmap.zilv_wugan, R.mipmap.zilv_zhengwen, R.mipmap.zilv_zhangfei, R.mipmap.zilv_zssc,
            R.mipmap.zilv_zilv, R.mipmap.zilv_zhunshicanfan
    };

    /**
     * Entry j names the icon at index j of zilvImgArray, and every text array below pairs with its
     * image array in the same way.
     */
    public static String[] zilvTextArray = new String[]{
            "早睡", "早起", "吃早餐", "戒短视频", "戒烟", "戒零食", "戒酒", "戒奶茶", "护肤", "戒外卖", "喝水","吃水果","不喝汽水","不吃甜食"

    };
    /**
     * 运动
     */
    public static int[] jianshenImgArray = new int[]{
            R.mipmap.yundong_paobu, R.mipmap.yundong_ss, R.mipmap.yundong_zuqiu, R.mipmap.yundong_ym,
            R.mipmap.yundong_wq, R.mipmap.yundong_lanqiu,R.mipmap.yundong_paqu, R.mipmap.yundong_ppq,
            R.mipmap.yundong_wwz,R.mipmap.yundong_jianshen, R.mipmap.yundong_pbzc, R.mipmap.yundong_yinlian,
            R.mipmap.yundong_youyong, R.mipmap.yundong_hx, R.mipmap.yundong_qiqiu, R.mipmap.yundong_zzc, R.mipmap.yundong_xiaoche
    };
    public static String[] jianshenTextArray = new String[]{
            "跑步", "跳绳", "足球", "羽毛球", "网球", "篮球", "瑜伽", "乒乓球","俯卧撑", "健身操", "平板支撑","撸铁", "游泳", "滑雪", "拳击", "桌球", "自行车"
    };

    /**
     * 学习
     */
    public static int[] xuexiImgArray = new int[]{
            R.mipmap.xuexi_danci,R.mipmap.xuexi_yuedu, R.mipmap.xuexi_zzcw, R.mipmap.xuexi_wangke,
            R.mipmap.xuexi_zaodu, R.mipmap.xuexi_waiyu, R.mipmap.xuexi_beikao,R.mipmap.xuexi_gushi,
            R.mipmap.xuexi_xjn
    };
    public static String[] xuexiTextArray = new String[]{
            "单词",            "阅读", "自习", "网课", "早读", "外语", "备考","古诗","新技能"
    };

    /**
     * 兴趣
     */
    public static int[] xingquImgArray = new int[]{
            R.mipmap.xingqu_kanxinwen,R.mipmap.xingqu_gangql, R.mipmap.xingqu_zz, R.mipmap.xingqu_dsj,
            R.mipmap.xingqu_hh, R.mipmap.xingqu_dianying, R.mipmap.xingqu_tiaowu, R.mipmap.xingqu_youxi,
            R.mipmap.xingqu_sheying, R.mipmap.xingqu_xiaoshuo, R.mipmap.xingqu_jita,R.mipmap.xingqu_changge,
            R.mipmap.xingqu_tingyinyue , R.mipmap.xingqu_diaoyu
    };
    public static String[] xingquTextArray = new String[]{
            "看新闻","钢琴", "种花草", "电视剧", "绘画", "电影", "跳舞", "游戏","摄影", "小说", "吉他","唱歌", "听音乐", "钓鱼"
    };

    /**
     * 感情
     */
    public static int[] ganqingImgArray = new int[]{
            R.mipmap.ganqing_suozhu,R.mipmap.ganqing_douchu, R.mipmap.ganqing_dhjr, R.mipmap.ganqing_pengyou,
            R.mipmap.ganqing_weiyu, R.mipmap.ganqing_sunli, R.mipmap.ganqing_butaoyuan,R.mipmap.ganqing_wenminyuyan,
            R.mipmap.ganqing_kaixin
    };
    public static String[] ganqingTextArray = new String[]{
            "遛狗","逗猫", "给家人打电话", "朋友往来", "喂鱼", "送礼", "不抱怨", "文明用语","每天开心"
    };

    /**
     * 理财
     */
    public static int[] licaiImgArray = new int[]{
            R.mipmap.licai_cunqian,R.mipmap.licai_caijing, R.mipmap.licai_ji,R.mipmap.licai_shugou
    };
    public static String[] licaiTextArray = new String[]{
           "存钱","财经资讯", "记账", "戒购物"
    };

    /**
     * 心情
     */
    public static int[] faceImgArray = new int[]{
            R.mipmap.face_weixiao,R.mipmap.face_shengqi, R.mipmap.face_shuijiao,R.mipmap.face_tiaopi,R.mipmap.face_bishi, R.mipmap.face_shengbing, R.mipmap.face_daku,R.mipmap.face_ai,
            R.mipmap.face_aiku,R.mipmap.face_xihuan, R.mipmap.face_douqu, R.mipmap.face_zixin,R.mipmap.face_xx, R.mipmap.face_nanguo
    };
    public static String[] faceTextArray = new String[]{
            "微笑","生气", "睡觉",  "调皮","鄙视", "生病", "大哭","累",
            "累哭","喜欢", "逗比", "自信","呕吐", "难过"
    };

    /**
     * Index 0 is Sunday, and the labels run in week order up to Saturday at index 6.
     */
    public static String[] weekDays = new String[]{
            "周日", "周一", "周二", "周三", "周四", "周五", "周六"
    };
    /**
     * The outer index is the category position that beans store as imgArrayPos, so
     * imgArray[imgArrayPos][imgPos] resolves a stored icon; this order must match textArray.
     */
    public static int[][] imgArray = new int[][]{
            zilvImgArray, jianshenImgArray, xuexiImgArray, xingquImgArray,
            ganqingImgArray, licaiImgArray, faceImgArray,

    };
    public static String[][] textArray = new String[][]{
            zilvTextArray, jianshenTextArray, xuexiTextArray, xingquTextArray,
            ganqingTextArray, licaiTextArray, faceTextArray

    };

    /**
     * Each entry is a "#RRGGBB" string, and getColorArray wraps them in this order.
     */
    public static String[] colorArray = new String[]{
            "#F3F7F8",        "#CCB89E",
            "#F5DEB4",        "#E08283",
            "#E4F2FF",        "#336F7A",
            "#91B496",        "#68C3A2",
            "#EC644C","#FFF0F5",
            "#D34D58",        "#947CB0",
            "#59ABE3",        "#4ECDC4",
            "#70C0B4","#E5E6FA",
            "#FFE4E0",        "#EF4836",
            "#ABA6C6",        "#82CFE1",
            "#6BB9F3","#A1DECF",
            "#C8F6C5",        "#FF6B6B",
            "#FCEEE9",        "#F0AAA2",
            "#BF55ED","#C4EFF6",
            "#5C97BF",        "#87D37B",
            "#86E2D5",        "#F9BE58",
            "#EB974E","#D2D7D3",
            "#ABB7B7",        "#3598DB",
            "#36D7B6",        "#FDE3A8",
            "#F6AB36","#BEC3C7",
            "#F2F1EF","#F1C40F",
            "#3EC381",        "#CDB7A0",
            "#F9BF3A","#95A5A5",
            "#BFBFBF",        "#1E8BC3",
            "#DDC6E0",        "#F2774B",
            "#ECECEC","#DADFE2",
            "#2DCC70","#03C9A8"
    };

    /**
     * 获取颜色列表
     */
    public static ArrayList<TypeBagBean> getColorArray() {
        ArrayList<TypeBagBean> typeBagBeans = new ArrayList<>();
        // Makes one bean per color in array order, so position k in the returned list carries
        // colorArray[k].
        for (int i = 0; i < colorArray.length; i++) {
            TypeBagBean bagBean = new TypeBagBean();
            bagBean.setColor(colorArray[i]);
            typeBagBeans.add(bagBean);
        }
        return typeBagBeans;
    }

    /**
     * 获取图标分类
     */
    public static ArrayList<TypeBagBean> getImageArray() {
        ArrayList<TypeBagBean> typeBagBeans = new ArrayList<>();
        // The seven names are looked up by the category index i below, so adding a category to
        // imgArray without adding a name here causes an out-of-range get.
        ArrayList<String> nameList = new ArrayList<>();
        nameList.add("自律");
        nameList.add("运动");
        nameList.add("学习");
        nameList.add("兴趣");
        nameList.add("感情");
        nameList.add("理财");
        nameList.add("心情");


        for (int i = 0; i < imgArray.length; i++) {
            TypeBagBean bagBean = new TypeBagBean();
            ArrayList<TypeBagBean> typeBagBeans_ = new ArrayList<>();
            // Each icon bean records its own index j and category i, so that i=1, j=3 points at
            // jianshenImgArray[3]; all icons share the fixed background "#FDE3A8".
            for (int j = 0; j < imgArray[i].length; j++) {
                TypeBagBean bagBean_ = new TypeBagBean();
                bagBean_.setImgPos(j);
                bagBean_.setColor("#FDE3A8");
                bagBean_.setImgArrayPos(i);
                typeBagBeans_.add(bagBean_);
            }
            // The outer bean is a group holding a category name and its icon beans, and it has no
            // icon of its own.
            bagBean.setName(nameList.get(i));
            bagBean.setTypeBagBeans(typeBagBeans_);
            typeBagBeans.add(bagBean);
        }
        return typeBagBeans;
    }

    /**
     * 获取星期
     */
    public static ArrayList<TypeBagBean> getWeekDays() {
        ArrayList<TypeBagBean> typeBagBeans = new ArrayList<>();
        // Makes one bean per label, starting with Sunday, in the same order as weekDays.
        for (int i = 0; i < weekDays.length; i++) {
            TypeBagBean bagBean = new TypeBagBean();
            bagBean.setWeek(weekDays[i]);
            typeBagBeans.add(bagBean);
        }
        return typeBagBeans;
    }


    /**
     * 获取当前指标的日志
     */
    public static ArrayList<LogBean> getLog(long id) {
        // The id is turned into a string for the "?" placeholder and matched against the xiGUanId
        // column, which returns the logs of one habit.
        return (ArrayList<LogBean>) LitePal.where("xiGUanId = ?", id + "").find(LogBean.class);
    }


    /**
     * Builds unsaved preset habit templates, one inner list per category in imgArray order;
     * callers pick from these and nothing is written to the database here.
     */
    public static ArrayList<ArrayList<XiGuanBean>> getXiGuanBeans() {

        ArrayList<ArrayList<XiGuanBean>> categories = new ArrayList<>();
        for (int i = 0; i < imgArray.length; i++) {

            ArrayList<XiGuanBean> presets = new ArrayList<>();

            for (int j = 0; j < imgArray[i].length; j++) {
                XiGuanBean xiGuanBean = new XiGuanBean();

                // The name comes from textArray[i][j] while j is bounded by imgArray[i].length, so
                // each text array must be at least as long as its image array.
                xiGuanBean.setName(textArray[i][j]);
                xiGuanBean.setImgPos(j);
                xiGuanBean.setBagColor("#F3F7F8");
                xiGuanBean.setImgArrayPos(i);

                presets.add(xiGuanBean);
            }
            categories.add(presets);
        }
        return categories;
    }


    /**
     * 获取时间段，为空时写入默认时间段
     */
    public static ArrayList<TimeBean> getTimeBeans(boolean isShowAll) {
        ArrayList<TimeBean> findAll = (ArrayList<TimeBean>) LitePal.findAll(TimeBean.class);
        ArrayList<TimeBean> timeBeans = new ArrayList<>();
        // The "全部" slot is built in memory and never saved; its id 10000 is the value that
        // getXiGuanBeans(String, boolean) checks for to mean all habits.
        if (isShowAll){
            TimeBean timeBean = new TimeBean();
            timeBean.setName("全部");
            timeBean.setStartTime("00:01");
            timeBean.setEndTime("23:59");
            timeBean.setId(10000L);
            timeBeans.add(timeBean);
        }

        // The first call on an empty table seeds seven default slots, and later calls just return
        // the stored rows.
        if (FormatUtils.isListEmpty(findAll)) {
            String[] names = {"任意", "起床", "早餐", "中午", "下午", "晚上", "睡前"};
            String[] times = {"00:01,23:59", "06:00,07:00", "07:00,08:30", "11:00,13:00", "16:00,18:00","19:00,21:00", "21:00,23:58"};
            for (int i = 0; i < names.length; i++) {
                TimeBean bean = new TimeBean();
                bean.setName(names[i]);
                // Each times entry is "start,end", so "06:00,07:00" gives a start of 06:00 and an
                // end of 07:00.
                String[] split = times[i].split(",");
                bean.setStartTime(split[0]);
                bean.setEndTime(split[1]);
                bean.save();
            }
            // The table is read again after saving, so the returned slots carry the ids the
            // database assigned rather than unsaved copies.
            findAll = (ArrayList<TimeBean>) LitePal.findAll(TimeBean.class);
            timeBeans.addAll(findAll);
        } else {
            timeBeans.addAll(findAll);
        }
        return timeBeans;
    }


    /**
     * 获取当前时间段指标
     */
    public static ArrayList<XiGuanBean> getXiGuanBeans(String timeId, boolean isClocking) {
        ArrayList<XiGuanBean> xiGuanBeans = new ArrayList<>();
        ArrayList<XiGuanBean> findAll;

        // "10000" matches the id of the synthetic "全部" slot, so it loads every habit; any other
        // value filters on the timeId column.
        if (timeId.equals("10000")) {
            findAll = (ArrayList<XiGuanBean>) LitePal.findAll(XiGuanBean.class);
        } else {
            findAll = (ArrayList<XiGuanBean>) LitePal.where("timeId = ?", timeId).find(XiGuanBean.class);
        }

        // When no rows are found, the method returns the new empty list.
        if (!FormatUtils.isListEmpty(findAll)) {
            for (XiGuanBean bean : findAll) {
                // isClocking chooses one side of the closed flag, so for the same timeId the two
                // modes split the habits into two disjoint lists.
                if (isClocking) {
                    //只保留已关闭的习惯
                    if (bean.isClose()) {
                        xiGuanBeans.add(bean);
                    }
                } else {
                    //只保留未关闭的习惯
                    if (!bean.isClose()) {
                        xiGuanBeans.add(bean);
                    }
                }
            }
        }
        return xiGuanBeans;
    }


    /**
     * 获取目标指标
     */
    public static ArrayList<XiGuanBean> getMuBiaoXiGuan() {
        ArrayList<XiGuanBean> xiGuanBeans = new ArrayList<>();
        // Every stored habit is loaded and only those whose isShowClocking flag is set are kept,
        // in database order.
        ArrayList<XiGuanBean> findAll = (ArrayList<XiGuanBean>) LitePal.findAll(XiGuanBean.class);
        if (!FormatUtils.isListEmpty(findAll)) {
            for (XiGuanBean bean : findAll) {
                if (bean.isShowClocking()) {
                    xiGuanBeans.add(bean);
                }
            }
        }
        return xiGuanBeans;
    }

    /**
     * 获取当前日期
     */
    public static String getCurrentDate() {
        // The format is today's date in DateUtils.datePattern; initXiGaun stores it as curDate and
        // later passes it to isSameWeek and isSameMonth.
        return DateUtils.format(DateUtils.datePattern);
    }


    /**
     * 每周/每月打卡的习惯若已不在同一周/月，则将次数清零并更新日期
     */
    public static void initXiGaun() {
        // Goes through all habits, and only WEEK and MONTH types are checked; habits of any other
        // type keep their count and date.
        ArrayList<XiGuanBean> xiGuanBeans = (ArrayList<XiGuanBean>) LitePal.findAll(XiGuanBean.class);
        if (!FormatUtils.isListEmpty(xiGuanBeans)) {
            for (XiGuanBean xiGuanBean : xiGuanBeans) {
                String curDate = xiGuanBean.getCurDate();
                if (xiGuanBean.getType() == XiGuanBean.WEEK) {         //每周打卡
                    // When curDate does not fall in the same week as DateUtils judges it, the
                    // count goes back to 0 and curDate moves to today, so the next check passes
                    // until the next week.
                    if (!DateUtils.isSameWeek(curDate)) {
                        Log.e("initXiGaun", "不是同一周");
                        //当前数值清零
                        xiGuanBean.setNum(0);
                        String format = getCurrentDate();
                        xiGuanBean.setCurDate(format);
                        // The "id = ?" condition makes saveOrUpdate update the row with this
                        // habit's id instead of inserting a copy.
                        xiGuanBean.saveOrUpdate("id = ?", xiGuanBean.getId() + "");
                    }
                } else if (xiGuanBean.getType() == XiGuanBean.MONTH) {         //每月打卡
                    if (!DateUtils.isSameMonth(curDate)) {
                        Log.e("initXiGaun", "不是同一个月");
                        //当前数值清零
                        xiGuanBean.setNum(0);
                        String format = getCurrentDate();
                        xiGuanBean.setCurDate(format);
                        // Same reset as the weekly branch, except that the period test is the
                        // calendar month.
                        xiGuanBean.saveOrUpdate("id = ?", xiGuanBean.getId() + "");
                    }
                }
            }
        }
    }


    /**
     * Each entry is "quote,author" split on the ASCII comma; the quote text uses full-width commas
     * "，", and an ASCII comma inside it would split the entry into more than two parts.
     */
    public static String[] famousSaying = {
            "一个人要知道自己的位置，就像一个人知道自己的脸面一样，这是最为清醒的自觉。,莫言",
            "再也不要把东西留到特别的日子才用，你活着的每一天，都是特别的日子。,三毛",
            "人们常常会欺骗你，是为了让你明白，有时候，你唯一应该相信的人就是你自己。,宫崎骏",
            "世界上没有一条道路是重复的，也没有一个人生是可以替代的。,余华",
            "世界上最宽阔的是海洋，比海洋更宽阔的是天空，比天空更宽阔的是人的胸怀。,雨果",
            "好方法事半功倍，好习惯受益终身。,刘世文",
            "学习是终身的职业。在学习的道路上，谁想停下来就要落伍。,钱伟长",
            "夫学须静也，才须学也；非学无以广才，非志无以成学,诸葛亮。",
            "天才是1的灵感加99的汗水。,爱迪生",
            "虽然人生没有绝对，但我仍然相信会有像水一样纯净透彻的标准。,王俊凯",
            "你现在的努力要配的上别人对你的好。,佚名",
            "水激石则鸣，人激志则宏。,秋瑾",
            "沉舟侧畔千帆过，并树前头万木春。,刘禹锡",
            "天生我材必有用，千金散尽还复来。,李白",
            "思想决定行动，行动养成习惯，习惯形成品质，品质决定命运。,陶行知",
            "总以某种固定方式行事，人便能养成习惯。,亚里士多德",
            "良好习惯是健康人格之基。,孙云晓",
            "由智慧养成的习惯，能成为第二天性。 ,培根",
            "好运气不如好习惯。,王思岩",
            "只要心还在跳，就要努力学习。,张海迪",
            "敏而好学，不耻下问。,孔子",
            "一年之计在于春，一日之计在于晨。,萧绎",
            "人生在勤，不索何获。,张衡",
            "形成天才的决定因素应该是勤奋。,郭沫若",
            "志士惜年，贤人惜日，圣人惜时。,魏源",
            "时间像海绵里的水，只要你愿意挤，总还是有的。,鲁迅",
            "守其初心，始终不变。,苏轼",
            "成功的秘诀，在永不改变既定的目的。,卢梭",
            "事情是很简单的人，全部秘诀只有两句话不屈不挠，坚持到底。,俄国作家陀思妥耶夫斯基",
            "不要失去信心，只要坚持不懈，就终会有成果。,钱学森",
            "不积跬步，无以至千里。,荀子·劝学",
            "书山有路勤为径，学海无路苦作舟。,韩愈",
            "吾志所向，一往无前，愈挫愈者，再接再励。,孙中山",
            "一寸光阴一寸金，寸金难买寸光阴。,王贞白",
            "盛年不重来，一日难再晨。及时当勉励，岁月不待人。,陶渊明",
    };

    /**
     * 获取名言
     */
    public static String[] getFamousSaying() {
        Random suiji = new Random();
        // nextInt(length) returns an index from 0 to length-1, so any entry can be picked and none
        // is out of range; a new Random is made on each call.
        int nextInt = suiji.nextInt(famousSaying.length);
        String s = famousSaying[nextInt];
        // Usually gives [quote, author]; for example "敏而好学，不耻下问。,孔子" becomes ["敏而好学，不耻下问。", "孔子"].
        String[] split = s.split(",");
        return split;
    }
}
