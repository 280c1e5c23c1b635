/*
 * Every constant is public static final int, so each is a compile-time constant copied into the
 * code that reads it, and changing a value requires callers to be recompiled. The values fall in
 * bands: 1000s to 5000s, then 6000s, 7000s, 8000s and 9000s. They are declared in an unsorted
 * order, so search by value before adding a new one.
 */
package com.galnera.common;

public class RequestCodes {

    /**
     * 6016 and 6017 are declared apart from the other 60xx values, and no constant here holds
     * 6015.
     */
    public static final int CODE_6016 = 6016;
    public static final int CODE_6017 = 6017;

    /**
     * 1000 to 1004 run without a gap. CODE_1001 to CODE_1003 equal DarkModeConstants DARK_MODE_ON,
     * DARK_MODE_OFF and DARK_MODE_AUTO, and CODE_1000 equals LegacyCodes MAX_PAGE_SIZE, so a bare
     * int checked against both classes cannot tell them apart.
     */
    public static final int CODE_1000 = 1000;
    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1004 = 1004;

    public static final int CODE_2000 = 2000;

    /**
     * Holds 4001, the same value as CODE_4001_B below. Code receiving 4001 cannot tell which name
     * was meant, and the two cannot both be case labels in one switch.
     */
    public static final int CODE_4001_A = 4001;

    public static final int CODE_3000 = 3000;

    public static final int CODE_4000 = 4000;

    /**
     * Equal to CODE_4001_A, so a comparison against either name gives the same result.
     */
    public static final int CODE_4001_B = 4001;

    public static final int CODE_5000 = 5000;

    /**
     * Runs from 6001 to 6014, and no constant here holds 6003.
     */
    public static final int CODE_6001 = 6001;
    public static final int CODE_6002 = 6002;
    public static final int CODE_6004 = 6004;
    public static final int CODE_6005 = 6005;
    public static final int CODE_6006 = 6006;
    public static final int CODE_6007 = 6007;
    public static final int CODE_6008 = 6008;
    public static final int CODE_6009 = 6009;
    public static final int CODE_6010 = 6010;
    public static final int CODE_6011 = 6011;
    public static final int CODE_6012 = 6012;
    public static final int CODE_6013 = 6013;
    public static final int CODE_6014 = 6014;

    /**
     * From here the declarations rotate through several series, placing a 60xx value beside a
     * 70xx, 80xx or 9xxx value, so neighbouring lines are not neighbouring numbers.
     */
    public static final int CODE_6018 = 6018;
    public static final int CODE_7008 = 7008;
    public static final int CODE_9302 = 9302;
    /**
     * Up to CODE_9956, each of 6018 to 6031 is followed by one of 7008 to 7021. That is followed
     * in turn by 9302, then 9400 to 9900 in steps of a hundred, then 9950 to 9956.
     */
    public static final int CODE_6019 = 6019;
    public static final int CODE_7009 = 7009;
    public static final int CODE_9400 = 9400;
    public static final int CODE_6020 = 6020;
    public static final int CODE_7010 = 7010;
    public static final int CODE_9500 = 9500;
    public static final int CODE_6021 = 6021;
    public static final int CODE_7011 = 7011;
    public static final int CODE_9600 = 9600;
    public static final int CODE_6022 = 6022;
    public static final int CODE_7012 = 7012;
    public static final int CODE_9700 = 9700;
    public static final int CODE_6023 = 6023;
    public static final int CODE_7013 = 7013;
    public static final int CODE_9800 = 9800;
    public static final int CODE_6024 = 6024;
    public static final int CODE_7014 = 7014;
    public static final int CODE_9900 = 9900;
    public static final int CODE_6025 = 6025;
    public static final int CODE_7015 = 7015;
    public static final int CODE_9950 = 9950;
    public static final int CODE_6026 = 6026;
    public static final int CODE_7016 = 7016;
    public static final int CODE_9951 = 9951;
    public static final int CODE_6027 = 6027;
    public static final int CODE_7017 = 7017;
    public static final int CODE_9952 = 9952;
    public static final int CODE_6028 = 6028;
    public static final int CODE_7018 = 7018;
    public static final int CODE_9953 = 9953;
    public static final int CODE_6029 = 6029;
    public static final int CODE_7019 = 7019;
    public static final int CODE_9954 = 9954;
    public static final int CODE_6030 = 6030;
    public static final int CODE_7020 = 7020;
    public static final int CODE_9955 = 9955;
    public static final int CODE_6031 = 6031;
    public static final int CODE_7021 = 7021;
    public static final int CODE_9956 = 9956;
    public static final int CODE_6032 = 6032;
    public static final int CODE_7022 = 7022;
    public static final int CODE_6033 = 6033;
    public static final int CODE_7023 = 7023;
    public static final int CODE_6034 = 6034;
    public static final int CODE_7024 = 7024;
    public static final int CODE_6035 = 6035;
    public static final int CODE_7025 = 7025;
    public static final int CODE_6036 = 6036;
    public static final int CODE_7026 = 7026;
    public static final int CODE_6037 = 6037;
    /**
     * 8000 to 8026 continue from here, skipping 8003 and 8015.
     */
    public static final int CODE_8000 = 8000;
    public static final int CODE_6038 = 6038;
    public static final int CODE_8001 = 8001;
    public static final int CODE_6039 = 6039;
    public static final int CODE_8002 = 8002;
    public static final int CODE_6040 = 6040;
    public static final int CODE_8004 = 8004;
    public static final int CODE_6041 = 6041;
    public static final int CODE_8005 = 8005;
    public static final int CODE_6042 = 6042;
    public static final int CODE_8006 = 8006;
    public static final int CODE_6043 = 6043;
    public static final int CODE_8007 = 8007;
    public static final int CODE_6044 = 6044;
    public static final int CODE_8008 = 8008;
    public static final int CODE_6045 = 6045;
    public static final int CODE_8009 = 8009;
    public static final int CODE_6046 = 6046;
    public static final int CODE_8010 = 8010;
    /**
     * 6100 to 6105 are declared in the order 6100, 6102, 6103, 6101, 6104, 6105.
     */
    public static final int CODE_6100 = 6100;
    public static final int CODE_8011 = 8011;
    public static final int CODE_6102 = 6102;
    public static final int CODE_8012 = 8012;
    public static final int CODE_6103 = 6103;
    public static final int CODE_8013 = 8013;
    public static final int CODE_6101 = 6101;
    public static final int CODE_8014 = 8014;
    public static final int CODE_6104 = 6104;
    public static final int CODE_8016 = 8016;
    public static final int CODE_6105 = 6105;
    public static final int CODE_8017 = 8017;
    /**
     * Holds 6047, the same value as CODE_6047_B. As with the 4001 pair, one int cannot show which
     * name was meant.
     */
    public static final int CODE_6047_A = 6047;
    public static final int CODE_8018 = 8018;
    public static final int CODE_6051 = 6051;
    public static final int CODE_8019 = 8019;
    public static final int CODE_6052 = 6052;
    public static final int CODE_8020 = 8020;
    public static final int CODE_6053 = 6053;
    public static final int CODE_8021 = 8021;
    public static final int CODE_6054 = 6054;
    public static final int CODE_8022 = 8022;
    public static final int CODE_6055 = 6055;
    public static final int CODE_8023 = 8023;
    public static final int CODE_6056 = 6056;
    public static final int CODE_8024 = 8024;
    public static final int CODE_6048 = 6048;
    public static final int CODE_8025 = 8025;
    /**
     * Equal to CODE_6047_A.
     */
    public static final int CODE_6047_B = 6047;
    public static final int CODE_8026 = 8026;
    public static final int CODE_6049 = 6049;
    public static final int CODE_8300 = 8300;
    /**
     * 7001 to 7007 precede the 7008 run declared above. Each is followed by 8310 or a 9xxx value.
     */
    public static final int CODE_7001 = 7001;
    public static final int CODE_8310 = 8310;
    public static final int CODE_7002 = 7002;
    public static final int CODE_9000 = 9000;
    public static final int CODE_7003 = 7003;
    public static final int CODE_9100 = 9100;
    public static final int CODE_7004 = 7004;
    public static final int CODE_9200 = 9200;
    public static final int CODE_7005 = 7005;
    public static final int CODE_9201 = 9201;
    public static final int CODE_7006 = 7006;
    public static final int CODE_9300 = 9300;
    public static final int CODE_7007 = 7007;
    /**
     * 9301 here and CODE_9302 far above are consecutive values.
     */
    public static final int CODE_9301 = 9301;
}
