package ir.evsavan.app.Utils;

/**
 * Checks of Iranian national codes: ten digits whose last digit is the check digit of the first
 * nine.
 */
public class AppUtils {

    public static boolean isDigitsOnly(String text) {
        return text != null && text.matches("[0-9]+");
    }

    public static boolean hasValidNationalCodeLength(String code) {
        return code != null && code.length() == 10;
    }

    public static boolean hasNationalCodeFormat(String code) {
        return hasValidNationalCodeLength(code) && isDigitsOnly(code);
    }

    /**
     * The check digit c of digits d0..d8: s = sum of d(i) * (10 - i), r = s mod 11; c = r when
     * r < 2, else 11 - r. Codes of one repeated digit are not issued.
     */
    public static boolean isValidNationalCode(String code) {
        if (!hasNationalCodeFormat(code) || code.matches("(\\d)\\1{9}")) return false;
        int sum = 0;
        for (int i = 0; i < 9; i++) sum += (code.charAt(i) - '0') * (10 - i);
        int r = sum % 11;
        int check = code.charAt(9) - '0';
        return r < 2 ? check == r : check == 11 - r;
    }
}
