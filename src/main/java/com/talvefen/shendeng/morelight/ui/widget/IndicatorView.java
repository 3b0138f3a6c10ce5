package com.talvefen.shendeng.morelight.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvefen.shendeng.morelight.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_wizard_indicator)
public class IndicatorView extends LinearLayout {

    @ViewById LinearLayout container;
    int currentIndex = 0;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * The container is bound only after inflation. Tags hold each dot's index so setCurrentIndex
     * can find it. The first dot is the focused one again.
     */
    public void setPageCount(int pageCount) {
        container.removeAllViews();
        currentIndex = 0;

        for (int i = 0; i < pageCount; i++) {
            ImageView image = new ImageView(getContext());
            if (i == 0) {
                image.setImageResource(R.drawable.page_indicator_focused);
            } else {
                image.setImageResource(R.drawable.page_indicator_unfocused);
            }
            image.setTag(i);
            int padding = getContext().getResources().getDimensionPixelSize(R.dimen.wizard_indicator_padding);
            image.setPadding(padding, 0, padding, 0);
            container.addView(image);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Without dots (none are shown while autoPlay is off) nothing changes. Unfocusing before
     * focusing means passing the current index leaves that dot focused.
     */
    public void setCurrentIndex(int index) {
        ImageView focus = (ImageView) container.findViewWithTag(index);
        ImageView unfocus = (ImageView) container.findViewWithTag(currentIndex);
        if (focus == null || unfocus == null) {
            return;
        }
        unfocus.setImageResource(R.drawable.page_indicator_unfocused);
        focus.setImageResource(R.drawable.page_indicator_focused);

        currentIndex = index;
    }
}
