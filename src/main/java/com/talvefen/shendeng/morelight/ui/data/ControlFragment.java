/*
 * Binds the fragment_control layout to BaseCityFragment's behavior and adds no members of its own.
 */
package com.talvefen.shendeng.morelight.ui.data;

import com.talvefen.shendeng.morelight.R;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_control)
public class ControlFragment extends BaseCityFragment  {
}
