/*
 * Wraps a list of GetRegionalData with a message string and an int status.
 */
package ir.evsavan.app.Models.newModels.advertisements.getRegional;

import java.util.List;

public class GetRegional {

    public List<GetRegionalData> data;

    public String message;

    public int status;

}
