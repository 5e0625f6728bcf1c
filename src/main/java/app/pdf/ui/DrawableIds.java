/*
 * Maps letter-named drawable fields to integer ids: 134 take hard-coded literals and three take
 * values read from R.drawable, all assigned in one static initializer. Each uppercase and
 * lowercase letter has a plain field and a 0 variant. Lowercase letters and uppercase A to D also
 * have a 1 variant. Because the fields are blank finals set in the static block, callers read them
 * at run time after the class initializes, not as values copied in at compile time. No methods
 * exist, so any choice of letter or variant happens at the caller.
 */
package app.pdf.ui;

import de.mycrafty.mycrafty.R;

/**
 * Blank static finals are not constant expressions, so none of these fields can serve as a switch
 * case label. Compare them with if chains or map lookups instead.
 */
public final class DrawableIds {
    /**
     * The 0 and 1 fields for A to D are declared together, yet their values sit in separate runs:
     * A0 is 2131231388 while A1 is 2131231466.
     */
    public static final int drawableA0;
    public static final int drawableA1;
    public static final int drawableB0;
    public static final int drawableB1;
    public static final int drawableC0;
    public static final int drawableC1;
    public static final int drawableD0;
    public static final int drawableD1;
    /**
     * Uppercase 1 variants exist only for A to D, and E0 through Z0 have no partner ending in 1.
     * Code that builds a 1 variant for any uppercase letter must stop at D.
     */
    public static final int drawableE0;
    public static final int drawableF0;
    public static final int drawableG0;
    public static final int drawableH0;
    public static final int drawableI0;
    public static final int drawableJ0;
    public static final int drawableK0;
    public static final int drawableL0;
    public static final int drawableM0;
    public static final int drawableN0;
    public static final int drawableO0;
    public static final int drawableP0;
    public static final int drawableQ0;
    public static final int drawableR0;
    public static final int drawableS0;
    public static final int drawableT0;
    public static final int drawableU0;
    public static final int drawableV0;
    public static final int drawableW0;
    public static final int drawableX0;
    public static final int drawableY0;
    public static final int drawableZ0;
    /**
     * Every lowercase letter from a to z has both a 0 and a 1 field, giving 52 declarations here
     * in letter order.
     */
    public static final int drawableLowerA0;
    public static final int drawableLowerA1;
    public static final int drawableLowerB0;
    public static final int drawableLowerB1;
    public static final int drawableLowerC0;
    public static final int drawableLowerC1;
    public static final int drawableLowerD0;
    public static final int drawableLowerD1;
    public static final int drawableLowerE0;
    public static final int drawableLowerE1;
    public static final int drawableLowerF0;
    public static final int drawableLowerF1;
    public static final int drawableLowerG0;
    public static final int drawableLowerG1;
    public static final int drawableLowerH0;
    public static final int drawableLowerH1;
    public static final int drawableLowerI0;
    public static final int drawableLowerI1;
    public static final int drawableLowerJ0;
    public static final int drawableLowerJ1;
    public static final int drawableLowerK0;
    public static final int drawableLowerK1;
    public static final int drawableLowerL0;
    public static final int drawableLowerL1;
    public static final int drawableLowerM0;
    public static final int drawableLowerM1;
    public static final int drawableLowerN0;
    public static final int drawableLowerN1;
    public static final int drawableLowerO0;
    public static final int drawableLowerO1;
    public static final int drawableLowerP0;
    public static final int drawableLowerP1;
    public static final int drawableLowerQ0;
    public static final int drawableLowerQ1;
    public static final int drawableLowerR0;
    public static final int drawableLowerR1;
    public static final int drawableLowerS0;
    public static final int drawableLowerS1;
    public static final int drawableLowerT0;
    public static final int drawableLowerT1;
    public static final int drawableLowerU0;
    public static final int drawableLowerU1;
    public static final int drawableLowerV0;
    public static final int drawableLowerV1;
    public static final int drawableLowerW0;
    public static final int drawableLowerW1;
    public static final int drawableLowerX0;
    public static final int drawableLowerX1;
    public static final int drawableLowerY0;
    public static final int drawableLowerY1;
    public static final int drawableLowerZ0;
    public static final int drawableLowerZ1;
    /**
     * Plain uppercase fields, one per letter A to Z, with values running from 2131231334 for A to
     * 2131231360 for Z.
     */
    public static final int drawableA;
    public static final int drawableB;
    public static final int drawableC;
    public static final int drawableD;
    public static final int drawableE;
    public static final int drawableF;
    public static final int drawableG;
    public static final int drawableH;
    public static final int drawableI;
    public static final int drawableJ;
    public static final int drawableK;
    public static final int drawableL;
    public static final int drawableM;
    public static final int drawableN;
    public static final int drawableO;
    public static final int drawableP;
    public static final int drawableQ;
    public static final int drawableR;
    public static final int drawableS;
    public static final int drawableT;
    public static final int drawableU;
    public static final int drawableV;
    public static final int drawableW;
    public static final int drawableX;
    public static final int drawableY;
    public static final int drawableZ;
    /**
     * Plain lowercase fields, one per letter, with values running from 2131231297 for a to
     * 2131231333 for z. That span of 37 values for 26 letters means the range has gaps.
     */
    public static final int drawableLowerA;
    public static final int drawableLowerB;
    public static final int drawableLowerC;
    public static final int drawableLowerD;
    public static final int drawableLowerE;
    public static final int drawableLowerF;
    public static final int drawableLowerG;
    public static final int drawableLowerH;
    public static final int drawableLowerI;
    public static final int drawableLowerJ;
    public static final int drawableLowerK;
    public static final int drawableLowerL;
    public static final int drawableLowerM;
    public static final int drawableLowerN;
    public static final int drawableLowerO;
    public static final int drawableLowerP;
    public static final int drawableLowerQ;
    public static final int drawableLowerR;
    public static final int drawableLowerS;
    public static final int drawableLowerT;
    public static final int drawableLowerU;
    public static final int drawableLowerV;
    public static final int drawableLowerW;
    public static final int drawableLowerX;
    public static final int drawableLowerY;
    public static final int drawableLowerZ;
    /**
     * Icons of the toolbar overflow and the annotation hints.
     */
    public static final int overflowIcon;
    /**
     * Like overflowIcon and defaultSecondaryIcon, this takes its value from R.drawable rather than
     * from a literal.
     */
    public static final int defaultPrimaryIcon;
    public static final int defaultSecondaryIcon;
    
    static {
        // Assignments are grouped per letter (plain, then 0, then 1) instead of following
        // declaration order. Java only requires that each blank final be assigned exactly once
        // here. A field added above without an assignment, or assigned twice, fails to compile.
        drawableA = 2131231334;
        drawableA0 = 2131231388;
        drawableA1 = 2131231466;
        drawableB = 2131231335;
        drawableB0 = 2131231389;
        drawableB1 = 2131231467;
        drawableC = 2131231336;
        drawableC0 = 2131231390;
        drawableC1 = 2131231468;
        // The plain run is not contiguous: C is 2131231336 but D is 2131231338. Computing
        // drawableA plus a letter offset gives 2131231337 for D, the wrong id, so always read the
        // named field.
        drawableD = 2131231338;
        drawableD0 = 2131231391;
        drawableD1 = 2131231470;
        drawableE = 2131231339;
        // E0 is 2131231393, two above D0 at 2131231391, and G0 later jumps to 2131231402 from F0
        // at 2131231394. These gaps rule out offset arithmetic on the 0 variants as well.
        drawableE0 = 2131231393;
        drawableF = 2131231340;
        drawableF0 = 2131231394;
        drawableG = 2131231341;
        drawableG0 = 2131231402;
        drawableH = 2131231342;
        drawableH0 = 2131231403;
        drawableI = 2131231343;
        drawableI0 = 2131231404;
        drawableJ = 2131231344;
        drawableJ0 = 2131231405;
        drawableK = 2131231345;
        drawableK0 = 2131231406;
        drawableL = 2131231346;
        drawableL0 = 2131231407;
        drawableM = 2131231347;
        drawableM0 = 2131231408;
        drawableN = 2131231348;
        drawableN0 = 2131231409;
        drawableO = 2131231349;
        drawableO0 = 2131231410;
        drawableP = 2131231350;
        drawableP0 = 2131231411;
        drawableQ = 2131231351;
        drawableQ0 = 2131231412;
        drawableR = 2131231352;
        drawableR0 = 2131231413;
        drawableS = 2131231353;
        drawableS0 = 2131231414;
        drawableT = 2131231354;
        drawableT0 = 2131231415;
        drawableU = 2131231355;
        drawableU0 = 2131231416;
        drawableV = 2131231356;
        drawableV0 = 2131231417;
        drawableW = 2131231357;
        drawableW0 = 2131231418;
        drawableX = 2131231358;
        drawableX0 = 2131231419;
        drawableY = 2131231359;
        drawableY0 = 2131231420;
        drawableZ = 2131231360;
        drawableZ0 = 2131231421;
        // The lowercase groups follow the same plain, 0, 1 order as the uppercase ones above.
        drawableLowerA = 2131231297;
        drawableLowerA0 = 2131231361;
        drawableLowerA1 = 2131231430;
        drawableLowerB = 2131231298;
        drawableLowerB0 = 2131231362;
        drawableLowerB1 = 2131231431;
        drawableLowerC = 2131231299;
        drawableLowerC0 = 2131231363;
        drawableLowerC1 = 2131231432;
        drawableLowerD = 2131231300;
        drawableLowerD0 = 2131231364;
        drawableLowerD1 = 2131231433;
        drawableLowerE = 2131231301;
        drawableLowerE0 = 2131231365;
        drawableLowerE1 = 2131231434;
        drawableLowerF = 2131231302;
        // LowerF0 is 2131231367 after LowerE0 at 2131231365, so the lowercase 0 run also skips a
        // value.
        drawableLowerF0 = 2131231367;
        drawableLowerF1 = 2131231435;
        drawableLowerG = 2131231303;
        drawableLowerG0 = 2131231368;
        drawableLowerG1 = 2131231436;
        drawableLowerH = 2131231304;
        drawableLowerH0 = 2131231369;
        drawableLowerH1 = 2131231437;
        drawableLowerI = 2131231305;
        drawableLowerI0 = 2131231370;
        drawableLowerI1 = 2131231438;
        drawableLowerJ = 2131231306;
        drawableLowerJ0 = 2131231371;
        drawableLowerJ1 = 2131231439;
        drawableLowerK = 2131231307;
        drawableLowerK0 = 2131231372;
        drawableLowerK1 = 2131231440;
        // From here on the plain lowercase values skip more often: k is 2131231307 and l is
        // 2131231309, then m jumps to 2131231312.
        drawableLowerL = 2131231309;
        drawableLowerL0 = 2131231373;
        drawableLowerL1 = 2131231441;
        drawableLowerM = 2131231312;
        drawableLowerM0 = 2131231374;
        drawableLowerM1 = 2131231442;
        drawableLowerN = 2131231314;
        drawableLowerN0 = 2131231375;
        drawableLowerN1 = 2131231443;
        drawableLowerO = 2131231316;
        drawableLowerO0 = 2131231376;
        drawableLowerO1 = 2131231445;
        drawableLowerP = 2131231317;
        drawableLowerP0 = 2131231377;
        drawableLowerP1 = 2131231446;
        drawableLowerQ = 2131231318;
        drawableLowerQ0 = 2131231378;
        drawableLowerQ1 = 2131231447;
        drawableLowerR = 2131231319;
        drawableLowerR0 = 2131231379;
        // LowerR1 is 2131231452, five above LowerQ1 at 2131231447, so the 1 run has gaps too.
        drawableLowerR1 = 2131231452;
        drawableLowerS = 2131231320;
        drawableLowerS0 = 2131231380;
        drawableLowerS1 = 2131231453;
        drawableLowerT = 2131231322;
        drawableLowerT0 = 2131231381;
        drawableLowerT1 = 2131231455;
        drawableLowerU = 2131231324;
        drawableLowerU0 = 2131231382;
        drawableLowerU1 = 2131231459;
        drawableLowerV = 2131231325;
        drawableLowerV0 = 2131231383;
        drawableLowerV1 = 2131231460;
        drawableLowerW = 2131231327;
        drawableLowerW0 = 2131231384;
        drawableLowerW1 = 2131231461;
        drawableLowerX = 2131231330;
        drawableLowerX0 = 2131231385;
        drawableLowerX1 = 2131231462;
        drawableLowerY = 2131231331;
        drawableLowerY0 = 2131231386;
        drawableLowerY1 = 2131231463;
        drawableLowerZ = 2131231333;
        drawableLowerZ0 = 2131231387;
        drawableLowerZ1 = 2131231464;
        // The last three fields are read from R.drawable during class initialization instead of
        // being written as literals. They are assigned after every letter field, and unlike the
        // literals above they take whatever ids R holds.
        overflowIcon = R.drawable.pspdf__ic_overflow;
        defaultPrimaryIcon = R.drawable.pspdf__ic_annotation_hint;
        defaultSecondaryIcon = R.drawable.pspdf__ic_annotation_comment_hint;
    }
}
