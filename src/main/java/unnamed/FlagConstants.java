/*
 * Gathers long flag constants under one set of names, each copied from FlagValues directly or
 * through another constant here. Several names share a value: flagAB equals flagAA, flagAG equals
 * flagAF, flagAI and flagAJ equal flagA, flagAT equals flagAS, flagL equals flagK, flagP equals
 * flagO, flagR equals flagG and flagV equals flagU. flagE and flagAC both read FlagValues.y.
 * Changing one FlagValues field therefore changes every name that points at it.
 */
package unnamed;

public abstract class FlagConstants {
    public static final long flagA = FlagValues.p;
    public static final long flagAA = FlagValues.z;
    /**
     * Each alias must stay below its target. Java rejects a forward reference by simple name in a
     * static initializer, so moving flagR above flagG would not compile.
     */
    public static final long flagAB = flagAA;
    public static final long flagAC = FlagValues.y;
    public static final long flagAD = FlagValues.e;
    public static final long flagAE = FlagValues.D;
    public static final long flagAF = FlagValues.F;
    public static final long flagAG = flagAF;
    public static final long flagAH = FlagValues.E;
    public static final long flagAI = flagA;
    public static final long flagAJ = flagAI;
    public static final long flagAK = FlagValues.m;
    public static final long flagAL = FlagValues.l;
    public static final long flagAM = FlagValues.k;
    public static final long flagAN = FlagValues.o;
    public static final long flagAO = FlagValues.g;
    public static final long flagAP = FlagValues.j;
    public static final long flagAQ = FlagValues.t;
    public static final long flagAR = FlagValues.J;
    public static final long flagAS = FlagValues.L;
    public static final long flagAT = flagAS;
    public static final long flagAU = FlagValues.K;
    public static final long flagB = FlagValues.c;
    public static final long flagC = FlagValues.d;
    public static final long flagD = FlagValues.n;
    public static final long flagE = FlagValues.y;
    public static final long flagF = FlagValues.h;
    public static final long flagG = FlagValues.f;
    public static final long flagH = FlagValues.b;
    public static final long flagI = FlagValues.a;
    public static final long flagJ = FlagValues.v;
    public static final long flagK = FlagValues.u;
    public static final long flagL = flagK;
    public static final long flagM = FlagValues.w;
    public static final long flagN = FlagValues.B;
    public static final long flagO = FlagValues.A;
    public static final long flagP = flagO;
    public static final long flagQ = FlagValues.C;
    public static final long flagR = flagG;
    public static final long flagS = FlagValues.q;
    public static final long flagT = FlagValues.H;
    public static final long flagU = FlagValues.G;
    public static final long flagV = flagU;
    public static final long flagW = FlagValues.I;
    public static final long flagX = FlagValues.r;
    public static final long flagY = FlagValues.s;
    public static final long flagZ = FlagValues.x;
}
