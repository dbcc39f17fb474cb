/*
 * Applies a percent discount with integer math that truncates: 15 off 999 gives 84915 / 100 = 849,
 * and zero or negative percents keep the price unchanged.
 */
package ir.evsavan.app.Utils;

public class PercentUtils {
    public static int applyPercentDiscount(int discountPercent, int originalPrice) {
        int price = 0;
        if (discountPercent > 0) {
            price = ((100 - discountPercent) * originalPrice) / 100 ;
        } else {
            price = originalPrice;
        }
        return price;
    }
}
