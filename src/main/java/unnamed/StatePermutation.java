/*
 * Rewrites the words of a PermutationState in place through one straight run of XOR, AND, OR and
 * AND-NOT steps, with no loops, branches or arithmetic. StatePermutation keeps the
 * PermutationState it was built with, and permute rewrites that object's fields on every call.
 * Each call therefore starts from the words the previous call left, and any other holder of the
 * same object sees the changes. Many fields serve first as inputs or scratch values and later as
 * outputs, so the statement order is the computation: moving a step changes which version of a
 * field the following steps read. Because every operator acts bit by bit, each bit position of the
 * words runs its own copy of the same circuit.
 */
package unnamed;

/**
 * Adds no behaviour beyond permute. The only data an instance carries is the reference it was
 * constructed with, so two instances built on the same PermutationState drive the same words.
 */
final class StatePermutation implements Permutation {
	/**
	 * Set in the constructor and not reassigned anywhere in this class. Every step in permute
	 * reads and writes through this one reference, never through a local copy.
	 */
	private PermutationState state;

	/**
	 * Keeps the given object itself rather than a copy, so words written by permute are visible to
	 * whoever else holds it. No null check is made here; a null state fails only later, with a
	 * NullPointerException at the first field access in permute.
	 */
	StatePermutation(PermutationState state) {
		this.state = state;
	}

	// Boolean circuit over the state words, updated in place; the byte arrays are not read or written here.
	@Override
	public final void permute(byte[] input, byte[] output) {
        // cc takes in bo and then w by XOR, and the result is folded into bQ just below. For one
        // bit with cc=1, bo=1 and w=0, cc becomes 0 and that bit of bQ is left as it was. cc is
        // overwritten a few steps later, so this value survives only inside bQ.
        state.cc ^= state.bo;
        state.cc ^= state.w;
        state.bQ = state.cc ^ state.bQ;
        // bp is masked by w and then XORed with bS while bS still holds its value from before the
        // call. bS is replaced in the very next step, so swapping these two statements would feed
        // the new bS into bp instead.
        state.bp = state.w & state.bp;
        state.bp = state.bS ^ state.bp;
        state.bS = state.$ ^ state.ab;
        state.cc = state.bS ^ state.L;
        // The OR followed by the XOR with bS leaves bo equal to L AND NOT bS. With L=1 and bS=0
        // the OR gives 1 and the XOR keeps it; with L=1 and bS=1 the OR gives 1 and the XOR clears
        // it. That value feeds only at.
        state.bo = state.L | state.bS;
        state.bo = state.bS ^ state.bo;
        state.at = state.bo ^ state.at;
        // bo is rebuilt from the same OR because the previous step consumed it. Here the OR is
        // masked by NOT aj and XORed with bX before being folded into bN.
        state.bo = state.L | state.bS;
        state.bo &= ~state.aj;
        state.bo = state.bX ^ state.bo;
        state.bN = state.bo ^ state.bN;
        // This is a third use of bo as scratch: $ AND NOT L, XORed with ab, widened by aj, XORed
        // with bG, widened by T, then XORed with the at just updated. This bo result is read again
        // when the terms for ag are assembled, before bo is reused.
        state.bo = state.$ & ~state.L;
        state.bo = state.ab ^ state.bo;
        state.bo = state.aj | state.bo;
        state.bo = state.bG ^ state.bo;
        state.bo = state.T | state.bo;
        state.bo = state.at ^ state.bo;
        // at is free for reuse once its earlier value has gone into bo. The chain ends by XORing
        // into aT, and that aT is folded into x; x is assigned nowhere else in permute.
        state.at = state.$ ^ state.o;
        state.at = state.at & state.w;
        state.at = state.bP ^ state.at;
        state.at = state.aj & ~state.at;
        state.at = state.bp ^ state.at;
        state.aT = state.at ^ state.aT;
        state.x = state.aT ^ state.x;
        // These use the new x: aT becomes x AND NOT O and at becomes O OR x. Both carry forward to
        // the steps built on b, where at is updated again.
        state.aT = state.x & ~state.O;
        state.at = state.O | state.x;
        // bP = ab AND $ feeds several chains: masked by aj into bG, XORed into bD and aq, and
        // masked by NOT L before bD is rebuilt. bP keeps this value until it is reshaped from
        // itself further on.
        state.bP = state.ab & state.$;
        state.bG = state.bP & state.aj;
        state.bG = state.bJ ^ state.bG;
        state.bG &= ~state.T;
        state.bD = state.bP ^ state.bD;
        state.aq = state.bD ^ state.aq;
        state.aq = state.T | state.aq;
        state.bD = state.bP & ~state.L;
        state.bD = state.bS ^ state.bD;
        state.bD = state.aj | state.bD;
        state.bD = state.cc ^ state.bD;
        // aF gathers bD, is widened by C, XORed with as and folded into ae. ae is then used at
        // once to derive aF and as afresh, so the aF and as left by this group depend on the new
        // ae, not on their starting values.
        state.aF = state.bD ^ state.aF;
        state.aF = state.aF | state.C;
        state.aF = state.as ^ state.aF;
        state.ae = state.aF ^ state.ae;
        state.aF = state.O & ~state.ae;
        state.as = state.x & ~state.ae;
        state.bD = state.L | state.bP;
        state.bD = state.aL ^ state.bD;
        // aL becomes bP AND L. For bP=1 the mask gives NOT L and the XOR with bP turns it back
        // into L; for bP=0 both steps give 0.
        state.aL = state.bP & ~state.L;
        state.aL = state.bP ^ state.aL;
        state.bS = state.aL & ~state.aj;
        state.bS = state.aJ ^ state.bS;
        state.bG = state.bS ^ state.bG;
        state.bG = state.bG | state.C;
        state.bG = state.bo ^ state.bG;
        state.ag = state.bG ^ state.ag;
        // The new ag is combined here with d, K and l into many terms (bo, bS, bJ, bX, bA, aR, be,
        // am, aM, bG, cd). These wait in their fields until B is refreshed, and most of them are
        // then combined with B or NOT B.
        state.bG = state.d & state.ag;
        state.bo = state.d & ~state.ag;
        state.bo &= state.l;
        state.bo = state.ag ^ state.bo;
        state.bf = state.ag ^ state.bf;
        state.bS = state.ag & ~state.K;
        // aJ and the next bS receive the same value, d AND bS. aJ keeps it, while bS is XORed with
        // ag at once, folded into cd and then reshaped further.
        state.aJ = state.d & state.bS;
        state.bS = state.d & state.bS;
        state.bS = state.ag ^ state.bS;
        state.cd = state.bS ^ state.cd;
        state.bS &= ~state.l;
        state.bS = state.ag ^ state.bS;
        // bJ = K AND NOT ag; for one bit, K=1 and ag=0 give 1. bX = bJ XOR (d AND bJ) then reduces
        // to bJ AND NOT d before being masked by NOT l.
        state.bJ = state.K & ~state.ag;
        state.bX = state.d & state.bJ;
        state.bX = state.bJ ^ state.bX;
        state.bX &= ~state.l;
        state.bJ = state.d & state.bJ;
        state.bJ = state.l & ~state.bJ;
        state.bJ = state.bf ^ state.bJ;
        // bf is reused for K OR ag. ba takes d AND NOT bf here and is not read again until the B
        // steps XOR it into bf.
        state.bf = state.K | state.ag;
        state.ba = state.d & ~state.bf;
        state.bG = state.bf ^ state.bG;
        state.bG = state.l & ~state.bG;
        // bA = bf XOR (d AND NOT (bf AND NOT ag)). Since bf is K OR ag at this point, bf AND NOT
        // ag equals K AND NOT ag.
        state.bA = state.bf & ~state.ag;
        state.bA = state.d & ~state.bA;
        state.bA = state.bf ^ state.bA;
        // bf now holds K AND ag. bc, be, am and aR start from it or from ag AND NOT bf, and that
        // second form equals ag AND NOT K.
        state.bf = state.K & state.ag;
        state.aR = state.bf ^ state.d;
        state.aR = state.l | state.aR;
        state.bc = state.ag & ~state.bf;
        state.be = state.d & ~state.bc;
        state.am = state.be & state.l;
        state.be = state.l | state.be;
        state.be = state.cb ^ state.be;
        state.bc = state.d & ~state.bc;
        state.bc = state.bf ^ state.bc;
        state.aR = state.bc ^ state.aR;
        state.aM = state.bf ^ state.aM;
        state.aM &= state.l;
        state.aM = state.cb ^ state.aM;
        // cb can be reused because its last value already went into be and aM above. It becomes K
        // XOR ag, and the XOR with d then gives the base that am builds on.
        state.cb = state.K ^ state.ag;
        state.bE = state.d & ~state.cb;
        state.bE = state.bf ^ state.bE;
        state.bG = state.bE ^ state.bG;
        state.cb = state.cb ^ state.d;
        state.am = state.cb ^ state.am;
        // bZ builds on aL (bP AND L), T, bd and C and ends with an XOR into bN, and that bN is
        // folded into h. h is read for the first time in permute at this fold.
        state.bZ = state.aL ^ state.bZ;
        state.bZ = state.T | state.bZ;
        state.bZ = state.bd ^ state.bZ;
        state.bZ &= ~state.C;
        state.bZ = state.bN ^ state.bZ;
        state.h = state.bZ ^ state.h;
        // bP is reshaped from its own earlier value ab AND $: ab AND NOT (ab AND $) is ab AND NOT
        // $, which is then widened by L and XORed with bW.
        state.bP = state.ab & ~state.bP;
        state.bP = state.L | state.bP;
        state.bP = state.bW ^ state.bP;
        state.bW = state.aj & ~state.bP;
        state.bW = state.cc ^ state.bW;
        state.ak = state.bW ^ state.ak;
        state.bP &= ~state.aj;
        state.bP = state.bD ^ state.bP;
        state.aq = state.bP ^ state.aq;
        state.aq &= ~state.C;
        state.aq = state.ak ^ state.aq;
        state.f = state.aq ^ state.f;
        // With f refreshed, several fields capture masks of f and D. aq is f AND NOT D; ak, bW and
        // bZ all get f AND D; bP and bD both get f AND D AND NOT v. These copies then change
        // separately in the steps built on n.
        state.aq = state.f & ~state.D;
        state.ak = state.f & state.D;
        state.bP = state.ak & ~state.v;
        state.bD = state.ak & ~state.v;
        state.bW = state.f & state.D;
        // cc ends as D OR f. Where D=1 the masked term is 0 and the XOR gives 1; where D=0 the XOR
        // gives f.
        state.cc = state.f & ~state.D;
        state.cc = state.D ^ state.cc;
        state.bZ = state.f & state.D;
        state.bN = state.f & ~state.D;
        // bd uses g AND NOT $ while g still holds its value from before the call. g is refreshed
        // much later, so moving this step after that refresh would change bu and everything built
        // on it.
        state.bd = state.g & ~state.$;
        state.bu = state.bd ^ state.bu;
        state.bu &= ~state.aj;
        state.bu = state.bp ^ state.bu;
        state.bT = state.bu ^ state.bT;
        state.B = state.bT ^ state.B;
        // Once B is refreshed, the terms derived from ag are finished with B. A second family is
        // then built from B, the field named state, and aa.
        state.aJ = state.B | state.aJ;
        state.aJ = state.bo ^ state.aJ;
        state.bA = state.B | state.bA;
        state.bA = state.bc ^ state.bA;
        state.bX = state.B | state.bX;
        state.bX = state.aR ^ state.bX;
        state.bL = state.B ^ state.bL;
        // aR = state OR B, so bc = aR AND NOT B reduces to state AND NOT B. For state=1 and B=1
        // that is 0; for state=1 and B=0 it is 1.
        state.aR = state.state | state.B;
        state.bc = state.aR & ~state.B;
        state.bo = state.aa & ~state.bc;
        state.bo = state.state ^ state.bo;
        state.bT = state.aa & ~state.aR;
        state.bT = state.aR ^ state.bT;
        state.bu = state.aa & ~state.aR;
        // bp becomes state AND B. aL, cb and bE each recompute aa AND bp, which gives the same
        // value every time because neither aa nor bp changes between these steps.
        state.bp = state.state & state.B;
        state.aL = state.aa & state.bp;
        state.aL = state.state ^ state.aL;
        state.cb = state.aa & state.bp;
        state.bE = state.aa & state.bp;
        state.bE = state.B ^ state.bE;
        // aB = state AND NOT B. The product aa AND aB is written into bn, aH, aQ, cf and finally
        // aB itself, and each copy is then combined with something different.
        state.aB = state.state & ~state.B;
        state.bu = state.aB ^ state.bu;
        state.bn = state.aa & state.aB;
        state.ax = state.aB ^ state.aa;
        state.aH = state.aa & state.aB;
        state.aH = state.B ^ state.aH;
        state.aQ = state.aa & state.aB;
        state.cf = state.aa & state.aB;
        state.cf = state.bp ^ state.cf;
        state.aB = state.aa & state.aB;
        state.bf &= ~state.B;
        state.bf = state.ba ^ state.bf;
        state.ba = state.aa & state.B;
        state.ba = state.bp ^ state.ba;
        state.cg = state.B & ~state.state;
        state.bn = state.cg ^ state.bn;
        state.cg = state.aa & state.cg;
        state.bG = state.B | state.bG;
        state.bG = state.bJ ^ state.bG;
        state.bJ = state.aa & state.B;
        state.bJ = state.state ^ state.bJ;
        state.cd &= ~state.B;
        state.cd = state.aM ^ state.cd;
        state.be &= ~state.B;
        state.be = state.am ^ state.be;
        // am is reused as state XOR B. aM takes aa AND NOT am before am itself is overwritten with
        // that masked value XOR state.
        state.am = state.state ^ state.B;
        state.aM = state.aa & ~state.am;
        state.cg = state.am ^ state.cg;
        state.aQ = state.am ^ state.aQ;
        state.am = state.aa & ~state.am;
        state.am = state.state ^ state.am;
        state.bS &= ~state.B;
        state.bS = state.aD ^ state.bS;
        // The chain through an, bq and aP is masked by E, XORed with k and folded into M. k is
        // read here, before it is overwritten with v AND NOT M just below.
        state.an = state.bd ^ state.an;
        state.bq = state.an ^ state.bq;
        state.aP = state.bq ^ state.aP;
        state.aP = state.E & ~state.aP;
        state.aP = state.k ^ state.aP;
        state.M = state.aP ^ state.M;
        // aP and k get the same value, v AND NOT M, and bq and an both get M OR v. Each pair
        // splits apart only after G is refreshed further on.
        state.aP = state.v & ~state.M;
        state.k = state.v & ~state.M;
        state.bq = state.M | state.v;
        state.an = state.M | state.v;
        // bd = $ XOR (o OR $) reduces to o AND NOT $, which is then masked by w and XORed with bY.
        // o is refreshed much later, so this reads its value from before the call.
        state.bd = state.o | state.$;
        state.bd = state.$ ^ state.bd;
        state.bd = state.bd & state.w;
        state.bd = state.bY ^ state.bd;
        state.aK = state.bd ^ state.aK;
        state.aK = state.E & ~state.aK;
        state.aK = state.bQ ^ state.aK;
        state.j = state.aK ^ state.j;
        // aY, aA and J form the next fold. J is assigned only here, and its new value is ANDed
        // with a long series of fields in the steps that follow.
        state.aY &= ~state.G;
        state.aY = state.bH ^ state.aY;
        state.aA = state.aY ^ state.aA;
        state.aA = state.ac | state.aA;
        state.aA = state.bs ^ state.aA;
        state.J = state.aA ^ state.J;
        // Each pair below has the form X = J AND Y (or J AND NOT Y), then X = Z XOR X, sometimes
        // widened by ah or by. Where J is 0 the first step gives 0, so the result is just Z before
        // any widening.
        state.ao = state.J & state.ao;
        state.ao = state.p ^ state.ao;
        state.ao = state.ao | state.ah;
        state.p = state.J & state.av;
        state.p = state.al ^ state.p;
        state.p = state.by | state.p;
        state.bI = state.J & state.bI;
        state.bI = state.aO ^ state.bI;
        state.ay = state.J & ~state.ay;
        state.ay = state.bw ^ state.ay;
        state.au = state.J & state.au;
        state.au = state.aw ^ state.au;
        state.au = state.au | state.ah;
        state.aw = state.J & ~state.bm;
        state.aw = state.az ^ state.aw;
        state.p = state.aw ^ state.p;
        state.av = state.J & state.av;
        state.av = state.bM ^ state.av;
        state.av = state.by | state.av;
        state.bt = state.J & state.bt;
        state.bt = state.ar ^ state.bt;
        state.bt &= ~state.ah;
        state.aE = state.J & ~state.aE;
        state.aE = state.ap ^ state.aE;
        state.ao = state.aE ^ state.ao;
        // n is folded from ao. The steps that follow build terms in n, D, f, v and the field
        // state, which are later combined with ai.
        state.n = state.ao ^ state.n;
        // ao = D AND n, and aE becomes ao XOR (f AND NOT (D AND NOT ao)). With D=1, n=0, f=1, ao=0
        // and aE=0; with D=1, n=1, f=1, ao=1 and aE=0; with D=0 and f=1, aE=1.
        state.ao = state.D & state.n;
        state.bZ = state.ao ^ state.bZ;
        state.bZ = state.v | state.bZ;
        state.aE = state.D & ~state.ao;
        state.aE = state.f & ~state.aE;
        state.aE = state.ao ^ state.aE;
        state.ap = state.f & state.ao;
        state.ar = state.f & state.n;
        state.bM = state.ar & ~state.v;
        state.bM = state.cc ^ state.bM;
        state.ar = state.v | state.ar;
        state.aw = state.D & ~state.n;
        state.aw = state.aw ^ state.f;
        state.bD = state.aw ^ state.bD;
        state.bD &= ~state.state;
        state.az = state.n & ~state.D;
        state.bw = state.f & state.az;
        state.bw = state.ao ^ state.bw;
        state.bw = state.v | state.bw;
        state.bw = state.aE ^ state.bw;
        state.bW = state.az ^ state.bW;
        state.aE = state.bW & ~state.v;
        state.aE = state.aq ^ state.aE;
        state.aE &= ~state.state;
        state.aE = state.bM ^ state.aE;
        state.bW = state.v & ~state.bW;
        state.bW = state.aq ^ state.bW;
        state.bW = state.state | state.bW;
        state.bM = state.az & ~state.state;
        state.az = state.az | state.v;
        // ao is reused as n OR D. aO first takes ao XOR f, which goes into bZ, and is then
        // rewritten as ao AND NOT D, which is n AND NOT D.
        state.ao = state.n | state.D;
        state.aO = state.ao ^ state.f;
        state.bZ = state.aO ^ state.bZ;
        state.aO = state.ao & ~state.D;
        state.bN = state.aO ^ state.bN;
        state.al = state.bN | state.v;
        state.al = state.ak ^ state.al;
        state.al &= ~state.state;
        state.bN = state.bN | state.v;
        state.bN = state.aw ^ state.bN;
        state.bW = state.bN ^ state.bW;
        state.bN = state.f & ~state.ao;
        state.bN = state.ao ^ state.bN;
        state.bN = state.v & ~state.bN;
        state.bN = state.cc ^ state.bN;
        state.bM = state.bN ^ state.bM;
        // bN = n XOR D. cc becomes aO XOR (f AND bN), and bN is then XORed into ar, bP and ap in
        // turn.
        state.bN = state.n ^ state.D;
        state.cc = state.f & state.bN;
        state.cc = state.aO ^ state.cc;
        state.az = state.cc ^ state.az;
        state.az &= ~state.state;
        state.az = state.bw ^ state.az;
        state.ar = state.bN ^ state.ar;
        state.bD = state.ar ^ state.bD;
        state.bP = state.bN ^ state.bP;
        state.bP = state.state | state.bP;
        state.bP = state.bZ ^ state.bP;
        state.ap = state.bN ^ state.ap;
        state.ap = state.v & state.ap;
        state.ap = state.aq ^ state.ap;
        state.al = state.ap ^ state.al;
        // The remaining terms gated by J complete av, bm and bb. bb is folded into t, and t then
        // gates the results derived from ag just before they are folded into A, E, X and ab.
        state.bj = state.J & state.bj;
        state.bj = state.bz ^ state.bj;
        state.av = state.bj ^ state.av;
        state.bm = state.J & ~state.bm;
        state.bm = state.bB ^ state.bm;
        state.bm = state.bm | state.by;
        state.bb = state.J & ~state.bb;
        state.bb = state.bi ^ state.bb;
        state.bb &= ~state.ah;
        state.bb = state.ay ^ state.bb;
        state.t = state.bb ^ state.t;
        state.bf = state.t & ~state.bf;
        state.bf = state.be ^ state.bf;
        state.A = state.bf ^ state.A;
        state.aJ = state.aJ & state.t;
        state.aJ = state.bS ^ state.aJ;
        state.E = state.aJ ^ state.E;
        state.bA = state.t & ~state.bA;
        state.bA = state.bG ^ state.bA;
        state.X = state.bA ^ state.X;
        state.cd = state.t & ~state.cd;
        state.cd = state.bX ^ state.cd;
        state.ab = state.cd ^ state.ab;
        // bl and bm are finished with bK and af and then XORed into ai. ai is assigned only here,
        // and from then on it masks many of the terms derived from B.
        state.bl = state.J & ~state.bl;
        state.bl = state.bK ^ state.bl;
        state.bm = state.bl ^ state.bm;
        state.bl = state.af & state.bm;
        state.bl = state.av ^ state.bl;
        state.ai = state.bl ^ state.ai;
        // Each group here masks a term derived from B by NOT ai (or ORs it with ai), XORs in a
        // partner term and often masks the result by K. For example, bl ends as K AND NOT (am XOR
        // (cf AND NOT ai)).
        state.bl = state.cf & ~state.ai;
        state.bl = state.am ^ state.bl;
        state.bl = state.K & ~state.bl;
        state.am = state.bo & ~state.ai;
        state.am = state.bE ^ state.am;
        state.aR = state.aR & ~state.ai;
        state.aR = state.aL ^ state.aR;
        state.aR = state.K & ~state.aR;
        state.aH = state.aH & ~state.ai;
        state.aH = state.bo ^ state.aH;
        state.aL = state.ai & ~state.bn;
        state.aL = state.bp ^ state.aL;
        state.bT &= ~state.ai;
        state.bT = state.B ^ state.bT;
        state.aR = state.bT ^ state.aR;
        // S widens aR with OR before the XOR into i. Where S is 1, that bit of aR is forced to 1
        // whatever the terms above gave, so that bit of i is decided by bT alone.
        state.aR = state.S | state.aR;
        state.bT = state.bo & ~state.ai;
        state.bT = state.cf ^ state.bT;
        state.bT = state.K & state.bT;
        state.bJ = state.ai | state.bJ;
        state.bJ = state.ax ^ state.bJ;
        state.bT = state.bJ ^ state.bT;
        state.aR = state.bT ^ state.aR;
        state.i = state.aR ^ state.i;
        // The al built from n is masked by NOT ai, XORed with bW and folded into C. C is assigned
        // only here; afterwards C and ab are split into OR, AND and AND-NOT masks.
        state.al = state.al & ~state.ai;
        state.al = state.bW ^ state.al;
        state.C = state.al ^ state.C;
        // aR = (C OR ab) AND NOT ab, which is C AND NOT ab, and bJ = ab AND NOT (ab AND C), which
        // is ab AND NOT C. So ax holds the same value as aR, and bK the same as bJ.
        state.al = state.C | state.ab;
        state.aR = state.al & ~state.ab;
        state.bT = state.ab & state.C;
        state.bJ = state.ab & ~state.bT;
        state.ax = state.C & ~state.ab;
        state.bE = state.C ^ state.ab;
        state.bK = state.ab & ~state.C;
        state.aQ = state.aQ & ~state.ai;
        state.aQ = state.bc ^ state.aQ;
        state.bc = state.ai | state.cg;
        state.bc = state.bu ^ state.bc;
        state.bc = state.K & ~state.bc;
        state.bc = state.aH ^ state.bc;
        state.aE = state.ai | state.aE;
        state.aE = state.bD ^ state.aE;
        // by is still the value it held before the call; it is reassigned only later, from bh and
        // bI.
        state.aE = state.aE ^ state.by;
        state.bD = state.ai & ~state.state;
        state.bD = state.cf ^ state.bD;
        state.bD = state.K & state.bD;
        state.bD = state.aL ^ state.bD;
        state.bD = state.S | state.bD;
        state.bD = state.bc ^ state.bD;
        state.g = state.bD ^ state.g;
        state.cb = state.cb & ~state.ai;
        state.cb = state.aB ^ state.cb;
        state.cb = state.K & ~state.cb;
        state.cb = state.am ^ state.cb;
        state.ba = state.ai | state.ba;
        state.ba = state.bn ^ state.ba;
        state.bl = state.ba ^ state.bl;
        state.az = state.ai & ~state.az;
        state.az = state.bW ^ state.az;
        state.y = state.az ^ state.y;
        state.az = state.state & ~state.ai;
        state.az = state.bL ^ state.az;
        state.az = state.K & ~state.az;
        state.bM = state.bM & ~state.ai;
        state.bM = state.bP ^ state.bM;
        state.N = state.bM ^ state.N;
        // With N refreshed, five fields (bM, bP, bW, bn, am) get identical copies of E AND N. ba =
        // N XOR (E AND NOT N), which is E OR N, and it is later cleared wherever a is 1.
        state.bM = state.E & state.N;
        state.bP = state.E & state.N;
        state.bL = state.E & ~state.N;
        state.bW = state.E & state.N;
        state.ba = state.E & ~state.N;
        state.ba = state.N ^ state.ba;
        state.bn = state.E & state.N;
        state.am = state.E & state.N;
        state.bo = state.ai | state.bo;
        state.bo = state.aM ^ state.bo;
        state.az = state.bo ^ state.az;
        state.az = state.az & ~state.S;
        state.az = state.cb ^ state.az;
        // ah is folded here. az is then reset to ah XOR C and later cleared wherever u is 1.
        state.ah = state.az ^ state.ah;
        state.az = state.ah ^ state.C;
        state.bp = state.ai | state.bp;
        state.bp = state.cg ^ state.bp;
        state.bp = state.K & ~state.bp;
        state.bp = state.aQ ^ state.bp;
        state.bp = state.S | state.bp;
        state.bp = state.bl ^ state.bp;
        // af is read here and in the bm steps that follow, but it is not written anywhere in
        // permute.
        state.bp = state.bp ^ state.af;
        state.bm = state.bm | state.af;
        state.bm = state.av ^ state.bm;
        state.Y = state.bm ^ state.Y;
        state.bm = state.z | state.Y;
        state.bm = state.I & ~state.bm;
        state.bm = state.Y ^ state.bm;
        // av = Y AND NOT z, so bl = Y AND NOT av equals Y AND z. For Y=1, z=1, av is 0 and bl is
        // 1; for Y=1, z=0, av is 1 and bl is 0.
        state.av = state.Y & ~state.z;
        state.bl = state.Y & ~state.av;
        state.aQ = state.Q | state.bl;
        state.cg = state.I & state.av;
        state.cg = state.av ^ state.cg;
        state.bU = state.av ^ state.bU;
        state.bU &= ~state.Q;
        state.bU = state.br ^ state.bU;
        state.bU = state.d & state.bU;
        state.cb = state.I & state.av;
        state.bx = state.av ^ state.bx;
        state.bU = state.bx ^ state.bU;
        state.bU &= ~state.ag;
        state.bx = state.I & ~state.Y;
        state.aW = state.Y ^ state.aW;
        state.aW = state.aW & ~state.Q;
        state.aW = state.Y ^ state.aW;
        state.aW = state.d & state.aW;
        state.aW = state.bm ^ state.aW;
        state.aW = state.ag | state.aW;
        state.bm = state.Y & ~state.Q;
        state.bm = state.cg ^ state.bm;
        state.bm = state.d & state.bm;
        state.bm = state.bg ^ state.bm;
        state.bm = state.ag | state.bm;
        state.bg = state.z & ~state.Y;
        state.bo = state.I & ~state.bg;
        state.bo = state.Y ^ state.bo;
        state.bo = state.Q | state.bo;
        state.bo = state.cb ^ state.bo;
        state.bo = state.d & state.bo;
        state.cb = state.I & ~state.bg;
        state.cb &= ~state.Q;
        state.aM = state.bg & ~state.Q;
        state.bg = state.I & state.bg;
        state.bg = state.z ^ state.bg;
        state.bg &= state.Q;
        state.bg = state.d & ~state.bg;
        state.aB = state.z & state.Y;
        state.bD = state.I & state.aB;
        state.bD = state.Y ^ state.bD;
        state.bD &= ~state.Q;
        state.bD = state.cg ^ state.bD;
        state.bD = state.d & ~state.bD;
        state.aB = state.aB ^ state.I;
        state.aB &= state.Q;
        state.aB = state.br ^ state.aB;
        state.aB = state.d & state.aB;
        state.br = state.z ^ state.Y;
        state.cg = state.I & ~state.br;
        state.cg = state.bl ^ state.cg;
        state.aQ = state.cg ^ state.aQ;
        state.aB = state.aQ ^ state.aB;
        state.aQ = state.br ^ state.I;
        state.cg = state.aQ ^ state.Q;
        state.bg = state.cg ^ state.bg;
        state.aW = state.bg ^ state.aW;
        // a is folded here and used at once: ba loses every bit where a is 1, and aW becomes a AND
        // E.
        state.a = state.aW ^ state.a;
        state.ba &= ~state.a;
        state.aW = state.a & state.E;
        state.bx = state.br ^ state.bx;
        state.cb = state.bx ^ state.cb;
        state.bD = state.cb ^ state.bD;
        state.bm = state.bD ^ state.bm;
        // c is folded, and c with X is expanded into XOR, OR, AND and AND-NOT forms. cb and bx
        // both equal c AND NOT X, and cg equals X AND NOT c.
        state.c = state.bm ^ state.c;
        state.bm = state.c ^ state.X;
        state.bD = state.c | state.X;
        state.cb = state.bD & ~state.X;
        state.bx = state.c & ~state.X;
        state.bg = state.X & state.c;
        state.cg = state.X & ~state.bg;
        state.bl = state.I & state.br;
        state.bl = state.av ^ state.bl;
        state.aM = state.bl ^ state.aM;
        state.bl = state.d & state.aM;
        state.bl = state.aM ^ state.bl;
        state.bl = state.ag | state.bl;
        state.bl = state.aB ^ state.bl;
        state.u = state.bl ^ state.u;
        state.az &= ~state.u;
        state.bl = state.I & ~state.br;
        state.bl = state.br ^ state.bl;
        state.bl = state.Q | state.bl;
        state.bl = state.aQ ^ state.bl;
        state.bo = state.bl ^ state.bo;
        state.bU = state.bo ^ state.bU;
        state.o = state.bU ^ state.o;
        // b is refreshed from bv and bt, and the long group that follows derives terms from b, x,
        // O, ae and j.
        state.bv = state.J & ~state.bv;
        state.bv = state.aC ^ state.bv;
        state.bt = state.bv ^ state.bt;
        state.b = state.bt ^ state.b;
        state.bR = state.b | state.bR;
        state.bR = state.bV ^ state.bR;
        state.bR = state.j & ~state.bR;
        // bV = x AND b, so bt = b AND NOT bV is b AND NOT x. bt is later reused as bt XOR O.
        state.bV = state.x & state.b;
        state.bt = state.b & ~state.bV;
        state.bv = state.O | state.bt;
        state.bv = state.bV ^ state.bv;
        state.aC = state.ae | state.bv;
        state.bU = state.ae | state.bt;
        state.at = state.bt ^ state.at;
        state.bt = state.bt ^ state.O;
        state.bo = state.O | state.bV;
        state.bo = state.b ^ state.bo;
        state.aT = state.bV ^ state.aT;
        state.aT = state.ae | state.aT;
        state.aT = state.bo ^ state.aT;
        // bo = bV XOR (O OR bV) reduces to O AND NOT bV before being widened by ae.
        state.bo = state.O | state.bV;
        state.bo = state.bV ^ state.bo;
        state.bo = state.ae | state.bo;
        state.bl = state.O | state.bV;
        state.aQ = state.aV & state.b;
        state.aQ = state.ca ^ state.aQ;
        state.aQ = state.j & ~state.aQ;
        state.br = state.b & ~state.O;
        state.aB = state.ae | state.br;
        state.aB = state.bt ^ state.aB;
        state.aV = state.aV & ~state.b;
        state.aV = state.bF ^ state.aV;
        state.bR = state.aV ^ state.bR;
        state.ca = state.b | state.ca;
        state.ca = state.bk ^ state.ca;
        state.bk = state.x & ~state.b;
        state.aX = state.b | state.aX;
        state.aX = state.bO ^ state.aX;
        state.aQ = state.aX ^ state.aQ;
        state.bC = state.bC & state.b;
        state.bC = state.bF ^ state.bC;
        state.bF = state.x ^ state.b;
        state.bl = state.bF ^ state.bl;
        state.bl &= ~state.ae;
        state.aX = state.bF & ~state.O;
        state.aV = state.O | state.bF;
        state.aV = state.bk ^ state.aV;
        state.as = state.aV ^ state.as;
        state.aV = state.bF & ~state.O;
        state.aV = state.x ^ state.aV;
        state.aS = state.aS & ~state.b;
        state.aS = state.bO ^ state.aS;
        state.aS = state.j & state.aS;
        state.aS = state.ca ^ state.aS;
        state.ca = state.ae & ~state.aS;
        state.ca = state.bR ^ state.ca;
        // aj is folded here. Reads of aj earlier in permute used its old value; from here on, the
        // masks built with L and C use the new one.
        state.aj = state.ca ^ state.aj;
        state.aS = state.aS & ~state.ae;
        state.aS = state.bR ^ state.aS;
        state.Z = state.aS ^ state.Z;
        // aS and bR hold Z OR A. ca = A XOR (Z OR A) is Z AND NOT A, and bO is A XOR Z.
        state.aS = state.Z | state.A;
        state.bR = state.Z | state.A;
        state.ca = state.Z | state.A;
        state.ca = state.A ^ state.ca;
        state.bO = state.A ^ state.Z;
        state.aU = state.aU & ~state.b;
        state.aU = state.ce ^ state.aU;
        state.aU = state.j & state.aU;
        state.aU = state.bC ^ state.aU;
        state.bC = state.ae | state.aU;
        state.bC = state.aQ ^ state.bC;
        state.H = state.bC ^ state.H;
        // bC = a AND NOT H, so ce = a AND NOT bC equals a AND H; bk computes that same value
        // directly on the next step.
        state.bC = state.a & ~state.H;
        state.ce = state.a & ~state.bC;
        state.bk = state.H & state.a;
        state.bt = state.H & ~state.a;
        state.aM = state.a | state.bt;
        state.av = state.bt & state.i;
        state.bc = state.bt & state.i;
        state.aL = state.H ^ state.a;
        state.cf = state.H | state.a;
        state.aH = state.i & ~state.cf;
        state.bu = state.i & ~state.cf;
        state.cd = state.cf & state.i;
        state.aU = state.aU & state.ae;
        state.aU = state.aQ ^ state.aU;
        state.V = state.aU ^ state.V;
        state.aU = state.b & ~state.O;
        state.aU = state.bF ^ state.aU;
        state.bo = state.aU ^ state.bo;
        state.aU = state.b & ~state.x;
        state.aQ = state.aU & ~state.O;
        state.aQ = state.bV ^ state.aQ;
        state.bX = state.aU & ~state.O;
        state.bX = state.aU ^ state.bX;
        state.bl = state.bX ^ state.bl;
        state.aU = state.aU & ~state.O;
        state.aU = state.bF ^ state.aU;
        state.aC = state.aU ^ state.aC;
        state.aU = state.b & ~state.O;
        state.aU = state.bV ^ state.aU;
        state.aU &= ~state.ae;
        state.bV = state.b | state.x;
        state.aU = state.bV ^ state.aU;
        // bF = bV XOR (bV AND NOT O) is bV AND O before the ae gate. br = bV XOR (O OR bV) is O
        // AND NOT bV.
        state.bF = state.bV & ~state.O;
        state.bF = state.bV ^ state.bF;
        state.bF = state.ae & state.bF;
        state.bF = state.br ^ state.bF;
        state.br = state.O | state.bV;
        state.br = state.bV ^ state.br;
        state.bX = state.ae | state.br;
        state.bX = state.bv ^ state.bX;
        state.bU = state.br ^ state.bU;
        state.bv = state.br & state.ae;
        state.bA = state.bV & ~state.b;
        state.aF = state.bA ^ state.aF;
        state.bv = state.bA ^ state.bv;
        state.bA = state.ae | state.bA;
        state.bA = state.br ^ state.bA;
        state.aX = state.bV ^ state.aX;
        state.aX = state.ae | state.aX;
        state.aX = state.at ^ state.aX;
        // G is refreshed and then expanded against M, v and D into masks from which bq, bV, br,
        // bz, aP, ay, bj, bb, ap, aq, k, an, aJ and be are built.
        state.aN = state.J & ~state.aN;
        state.aN = state.aI ^ state.aN;
        state.au = state.aN ^ state.au;
        state.G = state.au ^ state.G;
        state.au = state.x & ~state.G;
        state.au = state.G ^ state.au;
        // aN = G AND NOT M and aI = G XOR M. For G=1, M=0 both are 1; for G=1, M=1 both are 0.
        state.aN = state.G & ~state.M;
        state.aI = state.G ^ state.M;
        state.at = state.G & ~state.v;
        state.bV = state.at & ~state.M;
        state.bq = state.at ^ state.bq;
        state.bq = state.D & ~state.bq;
        state.at = state.G & ~state.h;
        state.br = state.M | state.G;
        state.bG = state.v & state.G;
        state.aJ = state.bG & ~state.M;
        state.bV = state.bG ^ state.bV;
        state.bV = state.D | state.bV;
        state.br = state.bG ^ state.br;
        state.br = state.br ^ state.D;
        state.bS = state.G & ~state.bG;
        state.bf = state.M | state.bS;
        state.be = state.bf & ~state.D;
        state.bf = state.bf | state.D;
        state.aN = state.bS ^ state.aN;
        state.bb = state.bG & ~state.D;
        state.ay = state.G & ~state.D;
        state.bi = state.v & ~state.G;
        state.bj = state.bi & ~state.M;
        state.bz = state.bi & ~state.M;
        state.bz = state.G ^ state.bz;
        state.bz = state.D & state.bz;
        state.bz = state.bS ^ state.bz;
        state.aP = state.bi ^ state.aP;
        state.aP &= ~state.D;
        state.bi = state.v | state.G;
        state.bj = state.bi ^ state.bj;
        state.ay = state.bj ^ state.ay;
        state.bj = state.M | state.bi;
        state.bj = state.bG ^ state.bj;
        state.bj = state.bj | state.D;
        state.bj = state.bi ^ state.bj;
        state.bi = state.M | state.bi;
        state.bq = state.bi ^ state.bq;
        state.bb = state.bi ^ state.bb;
        state.bi = state.bi | state.D;
        state.bG = state.G & ~state.M;
        state.ap = state.bG & ~state.D;
        state.ap = state.aI ^ state.ap;
        state.aI = state.v ^ state.G;
        state.aq = state.M | state.aI;
        state.aq = state.aq | state.D;
        state.bN = state.M | state.aI;
        state.bN = state.G ^ state.bN;
        state.aq = state.bN ^ state.aq;
        state.k = state.aI ^ state.k;
        state.bi = state.k ^ state.bi;
        state.k = state.aI & ~state.M;
        state.k = state.D & state.k;
        state.k = state.bG ^ state.k;
        state.an = state.aI ^ state.an;
        state.aP = state.an ^ state.aP;
        state.aJ = state.aI ^ state.aJ;
        state.bV = state.aJ ^ state.bV;
        state.aI = state.aI ^ state.M;
        state.be = state.aI ^ state.be;
        // bh is cleared wherever J is 1, XORed with bB and used to rebuild by, which reaches F
        // through bI. F is assigned only here.
        state.bh &= ~state.J;
        state.bh = state.bB ^ state.bh;
        state.by = state.bh & ~state.by;
        state.by = state.bI ^ state.by;
        state.bI = state.af & state.by;
        state.bI = state.p ^ state.bI;
        state.F = state.bI ^ state.F;
        state.aX = state.F | state.aX;
        state.aX = state.aF ^ state.aX;
        state.bA &= ~state.F;
        state.bA = state.bv ^ state.bA;
        state.bA = state.W & ~state.bA;
        // The fields bv, bI, bG, bF and aJ are reused for products of F, G and x: bI = F OR G, bG
        // = G AND F, bF = F AND NOT G, and later aJ = G AND NOT F.
        state.bv = state.x & state.F;
        state.aF = state.bv & ~state.h;
        state.bI = state.F | state.G;
        state.bh = state.bI | state.h;
        // bB = (F OR G) AND NOT G, which is F AND NOT G. aI, aJ and bB all take x AND NOT bB, and
        // only bB goes on to the XOR with G here.
        state.bB = state.bI & ~state.G;
        state.aI = state.x & ~state.bB;
        state.aJ = state.x & ~state.bB;
        state.bB = state.x & ~state.bB;
        state.bB = state.G ^ state.bB;
        state.bB &= ~state.h;
        state.an = state.x & ~state.bI;
        state.an = state.h | state.an;
        state.bG = state.G & state.F;
        state.aJ = state.bG ^ state.aJ;
        state.bN = state.aJ & ~state.h;
        state.bZ = state.G & ~state.bG;
        state.ar = state.x & state.bG;
        state.ar = state.bG ^ state.ar;
        state.bh = state.ar ^ state.bh;
        state.bU &= ~state.F;
        state.bU = state.aB ^ state.bU;
        state.bU = state.W & ~state.bU;
        state.bU = state.aX ^ state.bU;
        // T is folded here and then gates the family of terms built on L and C after L is
        // refreshed.
        state.T = state.bU ^ state.T;
        state.bU = state.T & state.al;
        state.aV &= ~state.F;
        state.aV = state.bF ^ state.aV;
        state.aV = state.W & ~state.aV;
        state.bF = state.F & ~state.G;
        state.aX = state.x & state.bF;
        state.aX = state.bG ^ state.aX;
        state.aF = state.aX ^ state.aF;
        // aF is masked by aG, XORed with bh and then cleared wherever aZ is 1, so aZ=1 zeroes that
        // bit whatever the other terms gave.
        state.aF = state.aG & state.aF;
        state.aF = state.bh ^ state.aF;
        state.aF &= ~state.aZ;
        state.aX = state.aG & state.aX;
        state.bh = state.x & state.bF;
        state.bh = state.bI ^ state.bh;
        state.bh = state.bh | state.h;
        state.bh = state.au ^ state.bh;
        state.bh = state.aG & ~state.bh;
        state.aQ = state.F | state.aQ;
        state.aQ = state.bo ^ state.aQ;
        state.aV = state.aQ ^ state.aV;
        state.s = state.aV ^ state.s;
        // aV = c XOR s, so aQ and aV get the same value, A AND NOT (c XOR s). bo = c XOR (s AND
        // NOT c) is c OR s.
        state.aV = state.c ^ state.s;
        state.aQ = state.A & ~state.aV;
        state.aV = state.A & ~state.aV;
        state.bo = state.s & ~state.c;
        state.bo = state.c ^ state.bo;
        state.au = state.x & ~state.F;
        state.au = state.bG ^ state.au;
        state.bN = state.au ^ state.bN;
        state.bN = state.aG & ~state.bN;
        state.au = state.x & ~state.F;
        state.au = state.G ^ state.au;
        state.au &= ~state.h;
        state.au = state.aJ ^ state.au;
        state.au = state.aG & state.au;
        state.aJ = state.G & ~state.F;
        state.bG = state.x & state.aJ;
        state.bG = state.F ^ state.bG;
        state.bG = state.bG | state.h;
        state.bI = state.aJ ^ state.x;
        state.aB = state.h & state.bI;
        state.aB = state.bv ^ state.aB;
        state.aB = state.aG & state.aB;
        state.bv = state.bI & ~state.h;
        state.at = state.bI ^ state.at;
        state.au = state.at ^ state.au;
        state.au &= ~state.aZ;
        state.aJ = state.x & state.aJ;
        state.bG = state.aJ ^ state.bG;
        state.bG = state.aG & state.bG;
        state.aJ = state.F ^ state.G;
        state.at = state.x & ~state.aJ;
        state.at = state.bF ^ state.at;
        state.at = state.h & state.at;
        state.at = state.ar ^ state.at;
        state.at = state.aG & ~state.at;
        state.bv = state.aJ ^ state.bv;
        state.aB = state.bv ^ state.aB;
        state.aB = state.aB | state.aZ;
        state.bv = state.aJ ^ state.h;
        state.bN = state.bv ^ state.bN;
        state.au = state.bN ^ state.au;
        // L is folded here. The group that follows mixes L with C, T, ah, ab, al, aR and u, with
        // aj gating the combined results.
        state.L = state.au ^ state.L;
        state.au = state.L | state.C;
        state.au &= ~state.T;
        state.bN = state.C & ~state.L;
        state.bU = state.bN ^ state.bU;
        state.bU = state.aj & ~state.bU;
        state.bN = state.L | state.C;
        state.bN = state.al ^ state.bN;
        state.bv = state.bN & state.T;
        state.bN = state.bN & state.T;
        state.ar = state.L | state.C;
        state.ar = state.bT ^ state.ar;
        state.bF = state.T & ~state.ar;
        state.bE = state.L | state.bE;
        state.bE = state.C ^ state.bE;
        // bw = ah XOR (ah AND NOT L) is ah AND L. ao = ah XOR (L OR ah) is L AND NOT ah, and aw
        // and ao then both take that value AND C.
        state.bw = state.ah & ~state.L;
        state.bw = state.ah ^ state.bw;
        state.cc = state.bw & ~state.C;
        state.aO = state.bw & ~state.u;
        state.ao = state.al & ~state.L;
        state.ao = state.aR ^ state.ao;
        state.bN = state.ao ^ state.bN;
        state.bN = state.aj & ~state.bN;
        state.ao = state.L | state.ah;
        state.ao = state.ah ^ state.ao;
        state.aw = state.ao & state.C;
        state.ao = state.ao & state.C;
        state.ak = state.L | state.bJ;
        state.aA = state.T | state.ak;
        state.aA = state.ar ^ state.aA;
        state.bU = state.aA ^ state.bU;
        state.bv = state.ak ^ state.bv;
        state.bv = state.aj & ~state.bv;
        state.bJ = state.L | state.bJ;
        state.bJ = state.al ^ state.bJ;
        state.bF = state.bJ ^ state.bF;
        state.ak = state.C & ~state.L;
        state.ak = state.bK ^ state.ak;
        state.ak &= ~state.T;
        state.ak = state.bJ ^ state.ak;
        state.ak = state.aj & state.ak;
        state.aA = state.ax & ~state.L;
        state.aA = state.ab ^ state.aA;
        state.au = state.aA ^ state.au;
        state.bN = state.au ^ state.bN;
        state.au = state.ax & ~state.L;
        state.ar = state.L | state.ah;
        state.ar = state.C & ~state.ar;
        state.ar = state.u | state.ar;
        state.bs = state.L | state.al;
        state.ac = state.L | state.aR;
        state.ac = state.bT ^ state.ac;
        state.ac = state.T & ~state.ac;
        state.ac = state.bs ^ state.ac;
        state.ak = state.ac ^ state.ak;
        state.al = state.al ^ state.L;
        state.al = state.al & state.T;
        // ac = aR XOR (L OR aR) gives L AND NOT aR, which is read by al, bs and the final aR steps
        // below.
        state.ac = state.L | state.aR;
        state.ac = state.aR ^ state.ac;
        state.al = state.ac ^ state.al;
        state.al = state.aj & state.al;
        state.bs = state.ac & ~state.T;
        state.bs = state.bJ ^ state.bs;
        state.bv = state.bs ^ state.bv;
        state.ax = state.ax & ~state.L;
        state.ax = state.bT ^ state.ax;
        state.bT = state.T & ~state.ax;
        state.bT = state.bE ^ state.bT;
        state.bE = state.L | state.ab;
        state.bE = state.T & ~state.bE;
        state.bE = state.aA ^ state.bE;
        state.al = state.bE ^ state.al;
        state.bE = state.L | state.ah;
        state.aA = state.T & ~state.L;
        state.aA = state.au ^ state.aA;
        state.aA = state.aj & ~state.aA;
        state.aA = state.bT ^ state.aA;
        state.bT = state.ah ^ state.L;
        state.cc = state.bT ^ state.cc;
        state.cc = state.u | state.cc;
        state.aR = state.aR ^ state.L;
        state.aR = state.aR & state.T;
        state.aR = state.ac ^ state.aR;
        state.aR = state.aj & ~state.aR;
        state.aR = state.bF ^ state.aR;
        state.bF = state.bK ^ state.L;
        state.bF = state.T & ~state.bF;
        state.bF = state.ax ^ state.bF;
        state.bF = state.aj & state.bF;
        state.bK = state.bK & ~state.L;
        state.bK = state.C ^ state.bK;
        state.bK = state.T & ~state.bK;
        state.bF = state.bK ^ state.bF;
        state.bK = state.ah & ~state.L;
        state.bK = state.C | state.bK;
        state.bK = state.bT ^ state.bK;
        state.bK = state.u | state.bK;
        state.aI = state.aJ ^ state.aI;
        state.an = state.aI ^ state.an;
        state.bh = state.an ^ state.bh;
        state.an = state.h & state.aJ;
        state.an = state.bI ^ state.an;
        state.bG = state.an ^ state.bG;
        state.aB = state.bG ^ state.aB;
        // P is folded here, and the group after it combines P with c, X, bp, H and y to produce
        // the new values of S, d and r.
        state.P = state.aB ^ state.P;
        // aB and bG both start as bD AND NOT P. bG then takes cb by XOR, while aB keeps the plain
        // mask.
        state.aB = state.bD & ~state.P;
        state.bG = state.bD & ~state.P;
        state.bG = state.cb ^ state.bG;
        state.an = state.bp & state.bG;
        state.bI = state.bg & ~state.P;
        state.bI = state.bp & state.bI;
        state.aI = state.bx & ~state.P;
        state.aI = state.cg ^ state.aI;
        state.aI = state.H & ~state.aI;
        state.ax = state.P | state.c;
        state.ax = state.X ^ state.ax;
        state.ax = state.bp & state.ax;
        state.ac = state.c & ~state.P;
        state.ac = state.X ^ state.ac;
        state.au = state.c & ~state.P;
        state.au = state.bD ^ state.au;
        state.au = state.bp & state.au;
        state.bs = state.c & ~state.P;
        state.bs = state.cb ^ state.bs;
        state.au = state.bs ^ state.au;
        state.au = state.H & ~state.au;
        state.bs = state.P | state.bg;
        state.bJ = state.bp & ~state.bs;
        state.aY = state.bx ^ state.P;
        state.bI = state.aY ^ state.bI;
        state.aY = state.bD & ~state.P;
        state.aY = state.c ^ state.aY;
        state.aY = state.aY | state.bp;
        state.aY = state.ac ^ state.aY;
        state.bH = state.bm ^ state.P;
        state.bH = state.bp & state.bH;
        state.bH = state.aB ^ state.bH;
        state.bH = state.H & ~state.bH;
        state.bH = state.aY ^ state.bH;
        state.aY = state.P | state.bm;
        state.aY = state.bp & state.aY;
        state.aY = state.bG ^ state.aY;
        state.aI = state.aY ^ state.aI;
        state.aY = state.c & ~state.P;
        state.aY = state.bm ^ state.aY;
        state.aY = state.bp & ~state.aY;
        state.bx = state.bx & ~state.P;
        state.bx = state.bD ^ state.bx;
        state.bD = state.P | state.c;
        state.bD = state.bg ^ state.bD;
        state.bD = state.bD | state.bp;
        state.bD = state.bs ^ state.bD;
        state.bD = state.H & state.bD;
        state.bD = state.bI ^ state.bD;
        state.bD = state.y & ~state.bD;
        state.cb = state.P | state.cb;
        state.cb = state.bg ^ state.cb;
        state.an = state.cb ^ state.an;
        state.cb = state.cg ^ state.P;
        state.bI = state.bp & state.cb;
        state.bI = state.ac ^ state.bI;
        state.ac = state.cb ^ state.bp;
        state.au = state.ac ^ state.au;
        state.bD = state.au ^ state.bD;
        // bD is XORed with aG after aG has finished gating the terms built on F and G. aG is read
        // but not written anywhere in permute.
        state.bD = state.bD ^ state.aG;
        state.cb = state.bp & ~state.cb;
        state.cb = state.bx ^ state.cb;
        state.cb = state.H & state.cb;
        state.cb = state.cg ^ state.cb;
        state.cb = state.y & ~state.cb;
        // cg = c XOR (c AND NOT P) equals c AND P.
        state.cg = state.c & ~state.P;
        state.cg = state.c ^ state.cg;
        state.aY = state.cg ^ state.aY;
        state.aY = state.H & ~state.aY;
        state.aY = state.an ^ state.aY;
        state.cb = state.aY ^ state.cb;
        state.S = state.cb ^ state.S;
        state.cb = state.P | state.X;
        state.cb = state.bg ^ state.cb;
        state.ax = state.cb ^ state.ax;
        state.ax = state.H & ~state.ax;
        state.ax = state.bI ^ state.ax;
        state.ax = state.ax & state.y;
        state.ax = state.bH ^ state.ax;
        // d is assigned only here, near the end, so every earlier use of d in permute read its
        // value from before the call.
        state.d = state.ax ^ state.d;
        state.ax = state.P | state.c;
        state.bJ = state.ax ^ state.bJ;
        state.bm = state.bm & ~state.P;
        state.bm = state.H & state.bm;
        state.bm = state.bJ ^ state.bm;
        state.bm = state.y & state.bm;
        state.bm = state.aI ^ state.bm;
        state.r = state.bm ^ state.r;
        // aJ, and then aX, fold terms in F, G and x together with aZ and bh into R. R is assigned
        // only here.
        state.aJ = state.x & state.aJ;
        state.aJ = state.bZ ^ state.aJ;
        state.aX = state.aJ ^ state.aX;
        state.aX = state.aZ | state.aX;
        state.aX = state.bh ^ state.aX;
        state.R = state.aX ^ state.R;
        // aX = R OR A, so bh = A XOR (Z OR R OR A) is (Z OR R) AND NOT A. aJ = R XOR (Z OR R) is Z
        // AND NOT R.
        state.aX = state.R | state.A;
        state.bh = state.Z | state.aX;
        state.bh = state.A ^ state.bh;
        state.aJ = state.Z | state.R;
        state.aJ = state.R ^ state.aJ;
        // bZ = R AND NOT Z is the last word written. These final assignments stay in the state
        // object for the next call and for any other holder of it.
        state.bZ = state.R & ~state.Z;
	}
}
