/*
 * Applies one fixed sequence of bitwise AND, OR, XOR and NOT steps to the fields of a shared t
 * object, and keeps no data of its own beyond the reference to that object. The constructor stores
 * the object, and the single method a(...) reads and rewrites dozens of its fields in strict
 * top-to-bottom order. Many fields serve two roles. They carry values in from before the call, and
 * they are also temporary slots that are overwritten and read again a few steps later, so every
 * step depends on the ones above it. Because the object is shared by reference, any other holder
 * of the same t sees the updated fields.
 */
package com.google.android.gms.b;

/**
 * Implements u by doing all of its work on the t object in field a, so two z instances built on
 * the same t change the same fields. No lock is taken in a(...), so the temporary values only stay
 * consistent if calls sharing one t do not overlap.
 */
final class z implements u {
  /**
   * Final reference to the shared state. It is fixed at construction, but the fields behind it are
   * rewritten on every call to a(...).
   */
  final t a;

  /**
   * Stores the reference without checking it. A null t only fails when a(...) first dereferences
   * it, with a NullPointerException on its first step.
   */
  private z(t state) {
    this.a = state;
  }

  /**
   * Package-visible route to the private constructor. The byte argument is ignored, so every value
   * yields the same object.
   */
  z(t state, byte marker) {
    this(state);
  }

  // Mixes the fields of the shared state in place; the byte arrays are not read.
  @Override
  public final void a(byte[] first, byte[] second) {
    // The first steps use whatever bq, ce and z hold on entry, meaning values left by earlier code
    // that shares the t object. ce is combined twice and folded into bS before ce is reused below.
    this.a.ce = this.a.bq ^ this.a.ce;
    this.a.ce = this.a.ce ^ this.a.z;
    this.a.bS = this.a.ce ^ this.a.bS;
    // br is narrowed by z and XORed with the old bU before bU is overwritten just below. Swapping
    // these steps would feed the new bU into br and change every later value that reads br.
    this.a.br = this.a.z & this.a.br;
    this.a.br = this.a.bU ^ this.a.br;
    // From here bU holds b ^ ad, and ce is immediately rebuilt from that new bU, so ce no longer
    // carries its value from entry.
    this.a.bU = this.a.b ^ this.a.ad;
    this.a.ce = this.a.bU ^ this.a.N;
    // (N | bU) ^ bU leaves exactly the bits of N that are not in bU. With N = 0110 and bU = 0011,
    // N | bU = 0111, and XOR with bU gives 0100, which is N & ~bU.
    this.a.bq = this.a.N | this.a.bU;
    this.a.bq = this.a.bU ^ this.a.bq;
    this.a.av = this.a.bq ^ this.a.av;
    this.a.bq = this.a.N | this.a.bU;
    // Because -1 has every bit set, y ^ -1 flips every bit of y, so x & (y ^ -1) keeps the bits of
    // x where y is 0. For x = 1100 and y = 1010 this gives 0100. The same pattern recurs
    // throughout the method.
    this.a.bq = this.a.bq & (this.a.al ^ -1);
    this.a.bq = this.a.bZ ^ this.a.bq;
    this.a.bP = this.a.bq ^ this.a.bP;
    // bq restarts from b & ~N and is built up through ad, al, bI and V, then XORed with the av
    // computed above. It is held until it is folded into bI.
    this.a.bq = this.a.b & (this.a.N ^ -1);
    this.a.bq = this.a.ad ^ this.a.bq;
    this.a.bq = this.a.al | this.a.bq;
    this.a.bq = this.a.bI ^ this.a.bq;
    this.a.bq = this.a.V | this.a.bq;
    this.a.bq = this.a.av ^ this.a.bq;
    // av can be rebuilt from b ^ r here because its earlier value was already absorbed into bq.
    this.a.av = this.a.b ^ this.a.r;
    this.a.av = this.a.av & this.a.z;
    this.a.av = this.a.bR ^ this.a.av;
    this.a.av = this.a.al & (this.a.av ^ -1);
    this.a.av = this.a.br ^ this.a.av;
    // aV and then A absorb the av result by XOR, so they keep a running value rather than a fresh
    // one. A is then split by Q into aV = A & ~Q and av = Q | A.
    this.a.aV = this.a.av ^ this.a.aV;
    this.a.A = this.a.aV ^ this.a.A;
    this.a.aV = this.a.A & (this.a.Q ^ -1);
    this.a.av = this.a.Q | this.a.A;
    // bR = ad & b is the shared base for bI, bF and aN below. It is rewritten in place only after
    // the last of those reads.
    this.a.bR = this.a.ad & this.a.b;
    this.a.bI = this.a.bR & this.a.al;
    this.a.bI = this.a.bL ^ this.a.bI;
    this.a.bI = this.a.bI & (this.a.V ^ -1);
    this.a.bF = this.a.bR ^ this.a.bF;
    this.a.as = this.a.bF ^ this.a.as;
    this.a.as = this.a.V | this.a.as;
    this.a.bF = this.a.bR & (this.a.N ^ -1);
    this.a.bF = this.a.bU ^ this.a.bF;
    this.a.bF = this.a.al | this.a.bF;
    this.a.bF = this.a.ce ^ this.a.bF;
    this.a.aH = this.a.bF ^ this.a.aH;
    this.a.aH = this.a.aH | this.a.F;
    this.a.aH = this.a.au ^ this.a.aH;
    // ag absorbs aH and is then used as a mask: aH and au become Q and A with the bits of ag
    // cleared.
    this.a.ag = this.a.aH ^ this.a.ag;
    this.a.aH = this.a.Q & (this.a.ag ^ -1);
    this.a.au = this.a.A & (this.a.ag ^ -1);
    this.a.bF = this.a.N | this.a.bR;
    this.a.bF = this.a.aN ^ this.a.bF;
    // aN = bR ^ (bR & ~N) keeps only the bits of bR that are also set in N. With bR = 1100 and N =
    // 1010, bR & ~N = 0100, and the XOR gives 1000, equal to bR & N.
    this.a.aN = this.a.bR & (this.a.N ^ -1);
    this.a.aN = this.a.bR ^ this.a.aN;
    this.a.bU = this.a.aN & (this.a.al ^ -1);
    this.a.bU = this.a.aL ^ this.a.bU;
    this.a.bI = this.a.bU ^ this.a.bI;
    this.a.bI = this.a.bI | this.a.F;
    this.a.bI = this.a.bq ^ this.a.bI;
    // ai absorbs the bI result. Most steps up to the update of E combine ai with g, o and M, so
    // this update must stay before all of them.
    this.a.ai = this.a.bI ^ this.a.ai;
    this.a.bI = this.a.g & this.a.ai;
    this.a.bq = this.a.g & (this.a.ai ^ -1);
    this.a.bq = this.a.bq & this.a.o;
    this.a.bq = this.a.ai ^ this.a.bq;
    this.a.bh = this.a.ai ^ this.a.bh;
    this.a.bU = this.a.ai & (this.a.M ^ -1);
    // aL and bU receive the same value, g & bU. aL keeps it until E is known, while bU goes on
    // through cf and the o mask.
    this.a.aL = this.a.g & this.a.bU;
    this.a.bU = this.a.g & this.a.bU;
    this.a.bU = this.a.ai ^ this.a.bU;
    this.a.cf = this.a.bU ^ this.a.cf;
    this.a.bU = this.a.bU & (this.a.o ^ -1);
    this.a.bU = this.a.ai ^ this.a.bU;
    this.a.bL = this.a.M & (this.a.ai ^ -1);
    this.a.bZ = this.a.g & this.a.bL;
    this.a.bZ = this.a.bL ^ this.a.bZ;
    this.a.bZ = this.a.bZ & (this.a.o ^ -1);
    this.a.bL = this.a.g & this.a.bL;
    this.a.bL = this.a.o & (this.a.bL ^ -1);
    this.a.bL = this.a.bh ^ this.a.bL;
    // bh is reassigned to M | ai here and later to M & ai, so each group of steps must read bh
    // before the next reassignment.
    this.a.bh = this.a.M | this.a.ai;
    this.a.bc = this.a.g & (this.a.bh ^ -1);
    this.a.bI = this.a.bh ^ this.a.bI;
    this.a.bI = this.a.o & (this.a.bI ^ -1);
    this.a.bC = this.a.bh & (this.a.ai ^ -1);
    this.a.bC = this.a.g & (this.a.bC ^ -1);
    this.a.bC = this.a.bh ^ this.a.bC;
    this.a.bh = this.a.M & this.a.ai;
    this.a.aT = this.a.bh ^ this.a.g;
    this.a.aT = this.a.o | this.a.aT;
    this.a.be = this.a.ai & (this.a.bh ^ -1);
    this.a.bg = this.a.g & (this.a.be ^ -1);
    this.a.ao = this.a.bg & this.a.o;
    this.a.bg = this.a.o | this.a.bg;
    this.a.bg = this.a.cd ^ this.a.bg;
    this.a.be = this.a.g & (this.a.be ^ -1);
    this.a.be = this.a.bh ^ this.a.be;
    this.a.aT = this.a.be ^ this.a.aT;
    this.a.aO = this.a.bh ^ this.a.aO;
    this.a.aO = this.a.o & this.a.aO;
    this.a.aO = this.a.cd ^ this.a.aO;
    // cd is reset to M ^ ai. Its earlier contents were already consumed by bg and aO above, which
    // is why those steps come first.
    this.a.cd = this.a.M ^ this.a.ai;
    this.a.bG = this.a.g & (this.a.cd ^ -1);
    this.a.bG = this.a.bh ^ this.a.bG;
    this.a.bI = this.a.bG ^ this.a.bI;
    this.a.cd = this.a.cd ^ this.a.g;
    this.a.ao = this.a.cd ^ this.a.ao;
    this.a.cb = this.a.aN ^ this.a.cb;
    this.a.cb = this.a.V | this.a.cb;
    this.a.cb = this.a.bf ^ this.a.cb;
    this.a.cb = this.a.cb & (this.a.F ^ -1);
    this.a.cb = this.a.bP ^ this.a.cb;
    // k absorbs cb by XOR and so keeps a running value, while cb becomes free for reuse.
    this.a.k = this.a.cb ^ this.a.k;
    // bR becomes ad & ~bR, taken from the base above, then gains N by OR and bY by XOR. bY is then
    // rebuilt from this new bR.
    this.a.bR = this.a.ad & (this.a.bR ^ -1);
    this.a.bR = this.a.N | this.a.bR;
    this.a.bR = this.a.bY ^ this.a.bR;
    this.a.bY = this.a.al & (this.a.bR ^ -1);
    this.a.bY = this.a.ce ^ this.a.bY;
    this.a.am = this.a.bY ^ this.a.am;
    this.a.bR = this.a.bR & (this.a.al ^ -1);
    this.a.bR = this.a.bF ^ this.a.bR;
    this.a.as = this.a.bR ^ this.a.as;
    this.a.as = this.a.as & (this.a.F ^ -1);
    this.a.as = this.a.am ^ this.a.as;
    // i absorbs the as result. The steps that follow form the AND and AND-NOT combinations of i
    // with G that later steps select from.
    this.a.i = this.a.as ^ this.a.i;
    this.a.as = this.a.i & (this.a.G ^ -1);
    this.a.am = this.a.i & this.a.G;
    // bR and bF start from the same value, am & ~y, and then diverge: bF gains ay and the a mask,
    // while bR gains bP, a and cb.
    this.a.bR = this.a.am & (this.a.y ^ -1);
    this.a.bF = this.a.am & (this.a.y ^ -1);
    this.a.bY = this.a.i & this.a.G;
    // (i & ~G) ^ G equals i | G because the two operands share no bits. With i = 1100 and G =
    // 1010, i & ~G = 0100, and XOR with 1010 gives 1110.
    this.a.ce = this.a.i & (this.a.G ^ -1);
    this.a.ce = this.a.G ^ this.a.ce;
    this.a.cb = this.a.i & this.a.G;
    this.a.bP = this.a.i & (this.a.G ^ -1);
    // bf = j & ~b feeds bw here and, through ap, bs and aR, the value later absorbed into O.
    this.a.bf = this.a.j & (this.a.b ^ -1);
    this.a.bw = this.a.bf ^ this.a.bw;
    this.a.bw = this.a.bw & (this.a.al ^ -1);
    this.a.bw = this.a.br ^ this.a.bw;
    this.a.bV = this.a.bw ^ this.a.bV;
    // E absorbs bV, and the run of steps that follows builds AND, OR and AND-NOT mixes of a, E and
    // ac. Several fields start from the same ac & br or ac & aD product and then diverge.
    this.a.E = this.a.bV ^ this.a.E;
    this.a.aL = this.a.E | this.a.aL;
    this.a.aL = this.a.bq ^ this.a.aL;
    this.a.bC = this.a.E | this.a.bC;
    this.a.bC = this.a.be ^ this.a.bC;
    this.a.bZ = this.a.E | this.a.bZ;
    this.a.bZ = this.a.aT ^ this.a.bZ;
    this.a.bN = this.a.E ^ this.a.bN;
    // aT = a | E, and be = aT & ~E, which is a & ~E. With a = 1100 and E = 1010, aT = 1110 and be
    // = 0100.
    this.a.aT = this.a.a | this.a.E;
    this.a.be = this.a.aT & (this.a.E ^ -1);
    this.a.bq = this.a.ac & (this.a.be ^ -1);
    this.a.bq = this.a.a ^ this.a.bq;
    // bV = aT ^ (ac & ~aT) sets every bit in aT or in ac, since the two operands never overlap. bw
    // starts from the same AND-NOT but is XORed with aD instead.
    this.a.bV = this.a.ac & (this.a.aT ^ -1);
    this.a.bV = this.a.aT ^ this.a.bV;
    this.a.bw = this.a.ac & (this.a.aT ^ -1);
    this.a.br = this.a.a & this.a.E;
    this.a.aN = this.a.ac & this.a.br;
    this.a.aN = this.a.a ^ this.a.aN;
    this.a.cd = this.a.ac & this.a.br;
    this.a.bG = this.a.ac & this.a.br;
    this.a.bG = this.a.E ^ this.a.bG;
    this.a.aD = this.a.a & (this.a.E ^ -1);
    this.a.bw = this.a.aD ^ this.a.bw;
    this.a.bp = this.a.ac & this.a.aD;
    this.a.az = this.a.aD ^ this.a.ac;
    this.a.aJ = this.a.ac & this.a.aD;
    this.a.aJ = this.a.E ^ this.a.aJ;
    this.a.aS = this.a.ac & this.a.aD;
    this.a.ch = this.a.ac & this.a.aD;
    this.a.ch = this.a.br ^ this.a.ch;
    // aD is overwritten with ac & aD only after every other product of ac and the old aD has been
    // taken.
    this.a.aD = this.a.ac & this.a.aD;
    this.a.bh = this.a.bh & (this.a.E ^ -1);
    this.a.bh = this.a.bc ^ this.a.bh;
    this.a.bc = this.a.ac & this.a.E;
    this.a.bc = this.a.br ^ this.a.bc;
    this.a.ci = this.a.E & (this.a.a ^ -1);
    this.a.bp = this.a.ci ^ this.a.bp;
    this.a.ci = this.a.ac & this.a.ci;
    this.a.bI = this.a.E | this.a.bI;
    this.a.bI = this.a.bL ^ this.a.bI;
    this.a.bL = this.a.ac & this.a.E;
    this.a.bL = this.a.a ^ this.a.bL;
    this.a.cf = this.a.cf & (this.a.E ^ -1);
    this.a.cf = this.a.aO ^ this.a.cf;
    this.a.bg = this.a.bg & (this.a.E ^ -1);
    this.a.bg = this.a.ao ^ this.a.bg;
    // ao = a ^ E. aO keeps ac & ~ao, while ao itself is narrowed the same way and then XORed back
    // with a.
    this.a.ao = this.a.a ^ this.a.E;
    this.a.aO = this.a.ac & (this.a.ao ^ -1);
    this.a.ci = this.a.ao ^ this.a.ci;
    this.a.aS = this.a.ao ^ this.a.aS;
    this.a.ao = this.a.ac & (this.a.ao ^ -1);
    this.a.ao = this.a.a ^ this.a.ao;
    this.a.bU = this.a.bU & (this.a.E ^ -1);
    this.a.bU = this.a.aF ^ this.a.bU;
    this.a.ap = this.a.bf ^ this.a.ap;
    this.a.bs = this.a.ap ^ this.a.bs;
    this.a.aR = this.a.bs ^ this.a.aR;
    this.a.aR = this.a.H & (this.a.aR ^ -1);
    this.a.aR = this.a.n ^ this.a.aR;
    // O absorbs aR. Then y & ~O is stored in both aR and n, and O | y in both bs and ap, and each
    // copy is later changed on its own path once c is known.
    this.a.O = this.a.aR ^ this.a.O;
    this.a.aR = this.a.y & (this.a.O ^ -1);
    this.a.n = this.a.y & (this.a.O ^ -1);
    this.a.bs = this.a.O | this.a.y;
    this.a.ap = this.a.O | this.a.y;
    // (r | b) ^ b leaves r & ~b. With r = 0110 and b = 0011, the OR is 0111 and the XOR gives
    // 0100.
    this.a.bf = this.a.r | this.a.b;
    this.a.bf = this.a.b ^ this.a.bf;
    this.a.bf = this.a.bf & this.a.z;
    this.a.bf = this.a.ca ^ this.a.bf;
    this.a.aM = this.a.bf ^ this.a.aM;
    this.a.aM = this.a.H & (this.a.aM ^ -1);
    this.a.aM = this.a.bS ^ this.a.aM;
    // m absorbs aM, and m is later used as a mask on several terms derived from e.
    this.a.m = this.a.aM ^ this.a.m;
    this.a.ba = this.a.ba & (this.a.c ^ -1);
    this.a.ba = this.a.bJ ^ this.a.ba;
    this.a.aC = this.a.ba ^ this.a.aC;
    this.a.aC = this.a.ae | this.a.aC;
    this.a.aC = this.a.bu ^ this.a.aC;
    // L absorbs aC. Each following step pairs L with one field by AND or AND-NOT and XORs in a
    // partner field, filling aq, s, bK, aA, aw, ay, ax, bv and aG.
    this.a.L = this.a.aC ^ this.a.L;
    this.a.aq = this.a.L & this.a.aq;
    this.a.aq = this.a.s ^ this.a.aq;
    this.a.aq = this.a.aq | this.a.aj;
    this.a.s = this.a.L & this.a.ax;
    this.a.s = this.a.an ^ this.a.s;
    this.a.s = this.a.bA | this.a.s;
    this.a.bK = this.a.L & this.a.bK;
    this.a.bK = this.a.aQ ^ this.a.bK;
    this.a.aA = this.a.L & (this.a.aA ^ -1);
    this.a.aA = this.a.by ^ this.a.aA;
    this.a.aw = this.a.L & this.a.aw;
    this.a.aw = this.a.ay ^ this.a.aw;
    this.a.aw = this.a.aw | this.a.aj;
    this.a.ay = this.a.L & (this.a.bo ^ -1);
    this.a.ay = this.a.aB ^ this.a.ay;
    this.a.s = this.a.ay ^ this.a.s;
    this.a.ax = this.a.L & this.a.ax;
    this.a.ax = this.a.bO ^ this.a.ax;
    this.a.ax = this.a.bA | this.a.ax;
    this.a.bv = this.a.L & this.a.bv;
    this.a.bv = this.a.at ^ this.a.bv;
    this.a.bv = this.a.bv & (this.a.aj ^ -1);
    this.a.aG = this.a.L & (this.a.aG ^ -1);
    this.a.aG = this.a.ar ^ this.a.aG;
    this.a.aq = this.a.aG ^ this.a.aq;
    // q absorbs aq. The block that follows forms the combinations of q, G and i that the later
    // results masked by y and a use.
    this.a.q = this.a.aq ^ this.a.q;
    this.a.aq = this.a.G & this.a.q;
    this.a.cb = this.a.aq ^ this.a.cb;
    this.a.cb = this.a.y | this.a.cb;
    this.a.aG = this.a.G & (this.a.aq ^ -1);
    this.a.aG = this.a.i & (this.a.aG ^ -1);
    this.a.aG = this.a.aq ^ this.a.aG;
    this.a.ar = this.a.i & this.a.aq;
    this.a.at = this.a.i & this.a.q;
    this.a.bO = this.a.at & (this.a.y ^ -1);
    this.a.bO = this.a.ce ^ this.a.bO;
    this.a.at = this.a.y | this.a.at;
    this.a.ay = this.a.G & (this.a.q ^ -1);
    this.a.ay = this.a.ay ^ this.a.i;
    this.a.bF = this.a.ay ^ this.a.bF;
    this.a.bF = this.a.bF & (this.a.a ^ -1);
    this.a.aB = this.a.q & (this.a.G ^ -1);
    this.a.by = this.a.i & this.a.aB;
    this.a.by = this.a.aq ^ this.a.by;
    this.a.by = this.a.y | this.a.by;
    this.a.by = this.a.aG ^ this.a.by;
    this.a.bY = this.a.aB ^ this.a.bY;
    this.a.aG = this.a.bY & (this.a.y ^ -1);
    this.a.aG = this.a.as ^ this.a.aG;
    this.a.aG = this.a.aG & (this.a.a ^ -1);
    this.a.aG = this.a.bO ^ this.a.aG;
    this.a.bY = this.a.y & (this.a.bY ^ -1);
    this.a.bY = this.a.as ^ this.a.bY;
    this.a.bY = this.a.a | this.a.bY;
    this.a.bO = this.a.aB & (this.a.a ^ -1);
    this.a.aB = this.a.aB | this.a.y;
    this.a.aq = this.a.q | this.a.G;
    this.a.aQ = this.a.aq ^ this.a.i;
    this.a.cb = this.a.aQ ^ this.a.cb;
    // (q | G) & ~G keeps only the bits of q outside G, the same value aB received above. With q =
    // 1100 and G = 1010, both give 0100.
    this.a.aQ = this.a.aq & (this.a.G ^ -1);
    this.a.bP = this.a.aQ ^ this.a.bP;
    this.a.an = this.a.bP | this.a.y;
    this.a.an = this.a.am ^ this.a.an;
    this.a.an = this.a.an & (this.a.a ^ -1);
    this.a.bP = this.a.bP | this.a.y;
    this.a.bP = this.a.ay ^ this.a.bP;
    this.a.bY = this.a.bP ^ this.a.bY;
    // bP = aq ^ (i & ~aq) equals aq | i because the operands share no bits. It is then narrowed by
    // y and XORed with ce.
    this.a.bP = this.a.i & (this.a.aq ^ -1);
    this.a.bP = this.a.aq ^ this.a.bP;
    this.a.bP = this.a.y & (this.a.bP ^ -1);
    this.a.bP = this.a.ce ^ this.a.bP;
    this.a.bO = this.a.bP ^ this.a.bO;
    this.a.bP = this.a.q ^ this.a.G;
    this.a.ce = this.a.i & this.a.bP;
    this.a.ce = this.a.aQ ^ this.a.ce;
    this.a.aB = this.a.ce ^ this.a.aB;
    this.a.aB = this.a.aB & (this.a.a ^ -1);
    this.a.aB = this.a.by ^ this.a.aB;
    this.a.at = this.a.bP ^ this.a.at;
    this.a.bF = this.a.at ^ this.a.bF;
    this.a.bR = this.a.bP ^ this.a.bR;
    this.a.bR = this.a.a | this.a.bR;
    this.a.bR = this.a.cb ^ this.a.bR;
    this.a.ar = this.a.bP ^ this.a.ar;
    this.a.ar = this.a.y & this.a.ar;
    this.a.ar = this.a.as ^ this.a.ar;
    this.a.an = this.a.ar ^ this.a.an;
    // The bl, bo, bd and bn steps repeat the pattern used with L: each field is ANDed or
    // AND-NOT-ed with L and XORed with a partner, and the results are joined into ax, bo and w.
    this.a.bl = this.a.L & this.a.bl;
    this.a.bl = this.a.bB ^ this.a.bl;
    this.a.ax = this.a.bl ^ this.a.ax;
    this.a.bo = this.a.L & (this.a.bo ^ -1);
    this.a.bo = this.a.bD ^ this.a.bo;
    this.a.bo = this.a.bo | this.a.bA;
    this.a.bd = this.a.L & (this.a.bd ^ -1);
    this.a.bd = this.a.bk ^ this.a.bd;
    this.a.bd = this.a.bd & (this.a.aj ^ -1);
    this.a.bd = this.a.aA ^ this.a.bd;
    // w absorbs bd and then selects bits of bh, aL, bC and cf, which are absorbed into D, H, Z and
    // ad. Steps below that read those four fields see the new values.
    this.a.w = this.a.bd ^ this.a.w;
    this.a.bh = this.a.w & (this.a.bh ^ -1);
    this.a.bh = this.a.bg ^ this.a.bh;
    this.a.D = this.a.bh ^ this.a.D;
    this.a.aL = this.a.aL & this.a.w;
    this.a.aL = this.a.bU ^ this.a.aL;
    this.a.H = this.a.aL ^ this.a.H;
    this.a.bC = this.a.w & (this.a.bC ^ -1);
    this.a.bC = this.a.bI ^ this.a.bC;
    this.a.Z = this.a.bC ^ this.a.Z;
    this.a.cf = this.a.w & (this.a.cf ^ -1);
    this.a.cf = this.a.bZ ^ this.a.cf;
    this.a.ad = this.a.cf ^ this.a.ad;
    this.a.bn = this.a.L & (this.a.bn ^ -1);
    this.a.bn = this.a.bM ^ this.a.bn;
    this.a.bo = this.a.bn ^ this.a.bo;
    this.a.bn = this.a.ah & this.a.bo;
    this.a.bn = this.a.ax ^ this.a.bn;
    // ak absorbs bn. Many of the following steps clear the bits of ak from a field prepared
    // earlier and then mask with M or U, so ak must be updated before any of them.
    this.a.ak = this.a.bn ^ this.a.ak;
    this.a.bn = this.a.ch & (this.a.ak ^ -1);
    this.a.bn = this.a.ao ^ this.a.bn;
    this.a.bn = this.a.M & (this.a.bn ^ -1);
    this.a.ao = this.a.bq & (this.a.ak ^ -1);
    this.a.ao = this.a.bG ^ this.a.ao;
    this.a.aT = this.a.aT & (this.a.ak ^ -1);
    this.a.aT = this.a.aN ^ this.a.aT;
    this.a.aT = this.a.M & (this.a.aT ^ -1);
    this.a.aJ = this.a.aJ & (this.a.ak ^ -1);
    this.a.aJ = this.a.bq ^ this.a.aJ;
    this.a.aN = this.a.ak & (this.a.bp ^ -1);
    this.a.aN = this.a.br ^ this.a.aN;
    this.a.bV = this.a.bV & (this.a.ak ^ -1);
    this.a.bV = this.a.E ^ this.a.bV;
    this.a.aT = this.a.bV ^ this.a.aT;
    this.a.aT = this.a.U | this.a.aT;
    this.a.bV = this.a.bq & (this.a.ak ^ -1);
    this.a.bV = this.a.ch ^ this.a.bV;
    this.a.bV = this.a.M & this.a.bV;
    this.a.bL = this.a.ak | this.a.bL;
    this.a.bL = this.a.az ^ this.a.bL;
    this.a.bV = this.a.bL ^ this.a.bV;
    this.a.aT = this.a.bV ^ this.a.aT;
    this.a.l = this.a.aT ^ this.a.l;
    this.a.an = this.a.an & (this.a.ak ^ -1);
    this.a.an = this.a.bY ^ this.a.an;
    this.a.F = this.a.an ^ this.a.F;
    // The fields set below are the two-input combinations of F and ad. With F = 1100 and ad =
    // 1010: an = 1110, aT = 0100, bV = 1000, bL = 0010, az = 0100, bG = 0110 and bM = 0010.
    this.a.an = this.a.F | this.a.ad;
    this.a.aT = this.a.an & (this.a.ad ^ -1);
    this.a.bV = this.a.ad & this.a.F;
    this.a.bL = this.a.ad & (this.a.bV ^ -1);
    this.a.az = this.a.F & (this.a.ad ^ -1);
    this.a.bG = this.a.F ^ this.a.ad;
    this.a.bM = this.a.ad & (this.a.F ^ -1);
    this.a.aS = this.a.aS & (this.a.ak ^ -1);
    this.a.aS = this.a.be ^ this.a.aS;
    this.a.be = this.a.ak | this.a.ci;
    this.a.be = this.a.bw ^ this.a.be;
    this.a.be = this.a.M & (this.a.be ^ -1);
    this.a.be = this.a.aJ ^ this.a.be;
    this.a.aG = this.a.ak | this.a.aG;
    this.a.aG = this.a.bF ^ this.a.aG;
    this.a.aG = this.a.aG ^ this.a.bA;
    this.a.bF = this.a.ak & (this.a.a ^ -1);
    this.a.bF = this.a.ch ^ this.a.bF;
    this.a.bF = this.a.M & this.a.bF;
    this.a.bF = this.a.aN ^ this.a.bF;
    this.a.bF = this.a.U | this.a.bF;
    this.a.bF = this.a.be ^ this.a.bF;
    // j absorbs the combined bF result, which mixes terms derived from ak and masked by M and U.
    this.a.j = this.a.bF ^ this.a.j;
    this.a.cd = this.a.cd & (this.a.ak ^ -1);
    this.a.cd = this.a.aD ^ this.a.cd;
    this.a.cd = this.a.M & (this.a.cd ^ -1);
    this.a.cd = this.a.ao ^ this.a.cd;
    this.a.bc = this.a.ak | this.a.bc;
    this.a.bc = this.a.bp ^ this.a.bc;
    this.a.bn = this.a.bc ^ this.a.bn;
    this.a.aB = this.a.ak & (this.a.aB ^ -1);
    this.a.aB = this.a.bY ^ this.a.aB;
    this.a.B = this.a.aB ^ this.a.B;
    this.a.aB = this.a.a & (this.a.ak ^ -1);
    this.a.aB = this.a.bN ^ this.a.aB;
    this.a.aB = this.a.M & (this.a.aB ^ -1);
    this.a.bO = this.a.bO & (this.a.ak ^ -1);
    this.a.bO = this.a.bR ^ this.a.bO;
    // P absorbs bO. The next steps give several fields the product H & P, give bN the bits of H
    // outside P, and set bc to P ^ (H & ~P), which is P | H since the operands never overlap.
    this.a.P = this.a.bO ^ this.a.P;
    this.a.bO = this.a.H & this.a.P;
    this.a.bR = this.a.H & this.a.P;
    this.a.bN = this.a.H & (this.a.P ^ -1);
    this.a.bY = this.a.H & this.a.P;
    this.a.bc = this.a.H & (this.a.P ^ -1);
    this.a.bc = this.a.P ^ this.a.bc;
    this.a.bp = this.a.H & this.a.P;
    this.a.ao = this.a.H & this.a.P;
    this.a.bq = this.a.ak | this.a.bq;
    this.a.bq = this.a.aO ^ this.a.bq;
    this.a.aB = this.a.bq ^ this.a.aB;
    this.a.aB = this.a.aB & (this.a.U ^ -1);
    this.a.aB = this.a.cd ^ this.a.aB;
    // aj absorbs aB, and aB is immediately reused as aj ^ F. aB is narrowed by x once x is
    // updated.
    this.a.aj = this.a.aB ^ this.a.aj;
    this.a.aB = this.a.aj ^ this.a.F;
    this.a.br = this.a.ak | this.a.br;
    this.a.br = this.a.ci ^ this.a.br;
    this.a.br = this.a.M & (this.a.br ^ -1);
    this.a.br = this.a.aS ^ this.a.br;
    this.a.br = this.a.U | this.a.br;
    this.a.br = this.a.bn ^ this.a.br;
    this.a.br = this.a.br ^ this.a.ah;
    this.a.bo = this.a.bo | this.a.ah;
    this.a.bo = this.a.ax ^ this.a.bo;
    // aa absorbs bo. From here the steps combine aa with C, K and S, gate them by g and then by
    // ai, and feed d, f, x and r in turn.
    this.a.aa = this.a.bo ^ this.a.aa;
    // bo = aa ^ (K & ~(C | aa)). For aa = 1100, C = 1010 and K = 0111: C | aa = 1110, K & ~1110 =
    // 0001, and the XOR gives 1101.
    this.a.bo = this.a.C | this.a.aa;
    this.a.bo = this.a.K & (this.a.bo ^ -1);
    this.a.bo = this.a.aa ^ this.a.bo;
    // ax = aa & ~C, and bn = aa & ~ax, which is aa & C, so the pair splits aa by C.
    this.a.ax = this.a.aa & (this.a.C ^ -1);
    this.a.bn = this.a.aa & (this.a.ax ^ -1);
    this.a.aS = this.a.S | this.a.bn;
    this.a.ci = this.a.K & this.a.ax;
    this.a.ci = this.a.ax ^ this.a.ci;
    this.a.bW = this.a.ax ^ this.a.bW;
    this.a.bW = this.a.bW & (this.a.S ^ -1);
    this.a.bW = this.a.bt ^ this.a.bW;
    this.a.bW = this.a.g & this.a.bW;
    this.a.cd = this.a.K & this.a.ax;
    this.a.bz = this.a.ax ^ this.a.bz;
    this.a.bW = this.a.bz ^ this.a.bW;
    this.a.bW = this.a.bW & (this.a.ai ^ -1);
    this.a.bz = this.a.K & (this.a.aa ^ -1);
    this.a.aY = this.a.aa ^ this.a.aY;
    this.a.aY = this.a.aY & (this.a.S ^ -1);
    this.a.aY = this.a.aa ^ this.a.aY;
    this.a.aY = this.a.g & this.a.aY;
    this.a.aY = this.a.bo ^ this.a.aY;
    this.a.aY = this.a.ai | this.a.aY;
    this.a.bo = this.a.aa & (this.a.S ^ -1);
    this.a.bo = this.a.ci ^ this.a.bo;
    this.a.bo = this.a.g & this.a.bo;
    this.a.bo = this.a.bi ^ this.a.bo;
    this.a.bo = this.a.ai | this.a.bo;
    this.a.bi = this.a.C & (this.a.aa ^ -1);
    this.a.bq = this.a.K & (this.a.bi ^ -1);
    this.a.bq = this.a.aa ^ this.a.bq;
    this.a.bq = this.a.S | this.a.bq;
    this.a.bq = this.a.cd ^ this.a.bq;
    this.a.bq = this.a.g & this.a.bq;
    this.a.cd = this.a.K & (this.a.bi ^ -1);
    this.a.cd = this.a.cd & (this.a.S ^ -1);
    this.a.aO = this.a.bi & (this.a.S ^ -1);
    this.a.bi = this.a.K & this.a.bi;
    this.a.bi = this.a.C ^ this.a.bi;
    this.a.bi = this.a.bi & this.a.S;
    this.a.bi = this.a.g & (this.a.bi ^ -1);
    this.a.aD = this.a.C & this.a.aa;
    this.a.bF = this.a.K & this.a.aD;
    this.a.bF = this.a.aa ^ this.a.bF;
    this.a.bF = this.a.bF & (this.a.S ^ -1);
    this.a.bF = this.a.ci ^ this.a.bF;
    this.a.bF = this.a.g & (this.a.bF ^ -1);
    this.a.aD = this.a.aD ^ this.a.K;
    this.a.aD = this.a.aD & this.a.S;
    this.a.aD = this.a.bt ^ this.a.aD;
    this.a.aD = this.a.g & this.a.aD;
    this.a.bt = this.a.C ^ this.a.aa;
    this.a.ci = this.a.K & (this.a.bt ^ -1);
    this.a.ci = this.a.bn ^ this.a.ci;
    this.a.aS = this.a.ci ^ this.a.aS;
    this.a.aD = this.a.aS ^ this.a.aD;
    this.a.aS = this.a.bt ^ this.a.K;
    this.a.ci = this.a.aS ^ this.a.S;
    this.a.bi = this.a.ci ^ this.a.bi;
    this.a.aY = this.a.bi ^ this.a.aY;
    // d absorbs aY. bc then loses the bits of d, and aY is reused for d & H.
    this.a.d = this.a.aY ^ this.a.d;
    this.a.bc = this.a.bc & (this.a.d ^ -1);
    this.a.aY = this.a.d & this.a.H;
    this.a.bz = this.a.bt ^ this.a.bz;
    this.a.cd = this.a.bz ^ this.a.cd;
    this.a.bF = this.a.cd ^ this.a.bF;
    this.a.bo = this.a.bF ^ this.a.bo;
    // f absorbs bo, and the next steps take the basic mixes of f and Z. With f = 1100 and Z =
    // 1010: bo = 0110, bF = 1110, cd and bz = 0100, bi = 1000 and ci = 0010.
    this.a.f = this.a.bo ^ this.a.f;
    this.a.bo = this.a.f ^ this.a.Z;
    this.a.bF = this.a.f | this.a.Z;
    this.a.cd = this.a.bF & (this.a.Z ^ -1);
    this.a.bz = this.a.f & (this.a.Z ^ -1);
    this.a.bi = this.a.Z & this.a.f;
    this.a.ci = this.a.Z & (this.a.bi ^ -1);
    this.a.bn = this.a.K & this.a.bt;
    this.a.bn = this.a.ax ^ this.a.bn;
    this.a.aO = this.a.bn ^ this.a.aO;
    this.a.bn = this.a.g & this.a.aO;
    this.a.bn = this.a.aO ^ this.a.bn;
    this.a.bn = this.a.ai | this.a.bn;
    this.a.bn = this.a.aD ^ this.a.bn;
    // x absorbs bn, and aB then loses the bits set in x.
    this.a.x = this.a.bn ^ this.a.x;
    this.a.aB = this.a.aB & (this.a.x ^ -1);
    this.a.bn = this.a.K & (this.a.bt ^ -1);
    this.a.bn = this.a.bt ^ this.a.bn;
    this.a.bn = this.a.S | this.a.bn;
    this.a.bn = this.a.aS ^ this.a.bn;
    this.a.bq = this.a.bn ^ this.a.bq;
    this.a.bW = this.a.bq ^ this.a.bW;
    // r absorbs bW. r was read by value near the start of the method, so those earlier steps used
    // its old value.
    this.a.r = this.a.bW ^ this.a.r;
    this.a.bx = this.a.L & (this.a.bx ^ -1);
    this.a.bx = this.a.aE ^ this.a.bx;
    this.a.bv = this.a.bx ^ this.a.bv;
    // e absorbs bv. The steps that follow mix e with A, Q, ag and m, and they reassign bX, bv, bt
    // and bH several times, each only after the previous value has been read.
    this.a.e = this.a.bv ^ this.a.e;
    this.a.bT = this.a.e | this.a.bT;
    this.a.bT = this.a.bX ^ this.a.bT;
    this.a.bT = this.a.m & (this.a.bT ^ -1);
    // bX = A & e, and bv = e & ~bX, which is e & ~A. bv is later XORed with Q.
    this.a.bX = this.a.A & this.a.e;
    this.a.bv = this.a.e & (this.a.bX ^ -1);
    this.a.bx = this.a.Q | this.a.bv;
    this.a.bx = this.a.bX ^ this.a.bx;
    this.a.aE = this.a.ag | this.a.bx;
    this.a.bW = this.a.ag | this.a.bv;
    this.a.av = this.a.bv ^ this.a.av;
    this.a.bv = this.a.bv ^ this.a.Q;
    this.a.bq = this.a.Q | this.a.bX;
    this.a.bq = this.a.e ^ this.a.bq;
    this.a.aV = this.a.bX ^ this.a.aV;
    this.a.aV = this.a.ag | this.a.aV;
    this.a.aV = this.a.bq ^ this.a.aV;
    this.a.bq = this.a.Q | this.a.bX;
    this.a.bq = this.a.bX ^ this.a.bq;
    this.a.bq = this.a.ag | this.a.bq;
    this.a.bn = this.a.Q | this.a.bX;
    this.a.aS = this.a.aX & this.a.e;
    this.a.aS = this.a.cc ^ this.a.aS;
    this.a.aS = this.a.m & (this.a.aS ^ -1);
    this.a.bt = this.a.e & (this.a.Q ^ -1);
    this.a.aD = this.a.ag | this.a.bt;
    this.a.aD = this.a.bv ^ this.a.aD;
    this.a.aX = this.a.aX & (this.a.e ^ -1);
    this.a.aX = this.a.bH ^ this.a.aX;
    this.a.bT = this.a.aX ^ this.a.bT;
    this.a.cc = this.a.e | this.a.cc;
    this.a.cc = this.a.bm ^ this.a.cc;
    this.a.bm = this.a.A & (this.a.e ^ -1);
    this.a.aZ = this.a.e | this.a.aZ;
    this.a.aZ = this.a.bQ ^ this.a.aZ;
    this.a.aS = this.a.aZ ^ this.a.aS;
    this.a.bE = this.a.bE & this.a.e;
    this.a.bE = this.a.bH ^ this.a.bE;
    this.a.bH = this.a.A ^ this.a.e;
    this.a.bn = this.a.bH ^ this.a.bn;
    this.a.bn = this.a.bn & (this.a.ag ^ -1);
    this.a.aZ = this.a.bH & (this.a.Q ^ -1);
    this.a.aX = this.a.Q | this.a.bH;
    this.a.aX = this.a.bm ^ this.a.aX;
    this.a.au = this.a.aX ^ this.a.au;
    this.a.aX = this.a.bH & (this.a.Q ^ -1);
    this.a.aX = this.a.A ^ this.a.aX;
    this.a.aU = this.a.aU & (this.a.e ^ -1);
    this.a.aU = this.a.bQ ^ this.a.aU;
    this.a.aU = this.a.m & this.a.aU;
    this.a.aU = this.a.cc ^ this.a.aU;
    this.a.cc = this.a.ag & (this.a.aU ^ -1);
    this.a.cc = this.a.bT ^ this.a.cc;
    // al takes bT ^ (ag & ~aU) and ab takes bT ^ (aU & ~ag), both by XOR, so both read aU before
    // it is reused.
    this.a.al = this.a.cc ^ this.a.al;
    this.a.aU = this.a.aU & (this.a.ag ^ -1);
    this.a.aU = this.a.bT ^ this.a.aU;
    this.a.ab = this.a.aU ^ this.a.ab;
    // aU, bT and cc all start as ab | D. cc then becomes D ^ (ab | D), which is ab & ~D, and bQ =
    // D ^ ab.
    this.a.aU = this.a.ab | this.a.D;
    this.a.bT = this.a.ab | this.a.D;
    this.a.cc = this.a.ab | this.a.D;
    this.a.cc = this.a.D ^ this.a.cc;
    this.a.bQ = this.a.D ^ this.a.ab;
    this.a.aW = this.a.aW & (this.a.e ^ -1);
    this.a.aW = this.a.cg ^ this.a.aW;
    this.a.aW = this.a.m & this.a.aW;
    this.a.aW = this.a.bE ^ this.a.aW;
    this.a.bE = this.a.ag | this.a.aW;
    this.a.bE = this.a.aS ^ this.a.bE;
    // J absorbs bE. The block that follows lists combinations of J with d and l, and J later
    // serves as a mask when R and f are combined.
    this.a.J = this.a.bE ^ this.a.J;
    // bE = d & ~J, and cg = d & ~bE, which is d & J. With d = 1100 and J = 1010, bE = 0100 and cg
    // = 1000.
    this.a.bE = this.a.d & (this.a.J ^ -1);
    this.a.cg = this.a.d & (this.a.bE ^ -1);
    this.a.bm = this.a.J & this.a.d;
    this.a.bv = this.a.J & (this.a.d ^ -1);
    this.a.aO = this.a.d | this.a.bv;
    this.a.ax = this.a.bv & this.a.l;
    this.a.be = this.a.bv & this.a.l;
    this.a.aN = this.a.J ^ this.a.d;
    this.a.ch = this.a.J | this.a.d;
    this.a.aJ = this.a.l & (this.a.ch ^ -1);
    this.a.bw = this.a.l & (this.a.ch ^ -1);
    this.a.cf = this.a.ch & this.a.l;
    this.a.aW = this.a.aW & this.a.ag;
    this.a.aW = this.a.aS ^ this.a.aW;
    this.a.X = this.a.aW ^ this.a.X;
    this.a.aW = this.a.e & (this.a.Q ^ -1);
    this.a.aW = this.a.bH ^ this.a.aW;
    this.a.bq = this.a.aW ^ this.a.bq;
    this.a.aW = this.a.e & (this.a.A ^ -1);
    this.a.aS = this.a.aW & (this.a.Q ^ -1);
    this.a.aS = this.a.bX ^ this.a.aS;
    this.a.bZ = this.a.aW & (this.a.Q ^ -1);
    this.a.bZ = this.a.aW ^ this.a.bZ;
    this.a.bn = this.a.bZ ^ this.a.bn;
    this.a.aW = this.a.aW & (this.a.Q ^ -1);
    this.a.aW = this.a.bH ^ this.a.aW;
    this.a.aE = this.a.aW ^ this.a.aE;
    this.a.aW = this.a.e & (this.a.Q ^ -1);
    this.a.aW = this.a.bX ^ this.a.aW;
    this.a.aW = this.a.aW & (this.a.ag ^ -1);
    // bX = e | A. Then (bX & ~Q) ^ bX leaves bX & Q in bH, and (Q | bX) ^ bX leaves Q & ~bX in bt.
    this.a.bX = this.a.e | this.a.A;
    this.a.aW = this.a.bX ^ this.a.aW;
    this.a.bH = this.a.bX & (this.a.Q ^ -1);
    this.a.bH = this.a.bX ^ this.a.bH;
    this.a.bH = this.a.ag & this.a.bH;
    this.a.bH = this.a.bt ^ this.a.bH;
    this.a.bt = this.a.Q | this.a.bX;
    this.a.bt = this.a.bX ^ this.a.bt;
    this.a.bZ = this.a.ag | this.a.bt;
    this.a.bZ = this.a.bx ^ this.a.bZ;
    this.a.bW = this.a.bt ^ this.a.bW;
    this.a.bx = this.a.bt & this.a.ag;
    this.a.bC = this.a.bX & (this.a.e ^ -1);
    this.a.aH = this.a.bC ^ this.a.aH;
    this.a.bx = this.a.bC ^ this.a.bx;
    this.a.bC = this.a.ag | this.a.bC;
    this.a.bC = this.a.bt ^ this.a.bC;
    this.a.aZ = this.a.bX ^ this.a.aZ;
    this.a.aZ = this.a.ag | this.a.aZ;
    this.a.aZ = this.a.av ^ this.a.aZ;
    // aP repeats the pattern used with L, and its result is added to aw before c absorbs it.
    this.a.aP = this.a.L & (this.a.aP ^ -1);
    this.a.aP = this.a.aK ^ this.a.aP;
    this.a.aw = this.a.aP ^ this.a.aw;
    // c absorbs aw. The steps that follow combine c with A, O, y, G and k, and copies made from
    // one product, such as bl and bB, diverge afterwards.
    this.a.c = this.a.aw ^ this.a.c;
    // aw = c ^ (A & ~c), which is c | A, since the two operands share no bits.
    this.a.aw = this.a.A & (this.a.c ^ -1);
    this.a.aw = this.a.c ^ this.a.aw;
    this.a.aP = this.a.c & (this.a.O ^ -1);
    this.a.aK = this.a.c ^ this.a.O;
    this.a.av = this.a.c & (this.a.y ^ -1);
    this.a.bX = this.a.av & (this.a.O ^ -1);
    this.a.bs = this.a.av ^ this.a.bs;
    this.a.bs = this.a.G & (this.a.bs ^ -1);
    this.a.av = this.a.c & (this.a.k ^ -1);
    this.a.bt = this.a.O | this.a.c;
    this.a.bI = this.a.y & this.a.c;
    this.a.aL = this.a.bI & (this.a.O ^ -1);
    this.a.bX = this.a.bI ^ this.a.bX;
    this.a.bX = this.a.G | this.a.bX;
    this.a.bt = this.a.bI ^ this.a.bt;
    this.a.bt = this.a.bt ^ this.a.G;
    this.a.bU = this.a.c & (this.a.bI ^ -1);
    this.a.bh = this.a.O | this.a.bU;
    this.a.bg = this.a.bh & (this.a.G ^ -1);
    this.a.bh = this.a.bh | this.a.G;
    this.a.aP = this.a.bU ^ this.a.aP;
    this.a.bd = this.a.bI & (this.a.G ^ -1);
    this.a.aA = this.a.c & (this.a.G ^ -1);
    this.a.bk = this.a.y & (this.a.c ^ -1);
    this.a.bl = this.a.bk & (this.a.O ^ -1);
    this.a.bB = this.a.bk & (this.a.O ^ -1);
    this.a.bB = this.a.c ^ this.a.bB;
    this.a.bB = this.a.G & this.a.bB;
    this.a.bB = this.a.bU ^ this.a.bB;
    this.a.aR = this.a.bk ^ this.a.aR;
    this.a.aR = this.a.aR & (this.a.G ^ -1);
    // bk = y | c is reassigned to O | bk and then to bk | G, and bl, bs and bd read each
    // intermediate value before the next reassignment.
    this.a.bk = this.a.y | this.a.c;
    this.a.bl = this.a.bk ^ this.a.bl;
    this.a.aA = this.a.bl ^ this.a.aA;
    this.a.bl = this.a.O | this.a.bk;
    this.a.bl = this.a.bI ^ this.a.bl;
    this.a.bl = this.a.bl | this.a.G;
    this.a.bl = this.a.bk ^ this.a.bl;
    this.a.bk = this.a.O | this.a.bk;
    this.a.bs = this.a.bk ^ this.a.bs;
    this.a.bd = this.a.bk ^ this.a.bd;
    this.a.bk = this.a.bk | this.a.G;
    this.a.bI = this.a.c & (this.a.O ^ -1);
    this.a.ar = this.a.bI & (this.a.G ^ -1);
    this.a.ar = this.a.aK ^ this.a.ar;
    // aK is reused as y ^ c because its c ^ O value already went into ar. It feeds as, bP, n, ap
    // and aL, and, once XORed with O, bg.
    this.a.aK = this.a.y ^ this.a.c;
    this.a.as = this.a.O | this.a.aK;
    this.a.as = this.a.as | this.a.G;
    this.a.bP = this.a.O | this.a.aK;
    this.a.bP = this.a.c ^ this.a.bP;
    this.a.as = this.a.bP ^ this.a.as;
    this.a.n = this.a.aK ^ this.a.n;
    this.a.bk = this.a.n ^ this.a.bk;
    this.a.n = this.a.aK & (this.a.O ^ -1);
    this.a.n = this.a.G & this.a.n;
    this.a.n = this.a.bI ^ this.a.n;
    this.a.ap = this.a.aK ^ this.a.ap;
    this.a.aR = this.a.ap ^ this.a.aR;
    this.a.aL = this.a.aK ^ this.a.aL;
    this.a.bX = this.a.aL ^ this.a.bX;
    this.a.aK = this.a.aK ^ this.a.O;
    this.a.bg = this.a.aK ^ this.a.bg;
    this.a.bj = this.a.bj & (this.a.L ^ -1);
    this.a.bj = this.a.bD ^ this.a.bj;
    this.a.bA = this.a.bj & (this.a.bA ^ -1);
    this.a.bA = this.a.bK ^ this.a.bA;
    this.a.bK = this.a.ah & this.a.bA;
    this.a.bK = this.a.s ^ this.a.bK;
    this.a.I = this.a.bK ^ this.a.I;
    this.a.aZ = this.a.I | this.a.aZ;
    this.a.aZ = this.a.aH ^ this.a.aZ;
    this.a.bC = this.a.bC & (this.a.I ^ -1);
    this.a.bC = this.a.bx ^ this.a.bC;
    this.a.bC = this.a.Y & (this.a.bC ^ -1);
    this.a.bx = this.a.A & this.a.I;
    this.a.aH = this.a.bx & (this.a.k ^ -1);
    // bK = I | c, and bD = bK & ~c, which is I & ~c. aK, aL and bD then all start as A & ~bD and
    // take separate paths.
    this.a.bK = this.a.I | this.a.c;
    this.a.bj = this.a.bK | this.a.k;
    this.a.bD = this.a.bK & (this.a.c ^ -1);
    this.a.aK = this.a.A & (this.a.bD ^ -1);
    this.a.aL = this.a.A & (this.a.bD ^ -1);
    this.a.bD = this.a.A & (this.a.bD ^ -1);
    this.a.bD = this.a.c ^ this.a.bD;
    this.a.bD = this.a.bD & (this.a.k ^ -1);
    this.a.ap = this.a.A & (this.a.bK ^ -1);
    this.a.ap = this.a.k | this.a.ap;
    this.a.bI = this.a.c & this.a.I;
    this.a.aL = this.a.bI ^ this.a.aL;
    this.a.bP = this.a.aL & (this.a.k ^ -1);
    this.a.cb = this.a.c & (this.a.bI ^ -1);
    this.a.at = this.a.A & this.a.bI;
    this.a.at = this.a.bI ^ this.a.at;
    this.a.bj = this.a.at ^ this.a.bj;
    this.a.bW = this.a.bW & (this.a.I ^ -1);
    this.a.bW = this.a.aD ^ this.a.bW;
    this.a.bW = this.a.Y & (this.a.bW ^ -1);
    this.a.bW = this.a.aZ ^ this.a.bW;
    // V absorbs bW. V was read earlier as an OR and AND-NOT operand, so those steps used its old
    // value and only the steps below see the new one.
    this.a.V = this.a.bW ^ this.a.V;
    this.a.bW = this.a.V & this.a.an;
    this.a.aX = this.a.aX & (this.a.I ^ -1);
    this.a.aX = this.a.bH ^ this.a.aX;
    this.a.aX = this.a.Y & (this.a.aX ^ -1);
    this.a.bH = this.a.I & (this.a.c ^ -1);
    this.a.aZ = this.a.A & this.a.bH;
    this.a.aZ = this.a.bI ^ this.a.aZ;
    this.a.aH = this.a.aZ ^ this.a.aH;
    this.a.aH = this.a.aI & this.a.aH;
    this.a.aH = this.a.bj ^ this.a.aH;
    this.a.aH = this.a.aH & (this.a.bb ^ -1);
    this.a.aZ = this.a.aI & this.a.aZ;
    this.a.bj = this.a.A & this.a.bH;
    this.a.bj = this.a.bK ^ this.a.bj;
    this.a.bj = this.a.bj | this.a.k;
    this.a.bj = this.a.aw ^ this.a.bj;
    this.a.bj = this.a.aI & (this.a.bj ^ -1);
    this.a.aS = this.a.I | this.a.aS;
    this.a.aS = this.a.bq ^ this.a.aS;
    this.a.aX = this.a.aS ^ this.a.aX;
    // v absorbs aX. Then aS and aX both get the bits of D outside f ^ v, and bq = f ^ (v & ~f),
    // which is f | v.
    this.a.v = this.a.aX ^ this.a.v;
    this.a.aX = this.a.f ^ this.a.v;
    this.a.aS = this.a.D & (this.a.aX ^ -1);
    this.a.aX = this.a.D & (this.a.aX ^ -1);
    this.a.bq = this.a.v & (this.a.f ^ -1);
    this.a.bq = this.a.f ^ this.a.bq;
    this.a.aw = this.a.A & (this.a.I ^ -1);
    this.a.aw = this.a.bI ^ this.a.aw;
    this.a.bP = this.a.aw ^ this.a.bP;
    this.a.bP = this.a.aI & (this.a.bP ^ -1);
    this.a.aw = this.a.A & (this.a.I ^ -1);
    this.a.aw = this.a.c ^ this.a.aw;
    this.a.aw = this.a.aw & (this.a.k ^ -1);
    this.a.aw = this.a.aL ^ this.a.aw;
    this.a.aw = this.a.aI & this.a.aw;
    this.a.aL = this.a.c & (this.a.I ^ -1);
    this.a.bI = this.a.A & this.a.aL;
    this.a.bI = this.a.I ^ this.a.bI;
    this.a.bI = this.a.bI | this.a.k;
    this.a.bK = this.a.aL ^ this.a.A;
    this.a.aD = this.a.k & this.a.bK;
    this.a.aD = this.a.bx ^ this.a.aD;
    this.a.aD = this.a.aI & this.a.aD;
    this.a.bx = this.a.bK & (this.a.k ^ -1);
    this.a.av = this.a.bK ^ this.a.av;
    this.a.aw = this.a.av ^ this.a.aw;
    this.a.aw = this.a.aw & (this.a.bb ^ -1);
    this.a.aL = this.a.A & this.a.aL;
    this.a.bI = this.a.aL ^ this.a.bI;
    this.a.bI = this.a.aI & this.a.bI;
    this.a.aL = this.a.I ^ this.a.c;
    this.a.av = this.a.A & (this.a.aL ^ -1);
    this.a.av = this.a.bH ^ this.a.av;
    this.a.av = this.a.k & this.a.av;
    this.a.av = this.a.at ^ this.a.av;
    this.a.av = this.a.aI & (this.a.av ^ -1);
    this.a.bx = this.a.aL ^ this.a.bx;
    this.a.aD = this.a.bx ^ this.a.aD;
    this.a.aD = this.a.aD | this.a.bb;
    this.a.bx = this.a.aL ^ this.a.k;
    this.a.bP = this.a.bx ^ this.a.bP;
    this.a.aw = this.a.bP ^ this.a.aw;
    // N absorbs aw. N was read in the first steps, and the block that follows combines the new N
    // with F, V, aj, al and x.
    this.a.N = this.a.aw ^ this.a.N;
    this.a.aw = this.a.N | this.a.F;
    this.a.aw = this.a.aw & (this.a.V ^ -1);
    this.a.bP = this.a.F & (this.a.N ^ -1);
    this.a.bW = this.a.bP ^ this.a.bW;
    this.a.bW = this.a.al & (this.a.bW ^ -1);
    this.a.bP = this.a.N | this.a.F;
    this.a.bP = this.a.an ^ this.a.bP;
    this.a.bx = this.a.bP & this.a.V;
    this.a.bP = this.a.bP & this.a.V;
    this.a.at = this.a.N | this.a.F;
    this.a.at = this.a.bV ^ this.a.at;
    this.a.bH = this.a.V & (this.a.at ^ -1);
    this.a.bG = this.a.N | this.a.bG;
    this.a.bG = this.a.F ^ this.a.bG;
    this.a.by = this.a.aj & (this.a.N ^ -1);
    this.a.by = this.a.aj ^ this.a.by;
    this.a.ce = this.a.by & (this.a.F ^ -1);
    this.a.aQ = this.a.by & (this.a.x ^ -1);
    this.a.aq = this.a.an & (this.a.N ^ -1);
    this.a.aq = this.a.aT ^ this.a.aq;
    this.a.bP = this.a.aq ^ this.a.bP;
    this.a.bP = this.a.al & (this.a.bP ^ -1);
    // aq = (N | aj) ^ aj, which is N & ~aj. ay and aq then both hold that value masked by F.
    this.a.aq = this.a.N | this.a.aj;
    this.a.aq = this.a.aj ^ this.a.aq;
    this.a.ay = this.a.aq & this.a.F;
    this.a.aq = this.a.aq & this.a.F;
    this.a.am = this.a.N | this.a.bL;
    this.a.aC = this.a.V | this.a.am;
    this.a.aC = this.a.at ^ this.a.aC;
    this.a.bW = this.a.aC ^ this.a.bW;
    this.a.bx = this.a.am ^ this.a.bx;
    this.a.bx = this.a.al & (this.a.bx ^ -1);
    this.a.bL = this.a.N | this.a.bL;
    this.a.bL = this.a.an ^ this.a.bL;
    this.a.bH = this.a.bL ^ this.a.bH;
    this.a.am = this.a.F & (this.a.N ^ -1);
    this.a.am = this.a.bM ^ this.a.am;
    this.a.am = this.a.am & (this.a.V ^ -1);
    this.a.am = this.a.bL ^ this.a.am;
    this.a.am = this.a.al & this.a.am;
    this.a.aC = this.a.az & (this.a.N ^ -1);
    this.a.aC = this.a.ad ^ this.a.aC;
    this.a.aw = this.a.aC ^ this.a.aw;
    this.a.bP = this.a.aw ^ this.a.bP;
    this.a.aw = this.a.az & (this.a.N ^ -1);
    this.a.at = this.a.N | this.a.aj;
    this.a.at = this.a.F & (this.a.at ^ -1);
    this.a.at = this.a.x | this.a.at;
    this.a.bu = this.a.N | this.a.an;
    this.a.ae = this.a.N | this.a.aT;
    this.a.ae = this.a.bV ^ this.a.ae;
    this.a.ae = this.a.V & (this.a.ae ^ -1);
    this.a.ae = this.a.bu ^ this.a.ae;
    this.a.am = this.a.ae ^ this.a.am;
    // an is XORed with N and masked by V, then combined with ae = (N | aT) ^ aT, which is N & ~aT.
    this.a.an = this.a.an ^ this.a.N;
    this.a.an = this.a.an & this.a.V;
    this.a.ae = this.a.N | this.a.aT;
    this.a.ae = this.a.aT ^ this.a.ae;
    this.a.an = this.a.ae ^ this.a.an;
    this.a.an = this.a.al & this.a.an;
    this.a.bu = this.a.ae & (this.a.V ^ -1);
    this.a.bu = this.a.bL ^ this.a.bu;
    this.a.bx = this.a.bu ^ this.a.bx;
    this.a.az = this.a.az & (this.a.N ^ -1);
    this.a.az = this.a.bV ^ this.a.az;
    this.a.bV = this.a.V & (this.a.az ^ -1);
    this.a.bV = this.a.bG ^ this.a.bV;
    this.a.bG = this.a.N | this.a.ad;
    this.a.bG = this.a.V & (this.a.bG ^ -1);
    this.a.bG = this.a.aC ^ this.a.bG;
    this.a.an = this.a.bG ^ this.a.an;
    this.a.bG = this.a.N | this.a.aj;
    this.a.aC = this.a.V & (this.a.N ^ -1);
    this.a.aC = this.a.aw ^ this.a.aC;
    this.a.aC = this.a.al & (this.a.aC ^ -1);
    this.a.aC = this.a.bV ^ this.a.aC;
    this.a.bV = this.a.aj ^ this.a.N;
    this.a.ce = this.a.bV ^ this.a.ce;
    this.a.ce = this.a.x | this.a.ce;
    this.a.aT = this.a.aT ^ this.a.N;
    this.a.aT = this.a.aT & this.a.V;
    this.a.aT = this.a.ae ^ this.a.aT;
    this.a.aT = this.a.al & (this.a.aT ^ -1);
    this.a.aT = this.a.bH ^ this.a.aT;
    this.a.bH = this.a.bM ^ this.a.N;
    this.a.bH = this.a.V & (this.a.bH ^ -1);
    this.a.bH = this.a.az ^ this.a.bH;
    this.a.bH = this.a.al & this.a.bH;
    this.a.bM = this.a.bM & (this.a.N ^ -1);
    this.a.bM = this.a.F ^ this.a.bM;
    this.a.bM = this.a.V & (this.a.bM ^ -1);
    this.a.bH = this.a.bM ^ this.a.bH;
    this.a.bM = this.a.aj & (this.a.N ^ -1);
    this.a.bM = this.a.F | this.a.bM;
    this.a.bM = this.a.bV ^ this.a.bM;
    this.a.bM = this.a.x | this.a.bM;
    // aK, ap and bI gather the remaining terms of the block that starts with I, and they are
    // absorbed into bj and R.
    this.a.aK = this.a.aL ^ this.a.aK;
    this.a.ap = this.a.aK ^ this.a.ap;
    this.a.bj = this.a.ap ^ this.a.bj;
    this.a.ap = this.a.k & this.a.aL;
    this.a.ap = this.a.bK ^ this.a.ap;
    this.a.bI = this.a.ap ^ this.a.bI;
    this.a.aD = this.a.bI ^ this.a.aD;
    // R absorbs aD. The remaining steps combine R with f, Z, bF, bi, bo and cd, select through br
    // and J, and gate by B before the results reach U, g and u.
    this.a.R = this.a.aD ^ this.a.R;
    // aD and bI both start as bF & ~R. bI is then XORed with cd, while aD is kept until it is
    // combined into bJ.
    this.a.aD = this.a.bF & (this.a.R ^ -1);
    this.a.bI = this.a.bF & (this.a.R ^ -1);
    this.a.bI = this.a.cd ^ this.a.bI;
    this.a.ap = this.a.br & this.a.bI;
    this.a.bK = this.a.bi & (this.a.R ^ -1);
    this.a.bK = this.a.br & this.a.bK;
    this.a.aK = this.a.bz & (this.a.R ^ -1);
    this.a.aK = this.a.ci ^ this.a.aK;
    this.a.aK = this.a.J & (this.a.aK ^ -1);
    this.a.az = this.a.R | this.a.f;
    this.a.az = this.a.Z ^ this.a.az;
    this.a.az = this.a.br & this.a.az;
    this.a.ae = this.a.f & (this.a.R ^ -1);
    this.a.ae = this.a.Z ^ this.a.ae;
    this.a.aw = this.a.f & (this.a.R ^ -1);
    this.a.aw = this.a.bF ^ this.a.aw;
    this.a.aw = this.a.br & this.a.aw;
    this.a.bu = this.a.f & (this.a.R ^ -1);
    this.a.bu = this.a.cd ^ this.a.bu;
    this.a.aw = this.a.bu ^ this.a.aw;
    this.a.aw = this.a.J & (this.a.aw ^ -1);
    this.a.bu = this.a.R | this.a.bi;
    this.a.bL = this.a.br & (this.a.bu ^ -1);
    this.a.ba = this.a.bz ^ this.a.R;
    this.a.bK = this.a.ba ^ this.a.bK;
    this.a.ba = this.a.bF & (this.a.R ^ -1);
    this.a.ba = this.a.f ^ this.a.ba;
    this.a.ba = this.a.ba | this.a.br;
    this.a.ba = this.a.ae ^ this.a.ba;
    this.a.bJ = this.a.bo ^ this.a.R;
    this.a.bJ = this.a.br & this.a.bJ;
    this.a.bJ = this.a.aD ^ this.a.bJ;
    this.a.bJ = this.a.J & (this.a.bJ ^ -1);
    this.a.bJ = this.a.ba ^ this.a.bJ;
    this.a.ba = this.a.R | this.a.bo;
    this.a.ba = this.a.br & this.a.ba;
    this.a.ba = this.a.bI ^ this.a.ba;
    this.a.aK = this.a.ba ^ this.a.aK;
    this.a.ba = this.a.f & (this.a.R ^ -1);
    this.a.ba = this.a.bo ^ this.a.ba;
    this.a.ba = this.a.br & (this.a.ba ^ -1);
    this.a.bz = this.a.bz & (this.a.R ^ -1);
    this.a.bz = this.a.bF ^ this.a.bz;
    this.a.bF = this.a.R | this.a.f;
    this.a.bF = this.a.bi ^ this.a.bF;
    this.a.bF = this.a.bF | this.a.br;
    this.a.bF = this.a.bu ^ this.a.bF;
    this.a.bF = this.a.J & this.a.bF;
    this.a.bF = this.a.bK ^ this.a.bF;
    this.a.bF = this.a.B & (this.a.bF ^ -1);
    this.a.cd = this.a.R | this.a.cd;
    this.a.cd = this.a.bi ^ this.a.cd;
    this.a.ap = this.a.cd ^ this.a.ap;
    this.a.cd = this.a.ci ^ this.a.R;
    this.a.bK = this.a.br & this.a.cd;
    this.a.bK = this.a.ae ^ this.a.bK;
    this.a.ae = this.a.cd ^ this.a.br;
    this.a.aw = this.a.ae ^ this.a.aw;
    this.a.bF = this.a.aw ^ this.a.bF;
    this.a.bF = this.a.bF ^ this.a.aI;
    this.a.cd = this.a.br & (this.a.cd ^ -1);
    this.a.cd = this.a.bz ^ this.a.cd;
    this.a.cd = this.a.J & this.a.cd;
    this.a.cd = this.a.ci ^ this.a.cd;
    this.a.cd = this.a.B & (this.a.cd ^ -1);
    // ci = f ^ (f & ~R) keeps the bits of f that are also in R. With f = 1100 and R = 1010, this
    // gives 1000.
    this.a.ci = this.a.f & (this.a.R ^ -1);
    this.a.ci = this.a.f ^ this.a.ci;
    this.a.ba = this.a.ci ^ this.a.ba;
    this.a.ba = this.a.J & (this.a.ba ^ -1);
    this.a.ba = this.a.ap ^ this.a.ba;
    this.a.cd = this.a.ba ^ this.a.cd;
    // U absorbs cd. U masked the terms derived from ak earlier in the method, so those steps used
    // its old value.
    this.a.U = this.a.cd ^ this.a.U;
    this.a.cd = this.a.R | this.a.Z;
    this.a.cd = this.a.bi ^ this.a.cd;
    this.a.az = this.a.cd ^ this.a.az;
    this.a.az = this.a.J & (this.a.az ^ -1);
    this.a.az = this.a.bK ^ this.a.az;
    this.a.az = this.a.az & this.a.B;
    this.a.az = this.a.bJ ^ this.a.az;
    // g absorbs az. g was read as a selector in many earlier steps, which therefore used its old
    // value.
    this.a.g = this.a.az ^ this.a.g;
    this.a.az = this.a.R | this.a.f;
    this.a.bL = this.a.az ^ this.a.bL;
    this.a.bo = this.a.bo & (this.a.R ^ -1);
    this.a.bo = this.a.J & this.a.bo;
    this.a.bo = this.a.bL ^ this.a.bo;
    this.a.bo = this.a.B & this.a.bo;
    this.a.bo = this.a.aK ^ this.a.bo;
    // u absorbs bo, which is built from bL, the bits of bo selected by J, and the term gated by B.
    this.a.u = this.a.bo ^ this.a.u;
    // aL restarts from A & aL and joins cb, aZ and bj before T absorbs the result.
    this.a.aL = this.a.A & this.a.aL;
    this.a.aL = this.a.cb ^ this.a.aL;
    this.a.aZ = this.a.aL ^ this.a.aZ;
    this.a.aZ = this.a.bb | this.a.aZ;
    this.a.aZ = this.a.bj ^ this.a.aZ;
    this.a.T = this.a.aZ ^ this.a.T;
    // bj = D ^ (ab | T | D), which is (ab | T) & ~D. With ab = 1100, T = 1010 and D = 0110: aZ =
    // 1110, ab | aZ = 1110 and bj = 1000.
    this.a.aZ = this.a.T | this.a.D;
    this.a.bj = this.a.ab | this.a.aZ;
    this.a.bj = this.a.D ^ this.a.bj;
    // aL = T ^ (ab | T), which is ab & ~T, and cb = T & ~ab. Both values are left in the shared
    // state, where aL and cb are read by value early in the method.
    this.a.aL = this.a.ab | this.a.T;
    this.a.aL = this.a.T ^ this.a.aL;
    this.a.cb = this.a.T & (this.a.ab ^ -1);
  }
}
