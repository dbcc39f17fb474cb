/*
 * Intro walkthrough built on the welcome library's WelcomeActivity. configuration() returns the
 * settings the base class uses to show five BasicPage screens, each with its own image, Persian
 * title, description and background color. All text uses the font path in R.string.default_font.
 * Skipping is turned off, and swiping past the last page dismisses the walkthrough.
 */
package ir.evsavan.app.U.intro;

import com.stephentuso.welcome.BasicPage;
import com.stephentuso.welcome.WelcomeActivity;
import com.stephentuso.welcome.WelcomeConfiguration;

import ir.evsavan.app.R;

/**
 * Overrides only configuration(); paging, buttons and dismissal are handled by WelcomeActivity.
 */
public class IncludedPagesWelcomeActivity extends WelcomeActivity {
    @Override
    protected WelcomeConfiguration configuration() {
        // Pages appear in the order they are added, and build() must come after all of them.
        // Because every typeface path reads the same string resource, changing that resource
        // restyles titles, descriptions and all three buttons together. The false argument to each
        // BasicPage is passed the same way for all five pages.
        return new WelcomeConfiguration.Builder(this)
                .defaultBackgroundColor(R.color.colorPrimary)
                .swipeToDismiss(true)
                .canSkip(false)
                .defaultTitleTypefacePath(getString(R.string.default_font))
                .defaultDescriptionTypefacePath(getString(R.string.default_font))
                .skipButtonTypefacePath(getString(R.string.default_font))
                .nextButtonTypefacePath(getString(R.string.default_font))
                .doneButtonTypefacePath(getString(R.string.default_font))
                .bottomLayout(WelcomeConfiguration.BottomLayout.STANDARD)

                // page 1
                .page(new BasicPage(
                        false,
                        R.drawable.intro_ads, // image resource
                        "پولدار شو", // title
                        "با مشاهده تبلیغات پول در بیار و با معرفی اپ نمونه به دوستات درآمدت رو بیشتر کن" // description
                ).background(R.color.material_green400)) // background color

                // page 2
                .page(new BasicPage(
                        false,
                        R.drawable.intro_tourism, // image resource
                        "سفر آنلاین", // title
                        "فقط با یک کلیک هر استانی که دوست داری سفر کن با مناطق گردشگری شناخته شده و ناشناخته آشنا شو" // description
                ).background(R.color.material_cyan900)) // background color

                // page 3
                .page(new BasicPage(
                        false,
                        R.drawable.intro_album, // image resource
                        "آلبوم خاطراتت رو بساز", // title
                        "هر کجا که دوست داری عکس های یادگاری بگیر همراه با توضیحات و مکانش ثبت کن" // description
                ).background(R.color.material_pink400)) // background color

                // page 4
                .page(new BasicPage(
                        false,
                        R.drawable.intro_travel, // image resource
                        "برنامه سفرتو بچین", // title
                        "هر کجا که میخوای بری رو مشخص کن و یه سفر مهیج و عالی را تجربه کن" // description
                ).background(R.color.material_teal300)) // background color

                // page 5
                .page(new BasicPage(
                        false,
                        R.drawable.intro_reservation, // image resource
                        "یه رزرو سریع", // title
                        "از بین هزاران مراکز اقامتی با کمترین قیمت ها با دو کلیک رزروتو با اتاقی که دوست داری انجام بده" // description
                ).background(R.color.material_blue800)) // background color

                .build();
    }
}
