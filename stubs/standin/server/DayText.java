/*
 * Stand-in for the day-text service of feed.example (/wnlapp/theday/info), part of StandInServer:
 * builds the day's HTML fragment (dayInfo) from the query the app sends (TodayFragment.getTodayData):
 * zlY/zlM/zlD Tibetan date, nlM/nlD lunar date, week (0 = Sunday), isLeap and isDouble ("1"/"0"),
 * jr (festival names, each followed by a space) and lan ("zw" Tibetan, "en" English, else Chinese).
 * Never returns null.
 */
package standin.server;

import java.util.Map;

final class DayText {

    private static final String[] WEEK_ZH = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] WEEK_EN = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    private static final String[] WEEK_ZW = {"གཟའ་ཉི་མ།", "གཟའ་ཟླ་བ།", "གཟའ་མིག་དམར།", "གཟའ་ལྷག་པ།", "གཟའ་ཕུར་བུ།", "གཟའ་པ་སངས།", "གཟའ་སྤེན་པ།"};

    private DayText() {
    }

    static String html(Map<String, String> q) {
        String lan = v(q, "lan");
        boolean leap = "1".equals(q.get("isLeap"));
        boolean twice = "1".equals(q.get("isDouble"));
        String festivals = (q.get("jr") == null ? "" : q.get("jr")).trim().replaceAll("\\s+", " ");
        String y = v(q, "zlY"), m = v(q, "zlM"), d = v(q, "zlD"), nm = v(q, "nlM"), nd = v(q, "nlD");
        StringBuilder sb = new StringBuilder();
        if ("zw".equals(lan)) {
            sb.append("<p>བོད་རྩིས། ལོ་").append(tib(y)).append(" ཟླ་").append(tib(m)).append(leap ? "（ཟླ་ལྷག）" : "")
                    .append(" ཚེས་").append(tib(d)).append(" ").append(week(WEEK_ZW, q)).append("</p>")
                    .append("<p>རྒྱ་རྩིས། ཟླ་").append(tib(nm)).append(" ཚེས་").append(tib(nd)).append("</p>");
            if (twice) {
                sb.append("<p>སང་ཉིན་ཚེས་ལྷག་ཡིན།</p>");
            }
            if (!festivals.isEmpty()) {
                sb.append("<p>དུས་ཆེན། ").append(StandInServer.esc(festivals)).append("</p>");
            }
        } else if ("en".equals(lan)) {
            sb.append("<p>Tibetan calendar: year ").append(y).append(", month ").append(m).append(leap ? " (leap)" : "")
                    .append(", day ").append(d).append(", ").append(week(WEEK_EN, q)).append("</p>")
                    .append("<p>Lunar calendar: month ").append(nm).append(", day ").append(nd).append("</p>");
            if (twice) {
                sb.append("<p>The next day repeats this date.</p>");
            }
            if (!festivals.isEmpty()) {
                sb.append("<p>Festivals: ").append(StandInServer.esc(festivals)).append("</p>");
            }
        } else {
            sb.append("<p>藏历").append(y).append("年").append(leap ? "闰" : "").append(m).append("月").append(d).append("日 ")
                    .append(week(WEEK_ZH, q)).append("</p>")
                    .append("<p>农历").append(nm).append("月").append(nd).append("日</p>");
            if (twice) {
                sb.append("<p>次日为重日，与本日同为藏历").append(d).append("日。</p>");
            }
            if (!festivals.isEmpty()) {
                sb.append("<p>节日：").append(StandInServer.esc(festivals.replace(" ", "、"))).append("</p>");
            }
        }
        return sb.toString();
    }

    private static String v(Map<String, String> q, String key) {
        String s = q.get(key);
        return s == null ? "" : StandInServer.esc(s);
    }

    private static String week(String[] names, Map<String, String> q) {
        try {
            return names[Integer.parseInt(q.get("week"))];
        } catch (RuntimeException e) {
            return v(q, "week");
        }
    }

    /** Arabic digits to Tibetan digits. */
    private static String tib(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            sb.append(c >= '0' && c <= '9' ? (char) (0x0F20 + c - '0') : c);
        }
        return sb.toString();
    }
}
