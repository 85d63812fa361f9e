/*
 * Stand-in web services (host part, not a library): the answers of the four services the app
 * calls, computed from each request. WebServices serves them. Written for this project; the
 * texts are made-up sample content, not the services' data.
 */
package standin;

import com.google.gson.Gson;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each method takes what the request carries and returns the body the service gives for it, or
 * null when the request names nothing the service knows (answered 404 or 400).
 */
public final class WebContent {

    /** The code the remote config hands out; the horoscope service asks for it. */
    public static final String APP_CODE = "standin-app-code";

    private static final String[] SIGN_PARAMS = {"shuiping", "shuangyu", "baiyang", "jinniu",
            "shuangzi", "juxie", "shizi", "chunv", "tiancheng", "tianxie", "sheshou", "mojie"};
    private static final String[] SIGN_NAMES = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    private static final String[] COLORS = {"红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色",
            "白色", "金色", "银色"};
    private static final String[] DIRECTIONS = {"正东", "东南", "正南", "西南", "正西", "西北",
            "正北", "东北"};
    private static final String[] STAR_WORDS = {"一", "二", "三", "四", "五"};
    private static final String[][] PHRASES = {
            {"诸事宜缓，先把手头的小事做好。", "小有波折，按部就班最稳妥。", "平稳顺当，踏实做事就有收获。",
                    "状态不错，计划推进顺利。", "运势极佳，把握机会大胆行动。"},
            {"感情上容易误会，多听少说。", "相处平淡，主动关心对方。", "感情稳定，适合安排一次约会。",
                    "桃花不错，真诚表达更加分。", "感情甜蜜，默契十足。"},
            {"工作上阻力较多，先理清头绪。", "进度偏慢，别急于求成。", "工作平稳，按计划完成即可。",
                    "效率很高，适合攻克难题。", "表现出色，容易得到认可。"},
            {"花钱宜谨慎，避免冲动消费。", "财运平平，量入为出。", "收支平衡，可做些小规划。",
                    "财运不错，有意外小收获。", "财运旺盛，投资眼光独到。"},
            {"注意休息，别熬夜。", "作息要规律，多喝水。", "身体状况平稳。", "精力充沛，适合运动。",
                    "神清气爽，状态极佳。"}};
    private static final String[] ACTIVITIES = {"祭祀", "祈福", "求嗣", "开光", "出行", "解除",
            "纳采", "嫁娶", "裁衣", "修造", "动土", "竖柱", "上梁", "开市", "交易", "立券", "纳财",
            "栽种", "牧养", "入宅", "移徙", "安床", "安葬", "破土"};

    private WebContent() {
    }

    /** The remote config: horoscope on, served at the same host that served the config. */
    public static String config(String host) {
        Map<String, String> config = new LinkedHashMap<>();
        config.put("daysXingZuoOpen", "1");
        config.put("dayApiUrl", "https://" + host + "/horoscope");
        config.put("dayAppCode", APP_CODE);
        return new Gson().toJson(config);
    }

    /**
     * A horoscope in the showapi shape for the sign the query asks (star = its pinyin): the day
     * block and those that need* asks for, each computed from the sign and the period's date. An
     * unknown sign gets a non-zero showapi_res_code and no body.
     */
    public static String horoscope(Map<String, String> query, LocalDate today) {
        String star = query.get("star");
        Map<String, Object> answer = new LinkedHashMap<>();
        int sign = indexOf(SIGN_PARAMS, star);
        if (sign < 0) {
            answer.put("showapi_res_code", -1);
            answer.put("showapi_res_error", "unknown star: " + star);
            return new Gson().toJson(answer);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("star", star);
        body.put("day", period(sign, "今日", today.toString(), true));
        if ("1".equals(query.get("needTomorrow"))) {
            body.put("tomorrow", period(sign, "明日", today.plusDays(1).toString(), true));
        }
        if ("1".equals(query.get("needWeek"))) {
            body.put("week", period(sign, "本周", today.getYear() + "W" + today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR), false));
        }
        if ("1".equals(query.get("needMonth"))) {
            body.put("month", period(sign, "本月", today.toString().substring(0, 7), false));
        }
        if ("1".equals(query.get("needYear"))) {
            body.put("year", period(sign, "今年", String.valueOf(today.getYear()), false));
        }
        answer.put("showapi_res_code", 0);
        answer.put("showapi_res_error", "");
        answer.put("showapi_res_body", body);
        return new Gson().toJson(answer);
    }

    /**
     * One period: stars 1-5 and texts picked by a hash of sign and period key; the lucky items
     * (grxz, number, colour, direction) only for a single day, as a week or a year has none.
     */
    private static Map<String, String> period(int sign, String label, String key, boolean lucky) {
        int seed = Math.abs((SIGN_PARAMS[sign] + "/" + key).hashCode());
        int[] stars = new int[5];
        for (int i = 0; i < stars.length; i++) {
            stars[i] = 1 + (seed >> (i * 3)) % 5;
        }
        Map<String, String> p = new LinkedHashMap<>();
        p.put("summary_star", String.valueOf(stars[0]));
        p.put("love_star", String.valueOf(stars[1]));
        p.put("work_star", String.valueOf(stars[2]));
        p.put("money_star", String.valueOf(stars[3]));
        p.put("general_txt", SIGN_NAMES[sign] + label + "整体运势" + STAR_WORDS[stars[0] - 1] + "颗星：" + PHRASES[0][stars[0] - 1]);
        p.put("love_txt", PHRASES[1][stars[1] - 1]);
        p.put("work_txt", PHRASES[2][stars[2] - 1]);
        p.put("money_txt", PHRASES[3][stars[3] - 1]);
        p.put("health_txt", PHRASES[4][stars[4] - 1]);
        if (lucky) {
            p.put("grxz", SIGN_NAMES[(sign + 4 + seed % 5) % 12]);
            p.put("lucky_num", String.valueOf(seed % 10));
            p.put("lucky_color", COLORS[(seed / 10) % COLORS.length]);
            p.put("lucky_direction", DIRECTIONS[(seed / 100) % DIRECTIONS.length]);
        }
        return p;
    }

    /**
     * The almanac of a date given as y-m-d (zero padding optional): {date, yi, ji}, the
     * activities picked by the day's place in a twelve-day cycle. Null for a date that does not
     * exist.
     */
    public static String almanac(String date) {
        LocalDate day = parseDate(date);
        if (day == null) {
            return null;
        }
        long n = day.toEpochDay();
        List<String> yi = new ArrayList<>();
        List<String> ji = new ArrayList<>();
        for (int i = 0; i < ACTIVITIES.length; i++) {
            long v = Math.floorMod(i * 5 + n * 7, 12);
            if (v < 4) {
                yi.add(ACTIVITIES[i]);
            } else if (v >= 10) {
                ji.add(ACTIVITIES[i]);
            }
        }
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("date", day.toString());
        answer.put("yi", String.join(" ", yi));
        answer.put("ji", String.join(" ", ji));
        return new Gson().toJson(answer);
    }

    private static LocalDate parseDate(String date) {
        try {
            String[] parts = date.split("-");
            return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** How many events the history page of a month and day lists (4 to 8). */
    public static int historyCount(int month, int day) {
        return 4 + (month + day) % 5;
    }

    /** The year of event i (0-based) on a month and day; ascending. */
    public static int historyYear(int month, int day, int i) {
        return 1901 + (month * 31 + day) % 17 + i * 13;
    }

    public static String historyName(int month, int day, int i) {
        return month + "月" + day + "日纪事之" + (i + 1);
    }

    public static String historyDesc(int month, int day, int i) {
        return historyYear(month, day, i) + "年" + month + "月" + day + "日的第" + (i + 1) + "条纪事（本机替身服务生成的示例内容）。";
    }

    /**
     * The today-in-history page of "MMDD": the events in the site's markup (an open first item,
     * the others closed, then the page footer), each with a picture served under /histoday/img/.
     * Null for a day no year has.
     */
    public static String historyPage(String mmdd) {
        int month;
        int day;
        try {
            month = Integer.parseInt(mmdd.substring(0, 2));
            day = Integer.parseInt(mmdd.substring(2));
            LocalDate.of(2000, month, day);
        } catch (RuntimeException e) {
            return null;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>历史上的今天 ")
                .append(month).append("月").append(day).append("日</title></head><body><div class=\"tih-list\">");
        for (int i = 0; i < historyCount(month, day); i++) {
            html.append(i == 0 ? "<dl class=\"tih-item open\">" : "<dl class=\"tih-item\">")
                    .append("<dt><em>").append(i + 1).append("</em>. ").append(historyYear(month, day, i)).append("年-")
                    .append(historyName(month, day, i)).append("</dt><dd><img src=\"//hao.360.com/histoday/img/")
                    .append(mmdd).append("-").append(i + 1).append(".png\"><div class=\"desc\">")
                    .append(historyDesc(month, day, i)).append("</div></dd></dl>");
        }
        return html.append("</div><div class=\"doc-ft\">本机替身服务</div></body></html>").toString();
    }

    private static int indexOf(String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }
}
