package pdf;

import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Produces uppercase hex MD5 digests. createTimestamp hashes a date string built from the current
 * time, and md5Hex hashes any given string. Both go through computeMd5Hex.
 */
public class PdfUtils {
	private  static char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',	'A', 'B', 'C', 'D', 'E', 'F'};

	private static final String computeMd5Hex(String input){
		StringBuffer sb = new StringBuffer();
        try {
            final MessageDigest instance = MessageDigest.getInstance("MD5");
            // Uses the platform default charset for the input bytes.
            instance.update(input.getBytes());

            for (byte aByteData : instance.digest()) {
                // Splits each byte into its high and low four bits. For the signed byte 0xAB
                // (-85), -85 >> 4 is -6, and -6 & 0x0f is 10, giving 'A', then 'B'. A 16-byte
                // digest yields 32 characters.
                sb.append(hexDigits[(aByteData >> 4) & 0x0f]);
                sb.append(hexDigits[(aByteData >> 0) & 0x0f]);
            }
        } catch (Exception ex) {
            // On an exception the method returns only the characters appended so far.
            ex.printStackTrace();
        }
        return sb.toString();

	}
	
	private static String formatPdfDate(Date d){
	    Calendar cal = GregorianCalendar.getInstance();
	    cal.setTime(d);
	    int year = cal.get(Calendar.YEAR);
	    int month = cal.get(Calendar.MONTH) + 1;
	    int day = cal.get(Calendar.DAY_OF_MONTH);
	    int hour = cal.get(Calendar.HOUR);
	    int minute = cal.get(Calendar.MINUTE);
    	// The offset is the daylight-saving offset in minutes, split into whole hours and the
    	// remaining minutes. For example, 60 becomes 1 and 0 with a "+" sign, while 0 or less
    	// takes "-".
    	int timeZoneOffsetMinutes = cal.get(Calendar.DST_OFFSET) / 60 / 1000; // daylight saving offset in minutes
	    int hoursFromGMT = timeZoneOffsetMinutes/60;
	    int minutesFromHourGMT = timeZoneOffsetMinutes%60;
	    String timeZoneSign = "+";
    	if ( timeZoneOffsetMinutes<=0)
    		timeZoneSign = "-";
	    return String.format("(D:%40d%20d%20d%20d%20d%s%20d'%20d')",year, month, day, hour, 
	                    minute, timeZoneSign, hoursFromGMT, minutesFromHourGMT);
	}
	public static String createTimestamp() {
		return computeMd5Hex(formatPdfDate(new Date()));
	}
	public static String md5Hex(String elStringo) {
		return computeMd5Hex(elStringo);
	}	
}
