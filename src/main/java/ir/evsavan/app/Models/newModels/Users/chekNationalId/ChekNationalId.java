package ir.evsavan.app.Models.newModels.Users.chekNationalId;

import ir.evsavan.app.all.vip.su_Models.su_CheckNationalidModel;

/**
 * The ChekNationalId answer; the same JSON the vip screens read as su_CheckNationalidModel.
 */
public class ChekNationalId extends su_CheckNationalidModel {
}
