/*
 * Opens PayActivity when the main hint is tapped, passing the bill string as the "billInfo" extra.
 */
package com.torritix.SuperBusSoft2.control;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torritix.SuperBusSoft2.R;
import com.torritix.SuperSoftBus2.activity.PayActivity;

class UnpaidBillClickListener implements View.OnClickListener {
    final UnpaidBillHint owner;
    private final String billInfo;

    UnpaidBillClickListener(UnpaidBillHint owner, String billInfo) {
        this.owner = owner;
        this.billInfo = billInfo;
    }

    public void onClick(View v) {
        TextView tv = (TextView) AutoFlashCard.main_hint_text.findViewById(R.id.main_hint_text);
        // The listener stays on the hint view while other hints overwrite its text. The payment
        // screen therefore opens only while the unpaid-bill message is still displayed.
        if ("你有未支付的账单，现在你无法刷卡".equals(tv.getText())) {
            Intent intent = new Intent(AutoFlashCard.context, PayActivity.class);
            intent.putExtra("billInfo", this.billInfo);
            AutoFlashCard.context.startActivity(intent);
        }
    }
}
