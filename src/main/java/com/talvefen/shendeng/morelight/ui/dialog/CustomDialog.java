/*
 * Builds a styled dialog from an optional title, message, two text buttons and a positive icon,
 * then wires up their clicks. Builder setters only store values, turning resource ids into strings
 * through the context at call time. create() inflates the layout, hides each part whose value or
 * listener is missing, and picks button backgrounds based on which listeners exist. The click
 * handlers hold the builder and read its listener fields when clicked, so those fields must still
 * be set then.
 */
package com.talvefen.shendeng.morelight.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvefen.sdk.util.LocaleUtil;
import com.talvefen.shendeng.morelight.R;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;

        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private int positiveIcon;
        /**
         * Zero until a gravity overload runs; create() passes it unchanged to the message view, so
         * a later setMessage(String) keeps whatever gravity an earlier call stored.
         */
        private int messageGravity;

        /**
         * Package-private so the three click listener classes can read them; create() also uses
         * whether each is null to decide which buttons appear.
         */
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            return setTitle(context.getString(title));
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int message) {
            return setMessage(context.getString(message));
        }

        public Builder setMessage(int id, int gravity) {
            this.messageGravity = gravity;
            return setMessage(context.getString(id));
        }

        public Builder setMessage(String message, int gravity) {
            this.messageGravity = gravity;
            this.message = message;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(textId), listener);
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(textId), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Shares positiveListener with setPositiveButton, so whichever is called last decides the
         * listener; create() shows the icon only when the id is non-zero and a listener is set.
         */
        public Builder setPositiveIcon(int id, DialogInterface.OnClickListener listener) {
            this.positiveIcon = id;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog and view tree, but the click handlers keep this builder, so
         * later setter calls change which listener a click runs, not which views are shown.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialog dialog = new CustomDialog(context, R.style.DialogTheme);
            View layout = inflater.inflate(R.layout.custom_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            TextView titleView = (TextView) layout.findViewById(R.id.dialog_title);
            TextView contentView = (TextView) layout.findViewById(R.id.dialog_content);
            TextView positiveView = (TextView) layout.findViewById(R.id.dialog_positive);
            TextView negativeView = (TextView) layout.findViewById(R.id.dialog_negative);
            LinearLayout contentLayout = (LinearLayout) layout.findViewById(R.id.dialog_content_layout);
            // Kept so the no-message branch can resize the content area by editing these params in
            // place.
            ViewGroup.LayoutParams linearParams = contentLayout.getLayoutParams();
            ImageView positiveIconView = (ImageView) layout.findViewById(R.id.dialog_image_positive);
            View lineView = layout.findViewById(R.id.dialog_line);

            // title
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
            // message
            if (!TextUtils.isEmpty(message)) {
                contentView.setText(message);
                contentView.setGravity(messageGravity);
            } else {
                // With no message, the title is centred in a full-height slot and the content area
                // is fixed at 71 dp, converted to pixels for the device.
                contentView.setVisibility(View.GONE);
                LinearLayout.LayoutParams title_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                title_params.gravity = Gravity.CENTER;
                titleView.setLayoutParams(title_params);

                linearParams.height = LocaleUtil.dpToPx(context, 71);
                contentLayout.setLayoutParams(linearParams);
            }
            // positive btn
            if (positiveListener != null) {
                // A lone button gets the single background; when both listeners exist, positive
                // takes the left shape and negative the right.
                if (negativeListener == null) {
                    positiveView.setBackgroundResource(R.drawable.selector_background_dialog_btn_single);
                } else {
                    positiveView.setBackgroundResource(R.drawable.selector_background_dialog_btn_left);
                }
                positiveView.setOnClickListener(new PositiveClickListener(this, dialog));
            } else {
                // With no listener the button is hidden even if positiveText was set, and
                // dialog_line is hidden too, so that line shows only when both listeners exist.
                positiveView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
            // Text is applied after the visibility choice, so a hidden button still receives it;
            // with no text the view keeps what the layout gave it.
            if (!TextUtils.isEmpty(positiveText)) {
                positiveView.setText(positiveText);
            }
            // negative btn
            if (negativeListener != null) {
                if (positiveListener == null) {
                    negativeView.setBackgroundResource(R.drawable.selector_background_dialog_btn_single);
                } else {
                    negativeView.setBackgroundResource(R.drawable.selector_background_dialog_btn_right);
                }
                // Negative clicks dismiss the dialog while PositiveClickListener cancels it, so
                // only the positive text button also runs a cancel listener.
                negativeView.setOnClickListener(new NegativeClickListener(this, dialog));
            } else {
                negativeView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(negativeText)) {
                negativeView.setText(negativeText);
            }
            // positive icon
            if (positiveIcon != 0 && positiveListener != null) {
                positiveIconView.setImageResource(positiveIcon);
                positiveIconView.setOnClickListener(new IconClickListener(this, dialog));
                // The icon replaces the text button, so the background chosen above is not shown,
                // and an icon click dismisses the dialog rather than cancelling it.
                positiveView.setVisibility(View.GONE);
                positiveIconView.setVisibility(View.VISIBLE);
            } else {
                positiveIconView.setVisibility(View.GONE);
            }
            return dialog;
        }

    }
}
