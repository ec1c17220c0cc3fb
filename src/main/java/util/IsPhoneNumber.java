package util;

import java.util.regex.Pattern;

/**
 * Checks a mainland mobile number: eleven digits, a 1 and then 3 to 9.
 */
public class IsPhoneNumber {

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	public static boolean isPhoneNumber(String number) {
		return number != null && MOBILE.matcher(number).matches();
	}
}
