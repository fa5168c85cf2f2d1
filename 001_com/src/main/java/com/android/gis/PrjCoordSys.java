/*
 * Holds a projected coordinate system as a native object, reached only through an integer handle,
 * and publishes a large table of named integer codes for projected systems and projection types. A
 * new instance asks API.EG_PC_Create for a handle; the setters and getters pass that handle to the
 * matching API.EG_PC_* call, and delete releases it and zeroes the field. Each method checks the
 * handle for zero first and returns a fixed result instead of calling the native side: false for
 * setters, -1 for the integer getters, null for the object getters. The order of calls that
 * matters is create, then any number of gets and sets, then one delete; after delete every method
 * falls back to those fixed results. equals and hashCode compare instances by what the getters
 * report, not by handle identity, so two separate handles with the same contents count as equal.
 */
package com.android.gis;

/**
 * Every code below is a public static final int, so the compiler copies its value into any class
 * that uses it; changing a value here only reaches other classes after they are recompiled. The
 * PCS_ codes name whole projected systems and the PT_ codes name projection types; the two sets
 * use different ranges (the PT_ codes run 43000 to 43046), so a single int can be checked against
 * one set without ambiguity. The handle field and the methods come after the tables.
 */
public class PrjCoordSys {
	/**
	 * Holds -1, which is also what GetTypeID and GetProjection return when the handle is 0. A
	 * caller that reads -1 from GetTypeID therefore cannot tell a user-defined system from an
	 * instance that was never created or has already been deleted, unless it also tracks whether
	 * delete was called.
	 */
	public static final int PCS_USER_DEFINED = -1;
	/**
	 * Zero and one are the only non-negative codes here below the two-thousands. Nothing else in
	 * the tables uses 0 or 1, so these two values stand apart from every region-specific code that
	 * follows.
	 */
	public static final int PCS_NON_EARTH = 0;
	public static final int PCS_EARTH_LONGITUDE_LATITUDE = 1;
	/**
	 * The NAD 1927 UTM codes are 26700 plus the zone number, for zones 3 through 22; for example
	 * zone 10N is 26700 + 10 = 26710. The formula holds only inside that range; 26723 and up are
	 * not zones, and the state codes declared next take 26729 onward.
	 */
	public static final int PCS_NAD_1927_UTM_3N = 26703;
	public static final int PCS_NAD_1927_UTM_4N = 26704;
	public static final int PCS_NAD_1927_UTM_5N = 26705;
	public static final int PCS_NAD_1927_UTM_6N = 26706;
	public static final int PCS_NAD_1927_UTM_7N = 26707;
	public static final int PCS_NAD_1927_UTM_8N = 26708;
	public static final int PCS_NAD_1927_UTM_9N = 26709;
	public static final int PCS_NAD_1927_UTM_10N = 26710;
	public static final int PCS_NAD_1927_UTM_11N = 26711;
	public static final int PCS_NAD_1927_UTM_12N = 26712;
	public static final int PCS_NAD_1927_UTM_13N = 26713;
	public static final int PCS_NAD_1927_UTM_14N = 26714;
	public static final int PCS_NAD_1927_UTM_15N = 26715;
	public static final int PCS_NAD_1927_UTM_16N = 26716;
	public static final int PCS_NAD_1927_UTM_17N = 26717;
	public static final int PCS_NAD_1927_UTM_18N = 26718;
	public static final int PCS_NAD_1927_UTM_19N = 26719;
	public static final int PCS_NAD_1927_UTM_20N = 26720;
	public static final int PCS_NAD_1927_UTM_21N = 26721;
	public static final int PCS_NAD_1927_UTM_22N = 26722;
	/**
	 * The NAD 1927 state codes in this run sit in the same 267xx block as the UTM codes above,
	 * from 26741 to 26798. Together with the Alaska and Alabama codes declared much further down
	 * (26729 to 26740), the block is filled without gaps from 26729 to 26798, but the numbering
	 * follows declaration order, not any rule a caller could compute from a state name.
	 */
	public static final int PCS_NAD_1927_CA_I = 26741;
	public static final int PCS_NAD_1927_CA_II = 26742;
	public static final int PCS_NAD_1927_CA_III = 26743;
	public static final int PCS_NAD_1927_CA_IV = 26744;
	public static final int PCS_NAD_1927_CA_V = 26745;
	public static final int PCS_NAD_1927_CA_VI = 26746;
	public static final int PCS_NAD_1927_CA_VII = 26747;
	public static final int PCS_NAD_1927_AZ_E = 26748;
	public static final int PCS_NAD_1927_AZ_C = 26749;
	public static final int PCS_NAD_1927_AZ_W = 26750;
	public static final int PCS_NAD_1927_AR_N = 26751;
	public static final int PCS_NAD_1927_AR_S = 26752;
	public static final int PCS_NAD_1927_CO_N = 26753;
	public static final int PCS_NAD_1927_CO_C = 26754;
	public static final int PCS_NAD_1927_CO_S = 26755;
	public static final int PCS_NAD_1927_CT = 26756;
	public static final int PCS_NAD_1927_DE = 26757;
	public static final int PCS_NAD_1927_FL_E = 26758;
	public static final int PCS_NAD_1927_FL_W = 26759;
	public static final int PCS_NAD_1927_FL_N = 26760;
	public static final int PCS_NAD_1927_HI_1 = 26761;
	public static final int PCS_NAD_1927_HI_2 = 26762;
	public static final int PCS_NAD_1927_HI_3 = 26763;
	public static final int PCS_NAD_1927_HI_4 = 26764;
	public static final int PCS_NAD_1927_HI_5 = 26765;
	public static final int PCS_NAD_1927_GA_E = 26766;
	public static final int PCS_NAD_1927_GA_W = 26767;
	public static final int PCS_NAD_1927_ID_E = 26768;
	public static final int PCS_NAD_1927_ID_C = 26769;
	public static final int PCS_NAD_1927_ID_W = 26770;
	public static final int PCS_NAD_1927_IL_E = 26771;
	public static final int PCS_NAD_1927_IL_W = 26772;
	public static final int PCS_NAD_1927_IN_E = 26773;
	public static final int PCS_NAD_1927_IN_W = 26774;
	public static final int PCS_NAD_1927_IA_N = 26775;
	public static final int PCS_NAD_1927_IA_S = 26776;
	public static final int PCS_NAD_1927_KS_N = 26777;
	public static final int PCS_NAD_1927_KS_S = 26778;
	public static final int PCS_NAD_1927_KY_N = 26779;
	public static final int PCS_NAD_1927_KY_S = 26780;
	public static final int PCS_NAD_1927_LA_N = 26781;
	public static final int PCS_NAD_1927_LA_S = 26782;
	public static final int PCS_NAD_1927_ME_E = 26783;
	public static final int PCS_NAD_1927_ME_W = 26784;
	public static final int PCS_NAD_1927_MD = 26785;
	public static final int PCS_NAD_1927_MA_M = 26786;
	public static final int PCS_NAD_1927_MA_I = 26787;
	public static final int PCS_NAD_1927_MI_N = 26788;
	public static final int PCS_NAD_1927_MI_C = 26789;
	public static final int PCS_NAD_1927_MI_S = 26790;
	public static final int PCS_NAD_1927_MN_N = 26791;
	public static final int PCS_NAD_1927_MN_C = 26792;
	public static final int PCS_NAD_1927_MN_S = 26793;
	public static final int PCS_NAD_1927_MS_E = 26794;
	public static final int PCS_NAD_1927_MS_W = 26795;
	public static final int PCS_NAD_1927_MO_E = 26796;
	public static final int PCS_NAD_1927_MO_C = 26797;
	public static final int PCS_NAD_1927_MO_W = 26798;
	/**
	 * The remaining NAD 1927 state codes move to a second block starting at 32001. The block has
	 * holes: 32004 and 32032 do not appear, so SC_N is 32031 and SC_S is 32033. Code that steps
	 * through states by adding one to a value would land on unused numbers.
	 */
	public static final int PCS_NAD_1927_MT_N = 32001;
	public static final int PCS_NAD_1927_MT_C = 32002;
	public static final int PCS_NAD_1927_MT_S = 32003;
	public static final int PCS_NAD_1927_NE_N = 32005;
	public static final int PCS_NAD_1927_NE_S = 32006;
	public static final int PCS_NAD_1927_NV_E = 32007;
	public static final int PCS_NAD_1927_NV_C = 32008;
	public static final int PCS_NAD_1927_NV_W = 32009;
	public static final int PCS_NAD_1927_NH = 32010;
	public static final int PCS_NAD_1927_NJ = 32011;
	public static final int PCS_NAD_1927_NM_E = 32012;
	public static final int PCS_NAD_1927_NM_C = 32013;
	public static final int PCS_NAD_1927_NM_W = 32014;
	public static final int PCS_NAD_1927_NY_E = 32015;
	public static final int PCS_NAD_1927_NY_C = 32016;
	public static final int PCS_NAD_1927_NY_W = 32017;
	public static final int PCS_NAD_1927_NY_LI = 32018;
	public static final int PCS_NAD_1927_NC = 32019;
	public static final int PCS_NAD_1927_ND_N = 32020;
	public static final int PCS_NAD_1927_ND_S = 32021;
	public static final int PCS_NAD_1927_OH_N = 32022;
	public static final int PCS_NAD_1927_OH_S = 32023;
	public static final int PCS_NAD_1927_OK_N = 32024;
	public static final int PCS_NAD_1927_OK_S = 32025;
	public static final int PCS_NAD_1927_OR_N = 32026;
	public static final int PCS_NAD_1927_OR_S = 32027;
	public static final int PCS_NAD_1927_PA_N = 32028;
	public static final int PCS_NAD_1927_PA_S = 32029;
	public static final int PCS_NAD_1927_RI = 32030;
	public static final int PCS_NAD_1927_SC_N = 32031;
	public static final int PCS_NAD_1927_SC_S = 32033;
	public static final int PCS_NAD_1927_SD_N = 32034;
	public static final int PCS_NAD_1927_SD_S = 32035;
	public static final int PCS_NAD_1927_TN = 32036;
	public static final int PCS_NAD_1927_TX_N = 32037;
	public static final int PCS_NAD_1927_TX_NC = 32038;
	public static final int PCS_NAD_1927_TX_C = 32039;
	public static final int PCS_NAD_1927_TX_SC = 32040;
	public static final int PCS_NAD_1927_TX_S = 32041;
	public static final int PCS_NAD_1927_UT_N = 32042;
	public static final int PCS_NAD_1927_UT_C = 32043;
	public static final int PCS_NAD_1927_UT_S = 32044;
	public static final int PCS_NAD_1927_VT = 32045;
	public static final int PCS_NAD_1927_VA_N = 32046;
	public static final int PCS_NAD_1927_VA_S = 32047;
	public static final int PCS_NAD_1927_WA_N = 32048;
	public static final int PCS_NAD_1927_WA_S = 32049;
	public static final int PCS_NAD_1927_WV_N = 32050;
	public static final int PCS_NAD_1927_WV_S = 32051;
	public static final int PCS_NAD_1927_WI_N = 32052;
	public static final int PCS_NAD_1927_WI_C = 32053;
	public static final int PCS_NAD_1927_WI_S = 32054;
	public static final int PCS_NAD_1927_WY_E = 32055;
	public static final int PCS_NAD_1927_WY_EC = 32056;
	public static final int PCS_NAD_1927_WY_WC = 32057;
	public static final int PCS_NAD_1927_WY_W = 32058;
	public static final int PCS_NAD_1927_PR = 32059;
	public static final int PCS_NAD_1927_VI = 32060;
	/**
	 * GU is the one NAD 1927 code outside the 26xxx and 320xx blocks. A range test such as 32001
	 * to 32077 for NAD 1927 would miss it, so any such classification has to list it separately.
	 */
	public static final int PCS_NAD_1927_GU = 65061;
	/**
	 * The BLM zone codes continue the 320xx block as 32060 plus the zone number; for example zone
	 * 15N is 32060 + 15 = 32075. Only zones 14 through 17 are declared.
	 */
	public static final int PCS_NAD_1927_BLM_14N = 32074;
	public static final int PCS_NAD_1927_BLM_15N = 32075;
	public static final int PCS_NAD_1927_BLM_16N = 32076;
	public static final int PCS_NAD_1927_BLM_17N = 32077;
	/**
	 * The NAD 1983 UTM codes are 26900 plus the zone number, for zones 3 through 23, exactly 200
	 * above the NAD 1927 code for the same zone: 26710 for NAD 1927 zone 10N becomes 26910 here.
	 * Zone 23N exists only in this datum's list.
	 */
	public static final int PCS_NAD_1983_UTM_3N = 26903;
	public static final int PCS_NAD_1983_UTM_4N = 26904;
	public static final int PCS_NAD_1983_UTM_5N = 26905;
	public static final int PCS_NAD_1983_UTM_6N = 26906;
	public static final int PCS_NAD_1983_UTM_7N = 26907;
	public static final int PCS_NAD_1983_UTM_8N = 26908;
	public static final int PCS_NAD_1983_UTM_9N = 26909;
	public static final int PCS_NAD_1983_UTM_10N = 26910;
	public static final int PCS_NAD_1983_UTM_11N = 26911;
	public static final int PCS_NAD_1983_UTM_12N = 26912;
	public static final int PCS_NAD_1983_UTM_13N = 26913;
	public static final int PCS_NAD_1983_UTM_14N = 26914;
	public static final int PCS_NAD_1983_UTM_15N = 26915;
	public static final int PCS_NAD_1983_UTM_16N = 26916;
	public static final int PCS_NAD_1983_UTM_17N = 26917;
	public static final int PCS_NAD_1983_UTM_18N = 26918;
	public static final int PCS_NAD_1983_UTM_19N = 26919;
	public static final int PCS_NAD_1983_UTM_20N = 26920;
	public static final int PCS_NAD_1983_UTM_21N = 26921;
	public static final int PCS_NAD_1983_UTM_22N = 26922;
	public static final int PCS_NAD_1983_UTM_23N = 26923;
	/**
	 * Most NAD 1983 state codes in the 269xx block are the NAD 1927 code plus 200; for example
	 * CA_I is 26741 + 200 = 26941 and MO_W is 26798 + 200 = 26998. CA_VII has no NAD 1983
	 * counterpart, so 26947 is not assigned and the run jumps from CA_VI 26946 to AZ_E 26948.
	 */
	public static final int PCS_NAD_1983_CA_I = 26941;
	public static final int PCS_NAD_1983_CA_II = 26942;
	public static final int PCS_NAD_1983_CA_III = 26943;
	public static final int PCS_NAD_1983_CA_IV = 26944;
	public static final int PCS_NAD_1983_CA_V = 26945;
	public static final int PCS_NAD_1983_CA_VI = 26946;
	public static final int PCS_NAD_1983_AZ_E = 26948;
	public static final int PCS_NAD_1983_AZ_C = 26949;
	public static final int PCS_NAD_1983_AZ_W = 26950;
	public static final int PCS_NAD_1983_AR_N = 26951;
	public static final int PCS_NAD_1983_AR_S = 26952;
	public static final int PCS_NAD_1983_CO_N = 26953;
	public static final int PCS_NAD_1983_CO_C = 26954;
	public static final int PCS_NAD_1983_CO_S = 26955;
	public static final int PCS_NAD_1983_CT = 26956;
	public static final int PCS_NAD_1983_DE = 26957;
	public static final int PCS_NAD_1983_FL_E = 26958;
	public static final int PCS_NAD_1983_FL_W = 26959;
	public static final int PCS_NAD_1983_FL_N = 26960;
	public static final int PCS_NAD_1983_HI_1 = 26961;
	public static final int PCS_NAD_1983_HI_2 = 26962;
	public static final int PCS_NAD_1983_HI_3 = 26963;
	public static final int PCS_NAD_1983_HI_4 = 26964;
	public static final int PCS_NAD_1983_HI_5 = 26965;
	public static final int PCS_NAD_1983_GA_E = 26966;
	public static final int PCS_NAD_1983_GA_W = 26967;
	public static final int PCS_NAD_1983_ID_E = 26968;
	public static final int PCS_NAD_1983_ID_C = 26969;
	public static final int PCS_NAD_1983_ID_W = 26970;
	public static final int PCS_NAD_1983_IL_E = 26971;
	public static final int PCS_NAD_1983_IL_W = 26972;
	public static final int PCS_NAD_1983_IN_E = 26973;
	public static final int PCS_NAD_1983_IN_W = 26974;
	public static final int PCS_NAD_1983_IA_N = 26975;
	public static final int PCS_NAD_1983_IA_S = 26976;
	public static final int PCS_NAD_1983_KS_N = 26977;
	public static final int PCS_NAD_1983_KS_S = 26978;
	public static final int PCS_NAD_1983_KY_N = 26979;
	public static final int PCS_NAD_1983_KY_S = 26980;
	public static final int PCS_NAD_1983_LA_N = 26981;
	public static final int PCS_NAD_1983_LA_S = 26982;
	public static final int PCS_NAD_1983_ME_E = 26983;
	public static final int PCS_NAD_1983_ME_W = 26984;
	public static final int PCS_NAD_1983_MD = 26985;
	public static final int PCS_NAD_1983_MA_M = 26986;
	public static final int PCS_NAD_1983_MA_I = 26987;
	public static final int PCS_NAD_1983_MI_N = 26988;
	public static final int PCS_NAD_1983_MI_C = 26989;
	public static final int PCS_NAD_1983_MI_S = 26990;
	public static final int PCS_NAD_1983_MN_N = 26991;
	public static final int PCS_NAD_1983_MN_C = 26992;
	public static final int PCS_NAD_1983_MN_S = 26993;
	public static final int PCS_NAD_1983_MS_E = 26994;
	public static final int PCS_NAD_1983_MS_W = 26995;
	public static final int PCS_NAD_1983_MO_E = 26996;
	public static final int PCS_NAD_1983_MO_C = 26997;
	public static final int PCS_NAD_1983_MO_W = 26998;
	/**
	 * The NAD 1983 codes in the 321xx block are the NAD 1927 code plus 100 where the state keeps
	 * the same zones: NV_E is 32007 + 100 = 32107 and WY_W is 32058 + 100 = 32158. States whose
	 * zones were merged, such as MT 32100, NE 32104 and SC 32133, have a single code, so the +100
	 * rule cannot be applied blindly to a NAD 1927 value.
	 */
	public static final int PCS_NAD_1983_MT = 32100;
	public static final int PCS_NAD_1983_NE = 32104;
	public static final int PCS_NAD_1983_NV_E = 32107;
	public static final int PCS_NAD_1983_NV_C = 32108;
	public static final int PCS_NAD_1983_NV_W = 32109;
	public static final int PCS_NAD_1983_NH = 32110;
	public static final int PCS_NAD_1983_NJ = 32111;
	public static final int PCS_NAD_1983_NM_E = 32112;
	public static final int PCS_NAD_1983_NM_C = 32113;
	public static final int PCS_NAD_1983_NM_W = 32114;
	public static final int PCS_NAD_1983_NY_E = 32115;
	public static final int PCS_NAD_1983_NY_C = 32116;
	public static final int PCS_NAD_1983_NY_W = 32117;
	public static final int PCS_NAD_1983_NY_LI = 32118;
	public static final int PCS_NAD_1983_NC = 32119;
	public static final int PCS_NAD_1983_ND_N = 32120;
	public static final int PCS_NAD_1983_ND_S = 32121;
	public static final int PCS_NAD_1983_OH_N = 32122;
	public static final int PCS_NAD_1983_OH_S = 32123;
	public static final int PCS_NAD_1983_OK_N = 32124;
	public static final int PCS_NAD_1983_OK_S = 32125;
	public static final int PCS_NAD_1983_OR_N = 32126;
	public static final int PCS_NAD_1983_OR_S = 32127;
	public static final int PCS_NAD_1983_PA_N = 32128;
	public static final int PCS_NAD_1983_PA_S = 32129;
	public static final int PCS_NAD_1983_RI = 32130;
	public static final int PCS_NAD_1983_SC = 32133;
	public static final int PCS_NAD_1983_SD_N = 32134;
	public static final int PCS_NAD_1983_SD_S = 32135;
	public static final int PCS_NAD_1983_TN = 32136;
	public static final int PCS_NAD_1983_TX_N = 32137;
	public static final int PCS_NAD_1983_TX_NC = 32138;
	public static final int PCS_NAD_1983_TX_C = 32139;
	public static final int PCS_NAD_1983_TX_SC = 32140;
	public static final int PCS_NAD_1983_TX_S = 32141;
	public static final int PCS_NAD_1983_UT_N = 32142;
	public static final int PCS_NAD_1983_UT_C = 32143;
	public static final int PCS_NAD_1983_UT_S = 32144;
	public static final int PCS_NAD_1983_VT = 32145;
	public static final int PCS_NAD_1983_VA_N = 32146;
	public static final int PCS_NAD_1983_VA_S = 32147;
	public static final int PCS_NAD_1983_WA_N = 32148;
	public static final int PCS_NAD_1983_WA_S = 32149;
	public static final int PCS_NAD_1983_WV_N = 32150;
	public static final int PCS_NAD_1983_WV_S = 32151;
	public static final int PCS_NAD_1983_WI_N = 32152;
	public static final int PCS_NAD_1983_WI_C = 32153;
	public static final int PCS_NAD_1983_WI_S = 32154;
	public static final int PCS_NAD_1983_WY_E = 32155;
	public static final int PCS_NAD_1983_WY_EC = 32156;
	public static final int PCS_NAD_1983_WY_WC = 32157;
	public static final int PCS_NAD_1983_WY_W = 32158;
	/**
	 * PR_VI and GU close the NAD 1983 list; GU follows the same +100 step as the 321xx block,
	 * 65061 + 100 = 65161, even though it lies outside that block.
	 */
	public static final int PCS_NAD_1983_PR_VI = 32161;
	public static final int PCS_NAD_1983_GU = 65161;
	/**
	 * The WGS 1972 northern UTM codes are 32200 plus the zone number for all zones 1 through 60;
	 * zone 33N is 32200 + 33 = 32233.
	 */
	public static final int PCS_WGS_1972_UTM_1N = 32201;
	public static final int PCS_WGS_1972_UTM_2N = 32202;
	public static final int PCS_WGS_1972_UTM_3N = 32203;
	public static final int PCS_WGS_1972_UTM_4N = 32204;
	public static final int PCS_WGS_1972_UTM_5N = 32205;
	public static final int PCS_WGS_1972_UTM_6N = 32206;
	public static final int PCS_WGS_1972_UTM_7N = 32207;
	public static final int PCS_WGS_1972_UTM_8N = 32208;
	public static final int PCS_WGS_1972_UTM_9N = 32209;
	public static final int PCS_WGS_1972_UTM_10N = 32210;
	public static final int PCS_WGS_1972_UTM_11N = 32211;
	public static final int PCS_WGS_1972_UTM_12N = 32212;
	public static final int PCS_WGS_1972_UTM_13N = 32213;
	public static final int PCS_WGS_1972_UTM_14N = 32214;
	public static final int PCS_WGS_1972_UTM_15N = 32215;
	public static final int PCS_WGS_1972_UTM_16N = 32216;
	public static final int PCS_WGS_1972_UTM_17N = 32217;
	public static final int PCS_WGS_1972_UTM_18N = 32218;
	public static final int PCS_WGS_1972_UTM_19N = 32219;
	public static final int PCS_WGS_1972_UTM_20N = 32220;
	public static final int PCS_WGS_1972_UTM_21N = 32221;
	public static final int PCS_WGS_1972_UTM_22N = 32222;
	public static final int PCS_WGS_1972_UTM_23N = 32223;
	public static final int PCS_WGS_1972_UTM_24N = 32224;
	public static final int PCS_WGS_1972_UTM_25N = 32225;
	public static final int PCS_WGS_1972_UTM_26N = 32226;
	public static final int PCS_WGS_1972_UTM_27N = 32227;
	public static final int PCS_WGS_1972_UTM_28N = 32228;
	public static final int PCS_WGS_1972_UTM_29N = 32229;
	public static final int PCS_WGS_1972_UTM_30N = 32230;
	public static final int PCS_WGS_1972_UTM_31N = 32231;
	public static final int PCS_WGS_1972_UTM_32N = 32232;
	public static final int PCS_WGS_1972_UTM_33N = 32233;
	public static final int PCS_WGS_1972_UTM_34N = 32234;
	public static final int PCS_WGS_1972_UTM_35N = 32235;
	public static final int PCS_WGS_1972_UTM_36N = 32236;
	public static final int PCS_WGS_1972_UTM_37N = 32237;
	public static final int PCS_WGS_1972_UTM_38N = 32238;
	public static final int PCS_WGS_1972_UTM_39N = 32239;
	public static final int PCS_WGS_1972_UTM_40N = 32240;
	public static final int PCS_WGS_1972_UTM_41N = 32241;
	public static final int PCS_WGS_1972_UTM_42N = 32242;
	public static final int PCS_WGS_1972_UTM_43N = 32243;
	public static final int PCS_WGS_1972_UTM_44N = 32244;
	public static final int PCS_WGS_1972_UTM_45N = 32245;
	public static final int PCS_WGS_1972_UTM_46N = 32246;
	public static final int PCS_WGS_1972_UTM_47N = 32247;
	public static final int PCS_WGS_1972_UTM_48N = 32248;
	public static final int PCS_WGS_1972_UTM_49N = 32249;
	public static final int PCS_WGS_1972_UTM_50N = 32250;
	public static final int PCS_WGS_1972_UTM_51N = 32251;
	public static final int PCS_WGS_1972_UTM_52N = 32252;
	public static final int PCS_WGS_1972_UTM_53N = 32253;
	public static final int PCS_WGS_1972_UTM_54N = 32254;
	public static final int PCS_WGS_1972_UTM_55N = 32255;
	public static final int PCS_WGS_1972_UTM_56N = 32256;
	public static final int PCS_WGS_1972_UTM_57N = 32257;
	public static final int PCS_WGS_1972_UTM_58N = 32258;
	public static final int PCS_WGS_1972_UTM_59N = 32259;
	public static final int PCS_WGS_1972_UTM_60N = 32260;
	/**
	 * The WGS 1972 southern codes are 32300 plus the zone number, 100 above the northern code of
	 * the same zone; zone 33S is 32333.
	 */
	public static final int PCS_WGS_1972_UTM_1S = 32301;
	public static final int PCS_WGS_1972_UTM_2S = 32302;
	public static final int PCS_WGS_1972_UTM_3S = 32303;
	public static final int PCS_WGS_1972_UTM_4S = 32304;
	public static final int PCS_WGS_1972_UTM_5S = 32305;
	public static final int PCS_WGS_1972_UTM_6S = 32306;
	public static final int PCS_WGS_1972_UTM_7S = 32307;
	public static final int PCS_WGS_1972_UTM_8S = 32308;
	public static final int PCS_WGS_1972_UTM_9S = 32309;
	public static final int PCS_WGS_1972_UTM_10S = 32310;
	public static final int PCS_WGS_1972_UTM_11S = 32311;
	public static final int PCS_WGS_1972_UTM_12S = 32312;
	public static final int PCS_WGS_1972_UTM_13S = 32313;
	public static final int PCS_WGS_1972_UTM_14S = 32314;
	public static final int PCS_WGS_1972_UTM_15S = 32315;
	public static final int PCS_WGS_1972_UTM_16S = 32316;
	public static final int PCS_WGS_1972_UTM_17S = 32317;
	public static final int PCS_WGS_1972_UTM_18S = 32318;
	public static final int PCS_WGS_1972_UTM_19S = 32319;
	public static final int PCS_WGS_1972_UTM_20S = 32320;
	public static final int PCS_WGS_1972_UTM_21S = 32321;
	public static final int PCS_WGS_1972_UTM_22S = 32322;
	public static final int PCS_WGS_1972_UTM_23S = 32323;
	public static final int PCS_WGS_1972_UTM_24S = 32324;
	public static final int PCS_WGS_1972_UTM_25S = 32325;
	public static final int PCS_WGS_1972_UTM_26S = 32326;
	public static final int PCS_WGS_1972_UTM_27S = 32327;
	public static final int PCS_WGS_1972_UTM_28S = 32328;
	public static final int PCS_WGS_1972_UTM_29S = 32329;
	public static final int PCS_WGS_1972_UTM_30S = 32330;
	public static final int PCS_WGS_1972_UTM_31S = 32331;
	public static final int PCS_WGS_1972_UTM_32S = 32332;
	public static final int PCS_WGS_1972_UTM_33S = 32333;
	public static final int PCS_WGS_1972_UTM_34S = 32334;
	public static final int PCS_WGS_1972_UTM_35S = 32335;
	public static final int PCS_WGS_1972_UTM_36S = 32336;
	public static final int PCS_WGS_1972_UTM_37S = 32337;
	public static final int PCS_WGS_1972_UTM_38S = 32338;
	public static final int PCS_WGS_1972_UTM_39S = 32339;
	public static final int PCS_WGS_1972_UTM_40S = 32340;
	public static final int PCS_WGS_1972_UTM_41S = 32341;
	public static final int PCS_WGS_1972_UTM_42S = 32342;
	public static final int PCS_WGS_1972_UTM_43S = 32343;
	public static final int PCS_WGS_1972_UTM_44S = 32344;
	public static final int PCS_WGS_1972_UTM_45S = 32345;
	public static final int PCS_WGS_1972_UTM_46S = 32346;
	public static final int PCS_WGS_1972_UTM_47S = 32347;
	public static final int PCS_WGS_1972_UTM_48S = 32348;
	public static final int PCS_WGS_1972_UTM_49S = 32349;
	public static final int PCS_WGS_1972_UTM_50S = 32350;
	public static final int PCS_WGS_1972_UTM_51S = 32351;
	public static final int PCS_WGS_1972_UTM_52S = 32352;
	public static final int PCS_WGS_1972_UTM_53S = 32353;
	public static final int PCS_WGS_1972_UTM_54S = 32354;
	public static final int PCS_WGS_1972_UTM_55S = 32355;
	public static final int PCS_WGS_1972_UTM_56S = 32356;
	public static final int PCS_WGS_1972_UTM_57S = 32357;
	public static final int PCS_WGS_1972_UTM_58S = 32358;
	public static final int PCS_WGS_1972_UTM_59S = 32359;
	public static final int PCS_WGS_1972_UTM_60S = 32360;
	/**
	 * The WGS 1984 southern codes are 32700 plus the zone number, for zones 1 through 60. They are
	 * declared before the northern ones, but declaration order has no effect on the values.
	 */
	public static final int PCS_WGS_1984_UTM_1S = 32701;
	public static final int PCS_WGS_1984_UTM_2S = 32702;
	public static final int PCS_WGS_1984_UTM_3S = 32703;
	public static final int PCS_WGS_1984_UTM_4S = 32704;
	public static final int PCS_WGS_1984_UTM_5S = 32705;
	public static final int PCS_WGS_1984_UTM_6S = 32706;
	public static final int PCS_WGS_1984_UTM_7S = 32707;
	public static final int PCS_WGS_1984_UTM_8S = 32708;
	public static final int PCS_WGS_1984_UTM_9S = 32709;
	public static final int PCS_WGS_1984_UTM_10S = 32710;
	public static final int PCS_WGS_1984_UTM_11S = 32711;
	public static final int PCS_WGS_1984_UTM_12S = 32712;
	public static final int PCS_WGS_1984_UTM_13S = 32713;
	public static final int PCS_WGS_1984_UTM_14S = 32714;
	public static final int PCS_WGS_1984_UTM_15S = 32715;
	public static final int PCS_WGS_1984_UTM_16S = 32716;
	public static final int PCS_WGS_1984_UTM_17S = 32717;
	public static final int PCS_WGS_1984_UTM_18S = 32718;
	public static final int PCS_WGS_1984_UTM_19S = 32719;
	public static final int PCS_WGS_1984_UTM_20S = 32720;
	public static final int PCS_WGS_1984_UTM_21S = 32721;
	public static final int PCS_WGS_1984_UTM_22S = 32722;
	public static final int PCS_WGS_1984_UTM_23S = 32723;
	public static final int PCS_WGS_1984_UTM_24S = 32724;
	public static final int PCS_WGS_1984_UTM_25S = 32725;
	public static final int PCS_WGS_1984_UTM_26S = 32726;
	public static final int PCS_WGS_1984_UTM_27S = 32727;
	public static final int PCS_WGS_1984_UTM_28S = 32728;
	public static final int PCS_WGS_1984_UTM_29S = 32729;
	public static final int PCS_WGS_1984_UTM_30S = 32730;
	public static final int PCS_WGS_1984_UTM_31S = 32731;
	public static final int PCS_WGS_1984_UTM_32S = 32732;
	public static final int PCS_WGS_1984_UTM_33S = 32733;
	public static final int PCS_WGS_1984_UTM_34S = 32734;
	public static final int PCS_WGS_1984_UTM_35S = 32735;
	public static final int PCS_WGS_1984_UTM_36S = 32736;
	public static final int PCS_WGS_1984_UTM_37S = 32737;
	public static final int PCS_WGS_1984_UTM_38S = 32738;
	public static final int PCS_WGS_1984_UTM_39S = 32739;
	public static final int PCS_WGS_1984_UTM_40S = 32740;
	public static final int PCS_WGS_1984_UTM_41S = 32741;
	public static final int PCS_WGS_1984_UTM_42S = 32742;
	public static final int PCS_WGS_1984_UTM_43S = 32743;
	public static final int PCS_WGS_1984_UTM_44S = 32744;
	public static final int PCS_WGS_1984_UTM_45S = 32745;
	public static final int PCS_WGS_1984_UTM_46S = 32746;
	public static final int PCS_WGS_1984_UTM_47S = 32747;
	public static final int PCS_WGS_1984_UTM_48S = 32748;
	public static final int PCS_WGS_1984_UTM_49S = 32749;
	public static final int PCS_WGS_1984_UTM_50S = 32750;
	public static final int PCS_WGS_1984_UTM_51S = 32751;
	public static final int PCS_WGS_1984_UTM_52S = 32752;
	public static final int PCS_WGS_1984_UTM_53S = 32753;
	public static final int PCS_WGS_1984_UTM_54S = 32754;
	public static final int PCS_WGS_1984_UTM_55S = 32755;
	public static final int PCS_WGS_1984_UTM_56S = 32756;
	public static final int PCS_WGS_1984_UTM_57S = 32757;
	public static final int PCS_WGS_1984_UTM_58S = 32758;
	public static final int PCS_WGS_1984_UTM_59S = 32759;
	public static final int PCS_WGS_1984_UTM_60S = 32760;
	/**
	 * The WGS 1984 northern codes are 32600 plus the zone number; zone 50N is 32600 + 50 = 32650.
	 * A zone's northern and southern codes differ by exactly 100, so 32650 and 32750 name the same
	 * zone in the two hemispheres.
	 */
	public static final int PCS_WGS_1984_UTM_1N = 32601;
	public static final int PCS_WGS_1984_UTM_2N = 32602;
	public static final int PCS_WGS_1984_UTM_3N = 32603;
	public static final int PCS_WGS_1984_UTM_4N = 32604;
	public static final int PCS_WGS_1984_UTM_5N = 32605;
	public static final int PCS_WGS_1984_UTM_6N = 32606;
	public static final int PCS_WGS_1984_UTM_7N = 32607;
	public static final int PCS_WGS_1984_UTM_8N = 32608;
	public static final int PCS_WGS_1984_UTM_9N = 32609;
	public static final int PCS_WGS_1984_UTM_10N = 32610;
	public static final int PCS_WGS_1984_UTM_11N = 32611;
	public static final int PCS_WGS_1984_UTM_12N = 32612;
	public static final int PCS_WGS_1984_UTM_13N = 32613;
	public static final int PCS_WGS_1984_UTM_14N = 32614;
	public static final int PCS_WGS_1984_UTM_15N = 32615;
	public static final int PCS_WGS_1984_UTM_16N = 32616;
	public static final int PCS_WGS_1984_UTM_17N = 32617;
	public static final int PCS_WGS_1984_UTM_18N = 32618;
	public static final int PCS_WGS_1984_UTM_19N = 32619;
	public static final int PCS_WGS_1984_UTM_20N = 32620;
	public static final int PCS_WGS_1984_UTM_21N = 32621;
	public static final int PCS_WGS_1984_UTM_22N = 32622;
	public static final int PCS_WGS_1984_UTM_23N = 32623;
	public static final int PCS_WGS_1984_UTM_24N = 32624;
	public static final int PCS_WGS_1984_UTM_25N = 32625;
	public static final int PCS_WGS_1984_UTM_26N = 32626;
	public static final int PCS_WGS_1984_UTM_27N = 32627;
	public static final int PCS_WGS_1984_UTM_28N = 32628;
	public static final int PCS_WGS_1984_UTM_29N = 32629;
	public static final int PCS_WGS_1984_UTM_30N = 32630;
	public static final int PCS_WGS_1984_UTM_31N = 32631;
	public static final int PCS_WGS_1984_UTM_32N = 32632;
	public static final int PCS_WGS_1984_UTM_33N = 32633;
	public static final int PCS_WGS_1984_UTM_34N = 32634;
	public static final int PCS_WGS_1984_UTM_35N = 32635;
	public static final int PCS_WGS_1984_UTM_36N = 32636;
	public static final int PCS_WGS_1984_UTM_37N = 32637;
	public static final int PCS_WGS_1984_UTM_38N = 32638;
	public static final int PCS_WGS_1984_UTM_39N = 32639;
	public static final int PCS_WGS_1984_UTM_40N = 32640;
	public static final int PCS_WGS_1984_UTM_41N = 32641;
	public static final int PCS_WGS_1984_UTM_42N = 32642;
	public static final int PCS_WGS_1984_UTM_43N = 32643;
	public static final int PCS_WGS_1984_UTM_44N = 32644;
	public static final int PCS_WGS_1984_UTM_45N = 32645;
	public static final int PCS_WGS_1984_UTM_46N = 32646;
	public static final int PCS_WGS_1984_UTM_47N = 32647;
	public static final int PCS_WGS_1984_UTM_48N = 32648;
	public static final int PCS_WGS_1984_UTM_49N = 32649;
	public static final int PCS_WGS_1984_UTM_50N = 32650;
	public static final int PCS_WGS_1984_UTM_51N = 32651;
	public static final int PCS_WGS_1984_UTM_52N = 32652;
	public static final int PCS_WGS_1984_UTM_53N = 32653;
	public static final int PCS_WGS_1984_UTM_54N = 32654;
	public static final int PCS_WGS_1984_UTM_55N = 32655;
	public static final int PCS_WGS_1984_UTM_56N = 32656;
	public static final int PCS_WGS_1984_UTM_57N = 32657;
	public static final int PCS_WGS_1984_UTM_58N = 32658;
	public static final int PCS_WGS_1984_UTM_59N = 32659;
	public static final int PCS_WGS_1984_UTM_60N = 32660;
	/**
	 * World Mercator on WGS 1984 is one of the few codes below 4000, separate from the 326xx and
	 * 327xx UTM blocks.
	 */
	public static final int PCS_WGS_1984_WORLD_MERCATOR = 3395;
	/**
	 * The Timbalai UTM codes are 29800 plus the zone number (29849, 29850); the Borneo RSO code
	 * 23130 is unrelated to that pattern.
	 */
	public static final int PCS_TIMBALAI_1948_UTM_49N = 29849;
	public static final int PCS_TIMBALAI_1948_UTM_50N = 29850;
	public static final int PCS_TIMBALAI_1948_RSO_BORNEO = 23130;
	public static final int PCS_JAPAN_PLATE_ZONE_I = 32786;
	public static final int PCS_JAPAN_PLATE_ZONE_II = 32787;
	public static final int PCS_JAPAN_PLATE_ZONE_III = 32788;
	public static final int PCS_JAPAN_PLATE_ZONE_IV = 32789;
	public static final int PCS_JAPAN_PLATE_ZONE_V = 32790;
	public static final int PCS_JAPAN_PLATE_ZONE_VI = 32791;
	public static final int PCS_JAPAN_PLATE_ZONE_VII = 32792;
	public static final int PCS_JAPAN_PLATE_ZONE_VIII = 32793;
	public static final int PCS_JAPAN_PLATE_ZONE_IX = 32794;
	public static final int PCS_JAPAN_PLATE_ZONE_X = 32795;
	public static final int PCS_JAPAN_PLATE_ZONE_XI = 32796;
	public static final int PCS_JAPAN_PLATE_ZONE_XII = 32797;
	public static final int PCS_JAPAN_PLATE_ZONE_XIII = 32798;
	public static final int PCS_JAPAN_PLATE_ZONE_XIV = 32800;
	public static final int PCS_JAPAN_PLATE_ZONE_XV = 32801;
	public static final int PCS_JAPAN_PLATE_ZONE_XVI = 32802;
	public static final int PCS_JAPAN_PLATE_ZONE_XVII = 32803;
	public static final int PCS_JAPAN_PLATE_ZONE_XVIII = 32804;
	public static final int PCS_JAPAN_PLATE_ZONE_XIX = 32805;
	/**
	 * The Japan UTM codes are 32755 plus the zone number: zone 51 is 32755 + 51 = 32806 and zone
	 * 56 is 32811. They follow straight after plate zone XIX at 32805.
	 */
	public static final int PCS_JAPAN_UTM_51 = 32806;
	public static final int PCS_JAPAN_UTM_52 = 32807;
	public static final int PCS_JAPAN_UTM_53 = 32808;
	public static final int PCS_JAPAN_UTM_54 = 32809;
	public static final int PCS_JAPAN_UTM_55 = 32810;
	public static final int PCS_JAPAN_UTM_56 = 32811;
	public static final int PCS_TOKYO_PLATE_ZONE_I = 32761;
	public static final int PCS_TOKYO_PLATE_ZONE_II = 32762;
	public static final int PCS_TOKYO_PLATE_ZONE_III = 32763;
	public static final int PCS_TOKYO_PLATE_ZONE_IV = 32764;
	public static final int PCS_TOKYO_PLATE_ZONE_V = 32765;
	public static final int PCS_TOKYO_PLATE_ZONE_VI = 32766;
	public static final int PCS_TOKYO_PLATE_ZONE_VII = 32767;
	public static final int PCS_TOKYO_PLATE_ZONE_VIII = 32768;
	public static final int PCS_TOKYO_PLATE_ZONE_IX = 32769;
	public static final int PCS_TOKYO_PLATE_ZONE_X = 32770;
	public static final int PCS_TOKYO_PLATE_ZONE_XI = 32771;
	public static final int PCS_TOKYO_PLATE_ZONE_XII = 32772;
	public static final int PCS_TOKYO_PLATE_ZONE_XIII = 32773;
	public static final int PCS_TOKYO_PLATE_ZONE_XIV = 32774;
	public static final int PCS_TOKYO_PLATE_ZONE_XV = 32775;
	public static final int PCS_TOKYO_PLATE_ZONE_XVI = 32776;
	public static final int PCS_TOKYO_PLATE_ZONE_XVII = 32777;
	public static final int PCS_TOKYO_PLATE_ZONE_XVIII = 32778;
	public static final int PCS_TOKYO_PLATE_ZONE_XIX = 32779;
	/**
	 * The Tokyo UTM codes are 32729 plus the zone number: zone 51 is 32780 and zone 56 is 32785,
	 * which leaves 32786 free for Japan plate zone I.
	 */
	public static final int PCS_TOKYO_UTM_51 = 32780;
	public static final int PCS_TOKYO_UTM_52 = 32781;
	public static final int PCS_TOKYO_UTM_53 = 32782;
	public static final int PCS_TOKYO_UTM_54 = 32783;
	public static final int PCS_TOKYO_UTM_55 = 32784;
	public static final int PCS_TOKYO_UTM_56 = 32785;
	public static final int PCS_OSGB_1936_BRITISH_GRID = 27700;
	/**
	 * The ETRS 1989 UTM codes are 25800 plus the zone number, for zones 28 through 38; zone 32N is
	 * 25832.
	 */
	public static final int PCS_ETRS_1989_UTM_28N = 25828;
	public static final int PCS_ETRS_1989_UTM_29N = 25829;
	public static final int PCS_ETRS_1989_UTM_30N = 25830;
	public static final int PCS_ETRS_1989_UTM_31N = 25831;
	public static final int PCS_ETRS_1989_UTM_32N = 25832;
	public static final int PCS_ETRS_1989_UTM_33N = 25833;
	public static final int PCS_ETRS_1989_UTM_34N = 25834;
	public static final int PCS_ETRS_1989_UTM_35N = 25835;
	public static final int PCS_ETRS_1989_UTM_36N = 25836;
	public static final int PCS_ETRS_1989_UTM_37N = 25837;
	public static final int PCS_ETRS_1989_UTM_38N = 25838;
	/**
	 * The GDA 1994 MGA codes are 28300 plus the zone number, for zones 48 through 58; zone 55 is
	 * 28355.
	 */
	public static final int PCS_GDA_1994_MGA_48 = 28348;
	public static final int PCS_GDA_1994_MGA_49 = 28349;
	public static final int PCS_GDA_1994_MGA_50 = 28350;
	public static final int PCS_GDA_1994_MGA_51 = 28351;
	public static final int PCS_GDA_1994_MGA_52 = 28352;
	public static final int PCS_GDA_1994_MGA_53 = 28353;
	public static final int PCS_GDA_1994_MGA_54 = 28354;
	public static final int PCS_GDA_1994_MGA_55 = 28355;
	public static final int PCS_GDA_1994_MGA_56 = 28356;
	public static final int PCS_GDA_1994_MGA_57 = 28357;
	public static final int PCS_GDA_1994_MGA_58 = 28358;
	/**
	 * The AGD 1966 AMG codes are 20200 plus the zone number, and the AGD 1984 codes below are
	 * 20300 plus the same zone number. Both lists cover zones 48 through 58, so the two datums'
	 * codes for one zone differ by 100, for example 20255 and 20355 for zone 55.
	 */
	public static final int PCS_AGD_1966_AMG_48 = 20248;
	public static final int PCS_AGD_1966_AMG_49 = 20249;
	public static final int PCS_AGD_1966_AMG_50 = 20250;
	public static final int PCS_AGD_1966_AMG_51 = 20251;
	public static final int PCS_AGD_1966_AMG_52 = 20252;
	public static final int PCS_AGD_1966_AMG_53 = 20253;
	public static final int PCS_AGD_1966_AMG_54 = 20254;
	public static final int PCS_AGD_1966_AMG_55 = 20255;
	public static final int PCS_AGD_1966_AMG_56 = 20256;
	public static final int PCS_AGD_1966_AMG_57 = 20257;
	public static final int PCS_AGD_1966_AMG_58 = 20258;
	public static final int PCS_AGD_1984_AMG_48 = 20348;
	public static final int PCS_AGD_1984_AMG_49 = 20349;
	public static final int PCS_AGD_1984_AMG_50 = 20350;
	public static final int PCS_AGD_1984_AMG_51 = 20351;
	public static final int PCS_AGD_1984_AMG_52 = 20352;
	public static final int PCS_AGD_1984_AMG_53 = 20353;
	public static final int PCS_AGD_1984_AMG_54 = 20354;
	public static final int PCS_AGD_1984_AMG_55 = 20355;
	public static final int PCS_AGD_1984_AMG_56 = 20356;
	public static final int PCS_AGD_1984_AMG_57 = 20357;
	public static final int PCS_AGD_1984_AMG_58 = 20358;
	/**
	 * The Beijing 1954 3-degree GK codes are 2376 plus the zone number, for zones 25 through 45:
	 * zone 25 is 2401 and zone 45 is 2421. The N variants that follow are 2397 plus the zone
	 * number, 21 higher than the plain code, so zone 25N is 2422 and zone 45N is 2442.
	 */
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_25 = 2401;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_26 = 2402;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_27 = 2403;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_28 = 2404;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_29 = 2405;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_30 = 2406;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_31 = 2407;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_32 = 2408;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_33 = 2409;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_34 = 2410;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_35 = 2411;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_36 = 2412;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_37 = 2413;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_38 = 2414;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_39 = 2415;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_40 = 2416;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_41 = 2417;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_42 = 2418;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_43 = 2419;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_44 = 2420;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_45 = 2421;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_25N = 2422;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_26N = 2423;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_27N = 2424;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_28N = 2425;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_29N = 2426;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_30N = 2427;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_31N = 2428;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_32N = 2429;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_33N = 2430;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_34N = 2431;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_35N = 2432;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_36N = 2433;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_37N = 2434;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_38N = 2435;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_39N = 2436;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_40N = 2437;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_41N = 2438;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_42N = 2439;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_43N = 2440;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_44N = 2441;
	public static final int PCS_BEIJING_1954_3_DEGREE_GK_45N = 2442;
	/**
	 * The Beijing 1954 GK codes for zones 13 through 23 are 21400 plus the zone number. The N
	 * variants are 21460 plus the zone number, so zone 13N is 21473 and zone 23N is 21483; the
	 * plain and N codes of one zone differ by 60.
	 */
	public static final int PCS_BEIJING_1954_GK_13 = 21413;
	public static final int PCS_BEIJING_1954_GK_14 = 21414;
	public static final int PCS_BEIJING_1954_GK_15 = 21415;
	public static final int PCS_BEIJING_1954_GK_16 = 21416;
	public static final int PCS_BEIJING_1954_GK_17 = 21417;
	public static final int PCS_BEIJING_1954_GK_18 = 21418;
	public static final int PCS_BEIJING_1954_GK_19 = 21419;
	public static final int PCS_BEIJING_1954_GK_20 = 21420;
	public static final int PCS_BEIJING_1954_GK_21 = 21421;
	public static final int PCS_BEIJING_1954_GK_22 = 21422;
	public static final int PCS_BEIJING_1954_GK_23 = 21423;
	public static final int PCS_BEIJING_1954_GK_13N = 21473;
	public static final int PCS_BEIJING_1954_GK_14N = 21474;
	public static final int PCS_BEIJING_1954_GK_15N = 21475;
	public static final int PCS_BEIJING_1954_GK_16N = 21476;
	public static final int PCS_BEIJING_1954_GK_17N = 21477;
	public static final int PCS_BEIJING_1954_GK_18N = 21478;
	public static final int PCS_BEIJING_1954_GK_19N = 21479;
	public static final int PCS_BEIJING_1954_GK_20N = 21480;
	public static final int PCS_BEIJING_1954_GK_21N = 21481;
	public static final int PCS_BEIJING_1954_GK_22N = 21482;
	public static final int PCS_BEIJING_1954_GK_23N = 21483;
	/**
	 * The Xian 1980 3-degree GK codes are 2324 plus the zone number (zone 25 is 2349, zone 45 is
	 * 2369). The N variants are 2345 plus the zone number (25N is 2370, 45N is 2390), so as with
	 * Beijing the N code is 21 higher than the plain one.
	 */
	public static final int PCS_XIAN_1980_3_DEGREE_GK_25 = 2349;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_26 = 2350;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_27 = 2351;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_28 = 2352;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_29 = 2353;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_30 = 2354;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_31 = 2355;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_32 = 2356;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_33 = 2357;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_34 = 2358;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_35 = 2359;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_36 = 2360;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_37 = 2361;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_38 = 2362;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_39 = 2363;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_40 = 2364;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_41 = 2365;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_42 = 2366;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_43 = 2367;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_44 = 2368;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_45 = 2369;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_25N = 2370;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_26N = 2371;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_27N = 2372;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_28N = 2373;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_29N = 2374;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_30N = 2375;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_31N = 2376;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_32N = 2377;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_33N = 2378;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_34N = 2379;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_35N = 2380;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_36N = 2381;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_37N = 2382;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_38N = 2383;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_39N = 2384;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_40N = 2385;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_41N = 2386;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_42N = 2387;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_43N = 2388;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_44N = 2389;
	public static final int PCS_XIAN_1980_3_DEGREE_GK_45N = 2390;
	/**
	 * The Xian 1980 GK codes for zones 13 through 23 are 2314 plus the zone number (13 is 2327, 23
	 * is 2337), and the N variants are 2325 plus the zone number (13N is 2338, 23N is 2348). This
	 * block ends at 2348, directly below the 3-degree block that starts at 2349.
	 */
	public static final int PCS_XIAN_1980_GK_13 = 2327;
	public static final int PCS_XIAN_1980_GK_14 = 2328;
	public static final int PCS_XIAN_1980_GK_15 = 2329;
	public static final int PCS_XIAN_1980_GK_16 = 2330;
	public static final int PCS_XIAN_1980_GK_17 = 2331;
	public static final int PCS_XIAN_1980_GK_18 = 2332;
	public static final int PCS_XIAN_1980_GK_19 = 2333;
	public static final int PCS_XIAN_1980_GK_20 = 2334;
	public static final int PCS_XIAN_1980_GK_21 = 2335;
	public static final int PCS_XIAN_1980_GK_22 = 2336;
	public static final int PCS_XIAN_1980_GK_23 = 2337;
	public static final int PCS_XIAN_1980_GK_13N = 2338;
	public static final int PCS_XIAN_1980_GK_14N = 2339;
	public static final int PCS_XIAN_1980_GK_15N = 2340;
	public static final int PCS_XIAN_1980_GK_16N = 2341;
	public static final int PCS_XIAN_1980_GK_17N = 2342;
	public static final int PCS_XIAN_1980_GK_18N = 2343;
	public static final int PCS_XIAN_1980_GK_19N = 2344;
	public static final int PCS_XIAN_1980_GK_20N = 2345;
	public static final int PCS_XIAN_1980_GK_21N = 2346;
	public static final int PCS_XIAN_1980_GK_22N = 2347;
	public static final int PCS_XIAN_1980_GK_23N = 2348;
	/**
	 * The China 2000 3-degree GK codes are 21600 plus the zone number (zone 25 is 21625), and the
	 * N variants are 21650 plus the zone number (25N is 21675, 45N is 21695). The gap between
	 * plain and N is 50 here, not the 21 used by the Beijing and Xian 3-degree lists.
	 */
	public static final int PCS_CHINA_2000_3_DEGREE_GK_25 = 21625;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_26 = 21626;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_27 = 21627;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_28 = 21628;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_29 = 21629;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_30 = 21630;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_31 = 21631;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_32 = 21632;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_33 = 21633;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_34 = 21634;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_35 = 21635;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_36 = 21636;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_37 = 21637;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_38 = 21638;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_39 = 21639;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_40 = 21640;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_41 = 21641;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_42 = 21642;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_43 = 21643;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_44 = 21644;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_45 = 21645;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_25N = 21675;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_26N = 21676;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_27N = 21677;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_28N = 21678;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_29N = 21679;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_30N = 21680;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_31N = 21681;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_32N = 21682;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_33N = 21683;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_34N = 21684;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_35N = 21685;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_36N = 21686;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_37N = 21687;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_38N = 21688;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_39N = 21689;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_40N = 21690;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_41N = 21691;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_42N = 21692;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_43N = 21693;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_44N = 21694;
	public static final int PCS_CHINA_2000_3_DEGREE_GK_45N = 21695;
	/**
	 * The China 2000 GK codes for zones 13 through 23 are 21500 plus the zone number, and the N
	 * variants are 21560 plus the zone number (13N is 21573). The plain list begins at 21513, so
	 * it does not reach 21500, which PCS_BELGE_LAMBERT_1950 uses.
	 */
	public static final int PCS_CHINA_2000_GK_13 = 21513;
	public static final int PCS_CHINA_2000_GK_14 = 21514;
	public static final int PCS_CHINA_2000_GK_15 = 21515;
	public static final int PCS_CHINA_2000_GK_16 = 21516;
	public static final int PCS_CHINA_2000_GK_17 = 21517;
	public static final int PCS_CHINA_2000_GK_18 = 21518;
	public static final int PCS_CHINA_2000_GK_19 = 21519;
	public static final int PCS_CHINA_2000_GK_20 = 21520;
	public static final int PCS_CHINA_2000_GK_21 = 21521;
	public static final int PCS_CHINA_2000_GK_22 = 21522;
	public static final int PCS_CHINA_2000_GK_23 = 21523;
	public static final int PCS_CHINA_2000_GK_13N = 21573;
	public static final int PCS_CHINA_2000_GK_14N = 21574;
	public static final int PCS_CHINA_2000_GK_15N = 21575;
	public static final int PCS_CHINA_2000_GK_16N = 21576;
	public static final int PCS_CHINA_2000_GK_17N = 21577;
	public static final int PCS_CHINA_2000_GK_18N = 21578;
	public static final int PCS_CHINA_2000_GK_19N = 21579;
	public static final int PCS_CHINA_2000_GK_20N = 21580;
	public static final int PCS_CHINA_2000_GK_21N = 21581;
	public static final int PCS_CHINA_2000_GK_22N = 21582;
	public static final int PCS_CHINA_2000_GK_23N = 21583;
	/**
	 * The Pulkovo 1942 GK codes are 28400 plus the zone number, for zones 4 through 32 (zone 4 is
	 * 28404). The N variants are 28460 plus the zone number, so 4N is 28464 and 32N is 28492.
	 */
	public static final int PCS_PULKOVO_1942_GK_4 = 28404;
	public static final int PCS_PULKOVO_1942_GK_5 = 28405;
	public static final int PCS_PULKOVO_1942_GK_6 = 28406;
	public static final int PCS_PULKOVO_1942_GK_7 = 28407;
	public static final int PCS_PULKOVO_1942_GK_8 = 28408;
	public static final int PCS_PULKOVO_1942_GK_9 = 28409;
	public static final int PCS_PULKOVO_1942_GK_10 = 28410;
	public static final int PCS_PULKOVO_1942_GK_11 = 28411;
	public static final int PCS_PULKOVO_1942_GK_12 = 28412;
	public static final int PCS_PULKOVO_1942_GK_13 = 28413;
	public static final int PCS_PULKOVO_1942_GK_14 = 28414;
	public static final int PCS_PULKOVO_1942_GK_15 = 28415;
	public static final int PCS_PULKOVO_1942_GK_16 = 28416;
	public static final int PCS_PULKOVO_1942_GK_17 = 28417;
	public static final int PCS_PULKOVO_1942_GK_18 = 28418;
	public static final int PCS_PULKOVO_1942_GK_19 = 28419;
	public static final int PCS_PULKOVO_1942_GK_20 = 28420;
	public static final int PCS_PULKOVO_1942_GK_21 = 28421;
	public static final int PCS_PULKOVO_1942_GK_22 = 28422;
	public static final int PCS_PULKOVO_1942_GK_23 = 28423;
	public static final int PCS_PULKOVO_1942_GK_24 = 28424;
	public static final int PCS_PULKOVO_1942_GK_25 = 28425;
	public static final int PCS_PULKOVO_1942_GK_26 = 28426;
	public static final int PCS_PULKOVO_1942_GK_27 = 28427;
	public static final int PCS_PULKOVO_1942_GK_28 = 28428;
	public static final int PCS_PULKOVO_1942_GK_29 = 28429;
	public static final int PCS_PULKOVO_1942_GK_30 = 28430;
	public static final int PCS_PULKOVO_1942_GK_31 = 28431;
	public static final int PCS_PULKOVO_1942_GK_32 = 28432;
	public static final int PCS_PULKOVO_1942_GK_4N = 28464;
	public static final int PCS_PULKOVO_1942_GK_5N = 28465;
	public static final int PCS_PULKOVO_1942_GK_6N = 28466;
	public static final int PCS_PULKOVO_1942_GK_7N = 28467;
	public static final int PCS_PULKOVO_1942_GK_8N = 28468;
	public static final int PCS_PULKOVO_1942_GK_9N = 28469;
	public static final int PCS_PULKOVO_1942_GK_10N = 28470;
	public static final int PCS_PULKOVO_1942_GK_11N = 28471;
	public static final int PCS_PULKOVO_1942_GK_12N = 28472;
	public static final int PCS_PULKOVO_1942_GK_13N = 28473;
	public static final int PCS_PULKOVO_1942_GK_14N = 28474;
	public static final int PCS_PULKOVO_1942_GK_15N = 28475;
	public static final int PCS_PULKOVO_1942_GK_16N = 28476;
	public static final int PCS_PULKOVO_1942_GK_17N = 28477;
	public static final int PCS_PULKOVO_1942_GK_18N = 28478;
	public static final int PCS_PULKOVO_1942_GK_19N = 28479;
	public static final int PCS_PULKOVO_1942_GK_20N = 28480;
	public static final int PCS_PULKOVO_1942_GK_21N = 28481;
	public static final int PCS_PULKOVO_1942_GK_22N = 28482;
	public static final int PCS_PULKOVO_1942_GK_23N = 28483;
	public static final int PCS_PULKOVO_1942_GK_24N = 28484;
	public static final int PCS_PULKOVO_1942_GK_25N = 28485;
	public static final int PCS_PULKOVO_1942_GK_26N = 28486;
	public static final int PCS_PULKOVO_1942_GK_27N = 28487;
	public static final int PCS_PULKOVO_1942_GK_28N = 28488;
	public static final int PCS_PULKOVO_1942_GK_29N = 28489;
	public static final int PCS_PULKOVO_1942_GK_30N = 28490;
	public static final int PCS_PULKOVO_1942_GK_31N = 28491;
	public static final int PCS_PULKOVO_1942_GK_32N = 28492;
	/**
	 * The Pulkovo 1995 GK codes follow the same layout 8400 lower: 20000 plus the zone number for
	 * plain zones (zone 4 is 20004) and 20060 plus the zone number for N zones (4N is 20064, 32N
	 * is 20092).
	 */
	public static final int PCS_PULKOVO_1995_GK_4 = 20004;
	public static final int PCS_PULKOVO_1995_GK_5 = 20005;
	public static final int PCS_PULKOVO_1995_GK_6 = 20006;
	public static final int PCS_PULKOVO_1995_GK_7 = 20007;
	public static final int PCS_PULKOVO_1995_GK_8 = 20008;
	public static final int PCS_PULKOVO_1995_GK_9 = 20009;
	public static final int PCS_PULKOVO_1995_GK_10 = 20010;
	public static final int PCS_PULKOVO_1995_GK_11 = 20011;
	public static final int PCS_PULKOVO_1995_GK_12 = 20012;
	public static final int PCS_PULKOVO_1995_GK_13 = 20013;
	public static final int PCS_PULKOVO_1995_GK_14 = 20014;
	public static final int PCS_PULKOVO_1995_GK_15 = 20015;
	public static final int PCS_PULKOVO_1995_GK_16 = 20016;
	public static final int PCS_PULKOVO_1995_GK_17 = 20017;
	public static final int PCS_PULKOVO_1995_GK_18 = 20018;
	public static final int PCS_PULKOVO_1995_GK_19 = 20019;
	public static final int PCS_PULKOVO_1995_GK_20 = 20020;
	public static final int PCS_PULKOVO_1995_GK_21 = 20021;
	public static final int PCS_PULKOVO_1995_GK_22 = 20022;
	public static final int PCS_PULKOVO_1995_GK_23 = 20023;
	public static final int PCS_PULKOVO_1995_GK_24 = 20024;
	public static final int PCS_PULKOVO_1995_GK_25 = 20025;
	public static final int PCS_PULKOVO_1995_GK_26 = 20026;
	public static final int PCS_PULKOVO_1995_GK_27 = 20027;
	public static final int PCS_PULKOVO_1995_GK_28 = 20028;
	public static final int PCS_PULKOVO_1995_GK_29 = 20029;
	public static final int PCS_PULKOVO_1995_GK_30 = 20030;
	public static final int PCS_PULKOVO_1995_GK_31 = 20031;
	public static final int PCS_PULKOVO_1995_GK_32 = 20032;
	public static final int PCS_PULKOVO_1995_GK_4N = 20064;
	public static final int PCS_PULKOVO_1995_GK_5N = 20065;
	public static final int PCS_PULKOVO_1995_GK_6N = 20066;
	public static final int PCS_PULKOVO_1995_GK_7N = 20067;
	public static final int PCS_PULKOVO_1995_GK_8N = 20068;
	public static final int PCS_PULKOVO_1995_GK_9N = 20069;
	public static final int PCS_PULKOVO_1995_GK_10N = 20070;
	public static final int PCS_PULKOVO_1995_GK_11N = 20071;
	public static final int PCS_PULKOVO_1995_GK_12N = 20072;
	public static final int PCS_PULKOVO_1995_GK_13N = 20073;
	public static final int PCS_PULKOVO_1995_GK_14N = 20074;
	public static final int PCS_PULKOVO_1995_GK_15N = 20075;
	public static final int PCS_PULKOVO_1995_GK_16N = 20076;
	public static final int PCS_PULKOVO_1995_GK_17N = 20077;
	public static final int PCS_PULKOVO_1995_GK_18N = 20078;
	public static final int PCS_PULKOVO_1995_GK_19N = 20079;
	public static final int PCS_PULKOVO_1995_GK_20N = 20080;
	public static final int PCS_PULKOVO_1995_GK_21N = 20081;
	public static final int PCS_PULKOVO_1995_GK_22N = 20082;
	public static final int PCS_PULKOVO_1995_GK_23N = 20083;
	public static final int PCS_PULKOVO_1995_GK_24N = 20084;
	public static final int PCS_PULKOVO_1995_GK_25N = 20085;
	public static final int PCS_PULKOVO_1995_GK_26N = 20086;
	public static final int PCS_PULKOVO_1995_GK_27N = 20087;
	public static final int PCS_PULKOVO_1995_GK_28N = 20088;
	public static final int PCS_PULKOVO_1995_GK_29N = 20089;
	public static final int PCS_PULKOVO_1995_GK_30N = 20090;
	public static final int PCS_PULKOVO_1995_GK_31N = 20091;
	public static final int PCS_PULKOVO_1995_GK_32N = 20092;
	/**
	 * The TC 1948 UTM codes are 30300 plus the zone number; only zones 39N and 40N are declared.
	 */
	public static final int PCS_TC_1948_UTM_39N = 30339;
	public static final int PCS_TC_1948_UTM_40N = 30340;
	/**
	 * The Batavia southern UTM codes are 21100 plus the zone number, for zones 48S to 50S.
	 */
	public static final int PCS_BATAVIA_UTM_48S = 21148;
	public static final int PCS_BATAVIA_UTM_49S = 21149;
	public static final int PCS_BATAVIA_UTM_50S = 21150;
	/**
	 * The Kertau group mixes a single code, 23110, with UTM codes that are 24500 plus the zone
	 * number (47N is 24547).
	 */
	public static final int PCS_GCS_KERTAU_MALAYA_METERS = 23110;
	public static final int PCS_KERTAU_UTM_47N = 24547;
	public static final int PCS_KERTAU_UTM_48N = 24548;
	/**
	 * The ID 1974 northern UTM codes are 23800 plus the zone number (46N is 23846). The southern
	 * codes are 23840 plus the zone number, so 46S is 23886 and 54S is 23894; the two lists cover
	 * different zone ranges.
	 */
	public static final int PCS_ID_1974_UTM_46N = 23846;
	public static final int PCS_ID_1974_UTM_47N = 23847;
	public static final int PCS_ID_1974_UTM_48N = 23848;
	public static final int PCS_ID_1974_UTM_49N = 23849;
	public static final int PCS_ID_1974_UTM_50N = 23850;
	public static final int PCS_ID_1974_UTM_51N = 23851;
	public static final int PCS_ID_1974_UTM_52N = 23852;
	public static final int PCS_ID_1974_UTM_53N = 23853;
	public static final int PCS_ID_1974_UTM_46S = 23886;
	public static final int PCS_ID_1974_UTM_47S = 23887;
	public static final int PCS_ID_1974_UTM_48S = 23888;
	public static final int PCS_ID_1974_UTM_49S = 23889;
	public static final int PCS_ID_1974_UTM_50S = 23890;
	public static final int PCS_ID_1974_UTM_51S = 23891;
	public static final int PCS_ID_1974_UTM_52S = 23892;
	public static final int PCS_ID_1974_UTM_53S = 23893;
	public static final int PCS_ID_1974_UTM_54S = 23894;
	/**
	 * The Indian 1954 UTM codes are 23900 plus the zone number and the Indian 1975 ones are 24000
	 * plus the zone number, so zone 47N is 23947 and 24047 in the two datums.
	 */
	public static final int PCS_INDIAN_1954_UTM_47N = 23947;
	public static final int PCS_INDIAN_1954_UTM_48N = 23948;
	public static final int PCS_INDIAN_1975_UTM_47N = 24047;
	public static final int PCS_INDIAN_1975_UTM_48N = 24048;
	/**
	 * From here the codes are mostly small national or regional groups with no offset shared
	 * between groups; within a group, UTM codes usually add the zone number to a round base, as
	 * Adindan does here with 20100 + 37 = 20137. A lookup for one of these systems has to use the
	 * exact declared constant.
	 */
	public static final int PCS_ADINDAN_UTM_37N = 20137;
	public static final int PCS_ADINDAN_UTM_38N = 20138;
	public static final int PCS_AFGOOYE_UTM_38N = 20538;
	public static final int PCS_AFGOOYE_UTM_39N = 20539;
	public static final int PCS_AIN_EL_ABD_UTM_37N = 20437;
	public static final int PCS_AIN_EL_ABD_UTM_38N = 20438;
	public static final int PCS_AIN_EL_ABD_UTM_39N = 20439;
	/**
	 * The Bahrain grid code 20499 sits at the end of the Ain el Abd block, whose UTM codes are
	 * 20400 plus the zone number.
	 */
	public static final int PCS_AIN_EL_ABD_BAHRAIN_GRID = 20499;
	public static final int PCS_AMERSFOORT_RD_NEW = 28992;
	public static final int PCS_ARATU_UTM_22S = 20822;
	public static final int PCS_ARATU_UTM_23S = 20823;
	public static final int PCS_ARATU_UTM_24S = 20824;
	public static final int PCS_ATF_NORD_DE_GUERRE = 27500;
	/**
	 * ATS 1977 UTM codes are 2200 plus the zone number, close below the Azores and Madeira codes
	 * 2188 to 2191, which are numbered by declaration, not by zone.
	 */
	public static final int PCS_ATS_1977_UTM_19N = 2219;
	public static final int PCS_ATS_1977_UTM_20N = 2220;
	public static final int PCS_AZORES_CENTRAL_1948_UTM_ZONE_26N = 2189;
	public static final int PCS_AZORES_OCCIDENTAL_1939_UTM_ZONE_25N = 2188;
	public static final int PCS_AZORES_ORIENTAL_1940_UTM_ZONE_26N = 2190;
	public static final int PCS_BELGE_LAMBERT_1950 = 21500;
	public static final int PCS_BOGOTA_UTM_17N = 21817;
	public static final int PCS_BOGOTA_UTM_18N = 21818;
	/**
	 * The Bogota Colombia zone constants are not declared in value order: WEST is 21891, BOGOTA
	 * 21892, E_CENTRAL 21893 and EAST 21894. Code that relies on a fixed order has to sort by
	 * value, not by the order of declaration.
	 */
	public static final int PCS_BOGOTA_COLOMBIA_BOGOTA = 21892;
	public static final int PCS_BOGOTA_COLOMBIA_WEST = 21891;
	public static final int PCS_BOGOTA_COLOMBIA_EAST = 21894;
	public static final int PCS_BOGOTA_COLOMBIA_E_CENTRAL = 21893;
	public static final int PCS_CAMACUPA_UTM_32S = 22032;
	public static final int PCS_CAMACUPA_UTM_33S = 22033;
	public static final int PCS_CORREGO_ALEGRE_UTM_23S = 22523;
	public static final int PCS_CORREGO_ALEGRE_UTM_24S = 22524;
	/**
	 * The Argentina zone codes are 22190 plus the zone number, 1 through 7; zone 4 is 22194.
	 */
	public static final int PCS_C_INCHAUSARGENTINA_1 = 22191;
	public static final int PCS_C_INCHAUSARGENTINA_2 = 22192;
	public static final int PCS_C_INCHAUSARGENTINA_3 = 22193;
	public static final int PCS_C_INCHAUSARGENTINA_4 = 22194;
	public static final int PCS_C_INCHAUSARGENTINA_5 = 22195;
	public static final int PCS_C_INCHAUSARGENTINA_6 = 22196;
	public static final int PCS_C_INCHAUSARGENTINA_7 = 22197;
	public static final int PCS_CARTHAGE_UTM_32N = 22332;
	public static final int PCS_CARTHAGE_NORD_TUNISIE = 22391;
	public static final int PCS_CARTHAGE_SUD_TUNISIE = 22392;
	/**
	 * The two modified Portuguese grid codes are declared with the larger value first, 27493
	 * before 27492; nothing in this class relates them to the Datum 73 UTM code 27429 beyond the
	 * shared prefix in their names.
	 */
	public static final int PCS_DATUM73_MODIFIED_PORTUGUESE_GRID = 27493;
	public static final int PCS_DATUM73_MODIFIED_PORTUGUESE_NATIONAL_GRID = 27492;
	public static final int PCS_DATUM_73_UTM_ZONE_29N = 27429;
	public static final int PCS_DEALUL_PISCULUI_1933_STEREO_33 = 31600;
	public static final int PCS_DEALUL_PISCULUI_1970_STEREO_70 = 31700;
	/**
	 * The DHDN Germany codes are 31490 plus the zone number, 1 through 5.
	 */
	public static final int PCS_DHDN_GERMANY_1 = 31491;
	public static final int PCS_DHDN_GERMANY_2 = 31492;
	public static final int PCS_DHDN_GERMANY_3 = 31493;
	public static final int PCS_DHDN_GERMANY_4 = 31494;
	public static final int PCS_DHDN_GERMANY_5 = 31495;
	public static final int PCS_DOUALA_UTM_32N = 22832;
	/**
	 * The ED50 group codes 61001 to 61003 share the 610xx range with the PTRA08 codes (61004,
	 * 61006, 61007) and the Lisbon Bonne code 61008 declared further down; 61005 is not assigned
	 * in this class.
	 */
	public static final int PCS_ED50_ORIENTAL_GROUP = 61001;
	public static final int PCS_ED50_CENTRAL_GROUP = 61002;
	public static final int PCS_ED50_OCCIDENTAL_GROUP = 61003;
	/**
	 * The ED 1950 UTM codes are 23000 plus the zone number, for zones 28 through 38; zone 31N is
	 * 23031.
	 */
	public static final int PCS_ED_1950_UTM_28N = 23028;
	public static final int PCS_ED_1950_UTM_29N = 23029;
	public static final int PCS_ED_1950_UTM_30N = 23030;
	public static final int PCS_ED_1950_UTM_31N = 23031;
	public static final int PCS_ED_1950_UTM_32N = 23032;
	public static final int PCS_ED_1950_UTM_33N = 23033;
	public static final int PCS_ED_1950_UTM_34N = 23034;
	public static final int PCS_ED_1950_UTM_35N = 23035;
	public static final int PCS_ED_1950_UTM_36N = 23036;
	public static final int PCS_ED_1950_UTM_37N = 23037;
	public static final int PCS_ED_1950_UTM_38N = 23038;
	public static final int PCS_EGYPT_RED_BELT = 22992;
	public static final int PCS_EGYPT_PURPLE_BELT = 22993;
	public static final int PCS_EGYPT_EXT_PURPLE_BELT = 22994;
	/**
	 * The ETRS89 Portugal TM06 code is one of the few codes below 4000, near the World Mercator
	 * code 3395.
	 */
	public static final int PCS_ETRS89_PORTUGAL_TM06 = 3763;
	public static final int PCS_FAHUD_UTM_39N = 23239;
	public static final int PCS_FAHUD_UTM_40N = 23240;
	public static final int PCS_GAROUA_UTM_33N = 23433;
	public static final int PCS_GGRS_1987_GREEK_GRID = 2100;
	public static final int PCS_JAD_1969_JAMAICA_GRID = 24200;
	public static final int PCS_JAMAICA_1875_OLD_GRID = 24100;
	/**
	 * The Kalianpur India codes pair A and B variants so that each B code is its A code plus 10:
	 * IIA is 24372 and IIB is 24382, IVA is 24374 and IVB is 24384. The declaration order
	 * interleaves them, so it does not match value order.
	 */
	public static final int PCS_KALIANPUR_INDIA_0 = 24370;
	public static final int PCS_KALIANPUR_INDIA_I = 24371;
	public static final int PCS_KALIANPUR_INDIA_IIA = 24372;
	public static final int PCS_KALIANPUR_INDIA_IIB = 24382;
	public static final int PCS_KALIANPUR_INDIA_IIIA = 24373;
	public static final int PCS_KALIANPUR_INDIA_IIIB = 24383;
	public static final int PCS_KALIANPUR_INDIA_IVA = 24374;
	public static final int PCS_KALIANPUR_INDIA_IVB = 24384;
	/**
	 * The KKJ Finland codes are 2390 plus the zone number, 1 through 4.
	 */
	public static final int PCS_KKJ_FINLAND_1 = 2391;
	public static final int PCS_KKJ_FINLAND_2 = 2392;
	public static final int PCS_KKJ_FINLAND_3 = 2393;
	public static final int PCS_KKJ_FINLAND_4 = 2394;
	public static final int PCS_KOC_LAMBERT = 24600;
	public static final int PCS_KUDAMS_KTM = 31900;
	public static final int PCS_LA_CANOA_UTM_20N = 24720;
	public static final int PCS_LA_CANOA_UTM_21N = 24721;
	public static final int PCS_LEIGON_GHANA_GRID = 25000;
	public static final int PCS_LISBON_1890_PORTUGAL_BONNE = 61008;
	public static final int PCS_LISBON_PORTUGUESE_GRID = 20700;
	public static final int PCS_LISBON_PORTUGUESE_OFFICIAL_GRID = 20791;
	public static final int PCS_LOME_UTM_31N = 25231;
	public static final int PCS_LUZON_PHILIPPINES_I = 25391;
	public static final int PCS_LUZON_PHILIPPINES_II = 25392;
	public static final int PCS_LUZON_PHILIPPINES_III = 25393;
	public static final int PCS_LUZON_PHILIPPINES_IV = 25394;
	public static final int PCS_LUZON_PHILIPPINES_V = 25395;
	/**
	 * These two mixed-case constants use 53700 and 53791, which lie outside the 53001 to 53031 run
	 * used by the sphere projections further down, so the two sets cannot be mixed up by a range
	 * test on 53001 to 53031.
	 */
	public static final int PCS_Lisboa_Hayford_Gauss_IGeoE = 53700;
	public static final int PCS_Lisboa_Hayford_Gauss_IPCC = 53791;
	public static final int PCS_MADEIRA_1936_UTM_ZONE_28N = 2191;
	public static final int PCS_MALONGO_1987_UTM_32S = 25932;
	public static final int PCS_MASSAWA_UTM_37N = 26237;
	/**
	 * The Merchich constants are declared NORD 26191, SAHARA 26193, SUD 26192, again not in value
	 * order.
	 */
	public static final int PCS_MERCHICH_NORD_MAROC = 26191;
	public static final int PCS_MERCHICH_SAHARA = 26193;
	public static final int PCS_MERCHICH_SUD_MAROC = 26192;
	/**
	 * The MGI Ferro Austria constants are declared CENTRAL 31292, EAST 31293, WEST 31291; value
	 * order is west, central, east.
	 */
	public static final int PCS_MGI_FERRO_AUSTRIA_CENTRAL = 31292;
	public static final int PCS_MGI_FERRO_AUSTRIA_EAST = 31293;
	public static final int PCS_MGI_FERRO_AUSTRIA_WEST = 31291;
	public static final int PCS_MHAST_UTM_32S = 26432;
	/**
	 * The Minna belt codes are 26390 plus the belt position (west 1, mid 2, east 3), while the
	 * Minna UTM codes are 26300 plus the zone number.
	 */
	public static final int PCS_MINNA_NIGERIA_WEST_BELT = 26391;
	public static final int PCS_MINNA_NIGERIA_MID_BELT = 26392;
	public static final int PCS_MINNA_NIGERIA_EAST_BELT = 26393;
	public static final int PCS_MINNA_UTM_31N = 26331;
	public static final int PCS_MINNA_UTM_32N = 26332;
	public static final int PCS_MONTE_MARIO_ROME_ITALY_1 = 26591;
	public static final int PCS_MONTE_MARIO_ROME_ITALY_2 = 26592;
	/**
	 * The Mporaloko northern UTM code is 26600 plus the zone (26632) and the southern one is 26660
	 * plus the zone (26692), so north and south differ by 60 here.
	 */
	public static final int PCS_MPORALOKO_UTM_32N = 26632;
	public static final int PCS_MPORALOKO_UTM_32S = 26692;
	/**
	 * The NAD 1927 Alaska codes are 26730 plus the zone number, 1 through 10 (AK_10 is 26740), and
	 * the Alabama codes take 26729 and 26730 below them. AL_W and AK_1 end up adjacent, and
	 * together with CA_I at 26741 they close the 267xx state block declared near the top.
	 */
	public static final int PCS_NAD_1927_AK_1 = 26731;
	public static final int PCS_NAD_1927_AK_2 = 26732;
	public static final int PCS_NAD_1927_AK_3 = 26733;
	public static final int PCS_NAD_1927_AK_4 = 26734;
	public static final int PCS_NAD_1927_AK_5 = 26735;
	public static final int PCS_NAD_1927_AK_6 = 26736;
	public static final int PCS_NAD_1927_AK_7 = 26737;
	public static final int PCS_NAD_1927_AK_8 = 26738;
	public static final int PCS_NAD_1927_AK_9 = 26739;
	public static final int PCS_NAD_1927_AK_10 = 26740;
	public static final int PCS_NAD_1927_AL_E = 26729;
	public static final int PCS_NAD_1927_AL_W = 26730;
	/**
	 * The NAD 1983 Alaska and Alabama codes repeat that layout 200 higher: AK_1 is 26731 + 200 =
	 * 26931 and AL_E is 26729 + 200 = 26929, matching the +200 rule used for the other NAD 1983
	 * state codes in the 269xx block.
	 */
	public static final int PCS_NAD_1983_AK_1 = 26931;
	public static final int PCS_NAD_1983_AK_2 = 26932;
	public static final int PCS_NAD_1983_AK_3 = 26933;
	public static final int PCS_NAD_1983_AK_4 = 26934;
	public static final int PCS_NAD_1983_AK_5 = 26935;
	public static final int PCS_NAD_1983_AK_6 = 26936;
	public static final int PCS_NAD_1983_AK_7 = 26937;
	public static final int PCS_NAD_1983_AK_8 = 26938;
	public static final int PCS_NAD_1983_AK_9 = 26939;
	public static final int PCS_NAD_1983_AK_10 = 26940;
	public static final int PCS_NAD_1983_AL_E = 26929;
	public static final int PCS_NAD_1983_AL_W = 26930;
	/**
	 * The Nahrwan 1967 UTM codes are 27000 plus the zone number; Naparima 1972 adds its zone to
	 * 27100.
	 */
	public static final int PCS_NAHRWAN_1967_UTM_38N = 27038;
	public static final int PCS_NAHRWAN_1967_UTM_39N = 27039;
	public static final int PCS_NAHRWAN_1967_UTM_40N = 27040;
	public static final int PCS_NAPARIMA_1972_UTM_20N = 27120;
	/**
	 * The NGN UTM codes are 31800 plus the zone number and the Nord Sahara UTM codes are 30700
	 * plus the zone number.
	 */
	public static final int PCS_NGN_UTM_38N = 31838;
	public static final int PCS_NGN_UTM_39N = 31839;
	public static final int PCS_NORD_SAHARA_UTM_29N = 30729;
	public static final int PCS_NORD_SAHARA_UTM_30N = 30730;
	public static final int PCS_NORD_SAHARA_UTM_31N = 30731;
	public static final int PCS_NORD_SAHARA_UTM_32N = 30732;
	public static final int PCS_NTF_FRANCE_I = 27581;
	public static final int PCS_NTF_FRANCE_II = 27582;
	public static final int PCS_NTF_FRANCE_III = 27583;
	public static final int PCS_NTF_FRANCE_IV = 27584;
	public static final int PCS_NTF_NORD_FRANCE = 27591;
	public static final int PCS_NTF_CENTRE_FRANCE = 27592;
	public static final int PCS_NTF_SUD_FRANCE = 27593;
	public static final int PCS_NTF_CORSE = 27594;
	/**
	 * The two NZGD 1949 island grids are 27291 and 27292, declared north before south.
	 */
	public static final int PCS_NZGD_1949_NORTH_ISLAND = 27291;
	public static final int PCS_NZGD_1949_SOUTH_ISLAND = 27292;
	/**
	 * PSAD 1956 northern UTM codes are 24800 plus the zone number (18N is 24818) and southern ones
	 * are 24860 plus the zone number (17S is 24877). The N and S constants are interleaved by zone
	 * in the declarations, and the Peru zones that follow use 24891 to 24893.
	 */
	public static final int PCS_PSAD_1956_UTM_17S = 24877;
	public static final int PCS_PSAD_1956_UTM_18N = 24818;
	public static final int PCS_PSAD_1956_UTM_18S = 24878;
	public static final int PCS_PSAD_1956_UTM_19N = 24819;
	public static final int PCS_PSAD_1956_UTM_19S = 24879;
	public static final int PCS_PSAD_1956_UTM_20N = 24820;
	public static final int PCS_PSAD_1956_UTM_20S = 24880;
	public static final int PCS_PSAD_1956_UTM_21N = 24821;
	public static final int PCS_PSAD_1956_PERU_WEST = 24891;
	public static final int PCS_PSAD_1956_PERU_CENTRAL = 24892;
	public static final int PCS_PSAD_1956_PERU_EAST = 24893;
	/**
	 * The three PTRA08 codes sit in the 610xx range next to the ED50 groups; the zone numbers in
	 * their names (28, 26, 25) are not encoded in their values.
	 */
	public static final int PCS_PTRA08_UTM28_ITRF93 = 61004;
	public static final int PCS_PTRA08_UTM26_ITRF93 = 61006;
	public static final int PCS_PTRA08_UTM25_ITRF93 = 61007;
	public static final int PCS_POINTE_NOIRE_UTM_32S = 28232;
	public static final int PCS_QATAR_GRID = 28600;
	public static final int PCS_RT38_STOCKHOLM_SWEDISH_GRID = 30800;
	/**
	 * SAD 1969 northern UTM codes are 29100 plus the zone number (18N is 29118) and southern ones
	 * are 29160 plus the zone number (18S is 29178). The southern list is declared out of order:
	 * 17S (29177) comes after 22S, followed by 23S to 25S.
	 */
	public static final int PCS_SAD_1969_UTM_18N = 29118;
	public static final int PCS_SAD_1969_UTM_19N = 29119;
	public static final int PCS_SAD_1969_UTM_20N = 29120;
	public static final int PCS_SAD_1969_UTM_21N = 29121;
	public static final int PCS_SAD_1969_UTM_22N = 29122;
	public static final int PCS_SAD_1969_UTM_18S = 29178;
	public static final int PCS_SAD_1969_UTM_19S = 29179;
	public static final int PCS_SAD_1969_UTM_20S = 29180;
	public static final int PCS_SAD_1969_UTM_21S = 29181;
	public static final int PCS_SAD_1969_UTM_22S = 29182;
	public static final int PCS_SAD_1969_UTM_17S = 29177;
	public static final int PCS_SAD_1969_UTM_23S = 29183;
	public static final int PCS_SAD_1969_UTM_24S = 29184;
	public static final int PCS_SAD_1969_UTM_25S = 29185;
	/**
	 * The Sapper Hill southern codes are 29200 plus the zone, Sudan's are 29600 plus the zone, and
	 * Tananarive's southern ones are 29700 plus the zone.
	 */
	public static final int PCS_SAPPER_HILL_UTM_20S = 29220;
	public static final int PCS_SAPPER_HILL_UTM_21S = 29221;
	public static final int PCS_SCHWARZECK_UTM_33S = 29333;
	public static final int PCS_SUDAN_UTM_35N = 29635;
	public static final int PCS_SUDAN_UTM_36N = 29636;
	public static final int PCS_TANANARIVE_UTM_38S = 29738;
	public static final int PCS_TANANARIVE_UTM_39S = 29739;
	public static final int PCS_TM65_IRISH_GRID = 29900;
	/**
	 * The Voirol codes pair north and south as ...91 and ...92 in two blocks, 30491/30492 for the
	 * older grid and 30591/30592 for the unified one.
	 */
	public static final int PCS_VOIROL_N_ALGERIE_ANCIENNE = 30491;
	public static final int PCS_VOIROL_S_ALGERIE_ANCIENNE = 30492;
	public static final int PCS_VOIROL_UNIFIE_N_ALGERIE = 30591;
	public static final int PCS_VOIROL_UNIFIE_S_ALGERIE = 30592;
	public static final int PCS_YOFF_1972_UTM_28N = 31028;
	public static final int PCS_ZANDERIJ_1972_UTM_21N = 31121;
	/**
	 * The sphere projection codes are 53000 plus a projection index k, and the matching world
	 * codes below are 54000 plus the same k, so PCS_SPHERE_MERCATOR 53004 and PCS_WORLD_MERCATOR
	 * 54004 share k = 4 with PT_MERCATOR 43004. The sphere and world lists skip k = 5, 6, 7 and
	 * 20, which the PT_ list does define.
	 */
	public static final int PCS_SPHERE_PLATE_CARREE = 53001;
	public static final int PCS_SPHERE_EQUIDISTANT_CYLINDRICAL = 53002;
	public static final int PCS_SPHERE_MILLER_CYLINDRICAL = 53003;
	public static final int PCS_SPHERE_MERCATOR = 53004;
	public static final int PCS_SPHERE_SINUSOIDAL = 53008;
	public static final int PCS_SPHERE_MOLLWEIDE = 53009;
	public static final int PCS_SPHERE_ECKERT_VI = 53010;
	public static final int PCS_SPHERE_ECKERT_V = 53011;
	public static final int PCS_SPHERE_ECKERT_IV = 53012;
	public static final int PCS_SPHERE_ECKERT_III = 53013;
	public static final int PCS_SPHERE_ECKERT_II = 53014;
	public static final int PCS_SPHERE_ECKERT_I = 53015;
	public static final int PCS_SPHERE_GALL_STEREOGRAPHIC = 53016;
	public static final int PCS_SPHERE_BEHRMANN = 53017;
	public static final int PCS_SPHERE_WINKEL_I = 53018;
	public static final int PCS_SPHERE_WINKEL_II = 53019;
	public static final int PCS_SPHERE_POLYCONIC = 53021;
	public static final int PCS_SPHERE_QUARTIC_AUTHALIC = 53022;
	public static final int PCS_SPHERE_LOXIMUTHAL = 53023;
	public static final int PCS_SPHERE_BONNE = 53024;
	public static final int PCS_SPHERE_HOTINE = 53025;
	public static final int PCS_SPHERE_STEREOGRAPHIC = 53026;
	public static final int PCS_SPHERE_EQUIDISTANT_CONIC = 53027;
	public static final int PCS_SPHERE_CASSINI = 53028;
	public static final int PCS_SPHERE_VAN_DER_GRINTEN_I = 53029;
	public static final int PCS_SPHERE_ROBINSON = 53030;
	public static final int PCS_SPHERE_TWO_POINT_EQUIDISTANT = 53031;
	/**
	 * Each world code is exactly 1000 above the sphere code of the same name; for example
	 * PCS_SPHERE_ROBINSON 53030 and PCS_WORLD_ROBINSON 54030.
	 */
	public static final int PCS_WORLD_PLATE_CARREE = 54001;
	public static final int PCS_WORLD_EQUIDISTANT_CYLINDRICAL = 54002;
	public static final int PCS_WORLD_MILLER_CYLINDRICAL = 54003;
	public static final int PCS_WORLD_MERCATOR = 54004;
	public static final int PCS_WORLD_SINUSOIDAL = 54008;
	public static final int PCS_WORLD_MOLLWEIDE = 54009;
	public static final int PCS_WORLD_ECKERT_VI = 54010;
	public static final int PCS_WORLD_ECKERT_V = 54011;
	public static final int PCS_WORLD_ECKERT_IV = 54012;
	public static final int PCS_WORLD_ECKERT_III = 54013;
	public static final int PCS_WORLD_ECKERT_II = 54014;
	public static final int PCS_WORLD_ECKERT_I = 54015;
	public static final int PCS_WORLD_GALL_STEREOGRAPHIC = 54016;
	public static final int PCS_WORLD_BEHRMANN = 54017;
	public static final int PCS_WORLD_WINKEL_I = 54018;
	public static final int PCS_WORLD_WINKEL_II = 54019;
	public static final int PCS_WORLD_POLYCONIC = 54021;
	public static final int PCS_WORLD_QUARTIC_AUTHALIC = 54022;
	public static final int PCS_WORLD_LOXIMUTHAL = 54023;
	public static final int PCS_WORLD_BONNE = 54024;
	public static final int PCS_WORLD_HOTINE = 54025;
	public static final int PCS_WORLD_STEREOGRAPHIC = 54026;
	public static final int PCS_WORLD_EQUIDISTANT_CONIC = 54027;
	public static final int PCS_WORLD_CASSINI = 54028;
	public static final int PCS_WORLD_VAN_DER_GRINTEN_I = 54029;
	public static final int PCS_WORLD_ROBINSON = 54030;
	public static final int PCS_WORLD_TWO_POINT_EQUIDISTANT = 54031;
	/**
	 * The PT_ codes name projection types rather than whole systems and run from 43000 without
	 * gaps up to 43046. Their index after 43000 lines up with the sphere and world codes where
	 * both exist, so 43000 + k, 53000 + k and 54000 + k describe the same projection for k in 1 to
	 * 4, 8 to 19 and 21 to 31.
	 */
	public static final int PT_NONPROJECTION = 43000;
	public static final int PT_PLATE_CARREE = 43001;
	public static final int PT_EQUIDISTANT_CYLINDRICAL = 43002;
	public static final int PT_MILLER_CYLINDRICAL = 43003;
	public static final int PT_MERCATOR = 43004;
	/**
	 * The codes 43005, 43006, 43007 and 43020 have no sphere or world counterpart above, so only
	 * the PT_ list can express these projection types.
	 */
	public static final int PT_GAUSS_KRUGER = 43005;
	public static final int PT_TRANSVERSE_MERCATOR = 43006;
	public static final int PT_ALBERS = 43007;
	public static final int PT_SINUSOIDAL = 43008;
	public static final int PT_MOLLWEIDE = 43009;
	public static final int PT_ECKERT_VI = 43010;
	public static final int PT_ECKERT_V = 43011;
	public static final int PT_ECKERT_IV = 43012;
	public static final int PT_ECKERT_III = 43013;
	public static final int PT_ECKERT_II = 43014;
	public static final int PT_ECKERT_I = 43015;
	public static final int PT_GALL_STEREOGRAPHIC = 43016;
	public static final int PT_BEHRMANN = 43017;
	public static final int PT_WINKEL_I = 43018;
	public static final int PT_WINKEL_II = 43019;
	public static final int PT_LAMBERT_CONFORMAL_CONIC = 43020;
	public static final int PT_POLYCONIC = 43021;
	public static final int PT_QUARTIC_AUTHALIC = 43022;
	public static final int PT_LOXIMUTHAL = 43023;
	public static final int PT_BONNE = 43024;
	public static final int PT_HOTINE = 43025;
	public static final int PT_STEREOGRAPHIC = 43026;
	public static final int PT_EQUIDISTANT_CONIC = 43027;
	public static final int PT_CASSINI = 43028;
	public static final int PT_VAN_DER_GRINTEN_I = 43029;
	public static final int PT_ROBINSON = 43030;
	public static final int PT_TWO_POINT_EQUIDISTANT = 43031;
	public static final int PT_EQUIDISTANT_AZIMUTHAL = 43032;
	public static final int PT_LAMBERT_AZIMUTHAL_EQUAL_AREA = 43033;
	public static final int PT_CONFORMAL_AZIMUTHAL = 43034;
	public static final int PT_ORTHO_GRAPHIC = 43035;
	public static final int PT_GNOMONIC = 43036;
	public static final int PT_CHINA_AZIMUTHAL = 43037;
	/**
	 * The two extra non-projection codes 43038 and 43039 are separate values from PT_NONPROJECTION
	 * 43000; a check for "no projection" that tests only 43000 would not match them.
	 */
	public static final int PT_NONPROJECTION_I = 43038;
	public static final int PT_NONPROJECTION_II = 43039;
	public static final int PT_SANSON = 43040;
	public static final int PT_EQUALAREA_CYLINDRICAL = 43041;
	public static final int PT_HOTINE_AZIMUTH_NATORIGIN = 43042;
	public static final int PT_OBLIQUE_MERCATOR = 43043;
	public static final int PT_HOTINE_OBLIQUE_MERCATOR = 43044;
	/**
	 * PT_SPHERE_MERCATOR 43045 is a different value from PT_MERCATOR 43004, so the two are not
	 * interchangeable in comparisons.
	 */
	public static final int PT_SPHERE_MERCATOR = 43045;
	public static final int PT_BONNE_SOUTH_ORIENTATED = 43046;
	/**
	 * Holds the native handle, with 0 meaning no native object; every method tests for 0 before
	 * touching the native side. It is package-private, so other classes in com.android.gis can
	 * read or overwrite it directly, and a handle written that way is what delete will later
	 * release.
	 */
	int hPrjCoordSys = 0;

	/**
	 * Asks the native side for a fresh object and keeps its handle. If EG_PC_Create returns 0, the
	 * instance behaves exactly like one that has been deleted: setters return false and getters
	 * return -1 or null.
	 */
	public PrjCoordSys() {
		hPrjCoordSys = API.EG_PC_Create();
	}

	/**
	 * Wraps a handle obtained elsewhere without creating anything. delete on this instance passes
	 * that same handle to EG_PC_Delete; if another wrapper holds the same value, zeroing this
	 * field leaves the other wrapper's copy unchanged.
	 */
	PrjCoordSys(int hPrjCS) {
		hPrjCoordSys = hPrjCS;
	}

	/**
	 * Releases the native object at most once per instance: the first call frees the handle and
	 * zeroes it, and any later call returns at the zero check.
	 */
	public void delete() {
		// Guards both repeat calls and instances whose create returned 0, so EG_PC_Delete is only
		// reached with a non-zero handle.
		if (hPrjCoordSys == 0)
			return;
		API.EG_PC_Delete(hPrjCoordSys);
		// Zeroing after the release is what makes every other method fall back to its fixed
		// result; without it a second delete or a later getter would pass the released handle to
		// the native side again.
		hPrjCoordSys = 0;
	}

	/**
	 * Returns false without a handle; otherwise the result is whatever EG_PC_SetTypeID reports.
	 * The value is passed through as given, so checking it against the PCS_ codes above is left to
	 * the native call.
	 */
	public boolean SetTypeID(int nTypeID) {
		if (hPrjCoordSys == 0)
			return false;
		return API.EG_PC_SetTypeID(hPrjCoordSys, nTypeID);
	}

	/**
	 * Returns -1 when there is no handle, the same number as PCS_USER_DEFINED, so this result
	 * alone cannot separate a deleted instance from a user-defined system.
	 */
	public int GetTypeID() {
		if (hPrjCoordSys == 0)
			return -1;
		return API.EG_PC_GetTypeID(hPrjCoordSys);
	}

	/**
	 * Returns null when there is no handle, otherwise the object that EG_PC_GetPrjParams returns.
	 * equals compares these results with their own equals method through sameValue, so the result
	 * type's equality decides whether two systems match on their parameters.
	 */
	public PrjParams GetPrjParams() {
		if (hPrjCoordSys == 0)
			return null;
		return API.EG_PC_GetPrjParams(hPrjCoordSys);
	}

	/**
	 * Returns null when there is no handle; otherwise returns the result of EG_PC_GetGeoCoordSys.
	 * Like GetPrjParams, this value feeds the null-tolerant comparison in equals.
	 */
	public GeoCoordSys GetGeoCoordSys() {
		if (hPrjCoordSys == 0)
			return null;
		return API.EG_PC_GetGeoCoordSys(hPrjCoordSys);
	}

	/**
	 * Returns -1 when there is no handle, otherwise the native projection code. Together with
	 * GetTypeID this is one of the two integers that hashCode combines, so a change here changes
	 * the hash.
	 */
	public int GetProjection() {
		if (hPrjCoordSys == 0)
			return -1;
		return API.EG_PC_GetProjection(hPrjCoordSys);
	}

	/**
	 * Returns false without a handle; otherwise passes the parameter object straight to
	 * EG_PC_SetPrjParams and returns its result. What happens on a null argument is decided on the
	 * native side.
	 */
	public boolean SetPrjParams(PrjParams PrjParams) {
		if (hPrjCoordSys == 0)
			return false;
		return API.EG_PC_SetPrjParams(hPrjCoordSys, PrjParams);
	}

	/**
	 * Same pattern as SetPrjParams: false without a handle, otherwise the native result for
	 * storing the given geographic system against this handle.
	 */
	public boolean SetGeoCoordSys(GeoCoordSys GeoCoordSys) {
		if (hPrjCoordSys == 0)
			return false;
		return API.EG_PC_SetGeoCoordSys(hPrjCoordSys, GeoCoordSys);
	}

	/**
	 * Returns false without a handle; otherwise forwards the code to EG_PC_SetProjection. Because
	 * equals and hashCode read GetProjection, a successful call here changes how the instance
	 * compares and hashes, which matters if it is already stored as a key in a hash-based
	 * collection.
	 */
	public boolean SetProjection(int Projection) {
		if (hPrjCoordSys == 0)
			return false;
		return API.EG_PC_SetProjection(hPrjCoordSys, Projection);
	}

	/**
	 * Two instances are equal when all four reported values match: type ID, geographic system,
	 * projection parameters and projection code. Identity and handle value play no part, so two
	 * distinct native objects with the same contents compare equal. Two deleted instances also
	 * compare equal, since both report -1, null, null, -1.
	 */
	@Override
	public boolean equals(Object pcs) {
		boolean b = false;
		// instanceof is false for null, so equals(null) returns false without reaching any getter.
		if (pcs instanceof PrjCoordSys) {
			PrjCoordSys other = (PrjCoordSys) pcs;
			// The conditions run left to right and && stops at the first mismatch, so the integer
			// type IDs are compared before the two object comparisons; later native getters are
			// skipped once a difference is found. Each getter is called once per side per
			// comparison, so one equals call can make up to eight native calls.
			if (GetTypeID() == other.GetTypeID() && sameValue(GetGeoCoordSys(), other.GetGeoCoordSys())
					&& sameValue(GetPrjParams(), other.GetPrjParams()) && GetProjection() == other.GetProjection()) {
				b = true;
			}
		}
		return b;
	}

	/**
	 * Hash code built only from values that equals compares, so equal instances hash alike.
	 */
	@Override
	public int hashCode() {
		// Combines the two integers that equals also compares. For a WGS 1984 zone 50N system with
		// a transverse Mercator projection, 31 * 32650 + 43006 = 1012150 + 43006 = 1055156. A
		// deleted instance gives 31 * -1 + -1 = -32, the same for every deleted instance, which is
		// consistent with equals treating them as equal.
		return 31 * GetTypeID() + GetProjection();
	}

	/**
	 * Null-tolerant equality used by equals for the two object getters: two nulls match, null
	 * against non-null does not, and otherwise the first value's equals decides. This keeps equals
	 * from throwing when one side has no handle and its getters return null.
	 */
	private static boolean sameValue(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
}
