/*
 * Same shape as GetAppRules: a string data field, a message string and an integer status.
 */
package ir.evsavan.app.Models.newModels.utilities;

public class GetSpecialUserRules {

   public String data;
   public String message;
   public int status;
}
