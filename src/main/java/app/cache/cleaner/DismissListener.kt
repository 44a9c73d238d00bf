/*
 * Closes the dialog it belongs to whichever button it is attached to.
 */
package app.cache.cleaner

import android.content.DialogInterface

/** A dialog's cancel button (case 1): closes the dialog. */
class DismissListener(private val caseIndex: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
