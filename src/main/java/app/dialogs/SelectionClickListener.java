/*
 * Dialog button handler that reads a value from its view and passes it to the callback; type
 * chooses how both are cast. Type 0 takes the trimmed EditText text for a StringCallback. Type 1
 * takes the Spinner's selected item for a SelectionCallback, and type 2 does the same for a
 * StringCallback. Any other type takes the trimmed EditText text for a TextCallback.
 */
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
                // A null Editable turns into the four-letter string "null", because String.valueOf
                // receives a null reference.
                String entered = String.valueOf(text != null ? text.toString().trim() : null);
                ((StringCallback) this.callback).apply(entered);
                return;
            case 1:
                // The spinner must have a selected item, since toString is called on it directly.
                String selected = ((Spinner) this.view).getSelectedItem().toString();
                ((SelectionCallback) this.callback).apply(selected);
                return;
            case 2:
                String picked = ((Spinner) this.view).getSelectedItem().toString();
                ((StringCallback) this.callback).apply(picked);
                return;
            default:
                Editable typedText = ((EditText) this.view).getText();
                String typed = String.valueOf(typedText != null ? typedText.toString().trim() : null);
                ((TextCallback) this.callback).apply(typed);
        }
    }
}
