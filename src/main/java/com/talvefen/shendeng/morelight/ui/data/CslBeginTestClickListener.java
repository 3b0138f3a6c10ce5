/*
 * Forwards each click on the view it is attached to to the binder's onBeginClick, passing the
 * clicked view along unchanged.
 */
package com.talvefen.shendeng.morelight.ui.data;

class CslBeginTestClickListener
    implements android.view.View.OnClickListener
{

    final com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder binder;

    CslBeginTestClickListener(com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder binder)
    {
        this.binder = binder;
    }

    public void onClick(android.view.View view)
    {
        binder.onBeginClick(view);
    }
}
