package com.talvefen.shendeng.morelight;

/**
 * The attribute sets that the custom views read with obtainStyledAttributes (res/values/attrs.xml).
 */
public final class Styleables {

    private Styleables() {
    }

    public static final class ViewStyleables {
        public static final int[] MarqueeView = R.styleable.MarqueeView;
        public static final int[] CommonItemView = R.styleable.CommonItemView;
        public static final int[] CircleNetworkImageView = R.styleable.CircleNetworkImageView;

        private ViewStyleables() {
        }
    }
}
