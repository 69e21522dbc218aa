package com.obnolix.common.utils;

public class RegexUtils {

    /**
     * 11 digits starting with 1.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /**
     * 6 to 16 letters or digits.
     */
    public static boolean isConfirmLoginPwd(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,16}");
    }

    /**
     * An integer, with an optional sign.
     */
    public static boolean checkDigit(String digit) {
        return digit.matches("[-+]?\\d+");
    }

    /**
     * A number with an optional sign and decimals.
     */
    public static boolean checkDecimals(String decimals) {
        return decimals.matches("[-+]?\\d+(\\.\\d+)?");
    }
}
