/*
 * Subclass of LearnTimeService whose nested IntentBuilder builds intents targeting this class, so
 * the service can be started from any Context.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class LearnTimeService_
        extends LearnTimeService
{


    public static IntentBuilder createBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder
            extends ServiceIntentBuilder<IntentBuilder>
    {

        public IntentBuilder(Context context) {
            super(context, LearnTimeService_.class);
        }

    }

}
