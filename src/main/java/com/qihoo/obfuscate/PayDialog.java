/*
 * A dialog built from a vertical root: an optional close button at index 0, the caller's content,
 * and a row of buttons that the constructor adds first and that therefore stays last. Callers set
 * options such as setShowClose and hideTitle, add buttons, then call setContent, which attaches
 * everything and sizes the window. Every button dismisses the dialog before running its listener.
 */
package com.qihoo.obfuscate;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The SDK's dialog: content, an optional close button, buttons that close it, then act. */
public final class PayDialog extends Dialog {
    private final LinearLayout root;
    private final LinearLayout buttons;
    private boolean showClose = true;

    public PayDialog(Activity activity) {
        super(activity);
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        buttons = new LinearLayout(activity);
        root.addView(buttons);
    }

    /**
     * requestWindowFeature must come before setContentView, so call this before setContent.
     */
    public void hideTitle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    public void setBackgroundRes(int resId) {
        getWindow().setBackgroundDrawable(ResLoader.getInstance(getContext()).getDrawable(resId));
    }

    public TextView createMessageView(String message, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(message);
        view.setGravity(gravity);
        int padding = CommonUtils.dip2px(getContext(), 20);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public void setContent(View content, int width, int height) {
        if (showClose) {
            // The close button has no images, so addButton returns it unattached, and it is
            // inserted above the content here.
            root.addView(addButton("关闭", v -> cancel(), 0, 0), 0);
        }
        // Index 1 when the close button sits at 0, so the content always comes before the button
        // row.
        root.addView(content, showClose ? 1 : 0);
        setContentView(root);
        getWindow().setLayout(width, height);
    }

    public void setPositiveButton(String text, View.OnClickListener listener, int normalRes, int pressedRes) {
        addButton(text, listener, normalRes, pressedRes);
    }

    public void setNegativeButton(String text, View.OnClickListener listener, int normalRes, int pressedRes) {
        setPositiveButton(text, listener, normalRes, pressedRes);
    }

    private Button addButton(String text, View.OnClickListener listener, int normalRes, int pressedRes) {
        Button button = new Button(getContext());
        button.setText(text);
        // Dismisses before the listener runs, so the dialog is already closing when the action
        // starts.
        button.setOnClickListener(v -> {
            dismiss();
            listener.onClick(v);
        });
        if (normalRes == 0) {
            return button;
        }
        StateListDrawable background = new StateListDrawable();
        ResLoader res = ResLoader.getInstance(getContext());
        // The pressed state goes first because a StateListDrawable picks the first matching entry,
        // and the empty state set matches every state.
        background.addState(new int[] {android.R.attr.state_pressed}, res.getDrawable(pressedRes));
        background.addState(new int[0], res.getDrawable(normalRes));
        button.setBackground(background);
        button.setTextColor(0xFFFFFFFF);
        // Zero width with weight 1 shares the row equally: two buttons each take half.
        buttons.addView(button, new LinearLayout.LayoutParams(0, -2, 1));
        return button;
    }
}
