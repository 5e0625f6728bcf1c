/*
 * Declares a table of blank final int fields and fills every one of them in a single static
 * initializer, so all values are fixed the first time any field of the class is touched. The
 * letter-and-suffix fields receive literal numbers, while the fourteen named fields at the end
 * copy their values from the string entries of the imported R class. Nothing here computes or
 * changes a value after that point, and no field reads another, so the order of statements in the
 * block does not affect any result. Each declaration needs exactly one matching assignment in the
 * block, because the compiler rejects a blank final that is left unassigned or assigned twice.
 */
package app.pdf.ui;

import de.mycrafty.mycrafty.R;

/**
 * Being final, the class cannot be subclassed; its fields are all static, and the JVM runs the
 * static block once under the class initialization lock, so threads that read a field concurrently
 * on first use all see the completed values.
 */
public final class StringIds{
    /**
     * Most letter groups follow this shape, a suffix-free field and then suffixes 0 to 4, and
     * within each group the values rise with the suffix, for example resIdA 2131952723, resIdA0
     * 2131952790, up to resIdA4 2131953038.
     */
    public static final int resIdA;
    /**
     * Because the values arrive through the static block rather than initializer expressions,
     * these are not compile-time constants: other classes read them at run time instead of
     * inlining them, and they cannot be used as switch case labels or annotation values.
     */
    public static final int resIdA0;
    public static final int resIdA1;
    public static final int resIdA2;
    public static final int resIdA3;
    public static final int resIdA4;

    /**
     * Group B sits one above group A in its first two tiers, e.g. resIdB is 2131952724 against
     * resIdA at 2131952723, and resIdB0 is 2131952791 against 2131952790; later groups keep that
     * order but not always the one-step spacing.
     */
    public static final int resIdB;
    public static final int resIdB0;
    public static final int resIdB1;
    public static final int resIdB2;
    public static final int resIdB3;
    public static final int resIdB4;

    /**
     * Fields in one letter group are not tied together by any code here; each holds its own
     * literal, so changing one leaves its neighbours unchanged.
     */
    public static final int resIdC;
    public static final int resIdC0;
    public static final int resIdC1;
    public static final int resIdC2;
    public static final int resIdC3;
    public static final int resIdC4;

    /**
     * The suffix-free uppercase fields form an unbroken run of twenty-six values, resIdA at
     * 2131952723 through resIdZ at 2131952748, so neighbouring letters here differ by exactly one.
     */
    public static final int resIdD;
    public static final int resIdD0;
    public static final int resIdD1;
    public static final int resIdD2;
    public static final int resIdD3;
    public static final int resIdD4;

    public static final int resIdE;
    public static final int resIdE0;
    public static final int resIdE1;
    public static final int resIdE2;
    public static final int resIdE3;
    public static final int resIdE4;

    public static final int resIdF;
    public static final int resIdF0;
    public static final int resIdF1;
    public static final int resIdF2;
    public static final int resIdF3;
    public static final int resIdF4;

    public static final int resIdG;
    public static final int resIdG0;
    public static final int resIdG1;
    public static final int resIdG2;
    public static final int resIdG3;
    public static final int resIdG4;

    public static final int resIdH;
    public static final int resIdH0;
    public static final int resIdH1;
    public static final int resIdH2;
    public static final int resIdH3;
    public static final int resIdH4;

    public static final int resIdI;
    public static final int resIdI0;
    public static final int resIdI1;
    public static final int resIdI2;
    public static final int resIdI3;
    public static final int resIdI4;

    public static final int resIdJ;
    public static final int resIdJ0;
    public static final int resIdJ1;
    public static final int resIdJ2;
    public static final int resIdJ3;
    public static final int resIdJ4;

    public static final int resIdK;
    public static final int resIdK0;
    public static final int resIdK1;
    public static final int resIdK2;
    public static final int resIdK3;
    public static final int resIdK4;

    public static final int resIdL;
    public static final int resIdL0;
    public static final int resIdL1;
    public static final int resIdL2;
    public static final int resIdL3;
    public static final int resIdL4;

    public static final int resIdM;
    public static final int resIdM0;
    public static final int resIdM1;
    public static final int resIdM2;
    public static final int resIdM3;
    public static final int resIdM4;

    public static final int resIdN;
    public static final int resIdN0;
    public static final int resIdN1;
    public static final int resIdN2;
    public static final int resIdN3;
    public static final int resIdN4;

    public static final int resIdO;
    public static final int resIdO0;
    public static final int resIdO1;
    public static final int resIdO2;
    public static final int resIdO3;
    public static final int resIdO4;

    public static final int resIdP;
    public static final int resIdP0;
    public static final int resIdP1;
    public static final int resIdP2;
    public static final int resIdP3;
    public static final int resIdP4;

    public static final int resIdQ;
    public static final int resIdQ0;
    public static final int resIdQ1;
    public static final int resIdQ2;
    public static final int resIdQ3;
    public static final int resIdQ4;

    public static final int resIdR;
    public static final int resIdR0;
    public static final int resIdR1;
    public static final int resIdR2;
    public static final int resIdR3;
    public static final int resIdR4;

    public static final int resIdS;
    public static final int resIdS0;
    public static final int resIdS1;
    public static final int resIdS2;
    public static final int resIdS3;
    public static final int resIdS4;

    public static final int resIdT;
    public static final int resIdT0;
    public static final int resIdT1;
    public static final int resIdT2;
    public static final int resIdT3;
    public static final int resIdT4;

    public static final int resIdU;
    public static final int resIdU0;
    public static final int resIdU1;
    public static final int resIdU2;
    public static final int resIdU3;
    public static final int resIdU4;

    public static final int resIdV;
    public static final int resIdV0;
    public static final int resIdV1;
    public static final int resIdV2;
    public static final int resIdV3;
    public static final int resIdV4;

    public static final int resIdW;
    public static final int resIdW0;
    public static final int resIdW1;
    public static final int resIdW2;
    public static final int resIdW3;
    public static final int resIdW4;

    public static final int resIdX;
    public static final int resIdX0;
    public static final int resIdX1;
    public static final int resIdX2;
    public static final int resIdX3;
    public static final int resIdX4;

    /**
     * Group Y stops at suffix 3 and declares no resIdY4, so a reference to that name does not
     * compile; group Z below has the same five-member shape.
     */
    public static final int resIdY;
    public static final int resIdY0;
    public static final int resIdY1;
    public static final int resIdY2;
    public static final int resIdY3;

    public static final int resIdZ;
    public static final int resIdZ0;
    public static final int resIdZ1;
    public static final int resIdZ2;
    public static final int resIdZ3;

    /**
     * The lowercase groups are declared after the uppercase ones yet hold lower values in every
     * tier: resIda is 2131952691, thirty-two below resIdA, and resIdz at 2131952722 lies one below
     * resIdA.
     */
    public static final int resIda;
    public static final int resIda0;
    public static final int resIda1;
    public static final int resIda2;
    public static final int resIda3;
    public static final int resIda4;

    public static final int resIdb;
    public static final int resIdb0;
    public static final int resIdb1;
    public static final int resIdb2;
    public static final int resIdb3;
    public static final int resIdb4;

    public static final int resIdc;
    public static final int resIdc0;
    public static final int resIdc1;
    public static final int resIdc2;
    public static final int resIdc3;
    public static final int resIdc4;

    public static final int resIdd;
    public static final int resIdd0;
    public static final int resIdd1;
    public static final int resIdd2;
    public static final int resIdd3;
    public static final int resIdd4;

    public static final int resIde;
    public static final int resIde0;
    public static final int resIde1;
    public static final int resIde2;
    public static final int resIde3;
    public static final int resIde4;

    public static final int resIdf;
    public static final int resIdf0;
    public static final int resIdf1;
    public static final int resIdf2;
    public static final int resIdf3;
    public static final int resIdf4;

    public static final int resIdg;
    public static final int resIdg0;
    public static final int resIdg1;
    public static final int resIdg2;
    public static final int resIdg3;
    public static final int resIdg4;

    public static final int resIdh;
    public static final int resIdh0;
    public static final int resIdh1;
    public static final int resIdh2;
    public static final int resIdh3;
    public static final int resIdh4;

    public static final int resIdi;
    public static final int resIdi0;
    public static final int resIdi1;
    public static final int resIdi2;
    public static final int resIdi3;
    public static final int resIdi4;

    public static final int resIdj;
    public static final int resIdj0;
    public static final int resIdj1;
    public static final int resIdj2;
    public static final int resIdj3;
    public static final int resIdj4;

    public static final int resIdk;
    public static final int resIdk0;
    public static final int resIdk1;
    public static final int resIdk2;
    public static final int resIdk3;
    public static final int resIdk4;

    public static final int resIdl;
    public static final int resIdl0;
    public static final int resIdl1;
    public static final int resIdl2;
    public static final int resIdl3;
    public static final int resIdl4;

    public static final int resIdm;
    public static final int resIdm0;
    public static final int resIdm1;
    public static final int resIdm2;
    public static final int resIdm3;
    public static final int resIdm4;

    public static final int resIdn;
    public static final int resIdn0;
    public static final int resIdn1;
    public static final int resIdn2;
    public static final int resIdn3;
    public static final int resIdn4;

    public static final int resIdo;
    public static final int resIdo0;
    public static final int resIdo1;
    public static final int resIdo2;
    public static final int resIdo3;
    public static final int resIdo4;

    public static final int resIdp;
    public static final int resIdp0;
    public static final int resIdp1;
    public static final int resIdp2;
    public static final int resIdp3;
    public static final int resIdp4;

    public static final int resIdq;
    public static final int resIdq0;
    public static final int resIdq1;
    public static final int resIdq2;
    public static final int resIdq3;
    public static final int resIdq4;

    public static final int resIdr;
    public static final int resIdr0;
    public static final int resIdr1;
    public static final int resIdr2;
    public static final int resIdr3;
    public static final int resIdr4;

    public static final int resIds;
    public static final int resIds0;
    public static final int resIds1;
    public static final int resIds2;
    public static final int resIds3;
    public static final int resIds4;

    public static final int resIdt;
    public static final int resIdt0;
    public static final int resIdt1;
    public static final int resIdt2;
    public static final int resIdt3;
    public static final int resIdt4;

    public static final int resIdu;
    public static final int resIdu0;
    public static final int resIdu1;
    public static final int resIdu2;
    public static final int resIdu3;
    public static final int resIdu4;

    public static final int resIdv;
    public static final int resIdv0;
    public static final int resIdv1;
    public static final int resIdv2;
    public static final int resIdv3;
    public static final int resIdv4;

    public static final int resIdw;
    public static final int resIdw0;
    public static final int resIdw1;
    public static final int resIdw2;
    public static final int resIdw3;
    public static final int resIdw4;

    public static final int resIdx;
    public static final int resIdx0;
    public static final int resIdx1;
    public static final int resIdx2;
    public static final int resIdx3;
    public static final int resIdx4;

    public static final int resIdy;
    public static final int resIdy0;
    public static final int resIdy1;
    public static final int resIdy2;
    public static final int resIdy3;
    public static final int resIdy4;

    public static final int resIdz;
    public static final int resIdz0;
    public static final int resIdz1;
    public static final int resIdz2;
    public static final int resIdz3;
    public static final int resIdz4;
    /**
     * Named strings of the text-selection menu, the toolbar overflow and the signer dialog.
     */
    public static final int copy;
    /**
     * Unlike the lettered fields, these get their values from R.string entries in the static
     * block, so they follow whatever the R class holds when StringIds initializes rather than any
     * literal here.
     */
    public static final int highlight;
    public static final int comment;
    public static final int strikeout;
    public static final int underline;
    public static final int redact;
    public static final int paste;
    public static final int speak;
    public static final int search;
    public static final int share;
    public static final int createLink;
    /**
     * From this field on, the sources are R.string entries outside the text-selection group shared
     * by the eleven fields above.
     */
    public static final int copiedToClipboard;
    public static final int overflowTitle;
    /**
     * Assigned from the signer dialog title entry in R.string.
     */
    public static final int signerDialogText;


    static{

        // Grouped by suffix, the literals fall into six tiers that never overlap and rise in turn:
        // suffix-free fields span 2131952691 to 2131952748, suffix 0 spans 2131952749 to
        // 2131952815, suffix 1 2131952816 to 2131952872, suffix 2 2131952873 to 2131952929, suffix
        // 3 2131952930 to 2131952991, and suffix 4 2131952992 to 2131953068. Inside each tier the
        // lowercase letters come first in a to z order, then the uppercase ones, all strictly
        // ascending, so no two fields share a value.
        resIdA = 2131952723;
        // resIdA0 begins the consecutive uppercase suffix-0 run, 2131952790 through resIdZ0 at
        // 2131952815; the uppercase fields of tiers 1 to 4 have gaps instead.
        resIdA0 = 2131952790;
        // resIdA1 at 2131952844 is followed by resIdB1 at 2131952847, a step of three, so suffix-1
        // values cannot be derived by adding a letter's offset to resIdA1.
        resIdA1 = 2131952844;
        resIdA2 = 2131952901;
        resIdA3 = 2131952958;
        resIdA4 = 2131953038;

        resIdB = 2131952724;
        resIdB0 = 2131952791;
        resIdB1 = 2131952847;
        resIdB2 = 2131952902;
        resIdB3 = 2131952959;
        resIdB4 = 2131953039;

        resIdC = 2131952725;
        resIdC0 = 2131952792;
        resIdC1 = 2131952848;
        resIdC2 = 2131952903;
        resIdC3 = 2131952960;
        resIdC4 = 2131953040;

        resIdD = 2131952726;
        resIdD0 = 2131952793;
        resIdD1 = 2131952849;
        resIdD2 = 2131952904;
        resIdD3 = 2131952961;
        resIdD4 = 2131953041;

        resIdE = 2131952727;
        resIdE0 = 2131952794;
        resIdE1 = 2131952850;
        resIdE2 = 2131952905;
        resIdE3 = 2131952962;
        resIdE4 = 2131953042;

        resIdF = 2131952728;
        resIdF0 = 2131952795;
        resIdF1 = 2131952851;
        resIdF2 = 2131952906;
        resIdF3 = 2131952963;
        resIdF4 = 2131953043;

        resIdG = 2131952729;
        resIdG0 = 2131952796;
        resIdG1 = 2131952852;
        resIdG2 = 2131952907;
        resIdG3 = 2131952964;
        resIdG4 = 2131953044;

        resIdH = 2131952730;
        resIdH0 = 2131952797;
        resIdH1 = 2131952853;
        resIdH2 = 2131952908;
        // resIdH3 at 2131952966 skips one number after resIdG3 at 2131952964; no field in the
        // class holds 2131952965.
        resIdH3 = 2131952966;
        resIdH4 = 2131953045;

        resIdI = 2131952731;
        resIdI0 = 2131952798;
        resIdI1 = 2131952854;
        // Suffix-2 steps widen to two here: resIdH2 2131952908, resIdI2 2131952910, resIdJ2
        // 2131952912, resIdK2 2131952914, before returning to steps of one at resIdL2.
        resIdI2 = 2131952910;
        resIdI3 = 2131952967;
        resIdI4 = 2131953046;

        resIdJ = 2131952732;
        resIdJ0 = 2131952799;
        resIdJ1 = 2131952855;
        resIdJ2 = 2131952912;
        resIdJ3 = 2131952968;
        resIdJ4 = 2131953047;

        resIdK = 2131952733;
        resIdK0 = 2131952800;
        resIdK1 = 2131952856;
        resIdK2 = 2131952914;
        // resIdK4 at 2131953049 skips one after resIdJ4 at 2131953047, so tier-4 values are
        // ordered but not contiguous.
        resIdK3 = 2131952969;
        resIdK4 = 2131953049;

        resIdL = 2131952734;
        resIdL0 = 2131952801;
        resIdL1 = 2131952857;
        resIdL2 = 2131952915;
        resIdL3 = 2131952970;
        resIdL4 = 2131953050;

        resIdM = 2131952735;
        resIdM0 = 2131952802;
        resIdM1 = 2131952858;
        resIdM2 = 2131952916;
        resIdM3 = 2131952972;
        resIdM4 = 2131953051;

        resIdN = 2131952736;
        resIdN0 = 2131952803;
        resIdN1 = 2131952859;
        resIdN2 = 2131952917;
        resIdN3 = 2131952973;
        resIdN4 = 2131953053;

        resIdO = 2131952737;
        resIdO0 = 2131952804;
        resIdO1 = 2131952860;
        resIdO2 = 2131952918;
        resIdO3 = 2131952974;
        resIdO4 = 2131953055;

        resIdP = 2131952738;
        resIdP0 = 2131952805;
        resIdP1 = 2131952861;
        resIdP2 = 2131952919;
        resIdP3 = 2131952975;
        resIdP4 = 2131953056;

        resIdQ = 2131952739;
        resIdQ0 = 2131952806;
        resIdQ1 = 2131952862;
        resIdQ2 = 2131952920;
        // resIdQ3 at 2131952977 skips one after resIdP3 at 2131952975.
        resIdQ3 = 2131952977;
        resIdQ4 = 2131953057;

        resIdR = 2131952740;
        resIdR0 = 2131952807;
        resIdR1 = 2131952863;
        resIdR2 = 2131952921;
        resIdR3 = 2131952978;
        resIdR4 = 2131953058;

        resIdS = 2131952741;
        resIdS0 = 2131952808;
        resIdS1 = 2131952864;
        resIdS2 = 2131952922;
        resIdS3 = 2131952979;
        resIdS4 = 2131953059;

        resIdT = 2131952742;
        resIdT0 = 2131952809;
        resIdT1 = 2131952865;
        resIdT2 = 2131952923;
        resIdT3 = 2131952980;
        resIdT4 = 2131953060;

        resIdU = 2131952743;
        resIdU0 = 2131952810;
        resIdU1 = 2131952866;
        resIdU2 = 2131952924;
        resIdU3 = 2131952981;
        resIdU4 = 2131953061;

        resIdV = 2131952744;
        resIdV0 = 2131952811;
        resIdV1 = 2131952867;
        resIdV2 = 2131952925;
        resIdV3 = 2131952982;
        resIdV4 = 2131953062;

        resIdW = 2131952745;
        resIdW0 = 2131952812;
        resIdW1 = 2131952868;
        resIdW2 = 2131952926;
        // resIdW3 at 2131952988 is six above resIdV3 at 2131952982, the widest step between
        // neighbouring uppercase suffix-3 fields.
        resIdW3 = 2131952988;
        resIdW4 = 2131953063;

        resIdX = 2131952746;
        resIdX0 = 2131952813;
        resIdX1 = 2131952869;
        resIdX2 = 2131952927;
        resIdX3 = 2131952989;
        // resIdX4, 2131953068, is the largest value the class holds, five above resIdW4 at
        // 2131953063.
        resIdX4 = 2131953068;

        // Group Y gets five assignments to match its five declarations; declaring a resIdY4 also
        // requires an assignment here or the class fails to compile.
        resIdY = 2131952747;
        resIdY0 = 2131952814;
        resIdY1 = 2131952870;
        resIdY2 = 2131952928;
        resIdY3 = 2131952990;

        resIdZ = 2131952748;
        resIdZ0 = 2131952815;
        // resIdZ1 at 2131952872 is two above resIdY1 at 2131952870 and closes tier 1.
        resIdZ1 = 2131952872;
        resIdZ2 = 2131952929;
        // resIdZ3 at 2131952991 is the top of tier 3, one below resIda4 at 2131952992, which
        // starts tier 4.
        resIdZ3 = 2131952991;

        // resIda, 2131952691, is the smallest value in the class and starts the suffix-free tier.
        resIda = 2131952691;
        resIda0 = 2131952749;
        resIda1 = 2131952816;
        resIda2 = 2131952873;
        resIda3 = 2131952930;
        resIda4 = 2131952992;

        resIdb = 2131952692;
        resIdb0 = 2131952750;
        resIdb1 = 2131952817;
        resIdb2 = 2131952874;
        // resIdb3 at 2131952932 is two above resIda3 at 2131952930; the lowercase suffix-3 run
        // otherwise steps by one except at resIdv3.
        resIdb3 = 2131952932;
        resIdb4 = 2131952993;

        // resIdc at 2131952695 skips two numbers after resIdb at 2131952692, so the lowercase
        // suffix-free run, unlike the uppercase one, has gaps.
        resIdc = 2131952695;
        resIdc0 = 2131952751;
        resIdc1 = 2131952818;
        resIdc2 = 2131952875;
        resIdc3 = 2131952933;
        resIdc4 = 2131952994;

        resIdd = 2131952696;
        resIdd0 = 2131952752;
        resIdd1 = 2131952819;
        resIdd2 = 2131952876;
        resIdd3 = 2131952934;
        resIdd4 = 2131952995;

        resIde = 2131952697;
        resIde0 = 2131952753;
        resIde1 = 2131952820;
        resIde2 = 2131952877;
        resIde3 = 2131952935;
        resIde4 = 2131952996;

        resIdf = 2131952698;
        resIdf0 = 2131952754;
        resIdf1 = 2131952821;
        resIdf2 = 2131952878;
        resIdf3 = 2131952936;
        resIdf4 = 2131952997;

        resIdg = 2131952699;
        resIdg0 = 2131952755;
        resIdg1 = 2131952822;
        resIdg2 = 2131952879;
        resIdg3 = 2131952937;
        // Lowercase suffix-4 steps turn uneven here: resIdf4 is 2131952997, resIdg4 2131953000 and
        // resIdh4 2131953003, three apart each time after the earlier steps of one.
        resIdg4 = 2131953000;

        resIdh = 2131952700;
        resIdh0 = 2131952756;
        resIdh1 = 2131952823;
        resIdh2 = 2131952880;
        resIdh3 = 2131952938;
        resIdh4 = 2131953003;

        resIdi = 2131952703;
        resIdi0 = 2131952757;
        // resIdi1 at 2131952825 skips one after resIdh1 at 2131952823, as does resIdl1 at
        // 2131952829 after resIdk1.
        resIdi1 = 2131952825;
        resIdi2 = 2131952881;
        resIdi3 = 2131952939;
        resIdi4 = 2131953004;

        resIdj = 2131952704;
        resIdj0 = 2131952758;
        resIdj1 = 2131952826;
        resIdj2 = 2131952882;
        resIdj3 = 2131952940;
        resIdj4 = 2131953006;

        resIdk = 2131952705;
        resIdk0 = 2131952759;
        resIdk1 = 2131952827;
        resIdk2 = 2131952883;
        resIdk3 = 2131952941;
        // resIdk4 at 2131953021 is fifteen above resIdj4 at 2131953006, the largest step between
        // neighbouring lowercase suffix-4 fields.
        resIdk4 = 2131953021;

        resIdl = 2131952707;
        // resIdl0 at 2131952765 is six above resIdk0 at 2131952759; from here the lowercase
        // suffix-0 values climb in uneven steps of one to three up to resIdz0.
        resIdl0 = 2131952765;
        resIdl1 = 2131952829;
        resIdl2 = 2131952884;
        resIdl3 = 2131952942;
        resIdl4 = 2131953023;

        resIdm = 2131952708;
        resIdm0 = 2131952766;
        resIdm1 = 2131952830;
        resIdm2 = 2131952885;
        resIdm3 = 2131952943;
        resIdm4 = 2131953024;

        resIdn = 2131952709;
        resIdn0 = 2131952767;
        resIdn1 = 2131952831;
        resIdn2 = 2131952886;
        resIdn3 = 2131952944;
        resIdn4 = 2131953025;

        resIdo = 2131952710;
        resIdo0 = 2131952768;
        resIdo1 = 2131952832;
        // resIdo2 at 2131952889 is three above resIdn2 at 2131952886; the other lowercase suffix-2
        // fields step by one.
        resIdo2 = 2131952889;
        resIdo3 = 2131952945;
        resIdo4 = 2131953026;

        resIdp = 2131952712;
        resIdp0 = 2131952769;
        resIdp1 = 2131952833;
        resIdp2 = 2131952890;
        resIdp3 = 2131952946;
        resIdp4 = 2131953027;

        resIdq = 2131952713;
        resIdq0 = 2131952772;
        resIdq1 = 2131952834;
        resIdq2 = 2131952891;
        resIdq3 = 2131952947;
        resIdq4 = 2131953028;

        resIdr = 2131952714;
        resIdr0 = 2131952773;
        resIdr1 = 2131952835;
        resIdr2 = 2131952892;
        resIdr3 = 2131952948;
        resIdr4 = 2131953029;

        resIds = 2131952715;
        resIds0 = 2131952775;
        resIds1 = 2131952836;
        resIds2 = 2131952893;
        resIds3 = 2131952949;
        resIds4 = 2131953030;

        resIdt = 2131952716;
        resIdt0 = 2131952778;
        resIdt1 = 2131952837;
        resIdt2 = 2131952894;
        resIdt3 = 2131952950;
        resIdt4 = 2131953031;

        resIdu = 2131952717;
        resIdu0 = 2131952779;
        resIdu1 = 2131952838;
        resIdu2 = 2131952895;
        resIdu3 = 2131952951;
        resIdu4 = 2131953032;

        resIdv = 2131952718;
        resIdv0 = 2131952780;
        resIdv1 = 2131952839;
        resIdv2 = 2131952896;
        resIdv3 = 2131952953;
        resIdv4 = 2131953033;

        resIdw = 2131952719;
        resIdw0 = 2131952781;
        resIdw1 = 2131952840;
        resIdw2 = 2131952897;
        resIdw3 = 2131952954;
        resIdw4 = 2131953034;

        resIdx = 2131952720;
        resIdx0 = 2131952782;
        resIdx1 = 2131952841;
        resIdx2 = 2131952898;
        resIdx3 = 2131952955;
        resIdx4 = 2131953035;

        resIdy = 2131952721;
        resIdy0 = 2131952785;
        resIdy1 = 2131952842;
        resIdy2 = 2131952899;
        resIdy3 = 2131952956;
        resIdy4 = 2131953036;

        resIdz = 2131952722;
        // resIdz0 at 2131952788 ends two below resIdA0 at 2131952790, making suffix 0 the only
        // tier where the lowercase and uppercase halves do not meet end to end.
        resIdz0 = 2131952788;
        resIdz1 = 2131952843;
        resIdz2 = 2131952900;
        resIdz3 = 2131952957;
        // resIdz4, 2131953037, is one below resIdA4 and is the last literal; the remaining
        // assignments read R.string instead.
        resIdz4 = 2131953037;
        // copy through createLink are read from the eleven R.string entries that share the
        // text-selection prefix, in their declaration order.
        copy = R.string.pspdf__text_selection_copy;
        highlight = R.string.pspdf__text_selection_highlight;
        comment = R.string.pspdf__text_selection_comment;
        strikeout = R.string.pspdf__text_selection_strikeout;
        underline = R.string.pspdf__text_selection_underline;
        redact = R.string.pspdf__text_selection_redact;
        paste = R.string.pspdf__text_selection_paste;
        speak = R.string.pspdf__text_selection_speak;
        search = R.string.pspdf__text_selection_search;
        share = R.string.pspdf__text_selection_share;
        createLink = R.string.pspdf__text_selection_create_link;
        copiedToClipboard = R.string.pspdf__copied_to_clipboard;
        overflowTitle = R.string.pspdf__toolbar_overflow;
        // This is the last statement of the initializer; once it completes, class initialization
        // of StringIds is done and all fields hold their final values.
        signerDialogText = R.string.pspdf__signer_dialog_title;
    }
}
