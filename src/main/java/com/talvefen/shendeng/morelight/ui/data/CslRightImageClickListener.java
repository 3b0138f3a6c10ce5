/*
 * Passes each click, with its view, to the binder's onBeginClick, the same handler the begin,
 * bottom and left image click listeners call.
 */
package com.talvefen.shendeng.morelight.ui.data;

class CslRightImageClickListener
    implements android.view.View.OnClickListener
{

    final com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder binder;

    CslRightImageClickListener(com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder binder)
    {
        this.binder = binder;
    }

    public void onClick(android.view.View view)
    {
        binder.onBeginClick(view);
    }
}
