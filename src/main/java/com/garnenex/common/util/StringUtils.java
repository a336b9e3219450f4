package com.garnenex.common.util;

import android.text.Html;
import android.text.Spanned;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;

public class StringUtils {
    private StringUtils() {
    }

    /**
     * Determines the similarity ratio of two strings.
     * <p/>
     * The ratio is in the range of 0 (completely dissimilar) to 1 (exact match).
     *
     * @param s1 The string whose characters are searched for in order
     * @param s2 The string that is searched
     * @return The similarity ratio
     */
    public static float similarity(String s1, String s2) {

        // Returning early on an empty string keeps charAt(0) below from throwing. A null argument
        // still throws.
        if (s1.length() == 0 || s2.length() == 0) {
            return 0.0f;
        } else if (s2.equals(s1)) {

            return 1.0f;
        } else {

            ArrayList<Integer> start_positions = new ArrayList<Integer>();

            int max = 0;
            // The first character is covered by the start positions found below, so only the
            // remaining characters are searched per start.
            char[] chars1 = s1.substring(1).toCharArray();
            int pos = s2.indexOf(s1.charAt(0));

            while (pos >= 0) {
                // The post-increment makes the next search begin past this hit. Without it,
                // indexOf would keep finding the same position and the loop would never end.
                start_positions.add(pos++);
                pos = s2.indexOf(s1.charAt(0), pos);
            }

            ArrayList<Integer> lengths = new ArrayList<Integer>();

            for (int start_pos : start_positions) {
                int last_index = start_pos;

                for (char c : chars1) {
                    // Each remaining character must appear strictly after the previous match, so
                    // the characters of s1 are matched in order but not necessarily next to each
                    // other.
                    last_index = s2.indexOf(c, last_index + 1);

                    if (last_index < 0) {
                        last_index = -1;
                        break;
                    }
                }

                // if all chars match
                if (last_index >= 0) {
                    // This is the span of s2 covered by the match. For example, s1 "ac" in s2
                    // "abc", starting at 0, ends at 2 and gives 3.
                    lengths.add(last_index - start_pos + 1);
                }

            }

            if (lengths.size() > 0) {

                for (Integer length : lengths) {

                    if (length > max) {
                        max = length;
                    }

                }

            }

            if (max == 0) {
                return 0.0f;
            }

            return ((float) s1.length() / (float) max / (float) s2.length());
        }

    }

    /**
     * Returns best match mapped string in iterator for given string
     *
     * @param search Search string
     * @param it     Iterator
     * @return best match string
     */
    public static String bestMatch(String search, Collection it) {
        float best = 0.0f;
        String bestName = null;

        search = search.trim().toLowerCase(Locale.getDefault());

        for (Object anIt : it) {
            String curr = anIt.toString().trim().toLowerCase(Locale.getDefault());

            float sim = StringUtils.similarity(search, curr);

            // exact match
            if (Float.floatToRawIntBits(sim) == Float.floatToRawIntBits(1.0f)) {
                // Returns the element's own text, not the trimmed lower-case copy used for
                // scoring.
                return anIt.toString();
            }

            if (sim > best) {
                best = sim;
                bestName = anIt.toString();
            }

        }

        // a similar name was found
        if (bestName != null) {
            return bestName;
        }
        // Reached only when every first-pass score was 0, including when the collection is empty.
        best = 0.0f;

        // retry with the roles of the strings swapped
        for (Object anIt : it) {
            String curr = anIt.toString().trim().toLowerCase(Locale.getDefault());

            float sim = StringUtils.similarity(curr, search);

            if (sim > best) {
                best = sim;
                bestName = anIt.toString();
            }

        }

        // Stays null when neither pass scores above 0, for example for an empty search string or
        // an empty collection.
        return bestName;
    }

    /**
     * Sets the first line (terminated by <BR/>) as bold.
     *
     * @param title  The first line of text.
     * @param detail The remaining body text.
     * @return Spanned text
     */
    @SuppressWarnings("deprecation")
    public static Spanned boldFirstLine(String title, String detail) {
        @SuppressWarnings("deprecation")
        Spanned text = Html.fromHtml("<b>" + title + "</b><br/>" + detail);
        return text;
    }

    /**
     * Returns the string or an empty string, if the string is <code>null</code>.
     *
     * @param string the string (may be <code>null</code>)
     * @return the string or an empty String
     */
    public static String convertNullToString(String string) {
        return string == null ? "" : string;
    }

    /**
     * Return a lower case version of the specified string.
     *
     * @param string the string (may be <code>null</code>)
     * @return <code>""</code> if <code>string</code> is <code>null</code> else the lower case version of <code>string</code>
     */
    public static String convertToLowerCaseString(String string) {

        String stringRepresentationOfS = StringUtils.convertNullToString(string);

        return stringRepresentationOfS.toLowerCase(Locale.getDefault());
    }

    /**
     * Format a long using the default locale.
     *
     * @param format The format
     * @param l      the long
     * @return The formatted string
     */
    public static String format(String format, long l) {
        return String.format(Locale.getDefault(), format, l);
    }

    /**
     * Format a double using the default locale.
     *
     * @param format The format
     * @param l      the double
     * @return The formatted string
     */
    public static String format(String format, double l) {
        return String.format(Locale.getDefault(), format, l);
    }

    /**
     * Format two ints using the default locale.
     *
     * @param format The format
     * @param l      The first int
     * @param x      The second int
     * @return The formatted string
     */
    public static String format(String format, int l, int x) {

        return String.format(Locale.getDefault(), format, l, x);

    }

    /**
     * Generate an printable ASCII string of a specified length.
     *
     * @param length the length
     * @return the string
     */
    public static String generateRandomString(int length) {

        // Both bounds are inclusive: 8 and 63 are accepted.
        if (length < 8 || length > 63) {
            throw new IllegalArgumentException("Requested length must be between 8 and 63 chars");
        }

        Random generator = new SecureRandom();

        byte a[] = new byte[length];

        for (int i = 0; i < length; i++) {
            // nextInt(95) yields 0..94, so each byte lies in 32..126, space through tilde.
            a[i] = (byte) (generator.nextInt(126 - 32 + 1) + 32); // ascii chars between 32 and 126
        }

        // Every byte is ASCII, so the result has exactly length characters under any default
        // charset.
        return new String(a);
    }

    /**
     * Gets the occurrences of a character in the string.
     *
     * @param string The string
     * @param a      The character
     * @return The number of occurrences
     */
    public static int getOccurrences(String string, char a) {

        int count = 0;
        int length = string.length();

        for (int count1 = 0; count1 < length; ++count1) {
            char c = string.charAt(count1);

            if (c == a) {
                count++;
            }

        }
        return count;
    }

    public static String intercalate(char seperator, Collection col) {
        StringBuilder result = new StringBuilder();

        Iterator it = col.iterator();

        while (it.hasNext()) {
            // A separator is added only between elements. An empty collection gives "", and a null
            // element is appended as "null".
            result.append(it.next());

            if (it.hasNext()) {
                result.append(seperator);
            }
        }

        return result.toString();
    }

    /**
     * Determines if a string is empty in a strict sense. I.e. <code>null</code> or a string which contains only whitespace.
     */
    public static boolean isEmpty(String string) {
        return string == null || string.trim().length() == 0;
    }

    public static boolean isMdEmail(String s) {
        // Only a case-sensitive suffix test. A null argument throws.
        return s.endsWith("@corp.example");
    }

    /**
     * Inverse of {@link #isEmpty(String)}
     */
    public static boolean notEmpty(String string) {
        return string != null && string.trim().length() > 0;
    }

    /**
     * Pad a string on the front.
     *
     * @param s   The string
     * @param len The final length
     * @param c   The character to pad (e.g., 0 for numeric)
     * @return The padded string
     */
    public static String padLeft(String s, int len, char c) {
        StringBuilder result = new StringBuilder();

        // Null or a non-positive len yields "". A string already at least len long is returned
        // unchanged and never truncated.
        if (s != null && len > 0) {
            int slen = len - s.length();
            if (slen > 0) {
                for (int i = 0; i < slen; i++) {
                    // For example, padLeft("7", 3, '0') inserts two zeros and gives "007".
                    result.insert(0, c);
                }

            }
            result.append(s);
        }

        return result.toString();
    }

    /**
     * Parses a string to a boolean value. true or 1 is true, false or 0 is false, anything else yields the default.
     *
     * @param s   The string
     * @param def The default value
     * @return the parsed value or the default
     */
    public static boolean parseBoolean(String s, boolean def) {
        if (!isEmpty(s)) {
            String ss = s.trim();
            // Case is ignored only for the words: "TRUE" parses, while "yes" or "2" yield def.
            if (ss.equalsIgnoreCase("true") || ss.equals("1")) {
                return true;
            }
            if (ss.equalsIgnoreCase("false") || ss.equals("0")) {
                return false;
            }
        }

        return def;
    }

    public static long parseLong(String s, long def) {
        if (!isEmpty(s)) {
            try {
                // Surrounding whitespace is tolerated. Values outside the long range throw
                // NumberFormatException and fall back to def.
                return Long.parseLong(s.trim());
            } catch (NumberFormatException ex) {
                return def;
            }
        } else {
            return def;
        }
    }

    /**
     * Strips all characters of the Unicode category OTHER_SYMBOL and trims the result.
     */
    public static String sanitize(String str) {
        StringBuilder sb = new StringBuilder("");

        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);

            // Characters are tested one char at a time. Each half of a surrogate pair reports
            // SURROGATE, not OTHER_SYMBOL, so symbols outside the BMP are kept.
            if (Character.getType(c) != Character.OTHER_SYMBOL) {
                sb.append(c);
            }

        }

        return sb.toString().trim();

    }

    public static String toLower(String input) {
        return input.toLowerCase(Locale.getDefault());
    }

    public static String toUpper(String input) {
        return input.toUpperCase(Locale.getDefault());
    }
}
