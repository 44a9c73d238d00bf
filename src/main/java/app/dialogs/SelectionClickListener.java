package app.dialogs;

import functions.Function1;

import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import app.cache.cleaner.TextCallback;

import app.settings.SelectionCallback;
import app.settings.StringCallback;

/**
 * The type decides both the view cast and the callback cast. A view or callback of the wrong class
 * throws ClassCastException only when the button is clicked.
 */
public final class SelectionClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Function1 callback;
    public final View view;

    public SelectionClickListener(Function1 callback, View view, int type) {
        this.type = type;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                Editable text = ((EditText) this.view).getText();
                // String.valueOf turns a null result into the text "null", not an empty string.
                String str = String.valueOf(text != null ? text.toString().trim() : null);
                ((StringCallback) this.callback).apply(str);
                return;
            case 1:
                String str2 = ((Spinner) this.view).getSelectedItem().toString();
                ((SelectionCallback) this.callback).apply(str2);
                return;
            case 2:
                String str3 = ((Spinner) this.view).getSelectedItem().toString();
                ((StringCallback) this.callback).apply(str3);
                return;
            // Any type other than 0, 1 or 2 reads an EditText and reports to a TextCallback.
            default:
                Editable text2 = ((EditText) this.view).getText();
                String str4 = String.valueOf(text2 != null ? text2.toString().trim() : null);
                ((TextCallback) this.callback).apply(str4);
        }
    }
}
