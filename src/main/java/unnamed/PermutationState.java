/*
 * Mutable holder made only of package-private int fields, with no constructor or methods. One
 * instance can be passed between the two permutation classes and changed in place by either of
 * them.
 */
package unnamed;

/**
 * Register words shared by Permutation and BitslicedPermutation.
 */
final class PermutationState {
	/**
	 * Every field is a plain 32-bit int that starts at zero. With no access modifier, any class in
	 * package unnamed can read and write the fields directly. The class is final, so no subclass
	 * can add fields.
	 */
	int A, B, C, D, E, F, G, H, I, J, K, L;
	int M, N, O, P, Q, R, S, T, U, V, W, X;
	int Y, Z, a, aA, aB, aC, aD, aF, aG, aH, aI, aJ;
	int aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT, aU, aV;
	int aW, aX, aY, aZ, aa, ab, ac, ad, ae, af, ag, ah;
	int ai, aj, ak, al, am, an, ao, ap, aq, ar, as, at;
	int au, av, aw, ax, ay, az, b, bA, bB, bC, bD, bE;
	int bF, bG, bH, bI, bJ, bK, bL, bM, bN, bO, bP, bQ;
	int bR, bS, bT, bU, bV, bW, bX, bY, bZ, ba, bb, bc;
	int bd, be, bf, bg, bh, bi, bj, bk, bl, bm, bn, bo;
	int bp, bq, br, bs, bt, bu, bv, bw, bx, by, bz, c;
	int ca, cb, cc, cd, ce, cf, cg, ch, ci, cj, ck, cl;
	int cm, cn, d, e, f, g, h, i, j, k, l, m;
	/**
	 * mixWord, rAux and rScratch follow the same rule as the rest: they start at zero and change
	 * only through direct assignment from other classes in the package.
	 */
	int mixWord, n, o, p, q, r, rA, rAi, rAux, rB, rC, rD;
	int rE, rF, rG, rH, rI, rJ, rK, rL, rM, rN, rO, rP;
	int rQ, rR, rS, rScratch, rT, rU, rW, rX, rY, rZ, ra, raA;
	int raB, raC, raD, raF, raG, raH, raI, raJ, raK, raL, raM, raN;
	int raO, raP, raQ, raR, raS, raT, raU, raV, raW, raX, raY, raZ;
	int raa, rab, rac, rad, rae, raf, rag, rah, raj, rak, ral, ram;
	int ran, rao, rap, raq, rar, ras, rat, rau, rav, raw, rax, ray;
	int raz, rb, rbA, rbB, rbC, rbE, rbF, rbG, rbH, rbI, rbJ, rbK;
	int rbL, rbM, rbN, rbO, rbP, rbQ, rbR, rbS, rbT, rbU, rbV, rbW;
	int rbX, rbY, rbZ, rba, rbb, rbc, rbd, rbe, rbf, rbg, rbh, rbi;
	int rbj, rbk, rbl, rbm, rbn, rbo, rbp, rbq, rbs, rbt, rbu, rbv;
	int rbw, rbx, rby, rbz, rcA, rcB, rcC, rcD, rcE, rca, rcb, rcc;
	int rcd, rce, rcf, rcg, rch, rci, rcj, rck, rcl, rcm, rcn, rco;
	int rcp, rcq, rcr, rcs, rct, rcu, rcv, rcw, rcx, rcy, rcz, rd;
	int re, rf, rg, rh, ri, rj, rk, rl, rm, rn, ro, rp;
	int rq, rs, rt, ru, rv, rw, rx, ry, s, scratch, t, u;
	int v, w, x, y, z;
}
