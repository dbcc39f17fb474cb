/*
 * Demo screen that presets a value in an edit box and, on each of two buttons, passes the box's
 * text to one AppUtils check and shows the boolean outcome as one of two messages through
 * showCookieBar.
 */
package ir.evsavan.app.demo.myTest;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavan.app.R;
import ir.evsavan.app.Utils.AppUtils;
import ir.evsavan.app.main.BaseActivity;

public class myTest extends BaseActivity {
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.btn_submit2)
    Button btn_submit2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_test);
        // Binding has to follow setContentView so the three annotated fields resolve against the
        // inflated layout.
        ButterKnife.bind(this);
        editText.setText("1467496091");

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending an empty string turns the Editable into a String; true selects the
                // first message, false the second.
                showCookieBar(false, "تست تعداد کاراکتر", AppUtils.hasValidNationalCodeLength(editText.getText() + "") ?
                        "کد ملی وارد شده صحیح است" : "کد ملی وارد شده صحیح نیست", "i");
            }
        });

        btn_submit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCookieBar(false, "تست صحت کد ملی", AppUtils.isValidNationalCode(editText.getText() + "") ?
                        "کد ملی وارد شده صحیح است" : "کد ملی وارد شده صحیح نیست", "i");
            }
        });
    }
}
