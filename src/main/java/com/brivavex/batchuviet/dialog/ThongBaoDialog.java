/*
 * Builds a full-screen translucent message dialog: the constructor inflates the layout, puts the
 * given text in the description view and makes the OK text dismiss the dialog; the caller must
 * still call show().
 */
package com.brivavex.batchuviet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.somestudio.batchu2015.R;

public class ThongBaoDialog extends Dialog {
    public ThongBaoDialog(Context context, String thongbao) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        setContentView(R.layout.dialog_thongbao_layout);

        TextView description = (TextView) findViewById(R.id.dialog_thongbao_txtdescription);
        description.setText(thongbao);

        TextView txtOK = (TextView) findViewById(R.id.dialog_thongbao_txtok);
        txtOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
