package com.jaydenxiao.common.commonutils;

/**
 * Stand-in for com.jaydenxiao.common's FormatUtil.
 */
public class FormatUtil {

    /** An 11-digit mainland mobile number, starting with 13 to 19. */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
    }
}
