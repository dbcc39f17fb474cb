/*
 * Wraps the list of languages in a single data field.
 */
package ir.evsavan.app.Models.newModels.utilities.getLanguages;

import java.util.List;

public class GetLanguagesUtilities {
    public List<DataGetLanguagesUtilities> data;
}
