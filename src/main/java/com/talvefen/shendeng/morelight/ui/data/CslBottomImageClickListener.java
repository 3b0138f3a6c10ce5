/*
 * Passes each click, with its view, to the binder's onBeginClick, the same handler the begin, left
 * and right image click listeners call.
 */
package com.talvefen.shendeng.morelight.ui.data;

class CslBottomImageClickListener
    implements android.view.View.OnClickListener
{

    final com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder binder;

    CslBottomImageClickListener(com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder binder)
    {
        this.binder = binder;
    }

    public void onClick(android.view.View view)
    {
        binder.onBeginClick(view);
    }
}
