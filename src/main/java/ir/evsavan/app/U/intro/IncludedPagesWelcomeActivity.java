package ir.evsavan.app.U.intro;

import com.stephentuso.welcome.l;
import com.stephentuso.welcome.n;

import ir.evsavan.app.R;

public class IncludedPagesWelcomeActivity extends l {
    @Override
    protected n s() {
        // Every font argument reads the same default_font string resource, so changing that one
        // resource changes them all.
        return new n.b_2(this)
                .a(R.color.colorPrimary)
                .a(true)
                .b(false)
                .c(getString(R.string.default_font))
                .d(getString(R.string.default_font))
                .e(getString(R.string.default_font))
                .b(getString(R.string.default_font))
                .a(getString(R.string.default_font))
                .a(n.a_2.STANDARD)

                // page 1
                .a(new com.stephentuso.welcome.b_2(
                        false,
                        R.drawable.intro_ads, // image resource
                        "پولدار شو", // title
                        "با مشاهده تبلیغات پول در بیار و با معرفی اپ نمونه به دوستات درآمدت رو بیشتر کن" // description
                ).b(R.color.material_green400)) // background color

                // page 2
                .a(new com.stephentuso.welcome.b_2(
                        false,
                        R.drawable.intro_tourism, // image resource
                        "سفر آنلاین", // title
                        "فقط با یک کلیک هر استانی که دوست داری سفر کن با مناطق گردشگری شناخته شده و ناشناخته آشنا شو" // description
                ).b(R.color.material_cyan900)) // background color

                // page 3
                .a(new com.stephentuso.welcome.b_2(
                        false,
                        R.drawable.intro_album, // image resource
                        "آلبوم خاطراتت رو بساز", // title
                        "هر کجا که دوست داری عکس های یادگاری بگیر همراه با توضیحات و مکانش ثبت کن" // description
                ).b(R.color.material_pink400)) // background color

                // page 4
                .a(new com.stephentuso.welcome.b_2(
                        false,
                        R.drawable.intro_travel, // image resource
                        "برنامه سفرتو بچین", // title
                        "هر کجا که میخوای بری رو مشخص کن و یه سفر مهیج و عالی را تجربه کن" // description
                ).b(R.color.material_teal300)) // background color

                // page 5
                .a(new com.stephentuso.welcome.b_2(
                        false,
                        R.drawable.intro_reservation, // image resource
                        "یه رزرو سریع", // title
                        "از بین هزاران مراکز اقامتی با کمترین قیمت ها با دو کلیک رزروتو با اتاقی که دوست داری انجام بده" // description
                ).b(R.color.material_blue800)) // background color

                .a();
    }
}
