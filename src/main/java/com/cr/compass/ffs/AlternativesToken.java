package com.cr.compass.ffs;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents {@link AtomicToken} or other AlternativesToken queries.<br>
 * Handles alternative all tree possible query String alternative paths are
 * summerized in summary list.
 */
class AlternativesToken extends FfsToken {

    private FfsToken[] alternatives = null;

    public AlternativesToken(FfsToken[] a) {
        setAlternatives(a);
    }

    /**
     * Constructor from two directly connected FfsToken: AtomicToken or AlternativesToken.<br>
     * If both tokens are AtomicTokens new AlternativesToken is created from two tokens.<br>
     * If both tokens are AlternativesTokens tokens are merged into one AlternativesToken<br>
     * If AlternativesToken and AtomicToken, AtomicToken is added to AlternativesToken token set
     *
     * @param ft1 ffsToken1
     * @param ft2 ffsToken2
     */
    public AlternativesToken(FfsToken ft1, FfsToken ft2) {
        // Non-atomic arguments must be AlternativesTokens, otherwise a ClassCastException is
        // thrown. Merging flattens only one level. In the mixed case the atomic token comes first.
        AtomicToken at = null;
        FfsToken[] atokens = null;

        FfsToken[] a2;

        boolean ftc1 = ft1 instanceof AtomicToken;
        boolean ftc2 = ft2 instanceof AtomicToken;

        if (ftc1 && ftc2) {
            atokens = new FfsToken[2];
            atokens[0] = ft1;
            atokens[1] = ft2;
        } else if (!ftc1 && !ftc2) {
            FfsToken[] a1 = null;
            a2 = null;
            atokens = new FfsToken[2];
            a1 = ((AlternativesToken) ft1).getAlternatives();
            a2 = ((AlternativesToken) ft2).getAlternatives();

            atokens = new FfsToken[a1.length + a2.length];
            System.arraycopy(a1, 0, atokens, 0, a1.length);
            System.arraycopy(a2, 0, atokens, a1.length, a2.length);

        } else {
            a2 = null;
            at = null;
            if (ftc1) {
                a2 = ((AlternativesToken) ft2).getAlternatives();
                at = (AtomicToken) ft1;
            } else {
                a2 = ((AlternativesToken) ft1).getAlternatives();
                at = (AtomicToken) ft2;
            }
            atokens = new FfsToken[a2.length + 1];
            atokens[0] = at;

            System.arraycopy(a2, 0, atokens, 1, a2.length);

        }
        setAlternatives(atokens);
    }

    /**
     * Adds transformed FfsToken to result.<br>
     * Summerizes token values in different possible alternative lists.
     *
     * @see FfsToken#addToResults(List)
     */
    @Override
    public void addToResults(List<List<String>> tris) {

        List<List<String>> altResBuf = handleAlternatives();

        // Iterating backwards from the original size keeps newly added lists out of this pass.
        for (int j = tris.size() - 1; j >= 0; j--) {
            List<String> tri;
            tri = tris.get(j);

            for (int i = altResBuf.size() - 1; i > 0; i--) {
                List<String> ntri = new ArrayList<String>();
                ntri.addAll(tri);
                ntri.addAll(altResBuf.get(i));
                tris.add(ntri);
            }
            tri.addAll(altResBuf.get(0));
        }
    }

    @Deprecated
    public void addToResultsold(List<List<List<String>>> trises) {

        FfsToken t;

        for (int j = trises.size() - 1; j >= 0; j--) {
            List<List<String>> tris;

            tris = trises.get(j);
            FfsToken[] alts = getAlternatives();

            for (int i = alts.length - 1; i > 0; i--) {
                List<List<String>> ntris = new ArrayList<List<String>>();
                for (List<String> tri : tris) {
                    ntris.add(new ArrayList<String>(tri));
                }
                alts[i].addToResults(ntris);
                trises.add(ntris);

            }

            // first alternative processed on actual tree
            t = this.alternatives[0];
            t.addToResults(tris);
        }
    }

    public FfsToken[] getAlternatives() {
        return alternatives;
    }

    /**
     * Result lists are gathered from the last alternative to the first, so index 0 holds results
     * of the last alternative.
     */
    public List<List<String>> handleAlternatives() {
        List<List<String>> ret = new ArrayList<List<String>>();
        FfsToken[] fa = getAlternatives();
        for (int i = fa.length - 1; i >= 0; i--) {
            ret.addAll(fa[i].getResults());
        }
        return ret;
    }

    /**
     * Expands each result tree with every alternative; the first alternative
     * is applied to the existing tree
     *
     * @param trises
     */
    public void handleAlternatives(List<List<List<String>>> trises) {
        FfsToken t;
        for (int j = trises.size() - 1; j >= 0; j--) {
            List<List<String>> tris;

            tris = trises.get(j);

            FfsToken[] alts = getAlternatives();

            for (int i = alts.length - 1; i > 0; i--) {
                // The inner lists are copied too, so this alternative's tokens stay out of the
                // original tree.
                List<List<String>> ntris = new ArrayList<List<String>>();
                for (List<String> tri : tris) {
                    ntris.add(new ArrayList<String>(tri));
                }
                alts[i].addToResults(ntris);

                trises.add(ntris);

            }

            // first alternative processed on actual tree
            t = this.alternatives[0];
            t.addToResults(tris);

        }

    }

    public void setAlternatives(FfsToken[] alternatives) {
        this.alternatives = alternatives;
    }

    @Override
    public String toString() {

        String r1 = "";
        for (FfsToken t : alternatives) {
            r1 += "-" + t.toString();
        }
        // Format is "|>-alt1-alt2<|" followed by the next token's text.
        r1 = "|>" + r1 + "<|";
        if (getNext() != null) {
            r1 += getNext().toString();
        }
        return r1;
    }

}
