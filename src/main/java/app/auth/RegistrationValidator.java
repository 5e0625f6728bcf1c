/*
 * Validates registration inputs and remembers each field's latest result so the first failing
 * field can be reported. Each validate method stores true or false in a per-field map and returns
 * the same value; getFirstInvalidField reads that map in enum declaration order. Password strength
 * is scored separately and is not stored.
 */
package app.auth;

import android.util.Patterns;

import de.mycrafty.mycrafty.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;

public class RegistrationValidator {

    public enum RegistrationField {
        FIRST_NAME(R.string.fragment_register_name_invalid_alert),
        LAST_NAME(R.string.fragment_register_last_name_invalid_alert),
        EMAIL(R.string.fragment_register_email_invalid_alert),
        PASSWORD(R.string.fragment_register_password_invalid_hint),
        ALL_CORRECT(0);

        private final int messageResId;

        RegistrationField(int messageResId) {
            this.messageResId = messageResId;
        }
    }

    /**
     * Every constant, including ALL_CORRECT, starts as false, so a field never validated counts as
     * invalid; the LinkedHashMap keeps declaration order for getFirstInvalidField.
     */
    private final Map<RegistrationField, Boolean> results = new LinkedHashMap<>();

    public RegistrationValidator() {
        for (RegistrationField field : RegistrationField.values()) {
            results.put(field, false);
        }
    }

    private boolean hasLowercase(String password) {
        return password.matches(".*[a-z]+.*");
    }

    public enum PasswordStrength {
        UNACCEPTABLE(0),
        WEAK(1),
        MEDIUM(2),
        STRONG(3);

        final int level;

        PasswordStrength(int level) {
            this.level = level;
        }

        /**
         * Any unmatched level, including 1, falls through to WEAK.
         */
        static PasswordStrength fromLevel(int level) {
            switch (level) {
                case 0:
                    return UNACCEPTABLE;
                case 2:
                    return MEDIUM;
                case 3:
                    return STRONG;
                default:
                    return WEAK;
            }
        }
    }

    private boolean hasMinLength(String password) {
        // Null-safe, unlike the other checks. The dot does not match line terminators, so any
        // newline in the password fails this check.
        return password != null && password.matches(".{8,}");
    }

    private boolean hasDigit(String password) {
        return password.matches(".*[0-9]+.*");
    }

    private boolean hasUppercase(String password) {
        return password.matches(".*[A-Z]+.*");
    }

    /**
     * Length is checked first, then one point is scored per character class. 'abcdefgh' scores 1
     * (WEAK), 'abcdEFG1' scores 3 (STRONG), and '!!!!!!!!' scores 0 (UNACCEPTABLE) despite its
     * length. The classes are ASCII only, so umlauts add nothing.
     */
    public PasswordStrength getPasswordStrength(String password) {
        if (!hasMinLength(password)) {
            return PasswordStrength.UNACCEPTABLE;
        }

        int score = 0;
        if (hasLowercase(password)) {
            score++;
        }
        if (hasUppercase(password)) {
            score++;
        }
        if (hasDigit(password)) {
            score++;
        }

        return PasswordStrength.fromLevel(score);
    }

    public RegistrationField getFirstInvalidField() {
        // ALL_CORRECT stays false in the map, so once the four real fields are true the loop
        // returns it from there; the fallback return runs only if that entry were set to true.
        for (Map.Entry<RegistrationField, Boolean> entry : results.entrySet()) {
            if (Boolean.FALSE.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return RegistrationField.ALL_CORRECT;
    }

    public boolean validateEmail(String email) {
        // A null email throws from the matcher.
        Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(email);

        if (matcher.matches()) {
            results.put(RegistrationField.EMAIL, true);
            return true;
        }

        results.put(RegistrationField.EMAIL, false);
        return false;
    }

    public boolean validateName(String name, boolean isForename) {
        // Accepts groups of letters, including German umlauts and ß, and spaces, joined by a space
        // or hyphen. 'Anna-Lena' passes, while "O'Brien" and an empty string fail. A null name
        // throws NullPointerException.
        String expression = "^[a-zA-ZäÄöÖüÜß ]+([ -][a-zA-ZäÄöÖüÜß ]+)*$";
        if (name.matches(expression)) {
            if (isForename) {
                results.put(RegistrationField.FIRST_NAME, true);
            } else {
                results.put(RegistrationField.LAST_NAME, true);
            }
            return true;
        }

        if (isForename) {
            results.put(RegistrationField.FIRST_NAME, false);
        } else {
            results.put(RegistrationField.LAST_NAME, false);
        }
        return false;
    }

    public boolean validatePassword(String pw) {

        // Only length is checked here; character classes affect getPasswordStrength alone.
        if (hasMinLength(pw)) {
            results.put(RegistrationField.PASSWORD, true);
            return true;
        }

        results.put(RegistrationField.PASSWORD, false);
        return false;
    }

    /**
     * Marks a field as failed without validating it, so getFirstInvalidField can return it.
     */
    public void setIsInvalid(RegistrationField field) {
        results.put(field, false);
    }
}
