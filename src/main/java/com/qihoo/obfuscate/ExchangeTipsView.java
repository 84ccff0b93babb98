/*
 * A text view that states how many game coins a fen amount buys.
 */
package com.qihoo.obfuscate;

import android.content.Context;
import android.widget.TextView;

public final class ExchangeTipsView extends TextView {
    public ExchangeTipsView(Context context) {
        super(context);
    }

    /** amount in fen; rate is coins per yuan. */
    public void setExchangeTips(PayParams config, long amount, int rate, String coinName) {
        // Integer division: 1050 fen at rate 10 shows 10元 and 105 coins.
        setText(config.productName + "：" + amount / 100 + "元可获得" + amount * rate / 100 + coinName);
    }
}
