/*
 * Holds rules text in the string data field, with a message string and an integer status.
 */
package ir.evsavan.app.Models.newModels.utilities;

public class GetAppRules {

   public String data;
   public String message;
   public int status;
}
