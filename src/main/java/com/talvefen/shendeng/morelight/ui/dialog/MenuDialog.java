/*
 * A bottom-anchored, full-width menu dialog whose rows come from the avatar_to_arrays string
 * array, plus a system Cancel row. The constructor builds the whole view tree at once. Each row is
 * inflated by createItemView, tagged with a MenuItemHolder that records its id, and stored in
 * viewHolders under that id. Every row click is passed unchanged to the constructor's listener,
 * which can read the row id from the view tag; the dialog does not dismiss itself.
 */
package com.talvefen.shendeng.morelight.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvefen.shendeng.morelight.R;

public class MenuDialog extends Dialog implements View.OnClickListener {
    /**
     * Row holders keyed by item id; a repeated id replaces the earlier holder.
     */
    private SparseArray<MenuItemHolder> viewHolders;
    /**
     * Ids of the avatar_to_arrays items as UserInfoPhotoChooserClickListener reads them: 1 camera,
     * 2 gallery.
     */
    private int[] itemIds = new int[]{1, 2};
    private int[] itemTypes = new int[]{STYLE_TOP, STYLE_BOTTOM};
    private View.OnClickListener listener;
    private LayoutInflater inflater;
    private final Context context;

    public static final int ITEM_TYPE_FIRST = 0;
    public static final int ITEM_TYPE_SECOND = 1;
    public static final int ITEM_TYPE_THIRD = 2;
    private static final int STYLE_TOP = 0;
    private static final int STYLE_MIDDLE = 1;
    private static final int STYLE_BOTTOM = 2;
    private static final int STYLE_SINGLE = 3;

    /**
     * buildLayout runs before the context and listener fields are assigned, so it works only from
     * its parameter.
     */
    public MenuDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.MenuDialogTheme);
        buildLayout(context);
        this.context = context;
        this.listener = listener;
    }

    private void buildLayout(Context context) {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        inflater = LayoutInflater.from(context);
        viewHolders = new SparseArray<>();

        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.avatar_menu_dialog_root, null);

        String[] itemsTexts = context.getResources().getStringArray(R.array.avatar_to_arrays);

        LinearLayout spaceLayout = new LinearLayout(context);
        View spaceView = new View(context);
        spaceLayout.addView(spaceView, LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(context, 20));
        rootView.addView(spaceLayout);

        // Indexes itemIds and itemTypes by position, so the string array may hold at most two
        // entries; the first row gets the top shape and every later row the bottom shape.
        for (int i = 0; i < itemsTexts.length; i++) {
            rootView.addView(createItemView(itemsTexts[i], itemIds[i], itemTypes[i],
                    i == 0 ? R.drawable.shape_avatar_dialog_top : R.drawable.shape_avatar_dialog_bottom));
            LinearLayout lineLayout = new LinearLayout(context);
        }
        // 空格
        LinearLayout lineLayout = new LinearLayout(context);
        // A 5 dp gap separates the items from the Cancel row, which uses id 0 and the single
        // style; a 20 dp spacer follows, matching the top one.
        View lineView = new View(context);
        lineLayout.addView(lineView, LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(context, 5));
        rootView.addView(lineLayout);
        // 取消键
        rootView.addView(createItemView(context.getString(android.R.string.cancel), 0, STYLE_SINGLE, R.drawable.avatar_dialog_bg3));
        LinearLayout spaceLayout4 = new LinearLayout(context);
        View spaceView4 = new View(context);
        spaceLayout4.addView(spaceView4, LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(context, 20));
        rootView.addView(spaceLayout4);

        setContentView(rootView);
    }

    /**
     * Rounds to the nearest pixel: at density 1.5, 5 dp gives 7.5 + 0.5 = 8.0, which casts to 8.
     */
    private int dpToPx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (scale * dp + 0.5);
    }

    public View createItemView(CharSequence itemContent, int id, int itemType, int drawable) {
        View view = inflater.inflate(R.layout.avatar_menu_dialog_item, null);
        MenuItemHolder itemHolder = new MenuItemHolder();
        itemHolder.id = id;
        itemHolder.textView = (TextView) view.findViewById(R.id.menu_dialog_item_content);
        itemHolder.textView.setText(itemContent);
        itemHolder.textView.setBackgroundResource(drawable);
        // The tag lets the click listener recover the row id from the view it receives.
        view.setTag(itemHolder);
        view.setOnClickListener(this);
        viewHolders.put(id, itemHolder);
        return view;
    }

    /**
     * Returns null when no row was created with that id, as SparseArray.get does for missing keys.
     */
    public MenuItemHolder getViewHolder(int which) {
        return viewHolders.get(which);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    public class MenuItemHolder {
        public TextView textView;
        public int id;
    }
}
