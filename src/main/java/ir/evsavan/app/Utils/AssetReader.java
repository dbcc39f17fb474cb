/*
 * Reads a whole text asset into one string line by line, adding one '\n' after each line, so
 * "\r\n" endings become "\n" and any non-empty result ends with a newline.
 */
package ir.evsavan.app.Utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {
    public static String readAssetText(Context context, String fileName) {
        StringBuilder text = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(fileName)));
            String line;
            while ((line = reader.readLine()) != null)
                text.append(line).append('\n');
            return text.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null)
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        // This line is reached only after an IOException, such as a missing asset, so a failure
        // and an empty asset both return "".
        return "";
    }
}
