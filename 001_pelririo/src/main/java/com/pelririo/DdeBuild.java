/*
 * Builds a version string by passing a stored literal through a character XOR routine whose key
 * repeats every five positions.
 */
package com.pelririo;

public class DdeBuild
{
    public static String GetVersion()
    {
        return decode("");
    }

    // XORs each character with a five-value rolling key; the first character is decoded before the length is checked
    private static String decode(String filename) {
        char[] dados = filename.toCharArray();
        int maxCh = dados.length;
        int n = 0;
        do
        {
            char ch = dados[n];
            int xorCh;
            // The key cycles on the index modulo 5, so positions 0, 5 and 10 share one value; for
            // example, index 7 gives 7 % 5 = 2 and uses 77.
            switch(n % 5)
            {
            case 0: // '\0'
                xorCh = 118;
                break;

            case 1: // '\001'
                xorCh = 15;
                break;

            case 2: // '\002'
                xorCh = 77;
                break;

            case 3: // '\003'
                xorCh = 94;
                break;

            default:
                xorCh = 45;
                break;
            }
            // XOR is its own inverse, so running the same key sequence again restores the input.
            dados[n] = (char)(ch ^ xorCh);
            n++;
        } while(n < maxCh);

        return new String(dados);
    }

}
