/*
 * Passes each click, with the clicked view, to the binder's onBeginClick, the same handler the
 * begin, bottom, left and right image click listeners call.
 */
package com.talvefen.shendeng.morelight.ui.data;

class CslTopImageClickListener
    implements android.view.View.OnClickListener
{

    final com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder binder;

    CslTopImageClickListener(com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder binder)
    {
        this.binder = binder;
    }

    public void onClick(android.view.View view)
    {
        binder.onBeginClick(view);
    }
}
