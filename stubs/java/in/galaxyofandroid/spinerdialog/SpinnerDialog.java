// Stand-in for the in.galaxyofandroid spinerdialog library (not served here): a searchable list dialog.
package in.galaxyofandroid.spinerdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

public class SpinnerDialog {
    private final Activity context;
    private final ArrayList<String> items;
    private final String dialogTitle;
    private final String closeTitle;
    private final int style;
    private OnSpinerItemClick onSpinerItemClick;

    public SpinnerDialog(Activity context, ArrayList<String> items, String dialogTitle, String closeTitle) {
        this(context, items, dialogTitle, 0, closeTitle);
    }

    public SpinnerDialog(Activity context, ArrayList<String> items, String dialogTitle, int style, String closeTitle) {
        this.context = context;
        this.items = items;
        this.dialogTitle = dialogTitle;
        this.style = style;
        this.closeTitle = closeTitle;
    }

    public void bindOnSpinerListener(OnSpinerItemClick onSpinerItemClick) {
        this.onSpinerItemClick = onSpinerItemClick;
    }

    public void showSpinerDialog() {
        final ArrayList<Integer> shown = new ArrayList<>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        final EditText search = new EditText(context);
        search.setHint("Search");
        final ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(search);
        layout.addView(listView);
        filter(adapter, shown, "");

        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(dialogTitle)
                .setView(layout)
                .setNegativeButton(closeTitle, null)
                .create();
        if (style != 0 && dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = style;
        }
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(adapter, shown, s.toString());
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            int index = shown.get(position);
            if (onSpinerItemClick != null) {
                onSpinerItemClick.onClick(items.get(index), index);
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    private void filter(ArrayAdapter<String> adapter, ArrayList<Integer> shown, String query) {
        String q = query.toLowerCase();
        adapter.clear();
        shown.clear();
        for (int i = 0; i < items.size(); i++) {
            if (String.valueOf(items.get(i)).toLowerCase().contains(q)) {
                shown.add(i);
                adapter.add(items.get(i));
            }
        }
    }
}
