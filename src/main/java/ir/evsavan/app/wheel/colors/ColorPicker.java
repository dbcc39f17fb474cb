/*
 * Picks a random color from the app's color resources whose name matches a regular expression, and
 * returns the name with its resolved color value. The name-to-color map is built once by
 * reflection and kept in a static field for later calls.
 */
package ir.evsavan.app.wheel.colors;

import android.content.Context;

import ir.evsavan.app.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ColorPicker {

    private static Random random = new Random();
    private static HashMap<String, Integer> colorCache;
    private static Pattern namePattern = Pattern.compile("_[aA]?+\\d+");

    /**
     * Reads every int field of R.color, skips names starting with "abc" or "material", and
     * resolves each id through getResources().getColor.
     */
    private static HashMap<String, Integer> loadColors(Context context) {
        Field[] ids = R.color.class.getFields();
        HashMap<String, Integer> map = new HashMap<>(ids.length);
        for (Field id : ids) {
            if (id.getType() == int.class) {
                String name = id.getName();
                if (name.startsWith("abc") || name.startsWith("material")) continue;
                try {
                    int colorId = id.getInt(null);
                    map.put(name, context.getResources().getColor(colorId));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }


    public static Map.Entry<String, Integer> pickRandomColor(Context context, String filter) {
        // The cache is filled only on the first call, using that call's context; later calls reuse
        // it even when given another context.
        if (colorCache == null) {
            colorCache = loadColors(context);
        }
        // The filter must match the whole name because matches() is used: red_\d+ matches
        // "red_500" but not "dark_red_500".
        Pattern pattern = Pattern.compile(filter);
        List<Map.Entry<String, Integer>> list = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : colorCache.entrySet()) {
            Matcher matcher = pattern.matcher(entry.getKey());
            if (matcher.matches()) {
                list.add(entry);
            }
        }
        // If no name matches, nextInt(0) throws IllegalArgumentException.
        return list.get(random.nextInt(list.size()));
    }
}
