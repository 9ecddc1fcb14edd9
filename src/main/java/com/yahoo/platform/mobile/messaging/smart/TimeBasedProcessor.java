package com.yahoo.platform.mobile.messaging.smart;

import android.util.Log;

import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import com.yahoo.platform.mobile.push.Logger;

/**
 * Processor which is responsible for handling the following smart notification types:
 * <ul>
 *     <li>Immediate - meaning not smart, show it as soon as possible</li>
 *     <li>Scheduled - meaning show at a future time, given by the payload</li>
 *     <li>Late - meaning show it as soon as possible</li>
 *     <li>Outdated - meaning drop it, its too old to show</li>
 * </ul>
 *
 */
public final class TimeBasedProcessor implements TriggerStrategy {

	private static final String PARSE_VAL_SMART_PROCESSOR_LOG_TAG = "TimeBasedProcessor";
	
	/**
	 * Constructor.
	 */
	public TimeBasedProcessor() {
	}
	
	/** 
	 * Process the smart notification as time-based notification.
	 * 
	 * @param payload	The payload of smart notification to be processed.
	 */
	@Override
	public final SmartNotification.TriggerInfo evaluate(final SmartNotification payload) {

		// -1 means undetermined and becomes UNKNOWN; 0 means outdated and is still returned as
		// TIME.
		long triggerTime = -1;
		
		try {
			final JSONObject meta = payload.payload.getJSONObject("meta");
            // getString throws if meta or smart is missing, which also ends in UNKNOWN.
            final String smartField = meta.getString("smart");

            if (Logger.level <= Log.DEBUG) {
				Logger.logDebug(PARSE_VAL_SMART_PROCESSOR_LOG_TAG, "smart info is " + smartField);
			}
			
			if (smartField.length() > 0) {
				switch (smartField.charAt(0)) {
				case 'I':
					if (smartField.length() == 1) {
						triggerTime = parseImmediateTime();
					}
					break;
				case 'L':
					if (smartField.length() >= 5) {
						triggerTime = parseLocalTime(smartField);
					}
					break;
				case 'G':
					if (smartField.length() >= 11) {
						triggerTime = parseGmtTime(smartField);
					}
					break;
				case 'W':
					if (smartField.length() >= 9) {
						triggerTime = parseWindowTime(smartField);
					}
					break;
				}
			} else {
				if (Logger.level <= Log.WARN) {
					Logger.logWarn(PARSE_VAL_SMART_PROCESSOR_LOG_TAG, "Empty smart info");
				}
			}
			
		} catch (JSONException e) {
			if (Logger.level <= Log.WARN) {
				Logger.logWarn(PARSE_VAL_SMART_PROCESSOR_LOG_TAG, "JSONException while processing smart notification");
			}
		}
		
	
		if (triggerTime != -1) {
			if (Logger.level <= Log.INFO) {
				// Zero is logged separately because it means the notification is too old to show.
				if (triggerTime != 0) {
					Logger.logInfo(PARSE_VAL_SMART_PROCESSOR_LOG_TAG,
                            "Process smart notification successfully, trigger time is " + triggerTime);
				} else {
					Logger.logInfo(PARSE_VAL_SMART_PROCESSOR_LOG_TAG,
                            "Process smart notification successfully, this notification is out of date");
				}
			}
			
			// we have a time... 
			return new SmartNotification.TriggerInfo(triggerTime);
		} else {
			if (Logger.level <= Log.INFO) {
				Logger.logInfo(PARSE_VAL_SMART_PROCESSOR_LOG_TAG, "Unable to process smart notification");
			}
			
			return new SmartNotification.TriggerInfo(SmartNotification.TriggerType.UNKNOWN);
		}
	}

    /**
     * Calculates a trigger time for the given smart information string provided to be delivered to
     * user in local time (based on the user's Android device).
     *
     * @param smartField    smart information fetched from payload to be processed
     * @return  a time in the future when this notification should be shown to the user; 0 if this
     *          notification has run out of time and cannot be delivered
     */
    private static long parseLocalTime(final String smartField) {

        long triggerTime = -1;

        final String hourStr = smartField.substring(1, 3);
        final String minuteStr = smartField.substring(3, 5);
        // Characters after HHmm are the ttl, so "L0930" uses the default 1440 and "L093030" uses
        // 30 minutes.
        final String ttlMinuteStr = smartField.length() > 5 ? smartField.substring(5, smartField.length()) : null;
        try {
            final int hour = Integer.valueOf(hourStr);
            final int minute = Integer.valueOf(minuteStr);
            final int ttlMinute = parseTtl(ttlMinuteStr);

            if (isValidField(Calendar.HOUR_OF_DAY, hour) && isValidField(Calendar.MINUTE, minute)) {
                triggerTime = getTriggerTimeForTtl(System.currentTimeMillis(), hour, minute, ttlMinute);
                if (Logger.level <= Log.DEBUG) {
                    Logger.logDebug(PARSE_VAL_SMART_PROCESSOR_LOG_TAG, "parseLocalTime(), hour is " + hour
                            + ", minute is " + minute + ", ttl is " + ttlMinute);
                }
            } else {
                if (Logger.level <= Log.WARN) {
                    Logger.logWarn(PARSE_VAL_SMART_PROCESSOR_LOG_TAG, "parseLocalTime(), invalid time, hour is "
                            + hour + ", minute is " + minute);
                }
            }
        } catch (NumberFormatException e) {
            if (Logger.level <= Log.WARN) {
                Logger.logWarn(PARSE_VAL_SMART_PROCESSOR_LOG_TAG,
                        "NumberFormatException while parsing local time based smart notification");
            }
        }

        return triggerTime;
    }

    // Checks if the value of the specified field is valid.
    private static boolean isValidField(final int field, final int value) {
        switch (field) {
            case Calendar.YEAR:
                // Range 2014 to 2046, matching the "20"+yy prefix in parseGmtTime.
                return (value >= 2014) && (value <= 2046);
            case Calendar.MONTH:
                // Accepts 1 to 12; callers subtract 1 before Calendar.set, which counts months
                // from 0.
                return (value > 0) && (value <= 12 /* += 1 in Calendar.set() */);
            case Calendar.DAY_OF_MONTH:
                return (value > 0) && (value <= 31);
            case Calendar.HOUR_OF_DAY:
                return (value >= 0) && (value <= 23);
            case Calendar.MINUTE:
                return (value >= 0) && (value <= 59);
            default:
                return false;
        }
    }

    // The smart field might not have a ttl field. Defaults to 1440 minutes, and caps the
    // parsed value at 1440 minutes.
    private static int parseTtl(final String ttlStr) {
        // A negative ttl is rejected through NumberFormatException so the caller's catch turns it
        // into -1; a value above one day is clamped to 1440.
        int ttlMinute = 1440;
        if (ttlStr != null) {
            ttlMinute = Integer.valueOf(ttlStr);
            if (ttlMinute < 0) {
                if (Logger.level <= Log.WARN) {
                    Logger.logWarn(PARSE_VAL_SMART_PROCESSOR_LOG_TAG,
                            "ttl minute is " + ttlMinute + ", ttl value should not be < 0");
                }
                throw new NumberFormatException("ttl value < 0");
            }
            if (ttlMinute > 1440) {
                ttlMinute = 1440;
            }
        }
        return ttlMinute;
    }

    /**
     * Calculates a trigger time based on ttl.
     *
     * @param currentTime   current time in millis (presumably System.currentTimeMillis())
     * @param hour          the hour of the day that's trying to be targeted (based on 24-hour time)
     * @param minute        the minutes of the day that's trying to be targeted
     * @param ttl           how many minutes from "hour:00" the message has to be shown until its
     *                      allowed to slide and show the next day. Default 1440 (a full day)
     * @return a time in the future when this notification should be shown to the user; 0 if this
     *         notification has run out of time and cannot be delivered
     */
    private static long getTriggerTimeForTtl(final long currentTime, final int hour, final int minute, final int ttl) {

        long triggerTime = 0;
        // The long literal makes the product long, so the millisecond value cannot overflow int.
        // Example: 30 minutes gives 1,800,000 ms.
        final long lateTimeMillis = ttl * 60 * 1000L;

        long todayTargetTime = timeInMillisOf(hour, minute, 0);
        Calendar tomorrowCalendar = calendarOf(hour, minute, 0);
        tomorrowCalendar.add(Calendar.DAY_OF_MONTH, 1);
        long tomorrowTargetTime = tomorrowCalendar.getTimeInMillis();

        // Determine which time should be used
        final long targetTime;
        // Seconds of 59 give a grace of one minute: at 09:00:30 a 09:00 target still uses today's
        // time, already in the past, which means show now.
        if (currentTime <= timeInMillisOf(hour, minute, 59)) {
            // this is within a minute of when the push should be shown. Use today
            targetTime = todayTargetTime;
        } else {
            targetTime = tomorrowTargetTime;
        }

        // Delivered only if the target lies within ttl of now. Example: at 10:00 with target 09:00
        // tomorrow (23h away), a 30-minute ttl returns 0 and the full 1440 returns the target.
        if (currentTime + lateTimeMillis > targetTime) {
            // we can still deliver the push
            triggerTime = targetTime;

            if (Logger.level <= Log.DEBUG) {
                if (currentTime <= todayTargetTime) {
                    Logger.logDebug(PARSE_VAL_SMART_PROCESSOR_LOG_TAG, "getTriggerTimeForTTL(), trigger at today, hour is "
                            + hour + ", minute is " + minute);
                } else {
                    Logger.logDebug(PARSE_VAL_SMART_PROCESSOR_LOG_TAG, "getTriggerTimeForTTL(), trigger at tomorrow, hour is "
                            + hour + ", minute is " + minute);
                }
            }
        }

        // else the late time for this time has expired. Don't let this notification trigger.
        return triggerTime;
    }

    /**
     * Calculates a trigger time for the given smart information string provided to the time string
     * is interpreted as GMT time.
     * 
     * @param smartField    smart information fetched from payload to be processed
     * @return  a time in the future when this notification should be shown to the user; 0 if this
     *          notification has run out of time and cannot be delivered
     */
    private static long parseGmtTime(final String smartField) {
        long triggerTime = -1;
        
        // Two-digit years are read as 20yy, so "G2501011200" is 2025-01-01 12:00 GMT.
        String yearStr = "20" + smartField.substring(1, 3);
        String monthStr = smartField.substring(3, 5);
        String dayStr = smartField.substring(5, 7);
        
        String hourStr = smartField.substring(7, 9);
        String minuteStr = smartField.substring(9, 11);
        String ttlMinuteStr = smartField.length() > 11 ? smartField.substring(11, smartField.length()) : null;
        
        try {
            int year = Integer.valueOf(yearStr);
            int month = Integer.valueOf(monthStr);
            int day = Integer.valueOf(dayStr);
            
            int hour = Integer.valueOf(hourStr);
            int minute = Integer.valueOf(minuteStr);
            // Unlike L and W, the GMT ttl defaults to 0 and is not capped, so with no ttl a time
            // past the strict minute is outdated.
            int ttlMinute = 0; // default value
            if (ttlMinuteStr != null) {
                ttlMinute = Integer.valueOf(ttlMinuteStr);
                if (ttlMinute < 0) {
                    if (Logger.level <= Log.WARN) {
                        Logger.logWarn(PARSE_VAL_SMART_PROCESSOR_LOG_TAG, "ttl minute is " + ttlMinute + ", ttl value should not be < 0");
                    }
                    throw new NumberFormatException("ttl value < 0");
                }
            }

            if (isValidField(Calendar.YEAR, year)
			        && isValidField(Calendar.MONTH, month)
			        && isValidField(Calendar.DAY_OF_MONTH, day)
			        && isValidField(Calendar.HOUR_OF_DAY, hour)
			        && isValidField(Calendar.MINUTE, minute)) {
			    Calendar gmtCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

                long currentTimeMillis = System.currentTimeMillis();
                gmtCal.set(year, month - 1, day, hour, minute, 0);
                long targetTimeMillis = gmtCal.getTimeInMillis();
                // The :59 instant gives the same grace minute as the local formats.
                gmtCal.set(year, month - 1, day, hour, minute, 59);
                long targetTimeMillisStrict = gmtCal.getTimeInMillis();

                if (currentTimeMillis <= targetTimeMillisStrict) {
                    triggerTime = targetTimeMillis;
					if (Logger.level <= Log.DEBUG) {
                        Logger.logDebug(PARSE_VAL_SMART_PROCESSOR_LOG_TAG, "parseGMTtime(), trigger at GMT year " + year
                                + ", month " + month + ", day " + day + ", hour " + hour + ", minute " + minute);
					}
                } else if (currentTimeMillis < targetTimeMillisStrict + ttlMinute * 60000L){
                    triggerTime = currentTimeMillis;
                    if (Logger.level <= Log.DEBUG) {
						Logger.logDebug(PARSE_VAL_SMART_PROCESSOR_LOG_TAG, "parseGMTtime(), trigger at current time");
					}
                } else {
                    // the late time has expired, this notification is out of date
                    triggerTime = 0;
                }
			}
            else {
                if (Logger.level <= Log.WARN) {
                    Logger.logWarn(PARSE_VAL_SMART_PROCESSOR_LOG_TAG, "parseGMTtime(), invalid time, " +
                            "year is " + year + ", month is " + month + ", day is " + day + ", "
                            + "hour is " + hour + ", minute is " + minute);
                }
			}
			
        } catch (NumberFormatException e) {
            if (Logger.level <= Log.WARN) {
                Logger.logWarn(PARSE_VAL_SMART_PROCESSOR_LOG_TAG, "NumberFormatException while parsing GMT time based smart notification");
            }
        }
        
        return triggerTime;
    }

    /**
     * Calculates a trigger time for the given smart information string provided to be delivered to
     * user in local time (based on the user's Android device) in the format "[HHmm][HHmm](ttl)".
     * <p>
     * Push messages that are eligible to be delivered in the window will be delivered immediately.
     * All others will be delivered at the nearest window start time. For examples:
     * <ul>
     *     <li>Current time 7:00am, push with window 6:00am to 11:00am - delivered immediately</li>
     *     <li>Current time 7:00am, push with window 9:00am to 11:00am - delivered at 9 am</li>
     *     <li>Current time 1:00pm, push with window 7:00am to 11:00am - delivered at 7 am next day</li>
     * </ul>
     *
     * @param smartField    smart information fetched from payload to be processed
     * @return  a time in the future when this notification should be shown to the user; 0 if this
     *          notification has run out of time and cannot be delivered
     */
    private static long parseWindowTime(final String smartField) {
        long triggerTime = -1;

        final String startHourStr = smartField.substring(1, 3);
        final String startMinuteStr = smartField.substring(3, 5);
        final String endHourStr = smartField.substring(5, 7);
        final String endMinuteStr = smartField.substring(7, 9);
        final String ttlMinuteStr = smartField.length() > 9 ? smartField.substring(9, smartField.length()) : null;

        try {
            final int startHour = Integer.valueOf(startHourStr);
            final int startMinute = Integer.valueOf(startMinuteStr);
            final int endHour = Integer.valueOf(endHourStr);
            final int endMinute = Integer.valueOf(endMinuteStr);
            final int ttlMinute = parseTtl(ttlMinuteStr);

            if (isValidField(Calendar.HOUR_OF_DAY, startHour) && isValidField(Calendar.MINUTE, startMinute)
                    && isValidField(Calendar.HOUR_OF_DAY, endHour) && isValidField(Calendar.MINUTE, endMinute)) {

                final long startTime = timeInMillisOf(startHour, startMinute, 0);
                final long endTime = timeInMillisOf(endHour, endMinute, 59);

                // Windows that cross midnight (start after end) are rejected and leave -1.
                if (startTime <= endTime) {
                    final long currentTime = System.currentTimeMillis();

                    if (currentTime >= startTime && currentTime <= endTime) {
                        // currently within the window. Deliver immediately
                        triggerTime = currentTime;
                    } else {
                        // Outside the window, target the next window start under the ttl rule; a
                        // window already passed today rolls over to tomorrow.
                        triggerTime = getTriggerTimeForTtl(currentTime, startHour, startMinute, ttlMinute);
                    }
                } else {
                    if (Logger.level <= Log.DEBUG) {
                        Logger.logDebug(PARSE_VAL_SMART_PROCESSOR_LOG_TAG,
                                "parseWindowTime(), start time is later than end time");
                    }
                }

                if (Logger.level <= Log.DEBUG) {
                    Logger.logDebug(PARSE_VAL_SMART_PROCESSOR_LOG_TAG, "parseWindowTime(), start hour is " + startHour
                            + ", start minute is " + startMinute + ", end hour is " + endHour + ", endMinute is "
                            + endMinute + ", ttlMinute is " + ttlMinute);
                }
            } else {
                if (Logger.level <= Log.WARN) {
                    Logger.logWarn(PARSE_VAL_SMART_PROCESSOR_LOG_TAG, "parseWindowTime(), invalid time, "
                            + "start hour is " + startHour
                            + ", start minute is " + startMinute
                            + ", end hour is " + endHour
                            + ", endMinute is " + endMinute);
                }
            }
        } catch (NumberFormatException e) {
            if (Logger.level <= Log.WARN) {
                Logger.logWarn(PARSE_VAL_SMART_PROCESSOR_LOG_TAG,
                        "NumberFormatException while parsing window time based smart notification");
            }
        }

        return triggerTime;
    }

    private static long timeInMillisOf(final int hour, final int minute, final int seconds) {
        return calendarOf(hour, minute, seconds).getTimeInMillis();
    }

    private static Calendar calendarOf(final int hour, final int minute, final int seconds) {
        // Uses the device's default time zone and today's date; milliseconds are left from the
        // current time.
        Calendar result = Calendar.getInstance();
        result.set(Calendar.HOUR_OF_DAY, hour);
        result.set(Calendar.MINUTE, minute);
        result.set(Calendar.SECOND, seconds);

        return result;
    }

    // Returns the current time, so the notification is triggered immediately.
    private static long parseImmediateTime() {
        if (Logger.level <= Log.DEBUG) {
            Logger.logDebug(PARSE_VAL_SMART_PROCESSOR_LOG_TAG, "parseImmediateTime()");
        }

        return System.currentTimeMillis();
    }
}
