/*
 * Holds only static data: int constants from 0 to 64 that serve as positions, and int arrays of
 * large values that are read at those positions. There are no methods and no instance state, and
 * nothing here ties a given constant to a given array, so the caller must supply the right
 * pairing. Every RES_ field is a compile-time constant, so reading one never initializes the
 * class, while the first read of any STYLEABLE_ field runs the static initialization that builds
 * all the arrays. Many constants share a value and many arrays share entries, so neither a number
 * nor an entry identifies its partner.
 */
package app.resources;

/**
 * Styleable attribute sets and the attribute indices into them.
 */
public final class ResourceIds {
    /**
     * A constant variable, like every RES_ field here: javac copies the value 6 into each class
     * that reads it, so a changed value reaches a caller only when that caller is recompiled. As a
     * position it needs an array of at least 7 entries, or the read throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int RES_A1 = 6;

    /**
     * Starts a run where A3 through D3 hold 1 to 4, E3 jumps to 6, and F3 to H3 give 7 to 9. Name
     * order does not promise consecutive values, so check each value before assuming it sits next
     * to its neighbor's position.
     */
    public static final int RES_A3 = 1;

    /**
     * A5 through E5 hold 5 to 9 in steps of one, and the lowercase a5 to d5 further down carry on
     * with 10 to 13, though J5 to Q5 in between restart at 0.
     */
    public static final int RES_A5 = 5;

    /**
     * Extends the lowercase b6 to z6 run, which counts 0 to 24, with 25. A position of 25 needs at
     * least 26 entries; STYLEABLE_a6 has exactly 26, so 25 would be the last slot of an array that
     * size.
     */
    public static final int RES_A6 = 25;

    /**
     * Carries on from RES_z7 at 33: the uppercase 7 run climbs by one from 34 here, so RES_B7 is
     * 35, RES_C7 is 36 and so on up to RES_U7 at 54.
     */
    public static final int RES_A7 = 34;

    public static final int RES_B3 = 2;

    public static final int RES_B5 = 6;

    public static final int RES_B7 = 35;

    public static final int RES_C0 = 3;

    public static final int RES_C3 = 3;

    public static final int RES_C5 = 7;

    /**
     * Holds 0, as do RES_D1, RES_D2, RES_E, RES_E0 and many others. Equal values say nothing about
     * which array a constant serves, and two constants of equal value cannot both label cases in
     * one switch, because Java rejects duplicate case labels at compile time.
     */
    public static final int RES_C6 = 0;

    public static final int RES_C7 = 36;

    public static final int RES_D1 = 0;

    public static final int RES_D2 = 0;

    public static final int RES_D3 = 4;

    public static final int RES_D5 = 8;

    public static final int RES_D6 = 1;

    public static final int RES_D7 = 37;

    /**
     * E through P hold 0 to 11 and match the E0 to P0 run value for value, so RES_K and RES_K0
     * both read 6 and either yields the same entry from any array.
     */
    public static final int RES_E = 0;

    /**
     * The E0 to Z0 run counts 0 to 21 with no gap, and the lowercase a1 to p1 continue it from 22
     * to 37; RES_q1 then jumps to 39, so no constant in that run holds 38.
     */
    public static final int RES_E0 = 0;

    public static final int RES_E1 = 1;

    /**
     * D2, E2 and F2 form a short run of 0, 1 and 2.
     */
    public static final int RES_E2 = 1;

    public static final int RES_E3 = 6;

    public static final int RES_E5 = 9;

    public static final int RES_E6 = 2;

    public static final int RES_E7 = 38;

    public static final int RES_F = 1;

    public static final int RES_F0 = 1;

    public static final int RES_F2 = 2;

    public static final int RES_F3 = 7;

    public static final int RES_F6 = 3;

    public static final int RES_F7 = 39;

    public static final int RES_G = 2;

    public static final int RES_G0 = 2;

    /**
     * G1, H1 and I1 hold 0, 1 and 2, while RES_A1 (6) and RES_D1, RES_E1 (0, 1) belong to other
     * runs despite the shared suffix.
     */
    public static final int RES_G1 = 0;

    public static final int RES_G3 = 8;

    public static final int RES_G6 = 4;

    public static final int RES_G7 = 40;

    public static final int RES_H = 3;

    public static final int RES_H0 = 3;

    public static final int RES_H1 = 1;

    public static final int RES_H3 = 9;

    public static final int RES_H6 = 5;

    public static final int RES_H7 = 41;

    public static final int RES_I = 4;

    public static final int RES_I0 = 4;

    public static final int RES_I1 = 2;

    public static final int RES_I6 = 6;

    public static final int RES_I7 = 42;

    public static final int RES_J = 5;

    public static final int RES_J0 = 5;

    /**
     * J3 through S3 count 0 to 9 in steps of one, so RES_S3 at 9 needs an array of at least 10
     * entries.
     */
    public static final int RES_J3 = 0;

    /**
     * J5 through Q5 hold 0 to 7, so RES_O5 and RES_A5 both read 5 although their runs differ.
     */
    public static final int RES_J5 = 0;

    public static final int RES_J6 = 7;

    public static final int RES_J7 = 43;

    public static final int RES_K = 6;

    public static final int RES_K0 = 6;

    /**
     * K2, L2 and M2 hold 0 to 2.
     */
    public static final int RES_K2 = 0;

    public static final int RES_K3 = 1;

    /**
     * K4 through O4 count 0 to 4.
     */
    public static final int RES_K4 = 0;

    public static final int RES_K5 = 1;

    public static final int RES_K6 = 8;

    public static final int RES_K7 = 44;

    public static final int RES_L = 7;

    public static final int RES_L0 = 7;

    public static final int RES_L2 = 1;

    public static final int RES_L3 = 2;

    public static final int RES_L4 = 1;

    public static final int RES_L5 = 2;

    public static final int RES_L6 = 9;

    public static final int RES_L7 = 45;

    public static final int RES_M = 8;

    public static final int RES_M0 = 8;

    public static final int RES_M2 = 2;

    public static final int RES_M3 = 3;

    public static final int RES_M4 = 2;

    public static final int RES_M5 = 3;

    public static final int RES_M6 = 10;

    public static final int RES_M7 = 46;

    public static final int RES_N = 9;

    public static final int RES_N0 = 9;

    public static final int RES_N3 = 4;

    public static final int RES_N4 = 3;

    public static final int RES_N5 = 4;

    /**
     * Breaks the one-step pattern of the C6 run: C6 to M6 give 0 to 10, this one gives 12 and
     * RES_O6 gives 14, so no constant in that run holds 11 or 13.
     */
    public static final int RES_N6 = 12;

    public static final int RES_N7 = 47;

    public static final int RES_O = 10;

    public static final int RES_O0 = 10;

    public static final int RES_O3 = 5;

    public static final int RES_O4 = 4;

    public static final int RES_O5 = 5;

    public static final int RES_O6 = 14;

    public static final int RES_O7 = 48;

    public static final int RES_P = 11;

    public static final int RES_P0 = 11;

    public static final int RES_P3 = 6;

    public static final int RES_P5 = 6;

    public static final int RES_P7 = 49;

    public static final int RES_Q0 = 12;

    public static final int RES_Q3 = 7;

    /**
     * Q4 through Z4 hold 0 to 9, and RES_b4 and RES_c4 carry on with 10 and 11, while RES_a4,
     * between them by name, holds 6.
     */
    public static final int RES_Q4 = 0;

    public static final int RES_Q5 = 7;

    /**
     * Restarts at 0 after RES_O6 at 14. RES_S6 also holds 0, and T6 through Z6 then count 1 to 7.
     */
    public static final int RES_Q6 = 0;

    public static final int RES_Q7 = 50;

    public static final int RES_R0 = 13;

    public static final int RES_R3 = 8;

    public static final int RES_R4 = 1;

    public static final int RES_R7 = 51;

    /**
     * S through Z hold 0 to 7, the same values as S6 through Z6 name for name.
     */
    public static final int RES_S = 0;

    public static final int RES_S0 = 14;

    public static final int RES_S3 = 9;

    public static final int RES_S4 = 2;

    public static final int RES_S6 = 0;

    public static final int RES_S7 = 52;

    public static final int RES_T = 1;

    public static final int RES_T0 = 15;

    public static final int RES_T4 = 3;

    public static final int RES_T6 = 1;

    public static final int RES_T7 = 53;

    public static final int RES_U = 2;

    public static final int RES_U0 = 16;

    public static final int RES_U3 = 0;

    public static final int RES_U4 = 4;

    public static final int RES_U6 = 2;

    public static final int RES_U7 = 54;

    public static final int RES_V = 3;

    public static final int RES_V0 = 17;

    public static final int RES_V3 = 1;

    public static final int RES_V4 = 5;

    public static final int RES_V6 = 3;

    /**
     * Follows RES_U7 at 54, so in the uppercase 7 run no constant holds 55 or 56; W7 to Z7 then
     * give 58 to 61, and a8, b8 and c8 give 62 to 64.
     */
    public static final int RES_V7 = 57;

    public static final int RES_W = 4;

    public static final int RES_W0 = 18;

    public static final int RES_W3 = 2;

    public static final int RES_W4 = 6;

    public static final int RES_W6 = 4;

    public static final int RES_W7 = 58;

    public static final int RES_X = 5;

    public static final int RES_X0 = 19;

    /**
     * X1, Y1 and Z1 hold 0, 2 and 3, so no constant in this short run holds 1.
     */
    public static final int RES_X1 = 0;

    public static final int RES_X3 = 3;

    public static final int RES_X4 = 7;

    public static final int RES_X6 = 5;

    public static final int RES_X7 = 59;

    public static final int RES_Y = 6;

    public static final int RES_Y0 = 20;

    public static final int RES_Y1 = 2;

    public static final int RES_Y3 = 4;

    public static final int RES_Y4 = 8;

    public static final int RES_Y5 = 0;

    public static final int RES_Y6 = 6;

    public static final int RES_Y7 = 60;

    public static final int RES_Z = 7;

    public static final int RES_Z0 = 21;

    public static final int RES_Z1 = 3;

    public static final int RES_Z3 = 5;

    public static final int RES_Z4 = 9;

    public static final int RES_Z6 = 7;

    public static final int RES_Z7 = 61;

    public static final int RES_a0 = 8;

    public static final int RES_a1 = 22;

    public static final int RES_a2 = 4;

    public static final int RES_a3 = 0;

    public static final int RES_a4 = 6;

    public static final int RES_a5 = 10;

    /**
     * Opens the lowercase 7 run: a7 through z7 hold 8 to 33 with no gap, each letter one more than
     * the last, so RES_m7 is 20.
     */
    public static final int RES_a7 = 8;

    public static final int RES_a8 = 62;

    public static final int RES_b0 = 9;

    public static final int RES_b1 = 23;

    public static final int RES_b2 = 5;

    public static final int RES_b4 = 10;

    public static final int RES_b5 = 11;

    public static final int RES_b6 = 0;

    public static final int RES_b7 = 9;

    public static final int RES_b8 = 63;

    public static final int RES_c0 = 10;

    public static final int RES_c1 = 24;

    public static final int RES_c3 = 0;

    public static final int RES_c4 = 11;

    public static final int RES_c5 = 12;

    public static final int RES_c6 = 1;

    public static final int RES_c7 = 10;

    /**
     * The largest value among the index constants. A position of 64 needs at least 65 entries:
     * STYLEABLE_R6 has exactly 65, so 64 would be its last slot, and any shorter array throws
     * ArrayIndexOutOfBoundsException at this index.
     */
    public static final int RES_c8 = 64;

    public static final int RES_d0 = 11;

    public static final int RES_d1 = 25;

    public static final int RES_d2 = 0;

    public static final int RES_d3 = 1;

    public static final int RES_d5 = 13;

    public static final int RES_d6 = 2;

    public static final int RES_d7 = 11;

    public static final int RES_e1 = 26;

    public static final int RES_e2 = 1;

    public static final int RES_e3 = 2;

    public static final int RES_e4 = 0;

    public static final int RES_e6 = 3;

    public static final int RES_e7 = 12;

    /**
     * e8, f8 and g8 hold 0 to 2, apart from the a8 to c8 run at 62 to 64.
     */
    public static final int RES_e8 = 0;

    public static final int RES_f0 = 0;

    public static final int RES_f1 = 27;

    public static final int RES_f3 = 3;

    public static final int RES_f4 = 1;

    public static final int RES_f6 = 4;

    public static final int RES_f7 = 13;

    public static final int RES_f8 = 1;

    public static final int RES_g0 = 1;

    public static final int RES_g1 = 28;

    public static final int RES_g2 = 0;

    public static final int RES_g3 = 4;

    public static final int RES_g6 = 5;

    public static final int RES_g7 = 14;

    public static final int RES_g8 = 2;

    public static final int RES_h1 = 29;

    public static final int RES_h2 = 1;

    public static final int RES_h3 = 5;

    public static final int RES_h6 = 6;

    public static final int RES_h7 = 15;

    /**
     * i0 through z0 count 0 to 17 with no gap; f0 and g0 form a separate 0 and 1 pair, and a0 to
     * d0 hold 8 to 11.
     */
    public static final int RES_i0 = 0;

    public static final int RES_i1 = 30;

    public static final int RES_i2 = 2;

    public static final int RES_i3 = 6;

    public static final int RES_i4 = 0;

    public static final int RES_i6 = 7;

    public static final int RES_i7 = 16;

    public static final int RES_j0 = 1;

    public static final int RES_j1 = 31;

    public static final int RES_j2 = 3;

    public static final int RES_j3 = 7;

    public static final int RES_j4 = 1;

    public static final int RES_j6 = 8;

    public static final int RES_j7 = 17;

    public static final int RES_k0 = 2;

    public static final int RES_k1 = 32;

    public static final int RES_k2 = 4;

    public static final int RES_k3 = 8;

    public static final int RES_k6 = 9;

    public static final int RES_k7 = 18;

    /**
     * l through s hold 0 to 7, and v, w and x further on restart at 0 to 2.
     */
    public static final int RES_l = 0;

    public static final int RES_l0 = 3;

    public static final int RES_l1 = 33;

    public static final int RES_l2 = 5;

    public static final int RES_l3 = 9;

    public static final int RES_l4 = 0;

    public static final int RES_l6 = 10;

    public static final int RES_l7 = 19;

    public static final int RES_m = 1;

    public static final int RES_m0 = 4;

    public static final int RES_m1 = 34;

    public static final int RES_m2 = 6;

    public static final int RES_m3 = 10;

    public static final int RES_m4 = 1;

    public static final int RES_m5 = 0;

    public static final int RES_m6 = 11;

    public static final int RES_m7 = 20;

    public static final int RES_n = 2;

    public static final int RES_n0 = 5;

    public static final int RES_n1 = 35;

    public static final int RES_n2 = 7;

    public static final int RES_n3 = 11;

    public static final int RES_n6 = 12;

    public static final int RES_n7 = 21;

    public static final int RES_o = 3;

    public static final int RES_o0 = 6;

    public static final int RES_o1 = 36;

    public static final int RES_o2 = 8;

    public static final int RES_o3 = 12;

    public static final int RES_o4 = 0;

    public static final int RES_o6 = 13;

    public static final int RES_o7 = 22;

    public static final int RES_p = 4;

    public static final int RES_p0 = 7;

    public static final int RES_p1 = 37;

    public static final int RES_p2 = 9;

    public static final int RES_p3 = 13;

    public static final int RES_p4 = 1;

    public static final int RES_p6 = 14;

    public static final int RES_p7 = 23;

    public static final int RES_q = 5;

    public static final int RES_q0 = 8;

    public static final int RES_q1 = 39;

    public static final int RES_q2 = 10;

    public static final int RES_q3 = 14;

    public static final int RES_q4 = 2;

    public static final int RES_q6 = 15;

    public static final int RES_q7 = 24;

    public static final int RES_r = 6;

    public static final int RES_r0 = 9;

    public static final int RES_r1 = 40;

    public static final int RES_r2 = 11;

    public static final int RES_r3 = 15;

    public static final int RES_r6 = 16;

    public static final int RES_r7 = 25;

    public static final int RES_s = 7;

    public static final int RES_s0 = 10;

    public static final int RES_s1 = 41;

    public static final int RES_s2 = 12;

    public static final int RES_s3 = 16;

    public static final int RES_s4 = 0;

    public static final int RES_s5 = 0;

    public static final int RES_s6 = 17;

    public static final int RES_s7 = 26;

    public static final int RES_t0 = 11;

    /**
     * g2 through s2 count 0 to 12, then this one skips to 15 and RES_u2 gives 16, so no constant
     * in that run holds 13 or 14.
     */
    public static final int RES_t2 = 15;

    /**
     * c3 through s3 count 0 to 16, then this one skips to 19 and RES_u3 gives 20; w3, x3 and y3
     * start over at 0.
     */
    public static final int RES_t3 = 19;

    public static final int RES_t4 = 1;

    public static final int RES_t6 = 18;

    public static final int RES_t7 = 27;

    public static final int RES_u0 = 12;

    /**
     * u1 through z1 count 0 to 5.
     */
    public static final int RES_u1 = 0;

    public static final int RES_u2 = 16;

    public static final int RES_u3 = 20;

    public static final int RES_u4 = 2;

    public static final int RES_u6 = 19;

    public static final int RES_u7 = 28;

    public static final int RES_v = 0;

    public static final int RES_v0 = 13;

    public static final int RES_v1 = 1;

    /**
     * v5 through z5 count 0 to 4, while RES_m5 and RES_s5 each stand alone at 0.
     */
    public static final int RES_v5 = 0;

    public static final int RES_v6 = 20;

    public static final int RES_v7 = 29;

    public static final int RES_w = 1;

    public static final int RES_w0 = 14;

    public static final int RES_w1 = 2;

    public static final int RES_w2 = 0;

    public static final int RES_w3 = 0;

    public static final int RES_w5 = 1;

    public static final int RES_w6 = 21;

    public static final int RES_w7 = 30;

    public static final int RES_x = 2;

    public static final int RES_x0 = 15;

    public static final int RES_x1 = 3;

    public static final int RES_x3 = 1;

    public static final int RES_x4 = 0;

    public static final int RES_x5 = 2;

    public static final int RES_x6 = 22;

    public static final int RES_x7 = 31;

    public static final int RES_y0 = 16;

    public static final int RES_y1 = 4;

    public static final int RES_y2 = 0;

    public static final int RES_y3 = 2;

    public static final int RES_y4 = 1;

    public static final int RES_y5 = 3;

    public static final int RES_y6 = 23;

    public static final int RES_y7 = 32;

    public static final int RES_z0 = 17;

    public static final int RES_z1 = 5;

    public static final int RES_z2 = 1;

    public static final int RES_z4 = 2;

    public static final int RES_z5 = 4;

    public static final int RES_z6 = 24;

    public static final int RES_z7 = 33;

    /**
     * Unlike the RES_ fields, an array field is not a constant variable: code reading it fetches
     * this one array object at run time, and that first read triggers the static initialization
     * that builds every array here. Its 29 entries ascend, so valid positions run 0 to 28;
     * position 13 holds 2130969331.
     */
    public static final int[] STYLEABLE_a = new int[] { 2130968697, 2130968705, 2130968706, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130969037, 2130969071, 2130969072, 2130969178, 2130969331, 2130969342, 2130969350, 2130969351, 2130969355, 2130969378, 2130969402, 2130969565, 2130969725, 2130969835, 2130969859, 2130969860, 2130970365, 2130970369, 2130970512, 2130970525 };

    /**
     * One entry, so 0 is the only valid position; any larger index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] STYLEABLE_b = new int[] { 16842931 };

    public static final int[] STYLEABLE_c = new int[] { 16843071 };

    /**
     * Zero length: every index, 0 included, throws ArrayIndexOutOfBoundsException, and a loop over
     * it runs no times. It is a real array, not null, so a null check alone does not tell a caller
     * whether it can be indexed.
     */
    public static final int[] STYLEABLE_d = new int[0];

    /**
     * Shares five values with STYLEABLE_a, but at other positions: 2130969331 sits at index 3 here
     * and at index 13 there, so a position gives the intended entry only when used with its own
     * array.
     */
    public static final int[] STYLEABLE_e = new int[] { 2130968697, 2130968705, 2130968909, 2130969331, 2130970369, 2130970525 };

    public static final int[] STYLEABLE_f = new int[] { 2130969211, 2130969385 };

    /**
     * Eight entries in ascending order, one small value before seven large ones, so valid
     * positions are 0 to 7.
     */
    public static final int[] STYLEABLE_g = new int[] { 16842994, 2130968770, 2130968771, 2130969553, 2130969554, 2130969718, 2130970284, 2130970303 };

    /**
     * Same six values in the same order as STYLEABLE_T5, yet the two fields hold separate array
     * objects, so == between them is false while java.util.Arrays.equals is true.
     */
    public static final int[] STYLEABLE_h = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

    /**
     * 16843161 is the last of two entries here, the first of four in STYLEABLE_j and the only one
     * in STYLEABLE_U5, so the same value answers to position 1, 0 or 0 depending on the array.
     */
    public static final int[] STYLEABLE_i = new int[] { 16842960, 16843161 };

    public static final int[] STYLEABLE_j = new int[] { 16843161, 16843849, 16843850, 16843851 };

    public static final int[] STYLEABLE_k = new int[] { 16842964, 16843919, 16844096, 2130969178, 2130969212, 2130969542, 2130969543, 2130970345 };

    public static final int[] STYLEABLE_t = new int[] { 2130970338, 2130970339, 2130970341, 2130970342 };

    public static final int[] STYLEABLE_u = new int[] { 2130969534, 2130969535, 2130969536 };

    public static final int[] STYLEABLE_y = new int[] { 16843033, 2130970326, 2130970510, 2130970511 };

    public static final int[] STYLEABLE_z = new int[] { 16843074, 2130970505, 2130970506, 2130970507 };

    public static final int[] STYLEABLE_A = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };

    public static final int[] STYLEABLE_B = new int[] { 16842804, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130969114, 2130969115, 2130969116, 2130969117, 2130969119, 2130969120, 2130969121, 2130969122, 2130969182, 2130969256, 2130969293, 2130969302, 2130969443, 2130969545, 2130970422, 2130970481 };

    /**
     * Ascending, with its two smaller values first, and with well over a hundred entries it is
     * long enough for every index constant in the class, since the largest, RES_c8, is 64.
     */
    public static final int[] STYLEABLE_C = new int[] { 16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968616, 2130968624, 2130968625, 2130968626, 2130968627, 2130968687, 2130968742, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968773, 2130968774, 2130968847, 2130968856, 2130968922, 2130968923, 2130968924, 2130968926, 2130968927, 2130968928, 2130968929, 2130968948, 2130968950, 2130968963, 2130969007, 2130969062, 2130969067, 2130969068, 2130969077, 2130969082, 2130969126, 2130969127, 2130969136, 2130969137, 2130969139, 2130969350, 2130969371, 2130969548, 2130969549, 2130969550, 2130969551, 2130969555, 2130969556, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969768, 2130969769, 2130969770, 2130969834, 2130969836, 2130970194, 2130970196, 2130970197, 2130970198, 2130970252, 2130970258, 2130970260, 2130970261, 2130970314, 2130970315, 2130970383, 2130970445, 2130970447, 2130970448, 2130970449, 2130970451, 2130970452, 2130970453, 2130970454, 2130970467, 2130970469, 2130970533, 2130970534, 2130970536, 2130970537, 2130970597, 2130970631, 2130970632, 2130970633, 2130970634, 2130970635, 2130970636, 2130970637, 2130970638, 2130970639, 2130970640 };

    public static final int[] STYLEABLE_D = new int[] { 2130968698, 2130968711, 2130968712, 2130968714, 2130968715, 2130968716, 2130969352, 2130969353, 2130969615, 2130969736, 2130970594, 2130970595 };

    public static final int[] STYLEABLE_Q = new int[] { 16843065, 2130969340, 2130969379, 2130969662, 2130970273, 2130970275, 2130970546, 2130970549, 2130970551 };

    public static final int[] STYLEABLE_R = new int[] { 2130968707, 2130969178, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969343, 2130969724, 2130969761, 2130969763, 2130969764 };

    public static final int[] STYLEABLE_e0 = new int[] { 16843072, 2130969396 };

    public static final int[] STYLEABLE_h0 = new int[] { 16843039, 16843040, 16843840, 2130968707, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968734, 2130968735, 2130968736, 2130969322, 2130969761, 2130969763, 2130969764, 2130969767, 2130970266, 2130970269 };

    /**
     * One entry, so only position 0 is valid.
     */
    public static final int[] STYLEABLE_A0 = new int[] { 2130968634 };

    public static final int[] STYLEABLE_B0 = new int[] { 16843071, 16843072, 2130968794, 2130968795, 2130968796, 2130968798, 2130968799, 2130968800, 2130968998, 2130968999, 2130969001, 2130969002, 2130969004 };

    /**
     * 42 entries in ascending order, seven small values followed by 35 large ones, so valid
     * positions run 0 to 41.
     */
    public static final int[] STYLEABLE_D0 = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968850, 2130968851, 2130968854, 2130968855, 2130968857, 2130968858, 2130968860, 2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130968867, 2130968868, 2130968873, 2130968874, 2130968875, 2130968877, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130969199, 2130969341, 2130969357, 2130969362, 2130970215, 2130970266, 2130970269, 2130970280, 2130970470, 2130970486 };

    public static final int[] STYLEABLE_t1 = new int[] { 2130968849, 2130968869, 2130968870, 2130968871, 2130970263, 2130970304, 2130970306 };

    public static final int[] STYLEABLE_B1 = new int[] { 2130969380, 2130969382, 2130969383 };

    public static final int[] STYLEABLE_C1 = new int[] { 2130968898, 2130968901 };

    public static final int[] STYLEABLE_F1 = new int[] { 2130968899, 2130969603, 2130970264 };

    public static final int[] STYLEABLE_J1 = new int[] { 2130968913, 2130968914, 2130968915, 2130969005, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969228, 2130969304, 2130969621, 2130970242, 2130970244, 2130970346, 2130970512, 2130970514, 2130970515, 2130970522, 2130970532 };

    public static final int[] STYLEABLE_K1 = new int[] { 2130969457, 2130969458 };

    public static final int[] STYLEABLE_L1 = new int[] { 16843173, 16843551, 16844359, 2130968635, 2130969427 };

    public static final int[] STYLEABLE_M1 = new int[] { 16843015, 2130968768, 2130968776, 2130968777 };

    /**
     * Its opening entries largely overlap STYLEABLE_O1 and STYLEABLE_Q1, yet shared values sit at
     * different positions: 2130968723 is index 29 here, 25 in STYLEABLE_O1 and 31 in STYLEABLE_Q1,
     * because each array has a different mix of smaller values ahead of it.
     */
    public static final int[] STYLEABLE_N1 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968641, 2130968642, 2130968723, 2130968724, 2130968725, 2130968841, 2130968987, 2130968988, 2130969112, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969327, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969509, 2130969510, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969524, 2130969538, 2130969697, 2130969698, 2130969776, 2130969808, 2130969819, 2130970188, 2130970189, 2130970190, 2130970554, 2130970556, 2130970558, 2130970602 };

    /**
     * Its 25 smaller values come first, so its large entries start at index 25, two earlier than
     * in STYLEABLE_N1 and four earlier than in STYLEABLE_Q1.
     */
    public static final int[] STYLEABLE_O1 = new int[] { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968723, 2130968724, 2130968725, 2130968841, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968984, 2130968987, 2130968988, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969327, 2130969450, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969509, 2130969510, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969524, 2130969529, 2130969538 };

    public static final int[] STYLEABLE_P1 = new int[] { 2130968990, 2130969815 };

    /**
     * Matches STYLEABLE_N1 for its first 13 entries, then inserts 16843189 and 16843190 at
     * positions 13 and 14, so 2130968723 lands at 31 here rather than at 29 as in STYLEABLE_N1.
     */
    public static final int[] STYLEABLE_Q1 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968641, 2130968642, 2130968723, 2130968724, 2130968725, 2130968841, 2130968983, 2130968987, 2130968988, 2130969057, 2130969112, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969327, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969504, 2130969505, 2130969506, 2130969507, 2130969509, 2130969510, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969524, 2130969538, 2130969697, 2130969698, 2130969776, 2130969808, 2130969819, 2130970190, 2130970556, 2130970558 };

    public static final int[] STYLEABLE_R1 = new int[] { 2130969426, 2130970344 };

    public static final int[] STYLEABLE_S1 = new int[] { 16842931, 2130969454, 2130969455, 2130969456, 2130969508, 2130969522, 2130969523 };

    public static final int[] STYLEABLE_T1 = new int[] { 2130968684, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969038, 2130969039, 2130969040, 2130969658 };

    public static final int[] STYLEABLE_U1 = new int[] { 2130968663, 2130968664, 2130968717, 2130968921, 2130969118, 2130969308, 2130970313, 2130970493 };

    public static final int[] STYLEABLE_V1 = new int[] { 2130969178 };

    public static final int[] STYLEABLE_W1 = new int[] { 2130968912, 2130969178, 2130969222, 2130969341, 2130970280, 2130970294 };

    public static final int[] STYLEABLE_c2 = new int[] { 2130968726, 2130968727 };

    public static final int[] STYLEABLE_f2 = new int[] { 16842766, 2130968707, 2130968708, 2130968741, 2130969178, 2130969199, 2130969234, 2130969235, 2130969341, 2130969354, 2130969619, 2130969853, 2130970215, 2130970266, 2130970269, 2130970280, 2130970584 };

    /**
     * Its single entry equals the first entry of STYLEABLE_c2, so position 0 gives the same value
     * from either array, while position 1 exists only in STYLEABLE_c2.
     */
    public static final int[] STYLEABLE_v2 = new int[] { 2130968726 };

    public static final int[] STYLEABLE_x2 = new int[] { 2130969413, 2130969546 };

    public static final int[] STYLEABLE_A2 = new int[] { 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300 };

    public static final int[] STYLEABLE_B2 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969292, 2130969301, 2130969302, 2130969303, 2130970563 };

    public static final int[] STYLEABLE_C2 = new int[] { 16843017, 16843264, 2130969305 };

    public static final int[] STYLEABLE_G2 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

    public static final int[] STYLEABLE_H2 = new int[] { 16843173, 16844052 };

    public static final int[] STYLEABLE_I2 = new int[] { 2130968637, 2130968738, 2130968761, 2130969006, 2130969028, 2130969372, 2130969373, 2130969374, 2130969375, 2130969752, 2130970217, 2130970223, 2130970236, 2130970604 };

    public static final int[] STYLEABLE_J2 = new int[] { 2130969761, 2130969763, 2130969764, 2130969767 };

    public static final int[] STYLEABLE_N2 = new int[] { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969030, 2130969307, 2130969697, 2130969699, 2130970554, 2130970556, 2130970558 };

    /**
     * Shares its first 16 entries with STYLEABLE_Q2 and has the same length of 21, but the tails
     * differ by one step: position 16 reads 2130970606 here and 2130970605 there, and position 20
     * reads 2130970610 here and 2130970609 there.
     */
    public static final int[] STYLEABLE_O2 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969030, 2130969307, 2130969697, 2130969699, 2130970556, 2130970558, 2130970606, 2130970607, 2130970608, 2130970609, 2130970610 };

    public static final int[] STYLEABLE_P2 = new int[] { 2130969030, 2130969112, 2130969307, 2130969424, 2130969699, 2130969776, 2130969778, 2130969779, 2130969780, 2130969781, 2130970307, 2130970556 };

    public static final int[] STYLEABLE_Q2 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969030, 2130969307, 2130969697, 2130969699, 2130970556, 2130970558, 2130970605, 2130970606, 2130970607, 2130970608, 2130970609 };

    public static final int[] STYLEABLE_R2 = new int[] { 2130969307, 2130969699, 2130969700, 2130969701, 2130969739, 2130969741, 2130969742, 2130970560, 2130970561, 2130970562, 2130970599, 2130970600, 2130970601 };

    public static final int[] STYLEABLE_S2 = new int[] { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968723, 2130968724, 2130968725, 2130968841, 2130968987, 2130968988, 2130969327, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969509, 2130969510, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969524, 2130969538, 2130969617, 2130969623, 2130969661, 2130969665 };

    public static final int[] STYLEABLE_T2 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969072, 2130969080, 2130969654, 2130970279 };

    public static final int[] STYLEABLE_U2 = new int[] { 16842931, 16842996, 16842997, 16843137 };

    public static final int[] STYLEABLE_V2 = new int[] { 2130969377, 2130969381 };

    public static final int[] STYLEABLE_W2 = new int[] { 16843436, 16843437 };

    public static final int[] STYLEABLE_X2 = new int[] { 2130968700, 2130968701, 2130968702, 2130968703 };

    public static final int[] STYLEABLE_Y2 = new int[] { 2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580 };

    public static final int[] STYLEABLE_Z2 = new int[] { 16843296 };

    public static final int[] STYLEABLE_b3 = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968707, 2130968708, 2130969016, 2130969178, 2130969355, 2130969358, 2130969359, 2130969360, 2130969363, 2130969364, 2130970215, 2130970266, 2130970269, 2130970355, 2130970356 };

    public static final int[] STYLEABLE_v3 = new int[] { 2130968848, 2130970263, 2130970306 };

    public static final int[] STYLEABLE_z3 = new int[] { 16843277, 2130969044, 2130969045, 2130969046, 2130969047, 2130969731, 2130970195, 2130970641, 2130970642, 2130970643 };

    public static final int[] STYLEABLE_I3 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130969394, 2130969406, 2130969407, 2130969414, 2130969415, 2130969419 };

    public static final int[] STYLEABLE_T3 = new int[] { 16843237, 2130968797, 2130968850, 2130968852, 2130968853, 2130968854, 2130970215, 2130970266, 2130970269, 2130970340, 2130970355, 2130970356 };

    /**
     * Identical in content to STYLEABLE_h4 but a separate object; its last entry is also the
     * single entry of STYLEABLE_X5.
     */
    public static final int[] STYLEABLE_d4 = new int[] { 2130968776, 2130970586 };

    public static final int[] STYLEABLE_g4 = new int[] { 2130969073, 2130969078, 2130969079, 2130969081 };

    public static final int[] STYLEABLE_h4 = new int[] { 2130968776, 2130970586 };

    /**
     * These two values sit side by side in several longer arrays, among them STYLEABLE_h0,
     * STYLEABLE_F5 and STYLEABLE_R6, at a different pair of positions in each; here they are
     * positions 0 and 1.
     */
    public static final int[] STYLEABLE_k4 = new int[] { 2130970266, 2130970269 };

    /**
     * Differs from STYLEABLE_r4 only at position 0; positions 1 and 2 hold the same values in
     * both.
     */
    public static final int[] STYLEABLE_n4 = new int[] { 16843958, 16844159, 2130969545 };

    public static final int[] STYLEABLE_r4 = new int[] { 16842804, 16844159, 2130969545 };

    public static final int[] STYLEABLE_v4 = new int[] { 2130968900, 2130969425 };

    public static final int[] STYLEABLE_w4 = new int[] { 2130969724, 2130970366, 2130970513 };

    /**
     * Five of its six values also appear in STYLEABLE_B4, each one or two positions later:
     * 16842766 is position 0 here and 1 there, and 16843156 is position 2 here and 4 there.
     */
    public static final int[] STYLEABLE_A4 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };

    public static final int[] STYLEABLE_B4 = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968636, 2130968991, 2130969363, 2130969364, 2130969737, 2130970274, 2130970539 };

    public static final int[] STYLEABLE_C4 = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969851, 2130970359 };

    public static final int[] STYLEABLE_D4 = new int[] { 2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672 };

    public static final int[] STYLEABLE_E4 = new int[] { 2130968641, 2130968642, 2130969112, 2130969696, 2130969698, 2130969776, 2130970188, 2130970189, 2130970190, 2130970556 };

    public static final int[] STYLEABLE_F4 = new int[] { 2130969740, 2130969743 };

    public static final int[] STYLEABLE_G4 = new int[] { 2130968646, 2130969029, 2130969450, 2130969674, 2130969697, 2130970281 };

    public static final int[] STYLEABLE_H4 = new int[] { 2130969048, 2130969451 };

    public static final int[] STYLEABLE_I4 = new int[] { 2130970418, 2130970419, 2130970420 };

    public static final int[] STYLEABLE_J4 = new int[] { 16843093, 16843097, 16843173, 2130969574, 2130970266 };

    public static final int[] STYLEABLE_P4 = new int[] { 2130968707, 2130969178, 2130969392, 2130969393, 2130969398, 2130969399, 2130969403, 2130969404, 2130969405, 2130969417, 2130969418, 2130969419, 2130969430, 2130969655 };

    public static final int[] STYLEABLE_e5 = new int[] { 2130969330, 2130969401, 2130969656 };

    /**
     * 34 entries, positions 0 to 33. Its first value is the single entry of STYLEABLE_b and also
     * starts STYLEABLE_S1 and STYLEABLE_U2.
     */
    public static final int[] STYLEABLE_f5 = new int[] { 16842931, 16842964, 16842973, 16843039, 2130968746, 2130969078, 2130969079, 2130969124, 2130969178, 2130969330, 2130969393, 2130969395, 2130969397, 2130969398, 2130969399, 2130969400, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969416, 2130969419, 2130969420, 2130969655, 2130970266, 2130970269, 2130970360, 2130970361, 2130970362, 2130970363, 2130970540 };

    public static final int[] STYLEABLE_g5 = new int[] { 2130968897, 2130970416 };

    public static final int[] STYLEABLE_h5 = new int[] { 2130968686, 2130969109, 2130969110, 2130969111, 2130969544, 2130969612, 2130969622, 2130969702, 2130969729, 2130969745, 2130970216, 2130970321, 2130970322, 2130970323, 2130970324, 2130970325, 2130970541, 2130970542, 2130970543 };

    public static final int[] STYLEABLE_i5 = new int[] { 16843126, 16843465, 2130969751 };

    public static final int[] STYLEABLE_j5 = new int[] { 2130970337 };

    public static final int[] STYLEABLE_k5 = new int[] { 16842972, 16843551, 2130969496, 2130969697, 2130970602 };

    public static final int[] STYLEABLE_l5 = new int[] { 2130969603 };

    public static final int[] STYLEABLE_n5 = new int[] { 2130969663, 2130970593 };

    public static final int[] STYLEABLE_o5 = new int[] { 2130969760, 2130969766 };

    public static final int[] STYLEABLE_p5 = new int[] { 16842948, 16842987, 16842993, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969452, 2130970214, 2130970312, 2130970328 };

    public static final int[] STYLEABLE_q5 = new int[] { 2130969387 };

    public static final int[] STYLEABLE_r5 = new int[] { 2130968733 };

    /**
     * 17 entries; position 2 holds 16843296, the single entry of STYLEABLE_Z2, which that array
     * keeps at position 0.
     */
    public static final int[] STYLEABLE_t5 = new int[] { 16842970, 16843039, 16843296, 16843364, 2130968902, 2130968982, 2130969050, 2130969323, 2130969365, 2130969449, 2130970191, 2130970192, 2130970250, 2130970251, 2130970364, 2130970373, 2130970603 };

    public static final int[] STYLEABLE_u5 = new int[] { 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021 };

    public static final int[] STYLEABLE_F5 = new int[] { 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130970266, 2130970269, 2130970355, 2130970356 };

    public static final int[] STYLEABLE_G5 = new int[] { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969328, 2130969329, 2130969428, 2130969429, 2130970494, 2130970495, 2130970496, 2130970497, 2130970498, 2130970502, 2130970503, 2130970504, 2130970508, 2130970546, 2130970547, 2130970548, 2130970550 };

    public static final int[] STYLEABLE_H5 = new int[] { 2130970309, 2130970310, 2130970311 };

    public static final int[] STYLEABLE_I5 = new int[] { 16843039, 2130968613, 2130968643, 2130968704, 2130968707, 2130968708, 2130969178, 2130969613 };

    public static final int[] STYLEABLE_R5 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969835 };

    public static final int[] STYLEABLE_S5 = new int[] { 16842960, 2130968989 };

    public static final int[] STYLEABLE_T5 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

    public static final int[] STYLEABLE_U5 = new int[] { 16843161 };

    public static final int[] STYLEABLE_V5 = new int[] { 2130969051 };

    public static final int[] STYLEABLE_W5 = new int[] { 16843044, 16843045, 16843074, 2130970283, 2130970320, 2130970379, 2130970380, 2130970384, 2130970499, 2130970500, 2130970501, 2130970545, 2130970552, 2130970553 };

    /**
     * One entry, the same value that ends STYLEABLE_d4 and STYLEABLE_h4 at position 1.
     */
    public static final int[] STYLEABLE_X5 = new int[] { 2130970586 };

    public static final int[] STYLEABLE_Z5 = new int[] { 16842754, 16842994, 16843087 };

    /**
     * 26 ascending entries. Positions 0 to 21 hold 22 consecutive values from 2130970387 to
     * 2130970408, then the step widens: position 22 reads 2130970410 and position 23 reads
     * 2130970412, so a position cannot be found by subtracting the first value.
     */
    public static final int[] STYLEABLE_a6 = new int[] { 2130970387, 2130970388, 2130970389, 2130970390, 2130970391, 2130970392, 2130970393, 2130970394, 2130970395, 2130970396, 2130970397, 2130970398, 2130970399, 2130970400, 2130970401, 2130970402, 2130970403, 2130970404, 2130970405, 2130970406, 2130970407, 2130970408, 2130970410, 2130970412, 2130970413, 2130970414 };

    /**
     * 16 entries, twelve small values then four large ones; those four also appear in STYLEABLE_B
     * at positions 16, 17, 20 and 21, while here they fill 12 to 15.
     */
    public static final int[] STYLEABLE_B6 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969293, 2130969302, 2130970422, 2130970481 };

    public static final int[] STYLEABLE_P6 = new int[] { 2130970476 };

    /**
     * Exactly 65 entries in ascending order, positions 0 to 64, which makes it just long enough
     * for the largest index constant, RES_c8; position 64 holds 2130970372.
     */
    public static final int[] STYLEABLE_R6 = new int[] { 16842766, 16842906, 16843039, 16843071, 16843088, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969213, 2130969332, 2130969333, 2130969334, 2130969335, 2130969346, 2130969347, 2130969348, 2130969349, 2130969771, 2130969772, 2130969773, 2130969774, 2130969775, 2130969812, 2130969813, 2130969814, 2130969848, 2130969849, 2130969850, 2130970266, 2130970269, 2130970331, 2130970332, 2130970333, 2130970334, 2130970335, 2130970370, 2130970371, 2130970372 };

    public static final int[] STYLEABLE_d8 = new int[] { 16842804, 2130969197, 2130969198 };

    /**
     * 30 entries. The six values 2130968992 to 2130968997 sit at positions 5 to 10 here, while
     * STYLEABLE_a holds them at 3 to 8, so the same value needs a different index in each.
     */
    public static final int[] STYLEABLE_h8 = new int[] { 16842927, 16843072, 2130968769, 2130968910, 2130968911, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130969565, 2130969566, 2130969614, 2130969655, 2130969722, 2130969723, 2130969835, 2130970365, 2130970367, 2130970368, 2130970512, 2130970516, 2130970517, 2130970518, 2130970519, 2130970520, 2130970521, 2130970523, 2130970524 };

    public static final int[] STYLEABLE_i8 = new int[] { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968707 };

    public static final int[] STYLEABLE_j8 = new int[] { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970554 };

    public static final int[] STYLEABLE_k8 = new int[] { 16842960, 2130968693, 2130968985, 2130968986, 2130969129, 2130969451, 2130969694, 2130969776, 2130970329, 2130970555, 2130970557 };

    public static final int[] STYLEABLE_l8 = new int[] { 2130968989, 2130970204, 2130970205, 2130970206, 2130970207 };

    public static final int[] STYLEABLE_m8 = new int[] { 16842752, 16842970, 2130969762, 2130969765, 2130970491 };

    public static final int[] STYLEABLE_n8 = new int[] { 16842964, 2130968707, 2130968708 };

    /**
     * One entry, the same value found at position 0 of STYLEABLE_N1, STYLEABLE_O1, STYLEABLE_Q1
     * and STYLEABLE_S2.
     */
    public static final int[] STYLEABLE_o8 = new int[] { 16842948 };

    /**
     * Three ascending entries, positions 0 to 2; its first value is also the first entry of
     * STYLEABLE_i and STYLEABLE_S5, and its second is the first entry of STYLEABLE_g.
     */
    public static final int[] STYLEABLE_p8 = new int[] { 16842960, 16842994, 16842995 };
}
