package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Moves a "yyyy-MM-dd HH:mm:ss" time by seconds or days, for the time windows of the list
 * refreshes: one second past the newest item, one second before the oldest, a day back from that.
 */
public class TimeAddUtil {

	private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static String addDateSECOND(String time, int seconds) {
		return add(time, Calendar.SECOND, seconds);
	}

	public static String agoDateDay(String time, int days) {
		return add(time, Calendar.DAY_OF_MONTH, days);
	}

	private static String add(String time, int field, int amount) {
		SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.CHINA);
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(format.parse(time));
		} catch (ParseException e) {
			return time;
		}
		calendar.add(field, amount);
		return format.format(calendar.getTime());
	}
}
