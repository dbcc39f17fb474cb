package ir.evsavan.app.Models.newModels.Users.chekNationalId;

import ir.evsavan.app.all.vip.su_Models.su_NationalIdModel;

/**
 * The ChekNationalId request body; the same JSON as su_NationalIdModel.
 */
public class NationalId extends su_NationalIdModel {
}
