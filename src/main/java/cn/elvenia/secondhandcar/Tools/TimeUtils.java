/*
 * Turns time strings or dates into short display text. getShowTimeDetail gives relative text for
 * gaps under a day and returns the supplied string otherwise. getShowTimeDetail_2 gives the clock
 * time on the same day, month and day within the same year, and the full date otherwise, with the
 * time optional. The string overloads parse with SimpleDateFormat and return an empty string when
 * parsing fails.
 */
package cn.elvenia.secondhandcar.Tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

	/***
	 * 格式化时间显示 如1小时前
	 * @param time 显示的时间
	 * @param formatStr time的格式
	 * @return 返回可显示的日期
	 */
	public static final String getShowTimeDetail(final String time, final String formatStr){
		// A new SimpleDateFormat is built on each call, and the time is compared with the current
		// moment.
		return getShowTimeDetail(time, new Date(), new SimpleDateFormat(formatStr));
	}
	/***
	 * 格式化时间显示 如1小时前
	 * @param time 显示的时间
	 * @param currentDate 当前时间
	 * @param simpleDateFormat time的格式
	 * @return 返回可显示的日期
	 */
	public static final String getShowTimeDetail(final String time, final Date currentDate, final SimpleDateFormat simpleDateFormat){
		String result = "";
		try {
			// Parse errors land in the empty catch, which gives "".
			result = getShowTimeDetail(time, currentDate, simpleDateFormat.parse(time));
		} catch (Exception e) {
		}
		return result;
	}
	/***
	 * 格式化时间显示 如1小时前
	 * @param timeString   超过24小时时显示的字符串
	 * @param compareDate  当前时间
	 * @param promotionDate 传入时间
	 * @return
	 */
	public static final String getShowTimeDetail(final String timeString, final Date compareDate, final Date promotionDate ){
		String result = "";
		try {
			// This is the gap in whole seconds, now minus the given time. 7199 s gives 7199 / 3600
			// = 1 by integer division, so "1小时前", and 3599 s gives "59分钟前". Under 60 s, or a time
			// in the future, gives "刚刚", and 86400 s or more returns timeString unchanged.
			long dvalueLong = (compareDate.getTime() - promotionDate.getTime())/1000;//当前的时间差，多少秒前；
			if (dvalueLong >= 24 * 60 * 60) {
				result = timeString;// 大于24小时显示该日期日期
			}else if (dvalueLong >= 60 * 60) {
				result = Math.round(dvalueLong / (60 * 60)) +"小时前";
			}else if (dvalueLong >= 60) {
				result = Math.round(dvalueLong / 60) +"分钟前";
			}else {
				result = "刚刚";
			}
		} catch (Exception e) {
		}
		return result;
	}
	
	/***
	 * 格式化时间显示 如 15:00  1月8日  2014年1月8日
	 * @param timeString   时间字符串
	 * @param formatStr  传换时间戳的格式化字符
	 * @return
	 */
	public static String getShowTimeDetail_2(final String timeString, final String formatStr ){
		Date now = new Date();//当前时间
		SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
		Date promotionDate = new Date();
		try {
			promotionDate = formatter.parse(timeString);
		} catch (Exception e) {
			return "";
		} 
		// This overload never shows the hour and minute.
		return getShowTimeDetail_2(now, promotionDate, false);
	}

	public static String getShowTimeDetail_2(final String date, final Date now,
											 final SimpleDateFormat noTimeDateFormat) {
		return getShowTimeDetail_2(date, now, noTimeDateFormat, false);
	}

	/***
	 * 把日期转换为格式化时间显示字符串 如 15:00   1月8日  2014年1月8日 16:30
	 * @param date
	 * @param showTime 是否需要显示时分的标志位
	 * @return 时间显示字符串
	 */
	public static String getShowTimeDetail_2(final String date, final Date now,
											 final SimpleDateFormat noTimeDateFormat, final boolean showTime) {
		try {
			return getShowTimeDetail_2(now, noTimeDateFormat.parse(date), showTime);
		} catch (Exception e) {
		}
		return "";
	}

	/***
	 * 格式化时间显示 如 15:00   1月8日  2014年1月8日 16:30
	 * @param now 当前日期
	 * @param showTime 是否需要显示时分的标志位
	 * @return 格式化时间字符串
	 */
	public static String getShowTimeDetail_2(final Date now, final Date promotionDate,
			final boolean showTime) {
		// Both calendars use the default time zone, and "same day" compares year and day of year,
		// so a time late on the previous day counts as another day even minutes later.
		Calendar current = Calendar.getInstance();
		current.setTime(now);
		int cday = current.get(Calendar.DAY_OF_YEAR);
		int cYear = current.get(Calendar.YEAR);

		Calendar target = Calendar.getInstance();
		target.setTime(promotionDate);
		int tday = target.get(Calendar.DAY_OF_YEAR);
		int tYear = target.get(Calendar.YEAR);

		// Hours come from the 24-hour field and are padded to two digits; for example, 9:05
		// becomes "09:05".
		String hour = addZeroToTwoDigit(target.get(Calendar.HOUR_OF_DAY));
		String min = addZeroToTwoDigit(target.get(Calendar.MINUTE));

		if (cYear == tYear && cday == tday) {
			return hour + ":" + min;
		} else {

			// Calendar.MONTH counts from zero, hence the +1.
			int month = target.get(Calendar.MONTH) + 1;
			int day = target.get(Calendar.DAY_OF_MONTH);
			if (showTime) {
				if (cYear == tYear)
					return month + "月" + day + "日 " + hour + ":" + min;
				else
					return tYear + "年" + month + "月" + day + "日 " + hour + ":" + min;
			} else {
				if (cYear == tYear)
					return month + "月" + day + "日";
				else
					return tYear + "年" + month + "月" + day + "日";
			}
		}
	} 
	/**
	 * Values from 0 to 9 get a leading zero, so 7 gives "07" and 12 stays "12".
	 */
	private static String addZeroToTwoDigit(int date) {
		if (date > 9)
			return String.valueOf(date);
		else
			return new StringBuilder("0").append(date).toString();
	}
}
