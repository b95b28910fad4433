/*
 * Int codes written as hexadecimal literals, each named after its literal's decimal value;
 * code20481 is 0x5001 = 5 × 4096 + 1 = 20481. The literals fall into runs sharing a hex prefix,
 * such as 0x50xx, 0x55xx, 0x90xx and 0x10xxx. As static final ints they are compile-time
 * constants, so callers keep the old value until recompiled.
 */
package com.video.lizhi.config;

public class ResultCodes {

    public static final int code20481 = 0x5001;
    public static final int code20482 = 0x5002;
    public static final int code20483 = 0x5003;
    public static final int code20484 = 0x5004;
    /**
     * code20484b and code20485b repeat the values of code20484 and code20485. Each pair compares
     * equal, and the two in a pair cannot both label cases in one switch.
     */
    public static final int code20484b = 0x5004;
    public static final int code20485 = 0x5005;
    public static final int code20485b = 0x5005;
    public static final int code20486 = 0x5006;
    public static final int code20487 = 0x5007;
    public static final int code20488 = 0x5008;
    public static final int code20489 = 0x5009;
    /**
     * 0x5010 is 16 more than 0x5000, so its name jumps from 20489 to 20496 even though the hex
     * digits follow 0x5009.
     */
    public static final int code20496 = 0x5010;
    public static final int code21760= 0x5500;
    public static final int code21761 = 0x5501;
    public static final int code21762= 0x5502;
    public static final int code21763 = 0x5503;
    public static final int code21764 = 0x5504;
    public static final int code21765 = 0x5505;
    public static final int code21766 = 0x5506;
    public static final int code21767 = 0x5507;
    public static final int code21768 = 0x5508;
    public static final int code21769 = 0x5509;
    /**
     * 0x5510 = 21760 + 16 = 21776, the same jump after 0x5509.
     */
    public static final int code21776 = 0x5510;
    /**
     * 0x5528 = 21760 + 0x28 (40) = 21800.
     */
    public static final int code21800 = 0x5528;
    public static final int code21801 = 0x5529;
    public static final int code21808 = 0x5530;
    public static final int code21873 =0x5571;
    public static final int code21874 =0x5572;
    public static final int code21876 =0x5574;
    public static final int code21888 =0x5580;
    /**
     * 0x9000 = 9 × 4096 = 36864. This run's names count up from there by the low digits read as
     * hex, so 0x9012 becomes 36882.
     */
    public static final int code36864= 0x9000;
    public static final int code36865= 0x9001;
    public static final int code36866= 0x9002;
    public static final int code36867= 0x9003;
    public static final int code36869= 0x9005;
    public static final int code36870= 0x9006;
    public static final int code36873= 0x9009;
    public static final int code36882= 0x9012;
    public static final int code36883= 0x9013;
    public static final int code36887= 0x9017;
    public static final int code36888= 0x9018;
    public static final int code36889= 0x9019;
    public static final int code36899= 0x9023;
    public static final int code37017= 0x9099;
    /**
     * 0x8006 = 32768 + 6 = 32774.
     */
    public static final int code32774= 0x8006;
    public static final int code32777= 0x8009;
    /**
     * Five-digit literals exceed 0xFFFF (65535); 0x10001 = 65536 + 1 = 65537. Narrowed to short or
     * char, 65537 becomes 1.
     */
    public static final int code65537= 0x10001;
    public static final int code65539= 0x10003;
    public static final int code65540= 0x10004;
    public static final int code65543= 0x10007;
    public static final int code65553= 0x10011;
    public static final int code65554= 0x10012;
    public static final int code65555= 0x10013;
    public static final int code65556= 0x10014;
    public static final int code65558= 0x10016;
    public static final int code65559= 0x10017;
    /**
     * 0x10801 = 65536 + 0x801 (2049) = 67585.
     */
    public static final int code67585= 0x10801;
    public static final int code67586= 0x10802;
    public static final int code67587= 0x10803;
    /**
     * 0x1001 = 4096 + 1 = 4097.
     */
    public static final int code4097= 0x1001;
    public static final int code4098= 0x1002;
    public static final int code4099= 0x1003;
    public static final int code4101= 0x1005;
    public static final int code4102= 0x1006;
    public static final int code4103= 0x1007;
    public static final int code4104= 0x1008;
    public static final int code4112= 0x1010;
    public static final int code4113= 0x1011;
    public static final int code4114= 0x1012;
    public static final int code4115= 0x1013;
    /**
     * 0x1112 = 4096 + 256 + 16 + 2 = 4370.
     */
    public static final int code4370= 0x1112;
    public static final int code4371= 0x1113;
    public static final int code4385= 0x1121;
    public static final int code4386= 0x1122;
    public static final int code4387= 0x1123;

    public static final int code6145= 0x1801;
    public static final int code6146= 0x1802;
    public static final int code6153= 0x1809;
    public static final int code6180= 0x1824;
    public static final int code6229= 0x1855;
    public static final int code6230= 0x1856;
    public static final int code6231= 0x1857;
    public static final int code6232= 0x1858;
    public static final int code6233= 0x1859;
    public static final int code6240= 0x1860;
    /**
     * Letter digits count from ten, so 0x286D = 0x2800 (10240) + 0x6D (109) = 10349.
     */
    public static final int code10349= 0x286D;
    public static final int code10350= 0x286E;
    public static final int code10351= 0x286F;
    public static final int code12290= 0x3002;
    public static final int code12294= 0x3006;
    public static final int code12304= 0x3010;
    public static final int code12308= 0x3014;
    public static final int code12310= 0x3016;
    public static final int code12311= 0x3017;
    public static final int code12328= 0x3028;
    public static final int code12336= 0x3030;
    public static final int code12337= 0x3031;
    public static final int code12338= 0x3032;
    public static final int code12340= 0x3034;
    /**
     * code12321 (0x3021) sits after 0x3034, so the 0x30xx run is not in numeric order; find a code
     * by value, not by its position.
     */
    public static final int code12321= 0x3021;
    public static final int code16385= 0x4001;
    public static final int code16386= 0x4002;
    /**
     * The leading zero adds nothing: 0x0932 = 9 × 256 + 3 × 16 + 2 = 2354.
     */
    public static final int code2354= 0x0932;
    public static final int code2355= 0x0933;
    public static final int code2356= 0x0934;
    public static final int code2357= 0x0935;
    public static final int code2358= 0x0936;
    public static final int code2359= 0x0937;
    public static final int code2360= 0x0938;
    public static final int code2368= 0x0940;
    public static final int code2369= 0x0941;
    public static final int code2370= 0x0942;
    public static final int code2371= 0x0943;
    public static final int code2372= 0x0944;
    public static final int code20516= 0x5024;
    public static final int code20517= 0x5025;
    /**
     * Five hex digits, not 0x5506: 5 × 65536 + 0x5066 (20582) = 348262. It is distinct from
     * code21766 (0x5506).
     */
    public static final int code348262= 0x55066;

    /**
     * These fill the gap below code21800 (0x5528) in the 0x55xx run: 0x5521 = 21760 + 33 = 21793,
     * up to 0x5527 = 21799.
     */
    public static final int code21793 = 0x5521;
    public static final int code21794 = 0x5522;
    public static final int code21795 = 0x5523;
    public static final int code21796 =0x5524;
    public static final int code21797 =0x5525;
    public static final int code21798 =0x5526;
    public static final int code21799 =0x5527;
    /**
     * 0x5578 = 21760 + 120 = 21880.
     */
    public static final int code21880 = 0x5578;
}
