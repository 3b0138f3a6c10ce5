/*
 * A settings-style row with an icon, a title and an arrow, whose content comes from XML
 * attributes. The constructor only obtains the styled attributes, because the child views do not
 * exist yet. The generated subclass binds the three views after inflation and then calls
 * applyAttributes, which reads the values, recycles the array and fills the row through
 * setItemContent.
 */
package com.talvefen.shendeng.morelight.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.Styleables;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_common_view)
public class CommonItemView extends RelativeLayout {

    /**
     * The three child views are null until the generated subclass binds them.
     */
    @ViewById ImageView iconView;
    @ViewById TextView titleView;
    @ViewById ImageView arrowView;

    String text;
    int iconResId;
    int itemType;
    int textColor;
    /**
     * Recycled inside applyAttributes, so that method must run only once.
     */
    TypedArray attributes;

    public CommonItemView(Context context) {
        this(context, null);
    }

    public CommonItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Kept until applyAttributes, because the child views don't exist yet in the constructor.
        attributes = context.obtainStyledAttributes(attributeSet, Styleables.ViewStyleables.CommonItemView);
    }

    @AfterViews void applyAttributes() {
        // Indices 0 to 3 hold icon, text, item type and text color; -1 and 0 are the "not set"
        // defaults.
        iconResId = attributes.getResourceId(0, -1);
        text = attributes.getString(1);
        itemType = attributes.getInt(2, -1);
        textColor = attributes.getColor(3, 0);
        attributes.recycle();

        setItemContent(iconResId, text);
    }

    public void setItemContent(int iconResId, String text) {
        // A positive id shows the icon. Otherwise the icon is removed from the layout, the arrow
        // is shown and the title gets left padding in place of the icon.
        if (iconResId > 0) {
            iconView.setImageResource(iconResId);
            arrowView.setMaxWidth(8);
        } else {
            arrowView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
            titleView.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.common_text_padding_left), 0, 0, 0);
        }

        // Null or empty text keeps the title from the layout.
        if (!TextUtils.isEmpty(text)) {
            titleView.setText(text);
        }

        // A color of 0 counts as unset, so the layout's text color stays.
        if (textColor != 0) {
            titleView.setTextColor(textColor);
        }
    }

    /**
     * -1 when the attribute was not given.
     */
    public int getItemType() {
        return itemType;
    }

    public String getText() {
        return text;
    }
}
