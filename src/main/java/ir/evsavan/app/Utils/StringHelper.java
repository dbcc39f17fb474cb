/*
 * String helpers for list lookup, truncation, extension-based file type checks and character
 * substitution.
 */
package ir.evsavan.app.Utils;

import ir.brimerix.app.log.Logger;

import java.util.ArrayList;

public class StringHelper {
    /**
     * Returns the index of the first element equal to str, or 0 when the list or str is null or
     * nothing matches, so a miss cannot be told from a match at index 0. A null element reached
     * before a match throws NullPointerException.
     */
    public static int indexOfItem(ArrayList arrayList, String str) {
        int k;
        Logger.log("getStringArrayPos str:" + str);
        k = 0;
        if (arrayList != null) {
            if (str == null) {
                return k;
            }
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).equals(str)) {
                    Logger.log("k:" + i);
                    return i;
                }
            }
        }
        return k;
    }

    /**
     * Does the same lookup over an array, with the same 0 result for null input or no match.
     */
    public static int indexOfItem(String[] strArr, String str) {
        int k = 0;
        Logger.log("getStringArrayPos str:" + str);
        if (strArr == null) {
            return k;
        }
        if (str == null) {
            return k;
        }
        for (int i = 0; i < strArr.length; i++) {
            if (strArr[i].equals(str)) {
                Logger.log("k:" + i);
                return i;
            }
        }
        return k;
    }

    public static String truncate(String str, int maxLength) {
        // str must not be null. Newlines and tabs become spaces. Longer text keeps maxLength - 1
        // characters plus "…": "abcdef" with maxLength 4 gives "abc…", still 4 long. Text that
        // needs cutting requires maxLength of at least 1.
        String out = str.replaceAll("\n", " ").replaceAll("\t", " ");
        if (out == null) {
            return "";
        }
        if (out.length() <= maxLength) {
            return out;
        }
        return out.substring(0, maxLength - 1) + "…";
    }

    public static boolean isImageFile(String filePath) {
        // Lower-casing makes "A.JPG" count. Only the ending is checked, never the file content.
        String path = filePath.toLowerCase();
        return path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png") || path.endsWith(".gif");
    }


    public static boolean isVideoFile(String filePath) {
        String path = filePath.toLowerCase();
        boolean hasVideo = path.endsWith(".mp4") || path.endsWith(".3gp") || path.endsWith(".mkv") || path.endsWith(".asro");
        Logger.log(" fileHasVideo:" + path + " hasVideo:" + hasVideo);
        return hasVideo;
    }

    public static boolean isDocumentFile(String filePath) {
        String path = filePath.toLowerCase();
        // .apk, .flv and .swf count as documents here, along with the office and archive
        // extensions.
        boolean hasVideo = path.endsWith(".pdf") || path.endsWith(".ppt") || path.endsWith(".apk") || path.endsWith(
                ".zip") || path.endsWith(".rar") || path.endsWith(".iso") || path.endsWith(".txt") || path.endsWith(
                ".doc") || path.endsWith(".docx") || path.endsWith(".flv") || path.endsWith(".swf") || path.endsWith(
                ".xls") || path.endsWith(".xlsx");

        Logger.log(" fileHasVideo:" + path + " hasVideo:" + hasVideo);
        return hasVideo;
    }

    public static String normalizeWhitespace(String paragraph) {
        // Each replaceFirst changes only the first match, working on the previous result.
        // "a\n\n\nb" becomes "a \n\nb" and then "a  b", while any later newlines and tabs stay.
        return paragraph.replaceFirst("\n", " ")
                .replaceFirst("\n\n", " ")
                .replaceFirst("\t", " ")
                .replaceFirst("\t\t", " ");
    }

    public static String normalizeArabicYa(String stringToFilter) {
        // Uses plain replace, not regex, swapping every occurrence of one code point for another,
        // in the order shown.
        return stringToFilter.replace("\u064a", "\u06cc")
                .replace("\u0624", "\u0648");
    }

    public static String normalizePersian(String stringToFilter) {
        // Replacements run in sequence, each on the previous output, so a later pattern only
        // matches text that the earlier single-character replacements left unchanged.
        return stringToFilter.replace("\u0626", "\u06cc")
                .replace("\u064a", "\u06cc")
                .replace("\u0624", "\u0648")
                .replace("\u062a\u0647\u0631\u0627\u0646", "\u062a\u0647\u0631\u0627\u0646")
                .replace("\u0622\u0630\u0631\u0628\u0627\u064a\u062c\u0627\u0646 \u0634\u0631\u0642\u064a",
                        "\u0622\u0630\u0631\u0628\u0627\u06cc\u062c\u0627\u0646 \u0634\u0631\u0642\u06cc")
                .replace("\u0628\u064a\u0644\u0647 \u0633\u0648\u0627\u0631",
                        "\u0628\u06cc\u0644\u0647 \u0633\u0648\u0627\u0631")
                .replace("\u06af\u0631\u0645\u06cc", "\u06af\u0631\u0645\u06cc")
                .replace("\u0633\u0631\u0639\u064a\u0646", "\u0633\u0631\u0639\u06cc\u0646")
                .replace("\u0645\u0634\u06af\u064a\u0646 \u0634\u0647\u0631",
                        "\u0645\u0634\u06af\u06cc\u0646 \u0634\u0647\u0631")
                .replace("\u067e\u0627\u0631\u0633 \u0622\u0628\u0627\u062f",
                        "\u067e\u0627\u0631\u0633 \u0622\u0628\u0627\u062f")
                .replace("\u06af\u064a\u0648\u06cc", "\u06af\u06cc\u0648\u06cc")
                .replace("\u062c\u0639\u0641\u0631\u0622\u0628\u0627\u062f",
                        "\u062c\u0639\u0641\u0631\u0622\u0628\u0627\u062f")
                .replace("\u0646\u0645\u064a\u0646", "\u0646\u0645\u06cc\u0646")
                .replace("\u0633\u0631\u0627\u0628", "\u0633\u0631\u0627\u0628")
                .replace("\u0646\u064a\u0631", "\u0646\u06cc\u0631")
                .replace("\u0647\u0634\u062a\u062c\u064a\u0646", "\u0647\u0634\u062a\u062c\u06cc\u0646")
                .replace("\u0622\u0633\u062a\u0627\u0631\u0627", "\u0622\u0633\u062a\u0627\u0631\u0627")
                .replace("\u0627\u0635\u0644\u0627\u0646\u062f\u0648\u0632",
                        "\u0627\u0635\u0644\u0627\u0646\u062f\u0648\u0632");
    }
}
