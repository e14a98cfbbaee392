/*
 * A bare flag that callers set and clear themselves.
 */
package dialogs

// Hosts a dialog shown in R.id.dialog_container.
class DialogHost {
    @JvmField
    var isShowing = false
}
