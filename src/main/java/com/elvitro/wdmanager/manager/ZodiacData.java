/*
 * Holds the static lookup tables for the zodiac and category screens, and wraps the LitePal
 * queries that read SortBean, CountdownBean and XingZuoBean rows. The five zodiac arrays are
 * parallel: one index selects the same sign's icon, parameter, name, date range and description,
 * and the XingZuoBeans built here store that index as their icon. The category queries load rows
 * and then filter, split and sort them in memory using SortBean's natural ordering. The default
 * getters return the first stored row, or create and save a default when the table is empty.
 * checkPhoneHomeSort asks both widget providers to redraw their placed instances.
 */
package com.elvitro.wdmanager.manager;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elvitro.adtool.http.FormatUtils;
import com.elvitro.wdmanager.NewAppWidget;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.TwoAppWidget;
import com.elvitro.wdmanager.bean.CountdownBean;
import com.elvitro.wdmanager.bean.SortBean;
import com.elvitro.wdmanager.bean.XingZuoBean;
import com.elvitro.wdmanager.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class ZodiacData {

    // 以下数组均为资源 id
    public static int[] sortIconIds = new int[]{R.mipmap.sort_icon_0, R.mipmap.sort_icon_1,
            R.mipmap.sort_icon_2, R.mipmap.sort_icon_3, R.mipmap.sort_icon_4, R.mipmap.sort_icon_5,
            R.mipmap.sort_icon_6, R.mipmap.sort_icon_7, R.mipmap.sort_icon_8, R.mipmap.sort_icon_9,
            R.mipmap.sort_icon_10, R.mipmap.sort_icon_11, R.mipmap.sort_icon_12, R.mipmap.sort_icon_13,
            R.mipmap.sort_icon_14, R.mipmap.sort_icon_15, R.mipmap.sort_icon_16, R.mipmap.sort_icon_17,
            R.mipmap.sort_icon_18, R.mipmap.sort_icon_19, R.mipmap.sort_icon_20, R.mipmap.sort_icon_21,
            R.mipmap.sort_icon_22, R.mipmap.sort_icon_23, R.mipmap.sort_icon_24, R.mipmap.sort_icon_25,
            R.mipmap.sort_icon_26, R.mipmap.sort_icon_27, R.mipmap.sort_icon_28, R.mipmap.sort_icon_29,
            R.mipmap.sort_icon_30, R.mipmap.sort_icon_31, R.mipmap.sort_icon_32, R.mipmap.sort_icon_33,
            R.mipmap.sort_icon_34, R.mipmap.sort_icon_35, R.mipmap.sort_icon_36, R.mipmap.sort_icon_37,
            R.mipmap.sort_icon_38, R.mipmap.sort_icon_39, R.mipmap.sort_icon_40};

    /**
     * 40 background ids, indexes 0 to 39.
     */
    public static int[] sortBagIds = new int[]{R.mipmap.sort_bag_0, R.mipmap.sort_bag_1,
            R.mipmap.sort_bag_2, R.mipmap.sort_bag_3, R.mipmap.sort_bag_4, R.mipmap.sort_bag_5,
            R.mipmap.sort_bag_6, R.mipmap.sort_bag_7, R.mipmap.sort_bag_8, R.mipmap.sort_bag_9,
            R.mipmap.sort_bag_10, R.mipmap.sort_bag_11, R.mipmap.sort_bag_12, R.mipmap.sort_bag_13,
            R.mipmap.sort_bag_14, R.mipmap.sort_bag_15, R.mipmap.sort_bag_16, R.mipmap.sort_bag_17,
            R.mipmap.sort_bag_18, R.mipmap.sort_bag_19, R.mipmap.sort_bag_20, R.mipmap.sort_bag_21,
            R.mipmap.sort_bag_22, R.mipmap.sort_bag_23, R.mipmap.sort_bag_24, R.mipmap.sort_bag_25,
            R.mipmap.sort_bag_26, R.mipmap.sort_bag_27, R.mipmap.sort_bag_28, R.mipmap.sort_bag_29,
            R.mipmap.sort_bag_30, R.mipmap.sort_bag_31, R.mipmap.sort_bag_32, R.mipmap.sort_bag_33,
            R.mipmap.sort_bag_34, R.mipmap.sort_bag_35, R.mipmap.sort_bag_36, R.mipmap.sort_bag_37,
            R.mipmap.sort_bag_38, R.mipmap.sort_bag_39};

    /**
     * One of five ten-id groups gathered into zodiacIdGroups, so a group index 0 to 4 and an item
     * index 0 to 9 together pick one image.
     */
    public static int[] zodiacIdsOne = {R.mipmap.zodiac_g1_0, R.mipmap.zodiac_g1_1, R.mipmap.zodiac_g1_2,
            R.mipmap.zodiac_g1_3, R.mipmap.zodiac_g1_4, R.mipmap.zodiac_g1_5, R.mipmap.zodiac_g1_6,
            R.mipmap.zodiac_g1_7, R.mipmap.zodiac_g1_8, R.mipmap.zodiac_g1_9};

    public static int[] zodiacIdsTwo = {R.mipmap.zodiac_g2_0, R.mipmap.zodiac_g2_1, R.mipmap.zodiac_g2_2,
            R.mipmap.zodiac_g2_3, R.mipmap.zodiac_g2_4, R.mipmap.zodiac_g2_5, R.mipmap.zodiac_g2_6,
            R.mipmap.zodiac_g2_7, R.mipmap.zodiac_g2_8, R.mipmap.zodiac_g2_9};

    public static int[] zodiacIdsThree = {R.mipmap.zodiac_g3_0, R.mipmap.zodiac_g3_1, R.mipmap.zodiac_g3_2,
            R.mipmap.zodiac_g3_3, R.mipmap.zodiac_g3_4, R.mipmap.zodiac_g3_5, R.mipmap.zodiac_g3_6,
            R.mipmap.zodiac_g3_7, R.mipmap.zodiac_g3_8, R.mipmap.zodiac_g3_9};

    public static int[] zodiacIdsFour = {R.mipmap.zodiac_g4_0, R.mipmap.zodiac_g4_1, R.mipmap.zodiac_g4_2,
            R.mipmap.zodiac_g4_3, R.mipmap.zodiac_g4_4, R.mipmap.zodiac_g4_5, R.mipmap.zodiac_g4_6,
            R.mipmap.zodiac_g4_7, R.mipmap.zodiac_g4_8, R.mipmap.zodiac_g4_9};

    public static int[] zodiacIdsFive = {R.mipmap.zodiac_g5_0, R.mipmap.zodiac_g5_1, R.mipmap.zodiac_g5_2,
            R.mipmap.zodiac_g5_3, R.mipmap.zodiac_g5_4, R.mipmap.zodiac_g5_5, R.mipmap.zodiac_g5_6,
            R.mipmap.zodiac_g5_7, R.mipmap.zodiac_g5_8, R.mipmap.zodiac_g5_9};


    /**
     * Twelve icons in the same sign order as zodiacParams, zodiacNames, zodiacDates and
     * zodiacDescriptions. Index 0 is shuiping / 水瓶座 in every one of them.
     */
    public static int[] zodiacIconIds = {
            R.mipmap.zodiac_shuiping, R.mipmap.zodiac_shuangyu, R.mipmap.zodiac_baiyang,
            R.mipmap.zodiac_jinniu, R.mipmap.zodiac_shuangzi, R.mipmap.zodiac_juxie,
            R.mipmap.zodiac_shizi, R.mipmap.zodiac_chunv, R.mipmap.zodiac_tiancheng,
            R.mipmap.zodiac_tianxie, R.mipmap.zodiac_sheshou, R.mipmap.zodiac_mojie
    };

    public static String[] zodiacParams = {"shuiping", "shuangyu",
            "baiyang", "jinniu", "shuangzi", "juxie", "shizi",
            "chunv", "tiancheng", "tianxie", "sheshou", "mojie"};

    public static String[] zodiacNames = {
            "水瓶座", "双鱼座", "白羊座", "金牛座",
            "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "魔羯座"};

    /**
     * Plain display text that no code here parses. The last range runs across the year end.
     */
    public static String[] zodiacDates = {
            "1月20日-2月18日", "2月19日-3月20日", "3月21日-4月19日",
            "4月20日-5月20日", "5月21日-6月21日", "6月22日-7月22日",
            "7月23日-8月22日", "8月23日-9月22日", "9月23日-10月23日",
            "10月24日-11月22日", "11月23日-12月21日", "12月22日-1月19日"
    };

    /**
     * getAllZodiacs indexes all five parallel arrays by the length of zodiacNames. Adding or
     * removing an entry in only one array throws ArrayIndexOutOfBoundsException there or misaligns
     * the signs.
     */
    public static String[] zodiacDescriptions = {
            "前卫、有主见、古灵精怪水瓶座——黄道宫上的第十一个星座，主宰星为天王星，思想前卫，有开拓精神。他们是反习俗、不愿随声附和的人，说话和做事全凭自己的兴趣，很有自己的主张，追求独一无二的生活方式。\n\n \n\n对于他们来说，物质享受与精神充实同等重要。他们个性友善博爱，极富创意和远见，善于观察分析，古灵精怪。",

            "感性浪漫、多才多艺、体贴双鱼座——黄道宫上最后一个星座，主宰星为海王星，注重心灵，非常感性。双鱼座体贴、思想脱俗、多才多艺，在他们身上有一种令人难以抵御的奇异魅力。\n\n \n\n他们极具浪漫情怀，在知性与感性的冲击下，往往能成为一个无与伦比的艺术家。他们生性善解人意、坦诚而迷人，喜欢罗曼蒂克的感觉。",

            "活力四射、自我、冲动白羊座——处于代表新生的黄道第一宫，就如同它所处的位置一样，白羊座的人充满了新生儿的活力，释放出一种生机勃勃的气息。\n\n \n\n他们善良、勇敢、正直、慷慨、简单率真、行动力十足，且富有冒险精神，在他们的身上，你能看见一颗热烈跳动着的纯洁的赤子之心，这是其他星座无法比拟的最原始的质朴和纯真。",

            "稳重、低调、固执金牛座——黄道第二个星座，公牛就是其代表动物。金牛座的人给人感觉稳重、务实，追求稳定与和谐，值得信赖。\n\n \n\n就如同公牛一般，勤勤恳恳，踏踏实实做好份内事，安静却充满力量，稳健地追求自我价值的实现。有时他们也显得固执己见，对钱财看得很重。这多是因为他们害怕变动，喜欢安定，害怕没有安全感的缘故。",

            "双重性格、机敏、善变双子座——黄道宫上的第三个星座，是第一个风相星座。受水星守护，思维敏捷，有良好的沟通能力，反应迅速，适应力强。\n\n \n\n双子座的人追求并享受生动、多姿多彩、富于变化的生活环境，平淡、一成不变的环境难以引起他们的兴趣。因为他们有很强的交际能力，所以身边不缺朋友，风趣机智的表现也常受周围人的欢迎。",

            "心思细密、友善、居家巨蟹座——黄道宫上的第四个星座，主宰星为月亮。心思细密，感受力强，保护意识强烈，家庭观念浓厚，有强烈的责任心及牺牲奉献精神。他们擅长持家，喜欢安定祥和的家庭氛围，对长辈孝顺，对兄弟姐妹、朋友非常友善，努力创造和谐与美满。\n\n \n\n当然，他们的自我保护的意识也非常强烈，一点点的风吹草动都有可能心潮起伏，当有人侵犯了他们内心的那块净土时，他们也会伸出钳子示威。",

            "阳光、霸气、表现欲狮子座——黄道宫上的第五个星座，主宰星为太阳。阳光灿烂，充满活力，感觉有使不完的能量;表现欲强烈，举手投足之间充满了闪耀的魅力，很容易成为众人瞩目的焦点。\n\n \n\n他们身上散发出来的热力很容易感染周围的人，让大家跟着一起舞动生活。他们对权力地位的追求非常执着，以捍卫其领导地位，欲望也是他们不断向前的动力源泉。",

            "严谨、理性、真诚处女座——黄道宫上的第六个星座，主宰星为水星。思路清晰，冷静理性，待人真诚，但保持一定的距离。受到主宰星水星的影响，他们独立，思维敏捷，乐于为人服务，易受人欢迎。\n\n \n\n生活态度严谨，要求一丝不苟，有自己的道德底线，不会乱来;喜欢安静舒适的环境，最怕无序、杂乱无章;他们也希望获得周围人的肯定，听到认同的声音他们会更有斗志。",

            "优雅、亲和、真实天秤座——黄道宫上的第七个星座，主宰星为金星。他们极具风度，浑身充满了优雅的贵人气息，喜欢与人群接触，不喜欢单打独斗，对于具有美感的事物特别感兴趣。\n\n \n\n出色的交际能力让他们很容易与人打成一片;他们很注意自己的外在形象，希望在他人面前表现出完美的一面，但也易让人感觉虚荣、做作。",

            "冷静理性、坚韧、神秘天蝎座——黄道宫上的第八个星座，主宰星为火星和冥王星。能量强大，精力旺盛，有强烈责任感、韧性强、黑白分明、意志力强、支配欲强烈，对于生命的奥秘有独特的见解。\n\n \n\n他们的城府颇深，待人处事非常冷静理性，不苟言笑，有着强烈的第六感，以及神秘的吸引力。虽然有着敏锐的观察力，但往往仍靠感觉来决定一切。",


            "积极乐观、坦率、不拘小节射手座——黄道宫上的第九个星座，主宰星为木星。他们有着轻松愉快、活泼开朗的人生观。做人非常坦荡，待人真诚热情，积极乐观的一面很吸引人，非常受人欢迎。\n\n \n\n他们属于乐观、坦率、聪慧的类型，特立独行，颇富直觉与鼓舞他人的力量，思想开明、适应力强，不拘小节，生性幽默，很懂得享受生活。",

            "和蔼、心胸宽广、有担当摩羯座——黄道宫上的第十个星座，主宰星为土星，有着成熟认真的人生观。他们就像将领，能担当大任，追求高难度的理想，喜欢控制全局，善于独立实现自己心中的理想。\n\n \n\n喜欢从容不迫、深思熟虑，待人亲切和蔼、心胸宽广、有抱负，以踏实的方式追求成功，信奉有付出就会有回报的信条。"
    };

    static {

        // Static initialisers run in source order. This block must stay below the five group
        // arrays, or it would capture null references instead of their contents.
        zodiacIdGroups = new int[][]{
                zodiacIdsOne,
                zodiacIdsTwo,
                zodiacIdsThree,
                zodiacIdsFour,
                zodiacIdsFive
        };

    }

    /**
     * Declared without an initialiser, so the value set by the static block above stands. Adding
     * "= ..." here would run after the block and overwrite it.
     */
    public static int[][] zodiacIdGroups;

    public static List<SortBean> loadUntaggedSorts() {
        // Matches only rows whose tagName is the empty string. Under SQL rules, rows with a NULL
        // tagName do not match.
        return LitePal.where("tagName = ?", "").find(SortBean.class);
    }

    /**
     * Returns the rows for a tag with every non-memorial row first, then every memorial-day row,
     * each part sorted separately.
     */
    public static List<SortBean> getSortsForTag(String tagName) {
        List<SortBean> sortsNomalIds;
        List<SortBean> sortsMemorialIds = new ArrayList<>();
        // The two special tags load every row, and the loop below narrows the result. Any other
        // name is filtered by the query itself.
        if ("全部".equals(tagName) || "首页".equals(tagName))
            sortsNomalIds = LitePal.findAll(SortBean.class);
        else
            sortsNomalIds = LitePal.where("tagName = ?", tagName).find(SortBean.class);

        List<SortBean> sortBeans = new ArrayList<>();

        if (!FormatUtils.isListEmpty(sortsNomalIds)) {

            for (SortBean sortBean : sortsNomalIds) {
                // Home keeps only rows that have a tag name and showHome equal to 1. Untagged rows
                // are dropped even when showHome is 1.
                if ("首页".equals(tagName)) {
                    if(!TextUtils.isEmpty(sortBean.getTagName()))
                        if (sortBean.getShowHome() == 1) {
                            if (sortBean.isMemorialDay()) sortsMemorialIds.add(sortBean);
                            else sortBeans.add(sortBean);
                        }
                } else {
                    // 只有“全部”时才过滤掉没有分类名的数据
                    if(!"全部".equals(tagName) || !TextUtils.isEmpty(sortBean.getTagName())){
                        // For a specific tag the condition above always holds, so every row the
                        // query returned is kept.
                        if (sortBean.isMemorialDay()) sortsMemorialIds.add(sortBean);
                        else sortBeans.add(sortBean);
                    }
                }
            }

        }
        // Sorting the two lists separately and then appending keeps memorial days after all other
        // rows. For example, rows A and B (normal) and M (memorial) come out as sorted A/B
        // followed by M, whatever M's sort key.
        Collections.sort(sortBeans);
        Collections.sort(sortsMemorialIds);
        sortBeans.addAll(sortsMemorialIds);
        return sortBeans;
    }

    public static List<SortBean> findSortsByMaleDate(String maleDateStr) {
        return LitePal.where("maleDate = ?", maleDateStr).find(SortBean.class);
    }

    public static List<SortBean> findSortsByPhoneHomeShow(int isPhoneHomeShow) {
        // LitePal's where takes string arguments, so the int is passed as text, e.g. 1 becomes
        // "1".
        return LitePal.where("isPhoneHomeShow = ?", isPhoneHomeShow + "").find(SortBean.class);
    }

    public static List<SortBean> findSortsByTagAndName(String name) {
        // The tag is fixed to the empty string, not taken from a parameter, so only untagged rows
        // with this name match.
        return LitePal.where("tagName = ? and name = ? ", "", name).find(SortBean.class);
    }

    /**
     * 查询有分类名、差值大于 0 且 addDay 不为 1 的数据，isHasTag 为 true 时只取里程碑
     */
    public static List<SortBean> findMilestoneSorts(boolean isHasTag) {
        // Loads every row and filters in memory, because the conditions use bean getters rather
        // than columns.
        List<SortBean> sortBeans = LitePal.findAll(SortBean.class);
        Log.e("findTagMiles", "进来了");
        List<SortBean> temp = new ArrayList<>();
        if (!FormatUtils.isListEmpty(sortBeans)) {
            for (SortBean bean : sortBeans) {
                // Both branches require a tag name, difference above 0 and addDay not equal to 1;
                // only the first also requires isMilestone. For example, a tagged non-milestone
                // row with difference 3 and addDay 0 is kept only when isHasTag is false.
                if (isHasTag) {
                    if (bean.isMilestone()
                            && !TextUtils.isEmpty(bean.getTagName())
                            && bean.getDifference() > 0
                            && bean.getAddDay() != 1) {
                        temp.add(bean);
                    }
                } else {
                    if (!TextUtils.isEmpty(bean.getTagName())
                            && bean.getDifference() > 0
                            && bean.getAddDay() != 1) {
                        temp.add(bean);
                    }
                }
            }
        }

        Collections.sort(temp);
        return temp;
    }

    public static CountdownBean getDefaultCountdown() {
        List<CountdownBean> countdownBeans = LitePal.findAll(CountdownBean.class);
        if (!FormatUtils.isListEmpty(countdownBeans)) {
            // Returns the first element of the list LitePal gives back, ignoring any further rows.
            return countdownBeans.get(0);
        } else {
            // Empty table: builds a default with background 0 and fixed title and time strings.
            CountdownBean countdownBean = new CountdownBean();
            countdownBean.setBagId(0);
            countdownBean.setTitle("勇于攀登,傲视一切");
            countdownBean.setDownTime("00:10:00");
            countdownBean.setCloseTime("00:03:00");
            // Saved so that, once stored, later calls return this row instead of building another.
            countdownBean.save();
            return countdownBean;
        }
    }

    public static String getDefaultBagName() {
        return DateUtils.formatNow(DateUtils.DATE_PATTERN);
    }

    public static XingZuoBean getDefaultZodiac() {
        List<XingZuoBean> xingZuoBeans = LitePal.findAll(XingZuoBean.class);
        if (!FormatUtils.isListEmpty(xingZuoBeans)) {
            return xingZuoBeans.get(0);
        } else {
            XingZuoBean xingZuoBean = new XingZuoBean();
            // The default sign is index 1 (双鱼座), taken from each parallel array so its fields stay
            // consistent.
            xingZuoBean.setName(ZodiacData.zodiacNames[1]);
            xingZuoBean.setParam(ZodiacData.zodiacParams[1]);
            xingZuoBean.setCharacter(ZodiacData.zodiacDescriptions[1]);
            // icon holds the array index, not a resource id, the same way getAllZodiacs fills it.
            xingZuoBean.setIcon(1);
            xingZuoBean.setXingZuodate(zodiacDates[1]);
            xingZuoBean.save();
            return xingZuoBean;
        }
    }

    public static ArrayList<XingZuoBean> getAllZodiacs() {
        ArrayList<XingZuoBean> xingZuoBeans = new ArrayList<>();
        // Builds twelve fresh, unsaved beans, one per index. Nothing here reads or writes the
        // database.
        for (int i = 0; i < ZodiacData.zodiacNames.length; i++) {
            XingZuoBean xingZuoBean = new XingZuoBean();
            xingZuoBean.setName(ZodiacData.zodiacNames[i]);
            xingZuoBean.setParam(ZodiacData.zodiacParams[i]);
            xingZuoBean.setCharacter(ZodiacData.zodiacDescriptions[i]);
            xingZuoBean.setXingZuodate(ZodiacData.zodiacDates[i]);
            xingZuoBean.setIcon(i);
            xingZuoBeans.add(xingZuoBean);
        }
        return xingZuoBeans;
    }

    /**
     * Called after a day is saved or deleted: redraws the instances of both home-screen widgets
     * placed on the home screen, which show the first day marked for the phone home.
     */
    public static void checkPhoneHomeSort(Context c) {
        AppWidgetManager manager = AppWidgetManager.getInstance(c);
        // getAppWidgetIds returns the ids placed for that provider; if none are placed, onUpdate
        // receives an empty array. The providers are fresh instances called directly, not through
        // a broadcast.
        new NewAppWidget().onUpdate(c, manager, manager.getAppWidgetIds(new ComponentName(c, NewAppWidget.class)));
        new TwoAppWidget().onUpdate(c, manager, manager.getAppWidgetIds(new ComponentName(c, TwoAppWidget.class)));
    }

}
