package com.talvefen.shendeng.morelight.ui.data;

class ClickForwarderD
    implements android.view.View.OnClickListener
{

    final com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder binder;

    ClickForwarderD(com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder _param1)
    {
        binder = _param1;
    }

    public void onClick(android.view.View view)
    {
        // Every click is passed straight to the binder; no filtering by view happens here.
        binder.onBeginClick(view);
    }
}
