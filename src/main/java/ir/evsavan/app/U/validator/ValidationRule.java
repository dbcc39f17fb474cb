package ir.evsavan.app.U.validator;

/**
 * The rule the screens set on the national code field: an Iranian national code, ten digits
 * (not all the same) whose last digit is the check digit of the first nine. The message is shown
 * on the field when a value breaks the rule.
 */
public class ValidationRule {

    private final String errorMessage;

    public ValidationRule(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isValid(String value) {
        if (value == null || !value.matches("\\d{10}") || value.matches("(\\d)\\1{9}")) return false;
        int sum = 0;
        for (int i = 0; i < 9; i++) {
            sum += (value.charAt(i) - '0') * (10 - i);
        }
        int remainder = sum % 11;
        int check = remainder < 2 ? remainder : 11 - remainder;
        return value.charAt(9) - '0' == check;
    }
}
