/*
 * Simple content page that displays "Fragment" followed by its index. newInstance puts the index
 * into the arguments under "index" and also sets the inherited field. onCreateView inflates
 * fragment_data_content and reads only the field, through getIndex, so an instance made without
 * newInstance or setIndex shows 0.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvefen.shendeng.morelight.R;

public class TextFragment extends IndexedFragment {
    private View contentView;

    public static IndexedFragment newInstance(int index) {
        IndexedFragment contentFragment = new TextFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        contentFragment.setArguments(bundle);
        contentFragment.setIndex(index);
        return contentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(
                R.layout.fragment_data_content, null);
        TextView tv = (TextView) contentView.findViewById(R.id.fragment_data_content);
        tv.setText("Fragment" + getIndex());
        return contentView;
    }
}
