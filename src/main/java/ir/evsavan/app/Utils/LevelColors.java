/*
 * Maps a level to a color resource id, not a resolved color. Levels 1 or below give
 * material_red900, and 5 or above give material_lightgreen900. For example, 3 gives
 * material_lightgreen400.
 */
package ir.evsavan.app.Utils;

import ir.evsavan.app.R;

public class LevelColors {
    public static int colorForLevel(int level) {
        int vid = level <= 1
                  ? R.color.material_red900
                  : level <= 2 ?
                          R.color.md_deeporange600
                          : level <= 3 ?
                                  R.color.material_lightgreen400
                                  : level <= 4 ? R.color.material_lightgreen600
                                             : R.color.material_lightgreen900;
        return vid;
    }
}
