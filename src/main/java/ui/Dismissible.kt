package ui

/**
 * Something shown over a page until dismissed, such as a loading dialog.
 */
interface Dismissible {
    fun show()

    fun dismiss()
}
