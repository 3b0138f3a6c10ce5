/*
 * A progress dialog that shows a frame animation and a message in its own layout. The constructor
 * only stores values; onCreate sets the content view, finds the image and text views, then loads
 * the animation and posts its start.
 */
package com.talvefen.shendeng.morelight.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.shendeng.morelight.R;

/**
 * 正在加载对话框
 */
public class LoadingDialog extends ProgressDialog {

    private ImageView loadingImage;
    private TextView loadingText;
    private Context context;
    private String message;
    private String hint;
    private int backgroundRes;
    /**
     * Package-private so AnimationStarter can start it; it stays null until onCreate runs.
     */
    AnimationDrawable animation;
    private int loadingState = 0;

    public LoadingDialog(Context context, String message, int backgroundRes) {
        super(context);
        this.context = context;
        this.message = message;
        this.backgroundRes = backgroundRes;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        startAnimation();
    }

    private void startAnimation() {
        loadingImage.setBackgroundResource(backgroundRes);
        // backgroundRes must resolve to an AnimationDrawable, or this cast throws
        // ClassCastException.
        animation = (AnimationDrawable) loadingImage.getBackground();
        loadingImage.post(new AnimationStarter(this));
        loadingText.setText(message);
    }

    /**
     * Works only after onCreate, since loadingText is assigned there.
     */
    public void updateMessage(String message) {
        loadingText.setText(message);
    }

    private void initViews() {
        setContentView(R.layout.wait_progress_dialog);
        loadingText = (TextView) findViewById(R.id.loadingTv);
        loadingImage = (ImageView) findViewById(R.id.loadingIv);
    }
}
