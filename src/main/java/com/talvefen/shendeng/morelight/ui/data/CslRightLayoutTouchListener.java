/*
 * Sends every touch on the view it is attached to to the binder's handleTouch, then returns true
 * so the view consumes the event.
 */
package com.talvefen.shendeng.morelight.ui.data;

class CslRightLayoutTouchListener
    implements android.view.View.OnTouchListener
{

    final com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder binder;

    CslRightLayoutTouchListener(com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder binder)
    {
        this.binder = binder;
    }

    public boolean onTouch(android.view.View view, android.view.MotionEvent event)
    {
        binder.handleTouch(view, event);
        return true;
    }
}
