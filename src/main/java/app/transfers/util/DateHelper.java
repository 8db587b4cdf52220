/*
 * Parses and formats date-time text in the month-first pattern MM/dd/yyyy HH:mm:ss with the US
 * locale, and measures the gap between two such values in minutes. currentDateTime writes text in
 * the same pattern that getMinutesBetween reads through parseDate. normalizeDate rewrites
 * yyyy-MM-dd text into its zero-padded form.
 */
package app.transfers.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateHelper {

    /**
     * Returns the total minutes between the two times: two times 2 h 5 min apart give 125. Both
     * strings must match MM/dd/yyyy HH:mm:ss. If either fails to parse, the null date throws inside
     * the try and the method returns 0.
     */
    public static long getMinutesBetween(String startDate, String endDate) {
        Log.i("date", "getDifference: ");
        Log.i("date", "startDate : " + startDate);
        Log.i("date", "endDate : " + endDate);

        Date d1 = parseDate(startDate);
        Date d2 = parseDate(endDate);

        Log.i("date", "After convert to date : ");
        Log.i("date", "_startDate : " + startDate);
        Log.i("date", "_endDate : " + endDate);

        long elapsedSeconds = 0;
        long elapsedMinutes = 0;
        long elapsedHours = 0;
        long totalMinutes = 0;
        try {

            //milliseconds
            long difference = d2.getTime() - d1.getTime();
            Log.i("date", "different : " + difference);
            // Integer division truncates toward zero. For example, 90 seconds apart gives 1, and
            // an end before the start gives a negative count.
            totalMinutes = difference / (1000 * 60);

            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            // Each remainder step removes the larger unit first. For example, 1 day 3 hours apart
            // gives elapsedHours 3, not 27.
            long elapsedDays = difference / daysInMilli;
            difference = difference % daysInMilli;

            elapsedHours = difference / hoursInMilli;
            difference = difference % hoursInMilli;

            elapsedMinutes = difference / minutesInMilli;
            difference = difference % minutesInMilli;

            elapsedSeconds = difference / secondsInMilli;

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("date", "couldnt get difference: ");
        }

        Log.i("date", "different elapsedSeconds: " + elapsedSeconds);
        Log.i("date", "different elapsedMinutes: " + elapsedMinutes);
        Log.i("date", "different elapsedHours: " + elapsedHours);
        return totalMinutes;
    }

    /**
     * The output is month-first and 24-hour, the pattern that getMinutesBetween parses.
     */
    public static String currentDateTime() {
        SimpleDateFormat formatter;
        formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);

// Get Current Date
        Calendar cal = Calendar.getInstance();
        Date currentDate = cal.getTime();

        String today = formatter.format(currentDate);

// Parse and format again with the same pattern
        try {

            // The round trip uses the same pattern, so it yields the same text; if parsing failed,
            // today keeps the first formatting.
            formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);
            currentDate = formatter.parse(today);
            today = formatter.format(currentDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return today;
    }

    /**
     * Returns null instead of throwing when the text does not match the pattern.
     */
    private static Date parseDate(String date) {
        Log.i("date", "parseDate ");
        SimpleDateFormat formatter;
        // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13 rolls
        // into the next year instead of failing.
        formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);
        Date dateObject = null;
        try {
            dateObject = formatter.parse(date);
        } catch (ParseException e) {
            Log.i("date", "error parsing date" + e.getMessage());
            e.printStackTrace();
        }

        return dateObject;
    }

    /**
     * Parsing ignores any text after the date, and the lenient formatter accepts unpadded fields,
     * so the result is the zero-padded yyyy-MM-dd date. Text that fails to parse comes back
     * unchanged.
     */
    public static String normalizeDate(String startDate) {

        SimpleDateFormat formatter;
        formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date dateObject = null;
        try {
            dateObject = formatter.parse(startDate);
            formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return formatter.format(dateObject);
        } catch (ParseException e) {
            e.printStackTrace();
            Log.i("date", "date error parse " + e.getMessage());
        }

        return startDate;
    }


}
