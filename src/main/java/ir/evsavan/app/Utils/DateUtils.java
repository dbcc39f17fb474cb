/*
 * Date helpers: one counts whole days between two calendar dates from their millisecond times, and
 * the other formats the current time as "yyyy-MM-dd HH:mm:ss". Both print a stack trace when an
 * exception is thrown.
 */
package ir.evsavan.app.Utils;

import ir.evsavan.datrangepick.CalendarDate;
import ir.brimerix.app.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static int daysBetween(CalendarDate d1, CalendarDate d2) {
        int days = 1;
        try {
            long diff = d1.getTimeInMillis() - d2.getTimeInMillis();
            long diffSeconds = diff / 1000 % 60;
            long diffMinutes = diff / (60 * 1000) % 60;
            long diffHours = diff / (60 * 60 * 1000) % 24;
            // The hour, minute and second parts only feed the log line. The result is the
            // millisecond gap divided by 86,400,000, truncated toward zero, then negated, so it
            // counts days from d1 to d2: d1 three days and five hours after d2 gives -3.
            days = (int) (diff / (1000 * 60 * 60 * 24));
            Logger.log("days:" + (-1L * days) + " diffHours:" + diffHours + " diffMinutes:" + diffMinutes + " diffSeconds:" + diffSeconds);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a null date, yields 1 instead of a count.
            return 1;
        }
        return days * -1;
    }

    public static String currentTimestamp() {
        try {
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale is; the device's
            // default time zone applies.
            SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date now = new Date();
            return sdfDate.format(now);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
