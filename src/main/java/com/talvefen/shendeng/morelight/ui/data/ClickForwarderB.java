package com.talvefen.shendeng.morelight.ui.data;

class ClickForwarderB
    implements android.view.View.OnClickListener
{

    final com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder binder;

    ClickForwarderB(com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder _param1)
    {
        binder = _param1;
    }

    public void onClick(android.view.View view)
    {
        binder.onBeginClick(view);
    }
}
