package com.talvefen.shendeng.morelight.ui.data;

class ClickForwarderA
    implements android.view.View.OnClickListener
{

    final com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder binder;

    ClickForwarderA(com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder _param1)
    {
        binder = _param1;
    }

    /**
     * Every click is passed straight to the binder; no filtering by view happens here.
     */
    public void onClick(android.view.View view)
    {
        binder.onBeginClick(view);
    }
}
