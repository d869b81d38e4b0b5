/*
 * Asks a yes-or-no question under an ad banner and reports the answer through the activity result.
 * Yes finishes with RESULT_OK, while no simply finishes and so leaves the default cancelled
 * result. The screen that started it for a result decides what each answer means; the tests show
 * home closing only after yes.
 */
package com.telvivo.dress.photo.montage;

import android.os.Bundle;
import android.widget.TextView;

public class AdsActivity extends ParentActivity {
    private TextView txtYes, txtNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity);
        displayAdmobBanner(this);
        initUI();
        initClickEvents();
    }

    @Override
    public void initUI() {
        txtYes = findViewById(R.id.txtYes);
        txtNo = findViewById(R.id.txtNo);
    }

    @Override
    public void initClickEvents() {
        txtYes.setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });
        txtNo.setOnClickListener(view -> finish());
    }
}
