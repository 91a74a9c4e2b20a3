/*
 * Holds int resource ids for license texts, mostly as full and summary pairs per license, plus
 * single ids for a Facebook license and a notices string; callers look the texts up by these ids.
 */
package app.ui;

public final class LicenseResources {

    /**
     * Every field here is static and final, reached as LicenseResources.LicenseStringIds.name.
     */
    public static final class LicenseStringIds {

        public static final int asl_20_full = 0x7f120000;
        public static final int asl_20_summary = 0x7f120001;
        public static final int bsd2_full = 0x7f120002;
        public static final int bsd2_summary = 0x7f120003;
        public static final int bsd3_full = 0x7f120004;
        public static final int bsd3_summary = 0x7f120005;
        public static final int ccand_30_full = 0x7f120006;
        public static final int ccand_30_summary = 0x7f120007;
        public static final int ccbysa_30_full = 0x7f120008;
        public static final int ccbysa_30_summary = 0x7f120009;
        /**
         * Declared without an initializer and set in the static block below, so unlike its
         * siblings it is not a compile-time constant: other classes read it at run time instead of
         * inlining it, and it cannot be a switch case label.
         */
        public static final int facebook_license;
        public static final int gpl_20_full = 0x7f12000c;
        public static final int gpl_20_summary = 0x7f12000d;
        public static final int gpl_30_full = 0x7f12000e;
        public static final int gpl_30_summary = 0x7f12000f;
        public static final int isc_full = 0x7f120010;
        public static final int isc_summary = 0x7f120011;
        public static final int lgpl_21_full = 0x7f120012;
        public static final int lgpl_21_summary = 0x7f120013;
        public static final int lgpl_3_full = 0x7f120014;
        public static final int lgpl_3_summary = 0x7f120015;
        public static final int mit_full = 0x7f120018;
        public static final int mit_summary = 0x7f120019;
        public static final int mpl_11_full = 0x7f12001a;
        public static final int mpl_11_summary = 0x7f12001b;
        public static final int notices = 0x7f12001c;
        public static final int sil_ofl_11_full = 0x7f12001d;
        public static final int sil_ofl_11_summary = 0x7f12001e;

        static {
            facebook_license = 0x7f12000a;
        }
    }
}
