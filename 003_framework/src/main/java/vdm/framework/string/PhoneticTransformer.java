/*
 * Reduces a word to a rough phonetic key for French spelling, so that words spelled differently
 * but sounding alike can give the same string. transform runs a fixed chain of rewrite passes,
 * each working on the output of the one before: lowercasing, removing separators, reducing double
 * letters, then many suffix rules and rules that depend on neighbouring letters. The private
 * helpers are recursive string functions that share no state. remplace rewrites every occurrence,
 * CondRemplace rewrites only where the neighbouring characters meet a rule, FinDeMot1 and
 * CondFinDeMot rewrite an ending once, and supprimeDoubleLettres collapses repeated letters.
 * Because each pass sees the result of the earlier ones, reordering the calls changes the keys.
 */
package vdm.framework.string;

public class PhoneticTransformer {
	
	public PhoneticTransformer() {
    }
    
    /**
     * mot must not be null, because the first step calls toLowerCase on it. An empty word goes
     * through every helper and comes back empty.
     */
    public static String transform(String mot) {
        String chaine = mot;
        /* passage en minuscules */
        chaine = chaine.toLowerCase();
        
        /* suppression des separateurs */
        chaine = remplace(chaine, " ", "");
        // Separators are removed so that the later ending and neighbour rules see one joined word;
        // for example "jean-luc" becomes "jeanluc".
        chaine = remplace(chaine, ".", "");
        chaine = remplace(chaine, "-", "");
        chaine = remplace(chaine, "_", "");
        chaine = remplace(chaine, "'", "");
        
        /* suppression des lettres doubles, sauf c, l et s */
        chaine = supprimeDoubleLettres(chaine, 0, "cls", "");
        
        /* remplacement des occurences en fin-de-mot */
        chaine = FinDeMot1("te", "t", chaine);
        chaine = FinDeMot1("et", "e", chaine);
        chaine = FinDeMot1("er", "e", chaine);
        // Each FinDeMot1 call rewrites the ending only once, so "chaud" becomes "cho".
        chaine = FinDeMot1("aud", "o", chaine);
        chaine = FinDeMot1("ot", "o", chaine);
        chaine = FinDeMot1("oit", "oi", chaine);
        chaine = FinDeMot1("oup", "ou", chaine);
        chaine = FinDeMot1("ut", "u", chaine);
        chaine = remplace(chaine, "ean", "an");
        chaine = remplace(chaine, "th", "t");
        chaine = remplace(chaine, "soi", "coi");
        chaine = remplace(chaine, "chr", "kr");
        // With conditionAvant -1 the preceding letter is ignored. Here "cc" becomes "c" unless e,
        // i or y follows, and the end of the word also counts as allowed. The next call turns the
        // remaining "cc" before e, i or y into "ks", so "acces" becomes "akses".
        chaine = CondRemplace("cc", "c", -1, 0, "", "eiy", "", chaine);
        chaine = CondRemplace("cc", "ks", -1, 1, "", "eiy", "", chaine);
        chaine = FinDeMot1("am", "an", chaine);
        chaine = supprimePremiereLettre(chaine, 'h');
        chaine = FinDeMot1("ault", "o", chaine);
        chaine = remplace(chaine, "w", "v");
        chaine = FinDeMot1("ev", "ef", chaine);
        chaine = remplace(chaine, "cq", "q");
        // The ending "que" is handled before the general qu and q rules, so it becomes a single k.
        chaine = FinDeMot1("que", "k", chaine);
        chaine = remplace(chaine, "qu", "k");
        chaine = remplace(chaine, "q", "k");
        chaine = FinDeMot1("ans", "an", chaine);
        chaine = FinDeMot1("anc", "an", chaine);
        chaine = FinDeMot1("and", "an", chaine);
        chaine = FinDeMot1("ang", "an", chaine);
        chaine = remplace(chaine, "ann", "an");
        chaine = FinDeMot1("ant", "an", chaine);
        chaine = remplace(chaine, "ae", "a");
        chaine = FinDeMot1("y", "i", chaine);
        chaine = FinDeMot1("ail", "ay", chaine);
        chaine = FinDeMot1("eil", "ey", chaine);
        chaine = CondFinDeMot("uil", "uy", 1, "aeo", chaine);
        // This turns s into z between two vowels, as in "rose" to "roze". The next call drops an s
        // that follows a vowel when the next character is not in "aeiouykcpt", so "isle" becomes
        // "ile".
        chaine = CondRemplace("s", "z", 1, 1, "aeiouy", "aeiouy", "", chaine);
        chaine = CondRemplace("s", "", 1, 0, "aeiouy", "aeiouykcpt", "", chaine);
        chaine = CondRemplace("oue", "ou", -1, 0, "", "rt", "", chaine);
        // A t is dropped when the letter before it is outside "aeiouys" and the letter after it is
        // outside "aeiouyrl". A missing neighbour at either end counts as allowed, so "forts"
        // becomes "fors".
        chaine = CondRemplace("t", "", 0, 0, "aeiouys", "aeiouyrl", "", chaine);
        chaine = FinDeMot1("gue", "g", chaine);
        chaine = FinDeMot1("omb", "om", chaine);
        chaine = FinDeMot1("ch", "k", chaine);
        chaine = remplace(chaine, "ph", "f");
        chaine = remplace(chaine, "ill", "y");
        chaine = remplace(chaine, "ll", "l");
        chaine = remplace(chaine, "mpt", "nt");
        chaine = remplace(chaine, "tion", "sion");
        chaine = remplace(chaine, "bv", "v");
        chaine = CondRemplace("z", "", -1, 0, "", "aeiouy", "", chaine);
        chaine = FinDeMot1("x", "", chaine);
        chaine = FinDeMot1("s", "", chaine);
        chaine = remplace(chaine, "eau", "o");
        chaine = remplace(chaine, "au", "o");
        
        chaine = remplace(chaine, "sh", "ch");
        chaine = remplace(chaine, "sch", "ch");
        
        // With condition 0 on "c", every h is removed except one that follows c, and that includes
        // an h at the start of the word. For example "rhum" becomes "rum", while "ch" is kept.
        chaine = CondRemplace("h", "", 0, -1, "c", "", "", chaine);
        
        
        /* y devient i s'il n'est pas suivi d'une voyelle */
        
        chaine = CondRemplace("y", "i", -1, 0, "", "aeiou", "", chaine);
        
        chaine = remplace(chaine, "qu", "k");
        
        /* c non suivi de h, i ou e -> k, c devant i ou e -> s, c precede de s -> s */
        chaine = CondRemplace("c", "k", -1, 0, "", "hie", "", chaine);
        // The call before this one turned every c that is not followed by h, i or e into k,
        // including a final c. This pass turns c before i or e into s, so "cire" becomes "sire".
        chaine = CondRemplace("c", "s", -1, 1, "", "ie", "", chaine);
        // A z not followed by a vowel was already dropped earlier, so only z before a vowel
        // reaches this pass and becomes s.
        chaine = remplace(chaine, "z", "s");
        
        
        // conditionApres -1 skips the right-hand check, so any c that follows s becomes s.
        chaine = CondRemplace("c", "s", 1, -1, "s", "", "", chaine);
        /* m devient n devant b ou p */
        chaine = CondRemplace("m", "n", -1, 1, "", "bp", "", chaine);
        
        /* ain et ein deviennent in en fin de mot, ain devient in s'il n'est pas
         * suivi d'une voyelle ou de n, ai devient e s'il n'est pas suivi de e ou l,
         * ei devient e s'il n'est pas suivi de l
         */
        chaine = FinDeMot1("ain", "in", chaine);
        chaine = CondRemplace("ain", "in", -1, 0, "", "aeiouyn", "", chaine);
        chaine = FinDeMot1("ein", "in", chaine);
        chaine = CondRemplace("ai", "e", -1, 0, "", "el", "", chaine);
        
        chaine = CondRemplace("ei", "e", -1, 0, "", "l", "", chaine);
        
        /* g devant i ou e -> j, ge devant a ou o -> j */
        
        chaine = CondRemplace("g", "j", -1, 1, "", "i", "", chaine);
        // The "ge" before a or o rule runs before the plain g before e rule. This drops the e, so
        // "geo" gives "jo" rather than "jeo".
        chaine = CondRemplace("ge", "j", -1, 1, "", "ao", "", chaine);
        chaine = CondRemplace("g", "j", -1, 1, "", "e", "", chaine);
        
        
        // This runs after the g to j passes, so the g stays hard: "guere" becomes "gere", not
        // "jere".
        chaine = CondRemplace("gu", "g", -1, 1, "", "aeiouy", "", chaine);
        
        /* suppression des consonnes en fin de mot */
        chaine = CondFinDeMot("d", "", 1, "aeiour", chaine);
        // Unlike the d rule, condition 0 strips a final b only when the letter before it is not in
        // the list. It also strips it when b is the whole word.
        chaine = CondFinDeMot("b", "", 0, "aeiour", chaine);
        chaine = CondFinDeMot("p", "", 0, "aeiouy", chaine);
        chaine = CondFinDeMot("g", "", 0, "aeiour", chaine);
        chaine = CondFinDeMot("c", "", 0, "aeiouyr", chaine);
        chaine = CondFinDeMot("k", "", 0, "aeiouyr", chaine);
        chaine = CondFinDeMot("s", "", 0, "aeiouyrc", chaine);
        
        /* an -> en */
        chaine = remplace(chaine, "aon", "en");
        // This merges the "an" and "en" spellings into one key.
        chaine = remplace(chaine, "an", "en");
        // conditionAvant 0 means ti becomes si only when the letter before it is not s, n, u or r,
        // and a vowel must follow. For example "patio" becomes "pasio".
        chaine = CondRemplace("ti", "si", 0, 1, "snur", "aeiouy", "", chaine);
        chaine = remplace(chaine, "oeu", "eu");
        // A final x was already dropped earlier, so only an x inside the word is spelled out as
        // "ks".
        chaine = remplace(chaine, "x", "ks");
        chaine = remplace(chaine, "ouin", "oin");
        
        /* Suppression des 'e' muets */
        
        chaine = FinDeMot1("e", "", chaine);
        
        /* reduction des lettres triplees */
        
        chaine = supprimeDoubleLettres(chaine, -1, "", "");
        return chaine;
        
    }
    
    /*****
     *
     *	recursif. remplace toutes les occurences de strAncienne par strNouvelle
     *
     ***/
    private static String remplace(String mot, String strAncienne, String strNouvelle) {
        String tampon;
        int v;
        
        tampon = mot;
        if (tampon.length() == 0) return "";
        v = tampon.indexOf(strAncienne);
        if (v == -1) return tampon;
        tampon = tampon.substring(0, v) + strNouvelle + tampon.substring(v + strAncienne.length());
        
        
        // After each replacement the whole string is scanned again from the start, so text
        // produced by the replacement is examined too. For example, replacing "ann" with "an"
        // turns "annn" into "ann" and then into "an".
        return remplace(tampon, strAncienne, strNouvelle);
    }
    
    
    
    /*
     * conditionAvant / conditionApres : 0 = caractere absent de la liste,
     * 1 = caractere present dans la liste, autre valeur = sans condition
     */
    private static String CondRemplace(String rATrouver, String rARemplacer, int conditionAvant, int conditionApres, String suiteAvant, String suiteApres, String tampon, String mot) {
        
        boolean aModifierAvant;
        boolean aModifierApres;
        int position;
        int indexAvant;
        int indexApres;
        char avant;
        char apres;
        String resultat;
        
        // tampon holds the prefix that is already processed and is not searched again. mot holds
        // the rest, and the result is tampon followed by the rewritten mot.
        resultat = tampon;
        if (mot.length() == 0) return resultat;
        aModifierAvant = false;
        aModifierApres = false;
        position = mot.indexOf(rATrouver);
        if (position == -1) return tampon + mot;
        indexAvant = position - 1;
        // When there is no character before the match, only condition 1 blocks the change; 0 or
        // any other value lets the start of the word pass. So with s to z under condition 1, the
        // first s of "sol" stays.
        if (indexAvant != -1) {
            avant = mot.charAt(indexAvant);
            if (conditionAvant == 0) {
                if (suiteAvant.indexOf(avant) == -1) aModifierAvant = true;
            } else
                if (conditionAvant == 1) { if (suiteAvant.indexOf(avant) != -1) aModifierAvant = true; }
                else aModifierAvant = true;
        } else
            if (conditionAvant != 1) aModifierAvant = true;
        indexApres = position + rATrouver.length();
        // The end of the word follows the same rule as the start: only conditionApres 1 needs a
        // real following character.
        if (indexApres < mot.length()) {
            apres = mot.charAt(indexApres);
            if (conditionApres == 0) {
                if (suiteApres.indexOf(apres) == -1)  aModifierApres = true;
            } else
                if (conditionApres == 1) { if (suiteApres.indexOf(apres) != -1) aModifierApres = true; }
                else aModifierApres = true;
        } else
            if (conditionApres != 1) aModifierApres = true;
            else { if (conditionApres != 1) aModifierApres = true; }
        // After a replacement, the full result is scanned again with an empty tampon. Matches
        // created by the replacement are therefore rewritten as well.
        if (aModifierAvant && aModifierApres) {
            resultat = tampon + mot.substring(0, (indexAvant + 1)) + rARemplacer + mot.substring(indexApres);
            return CondRemplace(rATrouver, rARemplacer, conditionAvant, conditionApres, suiteAvant, suiteApres, "", resultat);
        } else {
            // indexAvant + 2 equals the match position + 1. The text up to and including the first
            // character of the match moves into tampon, so the search resumes one character later
            // and overlapping matches are still tried.
            resultat = tampon + mot.substring(0, (indexAvant + 2));
            mot = mot.substring(indexAvant + 2);
            return CondRemplace(rATrouver, rARemplacer, conditionAvant, conditionApres, suiteAvant, suiteApres, resultat, mot);
        }
    }
    
    private static String FinDeMot1(String rATrouver, String rARemplacer, String mot) {
        if (mot.length() == 0) return "";
        if (mot.endsWith(rATrouver)) return mot.substring(0, (mot.length() - rATrouver.length())) + rARemplacer;
        return mot;
    }
    
    private static String CondFinDeMot(String rATrouver, String rARemplacer, int conditionAvant, String fixe, String mot) {
        char avant;
        int v;
        
        if (mot.length() == 0) return "";
        if (mot.endsWith(rATrouver)) {
            // endsWith has already succeeded, so lastIndexOf gives the start of the ending. With
            // any condition other than 0 or 1, the ending is never stripped.
            v = mot.lastIndexOf(rATrouver);
            // This branch handles a word longer than the ending. When the word is exactly the
            // ending, only condition 0 rewrites it.
            if (v >= 1) {
                avant = mot.charAt(v - 1);
                if (conditionAvant == 1) {
                    if (fixe.indexOf(avant) != -1) return FinDeMot1(rATrouver, rARemplacer, mot);
                } else
                    if (conditionAvant == 0) {
                        if (fixe.indexOf(avant) == -1) return FinDeMot1(rATrouver, rARemplacer, mot);
                    }
            } else
                if (conditionAvant == 0) return FinDeMot1(rATrouver, rARemplacer, mot);
        }
        return mot;
    }
    /**
     * Only one leading character is removed, so "hhx" becomes "hx".
     */
    private static String supprimePremiereLettre(String mot, char lettre) {
        
        if (mot.length() == 0) return "";
        if (mot.charAt(0) == lettre) return mot.substring(1);
        return mot;
    }
    
    /**
     * Finds the first pair of equal adjacent letters. A triple is cut by one and the whole string
     * is scanned again. A pair is cut when condition is 0 and the letter is outside
     * listeCaracteres, or when condition is 1 and the letter is inside. Otherwise the prefix
     * through the first letter of the pair moves into tampon and scanning continues. With
     * condition -1 only triples shrink, so "aaaa" becomes "aa"; with 0 and "cls", "pomme" becomes
     * "pome" while "ville" keeps its "ll".
     */
    private static String supprimeDoubleLettres(String mot, int condition, String listeCaracteres, String tampon) {
        
        char lettre;
        int positionCourante;
        
        if (mot.length() == 0) return tampon;
        for (positionCourante = 0; positionCourante < (mot.length() - 1); positionCourante++) {
            lettre = mot.charAt(positionCourante);
            if (lettre == mot.charAt(positionCourante + 1)) {
                if (positionCourante + 2 <= mot.length() - 1) {
                    if (lettre == mot.charAt(positionCourante + 2)) {
                        mot = tampon + mot.substring(0, positionCourante) + mot.substring(positionCourante + 1);
                        return supprimeDoubleLettres(mot, condition, listeCaracteres, "");
                    }
                }
                if (condition == 0) {
                    if (listeCaracteres.indexOf(lettre) == -1) {
                        mot = tampon + mot.substring(0, positionCourante) + mot.substring(positionCourante + 1);
                        return supprimeDoubleLettres(mot, condition, listeCaracteres, "");
                    }
                } else if (condition == 1) {
                    if (listeCaracteres.indexOf(lettre) != -1 ) {
                        mot = tampon + mot.substring(0, positionCourante) + mot.substring(positionCourante + 1);
                        return supprimeDoubleLettres(mot, condition, listeCaracteres, "");
                    }
                }
                tampon += mot.substring(0, positionCourante + 1);
                mot = mot.substring(positionCourante + 1);
                return supprimeDoubleLettres(mot, condition, listeCaracteres, tampon);
            }
        }
        return tampon + mot;
    }
}
