/*
 * Decodes numeric character references of the form "&#N;" through a fixed lookup table, and splits
 * strings on ';'. ENTITIES is filled once in the static initializer and keyed by the whole
 * reference text, '&', '#' and ';' included, so unescapeEntities can look up a candidate substring
 * directly. split hands off to splitFrom, which recurses once per part, allocates the result array
 * only on reaching the end of the string, and fills the slots while the recursion unwinds. Once 17
 * parts precede the current one, splitFrom continues in splitChunked, which gathers many parts per
 * call and so needs far fewer stack frames.
 */
package com.yahoo.mobile.client.share.util;

import java.util.HashMap;
import java.util.Map;

public final class HtmlEntities {
    static final char[] HEX_DIGITS =
            new char[] {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
                'c', 'd', 'e', 'f'};

    /**
     * Keys are exact decimal references without leading zeros, so forms such as "&#065;" or
     * "&#x41;" are not found; entries other code puts into this public map are also decoded,
     * provided they fit the length limits in unescapeEntities.
     */
    public static final Map<String, Character> ENTITIES = new HashMap<>();
    static {
        // The entries cover the range 32 to 126, the range 160 to 255 and a selection of higher
        // code points; any reference absent here stays in the output as literal text.
        ENTITIES.put("&#32;", ' ');
        ENTITIES.put("&#33;", '!');
        ENTITIES.put("&#34;", '"');
        ENTITIES.put("&#35;", '#');
        ENTITIES.put("&#36;", '$');
        ENTITIES.put("&#37;", '%');
        ENTITIES.put("&#38;", '&');
        ENTITIES.put("&#39;", '\'');
        ENTITIES.put("&#40;", '(');
        ENTITIES.put("&#41;", ')');
        ENTITIES.put("&#42;", '*');
        ENTITIES.put("&#43;", '+');
        ENTITIES.put("&#44;", ',');
        ENTITIES.put("&#45;", '-');
        ENTITIES.put("&#46;", '.');
        ENTITIES.put("&#47;", '/');
        ENTITIES.put("&#48;", '0');
        ENTITIES.put("&#49;", '1');
        ENTITIES.put("&#50;", '2');
        ENTITIES.put("&#51;", '3');
        ENTITIES.put("&#52;", '4');
        ENTITIES.put("&#53;", '5');
        ENTITIES.put("&#54;", '6');
        ENTITIES.put("&#55;", '7');
        ENTITIES.put("&#56;", '8');
        ENTITIES.put("&#57;", '9');
        ENTITIES.put("&#58;", ':');
        ENTITIES.put("&#59;", ';');
        ENTITIES.put("&#60;", '<');
        ENTITIES.put("&#61;", '=');
        ENTITIES.put("&#62;", '>');
        ENTITIES.put("&#63;", '?');
        ENTITIES.put("&#64;", '@');
        ENTITIES.put("&#65;", 'A');
        ENTITIES.put("&#66;", 'B');
        ENTITIES.put("&#67;", 'C');
        ENTITIES.put("&#68;", 'D');
        ENTITIES.put("&#69;", 'E');
        ENTITIES.put("&#70;", 'F');
        ENTITIES.put("&#71;", 'G');
        ENTITIES.put("&#72;", 'H');
        ENTITIES.put("&#73;", 'I');
        ENTITIES.put("&#74;", 'J');
        ENTITIES.put("&#75;", 'K');
        ENTITIES.put("&#76;", 'L');
        ENTITIES.put("&#77;", 'M');
        ENTITIES.put("&#78;", 'N');
        ENTITIES.put("&#79;", 'O');
        ENTITIES.put("&#80;", 'P');
        ENTITIES.put("&#81;", 'Q');
        ENTITIES.put("&#82;", 'R');
        ENTITIES.put("&#83;", 'S');
        ENTITIES.put("&#84;", 'T');
        ENTITIES.put("&#85;", 'U');
        ENTITIES.put("&#86;", 'V');
        ENTITIES.put("&#87;", 'W');
        ENTITIES.put("&#88;", 'X');
        ENTITIES.put("&#89;", 'Y');
        ENTITIES.put("&#90;", 'Z');
        ENTITIES.put("&#91;", '[');
        ENTITIES.put("&#92;", '\'');
        ENTITIES.put("&#93;", ']');
        ENTITIES.put("&#94;", '^');
        ENTITIES.put("&#95;", '_');
        ENTITIES.put("&#96;", '`');
        ENTITIES.put("&#97;", 'a');
        ENTITIES.put("&#98;", 'b');
        ENTITIES.put("&#99;", 'c');
        ENTITIES.put("&#100;", 'd');
        ENTITIES.put("&#101;", 'e');
        ENTITIES.put("&#102;", 'f');
        ENTITIES.put("&#103;", 'g');
        ENTITIES.put("&#104;", 'h');
        ENTITIES.put("&#105;", 'i');
        ENTITIES.put("&#106;", 'j');
        ENTITIES.put("&#107;", 'k');
        ENTITIES.put("&#108;", 'l');
        ENTITIES.put("&#109;", 'm');
        ENTITIES.put("&#110;", 'n');
        ENTITIES.put("&#111;", 'o');
        ENTITIES.put("&#112;", 'p');
        ENTITIES.put("&#113;", 'q');
        ENTITIES.put("&#114;", 'r');
        ENTITIES.put("&#115;", 's');
        ENTITIES.put("&#116;", 't');
        ENTITIES.put("&#117;", 'u');
        ENTITIES.put("&#118;", 'v');
        ENTITIES.put("&#119;", 'w');
        ENTITIES.put("&#120;", 'x');
        ENTITIES.put("&#121;", 'y');
        ENTITIES.put("&#122;", 'z');
        ENTITIES.put("&#123;", '{');
        ENTITIES.put("&#124;", '|');
        ENTITIES.put("&#125;", '}');
        ENTITIES.put("&#126;", '~');
        ENTITIES.put("&#160;", '\u00a0');
        ENTITIES.put("&#161;", '\u00a1');
        ENTITIES.put("&#162;", '\u00a2');
        ENTITIES.put("&#163;", '\u00a3');
        ENTITIES.put("&#164;", '\u00a4');
        ENTITIES.put("&#165;", '\u00a5');
        ENTITIES.put("&#166;", '\u00a6');
        ENTITIES.put("&#167;", '\u00a7');
        ENTITIES.put("&#168;", '\u00a8');
        ENTITIES.put("&#169;", '\u00a9');
        ENTITIES.put("&#170;", '\u00aa');
        ENTITIES.put("&#171;", '\u00ab');
        ENTITIES.put("&#172;", '\u00ac');
        ENTITIES.put("&#173;", '"');
        ENTITIES.put("&#174;", '\u00ae');
        ENTITIES.put("&#175;", '\u00af');
        ENTITIES.put("&#176;", '\u00b0');
        ENTITIES.put("&#177;", '\u00b1');
        ENTITIES.put("&#178;", '\u00b2');
        ENTITIES.put("&#179;", '\u00b3');
        ENTITIES.put("&#180;", '\u00b4');
        ENTITIES.put("&#181;", '\u00b5');
        ENTITIES.put("&#182;", '\u00b6');
        ENTITIES.put("&#183;", '\u00b7');
        ENTITIES.put("&#184;", '\u00b8');
        ENTITIES.put("&#185;", '\u00b9');
        ENTITIES.put("&#186;", '\u00ba');
        ENTITIES.put("&#187;", '\u00bb');
        ENTITIES.put("&#188;", '\u00bc');
        ENTITIES.put("&#189;", '\u00bd');
        ENTITIES.put("&#190;", '\u00be');
        ENTITIES.put("&#191;", '\u00bf');
        ENTITIES.put("&#192;", '\u00c0');
        ENTITIES.put("&#193;", '\u00c1');
        ENTITIES.put("&#194;", '\u00c2');
        ENTITIES.put("&#195;", '\u00c3');
        ENTITIES.put("&#196;", '\u00c4');
        ENTITIES.put("&#197;", '\u00c5');
        ENTITIES.put("&#198;", '\u00c6');
        ENTITIES.put("&#199;", '\u00c7');
        ENTITIES.put("&#200;", '\u00c8');
        ENTITIES.put("&#201;", '\u00c9');
        ENTITIES.put("&#202;", '\u00ca');
        ENTITIES.put("&#203;", '\u00cb');
        ENTITIES.put("&#204;", '\u00cc');
        ENTITIES.put("&#205;", '\u00cd');
        ENTITIES.put("&#206;", '\u00ce');
        ENTITIES.put("&#207;", '\u00cf');
        ENTITIES.put("&#208;", '\u00d0');
        ENTITIES.put("&#209;", '\u00d1');
        ENTITIES.put("&#210;", '\u00d2');
        ENTITIES.put("&#211;", '\u00d3');
        ENTITIES.put("&#212;", '\u00d4');
        ENTITIES.put("&#213;", '\u00d5');
        ENTITIES.put("&#214;", '\u00d6');
        ENTITIES.put("&#215;", '\u00d7');
        ENTITIES.put("&#216;", '\u00d8');
        ENTITIES.put("&#217;", '\u00d9');
        ENTITIES.put("&#218;", '\u00da');
        ENTITIES.put("&#219;", '\u00db');
        ENTITIES.put("&#220;", '\u00dc');
        ENTITIES.put("&#221;", '\u00dd');
        ENTITIES.put("&#222;", '\u00de');
        ENTITIES.put("&#223;", '\u00df');
        ENTITIES.put("&#224;", '\u00e0');
        ENTITIES.put("&#225;", '\u00e1');
        ENTITIES.put("&#226;", '\u00e2');
        ENTITIES.put("&#227;", '\u00e3');
        ENTITIES.put("&#228;", '\u00e4');
        ENTITIES.put("&#229;", '\u00e5');
        ENTITIES.put("&#230;", '\u00e6');
        ENTITIES.put("&#231;", '\u00e7');
        ENTITIES.put("&#232;", '\u00e8');
        ENTITIES.put("&#233;", '\u00e9');
        ENTITIES.put("&#234;", '\u00ea');
        ENTITIES.put("&#235;", '\u00eb');
        ENTITIES.put("&#236;", '\u00ec');
        ENTITIES.put("&#237;", '\u00ed');
        ENTITIES.put("&#238;", '\u00ee');
        ENTITIES.put("&#239;", '\u00ef');
        ENTITIES.put("&#240;", '\u00f0');
        ENTITIES.put("&#241;", '\u00f1');
        ENTITIES.put("&#242;", '\u00f2');
        ENTITIES.put("&#243;", '\u00f3');
        ENTITIES.put("&#244;", '\u00f4');
        ENTITIES.put("&#245;", '\u00f5');
        ENTITIES.put("&#246;", '\u00f6');
        ENTITIES.put("&#247;", '\u00f7');
        ENTITIES.put("&#248;", '\u00f8');
        ENTITIES.put("&#249;", '\u00f9');
        ENTITIES.put("&#250;", '\u00fa');
        ENTITIES.put("&#251;", '\u00fb');
        ENTITIES.put("&#252;", '\u00fc');
        ENTITIES.put("&#253;", '\u00fd');
        ENTITIES.put("&#254;", '\u00fe');
        ENTITIES.put("&#255;", '\u00ff');
        ENTITIES.put("&#338;", '\u0152');
        ENTITIES.put("&#339;", '\u0153');
        ENTITIES.put("&#352;", '\u0160');
        ENTITIES.put("&#353;", '\u0161');
        ENTITIES.put("&#376;", '\u0178');
        ENTITIES.put("&#402;", '\u0192');
        ENTITIES.put("&#913;", '\u0391');
        ENTITIES.put("&#914;", '\u0392');
        ENTITIES.put("&#915;", '\u0393');
        ENTITIES.put("&#916;", '\u0394');
        ENTITIES.put("&#917;", '\u0395');
        ENTITIES.put("&#918;", '\u0396');
        ENTITIES.put("&#919;", '\u0397');
        ENTITIES.put("&#920;", '\u0398');
        ENTITIES.put("&#921;", '\u0399');
        ENTITIES.put("&#922;", '\u039a');
        ENTITIES.put("&#923;", '\u039b');
        ENTITIES.put("&#924;", '\u039c');
        ENTITIES.put("&#925;", '\u039d');
        ENTITIES.put("&#926;", '\u039e');
        ENTITIES.put("&#927;", '\u039f');
        ENTITIES.put("&#928;", '\u03a0');
        ENTITIES.put("&#929;", '\u03a1');
        ENTITIES.put("&#931;", '\u03a3');
        ENTITIES.put("&#932;", '\u03a4');
        ENTITIES.put("&#933;", '\u03a5');
        ENTITIES.put("&#934;", '\u03a6');
        ENTITIES.put("&#935;", '\u03a7');
        ENTITIES.put("&#936;", '\u03a8');
        ENTITIES.put("&#937;", '\u03a9');
        ENTITIES.put("&#940;", '\u03ac');
        ENTITIES.put("&#945;", '\u03b1');
        ENTITIES.put("&#946;", '\u03b2');
        ENTITIES.put("&#947;", '\u03b3');
        ENTITIES.put("&#948;", '\u03b4');
        ENTITIES.put("&#949;", '\u03b5');
        ENTITIES.put("&#950;", '\u03b6');
        ENTITIES.put("&#951;", '\u03b7');
        ENTITIES.put("&#952;", '\u03b8');
        ENTITIES.put("&#953;", '\u03b9');
        ENTITIES.put("&#954;", '\u03ba');
        ENTITIES.put("&#955;", '\u03bb');
        ENTITIES.put("&#956;", '\u03bc');
        ENTITIES.put("&#957;", '\u03bd');
        ENTITIES.put("&#958;", '\u03be');
        ENTITIES.put("&#959;", '\u03bf');
        ENTITIES.put("&#960;", '\u03c0');
        ENTITIES.put("&#961;", '\u03c1');
        ENTITIES.put("&#962;", '\u03c2');
        ENTITIES.put("&#963;", '\u03c3');
        ENTITIES.put("&#964;", '\u03c4');
        ENTITIES.put("&#965;", '\u03c5');
        ENTITIES.put("&#966;", '\u03c6');
        ENTITIES.put("&#967;", '\u03c7');
        ENTITIES.put("&#968;", '\u03c8');
        ENTITIES.put("&#969;", '\u03c9');
        ENTITIES.put("&#972;", '\u03cc');
        ENTITIES.put("&#8211;", '\u2013');
        ENTITIES.put("&#8212;", '\u2014');
        ENTITIES.put("&#8216;", '\u2018');
        ENTITIES.put("&#8217;", '\u2019');
        ENTITIES.put("&#8218;", '\u201a');
        ENTITIES.put("&#8220;", '\u201c');
        ENTITIES.put("&#8221;", '\u201d');
        ENTITIES.put("&#8222;", '\u201e');
        ENTITIES.put("&#8224;", '\u2020');
        ENTITIES.put("&#8225;", '\u2021');
        ENTITIES.put("&#8226;", '\u2022');
        ENTITIES.put("&#8230;", '\u2026');
        ENTITIES.put("&#8240;", '\u2030');
        ENTITIES.put("&#8364;", '\u20ac');
        ENTITIES.put("&#8482;", '\u2122');
    }

    /**
     * Split the given string on ';'.
     *
     * @return the parts, or null if the string is null.
     */
    public static final String[] split(String fileArgs) {
        // Null gives null rather than an empty array, while an empty string gives a one-element
        // array holding "".
        if (fileArgs == null) {
            return null;
        }

        // Trace for "a;b;": the first call finds ';' at 1 and recurses with start 2, len 1; that
        // call finds ';' at 3 and recurses with start 4, len 2, which finds none and allocates
        // three slots with ret[2] = ""; unwinding sets ret[1] = "b" and ret[0] = "a".
        return splitFrom(fileArgs, ';', 0, 0);
    }

    /**
     * Recursively split from the given start; len is the number of parts found so far.
     * The result array is allocated once the total number of parts is known.
     */
    private static final String[] splitFrom(String fileArgs, char token, int start, int len) {

        // After a trailing ';' start equals the string length, so indexOf returns -1 and the last
        // part is empty.
        int pos = fileArgs.indexOf(token, start);
        if (pos < 0) {
            // Base case.
            String[] ret = new String[len + 1];
            pos = fileArgs.length();
            ret[len] = fileArgs.substring(start, pos);
            return ret;
        }

        // Past 16 levels of recursion, switch to chunked splitting to limit stack depth.
        String[] ret;
        // The switch first happens at len 17, and splitChunked then fills indices from 18 up,
        // leaving every lower slot to the splitFrom frames that called it.
        if (len > 16) {
            ret = splitChunked(fileArgs, token, pos + 1, len + 1);
        } else {
            ret = splitFrom(fileArgs, token, pos + 1, len + 1);
        }

        // Each level stores its own part at index len only after the deeper call returns, so the
        // array is always the one allocated at the deepest level.
        ret[len] = fileArgs.substring(start, pos);
        return ret;
    }

    /**
     * Like the method above, but collects a chunk of parts per recursion level.
     */
    private static final String[] splitChunked(String fileArgs, char token, int start, int len) {
        // Chunk capacity grows with the parts already found: at len 18 a chunk holds 36 + 256 =
        // 292 parts, and each refill starts from a larger len and so gets a larger chunk.
        int code = (len << 1) + 256;
        String[] vect = new String[code];

        int start2 = start;
        int dex = 0;

        while (true) {
            int pos = fileArgs.indexOf(token, start2);
            if (pos < 0) {
                break;
            }

            // Parts are buffered in vect because the size of the final array is unknown until the
            // end of the string is reached.
            vect[dex++] = fileArgs.substring(start2, pos);

            start2 = pos + 1;

            // Chunk is full: continue with a new chunk.
            if (dex >= vect.length) {
                // A full chunk hands the rest of the string to a nested call whose len counts the
                // buffered parts, then copies those parts into the array it returns, starting at
                // this call's len.
                String[] ret = splitChunked(fileArgs, token, start2, len + dex);
                System.arraycopy(vect, 0, ret, len, dex);
                return ret;
            }
        }


        // With no separator left, the total is the len earlier parts, the dex buffered ones and
        // the remainder after the last ';', which takes the final slot.
        code = dex + len;
        String[] ret = new String[code + 1];
        ret[code] = fileArgs.substring(start2);

        // Buffered parts fill indices len to len + dex - 1; slots below len are filled by the
        // calling frames as they return.
        System.arraycopy(vect, 0, ret, len, dex);
        return ret;
    }


    /**
     * Iterate over the string and decode entities found, converting them back to the special character represented.
     */
    public static final String unescapeEntities(String str) {
        // Input that Utils.isNullOrBlankText accepts yields null, not the input string.
        if (Utils.isNullOrBlankText(str)) {
            return null;
        }

        // Every decoded reference shrinks to one char, so the output is never longer than the
        // input and dest needs no growth; index counts the chars written so far.
        char[] dest = new char[str.length()];
        int index = 0;

        for (int i = 0; i < str.length(); i++) {
            // Entities look like &#NNNN; with at most 4 characters between '#' and ';'.
            char c = str.charAt(i);

            // i + 4 < length guarantees room for the shortest key, five characters such as
            // "&#32;", before any further checks.
            if (c == '&'
                    && i + 4 < str.length()
                    && str.charAt(i + 1) == '#') {

                // The search starts right after '#', so the ';' it finds may belong to later text;
                // the distance check below rejects it when it lies too far away.
                int semiDex = str.indexOf(';', i + 2);
                // Up to 4 digits are allowed between '#' and ';', covering keys such as "&#8364;".
                if (semiDex != -1
                        && semiDex - (i + 2) <= 4) {

                    Character spChar = ENTITIES.get(str.substring(i, semiDex + 1));
                    // A reference not in the table, such as "&#999;", falls through, its '&' is
                    // copied as is and scanning resumes at the next character, so the digits and
                    // ';' are copied too.
                    if (spChar != null) {
                        dest[index++] = spChar;
                        i = semiDex;
                        continue;
                    }
                }
            }

            dest[index++] = c;
        }

        return String.valueOf(dest, 0, index);
    }
}
