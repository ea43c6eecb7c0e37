/*
 * Runs a fixed bitsliced boolean circuit over the many register fields of a PermutationState that
 * the caller shares with this object. The constructor keeps the state reference. permute then
 * rewrites the fields in one straight-line pass of AND, OR, XOR and AND-NOT assignments, so each
 * bit position of every register is computed independently of the others. Fields updated in the
 * form x = value ^ x accumulate results, while other fields are recycled as temporaries, so the
 * outcome depends on the exact order of the assignments and on what the state held before the
 * call. A second call continues from the values the first call left behind.
 */
package unnamed;

/**
 * Holds nothing but the shared state reference, so two objects built over one PermutationState
 * would rewrite the same fields, and each call's effect would depend on every earlier call made
 * through either of them.
 */
final class BitslicedPermutation implements BlockTransform {

	/**
	 * Assigned only in the constructor in the code shown and never replaced by permute, so the
	 * caller observes every update through its own reference to the same object.
	 */
	private PermutationState state;

	/**
	 * Keeps the given reference without copying it; a null argument is accepted here and only
	 * fails, with a NullPointerException, at the first field access inside permute.
	 */
	BitslicedPermutation(PermutationState state) {
		this.state = state;
	}

	// Bitsliced boolean circuit that updates the shared register state in place; the byte arrays are not used.
	@Override
	public final void permute(byte[] input, byte[] output) {

		// raD serves as a temporary for these three steps: it becomes rcg AND NOT (raB XOR raD),
		// then XOR rbI, and is folded into rC. With four-bit lanes raB=0011, raD=0101, rcg=1110
		// and rbI=0000, the XOR gives 0110 and the AND-NOT gives 1000, so rC has only its top bit
		// flipped.
		state.raD = state.raB ^ state.raD;

		state.raD = state.rcg & ~state.raD;

		state.raD = state.rbI ^ state.raD;

		// rC is written only here in the method, so every later read of rC in this call sees this
		// folded value; any step moved above this line would read the value rC had on entry.
		state.rC = state.raD ^ state.rC;

		// raD now holds rm OR rC and is not written again until rcu is XORed into it in the ru
		// chain, so code inserted in between must not reuse raD as a temporary.
		state.raD = state.rm | state.rC;

		// From here to the rcD step the block derives temporaries only from rC, raj, rL and rm,
		// folding two of them into rbP and raF; most of them are held until rab is updated and are
		// then masked with it.
		state.rbI = state.raj | state.rC;

		state.raB = state.rC & state.raj;

		state.rp = state.rL & state.raB;

		state.rbX = state.raj ^ state.rC;

		state.rbV = state.rL & ~state.rbX;

		state.rbV = state.rbI ^ state.rbV;

		// rU ends as rbX XOR (rL AND rbX), which is rbX AND NOT rL: with rbX=1100 and rL=1010 the
		// AND is 1000 and the XOR leaves 0100.
		state.rU = state.rL & state.rbX;

		state.rU = state.rbX ^ state.rU;

		state.rcc = state.rL & ~state.rbX;

		state.raP = state.rbX ^ state.rL;

		state.rae = state.rL & ~state.rC;

		state.rcu = state.rL & state.rC;

		state.rcu = state.rbI ^ state.rcu;

		// The earlier rbI value (raj OR rC) was last read by the rcu step just above, so the field
		// is reused; the new value raB XOR (rL AND rC) waits until it is ANDed with rab.
		state.rbI = state.rL & state.rC;

		state.rbI = state.raB ^ state.rbI;

		// raB is recycled as rC AND rm only after its previous value, rC AND raj, was read by the
		// rp and rbI steps.
		state.raB = state.rC & state.rm;

		state.rcv = state.raj & ~state.rC;

		// rcw starts as rL outside rcv and later has rcB, at that point rC AND raj, XORed into it.
		state.rcw = state.rL & ~state.rcv;

		// Because rcv holds raj AND NOT rC, rcx becomes raj OR rC: rcv only adds raj bits that lie
		// outside rC.
		state.rcx = state.rcv | state.rC;

		state.rcy = state.rL & state.rcx;

		state.rcy = state.rcv ^ state.rcy;

		// rbP accumulates raj OR rC here and is not written again before the rab-dependent steps
		// mask and combine it.
		state.rbP = state.rcx ^ state.rbP;

		state.rcx = state.rL & state.rcx;

		state.rcx = state.rbX ^ state.rcx;

		// rcv is overwritten only after the rcw, rcx and rcy steps have read raj AND NOT rC from
		// it; its new value, rL AND NOT that term, is next used when ORed with rab.
		state.rcv = state.rL & ~state.rcv;

		state.rbX = state.rL & state.rC;

		state.rbX = state.raj ^ state.rbX;

		state.rcz = state.rL & ~state.rC;

		// rcA is rC AND NOT raj, so rcB below is rC AND NOT rcA, which equals rC AND raj: with
		// rC=1100 and raj=1010, rcA is 0100 and rcB is 1000.
		state.rcA = state.rC & ~state.raj;

		state.rcB = state.rC & ~state.rcA;

		state.rcw = state.rcB ^ state.rcw;

		// raF picks up rC AND raj here. It is later replaced by rT AND NOT raF once rT is updated,
		// and only after that is rcv XORed in, so these three steps must keep this relative order.
		state.raF = state.rcB ^ state.raF;

		// rcB is rebuilt as (rL AND NOT rcA) XOR rcA; the two terms share no bits, so the XOR acts
		// as an OR: rcA=0100 and rL=1010 give 1010 XOR 0100 = 1110.
		state.rcB = state.rL & ~state.rcA;

		state.rcB = state.rcA ^ state.rcB;

		state.rcz = state.rcA ^ state.rcz;

		state.rcC = state.rL & ~state.rcA;

		state.rcC = state.rC ^ state.rcC;

		// rcD holds rcA XOR rL until the rab block, where it is masked with rab and combined with
		// rf.
		state.rcD = state.rcA ^ state.rL;

		// A second chain starts here on other fields: rbN absorbs rv, and a mix of rbR, rAi, rM
		// and rcm flows through rcE into rbb and finally into rJ.
		state.rbN = state.rv ^ state.rbN;

		state.rcE = state.rbN & state.rbR;

		state.rcE = state.rAi ^ state.rcE;

		state.rcE = state.rM & ~state.rcE;

		state.rcE = state.rcm ^ state.rcE;

		state.rbb = state.rcE ^ state.rbb;

		// rJ is not read again until re is updated, at which point re and rJ are combined
		// pairwise.
		state.rJ = state.rbb ^ state.rJ;

		state.rbo = state.rbN ^ state.rbo;

		state.rbo = state.rM & ~state.rbo;

		state.rbo = state.rax ^ state.rbo;

		// This masking reads rD before rD is XOR-updated at the end of the ru chain, so it uses
		// the value rD had on entry.
		state.rbo = state.rbo & ~state.rD;

		state.rw = state.rbN ^ state.rw;

		state.raX = state.rw ^ state.raX;

		state.rbo = state.raX ^ state.rbo;

		// raJ is not rewritten later in the method; below, it serves mostly as a mask, in raJ AND
		// x or raJ AND NOT x steps of the rab, rg and rbj chains.
		state.raJ = state.rbo ^ state.raJ;

		// rScratch is masked with rbx as rbx stands on entry, because rbx is XOR-updated only
		// further down; no step writes the masked rScratch before it has fed rcl, rq and rar.
		state.rScratch = state.rScratch & ~state.rbx;

		state.rcl = state.rScratch ^ state.rcl;

		state.rbd = state.rcl ^ state.rbd;

		state.rbd = state.rav & ~state.rbd;

		state.rbd = state.rn ^ state.rbd;

		// rO receives the rcl-derived chain here; many following steps read this value, mostly as
		// rO AND x or rO AND NOT x, before rO is XOR-updated a second time late in the method.
		state.rO = state.rbd ^ state.rO;

		// rbd is recycled: its previous value was consumed by the rO update, and the new value rbU
		// XOR rO is read only at the end of the rci chain.
		state.rbd = state.rbU ^ state.rO;

		// Most chains below combine rO with the previous content of a field, gate the result with
		// rx, and finish by ORing in or masking out rbs.
		state.raA = state.rO & ~state.raA;

		state.rbJ = state.rO & state.rbJ;

		state.rbJ = state.rbT ^ state.rbJ;

		state.rbJ = state.rx & ~state.rbJ;

		// The old rbT value was already consumed by the rbJ chain above, so this step starts rbT
		// afresh from rO and rF.
		state.rbT = state.rO & ~state.rF;

		state.rbT = state.rk ^ state.rbT;

		state.rbT = state.rx & state.rbT;

		state.rk = state.rO & state.rW;

		state.rk = state.raf ^ state.rk;

		state.rbM = state.rO & state.rbM;

		state.rbM = state.rx & state.rbM;

		state.rbM = state.raA ^ state.rbM;

		// ORing in rbs forces a 1 in every lane where rbs is set, so those lanes of rbM no longer
		// depend on the rO and rx terms.
		state.rbM = state.rbs | state.rbM;

		state.ray = state.rO & state.ray;

		state.ray = state.rbG ^ state.ray;

		state.ry = state.rO & state.ry;

		state.ry = state.rx & ~state.ry;

		state.rch = state.rO & ~state.rch;

		state.rch = state.rbU ^ state.rch;

		state.rch = state.rx & ~state.rch;

		state.rch = state.ray ^ state.rch;

		state.rch = state.rbs | state.rch;

		state.rY = state.rO & ~state.rY;

		state.rY = state.rbF ^ state.rY;

		// The rbJ, rY and rch partial results are merged and XORed into re, which then becomes the
		// input for the pairwise re/rJ combinations that follow.
		state.rbJ = state.rY ^ state.rbJ;

		state.rch = state.rbJ ^ state.rch;

		state.re = state.rch ^ state.re;

		// raB still holds rC AND rm from the first block; it is now reduced to the re bits outside
		// that term, and it waits until raD is folded into it in the ru chain.
		state.raB = state.re & ~state.raB;

		// Once re is final, rch, rbJ, rY, rbF and ray are rebuilt from re and rJ alone,
		// overwriting values that were already consumed above. rY ends equal to rch, since (rJ OR
		// re) AND NOT rJ keeps only the re bits outside rJ.
		state.rch = state.re & ~state.rJ;

		state.rbJ = state.rJ | state.re;

		state.rY = state.rbJ & ~state.rJ;

		state.rbF = state.re & state.rJ;

		state.ray = state.rJ & ~state.re;

		state.raz = state.rO & state.raz;

		state.raz = state.rba ^ state.raz;

		state.rbT = state.raz ^ state.rbT;

		state.rbT = state.rbs | state.rbT;

		state.rbe = state.rO & ~state.rbe;

		state.rbe = state.rbk ^ state.rbe;

		state.rbe = state.rx & state.rbe;

		state.rbe = state.rk ^ state.rbe;

		state.rbT = state.rbe ^ state.rbT;

		// rT is updated from the raz/rbe chain and is then used as a mask on raF and in the
		// rab-dependent steps.
		state.rT = state.rbT ^ state.rT;

		state.raF = state.rT & ~state.raF;

		state.rci = state.rO & state.rci;

		state.rci = state.rH ^ state.rci;

		state.rci = state.rx & state.rci;

		state.rci = state.rbd ^ state.rci;

		state.rbK = state.rO & ~state.rbK;

		state.rbK = state.rbm ^ state.rbK;

		state.rat = state.rO & ~state.rat;

		state.rat = state.rap ^ state.rat;

		state.rat = state.rx & ~state.rat;

		state.rat = state.rbK ^ state.rat;

		state.rat = state.rat & ~state.rbs;

		state.rat = state.rci ^ state.rat;

		// rcd is updated here and from then on acts as a mask in the rbl chain; rat is immediately
		// recycled as rcd OR rbC and waits until rbP is XORed into it.
		state.rcd = state.rat ^ state.rcd;

		state.rat = state.rcd | state.rbC;

		// ra is cleared in the lanes where rO is set, and then rbG is XORed in.
		state.ra = state.ra & ~state.rO;

		state.ra = state.rbG ^ state.ra;

		state.ry = state.ra ^ state.ry;

		state.rbM = state.ry ^ state.rbM;

		// rs absorbs the ra/ry/rbM chain; it is read only once more, as rs AND NOT rA, after rA is
		// updated.
		state.rs = state.rbM ^ state.rs;

		// rq is cleared where the masked rScratch is set and is then rebuilt through rbl and rbz;
		// the result is folded via rbw into rK.
		state.rq = state.rq & ~state.rScratch;

		state.rq = state.rbl & ~state.rq;

		state.rq = state.rbz ^ state.rq;

		state.rbw = state.rq ^ state.rbw;

		// rK changes here, and most steps down to the rg update read this new value, typically as
		// rK AND x or rK AND NOT x, with raa, raw, rbA, rac and rS as extra masks.
		state.rK = state.rbw ^ state.rK;

		state.rbw = state.rK & ~state.ram;

		state.rbw = state.rP ^ state.rbw;

		// rq and rbw split rbw along raa: rq keeps the lanes outside raa, and rbw gains every raa
		// lane. With rbw=0110 and raa=0011 they become 0100 and 0111.
		state.rq = state.rbw & ~state.raa;

		state.rbw = state.raa | state.rbw;

		state.rbz = state.rbZ ^ state.rK;

		state.rbM = state.rbz & ~state.raa;

		state.rbf = state.rbz ^ state.rbf;

		state.ry = state.rbt ^ state.rK;

		state.ry = state.ry & ~state.raa;

		state.ra = state.rK & state.rcg;

		state.ra = state.rP ^ state.ra;

		// raI is ORed with rK and then XORed with ro while ro still holds its earlier value; ro is
		// overwritten with rao OR rK a few steps later, so the two must not be swapped.
		state.raI = state.raI | state.rK;

		state.raI = state.ro ^ state.raI;

		state.rbL = state.rK | state.rbL;

		state.rbL = state.raY ^ state.rbL;

		state.rbL = state.rbA | state.rbL;

		state.raY = state.rad ^ state.rK;

		state.raU = state.raY ^ state.raU;

		state.raY = state.rK & ~state.rcg;

		state.raY = state.rbZ ^ state.raY;

		state.raK = state.raK | state.rK;

		state.raK = state.raQ ^ state.raK;

		state.ro = state.rao | state.rK;

		state.ro = state.rbA | state.ro;

		state.rbG = state.rK & state.rP;

		// rci takes rK AND rP outside raa, and later has ral and raY XORed in before its result
		// reaches rad and then rbx.
		state.rci = state.rbG & ~state.raa;

		state.rbK = state.rK & state.rB;

		state.rbK = state.rB ^ state.rbK;

		state.rbM = state.rbK ^ state.rbM;

		state.rbK = state.rK & ~state.raL;

		state.rbK = state.rP ^ state.rbK;

		state.rq = state.rbK ^ state.rq;

		state.rq = state.raw | state.rq;

		state.rbO = state.rK & state.rbO;

		state.rbO = state.rbu ^ state.rbO;

		state.rbK = state.rbB & ~state.rK;

		state.rbK = state.raM ^ state.rbK;

		state.rbK = state.rbK & ~state.rbA;

		state.rbK = state.rbh ^ state.rbK;

		state.rbK = state.rac & ~state.rbK;

		state.rbK = state.raU ^ state.rbK;

		state.rbg = state.rbK ^ state.rbg;

		// rbK is rebuilt as rK AND rB outside raa; the earlier rbK chain was already folded into
		// rbg just above.
		state.rbK = state.rK & state.rB;

		state.rbK = state.rbK & ~state.raa;

		state.raU = state.rK & ~state.rB;

		state.raU = state.rP ^ state.raU;

		state.raU = state.raU & ~state.raa;

		state.raU = state.raY ^ state.raU;

		state.raU = state.raU & ~state.raw;

		state.raU = state.ra ^ state.raU;

		state.raU = state.rS | state.raU;

		state.ra = state.rK & state.rbu;

		state.ro = state.ra ^ state.ro;

		state.ro = state.rac & state.ro;

		state.ra = state.rK & ~state.rcg;

		state.ra = state.rbH ^ state.ra;

		state.raY = state.raa | state.ra;

		state.rbK = state.ra ^ state.rbK;

		state.rbS = state.rbS | state.rK;

		state.rbS = state.raH ^ state.rbS;

		state.rbS = state.rbS & ~state.rbA;

		state.rbS = state.raI ^ state.rbS;

		state.raI = state.rK & state.rcg;

		state.raI = state.rbH ^ state.raI;

		state.ry = state.raI ^ state.ry;

		state.ry = state.raw | state.ry;

		state.ry = state.rbM ^ state.ry;

		state.ry = state.ry | state.rS;

		state.rbM = state.rK & state.rbZ;

		state.rbM = state.rbH ^ state.rbM;

		state.ral = state.rK & state.ral;

		state.ral = state.raq ^ state.ral;

		state.rbL = state.ral ^ state.rbL;

		state.ral = state.rK & ~state.rbH;

		state.ral = state.rbZ ^ state.ral;

		state.rbQ = state.ral ^ state.rbQ;

		state.rci = state.ral ^ state.rci;

		state.rci = state.rci & ~state.raw;

		state.rad = state.rad | state.rK;

		state.rad = state.raq ^ state.rad;

		state.rad = state.rbA | state.rad;

		state.rad = state.raK ^ state.rad;

		state.rad = state.rac & state.rad;

		state.rad = state.rbL ^ state.rad;

		// rX absorbs the rad chain. rad is then reused for (rK AND rB) XOR raL, which drives both
		// the raL chain and the second rad chain.
		state.rX = state.rad ^ state.rX;

		state.rad = state.rK & state.rB;

		state.rad = state.raL ^ state.rad;

		state.raL = state.raa & ~state.rad;

		state.raL = state.ral ^ state.raL;

		state.raL = state.raL & ~state.raw;

		state.raL = state.rbK ^ state.raL;

		state.raL = state.rS | state.raL;

		state.rad = state.raa | state.rad;

		state.rad = state.rbG ^ state.rad;

		state.rad = state.raw | state.rad;

		state.rad = state.rbQ ^ state.rad;

		state.rad = state.rad & ~state.rS;

		state.rbQ = state.rK & ~state.ram;

		state.rbQ = state.raa | state.rbQ;

		state.rbQ = state.rbM ^ state.rbQ;

		state.rq = state.rbQ ^ state.rq;

		state.raU = state.rq ^ state.raU;

		// rg is updated from the rq/raU chain, and raU is immediately recycled as rg XOR rbC for
		// the rbC/rg combinations that follow.
		state.rg = state.raU ^ state.rg;

		state.raU = state.rg ^ state.rbC;

		state.rq = state.raU & ~state.raj;

		// rbQ and rbG receive the same value, rbC AND NOT rg, because each copy is later combined
		// with a different input: rbQ with raj here and in the rbK chain, and rbG with rbj.
		state.rbQ = state.rbC & ~state.rg;

		state.rbM = state.rbQ & state.raj;

		state.rbG = state.rbC & ~state.rg;

		state.rbK = state.rbC & state.rg;

		state.rbK = state.rg ^ state.rbK;

		state.rq = state.rbK ^ state.rq;

		state.rq = state.raJ & ~state.rq;

		state.rbB = state.rK & ~state.rbB;

		state.rbB = state.rbu ^ state.rbB;

		state.rbB = state.rbA | state.rbB;

		state.rbB = state.rbO ^ state.rbB;

		state.rbB = state.rac & ~state.rbB;

		state.rbB = state.rbS ^ state.rbB;

		// rab is updated here. The temporaries prepared from rC, raj, rL and rm at the start of
		// the method are now masked with rab, gated by rT and raJ, and folded into raG, rh and
		// rbs.
		state.rab = state.rbB ^ state.rab;

		state.rbI = state.rbI & state.rab;

		state.rbI = state.rbV ^ state.rbI;

		state.rbI = state.rT & ~state.rbI;

		state.rcv = state.rab | state.rcv;

		state.rcv = state.rbV ^ state.rcv;

		state.raF = state.rcv ^ state.raF;

		state.rae = state.rae & ~state.rab;

		state.rae = state.rbP ^ state.rae;

		state.rae = state.rT & state.rae;

		state.rcv = state.rcw & state.rab;

		state.rcv = state.rcc ^ state.rcv;

		state.rbI = state.rcv ^ state.rbI;

		state.rbI = state.raJ & ~state.rbI;

		state.rbI = state.raF ^ state.rbI;

		// raG changes here and later serves as the gate in the rv-dependent chains.
		state.raG = state.rbI ^ state.raG;

		state.rbI = state.rab & state.rbP;

		state.rbI = state.raj ^ state.rbI;

		state.rcD = state.rab & ~state.rcD;

		state.rcD = state.rf ^ state.rcD;

		state.rcD = state.rT & ~state.rcD;

		state.rcA = state.rcA & state.rab;

		state.rcA = state.rcy ^ state.rcA;

		state.rcA = state.rT & ~state.rcA;

		state.rcA = state.rbI ^ state.rcA;

		state.rbI = state.rcz & state.rab;

		state.rbI = state.rcB ^ state.rbI;

		state.rbI = state.rT & state.rbI;

		state.rcB = state.rab | state.raj;

		state.rcB = state.raP ^ state.rcB;

		state.rcy = state.rab & ~state.raP;

		state.rcy = state.rbX ^ state.rcy;

		state.rcy = state.rT & state.rcy;

		state.rcy = state.rcB ^ state.rcy;

		state.rcC = state.rcC & ~state.rab;

		state.rcC = state.rbP ^ state.rcC;

		state.rcw = state.rab & ~state.rcw;

		state.rcw = state.raj ^ state.rcw;

		state.rcD = state.rcw ^ state.rcD;

		state.rcD = state.raJ & ~state.rcD;

		state.rcD = state.rcy ^ state.rcD;

		// rcD is XORed with rac as rac stands at this point, before rac is recycled in the rbl and
		// raw chains; rcD then feeds the rt-based combinations.
		state.rcD = state.rcD ^ state.rac;

		state.rcu = state.rab & ~state.rcu;

		state.rcu = state.raP ^ state.rcu;

		state.rae = state.rcu ^ state.rae;

		state.rp = state.rp & state.rab;

		state.rp = state.rU ^ state.rp;

		state.rbI = state.rp ^ state.rbI;

		state.rbI = state.raJ & ~state.rbI;

		state.rbI = state.rcA ^ state.rbI;

		state.rh = state.rbI ^ state.rh;

		state.rcz = state.rcz & state.rab;

		state.rcz = state.rcx ^ state.rcz;

		state.rcz = state.rT & ~state.rcz;

		state.rcz = state.rcC ^ state.rcz;

		state.rcz = state.raJ & state.rcz;

		state.rcz = state.rae ^ state.rcz;

		// rbs is updated only here. The rO chains above used its entry value as an OR mask, while
		// the steps after the second rO update and the rx chains use this new value.
		state.rbs = state.rcz ^ state.rbs;

		state.raQ = state.rK & ~state.raQ;

		state.raQ = state.rao ^ state.raQ;

		state.raQ = state.raQ & ~state.rbA;

		state.rao = state.rK & ~state.rB;

		state.rao = state.rbH ^ state.rao;

		state.rao = state.rao & state.raa;

		state.rao = state.rbz ^ state.rao;

		state.rbz = state.rK & ~state.rcg;

		state.rbz = state.rbt ^ state.rbz;

		state.raY = state.rbz ^ state.raY;

		state.rci = state.raY ^ state.rci;

		state.rad = state.rci ^ state.rad;

		// rbx is XOR-updated here, so the rScratch mask at the start of the method used its entry
		// value, while the rbl chain below uses this one.
		state.rbx = state.rad ^ state.rbx;

		state.rbt = state.rK & state.rbt;

		state.rbt = state.rB ^ state.rbt;

		state.rbt = state.raa | state.rbt;

		state.rbt = state.ra ^ state.rbt;

		state.rbt = state.rbt & ~state.raw;

		state.rbt = state.rao ^ state.rbt;

		state.raL = state.rbt ^ state.raL;

		// rbp absorbs the raL chain; raL and rbt are then recycled as rbp OR rE and rbW AND NOT
		// rbp.
		state.rbp = state.raL ^ state.rbp;

		state.raL = state.rbp | state.rE;

		state.rbt = state.rbW & ~state.rbp;

		state.ram = state.rK & ~state.ram;

		state.ram = state.rbv ^ state.ram;

		state.rbw = state.ram ^ state.rbw;

		state.rbw = state.raw | state.rbw;

		state.rbw = state.rbf ^ state.rbw;

		state.ry = state.rbw ^ state.ry;

		// rah is updated here. The next run of steps combines rah with re, rJ, rC, rm and the
		// earlier re/rJ temporaries, ready for masking with rA and ru.
		state.rah = state.ry ^ state.rah;

		state.ry = state.rah & ~state.re;

		state.rbw = state.rah & state.re;

		state.rbw = state.rJ ^ state.rbw;

		state.rbf = state.rah & state.rbF;

		state.ram = state.rah & state.re;

		state.ram = state.rbJ ^ state.ram;

		state.rbv = state.rC & ~state.rah;

		state.rao = state.rah & ~state.rm;

		state.ra = state.rah & state.ray;

		state.ra = state.rbF ^ state.ra;

		state.rad = state.rah & ~state.re;

		state.rad = state.rbF ^ state.rad;

		state.rci = state.rah & ~state.rJ;

		state.rci = state.rbJ ^ state.rci;

		state.raY = state.rY ^ state.rah;

		// rbz is rah OR rC, so rbH becomes rah AND NOT rC: with rah=1100 and rC=1010 the OR is
		// 1110, and removing rC leaves 0100.
		state.rbz = state.rah | state.rC;

		state.rbH = state.rbz & ~state.rC;

		state.rcz = state.rm | state.rbz;

		state.rae = state.rbz & ~state.rm;

		state.rcC = state.rah & state.rC;

		state.rcx = state.rC & ~state.rcC;

		state.rbI = state.rcx & ~state.rm;

		state.rcA = state.rm | state.rcx;

		state.rp = state.rbJ ^ state.rah;

		state.rU = state.rah & state.re;

		state.rcu = state.rah ^ state.rC;

		state.raP = state.rah & ~state.rbF;

		state.raP = state.re ^ state.raP;

		state.rY = state.rah & ~state.rY;

		state.rY = state.rJ ^ state.rY;

		state.rcy = state.rah & state.ray;

		state.rcy = state.re ^ state.rcy;

		state.rcw = state.rah & ~state.rC;

		state.rcw = state.rcw & ~state.rm;

		state.rbP = state.rah & state.rch;

		state.rbP = state.rbF ^ state.rbP;

		state.rcB = state.rah & state.re;

		state.rcB = state.rbF ^ state.rcB;

		state.rbF = state.rK & ~state.rB;

		state.rbF = state.rbh ^ state.rbF;

		state.raQ = state.rbF ^ state.raQ;

		state.ro = state.raQ ^ state.ro;

		// rA is updated here. The following steps mask many rah-derived temporaries with NOT rA
		// and NOT rZ and gate them with rR before folding them into rG, rcb, rb and rt.
		state.rA = state.ro ^ state.rA;

		state.ro = state.rA & ~state.re;

		state.ro = state.rbw ^ state.ro;

		state.rcy = state.rcy & ~state.rA;

		state.rcy = state.rp ^ state.rcy;

		state.rp = state.rbf & ~state.rA;

		state.rp = state.rJ ^ state.rp;

		state.rp = state.rp & ~state.rZ;

		state.rbP = state.rbP & ~state.rA;

		state.rbP = state.rU ^ state.rbP;

		state.rbJ = state.rbJ | state.rA;

		state.rbJ = state.ram ^ state.rbJ;

		state.rbJ = state.rbJ & ~state.rZ;

		state.ram = state.rcB & ~state.rA;

		state.ram = state.ray ^ state.ram;

		state.ram = state.ram & ~state.rZ;

		state.ray = state.rch & ~state.rA;

		state.ray = state.rcB ^ state.ray;

		state.ray = state.ray & ~state.rZ;

		state.ray = state.rbP ^ state.ray;

		state.ray = state.rR & ~state.ray;

		state.rbP = state.rA & ~state.re;

		state.rbP = state.rch ^ state.rbP;

		state.rch = state.ra & ~state.rA;

		state.rch = state.rY ^ state.rch;

		state.ram = state.rch ^ state.ram;

		state.ram = state.rR & ~state.ram;

		state.rch = state.rs & ~state.rA;

		state.rY = state.rA | state.raY;

		state.rY = state.rY & ~state.rZ;

		state.rci = state.rci | state.rA;

		state.rci = state.rad ^ state.rci;

		state.rci = state.rZ | state.rci;

		state.rci = state.ro ^ state.rci;

		state.ray = state.rci ^ state.ray;

		// rG receives the rci/ray chain; ray is then reused for rA AND ry in the next chain.
		state.rG = state.ray ^ state.rG;

		state.ray = state.rA & state.ry;

		state.ray = state.ray & ~state.rZ;

		state.ray = state.rbP ^ state.ray;

		state.ray = state.rR & ~state.ray;

		state.rbP = state.raP & ~state.rA;

		state.rbP = state.rbw ^ state.rbP;

		state.rY = state.rbP ^ state.rY;

		state.ram = state.rY ^ state.ram;

		// rcb is updated here and later acts as the partner of rD in the rD/rcb combinations.
		state.rcb = state.ram ^ state.rcb;

		state.rbf = state.rA & ~state.rbf;

		state.rbf = state.raP ^ state.rbf;

		state.rp = state.rbf ^ state.rp;

		state.raY = state.rA & ~state.raY;

		state.raY = state.rbw ^ state.raY;

		state.rbJ = state.raY ^ state.rbJ;

		state.rbJ = state.rR & ~state.rbJ;

		state.rbJ = state.rp ^ state.rbJ;

		// rb is updated here and is later combined with rW and rx.
		state.rb = state.rbJ ^ state.rb;

		state.ry = state.rA & state.ry;

		state.ry = state.ra ^ state.ry;

		state.ry = state.rZ | state.ry;

		state.ry = state.rcy ^ state.ry;

		state.ray = state.ry ^ state.ray;

		state.rt = state.ray ^ state.rt;

		// After rt is updated, ray, ry, rcy, ra, rbJ, rp and raY become two-input combinations of
		// rcD and rt. ra equals ray, since rcy (rcD AND NOT rt) ORed with rt gives rcD OR rt.
		state.ray = state.rcD | state.rt;

		state.ry = state.rcD ^ state.rt;

		state.rcy = state.rcD & ~state.rt;

		state.ra = state.rcy | state.rt;

		state.rbJ = state.rt & ~state.rcD;

		state.rp = state.rt & ~state.rbJ;

		state.raY = state.rt & state.rcD;

		// rScratch still holds its masked value from the start of the method, because no step in
		// between writes it; rar absorbs it and feeds the chain into rQ.
		state.rar = state.rScratch ^ state.rar;

		state.rbi = state.rar ^ state.rbi;

		state.rbi = state.rbl & ~state.rbi;

		state.rbi = state.raO ^ state.rbi;

		state.raW = state.rbi ^ state.raW;

		// rQ is updated here and, with rbA, rbq, rac, rI and rbc as masks, drives the chain that
		// ends in ru.
		state.rQ = state.raW ^ state.rQ;

		state.raW = state.rQ & ~state.rbA;

		// rbi and raW both take raW AND NOT rbq: rbi reads raW before the next step masks raW in
		// place, so the two hold equal values that then go to different chains.
		state.rbi = state.raW & ~state.rbq;

		state.raW = state.raW & ~state.rbq;

		state.raO = state.rbA | state.rQ;

		state.rar = state.rbq | state.raO;

		state.rar = state.raO ^ state.rar;

		state.raC = state.rar ^ state.raC;

		state.raC = state.rI | state.raC;

		state.rar = state.raO & ~state.rbA;

		state.rar = state.rbq | state.rar;

		state.raW = state.raO ^ state.raW;

		state.raW = state.rac & ~state.raW;

		state.raW = state.rbA ^ state.raW;

		state.rce = state.raW ^ state.rce;

		state.rce = state.rbc | state.rce;

		state.raW = state.rbA & ~state.rQ;

		state.raT = state.raW ^ state.raT;

		state.raT = state.rac & state.raT;

		state.raC = state.raT ^ state.raC;

		state.raC = state.raC & ~state.rbc;

		state.raT = state.raW & ~state.rbq;

		state.raT = state.raT & ~state.rac;

		state.raT = state.rI | state.raT;

		state.raW = state.raW & ~state.rbq;

		state.raW = state.raO ^ state.raW;

		state.raV = state.raW ^ state.raV;

		state.raV = state.rI | state.raV;

		state.raW = state.rQ ^ state.rbA;

		// rScratch gets a fresh value only after its old value was consumed by the rar step; the
		// new value is read by rbw and by the rar step in the ru block.
		state.rScratch = state.rbq | state.raW;

		state.rScratch = state.raO ^ state.rScratch;

		state.rbw = state.rac & ~state.rScratch;

		state.rbi = state.raW ^ state.rbi;

		state.rbi = state.rac | state.rbi;

		state.rbf = state.rQ & state.rbA;

		state.ras = state.rbf ^ state.ras;

		state.ras = state.rI | state.ras;

		state.raP = state.rbf & ~state.rbq;

		state.raP = state.raO ^ state.raP;

		state.raP = state.rI | state.raP;

		state.ram = state.rbq | state.rbf;

		state.ram = state.rbf ^ state.ram;

		state.rcf = state.ram ^ state.rcf;

		state.rcf = state.rI | state.rcf;

		state.ram = state.rbf & state.rac;

		state.rY = state.rbq | state.rbf;

		state.rY = state.raW ^ state.rY;

		state.ram = state.rY ^ state.ram;

		state.raT = state.ram ^ state.raT;

		state.ram = state.rbA & ~state.rbf;

		state.rY = state.rbq | state.ram;

		state.rY = state.rac & ~state.rY;

		state.rbP = state.rbq | state.ram;

		state.rbP = state.raO ^ state.rbP;

		state.rY = state.rbP ^ state.rY;

		state.raP = state.rY ^ state.raP;

		state.raP = state.raP & ~state.rbc;

		state.rar = state.ram ^ state.rar;

		state.rbY = state.rar ^ state.rbY;

		state.ras = state.rbY ^ state.ras;

		state.rce = state.ras ^ state.rce;

		// ru is updated here and combined with rah, rm, re, rL and the rah/rC temporaries; that
		// chain ends in rD and, through rbH, in rW, and through ras in raa.
		state.ru = state.rce ^ state.ru;

		state.rce = state.rbH ^ state.ru;

		state.ras = state.rm | state.rce;

		state.rbY = state.rce & state.rm;

		state.rbY = state.rce ^ state.rbY;

		state.rbY = state.re & ~state.rbY;

		state.rce = state.ru & ~state.rcC;

		state.rce = state.rbz ^ state.rce;

		state.rao = state.rce ^ state.rao;

		state.rao = state.re & ~state.rao;

		state.ram = state.ru & state.rcu;

		state.ram = state.rbz ^ state.ram;

		state.ram = state.rm | state.ram;

		state.rY = state.ru & ~state.rbz;

		state.rY = state.rbv ^ state.rY;

		state.ras = state.rY ^ state.ras;

		state.ras = state.re & ~state.ras;

		state.rY = state.ru & state.rah;

		state.ram = state.rY ^ state.ram;

		state.ras = state.ram ^ state.ras;

		state.ras = state.rL & state.ras;

		state.ram = state.ru & ~state.rcC;

		state.ram = state.rbv ^ state.ram;

		state.rcw = state.ram ^ state.rcw;

		state.rao = state.rcw ^ state.rao;

		state.rao = state.rL & state.rao;

		state.rcw = state.ru & state.rah;

		state.rcw = state.rC ^ state.rcw;

		state.rbI = state.rcw ^ state.rbI;

		state.rbI = state.re & state.rbI;

		state.rcw = state.ru & ~state.rbz;

		state.rcw = state.rbH ^ state.rcw;

		state.rbI = state.rcw ^ state.rbI;

		state.rbI = state.rL & ~state.rbI;

		state.rcu = state.ru & ~state.rcu;

		state.rcu = state.rcC ^ state.rcu;

		state.rae = state.rcu ^ state.rae;

		state.rcu = state.ru & state.rbz;

		state.rcu = state.rcx ^ state.rcu;

		state.rcA = state.rcu ^ state.rcA;

		state.rcA = state.re & state.rcA;

		state.raD = state.rcu ^ state.raD;

		state.raB = state.raD ^ state.raB;

		state.rbI = state.raB ^ state.rbI;

		state.rbI = state.rbI ^ state.rbq;

		state.raB = state.ru & state.rah;

		state.raB = state.rah ^ state.raB;

		state.raB = state.raB & state.rm;

		state.raB = state.re & ~state.raB;

		state.raB = state.rae ^ state.raB;

		state.rae = state.ru & ~state.rbz;

		state.rae = state.rbz ^ state.rae;

		state.rcz = state.rae ^ state.rcz;

		state.rcz = state.re & state.rcz;

		state.rcz = state.rL & ~state.rcz;

		state.rcz = state.raB ^ state.rcz;

		// rD is updated here. rcz, raB and rae all start as rD AND NOT rcb because each copy is
		// later combined with a different input: rcz with rco, raB with rv, and rae with rct.
		state.rD = state.rcz ^ state.rD;

		state.rcz = state.rD & ~state.rcb;

		state.raB = state.rD & ~state.rcb;

		state.rae = state.rD & ~state.rcb;

		// rbz is (rcb OR rD) XOR rD, which is rcb AND NOT rD: rcb=1100 and rD=1010 give 1110 XOR
		// 1010 = 0100.
		state.rbz = state.rcb | state.rD;

		state.rbz = state.rD ^ state.rbz;

		state.raD = state.rcb | state.rD;

		state.rcu = state.ru & ~state.rah;

		state.rcu = state.rbH ^ state.rcu;

		state.rbH = state.rcu ^ state.rm;

		state.rcA = state.rbH ^ state.rcA;

		state.rao = state.rcA ^ state.rao;

		// rW is updated, and the following steps form the two-input combinations of rW and rb that
		// the rO and rx chains use.
		state.rW = state.rao ^ state.rW;

		state.rao = state.rb | state.rW;

		state.rcA = state.rW & state.rb;

		state.rbH = state.rW ^ state.rb;

		state.rcx = state.rb & ~state.rW;

		state.rcC = state.rb & ~state.rcx;

		state.rcw = state.rW & ~state.rb;

		state.ram = state.rb | state.rcw;

		state.rcu = state.rm | state.rcu;

		state.rcu = state.rce ^ state.rcu;

		state.rbY = state.rcu ^ state.rbY;

		state.ras = state.rbY ^ state.ras;

		// raa is updated only here; all its earlier uses as a mask in the rK chain saw its entry
		// value.
		state.raa = state.ras ^ state.raa;

		state.rar = state.rac | state.rar;

		state.rar = state.rScratch ^ state.rar;

		state.rar = state.rar & ~state.rI;

		state.rbf = state.rac | state.rbf;

		state.rcf = state.rbf ^ state.rcf;

		state.rcf = state.rbc | state.rcf;

		state.rcf = state.raT ^ state.rcf;

		// rbl is updated here and then becomes the main input of a long chain gated by rbC, ri,
		// rcd, rN, rbx and rbg, which ends in rO, rl, raZ, rI, rK and raw.
		state.rbl = state.rcf ^ state.rbl;

		state.rcf = state.rbl & ~state.rbC;

		// raT is (rcf AND NOT ri) XOR rbl, and it then feeds rbf and the rcy chain.
		state.raT = state.rcf & ~state.ri;

		state.raT = state.rbl ^ state.raT;

		state.rbf = state.rcd | state.raT;

		state.rbf = state.rbl ^ state.rbf;

		state.rbf = state.rN | state.rbf;

		// rac and rScratch receive the same value, rcf AND NOT rcd; later rScratch is merged with
		// rY and rac with rcy.
		state.rac = state.rcf & ~state.rcd;

		state.rScratch = state.rcf & ~state.rcd;

		state.rca = state.rbl & ~state.rca;

		// This is the only read of the entry value of rAux; rAux is overwritten with rbx AND rca
		// in the next step.
		state.rca = state.rAux ^ state.rca;

		state.rAux = state.rbx & state.rca;

		state.ras = state.rbl | state.ran;

		state.ras = state.ras & ~state.rbx;

		state.ras = state.rca ^ state.ras;

		state.rca = state.rbC & ~state.rbl;

		state.rbY = state.rca & ~state.ri;

		state.rcu = state.rbY & ~state.rcd;

		state.rbY = state.rcd | state.rbY;

		state.rby = state.rbl | state.rby;

		state.rby = state.rak ^ state.rby;

		state.rAux = state.rby ^ state.rAux;

		state.rby = state.rbC | state.rbl;

		state.rce = state.ri | state.rby;

		state.rbv = state.rcd | state.rby;

		state.rbv = state.rby ^ state.rbv;

		state.rY = state.rby & ~state.ri;

		state.rY = state.rbC ^ state.rY;

		state.rScratch = state.rY ^ state.rScratch;

		state.rScratch = state.rN | state.rScratch;

		state.rY = state.rby & ~state.ri;

		state.rbP = state.rby & ~state.ri;

		state.raO = state.rby & ~state.rbl;

		state.rci = state.ri | state.raO;

		state.rci = state.rcf ^ state.rci;

		state.ro = state.rby & ~state.ri;

		state.ro = state.rcd | state.ro;

		state.rck = state.rbl & state.rck;

		state.rck = state.rbx & ~state.rck;

		state.rad = state.rbC & state.rbl;

		state.rcB = state.rad & ~state.ri;

		state.rcB = state.rbl ^ state.rcB;

		state.rU = state.rcd | state.rcB;

		state.rcB = state.rcB & state.rcd;

		state.rcB = state.rbl ^ state.rcB;

		state.rcB = state.rN | state.rcB;

		state.raQ = state.rbl & ~state.rad;

		state.rbF = state.ri | state.raQ;

		state.rbF = state.rby ^ state.rbF;

		state.rbY = state.rbF ^ state.rbY;

		state.rbf = state.rbY ^ state.rbf;

		state.rbP = state.raQ ^ state.rbP;

		state.rat = state.rbP ^ state.rat;

		state.rat = state.rat & ~state.rN;

		state.rat = state.rbv ^ state.rat;

		state.rat = state.rbg & ~state.rat;

		state.rcu = state.rad ^ state.rcu;

		state.rbv = state.rad & ~state.ri;

		state.rbv = state.rca ^ state.rbv;

		state.rca = state.ri | state.rbl;

		state.rca = state.rby ^ state.rca;

		state.rca = state.rcd & ~state.rca;

		state.rca = state.rbl ^ state.rca;

		state.rca = state.rca & ~state.rN;

		// rd is cleared in every lane where rbl is set, and it is next read in the rbn chain.
		state.rd = state.rd & ~state.rbl;

		state.rau = state.rbl & state.rau;

		state.rau = state.raS ^ state.rau;

		state.rau = state.rbx & state.rau;

		state.rau = state.rcs ^ state.rau;

		state.rau = state.rcd | state.rau;

		state.rau = state.rAux ^ state.rau;

		// rO is XOR-updated a second time; the rau, rAux and later rx-gated steps read this new
		// value, whereas the chains near the top of the method used the first one.
		state.rO = state.rau ^ state.rO;

		state.rau = state.rO & ~state.rcC;

		state.rau = state.rW ^ state.rau;

		state.rau = state.rbs | state.rau;

		state.rAux = state.rO & ~state.rcw;

		state.rcs = state.rbC ^ state.rbl;

		state.raS = state.rcs & ~state.ri;

		state.raS = state.rad ^ state.raS;

		state.rU = state.raS ^ state.rU;

		state.rcB = state.rU ^ state.rcB;

		state.rce = state.rcs ^ state.rce;

		state.ro = state.rce ^ state.ro;

		state.rScratch = state.ro ^ state.rScratch;

		state.rat = state.rScratch ^ state.rat;

		// rl is updated and combined with rcD, rt, rbJ, ry, ray and rcy to build the next set of
		// temporaries.
		state.rl = state.rat ^ state.rl;

		state.rat = state.rl & state.rcD;

		state.rat = state.rcD ^ state.rat;

		state.rScratch = state.ray ^ state.rl;

		state.ro = state.rl & state.rcD;

		state.ro = state.rt ^ state.ro;

		state.rce = state.rl & state.rbJ;

		state.rU = state.rl & ~state.rcD;

		state.rU = state.rcD ^ state.rU;

		state.raS = state.rl & state.rt;

		state.raS = state.rbJ ^ state.raS;

		state.rad = state.rl & state.rcy;

		state.rad = state.ra ^ state.rad;

		state.ra = state.rl & state.ra;

		state.ra = state.raY ^ state.ra;

		state.rby = state.rl & ~state.ry;

		state.rby = state.rbJ ^ state.rby;

		state.rbP = state.rl & ~state.rcD;

		state.rbP = state.rt ^ state.rbP;

		state.raQ = state.rl & ~state.rcD;

		state.raQ = state.rcy ^ state.raQ;

		state.rbY = state.rl & state.ry;

		state.rbY = state.ry ^ state.rbY;

		state.rbF = state.rl & ~state.ray;

		state.rbF = state.raY ^ state.rbF;

		state.raY = state.rl & state.rcD;

		state.raY = state.rcy ^ state.raY;

		state.rcy = state.rcs & ~state.ri;

		state.rcy = state.rcf ^ state.rcy;

		state.rac = state.rcy ^ state.rac;

		state.rac = state.rac & ~state.rN;

		state.rac = state.rbg & ~state.rac;

		state.rcy = state.rcd | state.rcs;

		state.rcy = state.raT ^ state.rcy;

		state.rcy = state.rcy & ~state.rN;

		state.rcy = state.rcu ^ state.rcy;

		state.rcy = state.rbg & state.rcy;

		state.rcy = state.rbf ^ state.rcy;

		// raZ absorbs the rcy chain, which is gated by rbg.
		state.raZ = state.rcy ^ state.raZ;

		state.rY = state.rcs ^ state.rY;

		state.rY = state.rcd | state.rY;

		state.rY = state.rci ^ state.rY;

		state.rca = state.rY ^ state.rca;

		state.rac = state.rca ^ state.rac;

		// rI is updated only here; its earlier uses as an OR mask in the rQ chain saw its entry
		// value.
		state.rI = state.rac ^ state.rI;

		// rco is cleared where rbl is set, and later joins the rcp chain.
		state.rco = state.rco & ~state.rbl;

		state.raN = state.rbl & state.raN;

		state.raN = state.rbx & state.raN;

		state.rbn = state.rbl & ~state.rbn;

		state.rbn = state.rct ^ state.rbn;

		state.rbn = state.rbx & state.rbn;

		state.rbn = state.rd ^ state.rbn;

		state.rbn = state.rcd | state.rbn;

		state.rcp = state.rbl & state.rcp;

		state.rcp = state.raR ^ state.rcp;

		state.rcp = state.rbx & state.rcp;

		state.rcp = state.rco ^ state.rcp;

		state.rcp = state.rcd | state.rcp;

		state.rcp = state.ras ^ state.rcp;

		// rK is XOR-updated a second time in the same call; the long rK chain above used the value
		// from its first update.
		state.rK = state.rcp ^ state.rK;

		state.rcp = state.rcd | state.rbl;

		state.rcp = state.rbv ^ state.rcp;

		state.rcp = state.rN | state.rcp;

		state.rcq = state.rbl & ~state.rcq;

		state.rcq = state.rag ^ state.rcq;

		state.rag = state.ri | state.rbl;

		state.rag = state.rcd | state.rag;

		state.rag = state.raO ^ state.rag;

		state.rcp = state.rag ^ state.rcp;

		state.rcp = state.rbg & ~state.rcp;

		state.rcp = state.rcB ^ state.rcp;

		// raw is updated here. Its earlier uses as a mask in the rK chain saw its entry value, and
		// the steps below pair the new raw with rD and rcb.
		state.raw = state.rcp ^ state.raw;

		state.rcp = state.rD | state.raw;

		state.rcB = state.rcb | state.rcp;

		state.rcp = state.rcb | state.rcp;

		state.rcp = state.raw ^ state.rcp;

		state.rag = state.raw ^ state.rD;

		state.raO = state.rcb | state.rag;

		state.rbv = state.rag & ~state.rcb;

		state.ras = state.rag ^ state.rcb;

		state.rco = state.rD & ~state.raw;

		state.raR = state.rD & ~state.rco;

		state.raR = state.rcb | state.raR;

		state.raR = state.rco ^ state.raR;

		state.rcz = state.rco ^ state.rcz;

		state.rbv = state.rco ^ state.rbv;

		state.rd = state.raw & state.rD;

		state.rd = state.rd ^ state.rcb;

		state.rct = state.raw & ~state.rD;

		state.rac = state.rD | state.rct;

		state.raO = state.rac ^ state.raO;

		state.rac = state.rac & ~state.rcb;

		state.rac = state.raw ^ state.rac;

		state.rca = state.rcb | state.rct;

		state.rca = state.rag ^ state.rca;

		state.rag = state.rct & ~state.rcb;

		state.rae = state.rct ^ state.rae;

		state.rcn = state.rbl & ~state.rcn;

		state.rcn = state.rbW ^ state.rcn;

		state.rcn = state.rbx & ~state.rcn;

		state.rcn = state.rcq ^ state.rcn;

		state.rbn = state.rcn ^ state.rbn;

		// rv is updated here; the first chain of the method folded its entry value into rbN, and
		// the steps below gate the new rv with raG.
		state.rv = state.rbn ^ state.rv;

		state.rcp = state.rcp & ~state.rv;

		state.rcp = state.ras ^ state.rcp;

		state.rbn = state.rbz & state.rv;

		state.rbn = state.raD ^ state.rbn;

		state.rbn = state.raG & ~state.rbn;

		state.rac = state.rv | state.rac;

		state.raB = state.rv & ~state.raB;

		state.raB = state.raO ^ state.raB;

		state.rbz = state.rbz & state.rv;

		state.rbz = state.rcB ^ state.rbz;

		state.rbn = state.rbz ^ state.rbn;

		state.rbz = state.rco & ~state.rv;

		state.rbz = state.rco ^ state.rbz;

		state.rbz = state.raG & ~state.rbz;

		state.rbz = state.raB ^ state.rbz;

		state.rca = state.rv & ~state.rca;

		state.rca = state.ras ^ state.rca;

		state.raD = state.rv & ~state.raD;

		state.raD = state.rbv ^ state.raD;

		state.raD = state.raG & ~state.raD;

		state.raD = state.rac ^ state.raD;

		state.rco = state.rv & ~state.rco;

		state.rco = state.raw ^ state.rco;

		state.rco = state.raG & ~state.rco;

		state.rco = state.rcp ^ state.rco;

		// raR takes in the new rv and is then combined in rcp with the raG-gated raw term.
		state.raR = state.raR ^ state.rv;

		state.rcp = state.rv & ~state.rd;

		state.rcp = state.raw ^ state.rcp;

		state.rcp = state.rcp & state.raG;

		state.rcp = state.raR ^ state.rcp;

		state.rd = state.rv | state.rd;

		state.rd = state.ras ^ state.rd;

		state.rd = state.raG & ~state.rd;

		state.ras = state.rD | state.rv;

		state.rae = state.rae & state.rv;

		state.rae = state.rcz ^ state.rae;

		state.rae = state.raG & ~state.rae;

		state.rae = state.rca ^ state.rae;

		state.rca = state.rv & ~state.rD;

		state.rag = state.rag & state.rv;

		state.rag = state.rD ^ state.rag;

		state.rd = state.rag ^ state.rd;

		state.rag = state.rv & ~state.rD;

		state.rcr = state.rbl & state.rcr;

		state.rcr = state.rbE ^ state.rcr;

		state.raN = state.rcr ^ state.raN;

		state.raN = state.raN & ~state.rcd;

		state.rak = state.rbl & ~state.rak;

		state.rak = state.rcj ^ state.rak;

		state.rck = state.rak ^ state.rck;

		state.raN = state.rck ^ state.raN;

		// raN ends with rQ XORed in, using the rQ value from the ru block, since rQ is recycled
		// only a few steps later.
		state.raN = state.raN ^ state.rQ;

		state.rbq = state.rQ & ~state.rbq;

		state.rbq = state.raW ^ state.rbq;

		state.rbi = state.rbq ^ state.rbi;

		state.rar = state.rbi ^ state.rar;

		state.raP = state.rar ^ state.raP;

		// rbj is updated and paired with rg, rbC and raj; the results feed rB, rM, rj and rx.
		state.rbj = state.raP ^ state.rbj;

		state.raP = state.rg & ~state.rbj;

		state.rar = state.rbC & state.raP;

		state.rbi = state.rbj & state.rg;

		state.raW = state.rbC & state.rbi;

		state.raW = state.raP ^ state.raW;

		state.raW = state.raj | state.raW;

		state.raP = state.rg | state.rbj;

		state.raP = state.rbC & ~state.raP;

		state.raP = state.raP & state.raj;

		state.raP = state.raU ^ state.raP;

		state.raU = state.rbj & ~state.rg;

		state.rQ = state.rbC & state.raU;

		state.rQ = state.raU ^ state.rQ;

		state.rQ = state.rQ & state.raj;

		state.rar = state.raU ^ state.rar;

		state.rck = state.raj | state.rar;

		state.rar = state.rar & state.raj;

		state.raU = state.rg | state.raU;

		state.rak = state.rbC & state.raU;

		state.rak = state.rbi ^ state.rak;

		state.rar = state.rak ^ state.rar;

		state.raU = state.raU ^ state.rbC;

		state.raU = state.raj & state.raU;

		state.raU = state.rbK ^ state.raU;

		state.raU = state.raJ & ~state.raU;

		state.rbK = state.rbj & ~state.raj;

		state.rbK = state.rbQ ^ state.rbK;

		state.rbK = state.raJ & ~state.rbK;

		state.rbK = state.rar ^ state.rbK;

		state.rbK = state.rbK & ~state.rbg;

		state.rar = state.rbj ^ state.rg;

		state.rbM = state.rar ^ state.rbM;

		state.rbM = state.raJ & state.rbM;

		state.rbM = state.raP ^ state.rbM;

		state.raP = state.rbC & ~state.rar;

		state.raP = state.rg ^ state.raP;

		state.rbQ = state.raj | state.raP;

		state.raP = state.raj | state.raP;

		state.rak = state.rbC & ~state.rar;

		state.rak = state.rbj ^ state.rak;

		state.raP = state.rak ^ state.raP;

		state.raP = state.raJ & ~state.raP;

		state.raP = state.rck ^ state.raP;

		state.raP = state.raP & ~state.rbg;

		state.rck = state.rbC & ~state.rar;

		state.rck = state.raj | state.rck;

		state.rbi = state.rbC & ~state.rbj;

		state.rbi = state.rar ^ state.rbi;

		state.rbi = state.rbi ^ state.raj;

		state.rbG = state.rbj ^ state.rbG;

		state.raW = state.rbG ^ state.raW;

		state.rq = state.raW ^ state.rq;

		state.raP = state.rq ^ state.raP;

		// rB is updated here, and ro is immediately cleared in the lanes where the new rB is set.
		state.rB = state.raP ^ state.rB;

		state.ro = state.ro & ~state.rB;

		state.raP = state.raJ & state.rbG;

		state.raP = state.rbi ^ state.raP;

		state.rbK = state.raP ^ state.rbK;

		// rM is updated here, and the steps below form combinations of rM, rv and rD; rM's entry
		// value was read in the second chain at the start of the method.
		state.rM = state.rbK ^ state.rM;

		state.rbK = state.rM ^ state.rv;

		state.raP = state.rD | state.rM;

		state.raP = state.rbK ^ state.raP;

		state.rbi = state.rM & ~state.rv;

		state.rq = state.rbi & ~state.rD;

		state.raW = state.rbi & ~state.rD;

		state.rcj = state.rv | state.rbi;

		state.rcr = state.rcj & ~state.rD;

		state.rbE = state.rcj & ~state.rD;

		state.rbE = state.rv ^ state.rbE;

		state.rag = state.rbi ^ state.rag;

		state.rcz = state.rbi & ~state.rD;

		state.rcz = state.rv ^ state.rcz;

		state.raR = state.rM | state.rv;

		state.ras = state.raR ^ state.ras;

		state.raR = state.rM & ~state.rD;

		state.rac = state.rv & ~state.rM;

		state.raW = state.rac ^ state.raW;

		state.rbv = state.rv & ~state.rac;

		state.rcr = state.rbv ^ state.rcr;

		state.raB = state.rD | state.rbv;

		state.raB = state.rac ^ state.raB;

		state.rcB = state.rac & ~state.rD;

		state.rcB = state.rcj ^ state.rcB;

		state.rcj = state.rac ^ state.rD;

		state.raO = state.rM & ~state.rD;

		state.raO = state.rM ^ state.raO;

		state.rcn = state.rM & state.rv;

		state.rcn = state.rcn & ~state.rD;

		state.rcn = state.rbv ^ state.rcn;

		state.rbQ = state.rbG ^ state.rbQ;

		state.rbQ = state.raJ & state.rbQ;

		state.rck = state.rbG ^ state.rck;

		state.rbQ = state.rck ^ state.rbQ;

		state.rbQ = state.rbQ | state.rbg;

		state.rbQ = state.rbM ^ state.rbQ;

		// rj absorbs the rbQ chain, and rbQ is then rebuilt for the rx update.
		state.rj = state.rbQ ^ state.rj;

		state.rbQ = state.rbC & state.rbj;

		state.rbQ = state.rar ^ state.rbQ;

		state.rar = state.raj & state.rbQ;

		state.rar = state.rbG ^ state.rar;

		state.raU = state.rar ^ state.raU;

		state.rbQ = state.raj & ~state.rbQ;

		state.rbQ = state.rak ^ state.rbQ;

		state.rbQ = state.raJ & state.rbQ;

		state.rbQ = state.rQ ^ state.rbQ;

		state.rbQ = state.rbg | state.rbQ;

		state.rbQ = state.raU ^ state.rbQ;

		// rx is updated here. The rO chains near the top used its entry value as a gate, while the
		// steps below combine the new rx with rb, rO, rcw, rcx, rW and rbs.
		state.rx = state.rbQ ^ state.rx;

		state.rbQ = state.rx & state.rb;

		state.rbQ = state.rb ^ state.rbQ;

		// rbQ, rQ, raU, rak, rbM, rbG and rcq in this chain are each computed as rO AND NOT some
		// rx/rb combination, so at that step each of those lanes is zero wherever rO is zero.
		state.rbQ = state.rO & ~state.rbQ;

		state.raU = state.rx & state.rcw;

		state.raU = state.rb ^ state.raU;

		state.rQ = state.rO & ~state.raU;

		state.raU = state.rO & ~state.raU;

		state.rak = state.rb ^ state.rx;

		state.rak = state.rO & ~state.rak;

		state.rar = state.rx & state.rbH;

		state.rar = state.rbH ^ state.rar;

		state.rbG = state.rO & ~state.rx;

		state.rbM = state.rx & state.rb;

		state.rbM = state.rcC ^ state.rbM;

		state.rbM = state.rO & ~state.rbM;

		state.rck = state.rx & ~state.rcw;

		state.rck = state.rcx ^ state.rck;

		state.rbG = state.rck ^ state.rbG;

		state.rbQ = state.rck ^ state.rbQ;

		state.rbQ = state.rbQ & ~state.rbs;

		state.rck = state.rx & ~state.rb;

		state.rck = state.rcx ^ state.rck;

		state.rck = state.rO & state.rck;

		state.rbv = state.rx & state.rcx;

		state.rbv = state.rcx ^ state.rbv;

		state.rcq = state.rx & ~state.rcx;

		state.rcq = state.rW ^ state.rcq;

		state.rak = state.rcq ^ state.rak;

		state.rak = state.rak & ~state.rbs;

		state.rao = state.rx & ~state.rao;

		state.rao = state.rao & ~state.rO;

		state.rao = state.rbs | state.rao;

		state.rao = state.rbG ^ state.rao;

		state.rbG = state.rx & state.rW;

		state.rbG = state.rcC ^ state.rbG;

		state.rbG = state.rO & ~state.rbG;

		state.rcq = state.rx & state.rb;

		state.rcq = state.rO & ~state.rcq;

		state.rcq = state.rar ^ state.rcq;

		state.rcq = state.rcq & ~state.rbs;

		state.rct = state.rx & ~state.rcx;

		state.rct = state.rb ^ state.rct;

		state.rAux = state.rct ^ state.rAux;

		// rau is last written here and takes the rAux value updated in the preceding step, so
		// these two steps must stay in this order.
		state.rau = state.rAux ^ state.rau;
	}

}
